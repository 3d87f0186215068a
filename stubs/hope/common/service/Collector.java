// Stand-in for the maker's collector contract (hope.common.service), written from this library's callers.
package hope.common.service;

import hope.common.service.api.Component;
import hope.common.service.api.Service;

import java.util.Map;

public interface Collector {

    Map<String, Service> services();

    Map<String, Component> components();

    <T extends ApiContext> T apiContext();
}
