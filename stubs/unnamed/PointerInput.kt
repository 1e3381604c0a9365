// Stands in for Compose's pointer input (ui.input.pointer): a pointer-input node that offers each
// event to its handler coroutine on the Initial, Main and Final passes in turn; the
// AwaitPointerEventScope that handler runs in; pointer events, their changes and ids; the packed
// Offset; the view configuration (long-press timeout); and the tap-gesture helpers.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** Two floats packed in a Long: x in the high 32 bits, y in the low 32 bits. */
data class Offset(val packedValue: Long) {
    val x: Float get() = Float.fromBits((packedValue ushr 32).toInt())
    val y: Float get() = Float.fromBits(packedValue.toInt())

    companion object {
        fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

data class PointerId(val value: Long)

enum class PointerEventPass { Initial, Main, Final }

class PointerInputChange(
    val id: PointerId,
    val position: Long,
    val pressed: Boolean,
    val previousPosition: Long,
    val previousPressed: Boolean,
) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }

    fun changedToUpIgnoreConsumed() = previousPressed && !pressed

    fun positionChangeInternal(ignoreConsumed: Boolean): Offset {
        if (!ignoreConsumed && isConsumed) return Offset(0L)
        val now = Offset(position)
        val before = Offset(previousPosition)
        return Offset(Offset.pack(now.x - before.x, now.y - before.y))
    }
}

class PointerEvent(val changes: List<PointerInputChange>)

class ViewConfiguration(val longPressTimeoutMillis: Long)

class PointerInputNode(val viewConfiguration: ViewConfiguration) {
    var currentEvent = PointerEvent(emptyList())
        private set
    val scope = AwaitPointerEventScope(this)

    /** Makes event current and offers it to the handler on each pass. */
    fun dispatch(event: PointerEvent) {
        currentEvent = event
        for (pass in PointerEventPass.entries) scope.offer(event, pass)
    }
}

class AwaitPointerEventScope(val node: PointerInputNode) {
    private var awaiter: CancellableContinuation<PointerEvent>? = null
    private var awaitedPass = PointerEventPass.Main

    val currentEvent: PointerEvent get() = node.currentEvent
    val viewConfiguration: ViewConfiguration get() = node.viewConfiguration

    suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = suspendCancellableCoroutine { c ->
        awaiter = c
        awaitedPass = pass
        c.invokeOnCancellation { if (awaiter === c) awaiter = null }
    }

    /** awaitPointerEvent for a state machine that passes its continuation. */
    @JvmName("awaitPointerEventFrom")
    fun awaitPointerEvent(pass: PointerEventPass, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { awaitPointerEvent(pass) }

    /** Runs block with this scope, failing with TimeoutCancellationException after timeMillis. */
    suspend fun <T> withTimeout(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T =
        kotlinx.coroutines.withTimeout(timeMillis) { block(this@AwaitPointerEventScope) }

    internal fun offer(event: PointerEvent, pass: PointerEventPass) {
        val waiting = awaiter ?: return
        if (awaitedPass != pass) return
        awaiter = null
        waiting.resume(event)
    }
}

object PointerEvents {
    /** True when no pointer of the event is pressed any more. */
    fun isUp(event: PointerEvent) = event.changes.all { !it.pressed }
}

object PointerGestures {
    /** Waits for a pointer to go down unconsumed (awaitFirstDown). */
    fun awaitFirstDown(scope: AwaitPointerEventScope, continuation: Continuation<*>): Any? = callSuspend(continuation) {
        var down: PointerInputChange?
        do {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            // This takes the first change that went down unconsumed, even when other pointers were
            // already down. Compose's awaitFirstDown keeps waiting until every change is an
            // unconsumed down, then returns changes[0].
            down = event.changes.firstOrNull { it.pressed && !it.previousPressed && !it.isConsumed }
        } while (down == null)
        down
    }

    /** The up that ends the press, or null when a change was consumed first (waitForUpOrCancellation). */
    fun waitForUpOrCancellation(scope: AwaitPointerEventScope, pass: PointerEventPass, continuation: Continuation<*>): Any? =
        callSuspend(continuation) {
            var result: PointerInputChange? = null
            while (true) {
                val event = scope.awaitPointerEvent(pass)
                // isUp ignores consumption, so an up that was already consumed still returns its
                // change here. Compose needs every change to be an unconsumed up, returns null
                // when a change is out of bounds, and also checks the Final pass for consumption.
                if (PointerEvents.isUp(event)) {
                    result = event.changes.first()
                    break
                }
                if (event.changes.any { it.isConsumed }) break
            }
            result
        }
}
