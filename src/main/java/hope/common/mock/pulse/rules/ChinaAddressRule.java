/*
 * Generates random Chinese-style address strings at a chosen level of detail from CN_FAKER. The
 * type picks region, province, city, county or full address, and withPrefix decides whether the
 * coarser parts are put in front, separated by single spaces. fromProto maps the protobuf enum to
 * the local Type by constant name. When no constant matches, it leaves type null, and next() then
 * returns a full address.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

import net.datafaker.providers.base.Address;

/**
 * 示例:
 * <code>
 * {
 * "type":"", // 可选参数{address,region,province,city,county} 默认address
 * "with_prefix":true 是否添加前缀 默认true
 * }
 * </code>
 */
public class ChinaAddressRule implements Rule<ChinaAddressRule>, Pulsar<String>, Constant {
    public static final String NAME = "caddress";
    /**
     * The seven region names that region() picks from; the pick is made on its own and is not tied
     * to the province that the faker produces.
     */
    static String[] REGIONS = new String[]{
            "华北", "东北", "华东", "华中", "华南", "西南", "西北"
    };
    protected Type type;
    protected Boolean withPrefix;

    /**
     * withPrefix is copied through reAssign. type is matched by enum constant name, and any
     * Throwable from valueOf is swallowed, so an unknown value leaves type null.
     */
    public static ChinaAddressRule fromProto(final hope.common.proto.mock.ChinaAddressRule chinaAddressRule) {
        ChinaAddressRule rule = new ChinaAddressRule();
        UnPackBuilder.reAssign(chinaAddressRule::getWithPrefix, rule::setWithPrefix);
        if (chinaAddressRule.getType() != null) {
            try {
                rule.setType(Type.valueOf(chinaAddressRule.getType().name()));
            } catch (Throwable ignored) {
            }
        }
        return rule;
    }

    private String region() {
        // The upper bound passed is the last index, 6, so every pick stays inside the array.
        int idx = Constant.nextInt(0, REGIONS.length - 1);
        return REGIONS[idx];
    }

    @Override
    public String next() {
        Address address = CN_FAKER.address();
        if (type != null) {
            switch (type) {
                case REGION:
                    return region();
                case PROVINCE: {
                    StringBuilder sb = new StringBuilder();
                    // A null withPrefix counts as true, so prefixes are added unless they are
                    // switched off explicitly.
                    if (withPrefix == null || withPrefix) {
                        sb.append(region()).append(" ");
                    }
                    sb.append(address.state());
                    return sb.toString();
                }
                case CITY: {
                    StringBuilder res = new StringBuilder();
                    if (withPrefix == null || withPrefix) {
                        // With the prefix, CITY gives "region province city", for example three
                        // parts joined by single spaces.
                        res.append(region()).append(" ").append(address.state()).append(" ");
                    }
                    res.append(address.city());
                    return res.toString();
                }
                case COUNTY: {
                    StringBuilder res = new StringBuilder();
                    if (withPrefix == null || withPrefix) {
                        // COUNTY puts region, province and city in front of a street address from
                        // the same Address object.
                        res.append(region()).append(" ").append(address.state()).append(" ").append(address.city()).append(" ");
                    }
                    res.append(address.streetAddress());
                    return res.toString();
                }
                // ADDRESS reaches this break, so it ends at fullAddress just as a null type does.
                default:
                    break;
            }
        }
        return address.fullAddress();
    }

    public Type getType() {
        return type;
    }

    public ChinaAddressRule setType(Type type) {
        this.type = type;
        return this;
    }

    public Boolean getWithPrefix() {
        return withPrefix;
    }

    public ChinaAddressRule setWithPrefix(Boolean withPrefix) {
        this.withPrefix = withPrefix;
        return this;
    }

    @Override
    public String name() {
        return NAME;
    }

    public enum Type {
        REGION, PROVINCE, CITY, COUNTY, ADDRESS
    }


}
