/*
 * Runs the whole app in one Activity with a hand-made navigation stack. route is observable state
 * that content reads, so assigning it recomposes the screen. open pushes the current route onto
 * backStack before switching, and goBack pops it, falling back to home. The activity owns the
 * ViewModelStore and creates the shared view models in onCreate before setContent. It routes
 * browse events to navigation or a toast, and onDestroy clears every view model, the per-title
 * detail ones included.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.ClickableKt
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.tunombre.tvbridge.mobile.R
import kotlinx.coroutines.launch

/** The shown screen, and for a detail the title it is opened for and its "because you watched" seed. */
data class Route(@JvmField val screen: String, @JvmField val item: MediaItem?, @JvmField val seedTitle: String?)

/**
 * The app's start: one Activity that hosts the screens and links them through the callbacks they
 * take. The intent extra "screen" (home, calendar, import, history, referral) picks the first one.
 */
class MainActivity : Activity(), ViewModelStoreOwner {
    /**
     * A plain Activity has no store of its own, so one is kept here. It is a field of this
     * instance, so view models do not outlive the activity.
     */
    override val viewModelStore = ViewModelStore()

    @JvmField
    val route = StateUtils.mutableStateOf(Route("home", null, null))
    /**
     * Each open pushes the route it leaves; goBack pops the latest.
     */
    private val backStack = ArrayDeque<Route>()
    lateinit var host: UiHost
    lateinit var browse: BrowseViewModel
    private lateinit var history: HistoryViewModel
    private lateinit var referral: ReferralViewModel
    private lateinit var import: TraktImportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidViewModelFactory passes the application to each view model's constructor.
        val provider = ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory(application))
        browse = provider[BrowseViewModel::class.java]
        history = provider[HistoryViewModel::class.java]
        referral = provider[ReferralViewModel::class.java]
        import = provider[TraktImportViewModel::class.java]
        // Collected in browse's own scope, so collection stops when the store is cleared.
        browse.viewModelScope.launch {
            browse.events.collect {
                when (it) {
                    is BrowseEvent.OpenDetail -> open(Route("detail", it.item, null))
                    BrowseEvent.Empty -> Toast.makeText(this@MainActivity, R.string.surprise_me_empty, Toast.LENGTH_SHORT).show()
                }
            }
        }
        browse.refresh()
        // Set only after every lateinit view model above is assigned, since content reads them.
        host = UiHost.setContent(this) { c: Any?, _: Any? -> content(c as UiComposer); Unit }
        // This open pushes the initial home route, so back from a start screen such as calendar
        // lands on home; an unknown name renders home through content's else branch.
        open(Route(intent.getStringExtra("screen") ?: "home", null, null))
    }

    override fun onDestroy() {
        viewModelStore.clear()
        super.onDestroy()
    }

    fun open(next: Route) {
        // Worked: after start, opening detail A then detail B gives the stack [home, home, A];
        // going back shows A, then home, then home again once the stack is empty.
        backStack.addLast(route.value as Route)
        route.value = next
        // Only history and referral reload on each visit; other screens keep their loaded state.
        when (next.screen) {
            "history" -> history.reload()
            "referral" -> referral.reload()
        }
    }

    fun goBack() {
        // Going back with an empty stack stays on home.
        route.value = backStack.removeLastOrNull() ?: Route("home", null, null)
    }

    private fun openDetail(item: MediaItem, seedTitle: String?) = open(Route("detail", item, seedTitle))

    private fun content(c: UiComposer) {
        // Reading route.value here subscribes this composition to route changes.
        val current = route.value as Route
        // One group per route, so each screen keeps its own remembered values.
        c.startReplaceGroup(current.hashCode())
        // Detail brings its own back action and home has none, so only the other screens get this
        // button.
        if (current.screen != "home" && current.screen != "detail") {
            Buttons.textButton({ goBack() }, EmptyModifier.INSTANCE, TextButtonContent(6), c, 0)
        }
        // Detail needs a non-null item. A recommendation tapped inside it opens through
        // openDetail, which pushes the current detail.
        when (current.screen) {
            "detail" -> DetailScreen(current.item!!, current.seedTitle, { goBack() }, { item, seed -> openDetail(item, seed) }, c, 0)
            "calendar" -> CalendarScreenKt.CalendarScreen({ id: Any?, type: Any? ->
                openDetail(MediaItem(id as Int, type as String, null, null, 0.0, null, null), null)
            }, null, c, 0)
            "import" -> ScreenContent(import, { history.reloadAll(browse); goBack() }, StateUtils.collectAsState(import.state, c), 2)
                .invoke(PaddingValues(0f, 0f, 0f, 0f), c, 0)
            "history" -> history(c)
            "referral" -> referral(c)
            else -> home(c)
        }
        // Closes the per-route replace group.
        c.end(false)
    }

    private fun home(c: UiComposer) {
        val state = StateUtils.collectAsState(browse.state, c).value as BrowseState
        for ((tab, label) in listOf(BrowseTab.MOVIES to R.string.tab_movies, BrowseTab.SERIES to R.string.tab_series,
                BrowseTab.WATCHLIST to R.string.tab_watchlist)) {
            link(c, getString(label)) { browse.updateRows(tab) }
        }
        Buttons.textButton({ browse.surpriseMe() }, EmptyModifier.INSTANCE, TextButtonContent(10), c, 0)
        if (state.isLoading) ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0f, 0L, 0, c, 0, 31)
        rows(c, state.rows)
        val recommendations = browse.recommendations
        // Seeds follow the tab: series seeds on the series tab, movie seeds on every other tab,
        // the watchlist included.
        val seeds = if (state.tab == BrowseTab.SERIES) recommendations?.seriesSeeds else recommendations?.movieSeeds
        // Only the first seed's row is shown, and only when recommendations exist.
        seeds?.firstOrNull()?.let { seed ->
            ScreenContent(seed, { id: Any?, type: Any?, seedTitle: Any? ->
                openDetail(MediaItem(id as Int, type as String, null, null, 0.0, null, null), seedTitle as String?)
            }, browse, 1).invoke(ColumnScope.INSTANCE, c, 0)
        }
        Buttons.textButton({ open(Route("import", null, null)) }, EmptyModifier.INSTANCE, TextButtonContent(15), c, 0)
        Buttons.textButton({ open(Route("referral", null, null)) }, EmptyModifier.INSTANCE, TextButtonContent(13), c, 0)
        link(c, getString(R.string.nav_calendar)) { open(Route("calendar", null, null)) }
        link(c, getString(R.string.nav_history)) { open(Route("history", null, null)) }
    }

    private fun history(c: UiComposer) {
        val state = StateUtils.collectAsState(history.state, c).value as HistoryState
        if (state.loading) ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0f, 0L, 0, c, 0, 31)
        rows(c, state.sections)
    }

    private fun referral(c: UiComposer) {
        val state = StateUtils.collectAsState(referral.state, c).value as ReferralUiState
        // The spinner shows while the code loads and while an entered code is being applied.
        if (state.loading || state.applying) ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0f, 0L, 0, c, 0, 31)
        state.code?.let { label(c, getString(R.string.referral_code, it)) }
        label(c, getString(R.string.referral_progress, state.paidCount, state.required))
        // Each edit goes to the view model, which holds the input text.
        Texts.textField(state.input, { text: Any? -> referral.setInput(text as String) }, c, 0)
        Buttons.textButton({ referral.applyCode() }, EmptyModifier.INSTANCE, TextButtonContent(22), c, 0)
        state.message?.let { label(c, it) }
    }

    /** Each row's title, then its items (with a subtitle, if any); an item opens its detail with the row's seed title. */
    private fun rows(c: UiComposer, rows: List<*>) {
        // Unchecked casts: callers pass BrowseRow lists whose items are MediaItem.
        for (row in rows as List<BrowseRow>) {
            label(c, row.title)
            for (item in row.items as List<MediaItem>) {
                // An untitled item shows its numeric id; the row's seed title goes with it into
                // the detail.
                link(c, item.title ?: item.id.toString()) { openDetail(item, row.seedTitle) }
                item.subtitle?.let { label(c, it) }
            }
        }
    }

    private fun label(c: UiComposer, text: String) =
        Texts.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)

    private fun link(c: UiComposer, text: String, onClick: () -> Unit) =
        Texts.text(text, ClickableKt.clickable(EmptyModifier.INSTANCE, null, onClick, 15), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131068)
}
