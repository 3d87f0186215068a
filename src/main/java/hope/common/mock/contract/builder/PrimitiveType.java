/*
 * Lists the kinds of value mock data can take, each tied to the Java class of its values. PASSWORD
 * and EMAIL share String with STRING, so clazz alone cannot tell them apart. The static predicates
 * group kinds as string-like, date/time or numeric and return false for null, while the two
 * conversions map a schema DateTimeType or JSONSchemaFormat onto a constant.
 */
package hope.common.mock.contract.builder;

import hope.common.proto.swagger.DateTimeType;
import hope.common.proto.swagger.JSONSchema;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Optional;
import java.util.UUID;

public enum PrimitiveType {

    BOOLEAN(Boolean.class),
    INTEGER(Integer.class),
    DOUBLE(Double.class),
    STRING(String.class),
    FLOAT(Float.class),
    BIG_DECIMAL(BigDecimal.class),
    LONG(Long.class),
    DATE(LocalDate.class),
    DATE_TIME(LocalDateTime.class),
    TIME(LocalTime.class),
    UUID(UUID.class),
    PASSWORD(String.class),
    EMAIL(String.class),
    BINARY(Byte[].class),
    BYTE(Byte.class),;

    final Class clazz;

    PrimitiveType(Class clazz) {

        this.clazz = clazz;
    }

    public static boolean isString(final PrimitiveType primitiveType) {

        return primitiveType != null
                &&
                (STRING == primitiveType
                || EMAIL == primitiveType
                || PASSWORD == primitiveType);
    }

    public static boolean isDateTimeKind(final PrimitiveType primitiveType) {

        return primitiveType != null && (DATE_TIME == primitiveType
                || TIME == primitiveType
                || DATE == primitiveType);
    }

    public static boolean isNumber(final PrimitiveType primitiveType) {

        return primitiveType != null
                &&
                (FLOAT == primitiveType || INTEGER == primitiveType
                        || LONG == primitiveType
                        || DOUBLE == primitiveType
                        || BIG_DECIMAL == primitiveType);
    }

    /**
     * Unlike isNumber, this checks only BIG_DECIMAL, so it separates arbitrary-precision values
     * from the other numeric kinds.
     */
    public static boolean isBigNumber(final PrimitiveType primitiveType) {

        return BIG_DECIMAL == primitiveType;
    }

    public static PrimitiveType fromDateTimeType(final DateTimeType dateTimeType) {

        // Anything other than DATE and TIME, for example DATE_TIME, maps to DATE_TIME; a null
        // argument throws NullPointerException because the switch is on an enum.
        return switch (dateTimeType) {

            case DATE -> DATE;
            case TIME -> TIME;
            default -> DATE_TIME;
        };
    }

    public static Optional<PrimitiveType> safeValueOf(JSONSchema.JSONSchemaFormat format) {

        try {
            // Matches by constant name. A missing name makes valueOf throw
            // IllegalArgumentException, and a null format throws inside format.name(); both are
            // caught and give an empty Optional.
            return Optional.ofNullable(valueOf(format.name()));
        } catch (Throwable e) {

        }
        return Optional.empty();
    }

    public Class clazz() {

        return clazz;
    }
}
