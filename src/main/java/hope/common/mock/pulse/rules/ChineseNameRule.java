/*
 * Generates random Chinese names from CN_FAKER. The type picks a first name, a last name or a full
 * name. fromProto maps the protobuf enum by constant name and falls back to NAME on any failure. A
 * null proto type also falls back to NAME, because calling name() on it throws and the catch
 * handles it.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

import net.datafaker.providers.base.Name;

/**
 * 示例:
 * <code>
 * {
 * "type":"", // 可选参数{first,last,name} 默认name
 * }
 * </code>
 */
public class ChineseNameRule implements Rule<ChineseNameRule>, Pulsar<String>, Constant {
    public static final String NAME = "cname";
    protected Type type;


    /**
     * Unlike the sibling rules, the result always has a non-null type, because every failed lookup
     * becomes Type.NAME.
     */
    protected static ChineseNameRule fromProto(final hope.common.proto.mock.ChineseNameRule chineseNameRule) {
        ChineseNameRule rule = new ChineseNameRule();
        try {
            rule.setType(Type.valueOf(chineseNameRule.getType().name()));
        } catch (Throwable throwable) {
            rule.setType(Type.NAME);
        }
        return rule;
    }

    @Override
    public String next() {
        Name name = CN_FAKER.name();
        // A null type and NAME both fall through to fullName.
        if (type != null) {
            switch (type) {
                case FIRST:
                    return name.firstName();
                case LAST:
                    return name.lastName();
                default:
                    break;
            }
        }
        return name.fullName();
    }

    public Type getType() {
        return type;
    }

    public ChineseNameRule setType(Type type) {
        this.type = type;
        return this;
    }

    @Override
    public String name() {
        return NAME;
    }

    public enum Type {
        FIRST, LAST, NAME
    }

}
