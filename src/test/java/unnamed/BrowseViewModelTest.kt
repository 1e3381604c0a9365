/*
 * Drives BrowseViewModel against a local TMDB server built from TmdbServer data, with watch
 * history stored beforehand through WatchHistoryStore. Tests read state by casting
 * mutableState.value and its rows, and they use await because loading finishes on other threads.
 */
package unnamed

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tmdb.TmdbServer

@RunWith(RobolectricTestRunner::class)
class BrowseViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tmdb = TmdbServer(TmdbServer.load())
    private val history = listOf(
        HistoryEntry(550, "movie", "El club de la lucha", "/club.jpg", 4), HistoryEntry(680, "movie", "Pulp Fiction", "/pulp.jpg", 3),
        HistoryEntry(1399, "tv", "Juego de tronos", "/tronos.jpg", 2), HistoryEntry(1396, "tv", "Breaking Bad", "/breaking.jpg", 1)
    )
    private var server: MockWebServer? = null

    @After
    fun stop() {
        server?.shutdown()
    }

    private fun state(vm: BrowseViewModel) = vm.mutableState.value as BrowseState
    private fun rows(vm: BrowseViewModel) = state(vm).rows.map { it as BrowseRow }
    private fun ids(row: BrowseRow) = row.items.map { (it as MediaItem).id }

    @Test
    fun opensOnMoviesLoadingWithStoredPlayer() {
        val prefs = app.getSharedPreferences("tvbridge_prefs", 0)
        // commit writes synchronously, so the view model built next reads the new value.
        prefs.edit().putString("player_app", "STREMIO").commit()
        val opened = state(BrowseViewModel(app))
        assertEquals(listOf(true, BrowseTab.MOVIES, PlayerApp.STREMIO), listOf(opened.isLoading, opened.tab, opened.playerApp))
        prefs.edit().putString("player_app", "NO_SUCH_PLAYER").commit()
        // An unknown stored name does not fail construction; the player falls back to the default
        // constant checked here.
        assertEquals(PlayerApp.NUVIO, state(BrowseViewModel(app)).playerApp)
    }

    @Test
    fun refreshFillsMovieAndSeriesRows() {
        server = TmdbServer.start(tmdb)
        WatchHistoryStore.save(app, history)
        val vm = BrowseViewModel(app)
        vm.refresh()
        await { !state(vm).isLoading && rows(vm).size == 4 }
        val movies = rows(vm)
        assertEquals(listOf("continue_watching", "top_picks", "seed_0", "seed_1"), movies.map { it.key })
        // Only the two movie history entries appear here, 550 before 680.
        assertEquals(listOf(550, 680), ids(movies[0]))
        assertEquals(13, ids(movies[1])[0])
        assertEquals(listOf("Porque viste El club de la lucha", "Porque viste Pulp Fiction"), movies.drop(2).map { it.title })
        // The seed row sizes come from the server data: twenty items for the 550 seed and two for
        // the 680 seed.
        assertEquals(listOf(20, 2), movies.drop(2).map { it.items.size })
        // No row after continue watching repeats an already watched movie.
        assertTrue(movies.drop(1).flatMap(::ids).none { it == 550 || it == 680 })

        // Series data arrives separately, so the test waits for upcoming episodes and both series
        // seeds before switching tabs.
        await { vm.upcomingEpisodes.isNotEmpty() && vm.recommendations?.seriesSeeds?.size == 2 }
        // Rebuilds the rows for the series tab from data already loaded; the test reads them right
        // away.
        vm.updateRows(BrowseTab.SERIES)
        val upcoming = rows(vm).single { it.key == "upcoming_episodes" }.items.map { it as MediaItem }
        // The expected subtitle formats the air date with the app's own DateStore formats, so it
        // matches on any locale.
        val date = DateStore.display.format(DateStore.format.parse("2099-04-14")!!)
        assertEquals(listOf(MediaItem(1399, "tv", "Juego de tronos", "/tronos.jpg", 0.0, null, "T9 · E1 — $date")), upcoming)
        assertEquals(listOf(66732), ids(rows(vm).single { it.key == "top_picks" }))
    }

    @Test
    fun topPicksRankByCountThenFirstSeen() {
        server = TmdbServer.start(tmdb)
        // Calls loadRows directly, without a view model; the first element of its result is the
        // top-picks list. With the local data, 13 ranks first, then 201 through 219, twenty items
        // in all.
        val picks = RowLoader.loadRows("movie", history).first as List<*>
        assertEquals(listOf(13) + (201..219), picks.map { (it as MediaItem).id })
    }

    @Test
    fun staleRefreshLeavesOnlyNewerRows() {
        val arrived = CountDownLatch(1)
        val gate = CountDownLatch(1)
        // Every request blocks on gate after signalling arrived, so the first refresh stays in
        // flight while the second one starts.
        server = TmdbServer.start(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                arrived.countDown()
                gate.await()
                return tmdb.dispatch(request)
            }
        })
        WatchHistoryStore.save(app, history.subList(0, 1))
        val vm = BrowseViewModel(app)
        vm.refresh()
        assertTrue(arrived.await(5, TimeUnit.SECONDS))
        WatchHistoryStore.save(app, history.subList(1, 2))
        vm.refresh()
        // A latch at zero stays open, so one countDown releases every waiting request and every
        // later one.
        gate.countDown()
        await { !state(vm).isLoading && rows(vm).any { it.key == "seed_0" } }
        // The stale result for 550 must not overwrite the newer one: continue watching holds only
        // 680, and the only seed row is its own.
        assertEquals(listOf(680), ids(rows(vm)[0]))
        assertEquals(listOf("Porque viste Pulp Fiction"), rows(vm).mapNotNull { it.seedTitle?.let { _ -> it.title } })
    }

    @Test
    fun toggleWatchlistAddsThenRemoves() {
        val vm = BrowseViewModel(app)
        // Selecting the watchlist tab first lets each toggle rebuild the visible rows, which the
        // test then reads without calling updateRows again.
        vm.updateRows(BrowseTab.WATCHLIST)
        val movie = MediaItem(550, "movie", "El club de la lucha", "/club.jpg", 8.4, null, null)
        vm.toggleWatchlist(movie)
        assertEquals("Añadido a tu lista", ShadowToast.getTextOfLatestToast())
        vm.toggleWatchlist(MediaItem(1399, "tv", "Juego de tronos", "/tronos.jpg", 8.4, null, "HBO"))
        assertEquals(listOf("wl_movies" to listOf(550), "wl_series" to listOf(1399)), rows(vm).map { it.key to ids(it) })
        vm.toggleWatchlist(movie)
        assertEquals("Quitado de tu lista", ShadowToast.getTextOfLatestToast())
        // Removing the only movie drops the wl_movies row instead of leaving it empty.
        assertEquals(listOf("wl_series"), rows(vm).map { it.key })
    }
}
