// Stands in for kotlinx.coroutines' runInterruptible (Interruptible.kt): its entry, which switches
// to the context and runs the block through CoroutineTask kind 5 (the first commit's copy of the
// inner body), and its private ThreadState, which interrupts the running thread when the job is
// cancelled and clears that interrupt when the block ends.
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.withContext

object Interruptible {
    /** Runs a blocking block in context; cancelling the caller interrupts the block's thread. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> run(context: CoroutineContext, block: () -> T): T =
        withContext(context) { SuspendCalls.run(CoroutineTask(block, null, 5), this) as T }
}

/** States: 0 working, 1 finished, 2 interrupting, 3 interrupted. */
class ThreadState : (Throwable?) -> Unit {
    @Volatile
    @JvmField
    var state = 0
    private val targetThread = Thread.currentThread()

    /**
     * Unlike kotlinx.coroutines, whose ThreadState.setup registers invoke on the job and sets this
     * handle, nothing in this class registers invoke or sets cancelHandle.
     */
    @JvmField
    var cancelHandle: DisposableHandle? = null

    /** The job was cancelled: interrupt the thread while the block is still working. */
    override fun invoke(cause: Throwable?) {
        while (true) {
            when (val s = state) {
                0 -> if (STATE.compareAndSet(this, 0, 2)) {
                    targetThread.interrupt()
                    state = 3
                    return
                }
                1, 2, 3 -> return
                else -> invalidState(s)
            }
        }
    }

    /** The block ended: no interrupt may arrive after this, and one that did is cleared. */
    fun clearInterrupt() {
        cancelHandle?.dispose()
        while (true) {
            when (val s = state) {
                0 -> if (STATE.compareAndSet(this, 0, 1)) return
                2 -> Thread.onSpinWait()
                3 -> {
                    Thread.interrupted()
                    return
                }
                else -> invalidState(s)
            }
        }
    }

    companion object {
        @JvmField
        val STATE: AtomicIntegerFieldUpdater<ThreadState> = AtomicIntegerFieldUpdater.newUpdater(ThreadState::class.java, "state")

        @JvmStatic
        fun invalidState(state: Int): Nothing = error("Illegal state $state")
    }
}
