// Stands in for an unidentified Compose/runtime helper (the receiver of CoroutineTask kind 1 and
// CoroutineRunner2 kind 14): it runs its work in one job at a time; each start cancels the job
// before it and lets it end before the work runs again.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class LatestJob(private val work: suspend () -> Unit) {
    /** The job running the work now, if any. */
    @JvmField
    val job = AtomicReference<Job?>(null)

    /** Starts the work in scope (CoroutineRunner2 kind 14), replacing the run before it. */
    fun restart(scope: CoroutineScope): Job = scope.launch { SuspendCalls.run(CoroutineRunner2(this@LatestJob, null, 14), this) }

    internal suspend fun runWork() = work()
}

/** The job CoroutineTask kind 1 starts: waits out the previous one, then runs the work. */
class ReplaceJob(
    private val previous: Job?,
    private val owner: LatestJob,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
        owner.runWork()
        owner.job.compareAndSet(scope.coroutineContext[Job], null)
    }
}
