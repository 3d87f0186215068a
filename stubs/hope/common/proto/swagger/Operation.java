// Stand-in for the maker's operation schema (hope.common.proto), written from this library's callers.
package hope.common.proto.swagger;

import hope.common.proto.mock.Mock;

public class Operation {

    private boolean raw;

    private boolean pageable;

    private boolean outputPlural;

    private Mock responseMock;

    private JSONSchema responseSchema;

    /**
     * True when nothing is set.
     */
    public static boolean isEmpty(Operation operation) {
        return !operation.raw && !operation.pageable && !operation.outputPlural
                && operation.responseMock == null && operation.responseSchema == null;
    }

    public boolean isRaw() {
        return raw;
    }

    public boolean isPageable() {
        return pageable;
    }

    public boolean isOutputPlural() {
        return outputPlural;
    }

    public Mock getResponseMock() {
        return responseMock;
    }

    public JSONSchema getResponseSchema() {
        return responseSchema;
    }
}
