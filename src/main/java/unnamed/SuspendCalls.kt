package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs a suspend [block] for a state machine that passes its continuation by hand: returns the
 * block's value, or COROUTINE_SUSPENDED, in which case the block resumes [continuation] when done.
 */
@Suppress("UNCHECKED_CAST")
fun <T> callSuspend(continuation: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

/** SequenceScope.yield for a state machine that passes its continuation by hand. */
@Suppress("UNCHECKED_CAST")
fun <T> SequenceScope<T>.yieldValue(value: T, continuation: Continuation<*>): Any? =
    (SequenceScope<T>::yield as (SequenceScope<T>, T, Continuation<*>) -> Any?)(this, value, continuation)
