// Stands in for Compose foundation-layout's AspectRatioElement.
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

public final class AspectRatioElement implements UiModifier {
    public final float ratio;

    public AspectRatioElement(float ratio) {
        // A ratio of zero or below is accepted here; Compose rejects it.
        this.ratio = ratio;
    }
}
