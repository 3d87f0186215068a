/*
 * Generates random BigDecimal values under a number rule built by fromProto or the setters. next
 * takes one of two paths. With a positive multipleOf it returns an integer multiple within min and
 * max and ignores the digit settings. Otherwise it picks an integer part bounded by digit counts
 * and min/max, optionally appends a fraction of a chosen digit count, and parses the joined text.
 * Each call draws fresh random values through Constant, and the rule keeps no state besides its
 * settings.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.helper.SizeHelper;
import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

import java.math.BigDecimal;

public class NumberRule implements Rule<NumberRule>, Pulsar<BigDecimal>, Constant, SizeHelper {
    public final static String NAME = "number";
    /**
     * min value
     */
    protected Long min;
    /**
     * max value
     */
    protected Long max;

    /**
     * min digits for fraction
     */
    protected Integer minDigitsFraction;
    /**
     * max digits for fraction
     */
    protected Integer maxDigitsFraction;

    /**
     * min digits for integer
     */
    protected Integer minDigitsInteger;
    /**
     * max digits for integer
     */
    protected Integer maxDigitsInteger;

    /**
     * generated values are multiples of this value
     */
    protected Integer multipleOf;

    /**
     * Copies only non-null proto fields. multipleOf is not set here, so a rule built this way
     * takes the digit path in next unless setMultipleOf is called later.
     */
    public static NumberRule fromProto(hope.common.proto.mock.NumberRule numberRule) {
        var rule = new NumberRule();
        UnPackBuilder.reAssign(numberRule::getMax, rule::setMax);
        UnPackBuilder.reAssign(numberRule::getMin, rule::setMin);
        UnPackBuilder.reAssign(numberRule::getMaxInteger, rule::setMaxDigitsInteger);
        UnPackBuilder.reAssign(numberRule::getMinInteger, rule::setMinDigitsInteger);
        UnPackBuilder.reAssign(numberRule::getMaxFraction, rule::setMaxDigitsFraction);
        UnPackBuilder.reAssign(numberRule::getMinFraction, rule::setMinDigitsFraction);
        return rule;
    }

    @Override
    public BigDecimal next() {
        // A positive multipleOf takes precedence over all digit settings; zero or negative values
        // fall through to the digit path.
        if (multipleOf != null && multipleOf > 0) {
            // Caps the random factor so that multipleOf * size stays within int; multipleOf 10
            // gives at most 214748363.
            var maxRandom = Integer.MAX_VALUE / multipleOf - 1;
            if (max != null && max > 0) {
                // Only a positive max narrows the factor, by floor division: max 95 with
                // multipleOf 10 caps the factor at 9, which is 90.
                var size = (int) (max / multipleOf);
                if (size < maxRandom) {
                    maxRandom = size;
                }
            }

            // Without min the range is symmetric around zero. With min, the division rounds up, so
            // min 25 and multipleOf 10 give k from 3 (30), and min -25 gives k from -2 (-20).
            var minRandom = -maxRandom;
            if (min != null) {
                minRandom = (int) -Math.floorDiv(-min, multipleOf);
            }
            int size = Constant.nextInt(minRandom, maxRandom);
            return new BigDecimal(multipleOf * size);
        }

        // Integer digits are in play when either digit bound is set; the same holds for fraction
        // digits.
        var withFraction = minDigitsFraction != null || maxDigitsFraction != null;
        var withInteger = minDigitsInteger != null || maxDigitsInteger != null;
        var stringBuilder = new StringBuilder();
        long upper;
        long lower;
        if (withInteger) {
            var range = range(maxDigitsInteger, minDigitsInteger);
            int digitIntegerSize = Constant.nextInt(range[0], range[1]);
            // A chosen size of 3 gives digitBound 999 and a starting range of -999..999. Size 0
            // gives 0..0, because the exponent is clamped at zero.
            var digitBound = (int) Math.pow(10, Math.max(0, digitIntegerSize)) - 1;
            upper = digitBound;
            lower = -digitBound;
            if (max != null || min != null) {
                if (max != null && min != null) {
                    if (max > upper) {
                        // Both bounds lie above the digit range, so the explicit range replaces
                        // it: bound 999, min 5000 and max 9000 give 5000..9000.
                        if (min >= upper) {
                            upper = max;
                            lower = min;
                        } else if (min < upper && min >= lower) {
                            lower = min;
                        }
                    } else {
                        // Max lies inside the range, so it becomes upper and min raises lower only
                        // when not below it: bound 999, min -5000 and max 50 give -999..50. A max
                        // at or below lower uses both explicit bounds.
                        if (max > lower) {
                            if (min >= lower) {
                                lower = min;
                            }
                            upper = max;
                        } else {
                            upper = max;
                            lower = min;
                        }
                    }
                } else if (max != null) {
                    // A max inside the range lowers upper, and a max below it gives a 200-wide
                    // window ending at max: bound 99 and max -500 give -700..-500. A max at or
                    // above upper changes nothing.
                    if (max < upper && max > lower) {
                        upper = max;
                    } else if (max < lower) {
                        upper = max;
                        lower = upper - 200;
                    }
                } else {
                    // Mirrors the max-only case: bound 99 and min 500 give 500..700.
                    if (min > lower && min < upper) {
                        lower = min;
                    } else if (min > upper) {
                        lower = min;
                        upper = lower + 200;
                    }
                }
            }
        } else {
            // Without digit bounds, min and max are used directly, with fixed defaults for
            // whichever is null.
            lower = min == null ? -1024912 : min;
            upper = max == null ? 10234561 : max;
        }
        // The integer part is written as text so that a fraction can be appended before parsing.
        stringBuilder.append(Constant.nextLong(lower, upper));

        if (withFraction) {
            Integer[] range = range(maxDigitsFraction, minDigitsFraction);
            //[1, 1] --> 1..9
            int fractionMin = (int) Math.pow(10, Math.max(0, range[0] - 1));
            // A fraction range of [2, 3] gives 10..999, so two or three digits; a minimum of 0
            // digits acts like 1.
            int fractionMax = ((int) Math.pow(10, range[1])) - 1;
            var fraction = Constant.nextInt(fractionMin, fractionMax);
            // The fraction follows the integer's sign in the text, so -42 and 57 read as -42.57.
            stringBuilder.append(".").append(fraction);
        }

        return new BigDecimal(stringBuilder.toString());
    }

    public Long getMin() {
        return min;
    }

    public NumberRule setMin(Long min) {
        this.min = min;
        return this;
    }

    public Long getMax() {
        return max;
    }

    public NumberRule setMax(Long max) {
        this.max = max;
        return this;
    }

    public Integer getMinDigitsFraction() {
        return minDigitsFraction;
    }

    public NumberRule setMinDigitsFraction(Integer minDigitsFraction) {
        this.minDigitsFraction = minDigitsFraction;
        return this;
    }

    public Integer getMaxDigitsFraction() {
        return maxDigitsFraction;
    }

    public NumberRule setMaxDigitsFraction(Integer maxDigitsFraction) {
        this.maxDigitsFraction = maxDigitsFraction;
        return this;
    }

    public Integer getMinDigitsInteger() {
        return minDigitsInteger;
    }

    public NumberRule setMinDigitsInteger(Integer minDigitsInteger) {
        this.minDigitsInteger = minDigitsInteger;
        return this;
    }

    public Integer getMaxDigitsInteger() {
        return maxDigitsInteger;
    }

    public NumberRule setMaxDigitsInteger(Integer maxDigitsInteger) {
        this.maxDigitsInteger = maxDigitsInteger;
        return this;
    }

    public Integer getMultipleOf() {
        return multipleOf;
    }

    public NumberRule setMultipleOf(Integer multipleOf) {
        this.multipleOf = multipleOf;
        return this;
    }

    @Override
    public String name() {
        return NAME;
    }
}
