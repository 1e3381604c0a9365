// Stands in for Compose ui-unit's Dp equality (Dp.equals-impl0).
package unnamed;

public final class Dp {
    private Dp() {
    }

    public static boolean areEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
