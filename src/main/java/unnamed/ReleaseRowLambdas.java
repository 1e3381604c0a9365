/*
 * Compose restart callback. It captures ReleaseRow's arguments and, when invoked with a composer,
 * calls ReleaseRow again. Bit 1 is set on the saved flags before they go through
 * updateChangedFlags, and the second argument of invoke is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Re-runs CalendarScreenKt.ReleaseRow with its last arguments when its restart scope is invalid. */
public final class ReleaseRowLambdas implements Function2 {
    private final CalendarRelease release;
    private final Function0 onMenuAction;
    private final Function0 onClick;
    private final int changed;

    public ReleaseRowLambdas(CalendarRelease release, Function0 onMenuAction, Function0 onClick, int changed, int variant) {
        this.release = release;
        this.onMenuAction = onMenuAction;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        CalendarScreenKt.ReleaseRow(release, onMenuAction, onClick, (UiComposer) composer, ComposerKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
