// Stands in for Compose ui-text's LayoutCompat and the ellipsis paddings of IndentationFixSpan.
package unnamed;

import android.graphics.Paint;
import android.text.Layout;

public final class LayoutCompat {
    public static final LayoutCompat INSTANCE = new LayoutCompat();

    private LayoutCompat() {
    }

    /** How far an ellipsized line starts left of 0 (a negative line left), or 0. */
    public static float getEllipsizedLeftPadding(Layout layout, int line, Paint paint) {
        // The paint argument is ignored here, unlike Compose, which also uses it to measure the
        // ellipsis character.
        float left = layout.getLineLeft(line);
        return layout.getEllipsisCount(line) > 0 && left < 0 ? -left : 0f;
    }

    /** How far an ellipsized line ends right of the layout width (as a negative shift), or 0. */
    public static float getEllipsizedRightPadding(Layout layout, int line, Paint paint) {
        float overflow = layout.getLineRight(line) - layout.getWidth();
        return layout.getEllipsisCount(line) > 0 && overflow > 0 ? -overflow : 0f;
    }
}
