package unnamed

/** One release on the calendar: a movie's release date or a series episode's air date. */
data class CalendarRelease(
    @JvmField val id: Int,
    @JvmField val mediaType: String,
    @JvmField val title: String,
    @JvmField val posterPath: String?,
    @JvmField val date: String,
    @JvmField val subtitle: String?,
    @JvmField val overview: String?
)

/** The calendar screen's state: the releases sorted by date, and whether a load runs or failed. */
data class CalendarUiState(
    @JvmField val releases: List<CalendarRelease>,
    @JvmField val loading: Boolean,
    @JvmField val failed: Boolean
)
