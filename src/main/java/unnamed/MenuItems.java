/*
 * Builds one dropdown item whose label is the calendar's hide string. Its click runs the supplied
 * action and then collapses the menu through the shared expanded flag.
 */
package unnamed;

import com.tunombre.tvbridge.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A release row's menu (variant 1): "hide" runs onMenuAction and closes the menu. */
public final class MenuItems implements Function3 {
    private final Function0 onMenuAction;
    private final MutableStateValue expanded;

    public MenuItems(int variant, Function0 onMenuAction, MutableStateValue expanded) {
        this.onMenuAction = onMenuAction;
        this.expanded = expanded;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Function2 label = (c, ch) -> CalendarListContent.label(StringResources.stringResource(R.string.calendar_hide, (UiComposer) c),
                null, (UiComposer) c);
        Function0 onClick = () -> {
            // The action runs first; if it throws, expanded is not reset and the menu stays open.
            onMenuAction.invoke();
            expanded.setValue(false);
            return Unit.INSTANCE;
        };
        Menus.dropdownMenuItem(label, onClick, (UiComposer) composer, 0);
        return Unit.INSTANCE;
    }
}
