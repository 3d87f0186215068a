package hope.common.mock.pulse.rules;

import hope.common.mock.helper.SizeHelper;
import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

/**
 * 示例:
 * <code>
 * {
 * "type":"", // 可选参数{paragraph,sentence,word,title} 默认paragraph
 * "max":3 , // 可选参数
 * "min":1 , // 可选参数
 * "pool":"xxxx" , // 可选参数
 * "length":5 // 可选参数
 * }
 * </code>
 */
public class ChineseRule implements Rule<ChineseRule>, Pulsar<String>, Constant, SizeHelper {
    public static final String NAME = "cparagraph";
    protected Type type;
    protected Integer length;
    protected Integer max;
    protected Integer min;
    protected String pool;

    /**
     * The type is matched by enum constant name. An unknown name is ignored and type stays null.
     * Length, max, min and pool are copied through UnPackBuilder.reAssign.
     */
    public static ChineseRule fromProto(final hope.common.proto.mock.ChineseRule chineseRule) {
        ChineseRule rule = new ChineseRule();
        if (chineseRule.getType() != null) {
            try {
                rule.setType(Type.valueOf(chineseRule.getType().name()));
            } catch (Throwable ignored) {
            }
        }
        UnPackBuilder.reAssign(chineseRule::getLength, rule::setLength);
        UnPackBuilder.reAssign(chineseRule::getMax, rule::setMax);
        UnPackBuilder.reAssign(chineseRule::getMin, rule::setMin);
        UnPackBuilder.reAssign(chineseRule::getPool, rule::setPool);
        return rule;
    }

    @Override
    public String next() {
        // pic picks the quote source: 1 gives a Hamlet quote, 2 gives Richard III, and any other
        // value keeps the As You Like It quote read first.
        int pic = Constant.nextInt(1, 3);
        String line = CN_FAKER.shakespeare().asYouLikeItQuote();
        if (pic == 1) {
            line = CN_FAKER.shakespeare().hamletQuote();
        } else if (pic == 2) {
            line = CN_FAKER.shakespeare().kingRichardIIIQuote();
        }
        return line;
    }


    public Type getType() {
        return type;
    }

    public ChineseRule setType(Type type) {
        this.type = type;
        return this;

    }

    public Integer getLength() {
        return length;
    }

    public ChineseRule setLength(Integer length) {
        this.length = length;
        return this;
    }

    public Integer getMax() {
        return max;
    }

    public ChineseRule setMax(Integer max) {
        this.max = max;
        return this;
    }

    public Integer getMin() {
        return min;
    }

    public ChineseRule setMin(Integer min) {
        this.min = min;
        return this;
    }

    public String getPool() {
        return pool;
    }

    public ChineseRule setPool(String pool) {
        this.pool = pool;
        return this;
    }

    @Override
    public String name() {
        return NAME;
    }

    public enum Type {
        PARAGRAPH, SENTENCE, WORD, TITLE
    }

}
