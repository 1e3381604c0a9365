/*
 * Immutable holder for the four lists of one refresh. copy builds a new holder in which each list
 * is either replaced or taken from the base, decided by one bit of the mask.
 */
package unnamed;

import java.util.List;

/**
 * The recommendation rows of the last refresh: top picks (MediaItem) and "because you watched" rows
 * (SeedRow), for movies and for series. A null list counts as empty.
 */
public final class Recommendations {
    public final List movieTopPicks;
    public final List seriesTopPicks;
    public final List movieSeeds;
    public final List seriesSeeds;

    public Recommendations(List movieTopPicks, List seriesTopPicks, List movieSeeds, List seriesSeeds) {
        this.movieTopPicks = movieTopPicks;
        this.seriesTopPicks = seriesTopPicks;
        this.movieSeeds = movieSeeds;
        this.seriesSeeds = seriesSeeds;
    }

    /** Copy with a defaults mask: bits 1, 2, 4 and 8 keep the current value of the 1st..4th list. */
    public static Recommendations copy(Recommendations base, List movieTopPicks, List seriesTopPicks, List movieSeeds, List seriesSeeds, int mask) {
        // Example: mask 5 (bits 1 and 4) keeps base.movieTopPicks and base.movieSeeds and takes
        // the passed seriesTopPicks and seriesSeeds. Arguments at kept positions are ignored.
        return new Recommendations(
                (mask & 1) != 0 ? base.movieTopPicks : movieTopPicks,
                (mask & 2) != 0 ? base.seriesTopPicks : seriesTopPicks,
                (mask & 4) != 0 ? base.movieSeeds : movieSeeds,
                (mask & 8) != 0 ? base.seriesSeeds : seriesSeeds);
    }
}
