/*
 * Generates random strings under a string rule. next picks one source in a fixed order: a random
 * entry from candidates, the customized pool, the NUMBER or SYMBOL character pools, random
 * alphanumerics when length, min or max is set, and finally a name from Constant. Case changes
 * from the pool enum apply afterwards to every source except candidates, which return early. The
 * size comes from length when it is positive, and otherwise is drawn from the min/max range.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.helper.SizeHelper;
import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;

public class StringRule implements Rule<StringRule>, Pulsar<String>, Constant, SizeHelper {
    public final static String NAME = "string";

    public enum Pool {
        ORIGINAL, LOWER, UPPER, NUMBER, SYMBOL, CAPITALIZE
    }

    /**
     * Character pools that customize draws from for the SYMBOL and NUMBER pool settings.
     */
    static char[] SYMBOLS = {'!', '\"', ',', ';', '?', '#', '%', '$', '￥', '&', '?', '(', ')', '*', '+', '-', '@', '<', '>', '《', '》', '`', '~'};
    static char[] NUMBERS = {'1', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * Fixed length, used only when positive; otherwise min and max give a random size.
     */
    protected Integer length;
    protected String customizedPool;
    protected Pool pool;
    protected Integer min;
    protected Integer max;
    /**
     * When non-empty, next returns one of these unchanged and ignores every other setting.
     */
    protected List<String> candidates;

    /**
     * Pool is matched by constant name and dropped if the name has no local counterpart.
     * Candidates are copied into a new ArrayList only when non-empty, so an empty proto list
     * leaves them null.
     */
    public static StringRule fromProto(hope.common.proto.mock.StringRule stringRule) {
        var rule = new StringRule();
        UnPackBuilder.reAssign(stringRule::getLength, rule::setLength);
        if (stringRule.getPool() != null) {
            try {
                rule.setPool(Pool.valueOf(stringRule.getPool().name()));
            } catch (Throwable ignored) {
            }
        }
        UnPackBuilder.reAssign(stringRule::getCustomizedPool, rule::setCustomizedPool);
        UnPackBuilder.reAssign(stringRule::getMin, rule::setMin);
        UnPackBuilder.reAssign(stringRule::getMax, rule::setMax);
        UnPackBuilder.reAssign(stringRule::getCandidates, a -> {
            if (a != null && !a.isEmpty()) {
                rule.setCandidates(new ArrayList<>(a));
            }
        });
        return rule;
    }

    /**
     * Appends size characters, each picked at random from data, so characters may repeat: length 4
     * with pool "ab" may give "abba".
     */
    private String customize(final char[] data) {
        int len = data.length - 1;
        int size;
        if (length != null && length > 0) {
            size = length;
        } else {
            var range = range(max, min);
            size = Constant.nextInt(range[0], range[1]);
        }

        var stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(data[Constant.nextInt(0, len)]);
        }
        return stringBuilder.toString();
    }

    /**
     * Uses the same sizing as customize, but the letters and digits come from commons-lang
     * RandomStringUtils.
     */
    private String randomString() {
        int size;
        if (length != null && length > 0) {
            size = length;
        } else {
            var range = range(max, min);
            size = Constant.nextInt(range[0], range[1]);
        }
        return RandomStringUtils.randomAlphanumeric(size);
    }

    @Override
    public String next() {

        if (candidates != null && !candidates.isEmpty()) {
            return candidates.get(Constant.nextInt(0, candidates.size() - 1));
        }

        // A non-blank customized pool beats the NUMBER and SYMBOL pool choices; a blank one is
        // ignored.
        boolean hasCustomize = customizedPool != null && !customizedPool.isBlank();
        String res = null;
        if (hasCustomize) {
            res = customize(customizedPool.toCharArray());
        } else if (Pool.NUMBER.equals(pool)) {
            res = customize(NUMBERS);
        } else if (Pool.SYMBOL.equals(pool)) {
            res = customize(SYMBOLS);
        }

        if (res == null) {
            // With a length, min or max the text honours them; with none it is a dragon name.
            res = length != null || min != null || max != null ? randomString() : Constant.gameOfThrones().dragon();
        }

        // Case changes run on whatever text was produced above; ORIGINAL, NUMBER and SYMBOL leave
        // it unchanged.
        if (pool != null) {
            switch (pool) {
                case LOWER -> res = res.toLowerCase();
                case UPPER -> res = res.toUpperCase();
                case CAPITALIZE -> {
                    // A zero size gives an empty result, which stays empty.
                    res = res.isEmpty() ? res : Character.toUpperCase(res.charAt(0)) + res.substring(1);
                }
            }
        }
        return res;
    }


    public Integer getLength() {
        return length;
    }

    public StringRule setLength(Integer length) {
        this.length = length;
        return this;
    }

    public String getCustomizedPool() {
        return customizedPool;
    }

    public StringRule setCustomizedPool(String customizedPool) {
        this.customizedPool = customizedPool;
        return this;
    }

    public Pool getPool() {
        return pool;
    }

    public StringRule setPool(Pool pool) {
        this.pool = pool;
        return this;
    }

    public Integer getMin() {
        return min;
    }

    public StringRule setMin(Integer min) {
        this.min = min;
        return this;
    }

    public Integer getMax() {
        return max;
    }

    public StringRule setMax(Integer max) {
        this.max = max;
        return this;
    }

    @Override
    public String name() {
        return NAME;
    }

    public List<String> getCandidates() {
        return candidates;
    }

    public StringRule setCandidates(List<String> candidates) {
        this.candidates = candidates;
        return this;
    }
}
