/*
 * Callback that receives one value UnPackBuilder.unPack found in a raw map.
 */
package hope.common.mock.pulse.rules;

@FunctionalInterface
public interface UnPack<T> {
    void unPacked(final T value);
}
