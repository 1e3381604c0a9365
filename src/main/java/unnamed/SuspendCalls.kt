/*
 * Bridges between plain suspend functions and hand-written state machines, in both directions.
 * callSuspend and the withContext, yield and coroutineScope adapters let a state machine call
 * suspend code by passing its own continuation as the last argument. run lets suspend code start a
 * body by handing it the current continuation, intercepted first, so a body that resumes later
 * does so through the caller's dispatcher. In every case the result is a value or
 * COROUTINE_SUSPENDED, and in the second case the continuation is resumed later.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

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

/**
 * Calls between plain suspend code and the bodies written out as state machines (SuspendLambda),
 * which pass their continuation by hand. Kotlin sources cannot name kotlinx's BuildersKt, so
 * withContext is reached through a reference to the suspend function.
 */
object SuspendCalls {
    // A suspend function reference is also a plain function whose last parameter is the
    // continuation. Casting it to that type lets withContext below pass one explicitly.
    private val withContextRef: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext

    /** kotlinx withContext(context, block) with an explicit continuation: the result or COROUTINE_SUSPENDED. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any?, completion: Continuation<*>): Any? =
        (withContextRef as (CoroutineContext, Any?, Continuation<*>) -> Any?)(context, block, completion)

    /** Runs a state-machine body (a SuspendLambda that is a Function2) with receiver, from suspend code. */
    suspend fun run(body: (Any?, Any?) -> Any?, receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { body(receiver, it.intercepted()) }
}

/** kotlinx coroutineScope(block) for a state machine: block is a Function2 body (scope, continuation). */
@Suppress("UNCHECKED_CAST")
fun coroutineScopeFrom(block: Any?, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { kotlinx.coroutines.coroutineScope { SuspendCalls.run(block as (Any?, Any?) -> Any?, this) } }
