/*
 * Composes one of three screen bodies from values captured at construction, passed back through
 * invoke together with a scope, a composer and change flags. Each call first decides, from the
 * flags and composer.shouldExecute, whether to emit content or skip to the end of the group and
 * keep what was emitted before. When emitting, it reads State objects and wraps each visual state
 * in its own replace group, so switching states replaces the previous content. Callbacks handed to
 * child composables are kept in remembered slots and rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import com.tunombre.tvbridge.mobile.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Three screen bodies chosen by variant: 0 is the calendar day column, 1 the watchlist
 * recommendations, and any other value the import flow. Each variant puts its own types in the
 * three slots first, second and third.
 */
public final class ScreenContent implements Function3 {
    // Selects which screen body is composed from the captured values
    public final int variant;
    /**
     * Kept as Object so one class serves all three variants; invoke casts each slot to its
     * variant's type, and a mismatch throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * In variant 0 these hold the day map and two MutableStates. In variant 1 they hold the seed
     * row, the onMark callback and the BrowseViewModel. In the import variant they hold the
     * importer, the done callback and the import State.
     */
    public ScreenContent(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * scopeArg is a ColumnScope in variants 0 and 1 and PaddingValues in the import variant,
     * changedArg is an Integer of change flags, and every path that does not throw returns Unit.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Sentinel compared by identity with rememberedValue; seeing it means the slot was never
        // written, so the callback is built and stored.
        EmptyMarker empty = ComposerCompanion.Empty;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                {
                    LinkedHashMap byDate = (LinkedHashMap) first;
                    State selectedDay = (MutableStateValue) second;
                    State calendarState = (MutableStateValue) third;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // Throws NullPointerException on a null scope before anything is composed.
                    columnScope.getClass();
                    // Flags & 6 being zero means nothing is known about the scope yet, so the
                    // composer is asked: 4 if it changed, otherwise 2.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(columnScope) ? 4 : 2;
                    }
                    // When this is false, the else branch skips to the group end and keeps
                    // whatever the previous composition emitted for this body.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        SpacerKt.Spacer(composer, SizeKt.height(modifier, 14.0F));
                        // The selected day string is the map key; a day absent from the map, or
                        // mapped to null, falls back to an empty list.
                        List entries = (List) byDate.get((String) selectedDay.getValue());
                        List dayEntries = entries == null ? EmptyList.INSTANCE : entries;
                        Object formatted;
                        try {
                            // Parses the selected day with CalendarScreenKt.DATE_FORMAT and
                            // reformats it as weekday name, day number and month name in the
                            // default locale.
                            DateFormat format = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());
                            Date date = CalendarScreenKt.DATE_FORMAT.parse((String) selectedDay.getValue());
                            date.getClass();
                            formatted = format.format(date);
                        } catch (Throwable e) {
                            formatted = Results.failure(e);
                        }
                        String value = (String) selectedDay.getValue();
                        // On failure the raw selected day string is used as the title.
                        if (formatted instanceof Result.Failure) {
                            formatted = value;
                        }
                        formatted.getClass();
                        String title = (String) formatted;
                        // Uppercases only the first character using Locale.ROOT, so a lowercase
                        // weekday such as lunes becomes Lunes; the length check keeps charAt from
                        // throwing on an empty title.
                        if (title.length() > 0) {
                            String initial = String.valueOf(title.charAt(0));
                            initial.getClass();
                            String upperInitial = initial.toUpperCase(Locale.ROOT);
                            upperInitial.getClass();
                            title = upperInitial + title.substring(1);
                        }
                        // Title gets 16 horizontal and 6 vertical padding, medium weight and the
                        // theme's titleMedium style.
                        UiModifier titleModifier = PaddingKt.padding(modifier, 16.0F, 6.0F);
                        TextStyle titleStyle = ((AppTypography) composer.consume(AppTypographyKt.LocalAppTypography)).titleMedium;
                        Texts.text(title, titleModifier, 0L, 0L, FontWeight.Medium, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196656, 0, 65500);
                        // Branches are checked in the order loading, failed, no releases at all,
                        // then the selected day, so loading hides an error and an error hides the
                        // empty hints; each branch has its own replace group.
                        if (((CalendarUiState) calendarState.getValue()).loading) {
                            composer.startReplaceGroup(1359382981);
                            // A full-width box with 24 padding centers a progress indicator.
                            UiModifier boxModifier = PaddingKt.padding(SizeKt.fillMaxWidth(modifier,
                                    1.0F), 24.0F);
                            MeasurePolicy measurePolicy = Boxes.boxMeasurePolicy(Alignments.center, false);
                            int keyHash = Long.hashCode(composer.compoundKeyHash);
                            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                            UiModifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
                            UiNodeSetters.Constructor.getClass();
                            NodeFactory constructor = UiNodeSetters.Constructor;
                            // Emits the box layout node, a new one while inserting and otherwise
                            // the existing one, then sets measure policy, composition locals, key
                            // hash and modifier before the indicator becomes its child.
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetMeasurePolicy, measurePolicy);
                            NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetLocalMap, localMap);
                            NodeSetter setKey = UiNodeSetters.SetCompositeKeyHash;
                            // The key hash is applied only on insertion or when it differs from
                            // the remembered one.
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                                NodeKeys.applyCompositeKey(keyHash, composer, keyHash, setKey);
                            }
                            NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetModifier, materialized);
                            ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            // end(true) closes the box node and end(false) closes the replace
                            // group opened for loading.
                            composer.end(true);
                            composer.end(false);
                        } else if (((CalendarUiState) calendarState.getValue()).failed) {
                            composer.startReplaceGroup(1359387618);
                            Texts.text(StringResources.stringResource(R.string.calendar_loading_error, composer),
                                    PaddingKt.padding(modifier, 16.0F), ((AppColors) composer.consume(AppColorsKt.LocalAppColors)).mutedText, 0L, null,
                                    0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064);
                            composer.end(false);
                        } else if (((CalendarUiState) calendarState.getValue()).releases.isEmpty()) {
                            composer.startReplaceGroup(1359393503);
                            Texts.text(StringResources.stringResource(R.string.calendar_empty_hint, composer),
                                    PaddingKt.padding(modifier, 16.0F), ((AppColors) composer.consume(AppColorsKt.LocalAppColors)).mutedText, 0L, null,
                                    0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064);
                            composer.end(false);
                        } else {
                            // Reached only when releases exist: a day with none shows the
                            // empty-day hint, while a day with entries opens an empty group and
                            // emits nothing further in this body.
                            if (dayEntries.isEmpty()) {
                                composer.startReplaceGroup(1359399196);
                                Texts.text(StringResources.stringResource(R.string.calendar_empty_day, composer),
                                        PaddingKt.padding(modifier, 16.0F, 8.0F), ((AppColors) composer.consume(AppColorsKt.LocalAppColors)).mutedText,
                                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064);
                            } else {
                                composer.startReplaceGroup(-820716947);
                            }
                            // Closes whichever of the two groups was opened.
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    SeedRow seed = (SeedRow) first;
                    Function3 onMark = (Function3) second;
                    BrowseViewModel viewModel = (BrowseViewModel) third;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    columnScope.getClass();
                    // Unlike variant 0 and the import variant, the scope is not queried for
                    // changes before this check.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Takes at most five items, so a seed with three items yields three.
                        List recommendations = CollectionsKt.take(seed.items, 5);
                        // The | operator evaluates both change checks every time, whatever the
                        // first returns.
                        boolean itemChanged = composer.changed(onMark) | composer.changedInstance(seed);
                        Object rememberedItem = composer.rememberedValue();
                        // The item callback is rebuilt when onMark or the seed changed or nothing
                        // is remembered yet; otherwise Watchlist receives the same instance as
                        // before.
                        if (itemChanged || rememberedItem == empty) {
                            rememberedItem = new CapturedLambda(6, onMark, seed);
                            composer.updateRememberedValue(rememberedItem);
                        }
                        Function1 onItem = (Function1) rememberedItem;
                        boolean toggleChanged = composer.changedInstance(viewModel);
                        Object rememberedToggle = composer.rememberedValue();
                        if (toggleChanged || rememberedToggle == empty) {
                            // Reference to the view model's toggleWatchlist taking a MediaItem,
                            // rebuilt only when the view model instance changes.
                            WatchlistToggleRef watchlistToggleRef = new WatchlistToggleRef(1, viewModel, BrowseViewModel.class, "toggleWatchlist",
                                    "toggleWatchlist(Lunnamed/MediaItem;)V", 0,
                                    0, 3);
                            composer.updateRememberedValue(watchlistToggleRef);
                            rememberedToggle = watchlistToggleRef;
                        }
                        Function1 onToggle = (Function1) rememberedToggle;
                        // The close callback is keyed on the same view model as the toggle but is
                        // checked and remembered again, separately from it.
                        boolean closeChanged = composer.changedInstance(viewModel);
                        Object rememberedClose = composer.rememberedValue();
                        if (closeChanged || rememberedClose == empty) {
                            rememberedClose = new ClosureLambda(viewModel, 0);
                            composer.updateRememberedValue(rememberedClose);
                        }
                        // Watchlist gets the shortened list, and all three of its callbacks come
                        // from remembered values.
                        WatchlistKt.Watchlist(recommendations, onItem, onToggle, (Function0) rememberedClose, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    TraktImportViewModel importer = (TraktImportViewModel) first;
                    Function0 onDone = (Function0) second;
                    State importState = (State) third;
                    PaddingValues padding = (PaddingValues) scopeArg;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // A null padding throws before any flag handling.
                    padding.getClass();
                    // Same change query as variant 0, applied to the padding instead of a column
                    // scope.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(padding) ? 4 : 2;
                    }
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        // Order matters: the screen padding is applied first, then fill, then 20
                        // more inside, so with a top padding of 56 the content starts 76 below the
                        // top of the space.
                        UiModifier columnModifier = PaddingKt.padding(PaddingKt.padding(modifier, padding)
                                .then(SizeKt.fillMaxSize), 20.0F);
                        HorizontalAlignment horizontalAlignment = Alignments.centerHorizontally;
                        // Children stack from the top and are centered horizontally.
                        ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 48);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
                        UiNodeSetters.Constructor.getClass();
                        NodeFactory constructor = UiNodeSetters.Constructor;
                        // Column node emission follows the same sequence as the loading box in
                        // variant 0, and the node is closed by the end(true) after the state
                        // branches.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetMeasurePolicy, columnPolicy);
                        NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetLocalMap, localMap);
                        NodeSetter setKey = UiNodeSetters.SetCompositeKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            NodeKeys.applyCompositeKey(keyHash, composer, keyHash, setKey);
                        }
                        NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetModifier, materialized);
                        // The state is read once, so every check below sees the same value; each
                        // type gets its own replace group.
                        TraktImportState value = (TraktImportState) importState.getValue();
                        // Idle shows the intro text, a 20 spacer and a full-width start button.
                        if (value instanceof TraktImportState.Idle) {
                            composer.startReplaceGroup(350429073);
                            Texts.text(StringResources.stringResource(R.string.trakt_import_intro, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                                    0, 0, ((AppTypography) composer.consume(AppTypographyKt.LocalAppTypography)).bodyMedium, composer, 0, 0, 65534);
                            SpacerKt.Spacer(composer, SizeKt.height(modifier, 20.0F));
                            // The idle and failed branches each remember their own reference to
                            // importer.startImport, so retrying runs the same entry point.
                            boolean importerChanged = composer.changedInstance(importer);
                            Object rememberedStart = composer.rememberedValue();
                            if (importerChanged || rememberedStart == empty) {
                                NoArgFunctionRef startRef = new NoArgFunctionRef(0, importer, TraktImportViewModel.class, "startImport", "startImport()V", 0, 0, 10);
                                composer.updateRememberedValue(startRef);
                                rememberedStart = startRef;
                            }
                            ButtonsKt.PrimaryButton((Function0) rememberedStart, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null,
                                    null, null, null, ComposableSingletons.startImportContent, composer, 805306416, 508);
                            composer.end(false);
                        } else if (value instanceof TraktImportState.Loading) {
                            composer.startReplaceGroup(1535338287);
                            ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.end(false);
                        } else if (value instanceof TraktImportState.AwaitingCode) {
                            composer.startReplaceGroup(350954089);
                            Object[] args = new Object[1];
                            TraktImportState.AwaitingCode awaiting = (TraktImportState.AwaitingCode) value;
                            args[0] = awaiting.verificationUrl;
                            String s = StringResources.formattedStringResource(R.string.trakt_import_open_url, args, composer);
                            CompositionLocalKey typographyLocal = AppTypographyKt.LocalAppTypography;
                            Texts.text(s, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(typographyLocal)).bodyMedium, composer, 0, 0,
                                    65534);
                            String userCode = awaiting.userCode;
                            TextStyle codeStyle = ((AppTypography) composer.consume(typographyLocal)).headlineSmall;
                            FontWeight bold = FontWeight.Bold;
                            Texts.text(userCode, PaddingKt.padding(modifier, 0.0F, 20.0F, 1), 0L, 0L, bold, 0L, null,
                                    0L, 0, false, 0, 0, codeStyle, composer, 196656, 0, 65500);
                            ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            Texts.text(StringResources.stringResource(R.string.trakt_import_waiting, composer),
                                    PaddingKt.padding(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 0L, 0L,
                                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
                            composer.end(false);
                        } else if (value instanceof TraktImportState.Success) {
                            composer.startReplaceGroup(351674622);
                            Object[] args = new Object[3];
                            ImportCounts counts = ((TraktImportState.Success) value).counts;
                            args[0] = counts.history;
                            args[1] = counts.watchlist;
                            args[2] = counts.skipped;
                            Texts.text(StringResources.formattedStringResource(R.string.trakt_import_success, args, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                                    false, 0, 0, ((AppTypography) composer.consume(AppTypographyKt.LocalAppTypography)).titleLarge, composer, 0, 0, 65534);
                            SpacerKt.Spacer(composer, SizeKt.height(modifier, 20.0F));
                            // onDone is passed to the button as captured, without a remembered
                            // wrapper.
                            ButtonsKt.SecondaryButton(onDone, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null,
                                    ComposableSingletons.doneContent, composer, 805306416, 508);
                            composer.end(false);
                        } else {
                            // Any state outside the five handled types ends here. Its replace
                            // group is opened and closed before NoWhenBranchMatchedException is
                            // called.
                            if (!(value instanceof TraktImportState.Error)) {
                                composer.startReplaceGroup(1535324446);
                                composer.end(false);
                                throw new NoWhenBranchMatchedException();
                            }
                            // Error shows the string resource carried by the state, a 20 spacer
                            // and a retry button.
                            composer.startReplaceGroup(352364124);
                            Texts.text(StringResources.stringResource(((TraktImportState.Error) value).messageRes, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                    ((AppTypography) composer.consume(AppTypographyKt.LocalAppTypography)).bodyMedium, composer, 0, 0, 65534);
                            SpacerKt.Spacer(composer, SizeKt.height(modifier, 20.0F));
                            boolean importerChanged = composer.changedInstance(importer);
                            Object rememberedStart = composer.rememberedValue();
                            if (importerChanged || rememberedStart == empty) {
                                NoArgFunctionRef startRef = new NoArgFunctionRef(0, importer, TraktImportViewModel.class, "startImport", "startImport()V", 0, 0, 11);
                                composer.updateRememberedValue(startRef);
                                rememberedStart = startRef;
                            }
                            ButtonsKt.PrimaryButton((Function0) rememberedStart, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null,
                                    null, null, null, ComposableSingletons.retryContent, composer, 805306416, 508);
                            composer.end(false);
                        }
                        // Closes the column node after any branch that did not throw; the throwing
                        // branch leaves before reaching it.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
