// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class ColorRule {

    public enum Type {
        HEX, RGB, RGBA, HSL, NAME
    }

    private Type type;

    public Type getType() {
        return type;
    }
}
