// Stands in for Compose's MutatorMutex and MutatePriority (foundation): one mutation at a time;
// a new mutation cancels a running one of the same or lower priority and waits for it to leave.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

enum class MutatePriority { Default, UserInput, PreventUserInput }

class MutatorMutex {
    private class Mutator(val priority: MutatePriority, val job: Job)

    private val mutex = Mutex()
    private var current: Mutator? = null

    suspend fun <R> mutate(priority: MutatePriority, block: suspend () -> R): R = coroutineScope {
        val mutator = Mutator(priority, coroutineContext[Job]!!)
        synchronized(this@MutatorMutex) {
            val running = current
            if (running != null && running.priority > priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // The running job gets a plain CancellationException here, where Compose cancels it
            // with its own MutationInterruptedException.
            running?.job?.cancel(CancellationException("Mutation interrupted"))
            current = mutator
        }
        mutex.withLock {
            try {
                block()
            } finally {
                synchronized(this@MutatorMutex) { if (current === mutator) current = null }
            }
        }
    }

    companion object {
        /** mutate at the default priority, for a state machine that passes its continuation. */
        @JvmStatic
        fun mutate(mutex: MutatorMutex, block: suspend () -> Unit, continuation: Continuation<*>): Any? =
            callSuspend(continuation) { mutex.mutate(MutatePriority.Default, block) }
    }
}
