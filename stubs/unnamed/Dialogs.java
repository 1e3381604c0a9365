// Stands in for Compose material3's AlertDialog; the host shows it as views over the screen.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Dialogs {
    private Dialogs() {
    }

    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape,
     * containerColor, iconContentColor, titleContentColor, textContentColor, properties). The call
     * leaves out the icon and tonalElevation slots that the masks still count.
     */
    public static void alertDialog(Function0 onDismiss, Object confirmButton, UiModifier modifier, Object dismissButton, Object title,
            Object text, ShapeType shape, long containerColor, long iconContentColor, long titleContentColor, long textContentColor,
            Object properties, UiComposer composer, int changed, int defaults) {
        // Shape, the four colours and properties go unused, while material3 applies them to the
        // dialog.
        UiNode node = composer.startContainer("dialog", modifier);
        node.onClick = onDismiss;
        Object[] parts = {title, text, dismissButton, confirmButton};
        for (int i = 0; i < parts.length; i++) {
            composer.startReplaceGroup(-4100 - i);
            ComposableLambda.invokeContent(parts[i], null, composer, 0);
            composer.end(false);
        }
        composer.end(true);
    }
}
