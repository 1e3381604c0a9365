// Stands in for Compose foundation's obfuscated background/clickable holder (BackgroundKt, ClickableKt).
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;
import unnamed.Brush;
import unnamed.ShapeFactory;
import unnamed.ShapeType;
import unnamed.ColorMath;
import unnamed.UiModifier;

public final class a {
    private a() {
    }

    /** background(brush). */
    public static UiModifier a(UiModifier modifier, Brush brush) {
        return modifier.then(new BackgroundElement(ColorMath.UNSPECIFIED, brush, ShapeFactory.rectangleShape));
    }

    /** background(color, shape). */
    public static UiModifier b(UiModifier modifier, long color, ShapeType shape) {
        return modifier.then(new BackgroundElement(color, null, shape));
    }

    /** clickable(onClick) with enabled, label and role left at their defaults. */
    public static UiModifier d(UiModifier modifier, Object interactionSource, Function0 onClick, int defaults) {
        return modifier.then(new ClickableElement(onClick));
    }
}
