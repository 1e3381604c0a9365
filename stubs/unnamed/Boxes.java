// Stands in for Compose foundation-layout's BoxKt (rememberBoxMeasurePolicy, the empty Box).
package unnamed;

public final class Boxes {
    private Boxes() {
    }

    public static MeasurePolicy boxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** A Box without content: only its modifier shows (a colour bar, a dot, a gradient). */
    public static void box(UiModifier modifier, UiComposer composer, int changed) {
        // The shape-only Box here gets a top-start BoxMeasurePolicy, while Compose's empty Box
        // uses EmptyBoxMeasurePolicy.
        composer.emitLeaf("layout", modifier).policy = new BoxMeasurePolicy(Alignments.topStart, false);
    }
}
