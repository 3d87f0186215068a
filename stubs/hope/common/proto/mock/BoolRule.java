// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class BoolRule {

    private Integer min;

    private Integer max;

    private Boolean current;

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public Boolean getCurrent() {
        return current;
    }
}
