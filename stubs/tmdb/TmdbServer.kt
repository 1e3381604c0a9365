// Stands in for the TMDB API (https://api.themoviedb.org/3), which cannot be reached here: a
// MockWebServer on 127.0.0.1 whose dispatcher computes each answer from a small data file
// (stubs/tmdb/data.json, on the class path as /tmdb/data.json).
package tmdb

import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Data: {"movie"|"tv": {"<id>": title}}, a title holding TMDB's detail fields plus "recommendations"
 * (ids of the same type), "logos" and "videos". Serves GET /3/{type}/{id} (the details),
 * /3/{type}/{id}/recommendations, /images and /videos; anything else is TMDB's 404.
 */
class TmdbServer(private val data: JSONObject) : Dispatcher() {
    /**
     * Answers without reading the query string or headers, while TMDB refuses a request without a
     * valid API key (401) and honours parameters such as language.
     */
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.pathSegments ?: emptyList()
        val type = path.getOrNull(1) ?: ""
        val id = path.getOrNull(2) ?: ""
        val title = (if (path.firstOrNull() == "3") lookup(type, id) else null) ?: return notFound()
        fun list(key: String) = title.optJSONArray(key) ?: JSONArray()
        val answer = when (path.getOrNull(3)) {
            null -> details(type, id)
            "recommendations" -> {
                val ids = list("recommendations")
                val results = (0 until ids.length()).mapNotNull { details(type, ids.get(it).toString())?.put("media_type", type) }
                // Every recommendation comes on page 1 with no total_pages, while TMDB splits
                // results into pages and reports total_pages.
                JSONObject().put("page", 1).put("results", JSONArray(results)).put("total_results", results.size)
            }
            "images" -> JSONObject().put("id", id.toInt()).put("logos", list("logos"))
            "videos" -> JSONObject().put("id", id.toInt()).put("results", list("videos"))
            else -> null
        } ?: return notFound()
        return MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(answer.toString())
    }

    private fun lookup(type: String, id: String): JSONObject? = data.optJSONObject(type)?.optJSONObject(id)

    /** The title's own fields with its id, without the lists that other endpoints serve. */
    private fun details(type: String, id: String): JSONObject? {
        val title = JSONObject((lookup(type, id) ?: return null).toString())
        listOf("recommendations", "logos", "videos").forEach { title.remove(it) }
        return title.put("id", id.toInt())
    }

    private fun notFound() = MockResponse().setResponseCode(404)
        .setBody(JSONObject().put("status_code", 34).put("status_message", "The resource you requested could not be found.").toString())

    companion object {
        /** The system property that TmdbClient reads as its base. */
        const val PROPERTY = "tmdb.base"

        @JvmStatic
        fun load(): JSONObject = JSONObject(TmdbServer::class.java.getResource("/tmdb/data.json")!!.readText())

        /** Starts a server on 127.0.0.1 with the dispatcher and points the app's TMDB base at it. */
        @JvmStatic
        fun start(dispatcher: Dispatcher): MockWebServer {
            val server = MockWebServer()
            server.dispatcher = dispatcher
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty(PROPERTY, "http://127.0.0.1:${server.port}/3")
            return server
        }
    }
}
