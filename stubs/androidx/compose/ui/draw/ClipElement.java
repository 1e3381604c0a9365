// Stands in for Compose ui's Modifier.clip (a graphics layer clipped to a shape).
package androidx.compose.ui.draw;

import unnamed.ShapeType;
import unnamed.UiModifier;

public final class ClipElement implements UiModifier {
    public final ShapeType shape;

    public ClipElement(ShapeType shape) {
        this.shape = shape;
    }
}
