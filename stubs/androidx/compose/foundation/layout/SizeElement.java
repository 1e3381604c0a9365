// Stands in for Compose foundation-layout's SizeElement; NaN leaves a side unset.
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

/**
 * Keeps one width and one height, where Compose's SizeElement keeps minimum and maximum bounds for
 * each side.
 */
public final class SizeElement implements UiModifier {
    public final float width;
    public final float height;

    public SizeElement(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
