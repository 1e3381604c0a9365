/*
 * Each receiver's start launches a state-machine body in the given scope, choosing that body by
 * kind number through runKind. Gate and Refresh also expose static entry points that those bodies
 * call with a continuation passed by hand.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/* Receivers of CoroutineRunner2 kinds 0, 3, 10, 12 and 15, each with the start that runs its kind. */

private fun CoroutineScope.runKind(target: Any?, kind: Int): Job = launch { SuspendCalls.run(CoroutineRunner2(target, null, kind), this) }

/** Loads a value for each new key (a Compose state), the latest key winning, into result (kind 0). */
class ViewModelHolder(@JvmField val key: State, @JvmField val load: suspend (Any?) -> Any?) {
    /**
     * Holds null until the first load has stored a value.
     */
    @JvmField
    val result = MutableStateValue(null)

    fun start(scope: CoroutineScope): Job = scope.runKind(this, 0)
}

/** Something to wait for until it opens (kind 3 waits). */
class Gate {
    /**
     * Completes at most once. Later open calls change nothing, and every waiter, early or late,
     * proceeds once it is complete.
     */
    private val opened = CompletableDeferred<Unit>()

    fun open() {
        opened.complete(Unit)
    }

    /** A job that ends once the gate is open. */
    fun whenOpen(scope: CoroutineScope): Job = scope.runKind(this, 3)

    companion object {
        /** Waits for gate, then runs then (if any). */
        @JvmStatic
        fun await(gate: Gate, then: (() -> Unit)?, continuation: Continuation<*>): Any? = callSuspend(continuation) {
            // Returns at once if the gate is already open. Otherwise it suspends, and callSuspend
            // hands COROUTINE_SUSPENDED back to the caller.
            gate.opened.await()
            // Runs only after the gate opens, in the waiting coroutine.
            then?.invoke()
        }
    }
}

/** Runs every job of events, side by side, until the scope ends (kind 10). */
class Sync(@JvmField val events: Flow<suspend () -> Unit>) {
    fun start(scope: CoroutineScope): Job = scope.runKind(this, 10)
}

/** One refresh action (kind 12). */
class Refresh(private val action: suspend () -> Unit) {
    fun start(scope: CoroutineScope): Job = scope.runKind(this, 12)

    companion object {
        // Lets a state-machine body run the private action with its own continuation.
        @JvmStatic
        fun run(refresh: Refresh, continuation: Continuation<*>): Any? = callSuspend(continuation) { refresh.action() }
    }
}

/** One tick in the continuation-passing form: the result, or COROUTINE_SUSPENDED and a later resume (kind 15). */
fun interface Ticker {
    /**
     * Any value other than COROUTINE_SUSPENDED means the tick finished synchronously. A tick that
     * suspends must resume continuation later.
     */
    fun tick(continuation: Continuation<Any?>): Any?

    fun start(scope: CoroutineScope): Job = scope.runKind(this, 15)
}
