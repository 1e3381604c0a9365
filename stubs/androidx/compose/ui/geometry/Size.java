// Stands in for Compose ui-geometry's Size value class (two floats packed in a long).
package androidx.compose.ui.geometry;

public final class Size {
    private Size() {
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static String toString(long packed) {
        if (packed == 0x7FC00000_7FC00000L) {
            return "Size.Unspecified";
        }
        // Prints each float in full, while Compose rounds each one to one decimal place.
        return "Size(" + Float.intBitsToFloat((int) (packed >>> 32)) + ", " + Float.intBitsToFloat((int) packed) + ")";
    }
}
