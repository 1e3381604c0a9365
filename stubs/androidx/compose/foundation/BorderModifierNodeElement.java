// Stands in for Compose foundation's BorderModifierNodeElement (border width in dp, brush, shape).
package androidx.compose.foundation;

import unnamed.Brush;
import unnamed.ShapeType;
import unnamed.UiModifier;

public final class BorderModifierNodeElement implements UiModifier {
    public final float width;
    public final Brush brush;
    public final ShapeType shape;

    public BorderModifierNodeElement(float width, Brush brush, ShapeType shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }
}
