/*
 * Exposes the app palette as a composition local key whose lambda builds the dark-theme AppColors
 * from two colour literals.
 */
package unnamed;

public final class AppColorsKt {
    private AppColorsKt() {
    }

    /** The app palette of the dark theme: grey secondary text, near-white content. */
    public static final CompositionLocalKey LocalAppColors = new CompositionLocalKey(
            () -> new AppColors(ColorMath.color(0xFF9AA0AEL), ColorMath.color(0xFFE6E8EEL)));
}
