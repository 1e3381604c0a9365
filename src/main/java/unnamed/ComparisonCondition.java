package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComparisonCondition implements Function0 {
    public final int kind;
    public final ScrollState source;

    public ComparisonCondition(ScrollState source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is true while source.value is below source.maxValue. Any other kind is true while source.value
        // is above zero.
        switch (this.kind) {
            case 0:
                ScrollState owner = this.source;
                return Boolean.valueOf(owner.value.getIntValue() < owner.maxValue.getIntValue());
            default:
                return Boolean.valueOf(this.source.value.getIntValue() > 0);
        }
    }
}
