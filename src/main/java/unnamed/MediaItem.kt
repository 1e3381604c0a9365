/*
 * Plain value types passed between the rows, the detail screen and the calendar, plus the
 * comparator that sorts row items. MediaItem's data-class equality decides whether the detail view
 * model treats an item as already open.
 */
package unnamed

/**
 * A title as the rows show it (a TMDB result, a watchlist or history entry, an upcoming episode).
 * mediaType is "movie" or "tv"; posterPath and backdropPath are TMDB image paths ("/abc.jpg") to put
 * after TmdbClient.IMAGE_BASE and a size; subtitle is free text under the title.
 */
data class MediaItem(
    @JvmField val id: Int,
    @JvmField val mediaType: String,
    @JvmField val title: String?,
    @JvmField val posterPath: String?,
    @JvmField val rating: Double,
    @JvmField val backdropPath: String?,
    @JvmField val subtitle: String?
)

/** The recommendations that one watched title (the seed) gives. */
data class SeedRow(@JvmField val seedTitle: String?, @JvmField val items: List<MediaItem>)

/** A show's next_episode_to_air from TMDB; airDate is "yyyy-MM-dd". */
data class NextEpisode(val seasonNumber: Int, val episodeNumber: Int, val airDate: String)

/** An upcoming-episodes row item with the air date it is sorted by. */
data class UpcomingEpisode(val airDate: String, val row: MediaItem)

/** Kind 14 orders upcoming episodes by air date, earliest first; kind 11 items by rating, best first. */
class RowComparator(private val kind: Int) : Comparator<Any?> {
    /**
     * Unchecked casts: kind 14 expects UpcomingEpisode values, kind 11 MediaItem values.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Fixed-width "yyyy-MM-dd" strings compare character by character in date order.
        14 -> (a as UpcomingEpisode).airDate.compareTo((b as UpcomingEpisode).airDate)
        // Arguments are swapped for descending order: ratings 8.3 and 7.1 sort 8.3 first.
        11 -> (b as MediaItem).rating.compareTo((a as MediaItem).rating)
        else -> throw IllegalArgumentException("RowComparator kind $kind")
    }
}
