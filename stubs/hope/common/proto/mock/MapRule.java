// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

/**
 * A map of the given size, keys and values each from a nature or single rule.
 */
public class MapRule {

    private Nature keyNature;

    private Nature valNature;

    private NumberRule keyNumberRule;

    private StringRule keyStringRule;

    private ChineseRule keyChineseRule;

    private ChinaAddressRule keyChinaAddressRule;

    private ChineseNameRule keyChineseNameRule;

    private BoolRule keyBoolRule;

    private ColorRule keyColorRule;

    private DateRule keyDateRule;

    private ImageRule keyImageRule;

    private NumberRule valNumberRule;

    private StringRule valStringRule;

    private ChineseRule valChineseRule;

    private ChinaAddressRule valChinaAddressRule;

    private ChineseNameRule valChineseNameRule;

    private BoolRule valBoolRule;

    private ColorRule valColorRule;

    private DateRule valDateRule;

    private ImageRule valImageRule;

    private Integer max;

    private Integer min;

    public Nature getKeyNature() {
        return keyNature;
    }

    public Nature getValNature() {
        return valNature;
    }

    public NumberRule getKeyNumberRule() {
        return keyNumberRule;
    }

    public StringRule getKeyStringRule() {
        return keyStringRule;
    }

    public ChineseRule getKeyChineseRule() {
        return keyChineseRule;
    }

    public ChinaAddressRule getKeyChinaAddressRule() {
        return keyChinaAddressRule;
    }

    public ChineseNameRule getKeyChineseNameRule() {
        return keyChineseNameRule;
    }

    public BoolRule getKeyBoolRule() {
        return keyBoolRule;
    }

    public ColorRule getKeyColorRule() {
        return keyColorRule;
    }

    public DateRule getKeyDateRule() {
        return keyDateRule;
    }

    public ImageRule getKeyImageRule() {
        return keyImageRule;
    }

    public NumberRule getValNumberRule() {
        return valNumberRule;
    }

    public StringRule getValStringRule() {
        return valStringRule;
    }

    public ChineseRule getValChineseRule() {
        return valChineseRule;
    }

    public ChinaAddressRule getValChinaAddressRule() {
        return valChinaAddressRule;
    }

    public ChineseNameRule getValChineseNameRule() {
        return valChineseNameRule;
    }

    public BoolRule getValBoolRule() {
        return valBoolRule;
    }

    public ColorRule getValColorRule() {
        return valColorRule;
    }

    public DateRule getValDateRule() {
        return valDateRule;
    }

    public ImageRule getValImageRule() {
        return valImageRule;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }
}
