/*
 * Copies values only when present: reAssign calls the getter once and forwards a non-null result,
 * and unPack forwards a map entry unless it is missing or blank text.
 */
package hope.common.mock.pulse.rules;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class UnPackBuilder {
    public static <T> void reAssign(Supplier<T> getter, Consumer<T> setter) {
        var res = getter.get();
        if (res != null) {
            setter.accept(res);
        }
    }

    public static void unPack(final Map json, final String name, final UnPack unPack) {
        Object get = json.get(name);
        if (get != null) {
            if (get instanceof String s && s.isBlank()) return;
            unPack.unPacked(get);
        }
    }
}
