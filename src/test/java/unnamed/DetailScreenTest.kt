/*
 * Composes DetailScreen through UiHost against a local TMDB server, started as each test instance
 * is built, and inspects the Android views that UiHost produces. Image views carry their URL or
 * drawable path as a String tag. stop disposes the host, shuts the server down and clears
 * registered TVs.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tmdb.TmdbServer
import tv.TvDevice
import tv.TvDevices

@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server: MockWebServer = TmdbServer.start(TmdbServer(TmdbServer.load()))
    private val movie = MediaItem(550, "movie", "El club de la lucha", "/club.jpg", 8.4, null, null)
    private val series = MediaItem(1399, "tv", "Juego de tronos", "/tronos.jpg", 8.4, null, null)
    /**
     * The screen always shows current.value; the more-like-this callback writes it, so tapping a
     * title recomposes with the new item.
     */
    private val current = StateUtils.mutableStateOf(movie)
    private var backs = 0
    private lateinit var host: UiHost

    @After
    fun stop() {
        host.dispose()
        server.shutdown()
        TvDevices.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(item: MediaItem, because: String? = null, shown: String = "Ver en Nuvio") {
        // Disposes any previous host first, so only one screen is composed at a time.
        if (::host.isInitialized) host.dispose()
        current.value = item
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        host = UiHost.setContent(activity) { c: Any?, _: Any? ->
            DetailScreen(current.value as MediaItem, because, { backs++ }, { next, _ -> current.value = next }, c as UiComposer, 0)
        }
        // Waits for the given label, by default the watch button, as a sign that the details
        // loaded.
        await { shown in host.shownTexts() }
    }

    private fun await(what: () -> Boolean) {
        repeat(500) {
            idle()
            if (what()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached: " + host.shownTexts())
    }

    private fun click(text: String) {
        assertTrue(text, host.clickText(text))
        idle()
    }

    private fun views(v: View = host.root): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun images() = views().mapNotNull { it.tag as? String }

    /**
     * Picks the one view with that description that has an image tag, and returns its drawable
     * path.
     */
    private fun icon(label: String) = views().single { it.contentDescription == label && it.tag != null }.tag as String

    /**
     * Takes the next started intent from Robolectric's record and returns its data URI, or null.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.data?.toString()

    @Test
    fun movieShowsSpinnerThenBackdropLogoMetaOverviewReasonAndBackRunsCallback() {
        current.value = movie
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        host = UiHost.setContent(activity) { c: Any?, _: Any? ->
            DetailScreen(movie, "Pulp Fiction", { backs++ }, { _, _ -> }, c as UiComposer, 0)
        }
        // The spinner shows before the details arrive and is gone afterwards.
        assertTrue(views().any { it is ProgressBar })
        await { "Ver en Nuvio" in host.shownTexts() }
        assertFalse(views().any { it is ProgressBar })
        // The backdrop loads at w780, then the logo at w500.
        assertEquals(listOf("https://image.tmdb.org/t/p/w780/club_fondo.jpg", "https://image.tmdb.org/t/p/w500/club_logo.png"), images().take(2))
        val texts = host.shownTexts()
        assertEquals(listOf("1999 · ★ 8.4", "Un oficinista insomne y un vendedor de jabón fundan un club de lucha clandestino.",
            "Recomendado porque viste Pulp Fiction", "Ver en Nuvio"), texts.subList(1, 5))
        // With a logo the title text is not shown, and no TV button appears while no TV is
        // registered.
        assertFalse("El club de la lucha" in texts)
        assertFalse("Enviar a la TV" in texts)
        click("←")
        assertEquals(1, backs)
    }

    @Test
    fun watchNowOpensTheChosenPlayerAndThePlayerActionStoresTheChoice() {
        open(series)
        click("Ver en Nuvio")
        // TMDB type tv maps to series in the deep-link path.
        assertEquals("nuvio://detail/series/tmdb:1399", started())
        click("Reproductor")
        assertTrue(host.shownTexts().containsAll(listOf("Nuvio", "Stremio")))
        click("Stremio")
        assertFalse("Stremio" in host.shownTexts())
        // Choosing a player closes the menu and stores its name under player_app, the key
        // BrowseViewModel reads at construction.
        assertEquals("STREMIO", app.getSharedPreferences("tvbridge_prefs", 0).getString("player_app", null))
        click("Ver en Stremio")
        assertEquals("stremio://detail/series/tmdb:1399", started())
    }

    @Test
    fun watchlistActionAddsAndRemovesAndItsIconFollows() {
        open(movie)
        // The icon tag ends with the drawable resource id: add before saving, check after.
        assertTrue(icon("Mi lista").endsWith("/" + com.tunombre.tvbridge.mobile.R.drawable.ic_action_add))
        click("Mi lista")
        assertTrue(WatchlistStore.isSaved(550, app, "movie"))
        assertTrue(icon("Mi lista").endsWith("/" + com.tunombre.tvbridge.mobile.R.drawable.ic_action_check))
        click("Mi lista")
        assertFalse(WatchlistStore.isSaved(550, app, "movie"))
    }

    @Test
    fun trailerOpensTheYoutubeVideo() {
        open(series)
        click("Tráiler")
        assertEquals("https://www.youtube.com/watch?v=KPLWWIOCOOQ", started())
    }

    @Test
    fun sendToTvSendsToTheOnlyTvOrToTheOneChosenFromTheList() {
        val salon = TvDevice("1", "Salón")
        val cuarto = TvDevice("2", "Cuarto")
        TvDevices.add(salon)
        open(movie)
        // With one TV registered, the action sends straight away, without a list.
        click("Enviar a la TV")
        await { TvDevices.received(salon).size == 1 }
        TvDevices.add(cuarto)
        open(series)
        click("Enviar a la TV")
        // With two TVs it shows a list and sends to the one tapped.
        click("Cuarto")
        await { TvDevices.received(cuarto).size == 1 }
        // The payload carries the id, media type, title and the chosen player's name.
        assertEquals("{\"id\":1399,\"mediaType\":\"tv\",\"title\":\"Juego de tronos\",\"player\":\"NUVIO\"}", TvDevices.received(cuarto)[0].toString())
        assertFalse("Salón" in host.shownTexts())
    }

    @Test
    fun moreLikeThisOpensTheTappedTitle() {
        open(movie)
        assertTrue(host.shownTexts().containsAll(listOf("Más como esto", "Forrest Gump", "Pulp Fiction")))
        // Tapping a similar title goes through the callback into current, so the same host reloads
        // for it.
        click("Forrest Gump")
        await { "1994 · ★ 8.5" in host.shownTexts() }
        // No backdrop: the poster in its place; no logo: the title; no overview.
        assertEquals("https://image.tmdb.org/t/p/w780/forrest.jpg", images()[0])
        // No reason line appears, because open passes no because value.
        assertEquals(listOf("←", "Forrest Gump", "1994 · ★ 8.5", "Ver en Nuvio"), host.shownTexts().take(4))
    }

    @Test
    fun unknownTitleShowsNotFound() {
        // An id missing from the server data ends in the not-found text, which open waits for.
        open(MediaItem(999999, "movie", "?", null, 0.0, null, null), shown = "No se encontró el título")
    }
}
