// Stands in for Compose foundation-layout's PaddingElement; sides in dp.
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

public final class PaddingElement implements UiModifier {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    /**
     * Has no rtlAware flag, unlike Compose's PaddingElement.
     */
    public PaddingElement(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
