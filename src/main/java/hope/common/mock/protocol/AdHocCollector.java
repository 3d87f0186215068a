/*
 * Collector record holding service and component maps keyed by string; it carries no API context,
 * so every apiContext call throws MockException whatever type is requested.
 */
package hope.common.mock.protocol;

import hope.common.mock.exceptions.MockException;
import hope.common.service.ApiContext;
import hope.common.service.Collector;
import hope.common.service.api.Component;
import hope.common.service.api.Service;

import java.util.Map;

public record AdHocCollector(Map<String, Service> services,
                             Map<String, Component> components) implements Collector {

    @Override
    public <T extends ApiContext> T apiContext() {
        throw new MockException("Add-hoc module's collector not support api context");
    }

}
