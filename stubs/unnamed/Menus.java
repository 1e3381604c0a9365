// Stands in for Compose material3's DropdownMenu and DropdownMenuItem; the host shows an open menu as views.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Menus {
    private Menus() {
    }

    /** DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor, tonalElevation, content). */
    public static void dropdownMenu(boolean expanded, Function0 onDismiss, UiModifier modifier, long offset, Object scrollState,
            Object properties, ShapeType shape, long containerColor, float tonalElevation, Object content, UiComposer composer,
            int changed) {
        // The offset, scrollState, properties, shape, containerColor and tonalElevation arguments
        // are ignored here, unlike Compose's DropdownMenu.
        if (expanded) {
            composer.startReplaceGroup(-4200);
            UiNode node = composer.startContainer("menu", modifier);
            node.onClick = onDismiss;
            ComposableLambda.invokeContent(content, ColumnScope.INSTANCE, composer, 0);
            composer.end(true);
        } else {
            composer.startReplaceGroup(-4201);
        }
        composer.end(false);
    }

    /** DropdownMenuItem(text, onClick). */
    public static void dropdownMenuItem(Object text, Function0 onClick, UiComposer composer, int changed) {
        Buttons.textButton(onClick, null, text, composer, changed);
    }
}
