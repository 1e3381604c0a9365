/*
 * Runs one of three suspend bodies, chosen by the constructor and kept in variant. Variant 0
 * settles or snaps a SwipeAnimationState, variant 1 animates a FloatAnimator held in a
 * Ref.ObjectRef toward a target using a MotionSpec, and variant 2 steps a FrameAnimation once per
 * frame. The value, source and sink fields hold each variant's inputs and also carry the state
 * that must survive a suspension. create copies the inputs into a fresh job for the given
 * continuation and invoke runs it from label 0. Only variant 2 takes the create value, a
 * CoroutineScope, which it stores as source.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FloatFlowJob : SuspendLambda, (Any?, Any?) -> Any? {
    private var label: Int = 0
    /**
     * Holds the velocity in variant 0 and the target in variant 1. In variant 2 it holds the
     * duration scale saved across frames.
     */
    private var value: Float = 0f
    private var source: Any? = null
    private val sink: Any?
    private val variant: Int

    constructor(
        value: Float, source: SwipeAnimationState, sink: AnchorValue, continuation: Continuation<*>?
    ) : super(2, continuation) {
        this.variant = 0
        this.value = value
        this.source = source
        this.sink = sink
    }

    constructor(
        source: Ref.ObjectRef<*>, value: Float, sink: MotionSpec, continuation: Continuation<*>?
    ) : super(2, continuation) {
        this.variant = 1
        this.source = source
        this.value = value
        this.sink = sink
    }

    constructor(
        sink: FrameAnimation, continuation: Continuation<*>?
    ) : super(2, continuation) {
        this.variant = 2
        this.sink = sink
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<*>, value) as FloatFlowJob).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<*>, value: Any?): Continuation<*> {
        // Variants 0 and 1 ignore value. Variant 2 keeps it as source, because its loop needs the
        // scope.
        return when (this.variant) {
            0 -> FloatFlowJob(this.value, this.source as SwipeAnimationState, this.sink as AnchorValue, continuation)
            1 -> FloatFlowJob(this.source as Ref.ObjectRef<*>, this.value, this.sink as MotionSpec, continuation)
            else -> FloatFlowJob(this.sink as FrameAnimation, continuation).also { it.source = value }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val sink = this.sink
        when (this.variant) {
            0 -> {
                val state = this.source as SwipeAnimationState
                val velocity = this.value
                when (this.label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // Any nonzero velocity calls settle. Zero skips it.
                        if (velocity != 0.0f) {
                            this.label = 1
                            // label is 1 before settle runs, so a resume goes to branch 1 and then
                            // falls through to the velocity check, which returns Unit.
                            if (state.settle(velocity, state.currentValueState.value, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    2 -> {
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only the zero-velocity path reaches the snap below.
                if (velocity != 0.0f) {
                    return Unit
                }
                val anchor = sink as AnchorValue
                // label is 2 before mutate, so a resume returns Unit at once from branch 2.
                this.label = 2
                val animation = state.frameAnimation
                var outcome: Any? = Unit
                // Nothing to do when there is no animation or the state already rests on the anchor.
                if (animation != null &&
                    !(state.targetValueState.value == anchor && state.currentValueState.value == anchor)
                ) {
                    // The snap runs through state.mutex, which keeps it from running at the same
                    // time as other mutations of this state.
                    outcome = MutatorMutex.mutate(state.mutex, SnapToJob(state, anchor, animation, null), this)
                }
                return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                when (this.label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // The animator is read from the ref when the job starts, so the animation
                        // uses whatever element the ref holds at that moment.
                        val animator = (this.source as Ref.ObjectRef<*>).element as FloatAnimator
                        val target: Float = this.value
                        val spec = sink as MotionSpec
                        this.label = 1
                        if (FloatAnimator.animateToDefault(animator, target, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val scale: Float
                val scope: CoroutineScope
                when (this.label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        scope = this.source as CoroutineScope
                        // The scale is read from the scope's context only on first entry. It is
                        // then stored in value, so each resume reuses it.
                        scale = MotionScales.durationScale(scope.coroutineContext)
                    }
                    1 -> {
                        scale = this.value
                        scope = this.source as CoroutineScope
                        Results.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs one animation step per frame while the scope is active.
                while (scope.isActive) {
                    // A new FrameStep is built for every frame, always with the same scale.
                    val step = FrameStep(sink as FrameAnimation, scale)
                    this.source = scope
                    this.value = scale
                    this.label = 1
                    // The frame clock is looked up from this coroutine's own context on every
                    // iteration.
                    if (FrameClocks.clockOf(this.context).withFrameNanos(step, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached only when the scope is no longer active and the next frame came back
                // without suspending.
                return Unit
            }
        }
    }
}
