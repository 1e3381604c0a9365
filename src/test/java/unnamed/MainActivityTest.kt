package unnamed

import android.content.Intent
import android.os.Looper
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import referral.ReferralServer
import tmdb.TmdbServer

/**
 * The app as it starts: MainActivity under Robolectric with the stand-in servers on 127.0.0.1 and a
 * Spanish phone that has a watch history. `start` is the README's start command: it opens the screen named
 * by -Dscreen (default home) and prints the text of each view on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rES")
class MainActivityTest {
    private lateinit var servers: List<MockWebServer>

    @Before
    fun startServers() {
        servers = listOf(TmdbServer.start(TmdbServer(TmdbServer.load())), ReferralServer.start(ReferralServer()))
        val app = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        WatchHistoryStore.save(app, listOf(
            HistoryEntry(550, "movie", "El club de la lucha", null, now),
            HistoryEntry(1399, "tv", "Juego de tronos", null, now - 86_400_000L),
            HistoryEntry(680, "movie", "Pulp Fiction", null, now - 3 * 86_400_000L)))
        ReferralIdentity.setEmail(app, "demo@tvbridge.example")
    }

    @After
    fun stopServers() = servers.forEach { it.shutdown() }

    private fun launch(screen: String): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("screen", screen)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        await { !(activity.browse.state.value as BrowseState).isLoading }
        return activity.also { settle(it) }
    }

    /** Runs the main looper until the screen has not changed for a second (at most 15 s). */
    private fun settle(activity: MainActivity) {
        var last = emptyList<String>()
        var stable = 0
        var rounds = 0
        while (stable < 10 && rounds++ < 150) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.host.shownTexts()
            stable = if (shown == last) stable + 1 else 0
            last = shown
            Thread.sleep(100)
        }
    }

    @Test
    fun homeRowsAppearAndAnItemOpensItsDetail() {
        val activity = launch("home")
        await { activity.host.shownTexts().containsAll(listOf("Seguir viendo", "Recomendados para ti", "Porque viste Pulp Fiction")) }
        assertTrue(activity.host.clickText("Forrest Gump"))
        await { activity.host.shownTexts().let { "Tráiler" in it && "Forrest Gump" in it && "Seguir viendo" !in it } }
    }

    @Test
    fun start() {
        val screen = System.getProperty("screen", "home")
        val activity = launch(screen)
        println("== $screen")
        activity.host.shownTexts().forEach { println(it) }
    }
}
