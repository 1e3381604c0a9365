/*
 * Builds the detail screen on each call from the padding, a composer and change flags. It emits a
 * padded full-size box whose one child depends on uiState. In the full case that child is a
 * scrolling column: a header (backdrop or placeholder, a gradient and a back arrow), then an info
 * column with logo or title, meta, overview, reason, watch button, action row, optional player and
 * series lists, and a more-like-this row. The two menu flags go to the send action, player toggle
 * and choice lists, so all of them hold the same state objects. Click handlers are remembered and
 * rebuilt only when their captured inputs change.
 */
package unnamed;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import com.tunombre.tvbridge.mobile.R;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Draws the detail screen inside the padding given as paddingArg. The body depends on the current value
 * of uiState: a progress indicator when loading is true, a not-found message when detail is null, otherwise
 * the full detail.
 */
public final class DetailContent implements Function3 {
    /**
     * Read through getValue several times in one pass, and each read is cast to DetailUiState, so
     * it must always hold that type.
     */
    public final State uiState;
    /**
     * Not called here directly; it is wrapped in a MoreLikeThisClick, which is rebuilt when
     * composer.changed reports this callback as changed.
     */
    public final Function2 onMoreLikeThisClick;
    /**
     * Passed unchanged to the clickable modifier of the back arrow in the header.
     */
    public final Function0 onBackClick;
    /**
     * When non-null, it fills the single placeholder of detail_recommended_because; when null,
     * both the reason line and its 12-unit spacer are left out.
     */
    public final String recommendedBecause;
    /**
     * Supplies the watchNow, toggleWatchlist and watchTrailer references and is captured by the
     * send action and both choice lists; changedInstance on it decides when those are rebuilt.
     */
    public final DetailViewModel viewModel;
    /**
     * getValue is cast to Boolean when deciding whether the series list is drawn, so it must hold
     * a non-null Boolean.
     */
    public final MutableStateValue showSeriesMenu;
    /**
     * Also gated by a Boolean cast of getValue; it controls the player list and is captured,
     * together with showSeriesMenu, by the send action and the player toggle.
     */
    public final MutableStateValue showPlayerMenu;

    /**
     * Takes uiState as a MutableStateValue but stores it in a State field; only getValue is used
     * on it afterwards.
     */
    public DetailContent(MutableStateValue uiState, Function2 onMoreLikeThisClick, Function0 onBackClick, String recommendedBecause, DetailViewModel viewModel, MutableStateValue showSeriesMenu, MutableStateValue showPlayerMenu) {
        this.uiState = uiState;
        this.onMoreLikeThisClick = onMoreLikeThisClick;
        this.onBackClick = onBackClick;
        this.recommendedBecause = recommendedBecause;
        this.viewModel = viewModel;
        this.showSeriesMenu = showSeriesMenu;
        this.showPlayerMenu = showPlayerMenu;
    }

    /**
     * The casts below require paddingArg to be PaddingValues, composerArg a UiComposer and
     * changedArg an Integer; any other type throws ClassCastException before anything is emitted.
     */
    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        // The rectangle shape is only the shape argument of the two background calls, the
        // placeholder fill and the back arrow's circle backdrop.
        ShapeType defaultShape = ShapeFactory.rectangleShape;
        PaddingValues innerPadding = (PaddingValues) paddingArg;
        UiComposer composer = (UiComposer) composerArg;
        // When no bit of mask 6 is set, composer.changed(innerPadding) fills them in: 4 when it returns
        // true, 2 when it returns false. An incoming 0 therefore becomes 4 or 2 before the check
        // below.
        int changed = (Integer) changedArg;
        // Shared by the loading box and the not-found box, so both center their single child.
        BoxAlignment statusAlignment = Alignments.center;
        if ((changed & 6) == 0) {
            changed |= composer.changed(innerPadding) ? 4 : 2;
        }
        // The second argument is false only when changed & 0x13 equals 18, meaning bits 2 and 16
        // are set and bit 1 is clear. For example, changed = 18 gives false, while changed = 4
        // gives 4 & 19 = 0 and so gives true. When shouldExecute returns false, the else branch only calls skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            // The base of every modifier chain in this method; each chain starts from this
            // instance.
            EmptyModifier modifierCompanion = EmptyModifier.INSTANCE;
            UiModifier paddedModifier = PaddingKt.padding(modifierCompanion, innerPadding);
            // Kept in a local because the loading box, the not-found box and the scroll modifier
            // all reuse the same fill element.
            FillElement fillMaxSize = SizeKt.fillMaxSize;
            UiModifier rootModifier = paddedModifier.then(fillMaxSize);
            // Reused later as the alignment of the header box, so the backdrop, gradient and back
            // arrow are placed from the top-start corner.
            BoxAlignment rootAlignment = Alignments.topStart;
            MeasurePolicy rootPolicy = Boxes.boxMeasurePolicy(rootAlignment, false);
            // Read before startReusableNode and later compared with rememberedValue, so it must be
            // taken at this point in the group order.
            int rootHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rootLocals = composer.currentCompositionLocalMap();
            UiModifier rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier);
            // The same factory creates every layout node in this method when the composer is
            // inserting.
            NodeFactory nodeFactory = UiNodeSetters.Constructor;
            composer.startReusableNode();
            // Every layout node in this method repeats one sequence: startReusableNode, then createNode with the node
            // factory when inserting is set or useNode otherwise, then measure policy, locals, composite hash
            // and modifier. Keep that order the same in each copy.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The three setters and this one are held in locals because every nested node below
            // reuses them in the same order.
            NodeSetter setMeasurePolicy = UiNodeSetters.SetMeasurePolicy;
            NodeUpdater.setNodeProperty(composer, setMeasurePolicy, rootPolicy);
            NodeSetter setLocals = UiNodeSetters.SetLocalMap;
            NodeUpdater.setNodeProperty(composer, setLocals, rootLocals);
            NodeSetter setCompositeHash = UiNodeSetters.SetCompositeKeyHash;
            // The hash is written whenever inserting is set, or when areEqual does not match rememberedValue's result with
            // rootHash. The nested nodes below repeat this check with their own hash.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rootHash)) {
                NodeKeys.applyCompositeKey(rootHash, composer, rootHash, setCompositeHash);
            }
            NodeSetter setModifier = UiNodeSetters.SetModifier;
            NodeUpdater.setNodeProperty(composer, setModifier, rootMaterialized);
            // Each branch calls getValue again instead of caching one snapshot, so each decision
            // uses the value current at that read.
            State state = this.uiState;
            // The three branches are checked in order, so loading takes precedence and detail is never read
            // while loading is true.
            if (((DetailUiState) state.getValue()).loading) {
                // Loading: centered progress indicator
                composer.startReplaceGroup(-1929277919);
                MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(statusAlignment, false);
                int boxHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
                UiModifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.setNodeProperty(composer, setMeasurePolicy, boxPolicy);
                NodeUpdater.setNodeProperty(composer, setLocals, boxLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                    NodeKeys.applyCompositeKey(boxHash, composer, boxHash, setCompositeHash);
                }
                NodeUpdater.setNodeProperty(composer, setModifier, boxModifier);
                ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                // end(true) closes the box node opened inside the group, and only then does
                // end(false) close the replace group; reversing them would leave the node
                // unbalanced.
                composer.end(true);
                composer.end(false);
            } else if (((DetailUiState) state.getValue()).detail == null) {
                // No detail available
                composer.startReplaceGroup(-1929272231);
                MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(statusAlignment, false);
                int boxHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
                UiModifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.setNodeProperty(composer, setMeasurePolicy, boxPolicy);
                NodeUpdater.setNodeProperty(composer, setLocals, boxLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                    NodeKeys.applyCompositeKey(boxHash, composer, boxHash, setCompositeHash);
                }
                NodeUpdater.setNodeProperty(composer, setModifier, boxModifier);
                // The not-found text gets 32 units of padding on the companion modifier and stays
                // centered by the surrounding box.
                Texts.text(StringResources.stringResource(R.string.detail_not_found, composer), PaddingKt.padding(modifierCompanion, 32.0F), 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(322606177);
                // The branch above guarantees detail is non-null here; getClass would throw
                // NullPointerException otherwise.
                MediaDetail detail = ((DetailUiState) state.getValue()).detail;
                detail.getClass();
                // logoPath and title are read once here and used by both the header image and the
                // info block below.
                String logoPath = detail.logoPath;
                String title = detail.title;
                // The column fills the available size and scrolls vertically; its scroll state is
                // obtained through the composer on each pass.
                UiModifier scrollModifier = ScrollModifiers.verticalScroll(fillMaxSize, ScrollModifiers.rememberScrollState(composer), true);
                VerticalArrangement verticalArrangement = Arrangement.Top;
                HorizontalAlignment startAlignment = Alignments.start;
                // The Top arrangement and start alignment are kept in locals and reused by the
                // info column.
                ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(verticalArrangement, startAlignment, composer, 0);
                int columnHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                UiModifier columnModifier = ModifierMaterializer.materialize(composer, scrollModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.setNodeProperty(composer, setMeasurePolicy, columnPolicy);
                NodeUpdater.setNodeProperty(composer, setLocals, columnLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                    NodeKeys.applyCompositeKey(columnHash, composer, columnHash, setCompositeHash);
                }
                NodeUpdater.setNodeProperty(composer, setModifier, columnModifier);

                // Header: backdrop, gradient overlay and back button
                MeasurePolicy headerPolicy = Boxes.boxMeasurePolicy(rootAlignment, false);
                int headerHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
                // The header box gets the bare modifier, so its size comes from the image: full
                // width with a 1.6 ratio, for example 360 wide gives 360 / 1.6 = 225 high.
                UiModifier headerModifier = ModifierMaterializer.materialize(composer, modifierCompanion);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.setNodeProperty(composer, setMeasurePolicy, headerPolicy);
                NodeUpdater.setNodeProperty(composer, setLocals, headerLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                    NodeKeys.applyCompositeKey(headerHash, composer, headerHash, setCompositeHash);
                }
                NodeUpdater.setNodeProperty(composer, setModifier, headerModifier);
                String backdropPath = detail.backdropPath;
                // Uses backdropPath, falling back to posterPath. When both are null, a plain box in the scheme's surfaceVariant
                // color is drawn with the same full width and 1.6 argument, so both branches are
                // sized alike.
                if (backdropPath == null) {
                    backdropPath = detail.posterPath;
                }
                if (backdropPath != null) {
                    composer.startReplaceGroup(328280809);
                    // backdropPath is appended unchanged to the fixed base string with concat; no
                    // separator is inserted between them.
                    ComposeHelpers.asyncImage("https://image.tmdb.org/t/p/w780".concat(backdropPath), title,
                            AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                            1.6F), null, ImageScale.crop, composer, 1573248, 4024);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(328719211);
                    // The placeholder color is read from the color scheme local on each pass, so
                    // it follows the current scheme.
                    Boxes.box(BackgroundKt.background(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(modifierCompanion,
                            1.0F), 1.6F), ((AppColorScheme) composer.consume(ColorSchemeLocal.local)).surfaceVariant, defaultShape), composer, 0);
                    composer.end(false);
                }
                // matchParentSize makes the gradient cover exactly the area of the image or
                // placeholder without enlarging the header.
                UiModifier gradientModifier = BoxScopeInstance.matchParentSize();
                // Stop positions run 0, 0.4, 1.0 in increasing order. The first color is fixed,
                // the middle is Transparent, and the last is the scheme's background color.
                Pair[] colorStops = new Pair[3];
                Float firstStop = 0.0F;
                long firstColorValue = ColorMath.color(2148207890L);
                ColorValue firstColor = new ColorValue(firstColorValue);
                colorStops[0] = new Pair(firstStop, firstColor);
                Float middleStop = 0.4F;
                long middleColorValue = ColorValue.Transparent;
                ColorValue middleColor = new ColorValue(middleColorValue);
                colorStops[1] = new Pair(middleStop, middleColor);
                Float lastStop = 1.0F;
                CompositionLocalKey colorSchemeLocal = ColorSchemeLocal.local;
                long lastColorValue = ((AppColorScheme) composer.consume(colorSchemeLocal)).background;
                ColorValue lastColor = new ColorValue(lastColorValue);
                colorStops[2] = new Pair(lastStop, lastColor);
                // Emitted after the image, so the gradient box lies above it in the header.
                Boxes.box(BackgroundKt.background(gradientModifier, Brushes.verticalGradient(colorStops)), composer, 0);
                // White serves both as the back arrow's text color and as the first color given to
                // buttonColors below.
                long contentColor = ColorValue.White;
                long backArrowSize = TextUnits.sp(20);
                // The chain is padding 12, size 40, clip to a circle, tinted background,
                // clickable, then wrapContentSize; clip comes before background so the tint is
                // circular, and the click calls onBackClick.
                Texts.text("\u2190",
                        SizeKt.wrapContentSize(ClickableKt.clickable(BackgroundKt.background(ComposeUtils.clip(SizeKt.size(PaddingKt.padding(modifierCompanion,
                        12.0F), 40.0F), ShapeFactory.circle), ColorMath.color(2567638290L), defaultShape), null, this.onBackClick, 15)), contentColor, backArrowSize, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 3462, 0, 131056);
                // Closes the header box node; the info column that follows is a sibling of the
                // header inside the scroll column.
                composer.end(true);

                // Info section
                UiModifier infoModifier = PaddingKt.padding(PaddingKt.padding(modifierCompanion, 20.0F, 0.0F,
                        2), 0.0F, 0.0F, 0.0F, 20.0F, 7);
                ColumnMeasurePolicy infoPolicy = Columns.columnMeasurePolicy(verticalArrangement, startAlignment, composer, 0);
                int infoHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap infoLocals = composer.currentCompositionLocalMap();
                UiModifier infoMaterialized = ModifierMaterializer.materialize(composer, infoModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.setNodeProperty(composer, setMeasurePolicy, infoPolicy);
                NodeUpdater.setNodeProperty(composer, setLocals, infoLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), infoHash)) {
                    NodeKeys.applyCompositeKey(infoHash, composer, infoHash, setCompositeHash);
                }
                NodeUpdater.setNodeProperty(composer, setModifier, infoMaterialized);
                // With logoPath set, the logo image is drawn; otherwise title is drawn as text. title
                // is also passed to both image calls.
                if (logoPath != null) {
                    composer.startReplaceGroup(-1050292395);
                    // Built with a different fixed base string from the backdrop, again with
                    // logoPath appended as is.
                    String logoUrl = "https://image.tmdb.org/t/p/w500" + logoPath;
                    BoxAlignment logoAlignment = Alignments.centerStart;
                    // The logo slot is 64 high and takes 0.65 of the width, for example 360 wide
                    // gives 234, and the image is aligned center-start within it.
                    ComposeHelpers.asyncImage(logoUrl, title,
                            SizeKt.fillMaxWidth(SizeKt.height(modifierCompanion, 64.0F),
                            0.65F), logoAlignment, ImageScale.fit, composer, 1769856, 3992);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1049792303);
                    // The headline style is read from the typography local, and the bold weight is
                    // passed alongside it.
                    TextStyle titleStyle = ((AppTypography) composer.consume(AppTypographyKt.LocalAppTypography)).headlineSmall;
                    Texts.text(title, null, 0L, 0L, FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
                    composer.end(false);
                }
                // An 8-unit gap separates the logo or title from the meta line.
                SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 8.0F));
                // metaLine gets a new MediaItem built from id, mediaType, title, posterPath and overview, plus the detail itself.
                // The 0.0 and null are fixed values, not fields of detail.
                String meta = DetailMeta.metaLine(new MediaItem(detail.id, detail.mediaType, title, detail.posterPath, 0.0, detail.overview, null), detail);
                // The meta line uses the scheme's onSurfaceVariant color with the bodyMedium
                // style.
                long secondaryColor = ((AppColorScheme) composer.consume(colorSchemeLocal)).onSurfaceVariant;
                CompositionLocalKey typographyLocal = AppTypographyKt.LocalAppTypography;
                Texts.text(meta, null, secondaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(typographyLocal)).bodyMedium, composer, 0, 0, 65530);
                String overview = detail.overview;
                // A null overview, or one for which isBlank returns true, is dropped, so neither
                // the 12-unit spacer nor the text is drawn.
                if (overview == null || StringsKt.isBlank(overview)) {
                    overview = null;
                }
                // Even the empty branch calls startReplaceGroup and then end(false), so each outcome issues the same
                // pair of calls.
                if (overview == null) {
                    composer.startReplaceGroup(-1049104135);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1049104134);
                    SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 12.0F));
                    Texts.text(overview, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(typographyLocal)).bodyMedium, composer, 0, 0, 65534);
                    composer.end(false);
                }
                // Read from the field into a local so the null check and the formatted string use
                // the same value.
                String recommendedBecause = this.recommendedBecause;
                if (recommendedBecause != null) {
                    composer.startReplaceGroup(-1048862303);
                    SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 12.0F));
                    // The reason text takes the bodySmall style and the onSurfaceVariant color,
                    // drawn after a 12-unit gap.
                    String reasonText = StringResources.formattedStringResource(R.string.detail_recommended_because, new Object[]{recommendedBecause}, composer);
                    TextStyle reasonStyle = ((AppTypography) composer.consume(typographyLocal)).bodySmall;
                    Texts.text(reasonText, null, ((AppColorScheme) composer.consume(colorSchemeLocal)).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, reasonStyle, composer, 0, 0, 65530);
                } else {
                    // The end(false) after this if/else runs for both sides. The key -1064478894 is
                    // reused by the other empty branches below.
                    composer.startReplaceGroup(-1064478894);
                }
                // Closes whichever group the if/else above opened.
                composer.end(false);
                // A 22-unit gap separates the text block from the watch button.
                SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 22.0F));

                // Watch now button
                DetailViewModel viewModel = this.viewModel;
                // Each action object is stored with updateRememberedValue and reused afterwards. It is rebuilt only
                // when changedInstance(viewModel) is true or rememberedValue returns the Empty marker.
                boolean watchNowChanged = composer.changedInstance(viewModel);
                Object watchNowAction = composer.rememberedValue();
                EmptyMarker emptyMarker = ComposerCompanion.Empty;
                if (watchNowChanged || watchNowAction == emptyMarker) {
                    // The reference targets watchNow on the captured viewModel, so a new viewModel
                    // instance yields a new action on the next pass.
                    watchNowAction = new NoArgFunctionRef(0, viewModel, DetailViewModel.class, "watchNow", "watchNow()V", 0, 0, 2);
                    composer.updateRememberedValue(watchNowAction);
                }
                // The button is 52 high with a corner size of 28, slightly more than half of 52.
                RoundedShape buttonShape = ShapeFactory.rounded(28.0F);
                ButtonColors buttonColors = Buttons.buttonColors(contentColor, ColorMath.color(4278914322L), composer);
                UiModifier buttonModifier = SizeKt.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                        52.0F);
                // The label is a composable lambda with the fixed key 716709600 and receives the
                // same state object.
                Buttons.button((Function0) watchNowAction, buttonModifier, false, buttonShape, buttonColors, null, null, null, ComposeUtils.composableLambda(716709600, new WatchNowLabel(state, 1), composer), composer,
                        805306416, 484);
                // An 18-unit gap separates the watch button from the action row.
                SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 18.0F));

                // Action row
                UiModifier actionsModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                // The row fills the width, spreads its buttons with SpaceEvenly and centers them
                // vertically.
                RowPolicy actionsPolicy = Rows.rowPolicy(Arrangement.SpaceEvenly, Alignments.centerVertically, composer, 6);
                int actionsHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap actionsLocals = composer.currentCompositionLocalMap();
                UiModifier actionsMaterialized = ModifierMaterializer.materialize(composer, actionsModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.setNodeProperty(composer, setMeasurePolicy, actionsPolicy);
                NodeUpdater.setNodeProperty(composer, setLocals, actionsLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), actionsHash)) {
                    NodeKeys.applyCompositeKey(actionsHash, composer, actionsHash, setCompositeHash);
                }
                NodeUpdater.setNodeProperty(composer, setModifier, actionsMaterialized);
                // inWatchlist picks both the icon (check or add) and the boolean passed to ActionButton below.
                int watchlistIcon = ((DetailUiState) state.getValue()).inWatchlist ? R.drawable.ic_action_check : R.drawable.ic_action_add;
                // The watchlist button reuses the tab_watchlist string as its label.
                String watchlistLabel = StringResources.stringResource(R.string.tab_watchlist, composer);
                boolean inWatchlist = ((DetailUiState) state.getValue()).inWatchlist;
                boolean watchlistChanged = composer.changedInstance(viewModel);
                Object toggleWatchlistAction = composer.rememberedValue();
                if (watchlistChanged || toggleWatchlistAction == emptyMarker) {
                    toggleWatchlistAction = new NoArgFunctionRef(0, viewModel, DetailViewModel.class, "toggleWatchlist", "toggleWatchlist()V", 0, 0, 3);
                    composer.updateRememberedValue(toggleWatchlistAction);
                }
                // The captured inWatchlist is the value read just above, so icon and flag come
                // from the same state but separate reads.
                DetailScreenKt.ActionButton(watchlistIcon, watchlistLabel, (Function0) toggleWatchlistAction, inWatchlist, composer, 0, 0);
                String trailerLabel = StringResources.stringResource(R.string.action_trailer, composer);
                boolean trailerChanged = composer.changedInstance(viewModel);
                Object trailerAction = composer.rememberedValue();
                if (trailerChanged || trailerAction == emptyMarker) {
                    // watchTrailer is bound the same way as watchNow and toggleWatchlist, keyed
                    // only on the viewModel instance.
                    trailerAction = new NoArgFunctionRef(0, viewModel, DetailViewModel.class, "watchTrailer", "watchTrailer()V", 0, 0, 4);
                    composer.updateRememberedValue(trailerAction);
                }
                // The trailer button always receives false as its flag.
                DetailScreenKt.ActionButton(R.drawable.ic_action_trailer, trailerLabel, (Function0) trailerAction, false, composer, 0, 8);
                // The send action is offered only when sendTargets is non-empty; otherwise only the empty
                // key is issued.
                boolean noTargets = ((DetailUiState) state.getValue()).sendTargets.isEmpty();
                // Both flags are read into locals here because the send action, the player toggle
                // and both lists below use them.
                MutableStateValue showSeriesMenu = this.showSeriesMenu;
                MutableStateValue showPlayerMenu = this.showPlayerMenu;
                if (!noTargets) {
                    composer.startReplaceGroup(-172611304);
                    String sendLabel = StringResources.stringResource(R.string.action_send_to_tv, composer);
                    // The single | makes both changed(state) and changedInstance(viewModel) run every time, unlike ||.
                    boolean sendChanged = composer.changed(state) | composer.changedInstance(viewModel);
                    Object sendAction = composer.rememberedValue();
                    if (sendChanged || sendAction == emptyMarker) {
                        // SendToTvAction captures viewModel, state and both menu flags, so it is
                        // rebuilt when either state or viewModel reports a change.
                        sendAction = new SendToTvAction(viewModel, state, showSeriesMenu, showPlayerMenu, 0);
                        composer.updateRememberedValue(sendAction);
                    }
                    DetailScreenKt.ActionButton(R.drawable.ic_nav_series, sendLabel, (Function0) sendAction, false, composer, 0, 8);
                } else {
                    composer.startReplaceGroup(-190535690);
                }
                // Closes the group of whichever send branch ran.
                composer.end(false);
                String playerLabel = StringResources.stringResource(R.string.action_player, composer);
                // No change check here, so the PlayerMenuToggle built on the first pass is reused as long as it
                // stays stored. It captures both menu flags.
                Object playerAction = composer.rememberedValue();
                if (playerAction == emptyMarker) {
                    // The player toggle receives the player flag before the series flag, with 9 as
                    // its first argument.
                    playerAction = new PlayerMenuToggle(9, showPlayerMenu, showSeriesMenu);
                    composer.updateRememberedValue(playerAction);
                }
                DetailScreenKt.ActionButton(R.drawable.ic_action_swap, playerLabel, (Function0) playerAction, false, composer, 384, 8);
                // Closes the action row node; the menu lists that follow sit inside the info
                // column, below the row.
                composer.end(true);
                // The player and series lists are independent, so both appear when both flags are
                // true. DetailChoiceList gets tag 0 for the player list and 1 for the series list.
                if ((Boolean) showPlayerMenu.getValue()) {
                    composer.startReplaceGroup(-1045528377);
                    SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 14.0F));
                    // Items in the player list are spaced 8 units apart.
                    SpacedArrangement spacing = new SpacedArrangement(8.0F, true, new ArrangementAlignment(1));
                    boolean listChanged = composer.changed(state) | composer.changedInstance(viewModel);
                    Object listContent = composer.rememberedValue();
                    if (listChanged || listContent == emptyMarker) {
                        // The player list captures state, viewModel and showPlayerMenu and is
                        // rebuilt when state or viewModel reports a change.
                        listContent = new DetailChoiceList(state, viewModel, showPlayerMenu, 0);
                        composer.updateRememberedValue(listContent);
                    }
                    LayoutParts.lazyRow(null, null, null, spacing, null, null, false, null, (Function1) listContent, composer, 24576, 495);
                } else {
                    composer.startReplaceGroup(-1064478894);
                }
                // Closes the player-list group; the series check below runs regardless of the
                // result above.
                composer.end(false);
                if ((Boolean) showSeriesMenu.getValue()) {
                    composer.startReplaceGroup(-1044676993);
                    SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 14.0F));
                    SpacedArrangement spacing = new SpacedArrangement(8.0F, true, new ArrangementAlignment(1));
                    boolean listChanged = composer.changed(state) | composer.changedInstance(viewModel);
                    Object listContent = composer.rememberedValue();
                    if (listChanged || listContent == emptyMarker) {
                        // Same construction as the player list but with showSeriesMenu and tag 1.
                        listContent = new DetailChoiceList(state, viewModel, showSeriesMenu, 1);
                        composer.updateRememberedValue(listContent);
                    }
                    LayoutParts.lazyRow(null, null, null, spacing, null, null, false, null, (Function1) listContent, composer, 24576, 495);
                } else {
                    composer.startReplaceGroup(-1064478894);
                }
                composer.end(false);
                // Closes the info column node opened for the info section.
                composer.end(true);

                // "More like this" section
                if (!((DetailUiState) state.getValue()).moreLikeThis.isEmpty()) {
                    composer.startReplaceGroup(-1317542546);
                    String moreLabel = StringResources.stringResource(R.string.detail_more_like_this, composer);
                    List moreItems = ((DetailUiState) state.getValue()).moreLikeThis;
                    Function2 onMoreLikeThisClick = this.onMoreLikeThisClick;
                    // Uses changed on the callback, not changedInstance, to decide when its
                    // wrapper is rebuilt.
                    boolean clickChanged = composer.changed(onMoreLikeThisClick);
                    Object itemClick = composer.rememberedValue();
                    if (clickChanged || itemClick == emptyMarker) {
                        itemClick = new MoreLikeThisClick(0, onMoreLikeThisClick);
                        composer.updateRememberedValue(itemClick);
                    }
                    Function1 itemClickFunction = (Function1) itemClick;
                    Object itemSecondaryAction = composer.rememberedValue();
                    if (itemSecondaryAction == emptyMarker) {
                        // NoItemAction(13) takes no inputs, so it is created only when rememberedValue returns the marker.
                        itemSecondaryAction = new NoItemAction(13);
                        composer.updateRememberedValue(itemSecondaryAction);
                    }
                    // The row receives the localized label, the current items, the remembered
                    // click wrapper, the remembered secondary action and false.
                    MediaRowKt.MediaRow(moreLabel, moreItems, itemClickFunction, (Function1) itemSecondaryAction, false, composer, 3072, 16);
                } else {
                    composer.startReplaceGroup(-1338234116);
                }
                composer.end(false);
                // A final 24-unit gap ends the scrolling content.
                SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 24.0F));
                // end(true) closes the scroll column, then end(false) closes the replace group of
                // the detail branch.
                composer.end(true);
                composer.end(false);
            }
            // Closes the root box node opened at the start, after whichever branch ran.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit.INSTANCE whichever branch ran.
        return Unit.INSTANCE;
    }
}
