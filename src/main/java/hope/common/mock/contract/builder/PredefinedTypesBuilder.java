/*
 * Builds a SupplyWithMeta, a value supplier paired with its PrimitiveType and an optional date
 * format, for a fully qualified Java class name, letting Swagger metadata override the class where
 * present. Both entry points run a cascade: an explicit response Mock through applyMock, then a
 * JSON schema, where typeGuess picks a type and applySchema builds a rule-based supplier, then
 * applyRawClass mapping the class name to a random generator, and finally a dummy string pulsar.
 * Because of that last step neither entry point returns a result with a null supplier.
 */
package hope.common.mock.contract.builder;

import hope.common.mock.contract.wire.impl.ArrayPulsarFactory;
import hope.common.mock.contract.wire.impl.MapPulsarFactory;
import hope.common.mock.contract.wire.impl.PasswordFactory;
import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.mock.pulse.rules.DateRule;
import hope.common.mock.pulse.rules.Mock2SupplierBuilder;
import hope.common.mock.pulse.rules.NumberRule;
import hope.common.mock.pulse.rules.StringRule;
import hope.common.proto.mock.Mock;
import hope.common.proto.swagger.JSONSchema;
import hope.common.proto.swagger.Operation;
import hope.common.service.api.ServiceMethod;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;

public class PredefinedTypesBuilder {


    /**
     * 根据 swagger 字段强制 mock 的类型
     * @param responseMock
     * @param predefinedClazz
     * @param meta
     */
    static void applyMock(final Mock responseMock,
                          final String predefinedClazz, final SupplyWithMeta meta) {

        // A mock that yields no usable supplier hands over to the class mapping, which leaves meta
        // untouched for an unknown class. Otherwise the mock's supplier is kept and only the type
        // comes from the class name, defaulting to STRING; for example, a mock on "java.util.UUID"
        // gives STRING.
        Supplier supplier = Mock2SupplierBuilder.toSupplier(responseMock);
        if (Pulsar.isEmpty(supplier)) {
            applyRawClass(predefinedClazz, meta);
            return;
        }
        meta.supplier = supplier;
        meta.primitiveType = switchType(predefinedClazz);
        if (meta.primitiveType == null) {
            meta.primitiveType = PrimitiveType.STRING;
        }
    }

    /**
     * Maps a wrapper or java.time class name to a random supplier and its type. An unmatched name
     * such as "int" leaves meta unchanged, so callers test supplier for null afterwards.
     * predefinedClazz must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public static void applyRawClass(final String predefinedClazz,
                                     final SupplyWithMeta meta) {


        switch (predefinedClazz) {

            case "java.lang.String":
                meta.supplier = () -> Constant.gameOfThrones().character();
                meta.primitiveType = PrimitiveType.STRING;
                break;
            case "java.lang.Integer", "java.lang.Short":
                meta.supplier = () -> Constant.nextInt();
                meta.primitiveType = PrimitiveType.INTEGER;
                break;
            case "java.lang.Long":
                meta.supplier = () -> Constant.nextLong();
                meta.primitiveType = PrimitiveType.LONG;
                break;
            case "java.lang.Double":
                meta.supplier = () -> Constant.nextDouble();
                meta.primitiveType = PrimitiveType.DOUBLE;
                break;
            case "java.lang.Float":
                meta.supplier = () -> Constant.nextFloat();
                meta.primitiveType = PrimitiveType.FLOAT;
                break;
            case "java.math.BigDecimal":
                meta.supplier = () -> BigDecimal.valueOf(Constant.nextDouble());
                meta.primitiveType = PrimitiveType.BIG_DECIMAL;
                break;
            case "java.lang.Byte":
                // Draws a single random byte and unboxes element 0.
                meta.supplier = () -> Constant.nextRandomBytes(1)[0];
                meta.primitiveType = PrimitiveType.BYTE;
                break;
            case "java.lang.Byte[]":
                // 37 random bytes per value, the same length applySchema uses for BINARY.
                meta.supplier = () -> Constant.nextRandomBytes(37);
                meta.primitiveType = PrimitiveType.BINARY;
                break;
            case "java.lang.Boolean":
                meta.supplier = () -> Constant.nextBoolean();
                meta.primitiveType = PrimitiveType.BOOLEAN;
                break;
            case "java.time.LocalDate":
                // The date and time cases reuse the shared EasyPulsar suppliers rather than
                // allocating new ones.
                meta.supplier = EasyPulsar.RANDOM_LOCAL_DATE;
                meta.primitiveType = PrimitiveType.DATE;
                break;
            case "java.time.LocalDateTime":
                meta.supplier = EasyPulsar.RANDOM_LOCAL_DATE_TIME;
                meta.primitiveType = PrimitiveType.DATE_TIME;
                break;
            case "java.time.LocalTime":
                meta.supplier = EasyPulsar.RANDOM_LOCAL_TIME;
                meta.primitiveType = PrimitiveType.TIME;
                break;
            default:
                break;
        }
    }

    public static SupplyWithMeta predefinedType(
            final String predefinedClazz,
            boolean hasSchema, JSONSchema jsonSchema) {

        // The result is filled in place by the helper calls below, each of which writes supplier
        // and primitiveType together.
        SupplyWithMeta res = new SupplyWithMeta();
        if (!hasSchema) {

            applyRawClass(predefinedClazz, res);
            if (res.supplier == null) {
                // can not parform expid tye
                res.supplier = Pulsar.DUMMY_STRING_PULSAR;
                res.primitiveType = PrimitiveType.STRING;
            }
            return res;
        }
        // Example: a schema with customized format "yyyy-MM-dd" makes typeGuess return DATE, and
        // applySchema then gives a DateRule with that format.
        PrimitiveType possibleType = typeGuess(jsonSchema, predefinedClazz);
        if (possibleType == null) possibleType = PrimitiveType.STRING;
        applySchema(jsonSchema, possibleType, res);

        if (res.supplier == null) {

            // 交给 raw 进行处理了
            applyRawClass(predefinedClazz, res);
            if (res.supplier == null) {
                // can not parform expid tye
                res.supplier = Pulsar.DUMMY_STRING_PULSAR;
                res.primitiveType = PrimitiveType.STRING;
            }
        }
        return res;
    }

    /**
     * 优先使用 swagger 声明的类型
     *
     * @param method
     * @param predefinedClazz
     * @return
     */
    public static SupplyWithMeta predefinedResponseSupplier(final ServiceMethod method, final String predefinedClazz) {

        // Uses the operation's response mock first, then its response schema, then the class
        // mapping, then the dummy pulsar.
        Operation operationSchema = method.getSchema();
        SupplyWithMeta res = new SupplyWithMeta();
        // The null test comes first so Operation.isEmpty is only called on a real operation.
        boolean hasOperationSchema = operationSchema != null
                && !Operation.isEmpty(operationSchema);
        if (!hasOperationSchema) {
            applyRawClass(predefinedClazz, res);
            if (res.supplier == null) {
                // can not parform expid tye
                res.supplier = Pulsar.DUMMY_STRING_PULSAR;
                res.primitiveType = PrimitiveType.STRING;
            }
            return res;
        }
        if (operationSchema.getResponseMock() != null) {
            applyMock(operationSchema.getResponseMock(), predefinedClazz, res);
            // For a known class with an empty mock, applyMock has already filled res from the
            // raw mapping, so the response schema is skipped.
            if (res.supplier != null) return res;
        }
        JSONSchema jsonSchema = operationSchema.getResponseSchema();
        boolean hasSchema = jsonSchema != null
                && !JSONSchema.isEmpty(jsonSchema);

        // Without a usable response schema res stays empty here and the class mapping below
        // decides.
        if (hasSchema) {
            PrimitiveType possibleType = typeGuess(jsonSchema, predefinedClazz);
           if (possibleType == null) possibleType = PrimitiveType.STRING;
           applySchema(jsonSchema, possibleType, res);
        }
        if (res.supplier == null) {

            // 交给 raw 进行处理了
           applyRawClass(predefinedClazz, res);
           if (res.supplier == null) {
               // can not parform expid tye
               res.supplier = Pulsar.DUMMY_STRING_PULSAR;
               res.primitiveType = PrimitiveType.STRING;
           }
        }
        return res;
    }

    /**
     * 类型 和 format 互相指证
     *
     * @param format
     * @return
     */
    static boolean hasFormatHint(JSONSchema.JSONSchemaFormat format) {
        // UNKNOWN counts as no hint, the same as a missing format.
        return format != null &&
                format != JSONSchema.JSONSchemaFormat.UNKNOWN;
    }

    static PrimitiveType typeGuess(
            JSONSchema schema,
            final String predefinedClazz) {

        // Only a true assert value forces BOOLEAN; a false one falls through to the other hints
        // here, while applySchema still turns it into the FALSE constant.
        if (hasBooleanValueTrue(schema.getAssertValue())) {
            return PrimitiveType.BOOLEAN;
        }
        if (hasBooleanValueTrue(schema.getEmail())) {
            return PrimitiveType.EMAIL;
        }
        // A customized pattern is used only if DateTimeFormatter accepts it; an invalid one is
        // ignored and the date-format enum is checked next.
        if (StringUtils.isNotBlank(schema.getCustomizedDateFormat())
                && isLegalDateFormatter(schema.getCustomizedDateFormat())) {
            return guessDateTimeType(schema.getCustomizedDateFormat());
        }
        if (schema.getDateFormat() != null) {
            return PrimitiveType.fromDateTimeType(schema.getDateFormat().dateTimeType());
        }
        JSONSchema.JSONSchemaFormat format = schema.getFormat();
        boolean hasTypeHint = hasFormatHint(format);
        if (hasTypeHint) {
            // Matches the format's enum name against PrimitiveType names; a format with no
            // same-named constant falls back to the class mapping.
            PrimitiveType type = PrimitiveType.safeValueOf(format).orElse(null);
            if (type != null) return type;
        }
        PrimitiveType type = switchType(predefinedClazz);
        return type != null ? type : PrimitiveType.STRING;
    }

    static void applySchema(JSONSchema schema, final PrimitiveType primitiveType, SupplyWithMeta res) {

        if (StringUtils.isNotBlank(schema.getPattern())) {
            // The pattern is read from schema on each call of this supplier, so the supplier keeps
            // schema reachable.
            res.supplier = () -> Constant.regexify(schema.getPattern());
            res.primitiveType = PrimitiveType.STRING;
            return;
        }
        // Any non-null assert value, true or false, yields a constant Boolean regardless of the
        // guessed type.
        if (schema.getAssertValue() != null) {
            res.supplier = schema.getAssertValue() ? EasyPulsar.TRUE : EasyPulsar.FALSE;
            res.primitiveType = PrimitiveType.BOOLEAN;
            return;
        }

        // When email is flagged or the guessed type is EMAIL, this block is skipped and the email
        // supplier at the end of the method is used.
        if (!hasBooleanValueTrue(schema.getEmail())
                &&
                PrimitiveType.EMAIL != primitiveType
        ) {

            // The guessed type is recorded first; only the string fallback below replaces it.
            res.primitiveType = primitiveType;
            if (PrimitiveType.isDateTimeKind(primitiveType)) {

                // Without a time constraint the rule's direction is left unset; the "or present"
                // variants map to the same direction as their strict forms.
                DateRule dateRule = new DateRule();
                JSONSchema.TimeConstraintType timeConstraintType = schema.getTimeConstraintType();

                if (timeConstraintType != null) {

                    switch (timeConstraintType) {
                        case PAST, PAST_OR_PRESENT -> dateRule.setDir(DateRule.Dir.PAST);
                        case FUTURE, FUTURE_OR_PRESENT -> dateRule.setDir(DateRule.Dir.FUTURE);
                    }
                }
                // A valid customized pattern wins over the date-format enum; with neither,
                // dateFormat stays null.
                String format = null;
                if (StringUtils.isNotBlank(schema.getCustomizedDateFormat())
                    && isLegalDateFormatter(schema.getCustomizedDateFormat())) {
                    format = schema.getCustomizedDateFormat();
                }else if (schema.getDateFormat() != null) {
                    format  = schema.getDateFormat().format();
                }
                res.supplier = dateRule;
                res.dateFormat = format;
                return;
            }
            if (PrimitiveType.isNumber(primitiveType)) {

                NumberRule numberRule = new NumberRule();
                // Bounds are truncated to long, so decimalMax "12.9" gives max 12 and "-3.7" gives
                // -3. Decimal bounds are applied after maximum and minimum, so they win when both
                // are set.
                if (schema.getMaximum() != null) numberRule.setMax(schema.getMaximum().longValue());
                if (schema.getMinimum() != null) numberRule.setMin(schema.getMinimum().longValue());
                BigDecimal maxDecimal = parseBigDecimal(schema.getDecimalMax());
                if (maxDecimal != null) numberRule.setMax(maxDecimal.longValue());
                BigDecimal minDecimal = parseBigDecimal(schema.getDecimalMin());
                if (minDecimal != null) numberRule.setMin(minDecimal.longValue());
                if (schema.getDigitsInteger() != null) numberRule.setMaxDigitsInteger(schema.getDigitsInteger());
                if (schema.getDigitsFraction() != null) numberRule.setMaxDigitsFraction(schema.getDigitsFraction());
                res.supplier = numberRule;
                return;
            }

            // Only STRING and BYTE have no case here and fall through to the mock or string rule;
            // BOOLEAN is reached only when assert value is null.
            switch (primitiveType) {
                case UUID:

                    res.supplier = EasyPulsar.UUID_SUPPLIER;
                    break;
                case BOOLEAN:

                    res.supplier = EasyPulsar.BOOLEAN_SUPPLIER;
                    break;
                case EMAIL:

                    res.supplier = EasyPulsar.EMAIL;
                    break;
                case PASSWORD:

                    PasswordFactory passwordFactory = new PasswordFactory();
                    if (schema.getMaxLength() != null) passwordFactory.setMaximumLength(schema.getMaxLength().intValue());
                    if (schema.getMinLength() != null) passwordFactory.setMinimumLength(schema.getMinLength().intValue());
                    res.supplier = passwordFactory;
                    break;
                case BINARY:

                    res.supplier = () -> Constant.nextRandomBytes(37);
                    break;
            }
            // A schema mock with a usable supplier wins and keeps the guessed type, for example
            // BYTE; otherwise a StringRule is used and the type becomes STRING.
            if (res.supplier == null) {

                if (schema.getMock() != null) {

                   Supplier supplier = Mock2SupplierBuilder.toSupplier(schema.getMock());
                   if (!Pulsar.isEmpty(supplier)) {
                       res.supplier = supplier;
                       return;
                   }
                }
                StringRule stringRule = new StringRule();
                // Non-positive lengths are ignored, so maxLength 0 leaves the StringRule's own
                // limit.
                if (schema.getMaxLength() != null && schema.getMaxLength() > 0)
                    stringRule.setMax(schema.getMaxLength().intValue());
                if (schema.getMinLength() != null && schema.getMinLength() > 0)
                    stringRule.setMin(schema.getMinLength().intValue());
                res.supplier = stringRule;
                res.primitiveType = PrimitiveType.STRING;
            }
            return;
        }
        res.supplier = EasyPulsar.EMAIL;
        res.primitiveType = PrimitiveType.EMAIL;
    }



    static BigDecimal parseBigDecimal(final String bigDecimal) {

        // Blank or unparseable text gives null, so the caller skips that bound; for example, "abc"
        // is swallowed and returns null.
        if (bigDecimal == null || bigDecimal.isBlank()) return null;
        try {
            return new BigDecimal(bigDecimal);
        } catch (Throwable e) {}
        return null;
    }

    static boolean hasBooleanValueFalse(Boolean val) {

        // Null counts as neither true nor false in these two checks.
        return val != null && !val;
    }

    static boolean hasBooleanValueTrue(Boolean val) {

        return val != null && val;
    }

    /**
     * 只判断是日期还是时间
     * 日期格式
     * 1、日期+时间
     * 2、日期
     * 3、时间
     *
     * @param formatter
     * @return
     */
    static PrimitiveType guessDateTimeType(final String formatter) {

        // Case-sensitive substring checks, where "mm" is minutes and "MM" months. With no HH, mm
        // or ss the result is DATE; otherwise, with no yyyy, MM or dd it is TIME; otherwise
        // DATE_TIME. For example, "HH:mm" gives TIME and "yyyy/MM/dd HH:mm" gives DATE_TIME.
        if (!formatter.contains("HH")
         && !formatter.contains("mm")
         && !formatter.contains("ss"))  {

            return PrimitiveType.DATE;
        }
        if (!formatter.contains("yyyy")
                && !formatter.contains("MM")
                && !formatter.contains("dd"))  {

            return PrimitiveType.TIME;
        }
        return PrimitiveType.DATE_TIME;
    }

    /**
     * 是否是合法的日期格式
     *
     * @param formatter
     * @return
     */
    static boolean isLegalDateFormatter(final String formatter) {

        // Legal means DateTimeFormatter.ofPattern accepts the pattern without throwing; no sample
        // value is parsed.
        if (formatter == null || formatter.trim().isEmpty()) return false;
        try {

            DateTimeFormatter.ofPattern(formatter);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the same class names as applyRawClass, except "java.lang.Byte[]", which appears only
     * there. An unknown name gives null, and a null name throws NullPointerException.
     */
    static PrimitiveType switchType(final String predefinedClazz) {

        return switch (predefinedClazz) {
            case "java.lang.String" -> PrimitiveType.STRING;
            case "java.lang.Integer", "java.lang.Short" -> PrimitiveType.INTEGER;
            case "java.lang.Long" -> PrimitiveType.LONG;
            case "java.lang.Double" -> PrimitiveType.DOUBLE;
            case "java.lang.Float" -> PrimitiveType.FLOAT;
            case "java.math.BigDecimal" -> PrimitiveType.BIG_DECIMAL;
            case "java.lang.Byte" -> PrimitiveType.BYTE;
            case "java.lang.Boolean" -> PrimitiveType.BOOLEAN;
            case "java.time.LocalDate" -> PrimitiveType.DATE;
            case "java.time.LocalDateTime" -> PrimitiveType.DATE_TIME;
            case "java.time.LocalTime" -> PrimitiveType.TIME;
            default -> null;
        };
    }

    /**
     * Mutable result holder filled in place by the builder methods. supplier and primitiveType are
     * written directly by same-package code, and the setters return this for chaining.
     */
    public static class SupplyWithMeta {

        protected Supplier supplier;
        protected PrimitiveType primitiveType;
        public String dateFormat;

        public boolean isDummy() {

            // Identity comparison: only the shared dummy instance, or no supplier at all, counts
            // as dummy.
            return supplier == null
                    || Pulsar.DUMMY_STRING_PULSAR == supplier;
        }

        public Supplier supplier() {

            return supplier;
        }

        public PrimitiveType type() {

            return primitiveType;
        }

        public boolean isList() {

            // List and map results are recognised purely by the supplier's runtime class.
            return supplier instanceof ArrayPulsarFactory;
        }

        public boolean isMap() {

            return supplier instanceof MapPulsarFactory;
        }

        public String dateFormat() {

            return dateFormat;
        }

        public SupplyWithMeta setDateFormat(String dateFormat) {

            this.dateFormat = dateFormat;
            return this;
        }

        public SupplyWithMeta setSupplier(Supplier supplier) {

            this.supplier = supplier;
            return this;
        }

        public SupplyWithMeta setPrimitiveType(PrimitiveType primitiveType) {

            this.primitiveType = primitiveType;
            return this;
        }
    }
}
