/*
 * Drives NumberPulsarFactory, ComponentResultWrapperFactory and PasswordFactory directly, without
 * any descriptor, checking output types, step passing and length bounds.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.api.Result;
import hope.common.mock.contract.builder.PrimitiveType;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.rules.NumberRule;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FactoriesTest {

    @Test
    void numberFactoryNarrowsPlainResultsAndGivesTextOtherwise() {
        // Range 1..9 with up to two fraction digits. With a plain context, the factory narrows the
        // value to the Java type named by the PrimitiveType.
        NumberRule rule = new NumberRule().setMin(1L).setMax(9L).setMaxDigitsFraction(2);
        RuntimeContext plain = new RuntimeContext().setResultPlain(true);
        assertInstanceOf(Integer.class, new NumberPulsarFactory(rule, PrimitiveType.INTEGER).mock(plain));
        assertInstanceOf(Long.class, new NumberPulsarFactory(rule, PrimitiveType.LONG).mock(plain));
        assertInstanceOf(Double.class, new NumberPulsarFactory(rule, PrimitiveType.DOUBLE).mock(plain));
        assertInstanceOf(Float.class, new NumberPulsarFactory(rule, PrimitiveType.FLOAT).mock(plain));
        // Without plain results the number comes back as text, even for INTEGER: one digit before
        // the point and one or two after, such as 3.25.
        String text = (String) new NumberPulsarFactory(rule, PrimitiveType.INTEGER).mock(new RuntimeContext());
        assertTrue(text.matches("[1-9]\\.\\d{1,2}"), text);
        // The call that also takes a step returns null for step 7.
        assertNull(new NumberPulsarFactory(rule, PrimitiveType.INTEGER).mock(plain, 7));
    }

    @Test
    void resultWrapperPassesTheStepOn() {
        // The inner lambda returns the step it receives, so every payload element equal to 4 shows
        // the step was passed through unchanged.
        Result result = (Result) new ComponentResultWrapperFactory((ctx, step) -> step, false, true, true).mock(new RuntimeContext(), 4);
        ((List<?>) result.getPayload()).forEach(step -> assertEquals(4, step));
    }

    @Test
    void passwordLengthBounds() {
        PasswordFactory bounded = new PasswordFactory().setMinimumLength(10).setMaximumLength(12);
        // A zero minimum with a negative maximum is ignored, and lengths fall back to the
        // MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH range.
        PasswordFactory ignored = new PasswordFactory().setMinimumLength(0).setMaximumLength(-1);
        for (int i = 0; i < 100; i++) {
            int length = bounded.next().length();
            assertTrue(length >= 10 && length <= 12);
            length = ignored.next().length();
            assertTrue(length >= PasswordFactory.MIN_PASSWORD_LENGTH && length <= PasswordFactory.MAX_PASSWORD_LENGTH);
        }
    }
}
