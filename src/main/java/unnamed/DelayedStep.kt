package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Both kinds run the same body, and kind is carried only so that create() rebuilds an instance of the
 * same kind.
 */
class DelayedStep : SuspendLambda, Function2<Any?, Any?, Any?> {
    constructor(bus: EventBus, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.bus = bus
    }

    @JvmField
    val kind: Int

    @JvmField
    val bus: EventBus

    @JvmField
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        var returnValue: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // The label must be set before process, so that a resume lands in the label 1
                    // branch. Any other label throws through ErrorUtils.illegalState.
                    state = 1
                    if (bus.process(this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            else -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    state = 1
                    if (bus.process(this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
        }
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return when (kind) {
            0 -> DelayedStep(bus, completion, 0)

            else -> DelayedStep(bus, completion, 1)
        }
    }

    /**
     * A fresh instance is always made through create() and started at label 0.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope
        val continuation = completion as Continuation<*>
        return when (kind) {
            0 -> (create(continuation, scope) as DelayedStep).invokeSuspend(Unit)

            else -> (create(continuation, scope) as DelayedStep).invokeSuspend(Unit)
        }
    }
}
