/*
 * A Pulsar that yields a list of values drawn from a Supplier, sized by Constant.nextInt between
 * min and max, which default to 1 and 5.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ArrayPulsarFactory implements Pulsar<List<Object>> {
  protected final Supplier pulsar;
  Integer max;
  Integer min;


  public ArrayPulsarFactory(Supplier pulsar) {
    this.pulsar = pulsar;
  }

  public ArrayPulsarFactory setMax(Integer max) {
    this.max = max;
    return this;
  }

  public ArrayPulsarFactory setMin(Integer min) {
    this.min = min;
    return this;
  }

  @Override
  public boolean isDummy() {
    // Dummy only when it wraps the very DUMMY_STRING_PULSAR instance, compared by reference.
    return Pulsar.DUMMY_STRING_PULSAR == pulsar;
  }

  @Override
  public List<Object> next() {
    int max = this.max == null ? 5 : this.max;
    int min = this.min == null ? 1 : this.min;
    int size = Constant.nextInt(min, max);
    // A size of zero or less becomes 3.
    size = size <= 0 ? 3 : size;

    List res = new ArrayList<>( size );
    for (int i = 0; i < size; i++) {
      res.add(pulsar.get());
    }
    return res;
  }
}
