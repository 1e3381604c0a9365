package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers

/**
 * Loads the rows for one media type (variant 0 is movie, any other is tv) and merges them into the
 * shared cache. It then runs CacheNotifyJob on the main dispatcher.
 */
class CacheRefreshJob(
    private val items: List<*>,
    private val requestVersion: Int,
    private val cache: BrowseViewModel,
    continuation: Continuation<*>?,
    private val variant: Int
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    private var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)
                val mediaType: String = if (this.variant == 0) "movie" else "tv"
                val rows: Pair<*, *> = RowLoader.loadRows(
                    mediaType,
                    this.items as List<HistoryEntry>
                )
                val first = rows.first as List<*>
                val second = rows.second as List<*>
                // A newer request has changed cache.loadGeneration since this one started. These rows are
                // dropped so stale results never overwrite newer ones.
                if (requestVersion != cache.loadGeneration) {
                    return Unit
                }
                // recommendations is read, merged and written under the cache lock, so a job for the other
                // media type cannot lose this one's lists.
                synchronized(this.cache) {
                    val current = this.cache.recommendations
                    // With no cache yet, the merge starts from four empty lists, so copy
                    // always gets a base.
                    val base = current ?: Recommendations(emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>())
                    // Only the lists of this media type are replaced; the others are kept.
                    this.cache.recommendations = if (this.variant == 0) {
                        Recommendations.copy(base, first, null, second, null, 10)
                    } else {
                        Recommendations.copy(base, null, first, null, second, 5)
                    }
                }
                val notify = CacheNotifyJob(if (this.variant == 0) 1 else 2, this.cache)
                // Set before the call so that a resumed continuation enters branch 1, which only
                // rethrows a failure.
                this.label = 1
                if (SuspendCalls.withContext(Dispatchers.Main, notify, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> {
                Results.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(continuation: Continuation<*>, value: Any?): Continuation<*> {
        return CacheRefreshJob(this.items, this.requestVersion, this.cache, continuation, this.variant)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<*>, scope) as CacheRefreshJob).invokeSuspend(Unit)
    }
}
