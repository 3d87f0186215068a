// Stand-in for the maker's operation descriptor (hope.common.service), written from this library's callers.
package hope.common.service.api;

import hope.common.proto.swagger.Operation;

public class ServiceMethod {

    private String name;

    private String path;

    private Integer priority;

    private String httpMethod;

    private Operation schema;

    /**
     * Class name of the response.
     */
    private String responseRef;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public Operation getSchema() {
        return schema;
    }

    public String getResponseRef() {
        return responseRef;
    }
}
