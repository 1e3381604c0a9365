/*
 * Enumerates the three browse home tabs; BrowseState holds the selected one.
 */
package unnamed;

/** The tabs of the browse home. */
public enum BrowseTab {
    MOVIES, SERIES, WATCHLIST
}
