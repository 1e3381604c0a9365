/*
 * Holds the app's two packed colours, muted text and content colour, fixed at construction and
 * read by composables through the app palette local.
 */
package unnamed;

/** The app's own colours beside the Material scheme (packed Compose colours, see ColorMath). */
public final class AppColors {
    public final long mutedText;
    public final long contentColor;

    public AppColors(long mutedText, long contentColor) {
        this.mutedText = mutedText;
        this.contentColor = contentColor;
    }
}
