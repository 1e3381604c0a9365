/*
 * Holds the watch-history screen's state and starts its reloads. reload marks loading, keeps the
 * old sections and runs the grouping step on IO. reloadAll refreshes the browse rows and history
 * together. startOfDay gives the day boundaries the grouping needs.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

/** The history feed: loading until the first grouping, then the sections (BrowseRow, items MediaItem). */
data class HistoryState(@JvmField val loading: Boolean, @JvmField val sections: List<BrowseRow>)

/**
 * The watch history grouped by day into today / yesterday / this week / earlier sections
 * (CoroutineRunner2 kind 4 groups on IO, CoroutineTask kind 3 publishes on the main thread).
 */
class HistoryViewModel(application: Application) : AppViewModel(application) {
    @JvmField
    val mutableState = MutableStateFlow(HistoryState(true, emptyList()))

    @JvmField
    val state: StateFlow<HistoryState> = mutableState.asStateFlow()

    fun reload() {
        // Only loading changes; the previous sections stay visible until the new grouping replaces
        // them.
        mutableState.update { it.copy(loading = true) }
        viewModelScope.launch(Dispatchers.IO) { SuspendCalls.run(CoroutineRunner2(this@HistoryViewModel, null, 4), this) }
    }

    /** Reloads the browse rows and this feed together (CoroutineTask kind 4), e.g. after an import. */
    fun reloadAll(browse: BrowseViewModel) {
        viewModelScope.launch(Dispatchers.Main) { SuspendCalls.run(CoroutineTask(browse, this@HistoryViewModel, null, 4), this) }
    }

    companion object {
        /** Local midnight of the day that holds the time. */
        @JvmStatic
        fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
            timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
