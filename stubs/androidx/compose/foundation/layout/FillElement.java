// Stands in for Compose foundation-layout's FillElement (fillMaxSize / fillMaxWidth).
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

public final class FillElement implements UiModifier {
    public static final int BOTH = 0;
    /**
     * There is no height-only direction, unlike Compose's Direction.
     */
    public static final int WIDTH = 1;
    public final int direction;
    public final float fraction;

    public FillElement(int direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }
}
