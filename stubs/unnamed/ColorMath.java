// Stands in for Compose ui-graphics' Color (packed as Compose does: sRGB ARGB in the upper 32 bits).
package unnamed;

public final class ColorMath {
    private ColorMath() {
    }

    /** Color.Unspecified. */
    public static final long UNSPECIFIED = 16L;

    public static long color(long argb) {
        return (argb & 0xffffffffL) << 32;
    }

    /** The same colour with alpha in 0..1. */
    public static long withAlpha(float alpha, long color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return color(((long) a << 24) | (toArgb(color) & 0xffffffL));
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
