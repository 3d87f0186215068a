/*
 * Pulsar that returns on every call the object given at construction, including null.
 */
package hope.common.mock.pulse;

public class ConstantPulsar<T> implements Pulsar<T> {

    protected final T constant;

    public ConstantPulsar(T constant) {
        this.constant = constant;
    }

    @Override
    public T next() {
        return constant;
    }

}
