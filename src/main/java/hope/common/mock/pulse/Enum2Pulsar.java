/*
 * Pulsar that picks a random string from a list copied into an array at construction, each entry
 * equally likely.
 */
package hope.common.mock.pulse;

import hope.common.mock.exceptions.MockException;

import java.util.List;

public class Enum2Pulsar implements Pulsar<String>, Constant {
    protected final String[] items;
    protected final int size;

    public Enum2Pulsar(final List<String> candidates) {
        this.items = candidates.toArray(new String[candidates.size()]);
        this.size = items.length;
        // An empty list is rejected here, after the copy; a null list already fails in toArray.
        if (items == null || items.length == 0) {
            throw new MockException("Enum can not be empty");
        }
    }

    @Override
    public String next() {
        // Both bounds are inclusive, so with three items idx is 0, 1 or 2.
        int idx = Constant.nextInt(0, size - 1);
        return items[idx];
    }

}
