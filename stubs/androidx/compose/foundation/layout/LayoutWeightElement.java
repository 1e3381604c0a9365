// Stands in for Compose foundation-layout's LayoutWeightElement (RowScope/ColumnScope.weight).
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

/**
 * Equality here is by identity, unlike Compose's element, which compares weight and fill.
 */
public final class LayoutWeightElement implements UiModifier {
    public final float weight;
    public final boolean fill;

    public LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }
}
