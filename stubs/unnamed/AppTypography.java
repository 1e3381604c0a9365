// Stands in for Compose material3's Typography (the styles the screens read).
package unnamed;

public final class AppTypography {
    public final TextStyle titleLarge;
    public final TextStyle titleMedium;
    public final TextStyle headlineSmall;
    public final TextStyle bodyMedium;
    public final TextStyle bodySmall;

    public AppTypography(TextStyle titleLarge, TextStyle titleMedium, TextStyle headlineSmall, TextStyle bodyMedium, TextStyle bodySmall) {
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.headlineSmall = headlineSmall;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
    }

    static AppTypography standard() {
        return new AppTypography(style(22, FontWeight.Normal), style(16, FontWeight.Medium), style(24, FontWeight.Normal),
                style(14, FontWeight.Normal), style(12, FontWeight.Normal));
    }

    private static TextStyle style(int sp, FontWeight weight) {
        // Sets only colour, size and weight, while Material3's styles also set line height and
        // letter spacing.
        return new TextStyle(ColorMath.UNSPECIFIED, TextUnits.sp(sp), weight);
    }
}
