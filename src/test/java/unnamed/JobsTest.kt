/*
 * These tests drive hand-built coroutine jobs and pointer and animation state directly through
 * their invoke methods. Each test checks the immediate return, either COROUTINE_SUSPENDED or Unit,
 * and the outcome recorded later in a Probe. Tests that need frames put a MonotonicFrameClock into
 * the Probe's context and advance it with sendFrame at nanosecond timestamps, so each step happens
 * only when the test asks for it. Pointer tests build PointerInputChange values with change and
 * push them into a PointerInputNode with send, so events arrive in a fixed order.
 */
package unnamed

import android.graphics.RectF
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import org.junit.Assert.assertFalse
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Completion of a job started by hand; keeps its outcome. */
class Probe(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<Any?> {
    /**
     * Stays null until the job completes, so comparing it with done tells a finished job from one
     * still parked.
     */
    var result: Result<Any?>? = null
    /**
     * Records whatever outcome arrives, success or failure, so a failed job shows as a non-success
     * Result rather than a thrown exception.
     */
    override fun resumeWith(result: Result<Any?>) { this.result = result }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class JobsTest {
    /**
     * Success of Unit, the outcome every job here must report to its Probe when it finishes.
     */
    private val done = Result.success<Any?>(Unit)
    /**
     * Builds a change for the given pointer at x with y = 0; from and was are the previous
     * position and pressed flag, so the defaults describe a pointer that stayed down without
     * moving, and was = false marks a fresh down.
     */
    private fun change(id: Long, x: Float, pressed: Boolean, from: Float = x, was: Boolean = true) =
        PointerInputChange(PointerId(id), Offset.pack(x, 0f), pressed, Offset.pack(from, 0f), was)
    /**
     * Wraps all given changes into one PointerEvent, so they reach the node in a single dispatch.
     */
    private fun PointerInputNode.send(vararg changes: PointerInputChange) = dispatch(PointerEvent(changes.toList()))

    @Test fun bitSetIteratesExtraLowerAndUpper() {
        // lowerBits 0b101 has bits 0 and 2 set, giving 10 and 12 from offset 10. upperBits 0b1000
        // has bit 3 set, and the expected 77 is 10 + 64 + 3. The extra values 2 and 5 come first,
        // so iteration must be ascending.
        val set = SnapshotIdSet(upperBits = 0b1000L, lowerBits = 0b101L, offset = 10L, extraValues = longArrayOf(2L, 5L))
        assertEquals(listOf(2L, 5L, 10L, 12L, 77L), set.toList())
    }

    @Test fun delayedStepAndWarmupAwaitTheirReceiver() {
        var parked: Continuation<Any?>? = null
        val probe = Probe()
        // The lambda parks the continuation and reports suspension, so the step cannot finish
        // until the test resumes the parked continuation with a value.
        assertSame(COROUTINE_SUSPENDED, DelayedStep({ parked = it; COROUTINE_SUSPENDED }, null, 1).invoke(GlobalScope, probe))
        parked!!.resume("loaded")
        assertEquals(done, probe.result)
        val host = WarmupHost(WarmupController({ parked = it; COROUTINE_SUSPENDED }, { "ready" }))
        // Invoked with a last argument of 1, the job must return Unit at once. With 0 it suspends
        // until the parked continuation is resumed.
        assertSame(Unit, WarmupJob(host, null, 1).invoke(null, Probe()))
        val warm = Probe()
        assertSame(COROUTINE_SUSPENDED, WarmupJob(host, null, 0).invoke(null, warm))
        parked!!.resume(Unit)
        assertEquals(done, warm.result)
    }

    @Test fun handlerChainAsksEveryResponder() = runBlocking {
        val asked = mutableListOf<RectF?>()
        val chain = HandlerChain()
        repeat(2) { chain.handlers.add(object : BringIntoViewResponder {
            override suspend fun bringChildIntoView(boundsProvider: () -> RectF?) { asked += boundsProvider() }
        }) }
        val area = RectF(0f, 10f, 50f, 60f)
        // Invoking the chain with a rect must reach every registered responder, and each must read
        // the same bounds through its provider.
        chain(area)
        assertEquals(listOf(area, area), asked)
    }

    @Test fun pagingMovesOnePageButNotPastEitherEdge() = runBlocking {
        // Each triple is a start page, a code and the expected page on a 5-page pager. Code 1
        // moves forward and code 0 moves back, as in (2, 1) ending on 3 and (2, 0) on 1. Edge
        // pages stay put: (0, 0) stays on 0 and (4, 1) stays on 4.
        for ((page, code, expected) in listOf(Triple(0, 0, 0), Triple(0, 1, 1), Triple(2, 0, 1), Triple(2, 1, 3), Triple(4, 1, 4))) {
            val pager = PagerState(page, 5)
            PagingCoroutine(pager, code).invoke(this)
            assertEquals(expected, pager.currentPage())
        }
    }

    @Test fun blockCollectorKeepsOnlyTheLatestTransform() = runBlocking {
        val out = mutableListOf<Any?>()
        // The source emits 1, 2 and 3 without pausing while each transform waits 50 ms. Only the
        // transform for 3 completes, so the single output is 30.
        CollectorSource({ v -> delay(50); emit(v as Int * 10) }, flowOf(1, 2, 3)).collect { out += it }
        assertEquals(listOf<Any?>(30), out)
    }

    @Test fun pollingFollowsPointerAndHoldTimesOut() = runBlocking {
        val node = PointerInputNode(ViewConfiguration(50))
        // Pointer 1 goes down before the collector starts, so forEachCandidate has an active
        // pointer to follow.
        node.send(change(1, 0f, true, was = false))
        val moves = mutableListOf<Float>()
        // Unconfined runs the collector inline up to its first suspension, so it is already
        // waiting when the next event is sent.
        val drag = async(Dispatchers.Unconfined) { node.scope.forEachCandidate(PointerId(1)) { moves += it.positionChangeInternal(true).x } }
        node.send(change(1, 0f, true))
        // Only this event moves the pointer, from 0 to 5. The expected list holds just 5, so the
        // unmoved events before and after must add no entry.
        node.send(change(1, 5f, true, from = 0f))
        node.send(change(1, 5f, false))
        // Releasing pointer 1 must end forEachCandidate with a true result.
        assertTrue(drag.await())
        assertEquals(listOf(5f), moves)
        node.send(change(2, 0f, true, was = false))
        val hold = async(Dispatchers.Unconfined) { node.scope.latestCandidateWithin(PointerId(2)) }
        node.send(change(2, 1f, true, from = 0f))
        // latestCandidateWithin must return the latest change for pointer 2, the one moved to x =
        // 1, not the initial down.
        assertEquals(Offset.pack(1f, 0f), hold.await()!!.position)
    }

    @Test fun frameDelayJobReportsDownThenConsumesUp() {
        val node = PointerInputNode(ViewConfiguration(50))
        val reported = mutableListOf<Any?>()
        val probe = Probe()
        // The job is started on the node's scope before any event, so it sees the down. Its
        // callback must receive the down position as an Offset, and both the down and the up must
        // end up consumed.
        FrameDelayJob({ reported += it }, null, 0).invoke(node.scope, probe)
        val down = change(1, 3f, true, was = false)
        node.send(down)
        val up = change(1, 3f, false)
        node.send(up)
        assertEquals(listOf<Any?>(Offset(Offset.pack(3f, 0f))), reported)
        assertTrue(down.isConsumed && up.isConsumed)
        assertEquals(done, probe.result)
    }

    @Test fun floatFlowJobAnimatesSnapsAndRunsFrames() {
        val clock = MonotonicFrameClock()
        val animator = FloatAnimator(0f)
        val probe = Probe(clock)
        // The ref holds the animator that the job drives toward 10 with MotionSpec(100). Frames at
        // 0, 50 and 100 ms (given in ns) must yield 5 halfway and exactly 10 at the end, with the
        // Probe then completed.
        FloatFlowJob(Ref.ObjectRef<FloatAnimator>().apply { element = animator }, 10f, MotionSpec(100), null).invoke(null, probe)
        clock.sendFrame(0)
        clock.sendFrame(50_000_000)
        assertEquals(5f, animator.value, 0.01f)
        clock.sendFrame(100_000_000)
        assertEquals(10f, animator.value, 0f)
        assertEquals(done, probe.result)
        val a = AnchorValue("a", 0f)
        val b = AnchorValue("b", 100f)
        val state = SwipeAnimationState(listOf(a, b), a, FrameAnimation(0f), 100f)
        // With a velocity of 0 toward b, the job returns Unit without any frame, snapping the
        // state to b and its animation to 100.
        assertSame(Unit, FloatFlowJob(0f, state, b, null).invoke(null, Probe()))
        assertEquals(b, state.currentValueState.value)
        assertEquals(100f, state.frameAnimation!!.value, 0f)
        val flingClock = MonotonicFrameClock()
        val fling = SwipeAnimationState(listOf(a, b), b, FrameAnimation(100f), 100f)
        // Starting at b with velocity -1, the state must settle on a after frames 100 ms apart.
        // Unconfined lets the job continue inside each sendFrame call.
        FloatFlowJob(-1f, fling, b, null).invoke(null, Probe(flingClock + Dispatchers.Unconfined))
        flingClock.sendFrame(0)
        flingClock.sendFrame(100_000_000)
        assertEquals(a, fling.currentValueState.value)
    }

    @Test fun animateValueJobEndsAfterItsFrames() {
        val clock = MonotonicFrameClock()
        val a = AnchorValue("a", 0f)
        val b = AnchorValue("b", 100f)
        val animation = FrameAnimation(0f)
        val state = SwipeAnimationState(listOf(a, b), a, animation, 100f)
        val probe = Probe(clock + Dispatchers.Unconfined)
        // The job suspends but sets the target to b at once. The current value only becomes b
        // after the frames at 0 and 100 ms, when the probe receives done.
        assertSame(COROUTINE_SUSPENDED, AnimateValueJob(a, b, state, animation, 100f, null).invoke(probe))
        assertEquals(b, state.targetValueState.value)
        clock.sendFrame(0)
        clock.sendFrame(100_000_000)
        assertEquals(b, state.currentValueState.value)
        assertEquals(done, probe.result)
    }

    @Test fun suggestionIsKeptWithItsClassificationUnderTheMutex() = runBlocking {
        val text = "Llama al 600 123 456 hoy"
        val classification = TextClassification.Builder().setText("600 123 456").build()
        val classifier = object : TextClassifier {
            override fun suggestSelection(request: TextSelection.Request): TextSelection =
                TextSelection.Builder(9, 20).setTextClassification(classification).build()
        }
        val owner = SelectionOwner(LocaleList.getDefault())
        // The requested range 10..12 lies inside the number, which spans 9..20 of the text. The
        // classifier's wider suggestion must replace the request and be stored together with its
        // classification.
        val range = TextSelectionCoroutine(text, owner, TextRange(10, 12)).invoke(classifier)
        assertEquals(TextRange(9, 20), range)
        assertEquals(SelectionState(text, range, classification), owner.state.value)
        // The mutex must be released once the state is written, so a later selection is not
        // blocked.
        assertFalse(owner.mutex.isLocked)
    }
}
