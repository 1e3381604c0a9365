/*
 * Loads and holds one title's detail from TMDB and performs the detail screen's actions. open
 * starts one background load per item. load builds a whole DetailUiState from the details, images,
 * videos and recommendations endpoints plus the watchlist store, and the result replaces the state
 * in one assignment. The actions read that state: watching, trailers and sending need a loaded
 * detail or trailer key and otherwise do nothing. The chosen player app is kept in a preferences
 * file.
 */
package unnamed

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import tv.TvDevice
import tv.TvDevices

/** A title's TMDB details as the detail screen shows them; releaseDate is "yyyy-MM-dd", runtime in minutes (0 unknown). */
data class MediaDetail(
    @JvmField val id: Int,
    @JvmField val mediaType: String,
    @JvmField val title: String?,
    @JvmField val overview: String?,
    @JvmField val posterPath: String?,
    @JvmField val backdropPath: String?,
    @JvmField val releaseDate: String?,
    @JvmField val rating: Double,
    @JvmField val runtime: Int,
    @JvmField val genres: List<String>,
    @JvmField val logoPath: String?
)

/** The detail screen's state: detail is null once loaded when the title was not found. */
data class DetailUiState(
    @JvmField val loading: Boolean,
    @JvmField val detail: MediaDetail?,
    @JvmField val inWatchlist: Boolean,
    @JvmField val moreLikeThis: List<MediaItem>,
    @JvmField val playerApp: PlayerApp,
    @JvmField val trailerKey: String?,
    @JvmField val sendTargets: Collection<TvDevice>
)

/**
 * Worked metaLine for a movie with genres Action, Drama, Crime, War, runtime 148 and rating 8.37:
 * the year, then "Action, Drama, Crime", "2 h 28 min" and "★ 8.4" joined by " · ". The decimal
 * separator follows the default locale. A series drops the runtime; a zero rating, no genres or a
 * date shorter than four characters drop those parts. playerName lowercases, then capitalizes only
 * the first character, so MY_APP becomes My_app.
 */
object DetailMeta {
    /** "year · genres · runtime · ★ rating", leaving out what is unknown; runtime only for movies. */
    @JvmStatic
    fun metaLine(item: MediaItem, detail: MediaDetail): String = listOfNotNull(
        detail.releaseDate?.take(4)?.takeIf { it.length == 4 },
        detail.genres.take(3).joinToString(", ").ifEmpty { null },
        if (item.mediaType == "movie" && detail.runtime > 0) "${detail.runtime / 60} h ${detail.runtime % 60} min" else null,
        if (detail.rating > 0) "★ " + String.format(Locale.getDefault(), "%.1f", detail.rating) else null
    ).joinToString(" · ")

    /** The player app's name as users know it (NUVIO → Nuvio). */
    @JvmStatic
    fun playerName(app: PlayerApp): String = app.name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
}

/**
 * The detail screen's view model (one per opened title): loads the details, logo, trailer and
 * recommendations from TMDB, and runs the screen's actions.
 */
class DetailViewModel(application: Application) : AppViewModel(application) {
    /**
     * Declared before _state because _state's initializer calls storedPlayer, and properties
     * initialize top to bottom.
     */
    private val prefs = application.getSharedPreferences("tvbridge_prefs", Context.MODE_PRIVATE)
    /**
     * Starts loading, with no detail, the stored player and no targets, until load replaces it.
     */
    private val _state = MutableStateFlow(DetailUiState(true, null, false, emptyList(), storedPlayer(), null, emptyList()))

    @JvmField
    val state: StateFlow<DetailUiState> = _state.asStateFlow()
    private var opened: MediaItem? = null

    /**
     * A missing key, or a name that is no longer in PlayerApp, falls back to the default app.
     */
    private fun storedPlayer() = PlayerApp.values().firstOrNull { it.name == prefs.getString("player_app", null) } ?: PlayerApp.NUVIO

    /** Loads the item's detail once; calls for the item already open do nothing. */
    fun open(item: MediaItem) {
        // MediaItem equality compares all fields. opened is set before loading, so a failed load
        // is not retried for an equal item.
        if (opened == item) return
        opened = item
        // The load runs on IO and the result is assigned back in viewModelScope, so observers see
        // one complete state.
        viewModelScope.launch {
            _state.value = withContext(Dispatchers.IO) { load(item) }
        }
    }

    private fun load(item: MediaItem): DetailUiState {
        // Starting from the current state keeps playerApp. Every outcome, failure included, ends
        // loading and refreshes the TV list.
        val base = _state.value.copy(loading = false, sendTargets = TvDevices.list())
        val path = "/${item.mediaType}/${item.id}"
        return try {
            // Without JSON for the title, base is returned with detail still null, the not-found
            // state.
            val json = TmdbClient.getJson(path) ?: return base
            // Only the first logo is used; none gives a null logoPath.
            val logo = TmdbClient.getJson("$path/images")?.optJSONArray("logos")?.optJSONObject(0)
            // Picks the first entry of type Trailer hosted on YouTube; entries with any other type
            // or site are skipped.
            val trailer = objects(TmdbClient.getJson("$path/videos")?.optJSONArray("results"))
                .firstOrNull { it.optString("type") == "Trailer" && it.optString("site") == "YouTube" }
            // title falls back to name, and release_date to first_air_date; a missing vote_average
            // or runtime becomes 0.
            val detail = MediaDetail(
                item.id, item.mediaType, text(json, "title") ?: text(json, "name"), text(json, "overview"),
                text(json, "poster_path"), text(json, "backdrop_path"), text(json, "release_date") ?: text(json, "first_air_date"),
                json.optDouble("vote_average", 0.0), json.optInt("runtime"), objects(json.optJSONArray("genres")).map { it.optString("name") },
                logo?.let { text(it, "file_path") }
            )
            // The watchlist check and recommendations also run inside the try, so an exception
            // from them also ends in the catch with base.
            base.copy(
                detail = detail, inWatchlist = WatchlistStore.isSaved(item.id, application, item.mediaType),
                moreLikeThis = TmdbClient.recommendations(item.mediaType, item.id), trailerKey = trailer?.let { text(it, "key") }
            )
        } catch (e: Exception) {
            Log.e("DetailViewModel", "Error cargando el detalle $path", e)
            // After any exception the screen still leaves loading, with no detail.
            base
        }
    }

    private fun text(obj: JSONObject, key: String) = JsonUtils.stringOrNull(key, obj)

    /**
     * A null array gives an empty range, so the !! is reached only for a non-null array.
     */
    private fun objects(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.getJSONObject(it) }

    /** Opens the title in the chosen player app: <app>://detail/<movie|series>/tmdb:<id>. */
    fun watchNow() {
        val detail = _state.value.detail ?: return
        val type = if (detail.mediaType == "tv") "series" else "movie"
        view("${_state.value.playerApp.name.lowercase(Locale.ROOT)}://detail/$type/tmdb:${detail.id}")
    }

    /** The home's view model: its toggleWatchlist (store, toast, rows) is the detail's too. */
    lateinit var browse: BrowseViewModel

    fun toggleWatchlist() {
        val d = _state.value.detail ?: return
        // The detail is rebuilt as a MediaItem with no subtitle for the shared toggle.
        browse.toggleWatchlist(MediaItem(d.id, d.mediaType, d.title, d.posterPath, d.rating, d.backdropPath, null))
        // Read back from the store rather than flipped, so the flag matches what the toggle saved.
        _state.value = _state.value.copy(inWatchlist = WatchlistStore.isSaved(d.id, application, d.mediaType))
    }

    /** Opens the YouTube trailer, when the title has one. */
    fun watchTrailer() {
        // With no key, the elvis return leaves before any intent is built.
        view("https://www.youtube.com/watch?v=" + (_state.value.trailerKey ?: return))
    }

    /** Stores the chosen player app (read again by BrowseViewModel). */
    fun choosePlayer(app: PlayerApp) {
        // apply writes in the background; the state changes at once, so the screen updates without
        // waiting.
        prefs.edit().putString("player_app", app.name).apply()
        _state.value = _state.value.copy(playerApp = app)
    }

    /** Sends the title, with the chosen player app, to the TV. */
    fun sendToTv(device: TvDevice) {
        val d = _state.value.detail ?: return
        // The detail must be loaded; the message carries id, mediaType, title and the player enum
        // name.
        val message = JSONObject().put("id", d.id).put("mediaType", d.mediaType).put("title", d.title).put("player", _state.value.playerApp.name)
        // The send result is not written back to the state.
        viewModelScope.launch(Dispatchers.IO) { TvDevices.send(device, message) }
    }

    private fun view(uri: String) {
        try {
            // Started from the application context, which is not an Activity and so needs
            // FLAG_ACTIVITY_NEW_TASK.
            application.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // When no app handles the URI, only a warning is logged; the user sees nothing.
            Log.w("DetailViewModel", "Nada abre $uri", e)
        }
    }
}
