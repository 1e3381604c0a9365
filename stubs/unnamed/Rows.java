// Stands in for Compose foundation-layout's RowKt.rowMeasurePolicy.
package unnamed;

public final class Rows {
    private Rows() {
    }

    public static RowPolicy rowPolicy(HorizontalArrangement arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        // A new policy is made on each call; Compose remembers it, keyed on both arguments.
        return new RowPolicy(arrangement, alignment);
    }
}
