/*
 * resumeWith is the single driver. It turns the Result into the raw form, runs invokeSuspend, and
 * forwards the outcome to completion unless the body suspended. A body that throws is reported to
 * completion as a failure rather than thrown at whoever resumed it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the coroutine bodies written out as state machines. invokeSuspend runs the body from its
 * label with the raw result (a value, or a failure that Results.throwOnFailure rethrows); create
 * makes a fresh instance for a new start. A body that returns COROUTINE_SUSPENDED is resumed
 * through resumeWith by its callee, and the final outcome goes on to the completion.
 */
abstract class SuspendLambda(@JvmField val arity: Int, completion: Continuation<*>?) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation<*>, value: Any?): Continuation<*> =
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        // A failed Result becomes a Result.Failure object, which is the form
        // Results.throwOnFailure expects inside invokeSuspend.
        val raw = result.fold({ it }, { Results.failure(it) })
        val outcome = try {
            invokeSuspend(raw)
        } catch (e: Throwable) {
            Results.failure(e)
        }
        // When the body suspends, the callee calls resumeWith again later, which re-enters
        // invokeSuspend.
        if (outcome === COROUTINE_SUSPENDED) return
        val failure = Results.exceptionOrNull(outcome)
        // Without a completion the outcome, including any failure, is dropped.
        completion?.resumeWith(if (failure == null) Result.success(outcome) else Result.failure(failure))
    }
}
