/*
 * Renders CalendarScreen in a Spanish locale through UiHost against a local TMDB server, then
 * checks texts, node kinds and clicks. host seeds one movie released today through the watchlist
 * and one series through watch history. That series has a season starting on another day this
 * month and its next episode on the 10th of next month. Dates come from the screen's own
 * monthCalendar and DATE_FORMAT, so expectations follow the real current date.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import tmdb.TmdbServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rES")
class CalendarScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: MockWebServer? = null
    private val opened = mutableListOf<Any?>()
    private val now = Calendar.getInstance()
    private val today = now.get(Calendar.DAY_OF_MONTH)
    /**
     * other and empty always fall in 1..28, which every month has, and they differ from today and
     * from each other: today 28 gives other 1 and empty 2, and today 31 gives 4 and 5.
     */
    private val other = today % 28 + 1
    private val empty = other % 28 + 1

    @After
    fun stop() {
        server?.shutdown()
        // Clears the base URL that the failed-load test sets, so it does not leak into later
        // tests.
        System.clearProperty(TmdbServer.PROPERTY)
    }

    private fun day(monthOffset: Int, day: Int): String {
        val c = CalendarScreenKt.monthCalendar(monthOffset)
        c.set(Calendar.DAY_OF_MONTH, day)
        return CalendarScreenKt.DATE_FORMAT.format(c.time)
    }

    private fun title(pattern: String, date: String) =
        SimpleDateFormat(pattern, Locale.getDefault()).format(CalendarScreenKt.DATE_FORMAT.parse(date)!!).replaceFirstChar { it.uppercase() }

    /** The stand-in with a movie out today and a series with a season this month and an episode next month. */
    private fun host(): UiHost {
        val data = TmdbServer.load()
        data.getJSONObject("movie").put("9001", JSONObject().put("title", "Peli nueva").put("poster_path", "/p.jpg")
            .put("release_date", day(0, today)))
        data.getJSONObject("tv").put("9002", JSONObject().put("name", "Serie nueva").put("overview", "Vuelve")
            .put("next_episode_to_air", JSONObject().put("air_date", day(1, 10)).put("season_number", 3).put("episode_number", 2))
            .put("seasons", JSONArray().put(JSONObject().put("season_number", 3).put("air_date", day(0, other)))))
        server = TmdbServer.start(TmdbServer(data))
        WatchlistStore.addItem(app, 9001, "movie", "Peli nueva", null, null)
        WatchHistoryStore.save(app, listOf(HistoryEntry(9002, "tv", "Serie nueva", null, 1)))
        return launch()
    }

    private fun launch(): UiHost {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = UiHost.setContent(activity) { c: Any?, _: Any? ->
            CalendarScreenKt.CalendarScreen({ id: Any?, type: Any? -> opened.addAll(listOf(id, type)) }, null, c as UiComposer, 0)
        }
        // Polls until no node of kind progress remains, at most 300 passes of idle plus 10 ms, so
        // each test starts from loaded content.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (all(host.composer.rootNodes()).none { it.kind == "progress" }) return host
            Thread.sleep(10)
        }
        throw AssertionError("still loading")
    }

    private fun UiHost.click(text: String): List<String> {
        // Fails with the label as message if nothing matched, then idles so the click's effects
        // show in the returned texts.
        assertTrue(text, clickText(text))
        shadowOf(Looper.getMainLooper()).idle()
        return shownTexts()
    }

    private fun all(list: List<UiNode>): List<UiNode> = list.flatMap { listOf(it) + all(it.children) }

    @Test
    fun monthGridSelectsTodayAndMovesBetweenMonthsAndDays() {
        val host = host()
        val month = CalendarScreenKt.monthCalendar(0)
        // Counts the leading blank cells before day 1. With day 1 on a Sunday and Monday as the
        // first day of the week, this gives (1 - 2 + 7) % 7 = 6.
        val blanks = (month.get(Calendar.DAY_OF_WEEK) - month.firstDayOfWeek + 7) % 7
        val texts = host.shownTexts()
        assertEquals(title("LLLL yyyy", day(0, 1)), texts[1])
        // Every day number appears once and in order, and no other text on screen is purely
        // digits.
        assertEquals((1..month.getActualMaximum(Calendar.DAY_OF_MONTH)).map { "$it" }, texts.filter { it.matches(Regex("\\d+")) })
        val lazy = host.composer.rootNodes()[0]
        // The root lazy node's fourth child starts with one spacer per blank.
        assertEquals(List(blanks) { "spacer" }, lazy.children[3].children.take(blanks).map { it.kind })
        val todayCell = all(lazy.children).first { it.kind == "text" && it.text == "$today" }
        assertEquals(FontWeight.Bold, todayCell.fontWeight)
        // Today's column: its title and the movie's row; the markers are dots of each type's colour.
        val dots = all(lazy.children).map { n -> n.elements().filterIsInstance<androidx.compose.foundation.BackgroundElement>().map { it.color } }
        assertTrue(dots.any { CalendarScreenKt.MovieAccentColor in it } && dots.any { CalendarScreenKt.TvAccentColor in it })
        assertTrue(texts.containsAll(listOf(title("EEEE d MMMM", day(0, today)), "Peli nueva", "Estreno")))
        assertTrue(host.clickText("Peli nueva"))
        assertEquals(listOf(9001, "movie"), opened)
        // On the day season 3 starts, the series shows T3 · E1 along with its overview.
        assertTrue(host.click("$other").containsAll(listOf(title("EEEE d MMMM", day(0, other)), "Serie nueva", "T3 · E1", "Vuelve")))
        assertTrue("No hay estrenos este día" in host.click("$empty"))
        // › selects next month's first release date, then day 01 of a month without releases; ‹ comes back to today.
        assertTrue(host.click("›").containsAll(listOf(title("LLLL yyyy", day(1, 1)), title("EEEE d MMMM", day(1, 10)), "T3 · E2")))
        assertTrue(host.click("›").containsAll(listOf(title("EEEE d MMMM", day(2, 1)), "No hay estrenos este día")))
        // The first ‹ returns to next month; only the second reaches the current month.
        host.click("‹")
        assertTrue(host.click("‹").containsAll(listOf(title("LLLL yyyy", day(0, 1)), title("EEEE d MMMM", day(0, today)))))
    }

    @Test
    fun filterAndHiddenReleasesDialog() {
        val host = host()
        host.click("$other")
        assertFalse("Serie nueva" in host.click("Películas"))
        assertTrue("Serie nueva" in host.click("Series"))
        host.click("Todo")
        host.click("⋮")
        assertFalse("Serie nueva" in host.click("Ocultar"))
        // A new CalendarViewModel sees the hidden key tv:9002, so hiding is stored beyond this
        // screen.
        assertEquals(setOf("tv:9002"), CalendarViewModel(app).hiddenReleases.value.keys)
        assertTrue(host.click("Ocultos (1)").containsAll(listOf("Estrenos ocultos", "Serie nueva", "Mostrar", "Cerrar")))
        val back = host.click("Mostrar")
        assertTrue("Serie nueva" in back)
        // Mostrar restores the release and closes the dialog; with nothing hidden, the counter
        // button disappears.
        assertFalse("Estrenos ocultos" in back)
        assertFalse("Ocultos (1)" in back)
    }

    @Test
    fun failedLoadShowsTheError() {
        // Nothing normally listens on port 1 of the loopback address, so every request fails.
        System.setProperty(TmdbServer.PROPERTY, "http://127.0.0.1:1/3")
        WatchlistStore.addItem(app, 9001, "movie", "Peli nueva", null, null)
        assertTrue("No se pudo cargar el calendario" in launch().shownTexts())
    }

    @Test
    fun dayCellsShowThreeDotsOrTwoPostersAndCountTheRest() {
        val releases = (1..4).map { CalendarRelease(it, "movie", "t$it", "/$it.jpg", day(0, 1), null, null) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first cell gets four releases and a false last flag; the second gets three and true.
        // Both show their day number and +1 for the release beyond what fits.
        val host = UiHost.setContent(activity) { c: Any?, _: Any? ->
            CalendarScreenKt.DayPosters(1, releases, false, false, false, EmptyModifier.INSTANCE, { }, c as UiComposer, 0)
            CalendarScreenKt.DayPosters(2, releases.take(3), false, false, true, EmptyModifier.INSTANCE, { }, c, 0)
        }
        assertEquals(listOf("1", "+1", "2", "+1"), host.shownTexts())
        // Only the second cell loads images, the posters of its first two releases; substringAfter
        // strips the base and size.
        assertEquals(listOf("/1.jpg", "/2.jpg"), all(host.composer.rootNodes()).mapNotNull { it.url?.substringAfter("w154") })
    }

    @Test
    fun monthSwitchPicksTheFirstReleaseOfTheMonthInListOrder() {
        val offset = StateUtils.mutableStateOf(0)
        val date = StateUtils.mutableStateOf("")
        fun release(d: String) = CalendarRelease(1, "tv", "x", null, d, null, null)
        val releases = arrayListOf(release(day(1, 20)), release(day(0, 3)), release(day(1, 5)))
        // Moving to month 1 picks that month's first release in list order, the 20th, not the
        // earlier-dated 5th.
        CalendarScreenKt.setMonthAndDate(1, offset, date, "keep", releases)
        assertEquals(listOf(1, day(1, 20)), listOf(offset.value, date.value))
        CalendarScreenKt.setMonthAndDate(-1, offset, date, "keep", releases)
        // With no release in month -1, the date falls to day 1 of that month.
        assertEquals(day(-1, 1), date.value)
        CalendarScreenKt.setMonthAndDate(0, offset, date, "keep", releases)
        // Back at offset 0 the passed date is kept, even though a release exists on the 3rd.
        assertEquals(listOf(0, "keep"), listOf(offset.value, date.value))
    }
}
