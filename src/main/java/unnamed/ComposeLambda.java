package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that replays the captured arguments into one of two button composables, chosen by
 * $variant.
 */
public final class ComposeLambda extends Lambda implements Function2 {
    public final int $default;
    public final PaddingValues $this_ActionsColumn;
    public final Object $this_composed;
    public final Function3 $content;
    public final boolean $enabled;
    public final int $changed;
    public final Function0 $onAction;
    public final UiModifier $outerModifier;
    public final ShapeType $shape;
    public final MutableInteractionSource $interactionSource;
    // Selects which button composable is invoked
    public final int $variant;

    /**
     * The argument order differs from the field order: i3 is the variant, i the changed flags and i2
     * the defaults mask.
     */
    public ComposeLambda(Function0 function0, UiModifier modifier, boolean z, MutableInteractionSource mutableInteractionSource, ShapeType shape, Object obj, PaddingValues boxScope, Function3 content, int i, int i2, int i3) {
        super(2);
        this.$variant = i3;
        this.$onAction = function0;
        this.$outerModifier = modifier;
        this.$enabled = z;
        this.$interactionSource = mutableInteractionSource;
        this.$shape = shape;
        this.$this_composed = obj;
        this.$this_ActionsColumn = boxScope;
        this.$content = content;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$variant;
        Unit unit = Unit.INSTANCE;
        int changed = this.$changed;
        Object style = this.$this_composed;
        switch (variant) {
            case 0:
                {
                    UiComposer composer = (UiComposer) obj;
                    ((Number) obj2).intValue();
                    ButtonColors buttonStyle = (ButtonColors) style;
                    // Bit 0 is set on the captured flags before updateChangedFlags, so the
                    // replayed call always receives it.
                    int updateChangedFlags = ComposerKt.updateChangedFlags(changed | 1);
                    int i = this.$default;
                    ButtonsKt.ActionsColumn(this.$onAction, this.$outerModifier, this.$enabled, this.$interactionSource, this.$shape, buttonStyle, this.$this_ActionsColumn, this.$content, composer, updateChangedFlags, i);
                    return unit;
                }
            // Every variant other than 0 lands here. $this_composed must then hold an
            // OutlinedButtonStyle, or the cast throws.
            default:
                {
                    UiComposer composer = (UiComposer) obj;
                    ((Number) obj2).intValue();
                    OutlinedButtonStyle outlinedStyle = (OutlinedButtonStyle) style;
                    int updateChangedFlags = ComposerKt.updateChangedFlags(changed | 1);
                    int i = this.$default;
                    ButtonsKt.SecondaryButton(this.$onAction, this.$outerModifier, this.$enabled, this.$interactionSource, this.$shape, outlinedStyle, this.$this_ActionsColumn, this.$content, composer, updateChangedFlags, i);
                    return unit;
                }
        }
    }
}
