/*
 * Loads the releases on IO, with one TMDB request per followed title, turns each answer into dated
 * releases and publishes them, sorted, through uiState. The followed set joins watchlist entries
 * with watched series, deduplicated by media type and id. Hidden releases live both in a second
 * flow and in a JSON object stored in shared preferences; hide and unhide replace the whole map
 * and write it back. The state starts as loading, so the screen shows loading until the first load
 * ends.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The release calendar's data: the releases of what the user follows (watchlist titles and
 * watched series) from TMDB, and the releases the user hid, kept on the phone as
 * "mediaType:id" → title. As an EventBus it is what the screen's first-load effect runs.
 */
class CalendarViewModel(application: Application) : AppViewModel(application), EventBus {
    private val state = MutableStateFlow(CalendarUiState(emptyList(), true, false))

    @JvmField
    val uiState: StateFlow<CalendarUiState> = state.asStateFlow()

    private val prefs = application.getSharedPreferences("tvbridge_prefs", Context.MODE_PRIVATE)
    /**
     * A missing preference parses as "{}", which gives an empty map; each stored key maps to its
     * title string.
     */
    private val hidden = MutableStateFlow(JSONObject(prefs.getString(HIDDEN_KEY, null) ?: "{}").let { json ->
        json.keys().asSequence().associateWith { json.getString(it) }
    })

    @JvmField
    val hiddenReleases: StateFlow<Map<String, String>> = hidden.asStateFlow()

    override fun process(continuation: Continuation<Any?>): Any? = callSuspend(continuation) { load() }

    /** Loads the releases again; a failure keeps the old ones and marks the state failed. */
    suspend fun load() {
        // Clears failed before fetching, so a retry does not show the old error while it loads.
        state.value = state.value.copy(loading = true, failed = false)
        state.value = try {
            CalendarUiState(withContext(Dispatchers.IO) { fetchReleases() }, false, false)
        } catch (e: Exception) {
            // A network failure or an unreadable answer; cancellation goes on up.
            if (e is CancellationException) throw e
            Log.e("CalendarViewModel", "Error cargando el calendario", e)
            state.value.copy(loading = false, failed = true)
        }
    }

    /**
     * Keys look like "movie:550"; hiding a key that is already present only replaces its title.
     */
    fun hide(release: CalendarRelease) = saveHidden(hidden.value + ("${release.mediaType}:${release.id}" to release.title))

    fun unhide(key: String) = saveHidden(hidden.value - key)

    private fun saveHidden(map: Map<String, String>) {
        // The flow is updated first so the screen sees the change at once; apply then writes the
        // preference asynchronously.
        hidden.value = map
        prefs.edit().putString(HIDDEN_KEY, JSONObject(map).toString()).apply()
    }

    private fun fetchReleases(): List<CalendarRelease> {
        val followed = LinkedHashSet<Pair<String, Int>>()
        // The LinkedHashSet drops a series that is both on the watchlist and watched, so it is
        // fetched once, and it keeps first-seen order.
        WatchlistStore.loadAll(application).forEach { followed += it.mediaType to it.id }
        WatchHistoryStore.load(application).filter { it.mediaType == "tv" }.forEach { followed += "tv" to it.id }
        // TMDB dates are year-month-day strings, so string order is date order; sortedBy is
        // stable, so releases on the same date keep the follow order.
        return followed.flatMap { (type, id) -> releasesOf(type, id) }.sortedBy { it.date }
    }

    /**
     * A movie gives its release date; a series gives its next episode and each season's first
     * episode (from /tv/{id}: next_episode_to_air and seasons), one release per date.
     */
    private fun releasesOf(type: String, id: Int): List<CalendarRelease> {
        val json = TmdbClient.getJson("/$type/$id") ?: return emptyList()
        val title = JsonUtils.stringOrNull(if (type == "tv") "name" else "title", json) ?: ""
        val byDate = LinkedHashMap<String, String?>()
        fun add(date: String?, subtitle: String?) {
            // Null or blank dates are skipped. putIfAbsent keeps the first subtitle for a date, so
            // the next episode, added first, wins over a season's first episode on the same day.
            if (!date.isNullOrBlank()) byDate.putIfAbsent(date, subtitle)
        }
        if (type == "tv") {
            json.optJSONObject("next_episode_to_air")?.let {
                // Subtitles read like "T2 · E5"; optInt gives 0 when a number is missing.
                add(JsonUtils.stringOrNull("air_date", it), "T${it.optInt("season_number")} \u00b7 E${it.optInt("episode_number")}")
            }
            val seasons = json.optJSONArray("seasons")
            // A missing seasons array gives zero turns, so the !! below runs only when seasons is
            // present.
            for (i in 0 until (seasons?.length() ?: 0)) {
                val season = seasons!!.getJSONObject(i)
                add(JsonUtils.stringOrNull("air_date", season), "T${season.optInt("season_number")} \u00b7 E1")
            }
        } else {
            add(JsonUtils.stringOrNull("release_date", json), null)
        }
        val poster = JsonUtils.stringOrNull("poster_path", json)
        val overview = JsonUtils.stringOrNull("overview", json)
        return byDate.map { (date, subtitle) -> CalendarRelease(id, type, title, poster, date, subtitle, overview) }
    }

    private companion object {
        const val HIDDEN_KEY = "calendar_hidden"
    }
}
