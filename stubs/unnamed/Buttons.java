// Stands in for Compose material3's Button, IconButton, TextButton, ButtonDefaults.buttonColors.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Buttons {
    private Buttons() {
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content); defaults bit 2 = enabled. */
    public static void button(Function0 onClick, UiModifier modifier, boolean enabled, ShapeType shape, ButtonColors colors,
            Object elevation, Object border, Object contentPadding, Object content, UiComposer composer, int changed, int defaults) {
        UiNode node = composer.startContainer("button", (defaults & 2) != 0 ? null : modifier);
        node.onClick = onClick;
        node.enabled = (defaults & 4) != 0 || enabled;
        node.containerColor = colors != null ? colors.containerColor : ColorMath.UNSPECIFIED;
        // Content gets a null scope and changed 0, where material3's Button passes a RowScope
        // receiver.
        ComposableLambda.invokeContent(content, null, composer, 0);
        composer.end(true);
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content); content may take 2 or 3 arguments. */
    public static void iconButton(Function0 onClick, UiModifier modifier, boolean enabled, Object colors, Object interactionSource,
            Object shape, Object content, UiComposer composer, int changed, int defaults) {
        button(onClick, modifier, enabled, null, null, null, null, null, content, composer, changed, defaults);
    }

    /** TextButton(onClick) { content }. */
    public static void textButton(Function0 onClick, UiModifier modifier, Object content, UiComposer composer, int changed) {
        button(onClick, modifier, true, null, null, null, null, null, content, composer, changed, 0);
    }

    /**
     * Both colours are kept as given, while material3 fills Unspecified ones from the theme.
     */
    public static ButtonColors buttonColors(long containerColor, long contentColor, UiComposer composer) {
        return new ButtonColors(containerColor, contentColor);
    }
}
