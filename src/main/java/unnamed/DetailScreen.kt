/*
 * Shows one title's detail page and the small callback classes its buttons and lists use.
 * DetailScreen fetches a per-title DetailViewModel and the shared BrowseViewModel from the store
 * owner, wires browse into the detail model, starts the load, and hands the collected state and
 * two remembered menu flags to DetailContent. SendToTvAction and PlayerMenuToggle share those
 * flags: each closes the other's list before toggling its own, so these actions leave at most one
 * list open, and DetailChoiceList closes its list after a choice. Each class reads state.value
 * when invoked, so it acts on the latest loaded state.
 */
package unnamed

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.SizeKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.tunombre.tvbridge.mobile.R
import tv.TvDevice

/**
 * All four insets are zero, so DetailContent gets no outer padding.
 */
private val NO_PADDING = PaddingValues(0f, 0f, 0f, 0f)

/**
 * The detail screen of one title: its view model (one per title) and the home's BrowseViewModel come
 * from the ViewModelStoreOwner, and DetailContent draws it. recommendedBecause is the seed title of a
 * "because you watched" row, or null. onMoreLikeThisClick gets (item, null) for a tapped recommendation.
 */
fun DetailScreen(
    item: MediaItem, recommendedBecause: String?, onBackClick: Function0<Unit>, onMoreLikeThisClick: Function2<MediaItem, String?, Unit>,
    composer: UiComposer, changed: Int
) {
    composer.startRestartGroup(-1290815340)
    // One group per title: another title gets fresh menus and state.
    composer.startReplaceGroup(("detail:" + item.mediaType + ":" + item.id).hashCode())
    // The owner supplies the view model store and, when it has them, default creation extras;
    // otherwise CreationExtras.Empty is used.
    val owner = ViewModelStoreOwners.current(composer)
    val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    // The key repeats the group's "detail:<type>:<id>" string. Another title gets a separate
    // DetailViewModel, while reopening the same title (movie 603, say) returns the existing one
    // with its loaded state.
    val viewModel = ComposeHelpers.viewModel(DetailViewModel::class, owner, "detail:" + item.mediaType + ":" + item.id, extras, composer)
        as DetailViewModel
    // Assigned on every composition before any action can run, since toggleWatchlist reaches
    // browse through a lateinit field that must already be set.
    viewModel.browse = ComposeHelpers.viewModel(BrowseViewModel::class, owner, null, extras, composer) as BrowseViewModel
    // Keyed on item, so it reruns only when the title changes; open also ignores an item equal to
    // the one already open.
    Effects.launchedEffect(composer, { _: Any?, _: Any? -> viewModel.open(item) }, item)
    val state = StateUtils.collectAsState(viewModel.state, composer)
    // Both flags live in remembered slots inside the per-title group, so they survive
    // recomposition but start closed for every other title.
    val showSeriesMenu = remember(composer) { StateUtils.mutableStateOf(false) }
    val showPlayerMenu = remember(composer) { StateUtils.mutableStateOf(false) }
    DetailContent(state, onMoreLikeThisClick, onBackClick, recommendedBecause, viewModel, showSeriesMenu, showPlayerMenu)
        .invoke(NO_PADDING, composer, 0)
    // Closes the per-title replace group opened above; starts and ends must pair or later groups
    // land in the wrong slots.
    composer.end(false)
    // When this scope is invalidated, the screen is called again with the same arguments.
    composer.endRestartGroup().updateScope = { c: Any?, _: Any? ->
        DetailScreen(item, recommendedBecause, onBackClick, onMoreLikeThisClick, c as UiComposer, changed or 1)
    }
}

/** Compose remember: the value kept in this call's slot, made by init on first composition. */
internal fun <T> remember(composer: UiComposer, init: () -> T): T {
    // Slots are matched by call position, so remember calls must run in the same order on every
    // composition.
    var value = composer.rememberedValue()
    // Empty marks a slot never written. Only then is init run and stored, so later passes return
    // the same object.
    if (value === ComposerCompanion.Empty) {
        value = init()
        composer.updateRememberedValue(value)
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** A layout node (box, row, column by its policy) around content. */
internal inline fun layoutNode(composer: UiComposer, policy: MeasurePolicy, modifier: UiModifier, content: () -> Unit) {
    composer.startReusableNode()
    // First composition builds a new node; later passes reuse the existing node and only update
    // its properties.
    if (composer.inserting) composer.createNode(UiNodeSetters.Constructor) else composer.useNode()
    NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetMeasurePolicy, policy)
    NodeUpdater.setNodeProperty(composer, UiNodeSetters.SetModifier, ModifierMaterializer.materialize(composer, modifier))
    content()
    // Called after content, so the children emitted by content are attached to this node before
    // its group closes.
    composer.end(true)
}

internal fun label(text: String, color: Long, style: TextStyle, maxLines: Int, composer: UiComposer) =
    Texts.text(text, null, color, 0L, null, 0L, null, 0L, 0, false, maxLines, 0, style, composer, 0, 0, 0x5DAA)

/** An icon over its label, tinted with the primary colour when active; defaults bit 3: not active. */
fun ActionButton(icon: Int, text: String, onClick: Function0<Unit>, active: Boolean, composer: UiComposer, changed: Int, defaults: Int) {
    val scheme = composer.consume(ColorSchemeLocal.local) as AppColorScheme
    val typography = composer.consume(AppTypographyKt.LocalAppTypography) as AppTypography
    // The clickable wraps the whole column, so the icon and the label share one tap area.
    val clickable = ClickableKt.clickable(EmptyModifier.INSTANCE, null, onClick, 15)
    layoutNode(composer, Columns.columnMeasurePolicy(Arrangement.Top, Alignments.centerHorizontally, composer, 0), clickable) {
        // Worked: defaults 8 with active true gives false, so the icon uses onSurface; defaults 0
        // with active true gives primary.
        val on = defaults and 8 == 0 && active
        Icons.icon(icon, text, SizeKt.size(EmptyModifier.INSTANCE, 24f), if (on) scheme.primary else scheme.onSurface,
            composer, 0, 0)
        label(text, scheme.onSurfaceVariant, typography.bodySmall, 1, composer)
    }
}

/** The watch-now button's label: "Ver en <player>". */
class WatchNowLabel(private val state: State, val variant: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as UiComposer
        // Read on each invocation, so the label follows choosePlayer without the lambda being
        // rebuilt.
        val player = DetailMeta.playerName((state.value as DetailUiState).playerApp)
        Texts.text(StringResources.formattedStringResource(R.string.detail_watch_in, arrayOf(player), c), null, ColorMath.UNSPECIFIED, 0L,
            FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 0x17D8E)
    }
}

/** Send to TV: with one TV the title goes straight to it, otherwise the TV list opens (and the player list closes). */
class SendToTvAction(private val viewModel: Any, private val state: State, private val seriesMenu: Any, private val playerMenu: Any, val variant: Int) :
    Function0<Unit> {
    override fun invoke() {
        val targets = (state.value as DetailUiState).sendTargets
        // With zero targets the else branch runs and opens an empty list; with two or more the
        // user picks one.
        if (targets.size == 1) {
            (viewModel as DetailViewModel).sendToTv(targets.first())
        } else {
            (playerMenu as MutableStateValue).value = false
            (seriesMenu as MutableStateValue).value = !((seriesMenu.value) as Boolean)
        }
    }
}

/** The player action: toggles the player list and closes the TV list. */
class PlayerMenuToggle(val variant: Int, private val playerMenu: MutableStateValue, private val seriesMenu: MutableStateValue) : Function0<Unit> {
    override fun invoke() {
        // Mirrors SendToTvAction: the other list closes before this one toggles.
        seriesMenu.value = false
        playerMenu.value = !(playerMenu.value as Boolean)
    }
}

/** The content of a choice row: kind 0 the player apps (the chosen one highlighted), 1 the TVs. Choosing closes the menu. */
class DetailChoiceList(private val state: State, private val viewModel: DetailViewModel, private val menu: MutableStateValue, val kind: Int) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val current = state.value as DetailUiState
        // Player apps come in enum declaration order; TVs are a list copy of sendTargets taken
        // when the scope is built.
        val choices: List<Any> = if (kind == 0) PlayerApp.values().toList() else current.sendTargets.toList()
        scope.items(choices.size, null, null) { _: Any?, index: Any?, composer: Any?, _: Any? ->
            val c = composer as UiComposer
            val choice = choices[index as Int]
            val scheme = c.consume(ColorSchemeLocal.local) as AppColorScheme
            // The action runs before the menu closes. A TV choice does nothing while the detail is
            // unloaded, because sendToTv returns early.
            val onClick = {
                if (choice is PlayerApp) viewModel.choosePlayer(choice) else viewModel.sendToTv(choice as TvDevice)
                menu.value = false
            }
            val text = if (choice is PlayerApp) DetailMeta.playerName(choice) else (choice as TvDevice).name
            // Only a PlayerApp can equal current.playerApp, so TV buttons always use
            // surfaceVariant.
            Buttons.button(onClick, null, true, ShapeFactory.rounded(18f),
                Buttons.buttonColors(if (choice == current.playerApp) scheme.primary else scheme.surfaceVariant, ColorValue.White, c), null, null,
                null, { _: Any?, inner: Any?, _: Any? -> label(text, ColorValue.White, TextStyle.Default, 1, inner as UiComposer) }, c, 0, 0)
        }
    }
}

/** A tapped recommendation opens its own detail (no "recommended because"). */
class MoreLikeThisClick(val variant: Int, private val onClick: Function2<MediaItem, String?, Unit>) : Function1<MediaItem, Unit> {
    override fun invoke(item: MediaItem) = onClick.invoke(item, null)
}

/** A row item action that does nothing (the detail's recommendations have no long-press action). */
class NoItemAction(val variant: Int) : Function1<MediaItem, Unit> {
    override fun invoke(item: MediaItem) = Unit
}
