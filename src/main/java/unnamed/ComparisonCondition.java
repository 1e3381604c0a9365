package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComparisonCondition implements Function0 {
    public final int kind;
    public final ScrollState source;

    public ComparisonCondition(ScrollState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is true while source.value is below source.maxValue. Any other kind is true while source.value
        // is above zero.
        switch (this.kind) {
            case 0:
                ScrollState state = this.source;
                return Boolean.valueOf(state.value.getIntValue() < state.maxValue.getIntValue());
            default:
                return Boolean.valueOf(this.source.value.getIntValue() > 0);
        }
    }
}
