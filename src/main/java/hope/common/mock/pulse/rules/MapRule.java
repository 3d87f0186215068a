/*
 * Pairs a key rule with a value rule for a map-shaped rule. Both start as the inherited EMPTY rule
 * rather than null, and the setters return this for chaining.
 */
package hope.common.mock.pulse.rules;

import hope.common.service.rule.Rule;

/**
 * 示例:
 * <code>
 * {
 * "key" {}, // 必须参数
 * "value":{} // 必须参数
 * }
 * </code>
 */

public class MapRule implements Rule<MapRule> {
    protected static final String NAME = "map";
    protected Rule keyRule = EMPTY;
    protected Rule valueRule = EMPTY;

    @Override
    public String name() {
        return NAME;
    }

    public Rule getKeyRule() {
        return keyRule;
    }

    /**
     * The setter replaces the EMPTY default as given; it does not check for null.
     */
    public MapRule setKeyRule(Rule keyRule) {
        this.keyRule = keyRule;
        return this;
    }

    public Rule getValueRule() {
        return valueRule;
    }

    public MapRule setValueRule(Rule valueRule) {
        this.valueRule = valueRule;
        return this;
    }

}
