// Stands in for the body Compose's awaitLongPressOrCancellation runs under its hold timeout: it
// follows the held pointer (current), switching to another pressed pointer when that one lifts,
// and keeps the latest change of it in latest. It ends with finished set once every pointer is up,
// or with finished unset when a change was consumed (the hold was taken by someone else).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class HoldTracker(
    private val finished: Ref.BooleanRef,
    private val current: Ref.ObjectRef<PointerInputChange>,
    private val latest: Ref.ObjectRef<PointerInputChange?>,
    completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            if (event.changes.any { it.isConsumed }) return
            if (event.isSettled(current.element.id)) {
                val pressed = event.changes.firstOrNull { it.pressed }
                if (pressed == null) {
                    finished.element = true
                    return
                }
                current.element = pressed
                latest.element = pressed
            } else {
                latest.element = event.changes.firstOrNull { it.id == current.element.id }
            }
        }
    }
}
