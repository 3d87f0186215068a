/*
 * Produces random LocalDateTime values. Each value is either a birthday within an age range or a
 * moment shifted from now into the past or future by a random gap in some time unit. transformMap
 * ties each TimeUnit to a static function that adds a signed amount to a date-time, and from()
 * looks that function up. next() picks the unit and the gap, and applies the sign given by dir.
 * fromProto copies the birthday ages, dir, unit and gap from the protobuf message.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.datafaker.providers.base.TimeAndDate;

/**
 * 示例:
 * <code>
 * {
 * "birthday":{} // 可选 优先级最高
 * "dir":"", // 可选 默认past {past,future}
 * "timeUnit":"", // 可选
 * "timeGap":132 // 可选
 * }
 * </code>
 */
public class DateRule implements Rule<DateRule>, Pulsar<LocalDateTime>, Constant {
    public static final String NAME = "date";
    /**
     * mills
     * micro
     * nanos
     * seconds
     * minutes
     * hours
     * days
     */
    static Map<TimeUnit, TimeTransform> transformMap = new HashMap<TimeUnit, TimeTransform>() {
        {
            // All seven TimeUnit constants are mapped, so the hours fallback in from() is reached
            // only for a null unit.
            put(TimeUnit.NANOSECONDS, DateRule::nanos);
            put(TimeUnit.MICROSECONDS, DateRule::micro);
            put(TimeUnit.MILLISECONDS, DateRule::mills);
            put(TimeUnit.SECONDS, DateRule::seconds);
            put(TimeUnit.MINUTES, DateRule::minutes);
            put(TimeUnit.HOURS, DateRule::hours);
            put(TimeUnit.DAYS, DateRule::days);
        }
    };
    /**
     * 生日
     */
    protected Birthday birthday;
    /**
     * 过去 将来
     */
    protected Dir dir = Dir.PAST;
    /**
     * 时间单位 可用 DAYS HOURS...
     */
    protected TimeUnit timeUnit;
    /**
     * 时间长度
     */
    protected Integer timeGap;


    /**
     * A non-null proto birthday always sets the birthday, even with both ages unset. That switches
     * next() into birthday mode, which then uses its default ages. An unknown dir becomes PAST,
     * and an unknown unit stays null, which makes next() pick a random unit.
     */
    public static DateRule fromProto(final hope.common.proto.mock.DateRule dateRule) {
        DateRule rule = new DateRule();
        if (dateRule.getBirthDay() != null) {
            Birthday birthday = new Birthday();
            hope.common.proto.mock.DateRule.BirthDay protoBirthday = dateRule.getBirthDay();
            UnPackBuilder.reAssign(protoBirthday::getMaxAge, birthday::setMaxAge);
            UnPackBuilder.reAssign(protoBirthday::getMinAge, birthday::setMinAge);
            rule.setBirthday(birthday);
        }
        if (dateRule.getDir() != null) {
            try {
                rule.setDir(Dir.valueOf(dateRule.getDir().name()));
            } catch (Throwable throwable) {
                rule.setDir(Dir.PAST);
            }
        }
        if (dateRule.getTimeUnit() != null) {
            try {
                rule.setTimeUnit(TimeUnit.valueOf(dateRule.getTimeUnit().name()));
            } catch (Throwable ignored) {
            }
        }
        UnPackBuilder.reAssign(dateRule::getTimeGap, rule::setTimeGap);
        return rule;
    }

    /**
     * A unit with no entry falls back to adding hours.
     */
    static TimeTransform from(final TimeUnit timeUnit) {
        return transformMap.getOrDefault(timeUnit, DateRule::hours);
    }

    /**
     * Like the other transforms, a negative gap moves the time backwards, which is how next()
     * produces past values.
     */
    static LocalDateTime mills(LocalDateTime now, int gap) {
        return now.plus(gap, ChronoUnit.MILLIS);
    }

    static LocalDateTime micro(LocalDateTime now, int gap) {
        return now.plus(gap, ChronoUnit.MICROS);
    }

    static LocalDateTime nanos(LocalDateTime now, int gap) {
        return now.plusNanos(gap);
    }

    static LocalDateTime hours(LocalDateTime now, int gap) {
        return now.plusHours(gap);
    }

    static LocalDateTime seconds(LocalDateTime now, int gap) {
        return now.plusSeconds(gap);
    }

    static LocalDateTime days(LocalDateTime now, int gap) {
        return now.plusDays(gap);
    }

    static LocalDateTime minutes(LocalDateTime now, int gap) {
        return now.plusMinutes(gap);
    }

    public Integer getTimeGap() {
        return timeGap;
    }

    public DateRule setTimeGap(Integer timeGap) {
        this.timeGap = timeGap;
        return this;
    }

    @Override
    public LocalDateTime next() {
        if (birthday != null) {
            TimeAndDate dateAndTime = FAKER.timeAndDate();
            Integer max = birthday.getMaxAge();
            Integer min = birthday.getMinAge();
            // The defaults are 65 and 3, and min is clamped to at least 0. If max is below min,
            // max becomes min + 3; for example, min 30 and max 20 give ages 30 to 33.
            int maxAge = max == null ? 65 : max;
            int minAge = Math.max(0, min == null ? 3 : min);
            if (maxAge < minAge) {
                maxAge = minAge + 3;
            }
            LocalDate birthDate = dateAndTime.birthday(minAge, maxAge);
            // The birthday date gets a random hour from 0 to 23 and a minute from 0 to 59; seconds
            // stay zero.
            return birthDate.atTime(Constant.nextInt(0, 23), Constant.nextInt(0, 59));
        }
        // 随机一种时间
        TimeUnit unit = timeUnit == null ? TimeUnit.values()[Constant.nextInt(0, TimeUnit.values().length - 1)] : timeUnit;
        // 时间间隔
        int realGap;
        // With no usable gap, the draw is 11111 to 77777 units. In DAYS that is about 30 to 213
        // years; in NANOSECONDS it is under a tenth of a millisecond.
        if (timeGap == null || timeGap <= 0) {
            realGap = Constant.nextInt(11111, 77777);
        } else {
            // A positive timeGap bounds the draw from 0; for example, timeGap 10 with HOURS moves
            // the time by up to 10 hours.
            realGap = Constant.nextInt(0, timeGap);
        }
        switch (dir) {
            case PAST: {
                // PAST negates the gap before it is added, so the result lies at or before now.
                return from(unit).converter(LocalDateTime.now(), -realGap);
            }
            case FUTURE: {
                return from(unit).converter(LocalDateTime.now(), realGap);
            }
            default:
                return LocalDateTime.now().plusHours(Constant.nextInt(-1212, 1212));
        }
    }

    @Override
    public String name() {
        return NAME;
    }

    public Birthday getBirthday() {
        return birthday;
    }

    public DateRule setBirthday(Birthday birthday) {
        this.birthday = birthday;
        return this;
    }

    public Dir getDir() {
        return dir;
    }

    public DateRule setDir(Dir dir) {
        this.dir = dir;
        return this;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public DateRule setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public enum Dir {
        PAST, FUTURE
    }

    /**
     * A functional interface, so that the static transforms can be stored as method references in
     * transformMap.
     */
    interface TimeTransform {
        LocalDateTime converter(LocalDateTime now, int gap);
    }

    /**
     * Ages in years, null when unset, so next() applies its defaults.
     */
    public static class Birthday {
        protected Integer minAge;
        protected Integer maxAge;

        public Integer getMinAge() {
            return minAge;
        }

        public Birthday setMinAge(Integer minAge) {
            this.minAge = minAge;
            return this;
        }

        public Integer getMaxAge() {
            return maxAge;
        }

        public Birthday setMaxAge(Integer maxAge) {
            this.maxAge = maxAge;
            return this;
        }
    }
}
