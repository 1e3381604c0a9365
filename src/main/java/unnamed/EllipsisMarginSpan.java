package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Adds no margin width. It only shifts the canvas, and only on the layout's last line when that
 * line is ellipsized.
 */
public final class EllipsisMarginSpan implements LeadingMarginSpan {
    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean z) {
        return 0;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        int lineCount;
        // Returns early without a layout or paint, or when the paragraph start offset i6 is not on
        // the last line.
        if (layout == null || paint == null || (lineCount = layout.getLineForOffset(i6)) != layout.getLineCount() - 1) {
            return;
        }
        LayoutCompat defaults = LayoutCompat.INSTANCE;
        if (layout.getEllipsisCount(lineCount) <= 0) {
            return;
        }
        float I = LayoutCompat.getEllipsizedLeftPadding(layout, lineCount, paint) + LayoutCompat.getEllipsizedRightPadding(layout, lineCount, paint);
        // If the two offsets sum to zero, nothing is shifted.
        if (I == 0.0f) {
            return;
        }
        canvas.getClass();
        canvas.translate(I, 0.0f);
    }
}
