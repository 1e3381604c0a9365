/*
 * Builds a month-calendar screen of media releases through explicit composer calls. CalendarScreen
 * collects the view model's release list and hidden-release map as state and keeps the month
 * offset, type filter, today's date and selected date in remembered slots. It then drops hidden
 * releases, applies the type filter, groups what is left by date string, and works out the month
 * grid from monthCalendar; all of this goes into a CalendarListContent that feeds a lazy column.
 * setMonthAndDate moves the offset and the selected date together, DayPosters draws one grid cell
 * and ReleaseRow one list row with a menu. Remembered values are read by position with no key, so
 * the order of rememberedValue calls in each method must stay fixed.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.tunombre.tvbridge.mobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Holds only static members: the screen and cell composables, the month helpers and shared
 * constants.
 */
public abstract class CalendarScreenKt {
    /**
     * Accent used wherever a release's mediaType equals "tv"; every other media type gets
     * MovieAccentColor.
     */
    public static final long TvAccentColor = ColorMath.color(4284190191L);
    public static final long MovieAccentColor = ColorMath.color(4294288931L);
    /**
     * Fixed pattern and Locale.US keep the output in a stable yyyy-MM-dd form on any device
     * locale, so today's string can be compared with release date strings and the byDate keys.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Renders the calendar for the given release-click callback. Unless the caller flags the
     * defaults as already resolved, the viewModel argument is replaced by one obtained from the
     * current ViewModelStoreOwner, and that resolved model is handed to the restart scope at the
     * end.
     */
    public static final void CalendarScreen(Function2 onReleaseClick, CalendarViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(227998977);
        // One bit pair per parameter is ORed into the caller's flags: 4 when onReleaseClick
        // changed, 2 when it did not; 0x10 is always set for the view-model slot, so that slot
        // never counts as changed by itself.
        int dirty = changed | (composer.changedInstance(onReleaseClick) ? 4 : 2) | 0x10;
        CalendarViewModel model;
        // The masked bits equal 18 (0x12) only when onReleaseClick reported unchanged (2), the
        // fixed 0x10 is present and bit 0 is clear; only then is the second argument false and the
        // body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.startDefaults();
            int dirtyWithDefaults;
            // Keeps the caller's viewModel only when bit 0 of changed is set and the defaults are
            // still valid; every other case resolves a model below.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyWithDefaults = dirty & ~0x70;
                model = viewModel;
            } else {
                // Without an owner there is nowhere to store a view model, so composition of the
                // screen stops here.
                ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
                if (owner == null) {
                    ErrorUtils.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // Owners that offer a default factory also supply their default creation extras;
                // any other owner gets the empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                model = (CalendarViewModel) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(CalendarViewModel.class), owner, null, extras,
                        composer);
                dirtyWithDefaults = dirty & ~0x70;
            }
            composer.endDefaults();
            // Both values are read through their state wrappers further down, so later emissions
            // of either flow reach this composition.
            MutableStateValue uiState = StateUtils.collectAsState(model.uiState, composer);
            MutableStateValue hiddenReleases = StateUtils.collectAsState(model.hiddenReleases, composer);
            // Visibility flag for the hidden-releases dialog, created false once and then reused
            // from its slot.
            Object rememberedDialog = composer.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            if (rememberedDialog == empty) {
                rememberedDialog = StateUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedDialog);
            }
            MutableStateValue dialogVisible = (MutableStateValue) rememberedDialog;
            // The effect object is rebuilt whenever a different model instance arrives, so the
            // launched effect refers to the current model even though its Unit key never changes.
            boolean modelChanged = composer.changedInstance(model);
            Object loadEffect = composer.rememberedValue();
            if (modelChanged || loadEffect == empty) {
                loadEffect = new DelayedStep(model, null, 1);
                composer.updateRememberedValue(loadEffect);
            }
            Effects.launchedEffect(composer, (Function2) loadEffect, Unit.INSTANCE);
            // Month offset relative to the current month; 0 shows this month, as monthCalendar(0)
            // does.
            Object rememberedOffset = composer.rememberedValue();
            if (rememberedOffset == empty) {
                rememberedOffset = StateUtils.mutableStateOf(0);
                composer.updateRememberedValue(rememberedOffset);
            }
            MutableStateValue monthOffset = (MutableStateValue) rememberedOffset;
            // Type filter starts at 0, so every media type is listed on first display.
            Object rememberedFilter = composer.rememberedValue();
            if (rememberedFilter == empty) {
                rememberedFilter = StateUtils.mutableStateOf(0);
                composer.updateRememberedValue(rememberedFilter);
            }
            MutableStateValue typeFilter = (MutableStateValue) rememberedFilter;
            // Today's date string is formatted once and kept in its slot, so it stays the same for
            // as long as that slot lives.
            Object rememberedToday = composer.rememberedValue();
            if (rememberedToday == empty) {
                Date now = new Date();
                rememberedToday = DATE_FORMAT.format(now);
                composer.updateRememberedValue(rememberedToday);
            }
            String today = (String) rememberedToday;
            // The selected date starts at today and is then changed only through its state object.
            Object rememberedDate = composer.rememberedValue();
            if (rememberedDate == empty) {
                rememberedDate = StateUtils.mutableStateOf(today);
                composer.updateRememberedValue(rememberedDate);
            }
            MutableStateValue selectedDate = (MutableStateValue) rememberedDate;
            // Screens 600 dp wide or more get the wide layout, which DayPosters turns into poster
            // previews instead of dots.
            boolean isWide = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).screenWidthDp >= 600;
            // First day of the shown month at midnight; it drives the title, the grid geometry and
            // is passed on to the list content.
            Calendar calendar = monthCalendar(((Number) monthOffset.getValue()).intValue());
            // LLLL asks for the standalone month name in the device locale, which some locales
            // write in lower case.
            String monthTitle = new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(calendar.getTime());
            // Capitalize the first letter of the localized month name
            if (monthTitle.length() > 0) {
                // Only the first UTF-16 char is changed, and Locale.ROOT keeps the result free of
                // locale-specific case rules; "marzo" becomes "Marzo".
                String first = String.valueOf(monthTitle.charAt(0));
                String upper = first.toUpperCase(Locale.ROOT);
                monthTitle = upper + monthTitle.substring(1);
            }
            // A release is hidden when the map holds the key mediaType + ":" + id, such as
            // "tv:42"; only the keys are checked, never the values.
            Iterable releases = ((CalendarUiState) uiState.getValue()).releases;
            ArrayList visible = new ArrayList<>();
            for (Object item : releases) {
                CalendarRelease release = (CalendarRelease) item;
                if (!((Map) hiddenReleases.getValue()).containsKey(release.mediaType + ":" + release.id)) {
                    visible.add(item);
                }
            }
            // 0 = all, 1 = tv only, 2 = movies only
            ArrayList filtered = new ArrayList<>();
            int visibleSize = visible.size();
            int visibleIndex = 0;
            while (visibleIndex < visibleSize) {
                Object item = visible.get(visibleIndex);
                visibleIndex++;
                CalendarRelease release = (CalendarRelease) item;
                // The check reads as filter 0, or filter 1 with "tv", or filter 2 with "movie";
                // under filters 1 and 2 a media type other than these two strings is dropped,
                // while filter 0 keeps it.
                if (((Number) typeFilter.getValue()).intValue() == 0 || (((Number) typeFilter.getValue()).intValue() == 1
                        && release.mediaType.equals("tv") || ((Number) typeFilter.getValue()).intValue() == 2
                        && release.mediaType.equals("movie"))) {
                    filtered.add(item);
                }
            }
            // Releases grouped by their date string
            LinkedHashMap byDate = new LinkedHashMap<>();
            int filteredSize = filtered.size();
            int filteredIndex = 0;
            while (filteredIndex < filteredSize) {
                Object item = filtered.get(filteredIndex);
                filteredIndex++;
                String date = ((CalendarRelease) item).date;
                Object group = byDate.get(date);
                if (group == null) {
                    ArrayList newGroup = new ArrayList<>();
                    byDate.put(date, newGroup);
                    group = newGroup;
                }
                ((List) group).add(item);
            }
            // Comes from the default locale through Calendar.getInstance, so the grid's week start
            // follows the device.
            int firstDayOfWeek = calendar.getFirstDayOfWeek();
            // This counts the blank cells before day 1 when weeks
            // start on firstDayOfWeek, and it is always 0 to 6. Adding 7 keeps the value
            // non-negative before the %. Example: weeks start Monday (2) and the month starts
            // Sunday (1), so (1 - 2 + 7) % 7 = 6.
            int leadingBlanks = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            // The length of the shown month, 28 to 31.
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Rounds the cell count up to whole weeks, giving 4 to 6; with 6 blanks and 31 days,
            // (6 + 31 + 6) / 7 = 6 weeks, and with 0 blanks and 28 days, (0 + 28 + 6) / 7 = 4.
            int weeks = (leadingBlanks + daysInMonth + 6) / 7;
            FillElement fillMaxSize = SizeKt.fillMaxSize;
            // The non-short-circuit | makes every check run on each pass, so the sequence of
            // checks never changes; (dirtyWithDefaults & 0xe) == 4 is true when onReleaseClick was
            // flagged as changed.
            boolean invalid = composer.changedInstance(filtered) | composer.changed(monthTitle) | composer.changedInt(firstDayOfWeek)
                    | composer.changedInt(weeks) | composer.changedInt(leadingBlanks) | composer.changedInt(daysInMonth)
                    | composer.changedBoolean(isWide) | composer.changedInstance(calendar) | composer.changedInstance(byDate)
                    | composer.changed(uiState) | composer.changedInstance(model) | (dirtyWithDefaults & 0xe) == 4
                    | composer.changed(hiddenReleases);
            // The content builder captures every derived value, so a change to any checked input
            // replaces it and the list redraws with fresh data.
            Object listContent = composer.rememberedValue();
            if (invalid || listContent == empty) {
                listContent = new CalendarListContent(weeks, byDate, filtered, monthTitle, monthOffset, today, selectedDate,
                        typeFilter, firstDayOfWeek, leadingBlanks, daysInMonth, isWide, calendar, uiState, model,
                        onReleaseClick, hiddenReleases, dialogVisible);
                composer.updateRememberedValue(listContent);
            }
            // The lazy column fills the screen and takes its items from the remembered content
            // builder.
            LayoutParts.lazyColumn(fillMaxSize, null, null, null, null, null, false, null, (Function1) listContent, composer, 6,
                    510);
            // Both branches open a replace group that the shared end call closes, so the group
            // structure matches whether or not the dialog is shown.
            if ((Boolean) dialogVisible.getValue()) {
                composer.startReplaceGroup(1981309946);
                // The dismiss handler depends only on the remembered dialogVisible object, so it
                // is created once.
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new StateSetter(2, dialogVisible);
                    composer.updateRememberedValue(onDismiss);
                }
                // The dialog gets a button lambda bound to dialogVisible, a fixed title and a body
                // lambda bound to the hidden-release state and the model.
                Dialogs.alertDialog((Function0) onDismiss,
                        ComposeUtils.composableLambda(-57384818, new DialogButtons(0, dialogVisible), composer), null, null,
                        ComposableSingletons.hiddenReleasesTitle,
                        ComposeUtils.composableLambda(116734867, new CalendarLambdas(0, hiddenReleases, model), composer), null,
                        0L, 0L, 0L, 0L, null, composer, 1769526, 16284);
            } else {
                composer.startReplaceGroup(1967918721);
            }
            composer.end(false);
            // The effect key is only whether the hidden map is empty, so it relaunches when that
            // flips, for example when the last hidden release is removed.
            Boolean hiddenEmpty = ((Map) hiddenReleases.getValue()).isEmpty();
            // A new effect object is built when the hiddenReleases state object itself reports a
            // change, so the launched task holds the current state references.
            boolean hiddenChanged = composer.changed(hiddenReleases);
            Object hiddenEffect = composer.rememberedValue();
            if (hiddenChanged || hiddenEffect == empty) {
                hiddenEffect = new CoroutineTask(hiddenReleases, dialogVisible, null, 0);
                composer.updateRememberedValue(hiddenEffect);
            }
            Effects.launchedEffect(composer, (Function2) hiddenEffect, hiddenEmpty);
        } else {
            // On a skipped pass the caller's viewModel is kept so the restart scope still receives
            // a model.
            composer.skipToGroupEnd();
            model = viewModel;
        }
        // The restart scope reruns this method with the original flags, the same callback and the
        // model used in this pass.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new CalendarLambdas(changed, 1, onReleaseClick, model);
        }
    }

    /**
     * Stores monthOffset, then a matching selected date. At offset 0 the given date is kept; at
     * any other offset the date becomes the first release date in list order that falls in that
     * month, or the month's first day when none does.
     */
    public static final void setMonthAndDate(int monthOffset, MutableStateValue offsetState, MutableStateValue dateState, String date,
            ArrayList releases) {
        offsetState.setValue(monthOffset);
        // yyyy-MM in Locale.US matches the first seven chars of dates in the yyyy-MM-dd form.
        String monthPrefix = new SimpleDateFormat("yyyy-MM", Locale.US).format(monthCalendar(monthOffset).getTime());
        // For other months, pick the first release date in that month, or its first day
        if (monthOffset != 0) {
            // The release list's size is used as the initial capacity, since one date is added per
            // release.
            ArrayList dates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(releases, 10));
            int releaseCount = releases.size();
            int releaseIndex = 0;
            while (releaseIndex < releaseCount) {
                Object item = releases.get(releaseIndex);
                releaseIndex++;
                dates.add(((CalendarRelease) item).date);
            }
            ArrayList datesInMonth = new ArrayList<>();
            int dateCount = dates.size();
            int dateIndex = 0;
            while (dateIndex < dateCount) {
                Object item = dates.get(dateIndex);
                dateIndex++;
                String releaseDate = (String) item;
                // Case-sensitive prefix match, so only dates written as yyyy-MM-dd, or starting
                // with the same yyyy-MM, count for the month.
                if (StringsKt.startsWith(releaseDate, monthPrefix, false)) {
                    datesInMonth.add(item);
                }
            }
            String firstDate = (String) CollectionsKt.firstOrNull(datesInMonth);
            if (firstDate == null) {
                // With no release in the month, say a prefix of 2024-05, the date falls back to
                // 2024-05-01.
                firstDate = monthPrefix + "-01";
            }
            date = firstDate;
        }
        // The date is set after the offset, so both states have changed before this method
        // returns.
        dateState.setValue(date);
    }

    /**
     * Draws one rounded, clickable day cell: the day number in the centre and, when releases
     * exist, markers at the bottom, either poster previews in the wide layout or colour dots in
     * the compact one.
     */
    public static final void DayPosters(int day, List releases, boolean selected, boolean highlighted, boolean wide, UiModifier modifier,
            Function0 onClick, UiComposer composer, int changed) {
        ShapeType rectangle = ShapeFactory.rectangleShape;
        BoxAlignment markersAlignment = Alignments.bottomCenter;
        composer.startRestartGroup(874818290);
        // Each parameter adds one bit pair: the higher bit when it changed, the lower when it did
        // not.
        int dirty = changed | (composer.changedInt(day) ? 4 : 2) | (composer.changedInstance(releases) ? 32 : 16)
                | (composer.changedBoolean(selected) ? 256 : 128) | (composer.changedBoolean(highlighted) ? 2048 : 1024)
                | (composer.changedBoolean(wide) ? 16384 : 8192) | (composer.changed(modifier) ? 131072 : 65536)
                | (composer.changedInstance(onClick) ? 1048576 : 524288);
        // 599186 is 0x92492, the seven "unchanged" bits (2, 16, 128, 1024, 8192, 65536, 524288);
        // the body can be skipped only when all seven are set, no "changed" bit is set and bit 0
        // is clear.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            RoundedShape shape = ShapeFactory.rounded(10.0F);
            // Wide cells are a little squarer (0.95) than compact ones (0.85); the rounded clip
            // applies to the background and border added next.
            UiModifier clipped = ComposeUtils.clip(PaddingKt.padding(AspectRatioKt.aspectRatio(modifier,
                    wide ? 0.95F : 0.85F), 2.0F), shape);
            long background;
            // A highlighted cell gets a faint primary tint (alpha 0.22); others get
            // half-transparent surfaceVariant.
            if (highlighted) {
                composer.startReplaceGroup(-1113198107);
                background = ColorMath.withAlpha(0.22F, ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).primary);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1113195996);
                background = ColorMath.withAlpha(0.5F, ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).surfaceVariant);
                composer.end(false);
            }
            UiModifier withBackground = BackgroundKt.background(clipped, background, rectangle);
            EmptyModifier base = EmptyModifier.INSTANCE;
            UiModifier border;
            // Only a selected cell gets a 1.5 border in the primary colour along the same rounded
            // shape; otherwise the empty modifier makes then() add nothing.
            if (selected) {
                composer.startReplaceGroup(-1113194038);
                long primary = ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).primary;
                SolidBrush brush = new SolidBrush(primary);
                border = new BorderModifierNodeElement(1.5F, brush, shape);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1113192102);
                composer.end(false);
                border = base;
            }
            // Padding is applied after clickable, so the whole cell, including its border area,
            // reacts to taps while the content sits 4 inside.
            UiModifier cellModifier = PaddingKt.padding(ClickableKt.clickable(withBackground.then(border),
                    null, onClick, 15), 4.0F);
            BoxAlignment center = Alignments.center;
            MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(center, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, cellModifier);
            NodeFactory factory = UiNodeSetters.Constructor;
            // A node is created while inserting and reused otherwise; each nested layout below
            // repeats this pattern before setting its properties.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SetMeasurePolicy;
            NodeUpdater.setNodeProperty(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = UiNodeSetters.SetLocalMap;
            NodeUpdater.setNodeProperty(composer, setLocals, locals);
            NodeSetter setKeyHash = UiNodeSetters.SetCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so unchanged cells skip that update.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeKeys.applyCompositeKey(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.SetModifier;
            NodeUpdater.setNodeProperty(composer, setModifier, materialized);
            String dayText = String.valueOf(day);
            UiModifier dayModifier = BoxScopeInstance.align(center);
            long fontSize = TextUnits.sp(12);
            // The selected day's number is bold and uses the primary colour; other days are normal
            // weight on onSurface.
            FontWeight weight = selected ? FontWeight.Bold : FontWeight.Normal;
            long textColor;
            if (selected) {
                composer.startReplaceGroup(1282483955);
                textColor = ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).primary;
            } else {
                composer.startReplaceGroup(1282485205);
                textColor = ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).onSurface;
            }
            composer.end(false);
            Texts.text(dayText, dayModifier, textColor, fontSize, weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131024);
            // An empty list draws only the day number.
            if (!releases.isEmpty()) {
                composer.startReplaceGroup(1102472248);
                long movieColor = CalendarScreenKt.MovieAccentColor;
                long tvColor = CalendarScreenKt.TvAccentColor;
                if (wide) {
                    // Up to two posters, each with a colour bar for its media type
                    composer.startReplaceGroup(1102483625);
                    // A full-width row pinned to the bottom centre of the cell holds the poster
                    // previews.
                    UiModifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(
                            BoxScopeInstance.align(markersAlignment), 1.0F), 0.0F, 18.0F, 0.0F, 0.0F, 13);
                    RowPolicy rowPolicy = Rows.rowPolicy(new SpacedArrangement(4.0F, true, new ArrangementAlignment(0)),
                            Alignments.bottom, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
                    UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.setNodeProperty(composer, setMeasurePolicy, rowPolicy);
                    NodeUpdater.setNodeProperty(composer, setLocals, rowLocals);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        NodeKeys.applyCompositeKey(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    NodeUpdater.setNodeProperty(composer, setModifier, rowMaterialized);
                    // At most two posters are drawn; the rest are counted in the "+N" label below.
                    List shown = CollectionsKt.take(releases, 2);
                    int shownCount = shown.size();
                    LayoutWeightModifier rowScope = LayoutWeightModifier.INSTANCE;
                    // A lone poster gets a 0.5-weight spacer on each side; with its own weight of
                    // 1 out of a total of 2, it takes half the row and stays centred.
                    if (shownCount == 1) {
                        composer.startReplaceGroup(136637935);
                        SpacerKt.Spacer(composer, LayoutWeightModifier.weight(rowScope, base, 0.5F));
                    } else {
                        composer.startReplaceGroup(-75511600);
                    }
                    composer.end(false);
                    composer.startReplaceGroup(136640523);
                    // Each poster column has weight 1, so two posters split the row evenly.
                    for (CalendarRelease release : (List<CalendarRelease>) shown) {
                        UiModifier columnModifier = LayoutWeightModifier.weight(rowScope, base, 1.0F);
                        ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignments.start,
                                composer, 0);
                        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                        UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
                        NodeFactory columnFactory = UiNodeSetters.Constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(columnFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetMeasurePolicy, columnPolicy);
                        NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetLocalMap, columnLocals);
                        NodeSetter columnSetKeyHash = UiNodeSetters.SetCompositeKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                            NodeKeys.applyCompositeKey(columnKeyHash, composer, columnKeyHash, columnSetKeyHash);
                        }
                        NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetModifier, columnMaterialized);
                        String posterPath = release.posterPath;
                        // A missing posterPath gives a null image source; the surfaceVariant
                        // background still marks the poster's place.
                        ComposeHelpers.asyncImage(posterPath != null ? "https://image.tmdb.org/t/p/w154".concat(posterPath) : null,
                                release.title,
                                BackgroundKt.background(ComposeUtils.clip(AspectRatioKt.aspectRatio(
                                        SizeKt.fillMaxWidth(base, 1.0F), 0.6666667F),
                                        new RoundedShape(new DpCorner(5.0F), new DpCorner(5.0F), new DpCorner(0.0F), new DpCorner(0.0F))),
                                        ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).surfaceVariant, rectangle),
                                null, ImageScale.crop, composer, 1572864, 4024);
                        // A 3-high bar under each poster shows its media type in the tv or movie
                        // accent.
                        Boxes.box(BackgroundKt.background(SizeKt.height(
                                SizeKt.fillMaxWidth(base, 1.0F), 3.0F),
                                release.mediaType.equals("tv") ? tvColor : movieColor, rectangle), composer, 0);
                        composer.end(true);
                    }
                    composer.end(false);
                    if (shown.size() == 1) {
                        composer.startReplaceGroup(136667471);
                        SpacerKt.Spacer(composer, LayoutWeightModifier.weight(rowScope, base, 0.5F));
                    } else {
                        composer.startReplaceGroup(-75511600);
                    }
                    composer.end(false);
                    composer.end(true);
                    // Counts releases beyond the two posters; five releases show two posters and
                    // "+3" at the top end of the cell.
                    if (releases.size() > 2) {
                        composer.startReplaceGroup(1104233172);
                        String moreText = "+" + (releases.size() - 2);
                        UiModifier moreModifier = BoxScopeInstance.align(Alignments.topEnd);
                        long moreSize = TextUnits.sp(11);
                        FontWeight moreWeight = FontWeight.Bold;
                        Texts.text(moreText, moreModifier, ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).onSurfaceVariant,
                                moreSize, moreWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024);
                    } else {
                        composer.startReplaceGroup(1086902870);
                    }
                    composer.end(false);
                    composer.end(false);
                } else {
                    // Compact layout: one dot per release, at most three
                    composer.startReplaceGroup(1104608241);
                    // Compact layout centres up to three 6-size circles along the bottom, 3 apart.
                    UiModifier dotsModifier = BoxScopeInstance.align(markersAlignment);
                    RowPolicy dotsPolicy = Rows.rowPolicy(new SpacedArrangement(3.0F, true, new ArrangementAlignment(1)),
                            Alignments.centerVertically, composer, 6);
                    int dotsKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap dotsLocals = composer.currentCompositionLocalMap();
                    UiModifier dotsMaterialized = ModifierMaterializer.materialize(composer, dotsModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.setNodeProperty(composer, setMeasurePolicy, dotsPolicy);
                    NodeUpdater.setNodeProperty(composer, setLocals, dotsLocals);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), dotsKeyHash)) {
                        NodeKeys.applyCompositeKey(dotsKeyHash, composer, dotsKeyHash, setKeyHash);
                    }
                    NodeUpdater.setNodeProperty(composer, setModifier, dotsMaterialized);
                    composer.startReplaceGroup(-1391008339);
                    for (CalendarRelease release : (List<CalendarRelease>) CollectionsKt.take(releases, 3)) {
                        Boxes.box(BackgroundKt.background(ComposeUtils.clip(SizeKt.size(base, 6.0F),
                                ShapeFactory.circle), release.mediaType.equals("tv") ? tvColor : movieColor, rectangle), composer, 0);
                    }
                    composer.end(false);
                    // With more than three releases the extra count follows the dots; four
                    // releases show three dots and "+1".
                    if (releases.size() > 3) {
                        composer.startReplaceGroup(-171383303);
                        String moreText = "+" + (releases.size() - 3);
                        long moreSize = TextUnits.sp(9);
                        Texts.text(moreText, null, ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).onSurfaceVariant,
                                moreSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                    } else {
                        composer.startReplaceGroup(-189430759);
                    }
                    composer.end(false);
                    composer.end(true);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(1086902870);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope reruns the cell with the same arguments and original flags.
            scope.updateScope = new DayPostersRestart(day, releases, selected, highlighted, wide, modifier, onClick, changed);
        }
    }

    /**
     * Draws one release in a clickable row: a 2:3 poster, a weighted column with a type dot,
     * title, subtitle and optional overview, then a menu button whose dropdown passes onMenuAction
     * on.
     */
    public static final void ReleaseRow(CalendarRelease release, Function0 onMenuAction, Function0 onClick, UiComposer composer,
            int changed) {
        composer.startRestartGroup(1481327225);
        // The bit pairs are 4/2 for release, 32/16 for onMenuAction and 256/128 for onClick.
        int dirty = changed | (composer.changed(release) ? 4 : 2) | (composer.changedInstance(onMenuAction) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        // 146 is 0x92, the three "unchanged" bits; the body can be skipped only when all three are
        // set and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Each row keeps its own menu-open flag, starting closed.
            Object rememberedExpanded = composer.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            if (rememberedExpanded == empty) {
                rememberedExpanded = StateUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedExpanded);
            }
            MutableStateValue menuExpanded = (MutableStateValue) rememberedExpanded;
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The whole row is the click target for onClick; padding after clickable gives 16 of
            // horizontal and 8 of vertical inner space.
            UiModifier rowModifier = PaddingKt.padding(ClickableKt.clickable(
                    SizeKt.fillMaxWidth(base, 1.0F), null, onClick, 15), 16.0F, 8.0F);
            VerticalAlignment rowAlignment = Alignments.centerVertically;
            HorizontalArrangement startArrangement = Arrangement.Start;
            RowPolicy rowPolicy = Rows.rowPolicy(startArrangement, rowAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            NodeFactory factory = UiNodeSetters.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SetMeasurePolicy;
            NodeUpdater.setNodeProperty(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = UiNodeSetters.SetLocalMap;
            NodeUpdater.setNodeProperty(composer, setLocals, locals);
            NodeSetter setKeyHash = UiNodeSetters.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeKeys.applyCompositeKey(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.SetModifier;
            NodeUpdater.setNodeProperty(composer, setModifier, materialized);
            String posterPath = release.posterPath;
            String title = release.title;
            // Same poster source rule as the day cells: null when the release has no poster path.
            String posterUrl = posterPath != null ? "https://image.tmdb.org/t/p/w154".concat(posterPath) : null;
            UiModifier posterModifier = ComposeUtils.clip(AspectRatioKt.aspectRatio(SizeKt.width(56.0F),
                    0.6666667F), ShapeFactory.rounded(8.0F));
            CompositionLocalKey colorSchemeLocal = ColorSchemeLocal.local;
            long placeholderColor = ((AppColorScheme) composer.consume(colorSchemeLocal)).surfaceVariant;
            ShapeType rectangle = ShapeFactory.rectangleShape;
            ComposeHelpers.asyncImage(posterUrl, title, BackgroundKt.background(posterModifier, placeholderColor, rectangle), null,
                    ImageScale.crop, composer, 1572864, 4024);
            SpacerKt.Spacer(composer, SizeKt.width(12.0F));
            // Weight 1 with fill lets the text column take all width left between the poster and
            // the menu button.
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, element);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.setNodeProperty(composer, setMeasurePolicy, columnPolicy);
            NodeUpdater.setNodeProperty(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                NodeKeys.applyCompositeKey(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeUpdater.setNodeProperty(composer, setModifier, columnMaterialized);
            RowPolicy titleRowPolicy = Rows.rowPolicy(startArrangement, Alignments.centerVertically, composer, 48);
            int titleKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap titleLocals = composer.currentCompositionLocalMap();
            UiModifier titleMaterialized = ModifierMaterializer.materialize(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.setNodeProperty(composer, setMeasurePolicy, titleRowPolicy);
            NodeUpdater.setNodeProperty(composer, setLocals, titleLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
                NodeKeys.applyCompositeKey(titleKeyHash, composer, titleKeyHash, setKeyHash);
            }
            NodeUpdater.setNodeProperty(composer, setModifier, titleMaterialized);
            // Media type dot in front of the title
            Boxes.box(BackgroundKt.background(ComposeUtils.clip(SizeKt.size(base, 8.0F),
                    ShapeFactory.circle), release.mediaType.equals("tv") ? CalendarScreenKt.TvAccentColor : MovieAccentColor, rectangle),
                    composer, 0);
            SpacerKt.Spacer(composer, SizeKt.width(6.0F));
            Texts.text(title, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 2, false, 1, 0, null, composer, 196608, 3120, 120798);
            composer.end(true);
            // Only a null subtitle falls back to the string resource; an empty subtitle is shown
            // as it is.
            String subtitle = release.subtitle;
            if (subtitle == null) {
                composer.startReplaceGroup(-1570701412);
                subtitle = StringResources.stringResource(R.string.calendar_release, composer);
            } else {
                composer.startReplaceGroup(-1570701970);
            }
            composer.end(false);
            Texts.text(subtitle, null, ((AppColorScheme) composer.consume(colorSchemeLocal)).onSurfaceVariant, TextUnits.sp(13), null,
                    0L, null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818);
            // Unlike the subtitle, a blank overview is treated as missing, so whitespace-only text
            // adds no line.
            String overview = release.overview;
            if (overview == null || StringsKt.isBlank(overview)) {
                overview = null;
            }
            if (overview == null) {
                composer.startReplaceGroup(-1446853841);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1446853840);
                long overviewSize = TextUnits.sp(12);
                long overviewColor = ((AppColorScheme) composer.consume(colorSchemeLocal)).onSurfaceVariant;
                // The overview sits 4 below the subtitle in the onSurfaceVariant colour.
                Texts.text(overview, PaddingKt.padding(base, 0.0F, 4.0F, 0.0F, 0.0F, 13), overviewColor, overviewSize,
                        null, 0L, null, 0L, 2, false, 2, 0, null, composer, 3120, 3120, 120816);
                composer.end(false);
            }
            composer.end(true);
            MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.center, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.setNodeProperty(composer, setMeasurePolicy, boxPolicy);
            NodeUpdater.setNodeProperty(composer, setLocals, boxLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                NodeKeys.applyCompositeKey(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeUpdater.setNodeProperty(composer, setModifier, boxMaterialized);
            // Open and close handlers depend only on the remembered menu flag, so each is created
            // once per row.
            Object openMenu = composer.rememberedValue();
            if (openMenu == empty) {
                openMenu = new StateSetter(5, menuExpanded);
                composer.updateRememberedValue(openMenu);
            }
            Buttons.iconButton((Function0) openMenu, null, false, null, null, null, ComposableSingletons.menuIcon, composer, 805306374,
                    510);
            // The dropdown reads the flag on every pass, so the opening handler's change to it
            // shows or hides the menu.
            boolean expanded = (Boolean) menuExpanded.getValue();
            Object closeMenu = composer.rememberedValue();
            if (closeMenu == empty) {
                closeMenu = new StateSetter(6, menuExpanded);
                composer.updateRememberedValue(closeMenu);
            }
            Menus.dropdownMenu(expanded, (Function0) closeMenu, null, 0L, null, null, null, 0L, 0.0F,
                    ComposeUtils.composableLambda(1130902856, new MenuItems(1, onMenuAction, menuExpanded), composer), composer, 48);
            // The first end closes the menu box node and the second closes the row node.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new ReleaseRowLambdas(release, onMenuAction, onClick, changed, 0);
        }
    }

    // First day of the month that is monthOffset months away from now, at midnight
    public static final Calendar monthCalendar(int monthOffset) {
        // Uses the default time zone and locale, which also set the week start the grid uses.
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before the add means the month shift never has to clamp a day such as the
        // 31st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // add rolls the year as needed; an offset of -1 in January gives December of the year
        // before.
        calendar.add(Calendar.MONTH, monthOffset);
        // Clearing the time fields leaves a pure month start, so the formatted title and yyyy-MM
        // prefix depend only on the offset.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
