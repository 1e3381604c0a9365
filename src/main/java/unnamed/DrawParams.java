/*
 * Mutable value holder for what a draw pass needs: canvas, density, layout direction and a packed
 * Size. Equality and hashing use all four fields, and the size is compared through Size.equals on
 * its packed long.
 */
package unnamed;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.internal.Intrinsics;

public final class DrawParams {
    public Canvas canvas;
    public Density density;
    public LayoutDirection layoutDirection;
    public long size;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawParams)) {
            return false;
        }
        DrawParams other = (DrawParams) obj;
        if (!Intrinsics.areEqual(this.density, other.density) || this.layoutDirection != other.layoutDirection || !Intrinsics.areEqual(this.canvas, other.canvas) || !Size.equals(this.size, other.size)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds density, layout direction, canvas and size in that order with multiplier 31; every
        // object field must be non-null here, since hashCode is called on each.
        return Long.hashCode(this.size) + ((this.canvas.hashCode() + ((this.layoutDirection.hashCode() + (this.density.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String sizeText = Size.toString(this.size);
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + sizeText + ")";
    }
}
