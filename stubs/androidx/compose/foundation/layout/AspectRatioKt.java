// Stands in for Compose foundation-layout's AspectRatioKt (aspectRatio).
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

public final class AspectRatioKt {
    private AspectRatioKt() {
    }

    /** aspectRatio(ratio). */
    public static UiModifier aspectRatio(UiModifier modifier, float ratio) {
        // Drops Compose's matchHeightConstraintsFirst option.
        return modifier.then(new AspectRatioElement(ratio));
    }
}
