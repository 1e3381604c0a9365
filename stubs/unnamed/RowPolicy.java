// Stands in for Compose foundation-layout's RowMeasurePolicy.
package unnamed;

/**
 * Only holds arrangement and alignment; measures nothing, unlike Compose's RowMeasurePolicy.
 */
public final class RowPolicy implements MeasurePolicy {
    public final HorizontalArrangement arrangement;
    public final VerticalAlignment alignment;

    RowPolicy(HorizontalArrangement arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
