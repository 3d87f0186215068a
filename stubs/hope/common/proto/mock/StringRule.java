// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

import java.util.List;

public class StringRule {

    public enum Pool {
        ORIGINAL, LOWER, UPPER, NUMBER, SYMBOL, CAPITALIZE
    }

    private Integer length;

    private Integer min;

    private Integer max;

    private Pool pool;

    private String customizedPool;

    private List<String> candidates;

    public Integer getLength() {
        return length;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public Pool getPool() {
        return pool;
    }

    public String getCustomizedPool() {
        return customizedPool;
    }

    public List<String> getCandidates() {
        return candidates;
    }
}
