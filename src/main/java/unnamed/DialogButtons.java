/*
 * Draws a dialog's single text button. Its click is a StateSetter over the dialog's visibility
 * flag, and its label is TextButtonContent variant 3.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The hidden-releases dialog's confirm button (variant 0): "close" hides the dialog. */
public final class DialogButtons implements Function2 {
    private final MutableStateValue dialogVisible;

    public DialogButtons(int variant, MutableStateValue dialogVisible) {
        this.dialogVisible = dialogVisible;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Buttons.textButton(new StateSetter(2, dialogVisible), null, new TextButtonContent(3), (UiComposer) composer, 0);
        return Unit.INSTANCE;
    }
}
