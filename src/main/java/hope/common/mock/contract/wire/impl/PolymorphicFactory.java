/*
 * Mocks a polymorphic field by picking one of its subtype contexts at random, delegating to that
 * context's factory and tagging the payload with the context's name in a PolymorphicResult.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.Constant;

import java.util.ArrayList;
import java.util.List;

public class PolymorphicFactory implements Factory {

    protected final String discriminatorName;

    protected final List<PolymorphicContext> context;

    public PolymorphicFactory(final String discriminatorName, final List<PolymorphicContext> contexts) {
        this.discriminatorName = discriminatorName;
        this.context = new ArrayList<>();

        // Only contexts whose factory is a ComponentFactory are kept, so mock never picks any
        // other kind.
        for (final PolymorphicContext ct : contexts) {
            if (ct.factory instanceof ComponentFactory) {
                this.context.add(ct);
            }
        }
    }

    public List<PolymorphicContext> getContext() {
        // Returns the internal list itself, so changes a caller makes alter what mock chooses
        // from.
        return this.context;
    }

    @Override
    public Object mock(final RuntimeContext runtimeContext, final int step) {

        if (this.context.isEmpty()) {
            // With no usable subtype, a fixed placeholder name and payload are returned.
            return new PolymorphicResult("Polymorphic-Missed", "NA");
        }

        final int index = Constant.nextInt(0, this.context.size() - 1);
        final PolymorphicContext pickedOne = this.context.get(index);
        // The step is passed on, so the depth limit holds across polymorphic fields.
        final Object res = pickedOne.factory.mock(runtimeContext, step);
        return new PolymorphicResult(pickedOne.name, res);
    }

    public record PolymorphicResult(String name, Object payload) {
    }

    /**
     * Pairs a subtype's name and class text with the factory that mocks it; the name becomes the
     * PolymorphicResult name.
     */
    public static class PolymorphicContext {
        final String name;
        final String clazz;
        final Factory factory;

        public PolymorphicContext(final String name, final String clazz, final Factory factory) {
            this.name = name;
            this.clazz = clazz;
            this.factory = factory;
        }
    }
}
