/*
 * Fixes the context to EmptyCoroutineContext instead of taking the completion's, so code in such a
 * body finds no dispatcher or job. Every subclass has arity 2.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of the restricted coroutine bodies written out as state machines (a sequence body, a
 * pointer-input body): a SuspendLambda of arity 2 (receiver and continuation) that runs in no
 * context of its own, so it only suspends through its receiver.
 */
abstract class RestrictedSuspendLambda(completion: Continuation<*>?) : SuspendLambda(2, completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
