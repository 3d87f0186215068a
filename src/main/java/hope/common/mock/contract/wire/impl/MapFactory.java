/*
 * Builds mock maps whose keys and values come from two child factories, with the size drawn
 * between configurable bounds that default to 1 and 5.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.Constant;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapFactory implements Factory {

    protected final Factory keyFactory;
    protected final Factory valueFactory;

    protected Integer max;
    protected Integer min;

    public MapFactory(final Factory keyFactory, final Factory valueFactory) {
        this.keyFactory = keyFactory;
        this.valueFactory = valueFactory;
    }

    public MapFactory setMax(final Integer max) {
        this.max = max;
        return this;
    }

    public MapFactory setMin(final Integer min) {
        this.min = min;
        return this;
    }

    @Override
    public Object mock(final RuntimeContext runtimeContext, final int step) {

        // Past the context's step limit an empty map is returned instead of recursing further into
        // the child factories.
        if (runtimeContext.exceedStep(step)) {
            return Collections.emptyMap();
        }

        final int max = this.max == null ? 5 : this.max;
        final int min = this.min == null ? 1 : this.min;

        int size = Constant.nextInt(min, max);
        // A drawn size of zero or below is replaced by 3, so a map built below the limit is never
        // empty.
        size = size <= 0 ? 3 : size;

        final Map res = new LinkedHashMap<>(size);

        for (int i = 0; i < size; i++) {
            final Object key = this.keyFactory.mock(runtimeContext, step);
            final Object value = this.valueFactory.mock(runtimeContext, step);
            // Equal keys overwrite each other, so the map can end with fewer than size entries.
            res.put(key, value);
        }

        return res;
    }
}
