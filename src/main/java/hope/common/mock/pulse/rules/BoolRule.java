/*
 * Describes a boolean rule whose generated values are random booleans from the shared FAKER.
 * fromProto copies min, max and current from the protobuf message, one UnPackBuilder.reAssign call
 * per field, each pairing a proto getter with the matching fluent setter.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

/**
 * 示例:
 * <code>
 * {
 * "min": 1, // 可选参数
 * "max": 2, // 可选参数
 * "current": true, // 可选参数
 * }
 * </code>
 */
public class BoolRule implements Rule<BoolRule>, Pulsar<Boolean>, Constant {
    public static final String NAME = "bool";
    protected Integer min;
    protected Integer max;
    protected Boolean current;

    /**
     * Builds a fresh rule from the protobuf message; each reAssign hands UnPackBuilder a proto
     * getter and the setter of the same field.
     */
    public static BoolRule fromProto(final hope.common.proto.mock.BoolRule boolRule) {
        BoolRule rule = new BoolRule();
        UnPackBuilder.reAssign(boolRule::getMin, rule::setMin);
        UnPackBuilder.reAssign(boolRule::getMax, rule::setMax);
        UnPackBuilder.reAssign(boolRule::getCurrent, rule::setCurrent);
        return rule;
    }

    public Integer getMin() {
        return min;
    }

    public BoolRule setMin(Integer min) {
        this.min = min;
        return this;
    }

    public Integer getMax() {
        return max;
    }

    public BoolRule setMax(Integer max) {
        this.max = max;
        return this;
    }

    public Boolean getCurrent() {
        return current;
    }

    public BoolRule setCurrent(Boolean current) {
        this.current = current;
        return this;
    }


    @Override
    public String name() {
        return NAME;
    }

    @Override
    public Boolean next() {
        // Every call draws a new boolean from FAKER's random source; nothing about earlier results
        // is kept in the rule.
        return FAKER.random().nextBoolean();
    }


}
