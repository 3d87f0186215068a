/*
 * Checks how PredefinedTypesBuilder.predefinedType turns a Java class name and an optional
 * JSONSchema into a SupplyWithMeta, whose type, supplier and date format these tests read. Without
 * a schema the class name alone picks the primitive type. Schema hints such as pattern,
 * assertValue, email, date formats, bounds, digits, format and a nested mock replace that choice.
 * predefinedResponseSupplier is checked last, showing that a method's response mock wins over its
 * response schema. Random outputs are drawn in loops so the range checks see many values.
 */
package hope.common.mock.contract.builder;

import hope.common.mock.Json;
import hope.common.mock.pulse.Pulsar;
import hope.common.proto.swagger.JSONSchema;
import hope.common.service.api.ServiceMethod;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PredefinedTypesBuilderTest {

    /**
     * Calls predefinedType with its boolean argument set to true and the schema parsed from
     * single-quoted JSON; every schema-driven case below goes through this helper.
     */
    static PredefinedTypesBuilder.SupplyWithMeta typed(String clz, String schema) {
        return PredefinedTypesBuilder.predefinedType(clz, true, Json.read(schema, JSONSchema.class));
    }

    @Test
    void withoutSchemaTheClassNameDecides() {
        PredefinedTypesBuilder.SupplyWithMeta integer = PredefinedTypesBuilder.predefinedType("java.lang.Integer", false, null);
        assertEquals(PrimitiveType.INTEGER, integer.type());
        assertInstanceOf(Integer.class, integer.supplier().get());
        assertInstanceOf(LocalDateTime.class, PredefinedTypesBuilder.predefinedType("java.time.LocalDateTime", false, null).supplier().get());

        // An unmapped class such as java.util.Currency does not fail; it falls back to a dummy
        // supplier reported as STRING.
        PredefinedTypesBuilder.SupplyWithMeta unknown = PredefinedTypesBuilder.predefinedType("java.util.Currency", false, null);
        assertTrue(unknown.isDummy());
        assertEquals(PrimitiveType.STRING, unknown.type());
    }

    @Test
    void patternAssertValueAndEmailOverrideTheClass() {
        // A pattern turns the value into a string matching that regex, even though the class is
        // Integer.
        PredefinedTypesBuilder.SupplyWithMeta pattern = typed("java.lang.Integer", "{'pattern': '[A-Z]{3}-[0-9]{2}'}");
        assertEquals(PrimitiveType.STRING, pattern.type());
        assertTrue(((String) pattern.supplier().get()).matches("[A-Z]{3}-[0-9]{2}"));

        // assertValue pins the supplier to that boolean, false as well as true, and retypes a
        // String field as BOOLEAN.
        assertEquals(Boolean.FALSE, typed("java.lang.String", "{'assertValue': false}").supplier().get());
        PredefinedTypesBuilder.SupplyWithMeta yes = typed("java.lang.String", "{'assertValue': true}");
        assertEquals(PrimitiveType.BOOLEAN, yes.type());
        assertEquals(Boolean.TRUE, yes.supplier().get());

        PredefinedTypesBuilder.SupplyWithMeta email = typed("java.lang.String", "{'email': true}");
        assertEquals(PrimitiveType.EMAIL, email.type());
        assertTrue(((String) email.supplier().get()).contains("@"));
    }

    @Test
    void dateFormatsGiveTheKindPatternAndDirection() {
        // The date format text decides the kind: a date-only pattern gives DATE, a time-only
        // pattern gives TIME, and a pattern with both gives DATE_TIME. The supplier still yields a
        // LocalDateTime, and PAST or FUTURE picks its side of now.
        PredefinedTypesBuilder.SupplyWithMeta date = typed("java.lang.String", "{'customizedDateFormat': 'yyyy-MM-dd', 'timeConstraintType': 'PAST'}");
        assertEquals(PrimitiveType.DATE, date.type());
        assertEquals("yyyy-MM-dd", date.dateFormat());
        assertTrue(((LocalDateTime) date.supplier().get()).isBefore(LocalDateTime.now()));

        PredefinedTypesBuilder.SupplyWithMeta time = typed("java.lang.String", "{'customizedDateFormat': 'HH:mm', 'timeConstraintType': 'FUTURE'}");
        assertEquals(PrimitiveType.TIME, time.type());
        // The comparison uses one second before now, which leaves slack for the time that passes
        // between drawing the value and checking it.
        assertTrue(((LocalDateTime) time.supplier().get()).isAfter(LocalDateTime.now().minusSeconds(1)));

        assertEquals(PrimitiveType.DATE_TIME, typed("java.lang.String", "{'customizedDateFormat': 'yyyy-MM-dd HH:mm'}").type());

        // A declared dateFormat object supplies both the kind and the pattern.
        PredefinedTypesBuilder.SupplyWithMeta declared = typed("java.lang.String", "{'dateFormat': {'dateTimeType': 'TIME', 'format': 'HH:mm:ss'}}");
        assertEquals(PrimitiveType.TIME, declared.type());
        assertEquals("HH:mm:ss", declared.dateFormat());
    }

    @Test
    void numbersHonourBoundsAndDigits() {
        for (int i = 0; i < 200; i++) {
            // minimum 10 and maximum 20 give a BigDecimal in the closed range 10..20, with both
            // ends allowed.
            BigDecimal bounded = (BigDecimal) typed("java.lang.Long", "{'minimum': 10, 'maximum': 20}").supplier().get();
            assertTrue(bounded.longValue() >= 10 && bounded.longValue() <= 20, bounded.toString());

            // digitsInteger 3 caps the magnitude at three digits, so at most 999, and keeps the
            // scale at zero.
            BigDecimal digits = (BigDecimal) typed("java.lang.Integer", "{'digitsInteger': 3}").supplier().get();
            assertEquals(0, digits.scale(), digits.toString());
            assertTrue(digits.abs().longValue() <= 999, digits.toString());

            // Two fraction digits with bounds 1 and 5 give a scale of 1 or 2. The check accepts
            // anything from 1 up to, but not including, 6, so a fraction added to 5 still passes.
            BigDecimal fraction = (BigDecimal) typed("java.math.BigDecimal", "{'digitsFraction': 2, 'decimalMin': '1', 'decimalMax': '5'}").supplier().get();
            assertTrue(fraction.scale() >= 1 && fraction.scale() <= 2, fraction.toString());
            assertTrue(fraction.compareTo(BigDecimal.ONE) >= 0 && fraction.compareTo(BigDecimal.valueOf(6)) < 0, fraction.toString());
        }
    }

    @Test
    void formatsAndStringLengths() {
        for (int i = 0; i < 100; i++) {
            // PASSWORD format honours minLength and maxLength, giving lengths 10 to 12.
            String password = (String) typed("java.lang.String", "{'format': 'PASSWORD', 'minLength': 10, 'maxLength': 12}").supplier().get();
            assertTrue(password.length() >= 10 && password.length() <= 12, password);

            // A lone maxLength 5 is expected to give lengths 2 to 5, and a lone minLength 10 to
            // give lengths 10 to 13, three above the minimum.
            String shortText = (String) typed("java.lang.String", "{'maxLength': 5}").supplier().get();
            assertTrue(shortText.length() >= 2 && shortText.length() <= 5, shortText);
            String longText = (String) typed("java.lang.String", "{'minLength': 10}").supplier().get();
            assertTrue(longText.length() >= 10 && longText.length() <= 13, longText);
        }
        assertInstanceOf(UUID.class, typed("java.lang.String", "{'format': 'UUID'}").supplier().get());
        // BINARY format yields a byte array of exactly 37 bytes.
        assertEquals(37, ((byte[]) typed("java.lang.String", "{'format': 'BINARY'}").supplier().get()).length);
        // A nested mock with nature EMAIL also overrides the String class.
        assertTrue(((String) typed("java.lang.String", "{'mock': {'nature': 'EMAIL'}}").supplier().get()).contains("@"));
    }

    @Test
    void responseTakesItsMockBeforeItsSchema() {
        // both carries a responseMock range of 100..200 and a responseSchema range of 1..9. Every
        // draw landing in 100..200 shows that the mock wins; schemaOnly falls back to 1..9.
        ServiceMethod both = Json.read("{'schema': {'responseMock': {'numberRule': {'min': 100, 'max': 200}},"
                + " 'responseSchema': {'minimum': 1, 'maximum': 9}}}", ServiceMethod.class);
        ServiceMethod schemaOnly = Json.read("{'schema': {'responseSchema': {'minimum': 1, 'maximum': 9}}}", ServiceMethod.class);
        for (int i = 0; i < 50; i++) {
            long mocked = ((BigDecimal) PredefinedTypesBuilder.predefinedResponseSupplier(both, "java.lang.Long").supplier().get()).longValue();
            assertTrue(mocked >= 100 && mocked <= 200);
            long schema = ((BigDecimal) PredefinedTypesBuilder.predefinedResponseSupplier(schemaOnly, "java.lang.Long").supplier().get()).longValue();
            assertTrue(schema >= 1 && schema <= 9);
        }
        // With an empty schema the Java class still decides: Boolean gives BOOLEAN, and an unknown
        // class gives a supplier that Pulsar.isEmpty reports as empty.
        ServiceMethod bare = Json.read("{'schema': {}}", ServiceMethod.class);
        assertEquals(PrimitiveType.BOOLEAN, PredefinedTypesBuilder.predefinedResponseSupplier(bare, "java.lang.Boolean").type());
        assertTrue(Pulsar.isEmpty(PredefinedTypesBuilder.predefinedResponseSupplier(bare, "java.util.Currency").supplier()));
    }
}
