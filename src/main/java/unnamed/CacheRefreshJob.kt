package unnamed

import java.util.concurrent.ExecutorService
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Loads the rows for one media type (variant 0 is movie, any other is tv) and merges them into the
 * shared cache. It then runs CacheNotifyJob on the main dispatcher.
 */
class CacheRefreshJob(
    private val items: List<*>,
    private val requestVersion: Int,
    private val cache: TimeoutSource,
    continuation: Continuation<*>?,
    private val variant: Int
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    private var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)
                val executor: ExecutorService? = RowLoader.executor
                val mediaType: String = if (this.variant == 0) "movie" else "tv"
                val rows: Pair<*, *> = RowLoader.loadRows(
                    mediaType,
                    this.items
                )
                val first = rows.first as List<*>
                val second = rows.second as List<*>
                // A newer request has changed cache.kind since this one started. These rows are
                // dropped so stale results never overwrite newer ones.
                if (requestVersion != cache.kind) {
                    return Unit
                }
                // target is read, merged and written under the cache lock, so a job for the other
                // media type cannot lose this one's lists.
                synchronized(this.cache) {
                    val current = this.cache.target
                    // With no cache yet, the merge starts from four empty lists, so copyDefault
                    // always gets a base.
                    val base = current ?: RowsCache(emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>())
                    // Only the lists of this media type are replaced; the others are kept.
                    this.cache.target = if (this.variant == 0) {
                        RowsCache.copyDefault(base, first, null, second, null, 10)
                    } else {
                        RowsCache.copyDefault(base, null, first, null, second, 5)
                    }
                }
                val defaultDispatcher = DispatcherHolder.defaultDispatcher
                val mainDispatcher = MainDispatcherHolder.dispatcher
                val notify = CacheNotifyJob(if (this.variant == 0) 1 else 2, null, this.cache)
                // Set before the call so that a resumed continuation enters branch 1, which only
                // rethrows a failure.
                this.label = 1
                if (ContextSwitch.withContext(mainDispatcher, notify, this) === COROUTINE_SUSPENDED) {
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

    override fun create(continuation: Continuation<*>, other: Any?): Continuation<*> {
        return CacheRefreshJob(this.items, this.requestVersion, this.cache, continuation, this.variant)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<*>, p1) as CacheRefreshJob).invokeSuspend(Unit)
    }
}
