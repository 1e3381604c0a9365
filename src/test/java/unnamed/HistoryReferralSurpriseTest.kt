/*
 * Covers three features: the watch-history feed bucketed by day, the referral screen against a
 * local ReferralServer, and the surprise pick drawn from seed rows. States are read from
 * state.value and waited on with await, because loading happens on other threads.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import referral.ReferralServer
import tmdb.TmdbServer

@RunWith(RobolectricTestRunner::class)
class HistoryReferralSurpriseTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: MockWebServer? = null

    @After
    fun stop() {
        server?.shutdown()
    }

    @Test
    fun historyFeedGroupsByDayAndReloadsWithBrowse() {
        val now = System.currentTimeMillis()
        // One day in milliseconds; the entries sit at now and at one, three and thirty days back,
        // one per bucket.
        val day = 86_400_000L
        WatchHistoryStore.save(app, listOf(
            HistoryEntry(1, "movie", "Hoy", null, now), HistoryEntry(2, "tv", "Ayer", null, now - day),
            HistoryEntry(3, "movie", "Tres días", null, now - 3 * day), HistoryEntry(4, "tv", "Mes pasado", null, now - 30 * day)
        ))
        val feed = HistoryViewModel(app)
        feed.reload()
        await { !feed.state.value.loading }
        val sections = feed.state.value.sections
        assertEquals(listOf("Hoy", "Ayer", "Esta semana", "Antes"), sections.map { it.title })
        assertEquals(listOf("bucket_0", "bucket_1", "bucket_2", "bucket_3"), sections.map { it.key })
        assertEquals(listOf(1, 2, 3, 4), sections.map { (it.items.single() as MediaItem).id })

        // A new entry for now goes in front of the stored list, so after reloading the first
        // bucket holds two items.
        WatchHistoryStore.save(app, listOf(HistoryEntry(5, "movie", "Otra", null, now)) + WatchHistoryStore.load(app))
        server = TmdbServer.start(TmdbServer(TmdbServer.load()))
        val browse = BrowseViewModel(app)
        // reloadAll reloads the feed and starts one browse load, which loadGeneration 1 confirms.
        feed.reloadAll(browse)
        await { feed.state.value.sections.firstOrNull()?.items?.size == 2 && !feed.state.value.loading }
        assertEquals(1, browse.loadGeneration)
    }

    private fun post(json: JSONObject) = TraktImportViewModel.postReferral(json)!!
    private fun verify(email: String) = SharedHttp.client.newCall(
        Request.Builder().url(System.getProperty("referral.base") + "/account/verify?email=$email").build()).execute().close()
    private fun apply(email: String, code: String) = post(JSONObject().put("action", "apply").put("email", email).put("code", code))

    @Test
    fun referralShowsCodeAndCountersAndEachApplyOutcome() {
        val stand = ReferralServer()
        server = ReferralServer.start(stand)
        val ana = "ana@example.com"
        val bea = "bea@example.com"
        val carl = "carl@example.com"
        ReferralIdentity.setEmail(app, ana)
        val vm = ReferralViewModel(app)
        vm.reload()
        await { !vm.state.value.loading }
        // A fresh account shows its code, no paid referrals, a target of ten and no lifetime
        // grant.
        assertEquals(listOf(ReferralServer.codeOf(ana), 0, 10, false),
            vm.state.value.let { listOf(it.code, it.paidCount, it.required, it.lifetimeGranted) })

        // Two other accounts get codes, and ten verified users each apply the first of them; one
        // more verified user then applies this account's code.
        for (owner in listOf(bea, carl)) post(JSONObject().put("action", "code").put("email", owner))
        for (i in 1..10) {
            verify("u$i@example.com")
            assertTrue(apply("u$i@example.com", ReferralServer.codeOf(bea)).getBoolean("ok"))
        }
        verify("dan@example.com")
        apply("dan@example.com", ReferralServer.codeOf(ana))
        fun applied(code: String): String? {
            vm.setInput(code)
            vm.applyCode()
            await { !vm.state.value.applying }
            return vm.state.value.message
        }
        assertEquals("El código no es válido", applied("ZZZZZZ"))
        assertEquals("No puedes usar tu propio código", applied(ReferralServer.codeOf(ana)))
        // While this account is unverified, a valid code from another account returns the
        // verification message.
        assertEquals("Verifica tu correo antes de usar un código", applied(ReferralServer.codeOf(carl)))
        verify(ana)
        // Once verified, the code already used ten times hits its limit.
        assertEquals("Este código alcanzó su límite", applied(ReferralServer.codeOf(bea)))
        assertEquals(0, vm.state.value.paidCount)
        assertEquals("Código aplicado", applied(ReferralServer.codeOf(carl)))
        assertEquals("", vm.state.value.input)
        // The pending use of this account's code does not count until that user pays; markPaid
        // then raises paidCount to 1.
        assertEquals(0, post(JSONObject().put("action", "code").put("email", ana)).getInt("paidCount"))
        stand.markPaid("dan@example.com")
        vm.reload()
        await { vm.state.value.paidCount == 1 }
        // After one successful apply, any further code is refused.
        assertEquals("Ya usaste un código de invitación", applied(ReferralServer.codeOf(carl)))

        runBlocking { reloadReferralData(app) }
        // reloadReferralData keeps the code and paid count as JSON under referral in
        // tvbridge_prefs.
        val kept = JSONObject(app.getSharedPreferences("tvbridge_prefs", 0).getString("referral", null)!!)
        assertEquals(ReferralServer.codeOf(ana) to 1, kept.getString("code") to kept.getInt("paidCount"))
        server!!.shutdown()
        assertEquals("No se pudo aplicar el código", applied("ABCDEF"))
    }

    private fun surprise(vm: BrowseViewModel): BrowseEvent {
        val events = mutableListOf<Any?>()
        // Unconfined runs the collector on the emitting thread straight away, so events reach the
        // list without waiting for a dispatcher.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { vm.events.collect { events += it } }
        vm.surpriseMe()
        await { events.isNotEmpty() }
        job.cancel()
        return events.single() as BrowseEvent
    }

    @Test
    fun surpriseMeOpensOneOfTheTwentyBestSeedItemsOrIsEmpty() {
        val vm = BrowseViewModel(app)
        assertEquals(BrowseEvent.Empty, surprise(vm))
        val items = (1..25).map { MediaItem(it, "movie", "T$it", "/p$it.jpg", it.toDouble(), "/b$it.jpg", null) }
        // The seed rows go in the third slot. Row A holds ids 1 to 15 and row B holds 11 to 25,
        // overlapping on 11 to 15, and each rating equals its id.
        vm.recommendations = Recommendations(emptyList<Any>(), emptyList<Any>(),
            listOf(SeedRow("A", items.take(15)), SeedRow("B", items.drop(10))), emptyList<Any>())
        repeat(3) {
            val item = (surprise(vm) as BrowseEvent.OpenDetail).item
            // Whether or not the shared 11 to 15 are merged, the twenty highest ratings all belong
            // to ids above 5. Three draws sample the random pick, and each keeps its poster and
            // backdrop.
            assertTrue(item.id > 5 && item.posterPath == "/p${item.id}.jpg" && item.backdropPath == "/b${item.id}.jpg")
        }
        vm.updateRows(BrowseTab.SERIES)
        // The draw uses the current tab's seeds, and the series side is empty here.
        assertEquals(BrowseEvent.Empty, surprise(vm))
    }
}
