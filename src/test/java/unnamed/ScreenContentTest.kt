/*
 * Robolectric tests that compose ScreenContent in three forms, told apart by the trailing number
 * 0, 1 or 2, and read back the texts it shows. host() composes the content into a fresh Activity.
 * Each test then writes to the state holders or clicks a text, idles the main looper and compares
 * shownTexts.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import com.tunombre.tvbridge.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The es-rES qualifiers make string resources resolve in Spanish, and every expected text below
 * needs that.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rES")
class ScreenContentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Without this, texts read after a state write or a click would still show the previous frame.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host(content: ScreenContent, scope: Any?): UiHost {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The scope goes first, the composer second and 0 third; one idle() lets the first frame
        // settle before the caller asserts.
        return UiHost.setContent(activity) { c: Any?, _: Any? -> content.invoke(scope, c, 0) }.also { idle() }
    }

    /**
     * Only root nodes and their direct children are checked, so a progress node nested deeper is
     * missed.
     */
    private fun UiHost.progress() = composer.rootNodes().flatMap { listOf(it) + it.children }.any { it.kind == "progress" }

    @Test
    fun dayColumnShowsTitleThenLoadingErrorOrEmptyTexts() {
        val release = CalendarRelease(1, "movie", "Peli", null, "2026-03-05", null, null)
        val byDate = linkedMapOf("2026-03-05" to listOf(release))
        val day = StateUtils.mutableStateOf("2026-03-05")
        // With the second flag set, the title is the only text, and a progress indicator is shown.
        val state = StateUtils.mutableStateOf(CalendarUiState(emptyList(), true, false))
        val host = host(ScreenContent(byDate, day, state, 0), ColumnScope.INSTANCE)
        assertEquals(listOf("Jueves 5 marzo"), host.shownTexts())
        assertTrue(host.progress())
        // The state is written before the day, then one idle() runs, so both changes land in the
        // same frame.
        fun show(s: CalendarUiState, date: String = "2026-03-05"): List<String> {
            state.value = s
            day.value = date
            idle()
            return host.shownTexts()
        }
        // With the third flag set, the load-error text follows the title.
        assertEquals(listOf("Jueves 5 marzo", "No se pudo cargar el calendario"), show(CalendarUiState(emptyList(), false, true)))
        // With no releases and no flags, the second text is the empty-list hint.
        assertEquals("Añade películas o series a tu lista para ver sus estrenos aquí", show(CalendarUiState(emptyList(), false, false))[1])
        // A day that is missing from byDate gets the no-releases text under its own title.
        assertEquals(listOf("Viernes 6 marzo", "No hay estrenos este día"), show(CalendarUiState(listOf(release), false, false), "2026-03-06"))
        assertEquals(listOf("Jueves 5 marzo"), show(CalendarUiState(listOf(release), false, false)))
        // A key that is not a date is shown capitalised in place of a title.
        assertEquals(listOf("Bad-key", "No hay estrenos este día"), show(CalendarUiState(listOf(release), false, false), "bad-key"))
    }

    @Test
    fun watchlistPanelShowsFiveRecommendationsAndCallsThrough() {
        val vm = BrowseViewModel(app)
        val items = (201..207).map { MediaItem(it, "movie", "Película $it", null, 0.0, null, null) }
        val marked = mutableListOf<Any?>()
        val onMark = { id: Any?, type: Any?, seed: Any? -> marked.addAll(listOf(id, type, seed)) }
        // Seven items are given, but only the first five show, each with a 'Mi lista' button,
        // followed by 'Cerrar'.
        val host = host(ScreenContent(SeedRow("El club de la lucha", items), onMark, vm, 1), ColumnScope.INSTANCE)
        assertEquals((201..205).flatMap { listOf("Película $it", "Mi lista") } + "Cerrar", host.shownTexts())
        assertTrue(host.clickText("Película 202"))
        // Clicking a title hands onMark the item's id, its type and the seed row's title.
        assertEquals(listOf(202, "movie", "El club de la lucha"), marked)
        assertTrue(host.clickText("Mi lista"))
        // The first 'Mi lista' belongs to item 201, which reaches both the stored watchlist and
        // the view model.
        assertEquals(listOf(201), WatchlistStore.loadAll(app).map { it.id })
        assertEquals(listOf(201), vm.watchlist.map { (it as MediaItem).id })
        assertTrue(host.clickText("Cerrar"))
        idle()
        assertEquals(1, vm.loadGeneration)
        // 'Cerrar' bumps the view model's load generation to 1 and empties the panel.
        assertEquals(emptyList<String>(), host.shownTexts())
    }

    @Test
    fun importScreenShowsEachState() {
        val vm = TraktImportViewModel(app)
        val state = StateUtils.mutableStateOf(TraktImportState.Idle)
        var done = 0
        val host = host(ScreenContent(vm, { done++ }, state, 2), PaddingValues(0f, 0f, 0f, 0f))
        assertEquals(listOf("Importa tu historial y tu lista de Trakt", "Empezar importación"), host.shownTexts())
        // Without a stored email the view model fails at once.
        assertTrue(host.clickText("Empezar importación"))
        assertEquals(TraktImportState.Error(R.string.trakt_import_error_generic), vm._state.value)
        fun show(s: TraktImportState): List<String> {
            state.value = s
            idle()
            return host.shownTexts()
        }
        // Loading shows no text, only a progress indicator.
        assertEquals(emptyList<String>(), show(TraktImportState.Loading))
        assertTrue(host.progress())
        assertEquals(listOf("Importados: 3 del historial, 2 de la lista, 1 omitidos", "Cerrar"), show(TraktImportState.Success(ImportCounts(3, 2, 1))))
        assertTrue(host.clickText("Cerrar"))
        assertEquals(1, done)
        assertEquals(listOf("El código de Trakt caducó; vuelve a intentarlo", "Empezar importación"),
            show(TraktImportState.Error(R.string.trakt_import_error_expired)))
        // The screen follows the separate state holder, so the view model is reset to Idle by
        // hand; the second start still fails the same way.
        vm._state.value = TraktImportState.Idle
        assertTrue(host.clickText("Empezar importación"))
        assertEquals(TraktImportState.Error(R.string.trakt_import_error_generic), vm._state.value)
    }
}
