package unnamed

/**
 * Both kinds run the same body, and kind is carried only so that o() rebuilds an instance of the
 * same kind.
 */
class DelayedStep : xt1, qa0 {
    constructor(bus: EventBus, completion: ct?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.bus = bus
    }

    @JvmField
    val kind: Int

    @JvmField
    val bus: EventBus

    @JvmField
    var state: Int = 0

    override fun q(result: Any?): Any? {
        var a: Any? = p22.a
        val suspended = ru.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    // The label must be set before process, so that a resume lands in the label 1
                    // branch. Any other label returns null through c.j.
                    state = 1
                    if (bus.process(this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            else -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    state = 1
                    if (bus.process(this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }
        }
    }

    override fun o(completion: ct?, value: Any?): ct {
        return when (kind) {
            0 -> DelayedStep(bus, completion, 0)

            else -> DelayedStep(bus, completion, 1)
        }
    }

    /**
     * A fresh instance is always made through o() and started at label 0.
     */
    override fun g(value: Any?, completion: Any?): Any? {
        val a = p22.a
        val scope = value as qu
        val continuation = completion as ct
        return when (kind) {
            0 -> (o(continuation, scope) as DelayedStep).q(a)

            else -> (o(continuation, scope) as DelayedStep).q(a)
        }
    }
}
