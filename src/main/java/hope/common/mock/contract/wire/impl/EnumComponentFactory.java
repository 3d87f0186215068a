/*
 * Turns an enum component into mock values: the constructor collects the title of each of the
 * component's metas, in list order, into an Enum2Pulsar, and every mock call returns that pulsar's
 * next value without checking the step or reading the runtime context.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.Enum2Pulsar;
import hope.common.proto.constant.Meta;
import hope.common.service.api.Component;

import java.util.List;
import java.util.stream.Collectors;

public class EnumComponentFactory implements Factory {

    protected final Component enumComponent;

    protected final Enum2Pulsar enumPulsar;

    public EnumComponentFactory(final Component enumComponent) {
        this.enumComponent = enumComponent;

        final List<Meta> metas = this.enumComponent.getMetas();
        this.enumPulsar = new Enum2Pulsar(metas.stream().map(it -> it.getTitle()).collect(Collectors.toList()));
    }

    @Override
    public Object mock(final RuntimeContext runtimeContext, final int step) {
        return this.enumPulsar.next();
    }
}
