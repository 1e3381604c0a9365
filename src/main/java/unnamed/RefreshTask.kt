/*
 * The stores are read outside the lock. The lists are then published under the view model's
 * monitor, but only if this run's generation is still the current one. The three follow-up loads
 * are launched in the caller's scope and are not awaited, so invoke returns while they run
 * concurrently.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The body of BrowseViewModel.refresh (on IO): loads the watchlist and the watch history, then runs
 * the movie and series recommendations (CacheRefreshJob) and the next episodes (NextEpisodeLoader)
 * side by side under the same generation. Each ends with CacheNotifyJob on the main thread.
 */
class RefreshTask(private val generation: Int, private val viewModel: BrowseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.application
        val saved = WatchlistStore.loadAll(context)
        // Keeps one entry per title (type and id): the first one, which is the newest because the
        // stored history is newest first.
        val history = WatchHistoryStore.load(context).distinctBy { it.mediaType to it.id }
        synchronized(viewModel) {
            // A newer refresh owns the lists.
            if (generation != viewModel.loadGeneration) return
            viewModel.watchlist = saved.map(EntryMapper::toMediaItem)
            viewModel.continueWatching = history.map(EntryMapper::toMediaItem)
        }
        // Every job gets this run's generation and the deduplicated history. They are launched
        // only after the generation check passed.
        scope.launch { SuspendCalls.run(CacheRefreshJob(history, generation, viewModel, null, 0), this) }
        scope.launch { SuspendCalls.run(CacheRefreshJob(history, generation, viewModel, null, 1), this) }
        scope.launch { SuspendCalls.run(NextEpisodeLoader(generation, null, viewModel, history, saved), this) }
    }
}

/**
 * Runs on the main thread after a refresh job stored its lists (kind 1 movie recommendations,
 * 2 series recommendations, 3 upcoming episodes) and rebuilds the rows of the open tab.
 */
class CacheNotifyJob(val kind: Int, private val viewModel: BrowseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The tab is read when the job runs, so rows are rebuilt for the tab open then, not the
        // one open when the refresh began.
        viewModel.updateRows((viewModel.mutableState.value as BrowseState).tab)
    }
}
