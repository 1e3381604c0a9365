/*
 * A leading-margin span that reserves no width. When drawn on the last line of an ellipsized
 * layout, it shifts the canvas sideways by that line's combined left and right ellipsis padding.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisMarginSpan implements LeadingMarginSpan {
    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        return 0;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        int line;
        // Returns early without a layout or paint, or when the paragraph start offset is not on
        // the last line.
        if (layout == null || paint == null || (line = layout.getLineForOffset(start)) != layout.getLineCount() - 1) {
            return;
        }
        // A last line with no ellipsized characters needs no shift.
        if (layout.getEllipsisCount(line) <= 0) {
            return;
        }
        float padding = LayoutCompat.getEllipsizedLeftPadding(layout, line, paint) + LayoutCompat.getEllipsizedRightPadding(layout, line, paint);
        if (padding == 0.0f) {
            return;
        }
        // The translation is not undone in this method, so it stays on the canvas for what is
        // drawn on it afterwards.
        canvas.translate(padding, 0.0f);
    }
}
