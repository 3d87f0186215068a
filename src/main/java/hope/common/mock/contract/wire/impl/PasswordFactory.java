/*
 * Generates mock passwords through the shared FAKER instance, bounded by a configurable minimum
 * and maximum length, 8 and 16 by default.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;

public class PasswordFactory implements Pulsar<String>, Constant {

    public static final int MIN_PASSWORD_LENGTH = 8;
    public static final int MAX_PASSWORD_LENGTH = 16;

    protected int minimumLength = MIN_PASSWORD_LENGTH;
    protected int maximumLength = MAX_PASSWORD_LENGTH;

    public PasswordFactory() {
    }

    public PasswordFactory setMinimumLength(final int minimumLength) {
        // Zero or negative lengths are ignored and the previous value is kept.
        if (minimumLength <= 0) {
            return this;
        }

        this.minimumLength = minimumLength;
        return this;
    }

    public PasswordFactory setMaximumLength(final int maximumLength) {
        if (maximumLength <= 0) {
            return this;
        }

        this.maximumLength = maximumLength;
        return this;
    }

    @Override
    public String next() {
        // The bounds are used only when the minimum is below the maximum; equal or crossed bounds,
        // such as 12 and 10, fall back to FAKER's default password.
        if (this.minimumLength < this.maximumLength && this.minimumLength > 0) {
            return FAKER.credentials().password(this.minimumLength, this.maximumLength);
        }

        return FAKER.credentials().password();
    }
}
