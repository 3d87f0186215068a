// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class ChineseNameRule {

    public enum Type {
        FIRST, LAST, NAME
    }

    private Type type;

    public Type getType() {
        return type;
    }
}
