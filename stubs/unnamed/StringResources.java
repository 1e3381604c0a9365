// Stands in for Compose ui's stringResource (StringResources_androidKt), read from the real R.
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class StringResources {
    private StringResources() {
    }

    public static String stringResource(int id, UiComposer composer) {
        // Reads only LocalContext; Compose also reads LocalConfiguration.
        return context(composer).getString(id);
    }

    public static String formattedStringResource(int id, Object[] args, UiComposer composer) {
        return context(composer).getString(id, args);
    }

    private static Context context(UiComposer composer) {
        return (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
    }
}
