// Stands in for Compose material3's ColorScheme (the fields the screens read), dark by default.
package unnamed;

public final class AppColorScheme {
    public final long primary;
    public final long onSurface;
    public final long surfaceVariant;
    public final long onSurfaceVariant;
    public final long background;

    /**
     * Holds five colours, where Compose's ColorScheme holds many more roles, such as secondary and
     * error.
     */
    public AppColorScheme(long primary, long onSurface, long surfaceVariant, long onSurfaceVariant, long background) {
        this.primary = primary;
        this.onSurface = onSurface;
        this.surfaceVariant = surfaceVariant;
        this.onSurfaceVariant = onSurfaceVariant;
        this.background = background;
    }

    static AppColorScheme dark() {
        return new AppColorScheme(ColorMath.color(0xFF5B8DEFL), ColorMath.color(0xFFE6E8EEL), ColorMath.color(0xFF2A2F3AL),
                ColorMath.color(0xFFA8AEBBL), ColorMath.color(0xFF0B0D12L));
    }
}
