// Stands in for Compose ui's AndroidCompositionLocals (LocalConfiguration, LocalContext).
package androidx.compose.ui.platform;

import unnamed.CompositionLocalKey;

public final class AndroidCompositionLocals_androidKt {
    private AndroidCompositionLocals_androidKt() {
    }

    /** android.content.res.Configuration of the host Activity. */
    public static final CompositionLocalKey LocalConfiguration = new CompositionLocalKey(null);
    /** android.content.Context of the host Activity. */
    public static final CompositionLocalKey LocalContext = new CompositionLocalKey(null);
}
