/*
 * Defines the browse home's one-off events, the MediaRef a picked title arrives as, and
 * Items.make, which copies a MediaRef field by field into the MediaItem that the detail screen
 * opens.
 */
package unnamed

import android.content.Context

/** One-off events of the browse home: "surprise me" found nothing, or picked a title to open. */
sealed class BrowseEvent {
    /**
     * A singleton object, so every Empty emission is the same instance.
     */
    object Empty : BrowseEvent()

    /** Open the detail screen of item. */
    data class OpenDetail(@JvmField val item: MediaItem) : BrowseEvent()
}

/** A title picked to open: id, type ("movie"/"tv"), title, overview, poster and backdrop paths. */
data class MediaRef(
    @JvmField val id: Int,
    @JvmField val mediaType: String,
    @JvmField val title: String?,
    @JvmField val overview: String?,
    @JvmField val posterPath: String?,
    @JvmField val backdropPath: String?
)

object Items {
    /** The item the detail screen opens for ref (no rating is known; the overview goes in the subtitle). */
    @JvmStatic
    fun make(context: Context, ref: MediaRef) =
        MediaItem(ref.id, ref.mediaType, ref.title, ref.posterPath, 0.0, ref.backdropPath, ref.overview)
}
