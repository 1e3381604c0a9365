// Stands in for Compose foundation-layout's ColumnScope (ColumnScopeInstance): a Column content's receiver.
package unnamed;

public final class ColumnScope {
    public static final ColumnScope INSTANCE = new ColumnScope();

    private ColumnScope() {
    }
}
