/*
 * reloadWatchData posts a watch_data request for the stored email, parses the history and
 * watchlist arrays, and saves each merged with the local list, remote entries first.
 * reloadReferralData runs its body inside coroutineScope, so it returns only after that body and
 * any children it launched have finished.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * A null array gives an empty range, so the !! is never reached for it.
 */
private fun objects(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.getJSONObject(it) }

/**
 * Brings the account's watch history and watchlist (what a Trakt import put there) onto the phone,
 * into the stores Browse reads. Entries already on the phone stay; the account's copy wins.
 */
suspend fun reloadWatchData(context: Context): Unit = withContext(Dispatchers.IO) {
    val email = ReferralIdentity.getEmail(context) ?: return@withContext
    val reply = TraktImportViewModel.postReferral(JSONObject().put("action", "watch_data").put("email", email))
    // A failed request or a reply without ok:true leaves both stores untouched.
    if (reply == null || !reply.optBoolean("ok")) return@withContext
    val history = objects(reply.optJSONArray("history")).map {
        HistoryEntry(it.getInt("id"), it.getString("mediaType"), it.optString("title"), JsonUtils.stringOrNull("posterPath", it), it.optLong("watchedAt"))
    }
    // Remote entries come first, so distinctBy keeps the account's copy when id, type and time
    // match. For example, remote (5, movie, 100) replaces local (5, movie, 100), while local (5,
    // movie, 90) survives as a separate watch.
    WatchHistoryStore.save(context, (history + WatchHistoryStore.load(context))
        .distinctBy { Triple(it.id, it.mediaType, it.watchedAt) }.sortedByDescending { it.watchedAt })
    val watchlist = objects(reply.optJSONArray("watchlist")).map {
        WatchlistEntry(it.getInt("id"), it.getString("mediaType"), JsonUtils.stringOrNull("title", it), JsonUtils.stringOrNull("posterPath", it), null)
    }
    // The watchlist collapses on id and type alone, and remote entries carry no subtitle, so a
    // title present on both sides keeps no subtitle.
    WatchlistStore.save(context, (watchlist + WatchlistStore.loadAll(context)).distinctBy { it.id to it.mediaType })
}

/**
 * Refreshes the account's referral code and counters, keeping only what the referral feature
 * shows (code, paidCount, required, lifetimeGranted) under "referral" in "tvbridge_prefs":
 * CoroutineRunner2 kind 17 runs TaskRunner kind 8 on IO.
 */
suspend fun reloadReferralData(context: Context): Unit = coroutineScope {
    SuspendCalls.run(CoroutineRunner2(context, null, 17), this)
    Unit
}
