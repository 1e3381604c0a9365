// Stands in for Compose foundation's ScrollKt (rememberScrollState, verticalScroll).
package unnamed;

import androidx.compose.foundation.ScrollingLayoutElement;

public final class ScrollModifiers {
    private ScrollModifiers() {
    }

    public static ScrollState rememberScrollState(UiComposer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerCompanion.Empty) {
            remembered = new ScrollState(0);
            composer.updateRememberedValue(remembered);
        }
        return (ScrollState) remembered;
    }

    public static UiModifier verticalScroll(UiModifier modifier, ScrollState state, boolean enabled) {
        // enabled is ignored; in Compose, false stops scrolling by gesture.
        return modifier.then(new ScrollingLayoutElement(state, true));
    }
}
