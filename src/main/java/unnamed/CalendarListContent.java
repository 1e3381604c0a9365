/*
 * Builds the calendar's lazy list each time it is invoked, from month data the caller computed and
 * the screen's shared state holders. The fixed items come first (header, filter, weekdays), then
 * one item per week row, then the selected day's column, then one item per release of that day.
 * The ‹, › and today buttons go through CalendarScreenKt.setMonthAndDate with monthOffset. A day
 * cell writes selectedDate and a filter button writes typeFilter, while hide and unhide go to the
 * view model. Layout rows are opened by hand with open, so every open needs a matching end(true).
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;

import com.tunombre.tvbridge.mobile.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The calendar's lazy column: month header (‹ month ›, today), type filter with the hidden-releases
 * button, weekday names, the week grid of day cells (leading blanks before day 1), the selected
 * day's column (ScreenContent variant 0) and that day's release rows.
 */
public final class CalendarListContent implements Function1 {
    private final int weeks;
    private final LinkedHashMap byDate;
    private final ArrayList filtered;
    private final String monthTitle;
    private final MutableStateValue monthOffset;
    private final String today;
    private final MutableStateValue selectedDate;
    private final MutableStateValue typeFilter;
    private final int firstDayOfWeek;
    /**
     * Empty cells before day 1 in the first week; week uses this count to map a column to a day
     * number.
     */
    private final int leadingBlanks;
    private final int daysInMonth;
    private final boolean wide;
    /**
     * A Calendar inside the shown month; week clones it before setting a day, so the shared
     * instance keeps its value.
     */
    private final Calendar month;
    private final MutableStateValue uiState;
    private final CalendarViewModel viewModel;
    private final Function2 onReleaseClick;
    private final MutableStateValue hiddenReleases;
    private final MutableStateValue dialogVisible;

    public CalendarListContent(int weeks, LinkedHashMap byDate, ArrayList filtered, String monthTitle, MutableStateValue monthOffset,
            String today, MutableStateValue selectedDate, MutableStateValue typeFilter, int firstDayOfWeek, int leadingBlanks,
            int daysInMonth, boolean wide, Calendar month, MutableStateValue uiState, CalendarViewModel viewModel,
            Function2 onReleaseClick, MutableStateValue hiddenReleases, MutableStateValue dialogVisible) {
        this.weeks = weeks;
        this.byDate = byDate;
        this.filtered = filtered;
        this.monthTitle = monthTitle;
        this.monthOffset = monthOffset;
        this.today = today;
        this.selectedDate = selectedDate;
        this.typeFilter = typeFilter;
        this.firstDayOfWeek = firstDayOfWeek;
        this.leadingBlanks = leadingBlanks;
        this.daysInMonth = daysInMonth;
        this.wide = wide;
        this.month = month;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.onReleaseClick = onReleaseClick;
        this.hiddenReleases = hiddenReleases;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        scope.item("header", null, (s, c, changed) -> header((UiComposer) c));
        scope.item("filter", null, (s, c, changed) -> filters((UiComposer) c));
        scope.item("weekdays", null, (s, c, changed) -> weekdays((UiComposer) c));
        // Week keys are "week0", "week1" and so on, so they never collide with the fixed item
        // keys.
        scope.items(weeks, week -> "week" + week, null, (s, week, c, changed) -> week((Integer) week, (UiComposer) c));
        scope.item("day", null, (s, c, changed) -> new ScreenContent(byDate, selectedDate, uiState, 0).invoke(ColumnScope.INSTANCE, c, 0));
        // The selected day's releases are read while the list is built; a date with no entry gives
        // an empty list, and so no release rows.
        List day = (List) byDate.get(selectedDate.getValue());
        List releases = day == null ? Collections.emptyList() : day;
        // Keys are "mediaType:id", such as "tv:42"; releasesOf makes at most one release per title
        // and date.
        scope.items(releases.size(), i -> {
            CalendarRelease release = (CalendarRelease) releases.get((Integer) i);
            return release.mediaType + ":" + release.id;
        }, null, (s, i, c, changed) -> {
            CalendarRelease release = (CalendarRelease) releases.get((Integer) i);
            // Hiding goes to the view model's hidden map; a tap opens the title through
            // onReleaseClick with its id and media type.
            CalendarScreenKt.ReleaseRow(release, () -> {
                viewModel.hide(release);
                return Unit.INSTANCE;
            }, () -> onReleaseClick.invoke(release.id, release.mediaType), (UiComposer) c, 0);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private Unit header(UiComposer c) {
        // A Row with 8 horizontal and 4 vertical padding; the end(true) at the bottom closes it.
        open(c, row(c), PaddingKt.padding(EmptyModifier.INSTANCE, 8.0F, 4.0F));
        Buttons.iconButton(move(-1), null, true, null, null, null, new TextButtonContent(0), c, 0, 0);
        // The weighted title takes the width left between the arrow buttons and the today button.
        Texts.text(monthTitle, weight(), 0L, TextUnits.sp(18), FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131028);
        Buttons.iconButton(move(1), null, true, null, null, null, new TextButtonContent(1), c, 0, 0);
        Buttons.textButton(move(0), null, new TextButtonContent(2), c, 0);
        c.end(true);
        return Unit.INSTANCE;
    }

    /** ‹ and › move one month from the shown one; today (delta 0) goes back to the current month. */
    private Function0 move(int delta) {
        return () -> {
            // With monthOffset 2, › gives 3 and ‹ gives 1; today ignores the current offset and
            // gives 0.
            int offset = delta == 0 ? 0 : ((Number) monthOffset.getValue()).intValue() + delta;
            CalendarScreenKt.setMonthAndDate(offset, monthOffset, selectedDate, today, filtered);
            return Unit.INSTANCE;
        };
    }

    private Unit filters(UiComposer c) {
        AppColorScheme scheme = (AppColorScheme) c.consume(ColorSchemeLocal.local);
        open(c, row(c), PaddingKt.padding(EmptyModifier.INSTANCE, 8.0F, 0.0F));
        // The button index is the filter value stored in typeFilter: 0 for all, 1 for series, 2
        // for movies.
        int[] labels = {R.string.calendar_filter_all, R.string.tab_series, R.string.tab_movies};
        for (int i = 0; i < labels.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value.
            int filter = i;
            boolean selected = ((Number) typeFilter.getValue()).intValue() == filter;
            String text = StringResources.stringResource(labels[i], c);
            // The selected filter gets the primary container and the others get surface variant;
            // all of them use onSurface content.
            Buttons.button(() -> {
                typeFilter.setValue(filter);
                return Unit.INSTANCE;
            }, null, true, null, Buttons.buttonColors(selected ? scheme.primary : scheme.surfaceVariant, scheme.onSurface, c), null, null,
                    null, (Function2) (cc, ch) -> label(text, null, (UiComposer) cc), c, 0, 0);
        }
        // The hidden-releases button shows only when at least one release is hidden, and its text
        // is formatted with the count.
        int hidden = ((Map) hiddenReleases.getValue()).size();
        if (hidden > 0) {
            // The distinct replace-group keys 1 and 0 keep the with-button and without-button
            // slots apart when the count crosses zero; end(false) closes whichever group was
            // opened.
            c.startReplaceGroup(1);
            String text = StringResources.formattedStringResource(R.string.calendar_hidden_button, new Object[] {hidden}, c);
            Buttons.textButton(new StateSetter(5, dialogVisible), null, (Function2) (cc, ch) -> label(text, null, (UiComposer) cc), c, 0);
        } else {
            c.startReplaceGroup(0);
        }
        c.end(false);
        c.end(true);
        return Unit.INSTANCE;
    }

    private Unit weekdays(UiComposer c) {
        // getShortWeekdays is indexed by the Calendar day constants, from 1 for Sunday to 7 for
        // Saturday.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        open(c, row(c), EmptyModifier.INSTANCE);
        for (int i = 0; i < 7; i++) {
            // Rotates the names so they start at firstDayOfWeek. With 2 (Monday), i = 0 gives
            // index 2 and i = 6 gives (1 + 6) % 7 + 1 = 1, Sunday, so the index always stays in
            // 1..7.
            label(names[(firstDayOfWeek - 1 + i) % 7 + 1], weight(), c);
        }
        c.end(true);
        return Unit.INSTANCE;
    }

    /** One week row: blanks before day 1 and after the last day, day cells in between. */
    private Unit week(int week, UiComposer c) {
        open(c, row(c), PaddingKt.padding(EmptyModifier.INSTANCE, 4.0F, 0.0F));
        for (int column = 0; column < 7; column++) {
            // Example with leadingBlanks 3: in week 0, column 0 gives day -2 (a blank) and column
            // 3 gives day 1; in week 1, column 0 gives day 5.
            int day = week * 7 + column - leadingBlanks + 1;
            if (day < 1 || day > daysInMonth) {
                // Blank cells share group key -1 and day cells use their day number, so a slot's
                // group changes when the slot switches between blank and day.
                c.startReplaceGroup(-1);
                SpacerKt.Spacer(c, weight());
            } else {
                c.startReplaceGroup(day);
                // Clones the shared month so that setting DAY_OF_MONTH does not move it for the
                // other cells.
                Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, day);
                // The key is formatted with DATE_FORMAT; byDate, selectedDate and today must use
                // the same format for these lookups and comparisons to match.
                String key = CalendarScreenKt.DATE_FORMAT.format(date.getTime());
                List releases = (List) byDate.get(key);
                CalendarScreenKt.DayPosters(day, releases == null ? Collections.emptyList() : releases, key.equals(selectedDate.getValue()),
                        key.equals(today), wide, weight(), () -> {
                            selectedDate.setValue(key);
                            return Unit.INSTANCE;
                        }, c, 0);
            }
            c.end(false);
        }
        c.end(true);
        return Unit.INSTANCE;
    }

    private static RowPolicy row(UiComposer c) {
        return Rows.rowPolicy(Arrangement.Start, Alignments.centerVertically, c, 0);
    }

    /**
     * Weight 1 on every cell of a row gives the cells equal widths, so seven cells split the row
     * into sevenths.
     */
    static UiModifier weight() {
        return LayoutWeightModifier.weight(LayoutWeightModifier.INSTANCE, EmptyModifier.INSTANCE, 1.0F);
    }

    /** A plain text; modifier null keeps the default. */
    static Unit label(String text, UiModifier modifier, UiComposer c) {
        // The two masks differ only in the bit of value 2, which is set when modifier is null.
        Texts.text(text, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, modifier == null ? 131070 : 131068);
        return Unit.INSTANCE;
    }

    /** Opens a layout node (a Row or Column written out); close it with end(true) after its children. */
    static void open(UiComposer c, MeasurePolicy policy, UiModifier modifier) {
        // Reads the compound key hash and the current composition locals before the node starts,
        // because the node setters below need them.
        int keyHash = Long.hashCode(c.compoundKeyHash);
        CompositionLocalMap locals = c.currentCompositionLocalMap();
        UiModifier materialized = ModifierMaterializer.materialize(c, modifier);
        // A fresh node is created only while inserting; otherwise the node already at this slot is
        // reused and its properties are updated.
        c.startReusableNode();
        if (c.inserting) {
            c.createNode(UiNodeSetters.Constructor);
        } else {
            c.useNode();
        }
        NodeUpdater.setNodeProperty(c, UiNodeSetters.SetMeasurePolicy, policy);
        NodeUpdater.setNodeProperty(c, UiNodeSetters.SetLocalMap, locals);
        // The composite key is written when inserting or when the remembered value differs from
        // the current hash; otherwise it is left as it is.
        if (c.inserting || !Intrinsics.areEqual(c.rememberedValue(), keyHash)) {
            NodeKeys.applyCompositeKey(keyHash, c, keyHash, UiNodeSetters.SetCompositeKeyHash);
        }
        NodeUpdater.setNodeProperty(c, UiNodeSetters.SetModifier, materialized);
    }
}
