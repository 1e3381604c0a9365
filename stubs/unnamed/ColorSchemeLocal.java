// Stands in for Compose material3's LocalColorScheme.
package unnamed;

public final class ColorSchemeLocal {
    private ColorSchemeLocal() {
    }

    /**
     * The default is the dark scheme here, while material3 defaults to lightColorScheme().
     */
    public static final CompositionLocalKey local = new CompositionLocalKey(AppColorScheme::dark);
}
