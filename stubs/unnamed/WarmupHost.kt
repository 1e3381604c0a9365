// Stands in for the object whose warm-up WarmupJob awaits (not identified in the first commit):
// a host with a controller whose primary part is prepared and whose secondary part is loaded.
// Both steps are written in the continuation-passing form the state machine calls.
package unnamed

import kotlin.coroutines.Continuation

class WarmupHost(@JvmField val controller: WarmupController)

class WarmupController(@JvmField val primary: Preparable, @JvmField val secondary: Loadable)

fun interface Preparable {
    fun prepare(continuation: Continuation<Any?>): Any?
}

fun interface Loadable {
    fun load(continuation: Continuation<Any?>): Any?
}
