// Stands in for Compose material3's LocalTypography.
package unnamed;

public final class AppTypographyKt {
    private AppTypographyKt() {
    }

    public static final CompositionLocalKey LocalAppTypography = new CompositionLocalKey(AppTypography::standard);
}
