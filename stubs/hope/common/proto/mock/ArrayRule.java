// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

/**
 * A list of the given size, its items from the nature or single rule.
 */
public class ArrayRule {

    private Nature nature;

    private NumberRule numberRule;

    private StringRule stringRule;

    private ChineseRule chineseRule;

    private ChinaAddressRule chinaAddressRule;

    private ChineseNameRule chineseNameRule;

    private BoolRule boolRule;

    private ColorRule colorRule;

    private DateRule dateRule;

    private ImageRule imageRule;

    private Integer max;

    private Integer min;

    public Nature getNature() {
        return nature;
    }

    public NumberRule getNumberRule() {
        return numberRule;
    }

    public StringRule getStringRule() {
        return stringRule;
    }

    public ChineseRule getChineseRule() {
        return chineseRule;
    }

    public ChinaAddressRule getChinaAddressRule() {
        return chinaAddressRule;
    }

    public ChineseNameRule getChineseNameRule() {
        return chineseNameRule;
    }

    public BoolRule getBoolRule() {
        return boolRule;
    }

    public ColorRule getColorRule() {
        return colorRule;
    }

    public DateRule getDateRule() {
        return dateRule;
    }

    public ImageRule getImageRule() {
        return imageRule;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }
}
