// Stands in for Compose foundation's ClickableElement; the host runs onClick on a click.
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;
import unnamed.UiModifier;

public final class ClickableElement implements UiModifier {
    /**
     * Has no enabled flag, unlike Compose's element.
     */
    public final Function0 onClick;

    public ClickableElement(Function0 onClick) {
        this.onClick = onClick;
    }
}
