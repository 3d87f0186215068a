// Stand-in for the maker's error exception (hope.common.api), written from this library's callers.
package hope.common.api.exceptions;

/**
 * An unchecked exception whose message names the error.
 */
public class HopeErrorDetailException extends RuntimeException {

    HopeErrorDetailException(Enum<?> error, Throwable cause) {
        super(error.name(), cause);
    }

    public static Builder errorBuilder(Enum<?> error) {
        return new Builder(error);
    }

    public static class Builder {

        private final Enum<?> error;

        private Throwable cause;

        Builder(Enum<?> error) {
            this.error = error;
        }

        public Builder setCause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public HopeErrorDetailException build() {
            return new HopeErrorDetailException(error, cause);
        }
    }
}
