// Stands in for Compose foundation-layout's PaddingKt (padding).
package androidx.compose.foundation.layout;

import unnamed.PaddingValues;
import unnamed.UiModifier;

public final class PaddingKt {
    private PaddingKt() {
    }

    /** padding(PaddingValues). */
    public static UiModifier padding(UiModifier modifier, PaddingValues values) {
        // Copies the four fields into a PaddingElement at once, while Compose keeps the
        // PaddingValues in a PaddingValuesElement and reads start and end for the layout direction
        // during layout.
        return modifier.then(new PaddingElement(values.start, values.top, values.end, values.bottom));
    }

    /** padding(all). */
    public static UiModifier padding(UiModifier modifier, float all) {
        return modifier.then(new PaddingElement(all, all, all, all));
    }

    /** padding(horizontal, vertical). */
    public static UiModifier padding(UiModifier modifier, float horizontal, float vertical) {
        return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    /** padding(horizontal, vertical) with defaults: mask bit 0 drops horizontal, bit 1 vertical (to 0). */
    public static UiModifier padding(UiModifier modifier, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0f : horizontal;
        float v = (mask & 2) != 0 ? 0f : vertical;
        return padding(modifier, h, v);
    }

    /** padding(start, top, end, bottom) with defaults: mask bits 0..3 drop each side (to 0). */
    public static UiModifier padding(UiModifier modifier, float start, float top, float end, float bottom, int mask) {
        return modifier.then(new PaddingElement((mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom));
    }
}
