/*
 * Appends a LayoutWeightElement with the given weight to a modifier chain, after checking that the
 * weight is positive.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class LayoutWeightModifier {
    public static final LayoutWeightModifier INSTANCE = new LayoutWeightModifier();

    public static UiModifier weight(LayoutWeightModifier scope, UiModifier modifier, float weight) {
        // Written as a negated comparison, so NaN, zero and negatives all fail.
        if (!(weight > 0.0d)) {
            ErrorUtils.illegalArgument("invalid weight; must be greater than zero");
        }
        // Positive infinity is clamped to Float.MAX_VALUE.
        return modifier.then(new LayoutWeightElement(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true));
    }
}
