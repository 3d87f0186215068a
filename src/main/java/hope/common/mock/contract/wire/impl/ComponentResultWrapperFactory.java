/*
 * Shapes a service method's response factory once, in the constructor. When pageable, the
 * delegate's values become a Pageable of Constant.nextInt(2, 5) items; otherwise, when repeatable,
 * a plain list of them; otherwise a single value. A non-raw method then gets the value inside a
 * Result payload, and mock only forwards to the shaped factory.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.api.Pageable;
import hope.common.api.Result;
import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.Constant;

import java.util.ArrayList;
import java.util.List;

public class ComponentResultWrapperFactory implements Factory {
  /**
   * Kept apart from factory so WireContext can reach the unwrapped ComponentFactory and link it
   * before use.
   */
  protected final Factory delegator;
  protected final Factory factory;
  final boolean isPageable;
  final boolean isWrapper;
  final boolean isRepeatable;
  public ComponentResultWrapperFactory(final Factory delegator, boolean isPageable, boolean isWrapper, boolean isRepeatable) {
    this.delegator = delegator;
    this.isPageable = isPageable;
    this.isWrapper = isWrapper;
    this.isRepeatable = isRepeatable;
    Factory shaped = delegator;
    // Pageable is checked first, so an operation that is both pageable and plural gets a Pageable,
    // not a bare list.
    if (isPageable) {
      shaped = (runtimeContext, step) -> {
        int count = Constant.nextInt(2, 5);
        List res = new ArrayList(count);
        for (int loop = 0; loop < count; loop++) {
          res.add(delegator.mock(runtimeContext, step));
        }
        // Page index, page size and total pages are random and unrelated to the number of items in
        // data.
        Pageable pageable = new Pageable();
        pageable.setData( res );
        pageable.setPageIndex(Constant.nextInt(1,17));
        pageable.setPageSize(Constant.nextInt(10,50));
        pageable.setTotalPage(Constant.nextInt(3, 21));
        return pageable;
      };
    } else if (isRepeatable) {
      shaped = (runtimeContext, step) -> {
        int count = Constant.nextInt(2, 5);
        List res = new ArrayList(count);
        for (int loop = 0; loop < count; loop++) {
          res.add(delegator.mock(runtimeContext, step));
        }
        return res;
      };
    }
    if (isWrapper) {
      final Factory payload = shaped;
      factory = (runtimeContext, step) -> {
        Result wrapperResult = new Result();
        wrapperResult.setPayload(payload.mock(runtimeContext, step));
        return wrapperResult;
      };
    } else {
      factory = shaped;
    }

  }

  public Factory getDelegator() {
    return delegator;
  }

  @Override
  public Object mock(RuntimeContext runtimeContext, int step) {
    // The step is passed on through every layer, so the depth limit holds.
    return factory.mock(runtimeContext, step);
  }
}
