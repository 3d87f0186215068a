// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class ChinaAddressRule {

    public enum Type {
        REGION, PROVINCE, CITY, COUNTY, ADDRESS
    }

    private Boolean withPrefix;

    private Type type;

    public Boolean getWithPrefix() {
        return withPrefix;
    }

    public Type getType() {
        return type;
    }
}
