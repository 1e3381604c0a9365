// Stands in for Compose's frame clock (runtime MonotonicFrameClock, driven like BroadcastFrameClock:
// whoever owns the clock calls sendFrame, and every caller waiting in withFrameNanos runs its
// callback with that frame time and resumes with the result), the lookup of the clock in a
// coroutine context, and the motion duration scale that context may carry.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class MonotonicFrameClock : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<MonotonicFrameClock>

    override val key: CoroutineContext.Key<*> get() = Key

    private class Awaiter<R>(val onFrame: (Long) -> R, val continuation: CancellableContinuation<R>) {
        fun run(frameTimeNanos: Long) = continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }

    private val awaiters = mutableListOf<Awaiter<*>>()

    suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { c ->
        val awaiter = Awaiter(onFrame, c)
        synchronized(awaiters) { awaiters += awaiter }
        c.invokeOnCancellation { synchronized(awaiters) { awaiters -= awaiter } }
    }

    /** withFrameNanos for a state machine that passes its continuation. */
    @JvmName("withFrameNanosFrom")
    fun <R> withFrameNanos(onFrame: (Long) -> R, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { withFrameNanos(onFrame) }

    /** Runs one frame for everyone waiting now; callers that wait again get the next frame. */
    fun sendFrame(frameTimeNanos: Long) {
        val due = synchronized(awaiters) { awaiters.toList().also { awaiters.clear() } }
        due.forEach { it.run(frameTimeNanos) }
    }
}

object FrameClocks {
    fun clockOf(context: CoroutineContext): MonotonicFrameClock =
        context[MonotonicFrameClock] ?: error("A MonotonicFrameClock is not available in this CoroutineContext.")
}

/** How much slower animations run (0 for none); 1 when the context has no scale. */
class MotionDurationScale(val scaleFactor: Float) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<MotionDurationScale>

    override val key: CoroutineContext.Key<*> get() = Key
}

object MotionScales {
    fun durationScale(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f
}
