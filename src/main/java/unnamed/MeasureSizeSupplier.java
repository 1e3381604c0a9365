package unnamed;

public final class MeasureSizeSupplier implements Function0 {
    public final int $variant;
    public final Scroller $scroller;

    public MeasureSizeSupplier(Scroller scroller, int i) {
        this.$variant = i;
        this.$scroller = scroller;
    }

    /**
     * Variant 0 reads the start anchor and every other variant reads the end anchor. The int is
     * returned boxed as a Float.
     */
    @Override
    public final Object invoke() {
        int anchor;
        int variant = this.$variant;
        Scroller scroller = this.$scroller;
        switch (variant) {
            case 0:
                anchor = scroller.anchors.start.getIntValue();
                break;
            default:
                anchor = scroller.anchors.end.getIntValue();
                break;
        }
        return Float.valueOf(anchor);
    }
}
