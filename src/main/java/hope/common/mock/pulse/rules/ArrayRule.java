/*
 * Holds the size bounds and the element rule for an array-shaped rule. fromMap fills the optional
 * "min" and "max" entries of a map through UnPackBuilder.unPack. The element rule is set only
 * through setItem. Every setter returns this, so calls can be chained.
 */
package hope.common.mock.pulse.rules;

import hope.common.service.rule.Rule;

import java.util.Map;

/**
 * 示例:
 * <code>
 * {
 * "min": 1, // 可选参数
 * "max": 2, // 可选参数
 * "item": {} // 必须参数
 * }
 * </code>
 */
public class ArrayRule implements Rule<ArrayRule> {
    protected static final String NAME = "array";
    // 最大容量
    protected Integer max;
    // 最小容量
    protected Integer min;
    // 子规则
    protected transient Rule item;


    /**
     * Only "min" and "max" are read here; the "item" sub-rule is not taken from the map and stays
     * null until setItem is called.
     */
    public static ArrayRule fromMap(final Map json) {
        ArrayRule rule = new ArrayRule();
        UnPackBuilder.unPack(json, "min", (UnPack<Integer>) payload -> rule.setMin(payload));
        UnPackBuilder.unPack(json, "max", (UnPack<Integer>) payload -> rule.setMax(payload));
        return rule;
    }

    @Override
    public String name() {
        return NAME;
    }

    public Integer getMax() {
        return max;
    }

    public ArrayRule setMax(Integer max) {
        this.max = max;
        return this;
    }

    public Integer getMin() {
        return min;
    }

    public ArrayRule setMin(Integer min) {
        this.min = min;
        return this;
    }

    public Rule getItem() {
        return item;
    }

    public ArrayRule setItem(Rule item) {
        this.item = item;
        return this;
    }


}
