/*
 * Runs one value animation as a one-argument suspend lambda. invoke builds a fresh job bound to
 * the caller's continuation, and invokeSuspend passes the stored initial value, target value,
 * animation state, transform and duration to an AnimateValueBlock run under coroutineScope. label
 * records where to resume, and the job returns Unit once the block has finished.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.coroutineScope

class AnimateValueJob(
    private val initialValue: Any?,
    private val targetValue: Any?,
    private val animationState: SwipeAnimationState,
    private val transform: FrameAnimation,
    private val durationMillis: Float,
    continuation: Continuation<*>?
) : SuspendLambda(1, continuation), (Any?) -> Any? {

    private var label: Int = 0

    override fun invoke(completion: Any?): Any? {
        // Each call gets its own job starting at label 0, so this instance can be invoked again
        // without picking up an earlier run's resume point.
        val job: AnimateValueJob = AnimateValueJob(
            this.initialValue, this.targetValue, this.animationState,
            this.transform, this.durationMillis, completion as Continuation<*>
        )
        return job.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)
                val block = AnimateValueBlock(
                    this.initialValue, this.targetValue, this.animationState,
                    this.transform, this.durationMillis, null
                )
                // label is set to 1 before the call, so that if coroutineScope suspends, the
                // resume lands in branch 1 and only checks the result instead of rebuilding the
                // block.
                this.label = 1
                val outcome = callSuspend(this) { coroutineScope(block) }
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> Results.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
