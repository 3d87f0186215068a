/*
 * Pulsar returning a random constant of the given enum class, drawn anew on each next call.
 */
package hope.common.mock.pulse;

import hope.common.mock.exceptions.MockException;

public class EnumPulsar<T> implements Pulsar<T>, Constant {
    protected final Class<T> clz;
    protected final T[] items;
    protected final int size;

    public EnumPulsar(Class<T> clz) {
        this.clz = clz;
        items = clz.getEnumConstants();
        // getEnumConstants returns null for non-enum classes
        if (items == null || items.length == 0) {
            // Non-enum classes and enums without constants are rejected at construction, so next
            // never indexes an empty array.
            throw new MockException("no enum type " + clz);
        }
        this.size = items.length;
    }

    @Override
    public T next() {
        // Inclusive bounds 0 and size - 1 cover every constant, e.g. 0 to 3 for four constants.
        int idx = Constant.nextInt(0, size - 1);
        return items[idx];
    }

}
