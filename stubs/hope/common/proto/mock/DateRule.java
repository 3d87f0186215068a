// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class DateRule {

    public static class BirthDay {

        private Integer maxAge;

        private Integer minAge;

        public Integer getMaxAge() {
            return maxAge;
        }

        public Integer getMinAge() {
            return minAge;
        }
    }

    public enum Dir {
        PAST, FUTURE
    }

    public enum TimeUnit {
        NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS
    }

    private BirthDay birthDay;

    private Dir dir;

    private TimeUnit timeUnit;

    private Integer timeGap;

    public BirthDay getBirthDay() {
        return birthDay;
    }

    public Dir getDir() {
        return dir;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public Integer getTimeGap() {
        return timeGap;
    }
}
