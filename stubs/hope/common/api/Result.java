// Stand-in for the maker's response envelope (hope.common.api), written from this library's callers.
package hope.common.api;

public class Result {

    private Object payload;

    public static Result success(Object payload) {
        return new Result().setPayload(payload);
    }

    public Object getPayload() {
        return payload;
    }

    public Result setPayload(Object payload) {
        this.payload = payload;
        return this;
    }
}
