/*
 * Replays a day cell: its fields keep the arguments of the last DayPosters call, and invoke calls
 * DayPosters again with them and the composer it is given.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Re-runs CalendarScreenKt.DayPosters with its last arguments when its restart scope is invalid. */
public final class DayPostersRestart implements Function2 {
    private final int day;
    private final List releases;
    private final boolean selected;
    private final boolean highlighted;
    private final boolean wide;
    private final UiModifier modifier;
    private final Function0 onClick;
    /**
     * The changed flags of the original call, reused on replay.
     */
    private final int changed;

    public DayPostersRestart(int day, List releases, boolean selected, boolean highlighted, boolean wide, UiModifier modifier,
            Function0 onClick, int changed) {
        this.day = day;
        this.releases = releases;
        this.selected = selected;
        this.highlighted = highlighted;
        this.wide = wide;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // changed | 1 sets the lowest bit, which makes the replayed call run its body instead of
        // skipping it.
        CalendarScreenKt.DayPosters(day, releases, selected, highlighted, wide, modifier, onClick, (UiComposer) composer,
                ComposerKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
