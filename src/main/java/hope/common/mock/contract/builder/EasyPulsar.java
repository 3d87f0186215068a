/*
 * Shared value generators reused by PredefinedTypesBuilder: fixed Boolean pulsars, suppliers for
 * random UUIDs, booleans and email addresses, and random date, time and date-time suppliers
 * centred on the current system clock. The random suppliers draw a new value on each call, so one
 * instance can be assigned to many fields.
 */
package hope.common.mock.contract.builder;

import hope.common.mock.contract.wire.Factory;
import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.ConstantPulsar;
import hope.common.mock.pulse.Pulsar;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.UUID;
import java.util.function.Supplier;

public class EasyPulsar {

    public static final ConstantPulsar<Boolean> TRUE = new ConstantPulsar<>(Boolean.TRUE);
    public static final ConstantPulsar<Boolean> FALSE = new ConstantPulsar<>(Boolean.FALSE);

    public static final Supplier<UUID> UUID_SUPPLIER = () -> UUID.randomUUID();
    public static final Supplier<Boolean> BOOLEAN_SUPPLIER = () -> Constant.nextBoolean();
    public static final Pulsar<String> EMAIL = () -> Constant.emailAddress();

    public static final Supplier<LocalDate> RANDOM_LOCAL_DATE = () -> {
        // Offsets today by a random day count drawn with the bounds -97 and 98, so generated dates
        // fall about a quarter of a year either side of the current date in the default zone.
        long days = Constant.nextLong(-97, 98);
        return LocalDate.now().plusDays(days);
    };

    public static final Supplier<LocalTime> RANDOM_LOCAL_TIME = () -> {
        int hour = Constant.nextInt(0, 23);
        int minute = Constant.nextInt(0, 59);
        int second = Constant.nextInt(0, 59);
        // Both bounds are inclusive, so each upper bound is the field's largest value: hour 0-23,
        // minute and second 0-59, and nano 0-999,999,999.
        int nano = Constant.nextInt(0, 999999999);
        return LocalTime.of(hour, minute, second, nano);
    };

    /**
     * Always yields the string "ok".
     */
    public static ConstantPulsar EMPTY_OK = new ConstantPulsar<>("ok");

    /**
     * Ignores both the runtime context and the step and returns "ok".
     */
    public static Factory EMPTY_FACTORY = (runtimeContext, step) -> "ok";

    /**
     * 当前时间 前后 97天 之内   random Local date time
     */
    public static Supplier<LocalDateTime> RANDOM_LOCAL_DATE_TIME = () -> {
        Instant now = Instant.now();

        // 8380800 is 97 days times 86400 seconds, matching the 97-day window above; the offset is
        // added to an Instant before conversion to local time.
        long seconds = Constant.nextLong(-8380800, 8380800);
        Instant randomInstant = now.plus(seconds, ChronoUnit.SECONDS);
        return LocalDateTime.ofInstant(randomInstant, ZoneId.systemDefault());
    };
}
