// Stand-in for the maker's date helper (hope.common.utils), written from this library's callers.
package hope.common.utils;

import java.time.DateTimeException;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

public class DateTransformer {

    public static DateTimeFormatter formatter(String pattern) {
        return DateTimeFormatter.ofPattern(pattern);
    }

    /**
     * Where the value lacks a field the pattern asks for, gives the value's own text.
     */
    public static String safeFormatter(DateTimeFormatter formatter, TemporalAccessor value) {
        try {
            return formatter.format(value);
        } catch (DateTimeException e) {
            return value.toString();
        }
    }
}
