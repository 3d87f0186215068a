/*
 * Checks NatureMapperHelper. Every Nature maps to a supplier whose value must be non-blank text,
 * either directly or after conversion by natureTranslator. Some natures are also parsed to check
 * their format. Chinese IDs are validated by their check character, and the two gender helpers are
 * checked against their word sets.
 */
package hope.common.mock.pulse.nature;

import hope.common.mock.pulse.rules.Nature;

import java.time.Instant;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import net.datafaker.providers.base.Space;
import net.datafaker.providers.base.TimeAndDate;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class NatureMapperHelperTest {

    /**
     * Strings pass through unchanged. Any other value needs a nature translator for its class,
     * otherwise the test fails and names that class.
     */
    static String text(Object value) {
        if (value instanceof String s) {
            return s;
        }
        Function translator = NatureMapperHelper.natureTranslator(value.getClass());
        assertNotNull(translator, value.getClass().getName());
        return (String) translator.apply(value);
    }

    @Test
    void everyNatureGivesTextThroughItsTranslator() {
        for (Nature nature : Nature.values()) {
            Supplier supplier = NatureMapperHelper.map(nature);
            assertNotNull(supplier, nature.name());
            String value = text(supplier.get());
            assertNotNull(value, nature.name());
            assertFalse(value.isBlank(), nature.name());
        }
        // GUID text parses as a UUID and DATE_AND_TIME text as an ISO instant, while the raw
        // suppliers return datafaker provider objects.
        UUID.fromString(text(NatureMapperHelper.map(Nature.GUID).get()));
        Instant.parse(text(NatureMapperHelper.map(Nature.DATE_AND_TIME).get()));
        assertInstanceOf(TimeAndDate.class, NatureMapperHelper.map(Nature.DATE_AND_TIME).get());
        assertInstanceOf(Space.class, NatureMapperHelper.map(Nature.SPACE).get());
        // natureTranslator gives null for String.
        assertNull(NatureMapperHelper.natureTranslator(String.class));
    }

    @Test
    void chineseIdHasEighteenCharactersAndItsCheckDigit() {
        // Recomputes the check character: each of the first 17 digits is multiplied by its weight,
        // and the sum modulo 11 indexes the check string. For example, a remainder of 2 selects X.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        for (int i = 0; i < 100; i++) {
            String id = (String) NatureMapperHelper.map(Nature.CID).get();
            assertTrue(id.matches("\\d{17}[\\dX]"), id);
            int sum = 0;
            for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * weights[k];
            assertEquals(checks.charAt(sum % 11), id.charAt(17), id);
        }
    }

    @Test
    void genderPulsarsSpeakTheirLanguage() {
        for (int i = 0; i < 20; i++) {
            // gender answers in English words, and chineseGender answers with Chinese characters.
            assertTrue(Set.of("Male", "Female").contains(NatureMapperHelper.gender()));
            assertTrue(Set.of("男", "女").contains(NatureMapperHelper.chineseGender()));
        }
    }
}
