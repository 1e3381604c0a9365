/*
 * Supplies a scroll state's current value for variant 0, or its maximum for any other variant, as
 * a Float read on each invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MeasureSizeSupplier implements Function0 {
    public final int variant;
    public final ScrollState scroller;

    public MeasureSizeSupplier(ScrollState scroller, int variant) {
        this.variant = variant;
        this.scroller = scroller;
    }

    @Override
    public final Object invoke() {
        int anchor;
        int variant = this.variant;
        ScrollState scroller = this.scroller;
        switch (variant) {
            case 0:
                anchor = scroller.value.getIntValue();
                break;
            default:
                anchor = scroller.maxValue.getIntValue();
                break;
        }
        // The int is widened, so a value of 120 yields 120.0f.
        return Float.valueOf(anchor);
    }
}
