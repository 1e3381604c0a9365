/*
 * Two shared Symbol markers, RESOLVED and UNDECIDED, each created once at class load.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class Sentinels {
    public static final Symbol RESOLVED = new Symbol("RESOLVED");
    public static final Symbol UNDECIDED = new Symbol("UNDECIDED");
}
