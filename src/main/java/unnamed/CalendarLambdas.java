/*
 * Supplies the calendar's composable blocks as one Function2 type, chosen by variant. The first
 * constructor serves the dialog variants, which need the hidden map and the view model. The second
 * serves the restart, which needs the changed flags and the click callback. Variant 0 lays out a
 * Column by hand, with one Row per hidden release.
 */
package unnamed;

import com.tunombre.tvbridge.mobile.R;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The calendar's composable blocks: 0 the hidden-releases dialog's text (each hidden title with
 * "show", which unhides it), 1 CalendarScreen's restart, 2 the dialog's title.
 */
public final class CalendarLambdas implements Function2 {
    private final int variant;
    private final int changed;
    private final MutableStateValue hidden;
    private final Function2 onReleaseClick;
    private final CalendarViewModel viewModel;

    public CalendarLambdas(int variant, MutableStateValue hidden, CalendarViewModel viewModel) {
        this.variant = variant;
        this.changed = 0;
        this.hidden = hidden;
        this.onReleaseClick = null;
        this.viewModel = viewModel;
    }

    public CalendarLambdas(int changed, int variant, Function2 onReleaseClick, CalendarViewModel viewModel) {
        this.variant = variant;
        this.changed = changed;
        this.hidden = null;
        this.onReleaseClick = onReleaseClick;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        // Variant 1 re-enters CalendarScreen with the lowest changed bit set, so the restarted
        // call runs its body instead of skipping it.
        if (variant == 1) {
            CalendarScreenKt.CalendarScreen(onReleaseClick, viewModel, composer, ComposerKt.updateChangedFlags(changed | 1));
        } else if (variant == 2) {
            CalendarListContent.label(StringResources.stringResource(R.string.calendar_hidden_title, composer), null, composer);
        } else {
            // Opens the Column node; the final end(true) after the loop closes it.
            CalendarListContent.open(composer, Columns.columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0),
                    EmptyModifier.INSTANCE);
            for (Map.Entry<String, String> entry : ((Map<String, String>) hidden.getValue()).entrySet()) {
                // Each row's group is keyed by the hash of its hidden key, so removing one entry
                // keeps the composition state of the other rows matched to their keys.
                composer.startReplaceGroup(entry.getKey().hashCode());
                CalendarListContent.open(composer, Rows.rowPolicy(Arrangement.Start, Alignments.centerVertically, composer, 0),
                        EmptyModifier.INSTANCE);
                CalendarListContent.label(entry.getValue(), CalendarListContent.weight(), composer);
                // The click removes this key from the view model's hidden map and from the stored
                // preference.
                Buttons.textButton(() -> {
                    viewModel.unhide(entry.getKey());
                    return Unit.INSTANCE;
                }, null, new TextButtonContent(4), composer, 0);
                // end(true) closes the Row node and end(false) closes the keyed group, in the
                // reverse order of opening.
                composer.end(true);
                composer.end(false);
            }
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
