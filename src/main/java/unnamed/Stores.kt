/*
 * Each store keeps its whole list as one JSON string, so every change reads, rebuilds and rewrites
 * the full list. readArray and writeArray are the only code that touches the preferences. Titles
 * are matched by id together with media type throughout. EntryMapper turns entries into row items
 * with a zero rating and no backdrop.
 */
package unnamed

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * A watched title in the watch history (newest first): the seeds of the recommendations, the
 * continue-watching row, the shows whose next episode is looked up, and the history feed.
 */
data class HistoryEntry(
    @JvmField val id: Int,
    @JvmField val mediaType: String,
    @JvmField val title: String,
    @JvmField val posterPath: String?,
    @JvmField val watchedAt: Long
)

/** A title saved in the watchlist (newest first). */
data class WatchlistEntry(
    @JvmField val id: Int,
    @JvmField val mediaType: String,
    @JvmField val title: String?,
    @JvmField val posterPath: String?,
    @JvmField val subtitle: String?
)

/** The local watch history: a JSON array under "watch_history" in the "tvbridge_prefs" preferences. */
object WatchHistoryStore {
    private const val KEY = "watch_history"

    @JvmStatic
    fun load(context: Context): List<HistoryEntry> = readArray(context, KEY).map {
        // A missing title becomes an empty string and a missing watchedAt becomes 0. A missing id
        // or mediaType throws and aborts the whole load.
        HistoryEntry(it.getInt("id"), it.getString("mediaType"), it.optString("title"), JsonUtils.stringOrNull("posterPath", it), it.optLong("watchedAt"))
    }

    @JvmStatic
    fun save(context: Context, entries: List<HistoryEntry>) = writeArray(context, KEY, entries.map {
        // A null posterPath makes put drop the key, which stringOrNull then reads back as null.
        JSONObject().put("id", it.id).put("mediaType", it.mediaType).put("title", it.title).put("posterPath", it.posterPath).put("watchedAt", it.watchedAt)
    })
}

/** The watchlist: a JSON array under "watchlist" in the "tvbridge_prefs" preferences. */
object WatchlistStore {
    private const val KEY = "watchlist"

    @JvmStatic
    fun loadAll(context: Context): List<WatchlistEntry> = readArray(context, KEY).map {
        // Optional fields read back as null. A missing id or mediaType throws.
        WatchlistEntry(it.getInt("id"), it.getString("mediaType"), JsonUtils.stringOrNull("title", it), JsonUtils.stringOrNull("posterPath", it), JsonUtils.stringOrNull("subtitle", it))
    }

    /**
     * Parses the whole stored list on every call.
     */
    @JvmStatic
    fun isSaved(id: Int, context: Context, mediaType: String): Boolean = loadAll(context).any { it.id == id && it.mediaType == mediaType }

    /** Puts the title first, replacing an earlier copy of it. */
    @JvmStatic
    fun addItem(context: Context, id: Int, mediaType: String, title: String?, posterPath: String?, subtitle: String?) =
        save(context, listOf(WatchlistEntry(id, mediaType, title, posterPath, subtitle)) + loadAll(context).filterNot { it.id == id && it.mediaType == mediaType })

    /**
     * Removing a title that is not saved rewrites the list unchanged.
     */
    @JvmStatic
    fun removeItem(id: Int, context: Context, mediaType: String) =
        save(context, loadAll(context).filterNot { it.id == id && it.mediaType == mediaType })

    /**
     * Writes entries in the given order, so the caller decides it; addItem, for example, puts the
     * new title first.
     */
    @JvmStatic
    fun save(context: Context, entries: List<WatchlistEntry>) = writeArray(context, KEY, entries.map {
        JSONObject().put("id", it.id).put("mediaType", it.mediaType).put("title", it.title).put("posterPath", it.posterPath).put("subtitle", it.subtitle)
    })
}

/** Turns stored entries into row items. */
object EntryMapper {
    /**
     * Stored entries have no rating or backdrop, so these are 0.0 and null.
     */
    @JvmStatic
    fun toMediaItem(entry: WatchlistEntry) = MediaItem(entry.id, entry.mediaType, entry.title, entry.posterPath, 0.0, null, entry.subtitle)

    /**
     * History entries have no subtitle, so none is passed.
     */
    @JvmStatic
    fun toMediaItem(entry: HistoryEntry) = MediaItem(entry.id, entry.mediaType, entry.title, entry.posterPath, 0.0, null, null)
}

/**
 * A missing key reads as an empty array. A stored value that is not a JSON array of objects
 * throws.
 */
private fun readArray(context: Context, key: String): List<JSONObject> {
    val array = JSONArray(context.getSharedPreferences("tvbridge_prefs", Context.MODE_PRIVATE).getString(key, null) ?: "[]")
    return (0 until array.length()).map { array.getJSONObject(it) }
}

private fun writeArray(context: Context, key: String, items: List<JSONObject>) {
    // apply returns before the disk write, but a following read in this process already sees the
    // new string. The load-modify-save calls above depend on this.
    context.getSharedPreferences("tvbridge_prefs", Context.MODE_PRIVATE).edit().putString(key, JSONArray(items).toString()).apply()
}
