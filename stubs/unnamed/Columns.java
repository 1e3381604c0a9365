// Stands in for Compose foundation-layout's ColumnKt.columnMeasurePolicy.
package unnamed;

public final class Columns {
    private Columns() {
    }

    public static ColumnMeasurePolicy columnMeasurePolicy(VerticalArrangement arrangement, HorizontalAlignment alignment,
            UiComposer composer, int changed) {
        // A new policy is built on each call, while Compose remembers one.
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
