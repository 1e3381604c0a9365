/*
 * Holds a fixed set of arguments. When invoked with a composer, it passes them all with that
 * composer to bm.c, ignoring its second argument and returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeBridgeLambda extends Lambda implements Function2 {
    public final zo source;
    public final TextStyle style;
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final PaddingValues padding;
    public final int changed;

    public ComposeBridgeLambda(zo source, TextStyle style, long primary, long secondary, long tertiary, PaddingValues padding, int changed) {
        // Arity 2 matches the two invoke parameters of Function2.
        super(2);
        this.source = source;
        this.style = style;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.padding = padding;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a UiComposer, or the cast throws ClassCastException. The
        // second argument is never read.
        UiComposer composer = (UiComposer) composerArg;
        // Passes every captured argument through unchanged. Only changed is altered: its low bit
        // is set before it goes through ComposerKt.updateChangedFlags.
        bm.c(this.source, this.style, this.primary, this.secondary, this.tertiary, this.padding, composer, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
