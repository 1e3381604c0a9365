// Stands in for Compose/runtime internals that the first commit names but never defines and that no
// file identifies: the types of SessionHolder, ColumnSlot, ScopedQueue and OwnerContinuation. Each
// holds only what those callers use.
package unnamed

import kotlin.coroutines.Continuation

/** The session that SessionHolder creates, with what it was given. */
class Session(
    @JvmField val time: Long,
    @JvmField val scope: SessionScope,
    @JvmField val parent: SessionOwner,
    @JvmField val listener: SessionListener,
)

interface SessionScope

interface SessionOwner

interface SessionListener

/** The owner of a ColumnSlot. */
interface SlotOwner

/** ScopedQueue's owner, handler and queued entries. */
interface QueueOwner

interface QueueHandler

interface QueueEntry

/** The suspend function that an OwnerContinuation frame belongs to; resume re-enters it with the frame. */
fun interface ContinuationOwner {
    fun resume(frame: Continuation<Any?>): Any?
}
