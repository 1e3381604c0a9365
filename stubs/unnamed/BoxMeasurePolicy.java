// Stands in for Compose foundation-layout's BoxMeasurePolicy.
package unnamed;

/**
 * Only keeps its arguments; Compose's policy also measures and places the children.
 */
public final class BoxMeasurePolicy implements MeasurePolicy {
    public final BoxAlignment alignment;
    public final boolean propagateMinConstraints;

    BoxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
