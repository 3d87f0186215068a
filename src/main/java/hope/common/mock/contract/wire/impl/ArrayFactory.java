package hope.common.mock.contract.wire.impl;

import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Produces a list of delegator values. The bounds come from the field schema when asList sets
 * them.
 */
public class ArrayFactory implements Factory {
  protected final Factory delegator;
  Integer max;
  Integer min;
  public ArrayFactory(Factory delegator) {
    this.delegator = delegator;
  }

  public ArrayFactory setMax(Integer max) {
    this.max = max;
    return this;
  }

  public ArrayFactory setMin(Integer min) {
    this.min = min;
    return this;
  }

  @Override
  public Object mock(RuntimeContext runtimeContext, int step) {
    // At the depth limit this returns an empty list, not null.
    if (runtimeContext.exceedStep(step)) {
      return Collections.emptyList();
    }
    // Defaults are min 1 and max 5. A size of 0 gives an empty list; below 0, 3 elements are made.
    int max = this.max == null ? 5 : this.max;
    int min = this.min == null ? 1 : this.min;
    int size = Constant.nextInt(min, max);
    size = size < 0 ? 3 : size;


    List res = new ArrayList<>( size );
    for (int i = 0; i < size; i++) {
      // The step is passed on, so the depth limit holds across nested lists.
      res.add(delegator.mock(runtimeContext, step));
    }
    return res;
  }
}
