package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class LayoutWeightModifier {
    public static final LayoutWeightModifier INSTANCE = new LayoutWeightModifier();

    public static UiModifier weight(LayoutWeightModifier scope, UiModifier modifier, float f) {
        // The negated comparison also rejects NaN, not just zero and negative weights.
        if (!(f > 0.0d)) {
            ErrorUtils.illegalArgument("invalid weight; must be greater than zero");
        }
        // Infinite weights are clamped to Float.MAX_VALUE.
        return modifier.then(new LayoutWeightElement(f > Float.MAX_VALUE ? Float.MAX_VALUE : f, true));
    }
}
