package unnamed;

public final class ComparisonCondition implements ba0 {
    public final int kind;
    public final yj1 source;

    public ComparisonCondition(yj1 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override // unnamed.ba0
    public final Object a() {
        // Kind 0 is true while source.a is below source.d. Any other kind is true while source.a
        // is above zero.
        switch (this.kind) {
            case 0:
                yj1 owner = this.source;
                return Boolean.valueOf(owner.a.g() < owner.d.g());
            default:
                return Boolean.valueOf(this.source.a.g() > 0);
        }
    }
}
