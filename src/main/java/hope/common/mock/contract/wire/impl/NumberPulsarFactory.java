/*
 * Produces mock numbers from a NumberRule, returning typed Java numbers when the context asks for
 * plain results and decimal text otherwise.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.contract.builder.PrimitiveType;
import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.rules.NumberRule;

import java.math.BigDecimal;

public class NumberPulsarFactory implements Factory {

    protected final NumberRule numberRule;

    protected final PrimitiveType type;

    public NumberPulsarFactory(final NumberRule numberRule, final PrimitiveType type) {
        this.numberRule = numberRule;
        this.type = type;
    }

    @Override
    public Object mock(final RuntimeContext runtimeContext, final int step) {

        if (runtimeContext.exceedStep(step)) {
            // Beyond the step limit the field is left null.
            return null;
        }

        final boolean plain = runtimeContext.resultPlain();

        final BigDecimal next = this.numberRule.next();

        if (plain) {
            switch (this.type) {
                case FLOAT: {
                    return next.floatValue();
                }
                case INTEGER: {
                    // BigDecimal.intValue drops the fraction, so 3.7 becomes 3; longValue
                    // truncates the same way.
                    return next.intValue();
                }
                case DOUBLE: {
                    return next.doubleValue();
                }
                case LONG: {
                    return next.longValue();
                }
                default:
                    // Any other type keeps the BigDecimal unchanged.
                    return next;
            }
        } else {
            // Non-plain results use BigDecimal.toString, which can give exponent notation such as
            // 1E+3.
            return next.toString();
        }
    }
}
