// Stands in for Compose foundation's BackgroundKt (background).
package androidx.compose.foundation;

import unnamed.Brush;
import unnamed.ColorMath;
import unnamed.ShapeFactory;
import unnamed.ShapeType;
import unnamed.UiModifier;

public final class BackgroundKt {
    private BackgroundKt() {
    }

    /** background(brush). */
    public static UiModifier background(UiModifier modifier, Brush brush) {
        // Compose's background(brush) also takes an alpha, which this stub drops.
        return modifier.then(new BackgroundElement(ColorMath.UNSPECIFIED, brush, ShapeFactory.rectangleShape));
    }

    /** background(color, shape). */
    public static UiModifier background(UiModifier modifier, long color, ShapeType shape) {
        return modifier.then(new BackgroundElement(color, null, shape));
    }
}
