/*
 * Checks how Mock2SupplierBuilder.toSupplier turns a proto Mock, read from single-quoted JSON,
 * into a supplier. Array and map rules build collections. Otherwise a nature, or the first single
 * rule in a fixed order, decides the value. Also checks ArrayRule and NatureRule built from plain
 * maps.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.Json;
import hope.common.mock.pulse.Pulsar;
import hope.common.proto.mock.Mock;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class Mock2SupplierBuilderTest {

    static Object next(String mock) {
        return Mock2SupplierBuilder.toSupplier(Json.read(mock, Mock.class)).get();
    }

    @Test
    void arrayRuleSizesItsItemsFromNatureOrSingleRule() {
        for (int i = 0; i < 30; i++) {
            // Nature wins over the stringRule inside an array rule, giving 2 to 4 emails rather
            // than the candidate x.
            List emails = (List) next("{'arrayRule': {'min': 2, 'max': 4, 'nature': 'EMAIL', 'stringRule': {'candidates': ['x']}}}");
            assertTrue(emails.size() >= 2 && emails.size() <= 4);
            emails.forEach(e -> assertTrue(((String) e).contains("@")));

            // Without bounds an array has 1 to 5 items, each drawn from the candidates.
            List picked = (List) next("{'arrayRule': {'stringRule': {'candidates': ['a', 'b']}}}");
            assertTrue(picked.size() >= 1 && picked.size() <= 5);
            assertTrue(Set.of("a", "b").containsAll(picked));
        }
        // An empty array rule still yields a List.
        assertInstanceOf(List.class, next("{'arrayRule': {}}"));
    }

    @Test
    void mapRuleBuildsKeysAndValuesIndependently() {
        // Keys and values come from separate rules: one entry keyed k, with a BigDecimal value in
        // 1..3.
        Map map = (Map) next("{'mapRule': {'min': 1, 'max': 1, 'keyStringRule': {'candidates': ['k']},"
                + " 'valNumberRule': {'min': 1, 'max': 3}}}");
        assertEquals(Set.of("k"), map.keySet());
        long value = ((BigDecimal) map.get("k")).longValue();
        assertTrue(value >= 1 && value <= 3);

        // Natures can drive keys and values too; IP4 values look like dotted quads.
        Map natured = (Map) next("{'mapRule': {'keyNature': 'GUID', 'valNature': 'IP4'}}");
        assertFalse(natured.isEmpty());
        natured.values().forEach(v -> assertTrue(((String) v).matches("\\d+\\.\\d+\\.\\d+\\.\\d+")));
    }

    @Test
    void natureThenSingleRulesInTheirOrder() {
        // Each case pairs two rules, and the result shows which one applies: nature beats number,
        // number beats string, string beats color, and color beats image.
        assertEquals(18, ((String) next("{'nature': 'CID', 'numberRule': {}}")).length());
        assertEquals(5, ((BigDecimal) next("{'numberRule': {'min': 5, 'max': 5}, 'stringRule': {'candidates': ['s']}}")).intValue());
        assertEquals("s", next("{'stringRule': {'candidates': ['s']}, 'colorRule': {'type': 'HEX'}}"));
        assertTrue(((String) next("{'colorRule': {'type': 'HEX'}, 'imageRule': {}}")).startsWith("#"));
        // ImageRule ends the URL with the size written as width x height.
        assertTrue(((String) next("{'imageRule': {'width': 10, 'height': 20}}")).endsWith("/10x20"));
        assertInstanceOf(Boolean.class, next("{'boolRule': {}}"));
        // An empty Mock gives a supplier that Pulsar.isEmpty recognises.
        assertTrue(Pulsar.isEmpty(Mock2SupplierBuilder.toSupplier(Json.read("{}", Mock.class))));
    }

    @Test
    void rulesFromJsonMaps() {
        // An empty item map leaves item null.
        ArrayRule array = ArrayRule.fromMap(Map.of("min", 1, "max", 3, "item", Map.of()));
        assertEquals(1, array.getMin());
        assertEquals(3, array.getMax());
        assertNull(array.getItem());

        assertEquals(Nature.CID, NatureRule.fromMap(Map.of("nature", "CID")).getNature());
        // A blank name, a lower-case name, or no name at all gives null rather than an error; only
        // the exact constant name matches.
        assertNull(NatureRule.fromMap(Map.of("nature", " ")).getNature());
        assertNull(NatureRule.fromMap(Map.of("nature", "cid")).getNature());
        assertNull(NatureRule.fromMap(Map.of()).getNature());
    }
}
