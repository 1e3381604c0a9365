package unnamed;

public final class ComposeBridgeLambda extends nl0 implements qa0 {
    public final zo source;
    public final ty1 style;
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final c51 options;
    public final int changed;

    public ComposeBridgeLambda(zo source, ty1 style, long j, long j2, long j3, c51 options, int i) {
        super(2);
        this.source = source;
        this.style = style;
        this.primary = j;
        this.secondary = j2;
        this.tertiary = j3;
        this.options = options;
        this.changed = i;
    }

    @Override // unnamed.qa0
    public final Object g(Object obj, Object obj2) {
        tq composer = (tq) obj;
        ((Number) obj2).intValue();
        // Passes every captured argument through unchanged. Only changed is altered: its low bit
        // is set before it goes through ox0.z.
        bm.c(this.source, this.style, this.primary, this.secondary, this.tertiary, this.options, composer, ox0.z(this.changed | 1));
        return p22.a;
    }
}
