/*
 * A fun interface, so a lambda can stand for the single suspending step in Kotlin callers.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * The receiver whose one suspending step DelayedStep runs. process is written in the
 * continuation-passing form so that Java and Kotlin receivers can both implement it: it returns
 * its result, or COROUTINE_SUSPENDED and resumes the continuation later.
 */
fun interface EventBus {
    fun process(continuation: Continuation<Any?>): Any?
}
