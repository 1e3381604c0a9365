/*
 * Holds one browse row as immutable fields, set once by the constructor, and carried in the row
 * list of BrowseState.
 */
package unnamed;

import java.util.List;

/**
 * One titled row of items (MediaItem) on the browse home or the history feed. seedTitle names the
 * watched title a "because you watched" row comes from, and is null for the other rows.
 */
public final class BrowseRow {
    public final String key;
    public final String title;
    /**
     * A raw List whose elements are MediaItem, so readers cast each element.
     */
    public final List items;
    public final String seedTitle;

    /** The callers pass a defaults mask (24, 16 or 8) after the values; every value passed is kept. */
    public BrowseRow(String key, String title, List items, String seedTitle, int mask) {
        this.key = key;
        this.title = title;
        this.items = items;
        this.seedTitle = seedTitle;
    }
}
