/*
 * Turns raw pointer input into calls on source. create stores the pointer scope, invokeSuspend
 * runs the press handler or the event loop with label as the resume point, and invoke starts the
 * run. In variant 0, source receives the down position wrapped in Offset. In the other variants,
 * it receives a Boolean that is true unless PointerEvents.isUp reports the event as an up.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Restricted suspend lambda over an AwaitPointerEventScope, which arrives as value and is kept in result.
 * Variant 0 handles one press: it reports the down position and waits for the up or a
 * cancellation. Other variants report every event seen on the Initial pass.
 */
class FrameDelayJob(
    private val source: (Any?) -> Any?,
    continuation: Continuation<*>?,
    private val variant: Int
) : RestrictedSuspendLambda(continuation), (Any?, Any?) -> Any? {

    private var label: Int = 0
    /**
     * Holds the scope between suspensions. Variant 0 clears it before waiting for the up, because
     * no later step reads it.
     */
    private var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = result
        when (this.variant) {
            0 -> {
                // label 2 means the job is resuming after the wait for up or cancellation, so only
                // the result check and the final consume remain.
                if (this.label != 2) {
                    val scope: AwaitPointerEventScope
                    when (this.label) {
                        0 -> {
                            Results.throwOnFailure(result)
                            scope = this.result as AwaitPointerEventScope
                            this.result = scope
                            this.label = 1
                            outcome = PointerGestures.awaitFirstDown(scope, this)
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        1 -> {
                            scope = this.result as AwaitPointerEventScope
                            Results.throwOnFailure(result)
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val down = outcome as PointerInputChange
                    // The down is consumed before source is called, so later handlers see it as
                    // already handled.
                    down.consume()
                    val position = down.position
                    this.source(Offset(position))
                    this.result = null
                    this.label = 2
                    // The wait for the up uses the Main pass, while the other variants listen on
                    // the Initial pass.
                    outcome = PointerGestures.waitForUpOrCancellation(scope, PointerEventPass.Main, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    Results.throwOnFailure(result)
                }
                // A null result is skipped by the safe call, so there is nothing to consume.
                val up = outcome as PointerInputChange?
                up?.consume()
                return Unit
            }
            else -> {
                val scope: AwaitPointerEventScope
                when (this.label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        scope = this.result as AwaitPointerEventScope
                        this.result = scope
                        this.label = 1
                        outcome = scope.awaitPointerEvent(PointerEventPass.Initial, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        scope = this.result as AwaitPointerEventScope
                        Results.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reports every pointer event until the coroutine is cancelled.
                do {
                    // An up event reports false, and any other event reports true.
                    this.source(!PointerEvents.isUp(outcome as PointerEvent))
                    this.result = scope
                    this.label = 1
                    outcome = scope.awaitPointerEvent(PointerEventPass.Initial, this)
                } while (outcome !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
        }
    }

    override fun create(continuation: Continuation<*>, value: Any?): Continuation<*> {
        // The scope passed as value is stored in result, where branch 0 reads it.
        return FrameDelayJob(this.source, continuation, this.variant).also { it.result = value }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val job = create(completion as Continuation<*>, value) as FrameDelayJob
        return when (this.variant) {
            0 -> job.invokeSuspend(Unit)
            else -> {
                // The body of the looping variants returns only COROUTINE_SUSPENDED or throws, so
                // invoke reports suspension directly.
                job.invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
        }
    }
}
