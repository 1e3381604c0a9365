/*
 * Runs TraktImportViewModel's import against a local MockWebServer. The server records the time of
 * each poll, answers the first poll with HTML, and hands every other request to a ReferralServer
 * responder. importWith stores an email, starts the import and waits for the verification page
 * intent. When given an answer, it then approves or denies through that page, and finally waits
 * for the state to leave Loading. The tests then check the final state, the spacing of the polls
 * and what reached the stores.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import com.tunombre.tvbridge.mobile.R
import java.util.Collections
import okhttp3.Request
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
import referral.ReferralServer

@RunWith(RobolectricTestRunner::class)
class TraktImportViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The list is synchronized because the server thread adds poll times while the test thread
     * reads them.
     */
    private val polls = Collections.synchronizedList(mutableListOf<Long>())
    private var server: MockWebServer? = null

    @After
    fun stop() {
        server?.shutdown()
    }

    /** The stand-in with a 1 s interval; the first poll gets an unreadable reply. */
    private fun startServer(expiryMillis: Long = 60_000) {
        val stand = ReferralServer(ReferralServer.load(), 1, expiryMillis)
        server = ReferralServer.start(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A clone of the body is read, so the responder can still read the original.
                if (request.body.clone().readUtf8().contains("trakt_poll")) {
                    polls += System.currentTimeMillis()
                    if (polls.size == 1) return MockResponse().setBody("<html>ocupado</html>")
                }
                return stand.dispatch(request)
            }
        })
    }

    /**
     * Returns only the status code; use closes the response.
     */
    private fun get(url: String) = SharedHttp.client.newCall(Request.Builder().url(url).build()).execute().use { it.code }

    /** Starts an import and, when given, visits the verification page and answers it after the first pending poll. */
    private fun importWith(answer: String?): TraktImportViewModel {
        ReferralIdentity.setEmail(app, "ana@example.com")
        val vm = TraktImportViewModel(app)
        vm.startImport()
        assertEquals(TraktImportState.Loading, vm.state.value)
        var opened: Intent? = null
        // Waits until the view model has started an activity, and keeps that activity's intent.
        await { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        val url = opened!!.dataString!!
        assertTrue(url.startsWith(System.getProperty("referral.base") + "/trakt/verify?"))
        // The page is opened from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(opened!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        if (answer != null) {
            await { polls.size >= 2 }
            assertEquals(TraktImportState.Loading, vm.state.value)
            assertEquals(200, get(url))
            assertEquals(200, get(url.replace("/trakt/verify?", "/trakt/verify/$answer?")))
        }
        await { vm.state.value !is TraktImportState.Loading }
        return vm
    }

    @Test
    fun withoutEmailFailsAtOnceAndSendsNothing() {
        startServer()
        val vm = TraktImportViewModel(app)
        vm.startImport()
        assertEquals(TraktImportState.Error(R.string.trakt_import_error_generic), vm.state.value)
        // Without an email, not a single request reaches the server.
        assertEquals(0, server!!.requestCount)
    }

    @Test
    fun approvedImportSucceedsAndLandsOnThePhone() {
        startServer()
        val vm = importWith("approve")
        assertEquals(TraktImportState.Success(ImportCounts(3, 2, 1)), vm.state.value)
        // There must be at least three polls, each at least 900 ms after the previous one, which
        // fits the 1 s interval.
        assertTrue(polls.size >= 3 && polls.zipWithNext { a, b -> b - a }.all { it >= 900 })
        assertEquals(listOf(550, 1399, 13), WatchHistoryStore.load(app).map { it.id })
        assertEquals(listOf(680, 66732), WatchlistStore.loadAll(app).map { it.id })
    }

    @Test
    fun deniedImportEndsInItsOwnError() {
        startServer()
        assertEquals(TraktImportState.Error(R.string.trakt_import_error_denied), importWith("deny").state.value)
    }

    @Test
    fun expiredImportEndsInItsOwnError() {
        startServer(expiryMillis = 1500)
        assertEquals(TraktImportState.Error(R.string.trakt_import_error_expired), importWith(null).state.value)
        // With 1 s between polls and a 1500 ms expiry, polls fit only at the start and after one
        // second, so there are exactly two.
        assertEquals(2, polls.size)
    }
}
