// Stands in for an unidentified restartable Compose material3 composable: shows a source's text in a
// style with three colours inside padding. ComposeBridgeLambda is its restart lambda.
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;

public final class bm {
    private bm() {
    }

    public static void c(zo source, TextStyle style, long primary, long secondary, long tertiary, PaddingValues options,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-6100);
        Texts.text(source.text, PaddingKt.padding(EmptyModifier.INSTANCE, options), primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer,
                0, 0, 0xFFFA);
        RestartScope scope = composer.endRestartGroup();
        scope.updateScope = new ComposeBridgeLambda(source, style, primary, secondary, tertiary, options, changed);
    }
}
