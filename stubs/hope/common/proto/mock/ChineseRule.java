// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class ChineseRule {

    public enum Type {
        PARAGRAPH, SENTENCE, WORD, TITLE
    }

    private Type type;

    private Integer length;

    private Integer max;

    private Integer min;

    private String pool;

    public Type getType() {
        return type;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public String getPool() {
        return pool;
    }
}
