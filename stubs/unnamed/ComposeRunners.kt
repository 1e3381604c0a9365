// Stands in for the Compose pieces whose coroutine bodies CoroutineRunner2 holds (kinds 1, 2, 6, 7,
// 8, 9, 13) and the helpers those bodies call: a clickable node's long-press timer, the debug
// indication's interaction counters, an AnimationState animated by frames, LazyListState's
// scrollToItem, a frame-batched work loop, a frame loop, a suspending pointer-input handler,
// snapshotFlow (re-read after each state write), and mapLatest's transform lambda.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private fun CoroutineScope.runKind(target: Any?, kind: Int, start: CoroutineStart = CoroutineStart.DEFAULT): Job =
    launch(start = start) { SuspendCalls.run(CoroutineRunner2(target, null, kind), this) }

/** A clickable node: a press starts the long-press timer (kind 1), a release before it ends cancels it. */
class ClickableNode(@JvmField var onLongClick: (() -> Unit)?, private val locals: Map<CompositionLocalKey, Any?>) {
    private var longPress: Job? = null

    fun press(scope: CoroutineScope) {
        longPress?.cancel()
        longPress = scope.runKind(this, 1)
    }

    fun release() {
        longPress?.cancel()
    }

    companion object {
        /**
         * This key defaults to ViewConfiguration(400L), while Compose's LocalViewConfiguration has
         * no default and fails when nothing provides it.
         */
        @JvmField
        val LocalViewConfiguration = CompositionLocalKey { ViewConfiguration(400L) }

        /** The value of key where node sits (its own locals, else the key's default). */
        @JvmStatic
        fun currentValueOf(node: ClickableNode, key: CompositionLocalKey): Any? =
            if (key in node.locals) node.locals[key] else key.defaultValue()
    }
}

enum class Interaction { Press, Release, Cancel, HoverEnter, HoverExit, Focus, Unfocus }

/** The debug indication: pressed / hovered / focused from its interactions (kind 2), redrawn on change. */
class DebugIndicationNode(@JvmField val interactionSource: MutableInteractionSource) {
    var isPressed = false
    var isHovered = false
    var isFocused = false
    var draws = 0

    fun attach(scope: CoroutineScope): Job = scope.runKind(this, 2)
}

/** Kind 2 counts presses, hovers and focuses in its three counters and updates the node. */
class StateCollector(
    private val presses: Ref.IntRef,
    private val hovers: Ref.IntRef,
    private val focuses: Ref.IntRef,
    private val node: DebugIndicationNode,
    kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            Interaction.Press -> presses.element++
            Interaction.Release, Interaction.Cancel -> presses.element--
            Interaction.HoverEnter -> hovers.element++
            Interaction.HoverExit -> hovers.element--
            Interaction.Focus -> focuses.element++
            Interaction.Unfocus -> focuses.element--
        }
        val pressed = presses.element > 0
        val hovered = hovers.element > 0
        val focused = focuses.element > 0
        if (node.isPressed != pressed || node.isHovered != hovered || node.isFocused != focused) {
            node.isPressed = pressed
            node.isHovered = hovered
            node.isFocused = focused
            // This counts redraws where Compose's debug indication node calls invalidateDraw.
            node.draws++
        }
    }
}

/** Holds an animation state (a FrameAnimation) that settle animates back to 0 (kind 6). */
class NodeChainHost(@JvmField val animatable: Any?) {
    fun settle(scope: CoroutineScope): Job = scope.runKind(this, 6)
}

object Springs {
    /** spring(visibilityThreshold) at the default damping and stiffness, run here as a 300 ms tween. */
    @JvmStatic
    fun spring(mask: Int, visibilityThreshold: Float) = MotionSpec(300)
}

/** Kind 24: the per-frame block of an animation that has nothing to do per frame. */
class AnimationCallback(private val kind: Int) : (FrameAnimation) -> Unit {
    override fun invoke(state: FrameAnimation) = Unit
}

object AnimationStates {
    /**
     * AnimationState.animateTo: runs state to target one frame at a time, calling block after each
     * frame. sequentialAnimation (go on from a running animation) changes nothing here.
     */
    @JvmStatic
    fun animateTo(state: FrameAnimation, target: Float, spec: MotionSpec, sequentialAnimation: Boolean,
                  block: (FrameAnimation) -> Unit, continuation: Continuation<*>): Any? = callSuspend(continuation) {
        state.start(target, spec.durationMillis.toFloat())
        val clock = FrameClocks.clockOf(coroutineContext)
        val scale = MotionScales.durationScale(coroutineContext)
        while (state.isRunning) {
            clock.withFrameNanos(FrameStep(state, scale))
            block(state)
        }
    }
}

interface ScrollScope

/** The first visible item and its offset; a request moves them. */
class ScrollPosition {
    @JvmField val index = MutableIntState(0)
    @JvmField val scrollOffset = MutableIntState(0)
    @JvmField var lastKnownFirstItemKey: Any? = null

    fun requestPosition(index: Int, scrollOffset: Int) {
        this.index.setIntValue(index)
        this.scrollOffset.setIntValue(scrollOffset)
    }
}

/** The item placement animator: reset drops the animations in flight. */
class ItemAnimator {
    @JvmField var keyIndexMap: Any? = null
    @JvmField val running = mutableSetOf<Any>()

    fun reset() = running.clear()
}

fun interface Remeasurement {
    fun forceRemeasure()
}

class LazyListState {
    @JvmField val scrollPosition = ScrollPosition()
    @JvmField val itemAnimator = ItemAnimator()
    @JvmField var remeasurement: Remeasurement? = null
    private val mutex = MutatorMutex()

    /** Jumps to item index at offset 0 (kind 7), under the scroll mutex. */
    suspend fun scrollToItem(index: Int) = mutex.mutate(MutatePriority.Default) {
        SuspendCalls.run(CoroutineRunner2(this, index, null, 7), object : ScrollScope {})
    }
}

/** Runs pending on the frame after each invalidate (kind 8, endless). */
class Loop(@JvmField var pending: Runnable?) {
    @JvmField
    val signals: Channel<Unit>? = Channel(Channel.CONFLATED)

    fun invalidate() {
        signals?.trySend(Unit)
    }

    fun start(scope: CoroutineScope): Job = scope.runKind(this, 8)
}

/** Kinds 27 and 28: frame callbacks that only wait for the frame. */
class FrameCallback(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeMillis: Long) = Unit
}

/** Kind 1 (withFrameMillis): hands the frame time to callback in milliseconds. */
class CallbackAdapter(private val callback: (Long) -> Any?, private val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = callback(frameTimeNanos / 1_000_000L)
}

object FrameLoop {
    /** Waits frame after frame for as long as scope is active (kind 9). */
    fun start(scope: CoroutineScope): Job = scope.launch { SuspendCalls.run(CoroutineRunner2(2, null), this) }
}

/** A suspending pointer-input node: its handler runs with the node as receiver once started (kind 13). */
class PointerHandlerNode(@JvmField val handler: suspend (PointerHandlerNode) -> Unit) {
    fun start(scope: CoroutineScope): Job = scope.runKind(this, 13, CoroutineStart.UNDISPATCHED)
}

object SnapshotFlows {
    /** The value of block now and after each state write that changes it. */
    @JvmStatic
    fun snapshotFlow(block: () -> Any?): Flow<Any?> = callbackFlow {
        // Every write to any MutableStateValue re-runs block, while Compose's snapshotFlow re-runs
        // it only after applied changes to states that block read.
        val observer = Runnable { trySend(Unit) }
        MutableStateValue.writeObservers.add(observer)
        trySend(Unit)
        awaitClose { MutableStateValue.writeObservers.remove(observer) }
    }.conflate().map { block() }.distinctUntilChanged()
}

/** mapLatest's transform: emits what mapper makes of each value. */
class MapLatestTransform(private val mapper: suspend (Any?) -> Any?, completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(mapper(value))
}
