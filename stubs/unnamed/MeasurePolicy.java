// Stands in for Compose ui's MeasurePolicy. The host reads the policy's class (box, row, column,
// lazy list) to pick an Android layout; those policies don't measure. A policy used by the layout
// stand-in (LayoutNode, LookaheadDelegate) implements measure and the intrinsics it is asked for.
package unnamed;

import java.util.List;

public interface MeasurePolicy {
    default MeasureResult measure(MeasureScope scope, List<Measurable> measurables, long constraints) {
        throw notMeasuring();
    }

    /**
     * These intrinsic defaults throw, whereas Compose's MeasurePolicy defaults work out intrinsic
     * sizes by running measure.
     */
    default int minIntrinsicWidth(MeasureScope scope, List<Measurable> measurables, int height) {
        throw notMeasuring();
    }

    default int maxIntrinsicWidth(MeasureScope scope, List<Measurable> measurables, int height) {
        throw notMeasuring();
    }

    default int minIntrinsicHeight(MeasureScope scope, List<Measurable> measurables, int width) {
        throw notMeasuring();
    }

    default int maxIntrinsicHeight(MeasureScope scope, List<Measurable> measurables, int width) {
        throw notMeasuring();
    }

    private UnsupportedOperationException notMeasuring() {
        return new UnsupportedOperationException(getClass().getSimpleName() + " does not measure in the stand-in");
    }
}
