// Stands in for Compose foundation-layout's BoxChildDataElement (align / matchParentSize in a Box).
package androidx.compose.foundation.layout;

import unnamed.BoxAlignment;
import unnamed.UiModifier;

public final class BoxChildDataElement implements UiModifier {
    public final BoxAlignment alignment;
    public final boolean matchParentSize;

    public BoxChildDataElement(BoxAlignment alignment, boolean matchParentSize) {
        this.alignment = alignment;
        this.matchParentSize = matchParentSize;
    }
}
