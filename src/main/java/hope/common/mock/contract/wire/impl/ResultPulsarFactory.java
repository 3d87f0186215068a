/*
 * Each mock call asks the delegate factory for a value through its single-argument mock and
 * returns it wrapped in Result.success.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.api.Result;
import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;

public class ResultPulsarFactory implements Factory {

    protected final Factory delegator;

    public ResultPulsarFactory(final Factory delegator) {
        this.delegator = delegator;
    }

    @Override
    public Object mock(final RuntimeContext runtimeContext, final int step) {
        return Result.success(this.delegator.mock(runtimeContext));
    }
}
