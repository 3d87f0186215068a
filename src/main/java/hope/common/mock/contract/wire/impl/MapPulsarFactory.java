/*
 * Supplier-based counterpart of MapFactory: next draws a size between min and max (defaults 1 and
 * 5, with zero or below becoming 3) and fills a LinkedHashMap with that many key and value pairs
 * from the two suppliers, with no step limit.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class MapPulsarFactory implements Pulsar<Map> {

    protected final Supplier keyPulsar;

    protected final Supplier valuePulsar;

    Integer max;

    Integer min;

    public MapPulsarFactory(final Supplier pulsar, final Supplier valuePulsar) {
        this.keyPulsar = pulsar;
        this.valuePulsar = valuePulsar;
    }

    public MapPulsarFactory setMax(final Integer max) {
        this.max = max;
        return this;
    }

    public MapPulsarFactory setMin(final Integer min) {
        this.min = min;
        return this;
    }

    @Override
    public boolean isDummy() {
        // Dummy only when both suppliers are the very DUMMY_STRING_PULSAR instance; an equal but
        // distinct supplier does not count.
        return DUMMY_STRING_PULSAR == this.keyPulsar && DUMMY_STRING_PULSAR == this.valuePulsar;
    }

    @Override
    public Map next() {
        final int max = this.max == null ? 5 : this.max;
        final int min = this.min == null ? 1 : this.min;

        int size = Constant.nextInt(min, max);
        size = size <= 0 ? 3 : size;

        final Map res = new LinkedHashMap<>(size);

        for (int i = 0; i < size; i++) {
            final Object key = this.keyPulsar.get();
            final Object value = this.valuePulsar.get();
            res.put(key, value);
        }

        return res;
    }
}
