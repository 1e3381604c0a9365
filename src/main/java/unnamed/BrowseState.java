/*
 * Holds the browse home's immutable screen state; every change builds a new instance, usually
 * through copy, which takes each field either from the old state or from the arguments, as the
 * mask decides.
 */
package unnamed;

import java.util.List;

/** What the browse home shows: loading, the open tab, its rows (BrowseRow) and the player app. */
public final class BrowseState {
    public final boolean isLoading;
    public final BrowseTab tab;
    public final List rows;
    public final PlayerApp playerApp;
    // Two flags that no code sets to true; their meaning did not survive the decompilation.
    public final boolean flag1;
    public final boolean flag2;

    public BrowseState(boolean isLoading, BrowseTab tab, List rows, PlayerApp playerApp, boolean flag1, boolean flag2) {
        this.isLoading = isLoading;
        this.tab = tab;
        this.rows = rows;
        this.playerApp = playerApp;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    /**
     * Copy with a defaults mask, as the callers pass it: bit 1 isLoading, 2 tab, 4 rows, 8 playerApp,
     * 16 flag1, 32 flag2. A set bit keeps the current value and ignores the one passed.
     */
    public static BrowseState copy(BrowseState state, boolean isLoading, BrowseTab tab, List rows, PlayerApp playerApp, boolean flag1, boolean flag2, int mask) {
        // For example, mask 5 (bits 1 and 4) keeps isLoading and rows from state and takes tab,
        // playerApp, flag1 and flag2 from the arguments; mask 0 takes all six from the arguments.
        return new BrowseState(
                (mask & 1) != 0 ? state.isLoading : isLoading,
                (mask & 2) != 0 ? state.tab : tab,
                (mask & 4) != 0 ? state.rows : rows,
                (mask & 8) != 0 ? state.playerApp : playerApp,
                (mask & 16) != 0 ? state.flag1 : flag1,
                (mask & 32) != 0 ? state.flag2 : flag2);
    }
}
