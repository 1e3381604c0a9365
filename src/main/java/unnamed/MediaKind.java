/*
 * The two kinds the watchlist tab groups titles into.
 */
package unnamed;

/** Movie or series, as the watchlist tab splits its items ("tv" is a series, anything else a movie). */
public enum MediaKind {
    MOVIE, SERIES
}
