// Stands in for Compose foundation-layout's BoxScopeInstance (align, matchParentSize).
package androidx.compose.foundation.layout;

import unnamed.BoxAlignment;
import unnamed.UiModifier;

public final class BoxScopeInstance {
    private BoxScopeInstance() {
    }

    /** BoxScope.align on the empty modifier. */
    public static UiModifier align(BoxAlignment alignment) {
        // Takes no modifier to chain onto, unlike Compose's align.
        return new BoxChildDataElement(alignment, false);
    }

    /** BoxScope.matchParentSize on the empty modifier. */
    public static UiModifier matchParentSize() {
        return new BoxChildDataElement(null, true);
    }
}
