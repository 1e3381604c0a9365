/*
 * Exposes SCALE, a composition-local key whose factory builds the default TypeScale with a 14 sp,
 * normal-weight link style.
 */
package unnamed;

public final class TypeLocals {
    private TypeLocals() {
    }

    /** Links are drawn in the app's primary colour (colors.xml primary). */
    public static final CompositionLocalKey SCALE = new CompositionLocalKey(
            () -> new TypeScale(new TextStyle(ColorMath.color(0xFF5B8DEFL), TextUnits.sp(14), FontWeight.Normal)));
}
