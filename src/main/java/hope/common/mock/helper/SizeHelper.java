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
        // Defaults apply only when both bounds are null, giving [minDef, maxDef], e.g. [2, 4] from
        // the two-argument form.
        int _min = minDef, _max = maxDef;
        if (min != null) {
            _min = min;
            if (max != null) {
                _max = max;
            } else {
                // Only min given: the range spans three more, e.g. min 5 gives [5, 8].
                _max = _min + 3;
            }
        } else {
            if (max != null) {
                _max = max;
                // Only max given: the floor is max minus 3 but never below 1, e.g. max 2 gives [1,
                // 2].
                _min = Math.max(1, max - 3);
            }
        }
        return new Integer[]{_min, _max};
    }

    default Integer[] range(final Integer max, Integer min) {
        return this.range(max, min, 2, 4);
    }

}
