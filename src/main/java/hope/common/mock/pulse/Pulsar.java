/*
 * Functional Supplier whose get delegates to next. DUMMY_STRING_PULSAR is a shared fallback that
 * produces random character names and is recognised by identity.
 */
package hope.common.mock.pulse;

import java.util.function.Supplier;

/**
 * 发射器
 */
@FunctionalInterface
public interface Pulsar<T> extends Supplier<T> {

    /**
     * 简单的string发射器
     */
    public static final Pulsar DUMMY_STRING_PULSAR = () -> Constant.FAKER.lordOfTheRings().character();

    /**
     * Identity comparison: only the exact DUMMY_STRING_PULSAR instance counts, never an equivalent
     * lambda.
     */
    static boolean isEmpty(Object another) {
        return DUMMY_STRING_PULSAR == another;
    }

    /**
     * 获得下一个元素
     */
    T next();

    @Override
    default T get() {
        return next();
    }

    /**
     * By default the step count is ignored and a single next value is returned.
     */
    default T next(long steps) {
        return next();
    }

    default boolean isDummy() {
        return this == DUMMY_STRING_PULSAR;
    }

}
