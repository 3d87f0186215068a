// Stand-in for the maker's service descriptor (hope.common.service), written from this library's callers.
package hope.common.service.api;

import java.util.List;

public class Service {

    private String clzName;

    private List<ServiceMethod> items;

    public String getClzName() {
        return clzName;
    }

    public List<ServiceMethod> getItems() {
        return items;
    }
}
