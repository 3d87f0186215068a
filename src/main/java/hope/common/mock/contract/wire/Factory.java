/*
 * Contract for mock value producers; the one-argument form starts at step zero.
 */
package hope.common.mock.contract.wire;

public interface Factory {
    default Object mock(final RuntimeContext runtimeContext) {
        return mock(runtimeContext, 0);
    }

    Object mock(final RuntimeContext context, int step);
}
