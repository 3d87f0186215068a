/*
 * Checks the enum-based pulsars, the constant pulsars, and EasyPulsar's random date and time
 * suppliers.
 */
package hope.common.mock.pulse;

import hope.common.mock.contract.builder.EasyPulsar;
import hope.common.mock.exceptions.MockException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PulsarsTest {

    @Test
    void enumPulsarsPickAmongTheirConstants() {
        EnumPulsar<TimeUnit> units = new EnumPulsar<>(TimeUnit.class);
        Enum2Pulsar titles = new Enum2Pulsar(List.of("ON", "OFF"));
        for (int i = 0; i < 50; i++) {
            assertNotNull(units.next());
            assertTrue(Set.of("ON", "OFF").contains(titles.next()));
        }
        // A class with no enum constants, or an empty title list, throws MockException at
        // construction, not on next.
        assertThrows(MockException.class, () -> new EnumPulsar<>(String.class));
        assertThrows(MockException.class, () -> new Enum2Pulsar(List.of()));
        // EMPTY_OK always answers "ok", and a ConstantPulsar holding null returns null.
        assertEquals("ok", EasyPulsar.EMPTY_OK.next());
        assertNull(new ConstantPulsar<>(null).next());
    }

    @Test
    void easyPulsarDatesStayInTheirWindows() {
        // 5000 draws give any rare null from RANDOM_LOCAL_TIME a good chance to appear.
        for (int i = 0; i < 5000; i++) {
            assertNotNull(EasyPulsar.RANDOM_LOCAL_TIME.get());
        }
        for (int i = 0; i < 200; i++) {
            LocalDate date = EasyPulsar.RANDOM_LOCAL_DATE.get();
            // Dates must fall between 97 days before today and 98 days after. The date-time lower
            // bound is widened by a minute, because now is read after the draw.
            assertFalse(date.isBefore(LocalDate.now().minusDays(97)) || date.isAfter(LocalDate.now().plusDays(98)));
            LocalDateTime dateTime = EasyPulsar.RANDOM_LOCAL_DATE_TIME.get();
            assertFalse(dateTime.isBefore(LocalDateTime.now().minusDays(97).minusMinutes(1))
                    || dateTime.isAfter(LocalDateTime.now().plusDays(97)));
        }
    }
}
