// Stands in for Compose foundation-layout's obfuscated padding/aspect/align holder
// (PaddingKt, AspectRatioKt, BoxScopeInstance), member by member.
package androidx.compose.foundation.layout;

import unnamed.BoxAlignment;
import unnamed.EmptyModifier;
import unnamed.PaddingValues;
import unnamed.UiModifier;

public final class a {
    private a() {
    }

    /** BoxScope.align on the empty modifier. */
    public static UiModifier d(BoxAlignment alignment) {
        return new BoxChildDataElement(alignment, false);
    }

    /** aspectRatio(ratio). */
    public static UiModifier e(UiModifier modifier, float ratio) {
        return modifier.then(new AspectRatioElement(ratio));
    }

    /** BoxScope.matchParentSize on the empty modifier. */
    public static UiModifier i() {
        return new BoxChildDataElement(null, true);
    }

    /** padding(PaddingValues). */
    public static UiModifier j(UiModifier modifier, PaddingValues values) {
        return modifier.then(new PaddingElement(values.start, values.top, values.end, values.bottom));
    }

    /** padding(all). */
    public static UiModifier k(UiModifier modifier, float all) {
        return modifier.then(new PaddingElement(all, all, all, all));
    }

    /** padding(horizontal, vertical). */
    public static UiModifier l(UiModifier modifier, float horizontal, float vertical) {
        return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    /** padding$default(horizontal, vertical): mask bit 0 drops horizontal, bit 1 vertical (to 0). */
    public static UiModifier m(UiModifier modifier, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0f : horizontal;
        float v = (mask & 2) != 0 ? 0f : vertical;
        return l(modifier, h, v);
    }

    /** padding$default(start, top, end, bottom): mask bits 0..3 drop each side (to 0). */
    public static UiModifier n(UiModifier modifier, float start, float top, float end, float bottom, int mask) {
        return modifier.then(new PaddingElement((mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom));
    }
}
