/*
 * Draws the app's filled and outlined buttons on top of Buttons.button, filling each argument that
 * is not given from the defaults mask and from the colour scheme read from ColorSchemeLocal.
 * PrimaryButton only forwards to FilledButton. Each composable opens a restart group. On closing
 * it, the composable stores a ComposeLambda holding its raw arguments and mask, so a recomposition
 * replays it and resolves the same defaults again.
 */
package unnamed;

import androidx.compose.foundation.BorderModifierNodeElement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The app's buttons. Defaults masks: bit 1 modifier, 2 enabled, 3 interactionSource, 4 shape,
 * 5 style, 6 contentPadding; a set bit means the argument is not given.
 */
public final class ButtonsKt {
    private ButtonsKt() {
    }

    /** The filled button as the screens call it (one more, unused, slot than FilledButton). */
    public static void PrimaryButton(Function0 onClick, UiModifier modifier, boolean enabled, MutableInteractionSource interactionSource,
            ShapeType shape, ButtonColors colors, PaddingValues contentPadding, Object elevation, Function3 content, UiComposer composer,
            int changed, int defaults) {
        FilledButton(onClick, modifier, enabled, interactionSource, shape, colors, contentPadding, content, composer, changed, defaults);
    }

    /** The filled button: primary container; ComposeLambda variant 0 replays it. */
    public static void FilledButton(Function0 onClick, UiModifier modifier, boolean enabled, MutableInteractionSource interactionSource,
            ShapeType shape, ButtonColors colors, PaddingValues contentPadding, Function3 content, UiComposer composer, int changed,
            int defaults) {
        // Opens the restart group under a fixed key; endRestartGroup below must close it on every
        // path.
        composer.startRestartGroup(-1467930112);
        AppColorScheme scheme = (AppColorScheme) composer.consume(ColorSchemeLocal.local);
        // Bit 32 marks colors as not given, which gives a primary container with white content.
        ButtonColors style = (defaults & 32) != 0 ? Buttons.buttonColors(scheme.primary, ColorValue.White, composer) : colors;
        // A missing enabled (bit 4) makes the expression true, so buttons are enabled by default;
        // a missing shape becomes rounded(12f).
        Buttons.button(onClick, (defaults & 2) != 0 ? EmptyModifier.INSTANCE : modifier, (defaults & 4) != 0 || enabled,
                (defaults & 16) != 0 ? ShapeFactory.rounded(12f) : shape, style, null, null, contentPadding, content, composer, 0, 0);
        // endRestartGroup returns null when nothing in the group can trigger a restart, and then
        // no replay is stored.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores the arguments as received, not as resolved, so the replay resolves the
            // defaults the same way; the last argument, 0, selects FilledButton.
            scope.updateScope = new ComposeLambda(onClick, modifier, enabled, interactionSource, shape, colors, contentPadding, content,
                    changed, defaults, 0);
        }
    }

    /** The outlined button: a primary border, no container; ComposeLambda's other variants replay it. */
    public static void SecondaryButton(Function0 onClick, UiModifier modifier, boolean enabled, MutableInteractionSource interactionSource,
            ShapeType shape, OutlinedButtonStyle style, PaddingValues contentPadding, Function3 content, UiComposer composer, int changed,
            int defaults) {
        composer.startRestartGroup(-1093414712);
        AppColorScheme scheme = (AppColorScheme) composer.consume(ColorSchemeLocal.local);
        // The same resolved shape goes to both the border and the button, so the 1-wide outline
        // follows the button's corners.
        ShapeType outline = (defaults & 16) != 0 ? ShapeFactory.rounded(12f) : shape;
        UiModifier bordered = ((defaults & 2) != 0 ? EmptyModifier.INSTANCE : modifier)
                .then(new BorderModifierNodeElement(1f, new SolidBrush(scheme.primary), outline));
        // A transparent container with primary content leaves only the border and the content
        // visible.
        Buttons.button(onClick, bordered, (defaults & 4) != 0 || enabled, outline,
                Buttons.buttonColors(ColorValue.Transparent, scheme.primary, composer), null, null, contentPadding, content, composer, 0, 0);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Variant 1 selects SecondaryButton on replay.
            scope.updateScope = new ComposeLambda(onClick, modifier, enabled, interactionSource, shape, style, contentPadding, content,
                    changed, defaults, 1);
        }
    }
}
