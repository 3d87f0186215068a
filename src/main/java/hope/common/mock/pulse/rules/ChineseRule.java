/*
 * Generates Chinese-character text. The output is a word, a title, a sentence or a paragraph drawn
 * at random from a character pool, or a Shakespeare quote from CN_FAKER when no option is set.
 * fromProto copies type by enum name plus length, max, min and pool. next() chooses between quote
 * and pool text, text() works out how many characters or sentences to make, and draw() picks the
 * characters. The min and max bounds are turned into a range by SizeHelper's range methods.
 */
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
     * An unmatched type is swallowed and left null, which text() treats the same as PARAGRAPH.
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

    /**
     * Common characters that the text is drawn from when no pool is given.
     */
    static final String COMMON = "的一是在不了有和人这中大为上个国我以要他时来用们生到作地于出就分对成会可主发年动同工也能下过子说产种面而方后多定行学法所民得经十三之进着等部度家电力里如水化高自二理起小物现实加量都两体制机当使点从业本去把性好应开它合还因由其些然前外天政四日那社义事平形相全表间样与关各重新线内数正心反你明看原又么利比或但质气第向道命此变条只没结解问意建月公无系军很情者最立代想已通并提直题党程展五果料象员革位入常文总次品式活设及管特件长求老头基资边流路级少图山统接知较将组见计别她手角期根论运农指几九区强放决西被干做必战先回则任取据处府研";

    @Override
    public String next() {
        // Any setting draws text from the pool; with none (or only PARAGRAPH) it is a quote.
        if (type != null && type != Type.PARAGRAPH || length != null || max != null || min != null || pool != null) {
            // An empty pool falls back to COMMON, so draw always has at least one character to
            // index.
            return text(pool == null || pool.isEmpty() ? COMMON : pool);
        }
        // pic chooses one of three quote sources: 1 gives Hamlet, 2 gives King Richard III, and 3
        // keeps the As You Like It quote fetched first.
        int pic = Constant.nextInt(1, 3);
        String line = CN_FAKER.shakespeare().asYouLikeItQuote();
        if (pic == 1) {
            line = CN_FAKER.shakespeare().hamletQuote();
        } else if (pic == 2) {
            line = CN_FAKER.shakespeare().kingRichardIIIQuote();
        }
        return line;
    }

    /**
     * A positive length fixes the count, else it is drawn from min and max: characters of a word
     * (2 to 4 by default) or title (3 to 7), characters of a sentence (12 to 18) closed by "。",
     * or sentences of a paragraph (3 to 7).
     */
    private String text(final String chars) {
        Type kind = type == null ? Type.PARAGRAPH : type;
        // WORD uses the two-argument range form; SENTENCE passes 12 and 18, and TITLE and
        // PARAGRAPH pass 3 and 7.
        var r = kind == Type.WORD ? range(max, min) : kind == Type.SENTENCE ? range(max, min, 12, 18) : range(max, min, 3, 7);
        // A zero or negative length is ignored. For example, SENTENCE with length 5 yields five
        // pool characters plus "。", six characters in all.
        int size = length != null && length > 0 ? length : Constant.nextInt(r[0], r[1]);
        if (kind != Type.PARAGRAPH) {
            return draw(chars, size) + (kind == Type.SENTENCE ? "。" : "");
        }
        var paragraph = new StringBuilder();
        // Each sentence of a paragraph always has 12 to 18 characters; min, max and length here
        // only set how many sentences there are.
        for (int i = 0; i < size; i++) {
            paragraph.append(draw(chars, Constant.nextInt(12, 18))).append("。");
        }
        return paragraph.toString();
    }

    /**
     * Characters are picked independently with replacement, so repeats are possible, and a size of
     * 0 returns an empty string.
     */
    private static String draw(final String chars, final int size) {
        var res = new StringBuilder();
        for (int i = 0; i < size; i++) {
            res.append(chars.charAt(Constant.nextInt(0, chars.length() - 1)));
        }
        return res.toString();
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
