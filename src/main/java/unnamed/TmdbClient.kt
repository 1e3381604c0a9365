/*
 * Fetches TMDB JSON synchronously on the calling thread through the shared client. getJson builds
 * each URL from the current base, the key and the device language. recommendations maps the
 * results array into MediaItem rows. SeedRowTask is a Callable that builds one row per history
 * seed and leaves out titles already seen.
 */
package unnamed

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Callable
import okhttp3.Request
import org.json.JSONObject

/**
 * The TMDB API. Its base is the system property "tmdb.base" (the stand-in server sets it), by
 * default https://api.themoviedb.org/3. Images are only named by URL: IMAGE_BASE + size + path.
 */
object TmdbClient {
    const val DEFAULT_BASE = "https://api.themoviedb.org/3"
    const val IMAGE_BASE = "https://image.tmdb.org/t/p/"
    const val API_KEY = "YOUR_TMDB_API_KEY"

    @JvmField
    val httpClient = SharedHttp.client

    /**
     * Read on every call, so setting the property later redirects the requests that follow.
     */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("tmdb.base", DEFAULT_BASE)

    /** GET base + path (e.g. "/movie/550") in the device language; null unless the answer is 2xx. */
    @JvmStatic
    fun getJson(path: String): JSONObject? {
        // The path must not carry its own query, because one is appended with "?". The language
        // follows the default locale at call time, for example en-US.
        val url = "$baseUrl$path?api_key=$API_KEY&language=${Locale.getDefault().toLanguageTag()}"
        // execute blocks the calling thread, and network errors throw out of getJson. use closes
        // the response on every path.
        httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            // A non-2xx status gives null, while a 2xx body that is not a JSON object throws.
            return if (response.isSuccessful && body != null) JSONObject(body.string()) else null
        }
    }

    /** The TMDB recommendations of a title, as items of the same media type. */
    @JvmStatic
    fun recommendations(mediaType: String, id: Int): List<MediaItem> {
        // A null answer or a missing results array gives an empty list.
        val results = getJson("/$mediaType/$id/recommendations")?.optJSONArray("results") ?: return emptyList()
        return (0 until results.length()).map {
            val result = results.getJSONObject(it)
            // The title falls back to name, so one mapping fits both media types. A missing
            // vote_average gives 0.0.
            MediaItem(
                result.getInt("id"), mediaType,
                JsonUtils.stringOrNull("title", result) ?: JsonUtils.stringOrNull("name", result),
                JsonUtils.stringOrNull("poster_path", result), result.optDouble("vote_average", 0.0),
                JsonUtils.stringOrNull("backdrop_path", result), null
            )
        }
    }
}

/** Fetches the recommendations of one seed, leaving out every key in seen (id, media type). */
class SeedRowTask(private val seed: HistoryEntry, private val seen: Set<Pair<Int, String>>) : Callable<SeedRow> {
    override fun call(): SeedRow {
        // Like the next-episode lookups, a failing seed is logged and gives an empty row.
        val items = try {
            // seen holds (id, media type) pairs, so a title is dropped only when both match.
            TmdbClient.recommendations(seed.mediaType, seed.id).filter { (it.id to it.mediaType) !in seen }
        } catch (e: Exception) {
            Log.e("TmdbClient", "Error obteniendo recomendaciones (${seed.id})", e)
            // Catches any exception, including parse errors. The row still carries the seed's
            // title even when it is empty.
            emptyList()
        }
        return SeedRow(seed.title, items)
    }
}

/** Date formats, one instance per thread: format is TMDB's "yyyy-MM-dd", display the one users read. */
object DateStore {
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance. Locale.US keeps
     * the digits and parsing independent of the device locale.
     */
    private val formats = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

    @JvmStatic
    val format: SimpleDateFormat
        get() = formats.get()

    /** Made on each read, so it follows the device's current locale. */
    @JvmStatic
    val display: SimpleDateFormat
        get() = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
}

/**
 * optString alone would turn JSON null into the text "null", hence the isNull check, which is also
 * true for a missing key.
 */
object JsonUtils {
    /** The string under key, or null when it is missing or JSON null. */
    @JvmStatic
    fun stringOrNull(key: String, obj: JSONObject): String? = if (obj.isNull(key)) null else obj.optString(key)
}
