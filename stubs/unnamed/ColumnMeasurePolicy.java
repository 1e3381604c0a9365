// Stands in for Compose foundation-layout's ColumnMeasurePolicy.
package unnamed;

/**
 * Only keeps its arguments; Compose's policy also measures and places the children.
 */
public final class ColumnMeasurePolicy implements MeasurePolicy {
    public final VerticalArrangement arrangement;
    public final HorizontalAlignment alignment;

    ColumnMeasurePolicy(VerticalArrangement arrangement, HorizontalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
