// Stands in for Compose foundation's ClickableKt (clickable).
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;
import unnamed.UiModifier;

public final class ClickableKt {
    private ClickableKt() {
    }

    /** clickable(onClick) with enabled, label and role left at their defaults. */
    public static UiModifier clickable(UiModifier modifier, Object interactionSource, Function0 onClick, int defaults) {
        // Ignores interactionSource, which Compose's clickable passes on.
        return modifier.then(new ClickableElement(onClick));
    }
}
