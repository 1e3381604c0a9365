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
    public final PaddingValues options;
    public final int changed;

    public ComposeBridgeLambda(zo source, TextStyle style, long j, long j2, long j3, PaddingValues options, int i) {
        super(2);
        this.source = source;
        this.style = style;
        this.primary = j;
        this.secondary = j2;
        this.tertiary = j3;
        this.options = options;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        // Passes every captured argument through unchanged. Only changed is altered: its low bit
        // is set before it goes through ComposerKt.updateChangedFlags.
        bm.c(this.source, this.style, this.primary, this.secondary, this.tertiary, this.options, composer, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
