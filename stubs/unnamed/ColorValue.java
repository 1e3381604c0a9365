// Stands in for Compose ui-graphics' Color as a boxed value (gradient stops) and its named colours.
package unnamed;

public final class ColorValue {
    public static final long White = ColorMath.color(0xFFFFFFFFL);
    public static final long Transparent = ColorMath.color(0L);
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
