/*
 * Derives a two-element length range, index 0 the lower and index 1 the upper bound, from optional
 * max and min values, falling back to supplied defaults when both are null; the two-argument form
 * uses defaults 2 and 4.
 */
package hope.common.mock.helper;

/**
 * 长度辅助处理
 */
public interface SizeHelper {

    /**
     * 获得长度范围
     *
     * @param max 最大 nullable
     * @param min 最小 nullable
     * @return 长度范围数组 0->小的；1->大的
     */
    default Integer[] range(final Integer max, Integer min, int minDef, int maxDef) {
        int lower = minDef, upper = maxDef;
        if (min != null) {
            lower = min;
            if (max != null) {
                upper = max;
            } else {
                // Only min given: upper is min plus 3, e.g. min 5 gives [5, 8].
                upper = lower + 3;
            }
        } else {
            if (max != null) {
                upper = max;
                // Only max given: lower is max minus 3 but at least 1, e.g. max 10 gives [7, 10]
                // and max 2 gives [1, 2].
                lower = Math.max(1, max - 3);
            }
        }
        return new Integer[]{lower, upper};
    }

    default Integer[] range(final Integer max, Integer min) {
        return this.range(max, min, 2, 4);
    }

}
