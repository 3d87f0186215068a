// Stand-in for the maker's field schema (hope.common.proto), written from this library's callers.
package hope.common.proto.swagger;

import hope.common.proto.mock.Mock;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * The constraints of one value, as the descriptor gives them; null where unset.
 */
public class JSONSchema {

    /**
     * Formats are named like the PrimitiveType constants they map to.
     */
    public enum JSONSchemaFormat {
        UNKNOWN, DATE, DATE_TIME, TIME, UUID, PASSWORD, EMAIL, BINARY, BYTE
    }

    public enum TimeConstraintType {
        PAST, PAST_OR_PRESENT, FUTURE, FUTURE_OR_PRESENT
    }

    /**
     * A date kind with its pattern.
     */
    public record DateFormat(DateTimeType dateTimeType, String format) {
    }

    private Boolean assertValue;

    private Boolean email;

    private String customizedDateFormat;

    private String pattern;

    private String decimalMax;

    private String decimalMin;

    private DateFormat dateFormat;

    private JSONSchemaFormat format;

    private TimeConstraintType timeConstraintType;

    private BigDecimal maximum;

    private BigDecimal minimum;

    private Integer digitsInteger;

    private Integer digitsFraction;

    private Integer maxLength;

    private Integer minLength;

    private Integer maxItems;

    private Integer minItems;

    private Mock mock;

    private JSONSchema additionalProperties;

    /**
     * True when nothing is set.
     */
    public static boolean isEmpty(JSONSchema s) {
        return Stream.of(s.assertValue, s.email, s.customizedDateFormat, s.pattern, s.decimalMax, s.decimalMin,
                s.dateFormat, s.format, s.timeConstraintType, s.maximum, s.minimum, s.digitsInteger,
                s.digitsFraction, s.maxLength, s.minLength, s.maxItems, s.minItems, s.mock,
                s.additionalProperties).allMatch(Objects::isNull);
    }

    public Boolean getAssertValue() {
        return assertValue;
    }

    public Boolean getEmail() {
        return email;
    }

    public String getCustomizedDateFormat() {
        return customizedDateFormat;
    }

    public String getPattern() {
        return pattern;
    }

    public String getDecimalMax() {
        return decimalMax;
    }

    public String getDecimalMin() {
        return decimalMin;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public JSONSchemaFormat getFormat() {
        return format;
    }

    public TimeConstraintType getTimeConstraintType() {
        return timeConstraintType;
    }

    public BigDecimal getMaximum() {
        return maximum;
    }

    public BigDecimal getMinimum() {
        return minimum;
    }

    public Integer getDigitsInteger() {
        return digitsInteger;
    }

    public Integer getDigitsFraction() {
        return digitsFraction;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Integer getMaxItems() {
        return maxItems;
    }

    public Integer getMinItems() {
        return minItems;
    }

    public Mock getMock() {
        return mock;
    }

    public JSONSchema getAdditionalProperties() {
        return additionalProperties;
    }
}
