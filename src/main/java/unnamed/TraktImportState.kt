/*
 * Models import progress as a closed set of states, so a `when` over them must cover all five.
 * Only AwaitingCode, Success and Error carry data, and ImportCounts holds the three totals that
 * one finished import reports.
 */
package unnamed

/** What the Trakt import shows: the view model sets it and the import screen reads it. */
sealed class TraktImportState {
    object Idle : TraktImportState()
    object Loading : TraktImportState()
    /** The device code to enter on the verification page. */
    data class AwaitingCode(@JvmField val verificationUrl: String, @JvmField val userCode: String) : TraktImportState()
    data class Success(@JvmField val counts: ImportCounts) : TraktImportState()
    data class Error(@JvmField val messageRes: Int) : TraktImportState()
}

/** What an import brought in: history entries, watchlist entries, and entries it skipped. */
data class ImportCounts(@JvmField val history: Int, @JvmField val watchlist: Int, @JvmField val skipped: Int)
