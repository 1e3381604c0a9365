package unnamed;

/**
 * Restart lambda that replays the captured arguments into one of two button composables, chosen by
 * $variant.
 */
public final class ComposeLambda extends Lambda implements Function2 {
    public final int $changed;
    public final BoxScope $this_ActionsColumn;
    public final Object $this_composed;
    public final Colors $colors;
    public final boolean $enabled;
    public final int $flags;
    public final Function0 $onAction;
    public final Modifier $outerModifier;
    public final Shape $shape;
    public final MutableInteractionSource $interactionSource;
    // Selects which button composable is invoked
    public final int $variant;

    /**
     * The argument order differs from the field order: i3 is the variant, i the flags and i2 the
     * changed value.
     */
    public ComposeLambda(Function0 function0, Modifier modifier, boolean z, MutableInteractionSource mutableInteractionSource, Shape shape, Object obj, BoxScope boxScope, Colors colors, int i, int i2, int i3) {
        super(2);
        this.$variant = i3;
        this.$onAction = function0;
        this.$outerModifier = modifier;
        this.$enabled = z;
        this.$interactionSource = mutableInteractionSource;
        this.$shape = shape;
        this.$this_composed = obj;
        this.$this_ActionsColumn = boxScope;
        this.$colors = colors;
        this.$flags = i;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$variant;
        Unit unit = Unit.INSTANCE;
        int flags = this.$flags;
        Object style = this.$this_composed;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    ButtonStyle buttonStyle = (ButtonStyle) style;
                    // Bit 0 is set on the captured flags before updateChangedFlags, so the
                    // replayed call always receives it.
                    int updateChangedFlags = ComposerKt.updateChangedFlags(flags | 1);
                    int i = this.$changed;
                    ButtonsKt.ActionsColumn(this.$onAction, this.$outerModifier, this.$enabled, this.$interactionSource, this.$shape, buttonStyle, this.$this_ActionsColumn, this.$colors, composer, updateChangedFlags, i);
                    return unit;
                }
            // Every variant other than 0 lands here. $this_composed must then hold an
            // OutlinedButtonStyle, or the cast throws.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    OutlinedButtonStyle outlinedStyle = (OutlinedButtonStyle) style;
                    int updateChangedFlags = ComposerKt.updateChangedFlags(flags | 1);
                    int i = this.$changed;
                    ButtonsKt.SecondaryButton(this.$onAction, this.$outerModifier, this.$enabled, this.$interactionSource, this.$shape, outlinedStyle, this.$this_ActionsColumn, this.$colors, composer, updateChangedFlags, i);
                    return unit;
                }
        }
    }
}
