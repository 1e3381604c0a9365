// Stands in for Compose's animation pieces that the swipe and animation jobs drive (animation-core
// and material): a frame-driven float animation (FrameAnimation, advanced by FrameStep each
// frame), a tween spec (MotionSpec), an Animatable<Float> (FloatAnimator), and a swipeable state
// (SwipeAnimationState) resting on one of its anchors, whose movements run one at a time under its
// MutatorMutex: SnapToJob jumps to an anchor, AnimateValueBlock animates to one over frames.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Moves value from where it is to a target over durationMillis of frame time. */
class FrameAnimation(value: Float) {
    var value = value
        private set
    var isRunning = false
        private set
    private var from = value
    private var target = value
    private var durationNanos = 0L
    private var startNanos = -1L

    fun start(target: Float, durationMillis: Float) {
        from = value
        this.target = target
        durationNanos = (durationMillis * 1_000_000).toLong()
        startNanos = -1L
        isRunning = true
    }

    fun snapTo(value: Float) {
        this.value = value
        target = value
        isRunning = false
    }

    /** The first frame starts the clock; durationScale stretches the duration (0 ends at once). */
    fun onFrame(frameTimeNanos: Long, durationScale: Float) {
        if (!isRunning) return
        if (startNanos < 0) startNanos = frameTimeNanos
        val span = durationNanos * durationScale
        val fraction = if (span <= 0f) 1f else ((frameTimeNanos - startNanos) / span).coerceAtMost(1f)
        // The value moves linearly, while Compose's tween eases by default with
        // FastOutSlowInEasing, so the frames in between land on different values.
        value = from + (target - from) * fraction
        if (fraction >= 1f) isRunning = false
    }
}

class FrameStep(private val animation: FrameAnimation, private val durationScale: Float) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = animation.onFrame(frameTimeNanos, durationScale)
}

class MotionSpec(val durationMillis: Int)

/** Runs animation to its end, one step per frame of the context's clock. */
internal suspend fun runFrames(animation: FrameAnimation) {
    val clock = FrameClocks.clockOf(coroutineContext)
    val scale = MotionScales.durationScale(coroutineContext)
    while (animation.isRunning) clock.withFrameNanos(FrameStep(animation, scale))
}

class FloatAnimator(initial: Float) {
    private val animation = FrameAnimation(initial)
    val value: Float get() = animation.value

    /**
     * Takes no mutex, while Compose's Animatable cancels an animateTo already running when a new
     * one starts.
     */
    suspend fun animateTo(target: Float, spec: MotionSpec) {
        animation.start(target, spec.durationMillis.toFloat())
        runFrames(animation)
    }

    companion object {
        /** animateTo with the default velocity and end callback, for a state machine. */
        @JvmStatic
        fun animateToDefault(
            animator: FloatAnimator, target: Float, spec: MotionSpec, initialVelocity: Float?,
            continuation: Continuation<*>, mask: Int,
        ): Any? = callSuspend(continuation) { animator.animateTo(target, spec) }
    }
}

data class AnchorValue(val name: String, val position: Float)

class SwipeAnimationState(
    private val anchors: List<AnchorValue>,
    initial: AnchorValue,
    @JvmField val frameAnimation: FrameAnimation?,
    private val settleMillis: Float,
) {
    val currentValueState = MutableStateFlow<Any?>(initial)
    val targetValueState = MutableStateFlow<Any?>(initial)
    val mutex = MutatorMutex()

    /** Animates on from current to the next anchor in the direction of velocity (if any). */
    fun settle(velocity: Float, current: Any?, continuation: Continuation<*>): Any? = callSuspend(continuation) {
        val from = current as AnchorValue
        val ordered = anchors.sortedBy { it.position }
        // Picks the target only by the sign of velocity: a velocity of 0 counts as negative and
        // moves to the lower neighbour, and with no neighbour the state stays on from. Compose's
        // settle instead weighs the current offset against positional and velocity thresholds.
        val target = ordered.getOrNull(ordered.indexOf(from) + if (velocity > 0f) 1 else -1) ?: from
        val animation = frameAnimation ?: FrameAnimation(from.position)
        mutex.mutate(MutatePriority.Default) {
            coroutineScope { AnimateValueBlock(from, target, this@SwipeAnimationState, animation, settleMillis, null).invoke(this) }
        }
    }
}

/** Sets the state and its animation on anchor at once. */
class SnapToJob(
    private val state: SwipeAnimationState,
    private val anchor: AnchorValue,
    private val animation: FrameAnimation,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        animation.snapTo(anchor.position)
        state.targetValueState.value = anchor
        state.currentValueState.value = anchor
    }
}

/** Heads the state for targetValue and starts a child that animates there and then rests on it. */
class AnimateValueBlock(
    private val initialValue: Any?,
    private val targetValue: Any?,
    private val state: SwipeAnimationState,
    private val animation: FrameAnimation,
    private val durationMillis: Float,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val from = initialValue as AnchorValue
        val to = targetValue as AnchorValue
        state.targetValueState.value = to
        animation.snapTo(from.position)
        animation.start(to.position, durationMillis)
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            runFrames(animation)
            state.currentValueState.value = to
        }
    }
}
