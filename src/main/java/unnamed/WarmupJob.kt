/*
 * Starts one piece of warm-up work on the owner's controller. Variant 0 calls primary.prepare, and
 * any other variant calls secondary.load, each as a suspend call. create makes a fresh job for the
 * given continuation, and invoke runs it. label is 1 once the call has been made, so a resume only
 * checks the result and returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class WarmupJob(
    private val owner: WarmupHost,
    continuation: Continuation<*>?,
    private val variant: Int
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    private var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)
                // The controller is read once, when the job starts, not when it is created.
                val controller = this.owner.controller
                this.label = 1
                val outcome = if (this.variant == 0) {
                    controller.primary.prepare(this)
                } else {
                    controller.secondary.load(this)
                }
                if (outcome === COROUTINE_SUSPENDED) {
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
        return WarmupJob(this.owner, continuation, this.variant)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<*>, value) as WarmupJob).invokeSuspend(Unit)
    }
}
