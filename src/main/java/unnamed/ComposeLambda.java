package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that replays the captured arguments into one of two button composables, chosen by
 * variant.
 */
public final class ComposeLambda extends Lambda implements Function2 {
    public final int defaults;
    public final PaddingValues contentPadding;
    public final Object style;
    public final Function3 content;
    public final boolean enabled;
    public final int changed;
    public final Function0 onClick;
    public final UiModifier modifier;
    public final ShapeType shape;
    public final MutableInteractionSource interactionSource;
    // Selects which button composable is invoked
    public final int variant;

    /**
     * The argument order differs from the field order: the variant comes last, after the changed
     * flags and the defaults mask.
     */
    public ComposeLambda(Function0 onClick, UiModifier modifier, boolean enabled, MutableInteractionSource interactionSource, ShapeType shape, Object style, PaddingValues contentPadding, Function3 content, int changed, int defaults, int variant) {
        super(2);
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.style = style;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object style = this.style;
        switch (variant) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    ButtonColors colors = (ButtonColors) style;
                    // Bit 0 is set on the captured flags before updateChangedFlags, so the
                    // replayed call always receives it.
                    int updateChangedFlags = ComposerKt.updateChangedFlags(changed | 1);
                    int defaults = this.defaults;
                    ButtonsKt.FilledButton(this.onClick, this.modifier, this.enabled, this.interactionSource, this.shape, colors, this.contentPadding, this.content, composer, updateChangedFlags, defaults);
                    return unit;
                }
            // Every variant other than 0 lands here. style must then hold an
            // OutlinedButtonStyle, or the cast throws.
            default:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    OutlinedButtonStyle outlinedStyle = (OutlinedButtonStyle) style;
                    int updateChangedFlags = ComposerKt.updateChangedFlags(changed | 1);
                    int defaults = this.defaults;
                    ButtonsKt.SecondaryButton(this.onClick, this.modifier, this.enabled, this.interactionSource, this.shape, outlinedStyle, this.contentPadding, this.content, composer, updateChangedFlags, defaults);
                    return unit;
                }
        }
    }
}
