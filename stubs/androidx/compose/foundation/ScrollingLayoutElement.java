// Stands in for Compose foundation's ScrollingLayoutElement (verticalScroll / horizontalScroll).
package androidx.compose.foundation;

import unnamed.ScrollState;
import unnamed.UiModifier;

public final class ScrollingLayoutElement implements UiModifier {
    public final ScrollState state;
    /**
     * Has no reverse flag, unlike Compose's element.
     */
    public final boolean vertical;

    public ScrollingLayoutElement(ScrollState state, boolean vertical) {
        this.state = state;
        this.vertical = vertical;
    }
}
