/*
 * These tests launch MainActivity under Robolectric with a Spanish locale, two mock web servers
 * and a saved watch history, then drive the screens by clicking visible text and waiting for what
 * is shown. launch passes the screen name as an intent extra and waits for the browse state to
 * stop loading. settle then pumps the main looper until the shown texts stop changing. Every test
 * relies on startServers having run first, and stopServers shuts the servers down afterwards.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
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
    /**
     * Kept so stopServers can shut down each server after every test.
     */
    private lateinit var servers: List<MockWebServer>

    @Before
    fun startServers() {
        servers = listOf(TmdbServer.start(TmdbServer(TmdbServer.load())), ReferralServer.start(ReferralServer()))
        val app = RuntimeEnvironment.getApplication()
        // Entries at now, one day ago and three days ago (86_400_000 ms is a day) give the history
        // a fixed order by time.
        val now = System.currentTimeMillis()
        WatchHistoryStore.save(app, listOf(
            HistoryEntry(550, "movie", "El club de la lucha", null, now),
            HistoryEntry(1399, "tv", "Juego de tronos", null, now - 86_400_000L),
            HistoryEntry(680, "movie", "Pulp Fiction", null, now - 3 * 86_400_000L)))
        // This is the account whose own code the referral test expects to be refused.
        ReferralIdentity.setEmail(app, "demo@tvbridge.example")
    }

    @After
    fun stopServers() = servers.forEach { it.shutdown() }

    private fun launch(screen: String): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("screen", screen)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Settling only starts once browse loading has ended, so the first rounds don't compare
        // loading screens.
        await { !(activity.browse.state.value as BrowseState).isLoading }
        return activity.also { settle(it) }
    }

    /** Runs the main looper until the screen has not changed for a second (at most 15 s). */
    private fun settle(activity: MainActivity) {
        var last = emptyList<String>()
        var stable = 0
        var rounds = 0
        // stable resets on any change, so only ten unchanged rounds in a row end the loop, while
        // rounds caps it even if the screen keeps changing.
        while (stable < 10 && rounds++ < 150) {
            // idle runs the tasks already queued on the main looper, and the sleep gives
            // background requests time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.host.shownTexts()
            stable = if (shown == last) stable + 1 else 0
            last = shown
            Thread.sleep(100)
        }
    }

    /** Series shows when the next episode airs; the detail's "Mi lista" toasts, and home's Mi lista tab has it. */
    @Test
    fun homeRowsAppearAndAnItemOpensItsDetail() {
        val activity = launch("home")
        await { activity.host.shownTexts().containsAll(listOf("Seguir viendo", "Recomendados para ti", "Porque viste Pulp Fiction")) }
        assertTrue(activity.host.clickText("Series"))
        // windowed(2) pairs neighbouring texts, so the series title must be directly followed by
        // its next-episode line.
        await { listOf("Juego de tronos", "T9 · E1 — 14 abr 2099") in activity.host.shownTexts().windowed(2) }
        assertTrue(activity.host.clickText("Películas"))
        await { "Porque viste Pulp Fiction" in activity.host.shownTexts() }
        assertTrue(activity.host.clickText("Forrest Gump"))
        await { activity.host.shownTexts().let { "Tráiler" in it && "Forrest Gump" in it && "Seguir viendo" !in it } }
        assertTrue(activity.host.clickText("Mi lista"))
        // Checked right after the click without waiting, so the toast must already be shown when
        // clickText returns.
        assertEquals("Añadido a tu lista", ShadowToast.getTextOfLatestToast())
        activity.goBack()
        await { "Sorpréndeme" in activity.host.shownTexts() }
        assertTrue(activity.host.clickText("Mi lista"))
        // The movie must appear directly under the Películas heading in the Mi lista tab.
        await { listOf("Películas", "Forrest Gump") in activity.host.shownTexts().windowed(2) }
    }

    @Test
    fun surpriseMeWithNoHistoryToastsThatThereIsNothingToPick() {
        // Replaces the history saved in startServers before launch, so the screen starts with
        // nothing to pick from.
        WatchHistoryStore.save(RuntimeEnvironment.getApplication(), emptyList())
        val activity = launch("home")
        assertTrue(activity.host.clickText("Sorpréndeme"))
        await { ShadowToast.getTextOfLatestToast() == "Aún no hay nada que sugerirte: mira algo primero" }
    }

    /**
     * Depth-first search that returns the first EditText in the view tree, or null if there is
     * none.
     */
    private fun field(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it)) } }

    /** Types code into the referral field, taps "Aplicar código" and waits for message. */
    private fun apply(activity: MainActivity, code: String, message: String) {
        field(activity.host.root)!!.setText(code)
        assertTrue(activity.host.clickText("Aplicar código"))
        await { message in activity.host.shownTexts() }
    }

    @Test
    fun referralScreenAppliesATypedCode() {
        val me = "demo@tvbridge.example"
        val friend = JSONObject().put("action", "code").put("email", "amiga@tvbridge.example")
        // Asks the referral server for the second account's code before the screen opens.
        val friendCode = TraktImportViewModel.postReferral(friend)!!.getString("code")
        val activity = launch("referral")
        // Empty and unknown codes are rejected as invalid and the own code is refused; only after
        // the verify call does the friend's code succeed.
        apply(activity, "", "El código no es válido")
        apply(activity, ReferralServer.codeOf(me), "No puedes usar tu propio código")
        apply(activity, "ZZZZZZ", "El código no es válido")
        // Calls the referral server's verify endpoint for the own account, closing the response
        // without reading it.
        SharedHttp.client.newCall(Request.Builder().url(System.getProperty("referral.base") + "/account/verify?email=$me").build())
            .execute().close()
        apply(activity, friendCode, "Código aplicado")
        await { field(activity.host.root)!!.text.isEmpty() }
        // After the code is applied, the friend's paidCount must still read 0.
        assertEquals(0, TraktImportViewModel.postReferral(friend)!!.getInt("paidCount"))
    }

    @Test
    fun start() {
        // The screen comes from the screen system property, default home, and is printed as a
        // header line followed by one line per shown text.
        val screen = System.getProperty("screen", "home")
        val activity = launch(screen)
        println("== $screen")
        activity.host.shownTexts().forEach { println(it) }
    }
}
