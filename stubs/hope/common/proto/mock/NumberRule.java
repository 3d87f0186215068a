// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class NumberRule {

    private Long max;

    private Long min;

    private Integer maxInteger;

    private Integer minInteger;

    private Integer maxFraction;

    private Integer minFraction;

    public Long getMax() {
        return max;
    }

    public Long getMin() {
        return min;
    }

    public Integer getMaxInteger() {
        return maxInteger;
    }

    public Integer getMinInteger() {
        return minInteger;
    }

    public Integer getMaxFraction() {
        return maxFraction;
    }

    public Integer getMinFraction() {
        return minFraction;
    }
}
