/*
 * Builds the row of upcoming TV episodes. It collects the distinct TV shows from two entry lists,
 * fetches each show's next episode to air, keeps those airing today or later, sorts them and
 * stores them in cache.upcomingEpisodes. The fetches run one after another as blocking execute
 * calls in the first step, on whatever dispatcher the caller uses. Only the notification moves to
 * Dispatchers.Main, through CacheNotifyJob. The stored rows and the notification both depend on
 * requestVersion still matching cache.loadGeneration.
 */
package unnamed

import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import okhttp3.Request
import org.json.JSONObject

class NextEpisodeLoader(
    private val requestVersion: Int,
    continuation: Continuation<*>?,
    private val cache: BrowseViewModel,
    private val tvEntries: List<*>,
    private val otherEntries: List<*>
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    private var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)
                val dateStore: SimpleDateFormat = DateStore.format
                val simpleDateFormat: DateFormat = DateStore.format

                // Keyed by show id. Insertion order is kept, and because of putIfAbsent a show
                // found in both lists keeps the title and poster from tvEntries, which are read
                // first.
                val tvItems: LinkedHashMap<Int, Pair<String?, String?>> = LinkedHashMap()

                for (item in this.tvEntries as List<HistoryEntry>) {
                    // Entries of any other media type are ignored, so a list with no TV shows
                    // leads to an empty row.
                    if (item.mediaType == "tv") {
                        tvItems.putIfAbsent(item.id, Pair(item.title, item.posterPath))
                    }
                }
                for (item in this.otherEntries as List<WatchlistEntry>) {
                    if (item.mediaType == "tv") {
                        tvItems.putIfAbsent(item.id, Pair(item.title, item.posterPath))
                    }
                }

                val rows: List<*>
                if (tvItems.isEmpty()) {
                    rows = emptyList<Any?>()
                } else {
                    // today is formatted with the same DateStore format used to parse air dates.
                    // It is compared with them below as plain strings.
                    val today: String = simpleDateFormat.format(Date())
                    val newRows = ArrayList<UpcomingEpisode>()

                    for ((id, pair) in tvItems) {
                        val baseUrl = TmdbClient.baseUrl
                        val showId: Int = id
                        // Each request carries the language tag of the default locale.
                        val url = "$baseUrl/tv/$showId?api_key=YOUR_TMDB_API_KEY&language=${Locale.getDefault().toLanguageTag()}"
                        val builder = Request.Builder()
                        builder.url(url)
                        val request = builder.build()
                        // Any exception in the request or in the JSON parse is logged and treated
                        // as no next episode, so one failing show does not stop the others.
                        val nextEp: NextEpisode? = try {
                            val client = TmdbClient.httpClient
                            // use closes the response whichever branch returns.
                            client.newCall(request).execute().use { response ->
                                if (!response.isSuccessful) {
                                    null
                                } else {
                                    val body = response.body
                                    if (body == null) {
                                        null
                                    } else {
                                        val details = JSONObject(body.string()).optJSONObject("next_episode_to_air")
                                        // A missing next_episode_to_air object or a missing
                                        // air_date both give null. Season and episode numbers
                                        // default to 0 when absent.
                                        val airDate = if (details == null) null else JsonUtils.stringOrNull("air_date", details)
                                        if (details == null || airDate == null) {
                                            null
                                        } else {
                                            NextEpisode(
                                                details.optInt("season_number", 0),
                                                details.optInt("episode_number", 0),
                                                airDate
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("TmdbClient", "Error obteniendo next_episode_to_air ($showId)", e)
                            null
                        }
                        val upcoming: UpcomingEpisode?
                        if (nextEp != null) {
                            val airDate = nextEp.airDate
                            // Episodes that already aired are skipped.
                            if (airDate.compareTo(today) >= 0) {
                                val title = pair.first
                                val posterPath = pair.second
                                // The display date falls back to the raw air date when parsing
                                // throws or returns null.
                                val displayDate: String = try {
                                    val date = simpleDateFormat.parse(airDate)
                                    if (date != null) {
                                        DateStore.display.format(date) ?: airDate
                                    } else {
                                        airDate
                                    }
                                } catch (e: Exception) {
                                    airDate
                                }
                                // For season 2, episode 5, this reads "T2 · E5 — " followed by the
                                // display date.
                                val text = "T${nextEp.seasonNumber} \u00b7 E${nextEp.episodeNumber} \u2014 $displayDate"
                                // The air date stays beside the MediaItem only for the sort below.
                                upcoming = UpcomingEpisode(
                                    airDate,
                                    MediaItem(showId, "tv", title, posterPath, 0.0, null, text)
                                )
                            } else {
                                upcoming = null
                            }
                        } else {
                            upcoming = null
                        }
                        if (upcoming != null) {
                            newRows.add(upcoming)
                        }
                    }
                    // The rows are sorted while the air date is still attached, then unwrapped to
                    // bare MediaItems.
                    rows = newRows.sortedWith(RowComparator(14)).map { it.row }
                }

                val cache = this.cache
                // loadGeneration is read only after every fetch has finished, so a request started
                // later during that time wins.
                val currentVersion = cache.loadGeneration
                // If cache.loadGeneration changed during the fetches, upcomingEpisodes is left untouched and no
                // notification is sent.
                if (this.requestVersion == currentVersion) {
                    // The rows are written before the switch to the main thread, so the notified
                    // code reads the new list.
                    cache.upcomingEpisodes = rows
                    val defaultDispatcher = Dispatchers.Default
                    val mainDispatcher = Dispatchers.Main
                    val notify = CacheNotifyJob(3, cache)
                    this.label = 1
                    // label is 1 before the switch, so a resume only checks the result and returns
                    // Unit.
                    if (SuspendCalls.withContext(mainDispatcher, notify, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            1 -> {
                Results.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(continuation: Continuation<*>, value: Any?): Continuation<*> {
        // The copy shares both entry lists and the cache, and starts again at label 0.
        return NextEpisodeLoader(this.requestVersion, continuation, this.cache, this.tvEntries, this.otherEntries)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<*>, value) as NextEpisodeLoader).invokeSuspend(Unit)
    }
}
