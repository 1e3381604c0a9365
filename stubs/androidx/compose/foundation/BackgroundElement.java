// Stands in for Compose foundation's BackgroundElement (a colour or a brush, in a shape).
package androidx.compose.foundation;

import unnamed.Brush;
import unnamed.ShapeType;
import unnamed.UiModifier;

/**
 * Holds no alpha, unlike Compose's, which carries one.
 */
public final class BackgroundElement implements UiModifier {
    public final long color;
    public final Brush brush;
    public final ShapeType shape;

    public BackgroundElement(long color, Brush brush, ShapeType shape) {
        this.color = color;
        this.brush = brush;
        this.shape = shape;
    }
}
