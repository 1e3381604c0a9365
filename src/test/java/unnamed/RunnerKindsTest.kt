/*
 * These tests run each coroutine runner kind inside runBlocking and check its rule: which run
 * survives a restart, when a job waits, how overlapping interactions are counted and which work
 * happens only on frames. Timing is set with yield, short delays and withTimeout, so a broken rule
 * shows up as a timeout or a wrong list.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.plus
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the CoroutineTask / CoroutineRunner2 kinds that the screens and view models rest on. */
class RunnerKindsTest {
    @Test
    fun latestJobCancelsThePreviousRunAndInterruptibleInterrupts() = runBlocking {
        val log = mutableListOf<String>()
        var run = 0
        val latest = LatestJob {
            // mine records which run this is, so the first run sleeps 10 s and the second 1 ms.
            val mine = ++run
            try {
                Interruptible.run(Dispatchers.IO) { Thread.sleep(if (mine == 1) 10_000 else 1) }
                log += "done $mine"
            } catch (e: Exception) {
                log += "stopped $mine"
                throw e
            }
        }
        val first = latest.restart(this)
        // Waits until the first run has started, so the restart has a live run to cancel.
        while (run < 1) delay(5)
        // The second run must finish within 2 s, which requires the first run's long sleep to end
        // early. The log then reads stopped 1, done 2.
        withTimeout(2_000) { latest.restart(this@runBlocking).join() }
        assertTrue(first.isCompleted)
        assertEquals(listOf("stopped 1", "done 2"), log)
    }

    @Test
    fun holderLoadsTheLatestKeyAndGateSyncRefreshTickerRun() = runBlocking {
        val key = MutableStateValue("a")
        // Key a takes 10 s to load and b takes 1 ms, so reaching "loaded b" within 2 s means the
        // change to b replaced the load of a.
        val holder = ViewModelHolder(key) { k -> delay(if (k == "a") 10_000 else 1); "loaded $k" }
        val watching = holder.start(this)
        // Lets the holder start watching the key before it changes.
        yield()
        key.setValue("b")
        withTimeout(2_000) { while (holder.result.value != "loaded b") delay(5) }
        watching.cancelAndJoin()

        val gate = Gate()
        val waiting = gate.whenOpen(this)
        yield()
        // The job stays active while the gate is closed, and only open lets join return.
        assertTrue(waiting.isActive)
        gate.open()
        waiting.join()
        // Buffered for 4 so both sends return even before Sync takes them.
        val jobs = Channel<suspend () -> Unit>(4)
        val done = mutableListOf<Int>()
        val sync = Sync(jobs.consumeAsFlow()).start(this)
        jobs.send { done += 1 }
        jobs.send { done += 2 }
        Refresh { done += 3 }.start(this).join()
        Ticker { done += 4 }.start(this).join()
        // Closing the channel ends the consumed flow, which lets sync's job complete.
        jobs.close()
        sync.join()
        // Compared as a set because the order across Sync, Refresh and Ticker is not fixed.
        assertEquals(setOf(1, 2, 3, 4), done.toSet())
    }

    @Test
    fun longPressFiresAfterTheTimeoutUnlessReleased() = runBlocking {
        var longClicks = 0
        val node = ClickableNode({ longClicks++ }, mapOf(ClickableNode.LocalViewConfiguration to ViewConfiguration(100)))
        node.press(this)
        yield()
        // A release right after the press, then 300 ms of waiting, must give no long click. A
        // press left held must fire one.
        node.release()
        delay(300)
        assertEquals(0, longClicks)
        node.press(this)
        withTimeout(2_000) { while (longClicks == 0) delay(5) }
    }

    @Test
    fun indicationCountsOverlappingInteractions() = runBlocking {
        val source = MutableInteractionSource()
        val node = DebugIndicationNode(source)
        val attached = node.attach(this)
        yield()
        // Two presses and one release leave one press open, so the node stays pressed. HoverEnter
        // sets hovered, and focus is never touched.
        for (i in listOf(Interaction.Press, Interaction.Press, Interaction.Release, Interaction.HoverEnter)) source.tryEmit(i)
        yield()
        assertEquals(listOf(true, true, false), listOf(node.isPressed, node.isHovered, node.isFocused))
        source.tryEmit(Interaction.Release)
        yield()
        // The second Release closes the last press, and by then draws must be 3.
        assertEquals(false to 3, node.isPressed to node.draws)
        attached.cancel()
    }

    @Test
    fun scrollToItemResetsTheAnimatorOnlyWhenThePositionMoves() = runBlocking {
        val state = LazyListState()
        var remeasures = 0
        state.remeasurement = Remeasurement { remeasures++ }
        state.itemAnimator.running += "x"
        // Scrolling to index 0, where the list already is, keeps the running set. Scrolling to 5
        // moves the position and empties it. remeasures reaches 2 over both calls.
        state.scrollToItem(0)
        assertEquals(setOf("x"), state.itemAnimator.running)
        state.scrollToItem(5)
        assertEquals(listOf(5, 0, 2), listOf(state.scrollPosition.index.intValue, state.itemAnimator.running.size, remeasures))
    }

    @Test
    fun frameDrivenKindsRunOnTheClocksFrames() = runBlocking {
        val clock = MonotonicFrameClock()
        val scope = this + clock
        var works = 0
        val loop = Loop { works++ }
        val jobs = listOf(loop.start(scope), FrameLoop.start(scope))
        val animation = FrameAnimation(1f)
        val settling = NodeChainHost(animation).settle(scope)
        var handled = 0
        val pointer = PointerHandlerNode { handled++ }.start(scope)
        yield()
        loop.invalidate()
        yield()
        // Invalidating alone runs no work, which waits for a frame.
        assertEquals(0, works)
        for (t in 0..4) {
            // Five frames 100 ms apart (in ns). After them the loop has worked once, the pointer
            // handler has run once and finished, and the settling job has brought the animation to
            // 0.
            clock.sendFrame(t * 100_000_000L)
            yield()
        }
        assertEquals(listOf(1, 1), listOf(works, handled))
        assertTrue(settling.isCompleted && animation.value == 0f && pointer.isCompleted)
        jobs.forEach { it.cancel() }
    }
}
