/*
 * Exercises the app's composition runtime through UiHost on a Robolectric activity. It covers
 * buttons rendered as TextViews, scoped recomposition after a state write, remembered values,
 * effect keys, flow collection and the weight modifier's argument checks.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeHostTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host(content: (UiComposer) -> Unit): UiHost {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = UiHost.setContent(activity) { c: Any?, _: Any? -> content(c as UiComposer) }
        // Idles once so the first composition has run before tests read the views.
        idle()
        return host
    }

    private fun label(c: UiComposer, text: String) =
        Texts.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)

    @Test
    fun buttonLabelsShowAsTextAndClicksRunTheLambda() {
        var clicks = 0
        val host = host { c ->
            TextButtonContent(0).invoke(null, c, 0)
            TextButtonContent(5).invoke(null, c, 0)
            ButtonsKt.PrimaryButton({ clicks++ }, EmptyModifier.INSTANCE, false, null, null, null, null, null,
                ComposableSingletons.startImportContent, c, 805306416, 508)
        }
        assertEquals(listOf("‹", "⋮", "Empezar importación"), host.shownTexts())
        // The second child view is the ⋮ label; its colour is checked on the real TextView.
        val menu = host.root.getChildAt(1) as TextView
        assertEquals(0xFFE6E8EE.toInt(), menu.currentTextColor)
        assertTrue(host.clickText("Empezar importación"))
        assertEquals(1, clicks)
    }

    @Test
    fun stateWrittenFromClickReplaysTheButtonScopeAndKeepsRememberedValues() {
        val remembered = mutableListOf<Any>()
        // Counts root runs to show that a state write from the click replays only the button's
        // content.
        var rootRuns = 0
        val host = host { c ->
            rootRuns++
            val count = remember(c) { StateUtils.mutableStateOf(0) }
            // The content reads the state inside SecondaryButton's restart group: ComposeLambda replays it.
            ButtonsKt.SecondaryButton({ count.value = count.value as Int + 1 }, EmptyModifier.INSTANCE, false, null, null, null, null,
                { _: Any?, inner: Any?, _: Any? ->
                    remembered += remember(inner as UiComposer) { Any() }
                    label(inner, "n=" + count.value)
                }, c, 805306416, 508)
        }
        // The click writes count, and the next idle re-runs only the content that read it.
        assertTrue(host.clickText("n=0"))
        idle()
        assertEquals(listOf("n=1"), host.shownTexts())
        // The root ran once, so the replay did not go through it.
        assertEquals(1, rootRuns)
        assertEquals(2, remembered.size)
        // remember inside the replayed content ran twice but returned the same object both times.
        assertSame(remembered[0], remembered[1])
    }

    @Test
    fun launchedEffectRunsOncePerKeyAndCollectAsStateFollowsTheFlow() {
        val runs = mutableListOf<Any?>()
        val flow = MutableStateFlow("x")
        lateinit var key: MutableStateValue
        val host = host { c ->
            key = remember(c) { StateUtils.mutableStateOf("a") }
            val k = key.value
            // The effect is keyed on k, so recomposing for the flow change leaves it alone; only
            // the key change re-runs it.
            Effects.launchedEffect(c, { _: Any?, _: Any? -> runs += k }, k)
            label(c, k.toString() + StateUtils.collectAsState(flow, c).value)
        }
        // After one idle, the new flow value reaches the label through collectAsState.
        flow.value = "y"
        idle()
        assertEquals(listOf("ay"), host.shownTexts())
        key.value = "b"
        idle()
        assertEquals(listOf("a", "b"), runs)
        assertEquals(listOf("by"), host.shownTexts())
    }

    @Test
    fun weightMustBePositiveAndInfinityIsClamped() {
        val scope = LayoutWeightModifier.INSTANCE
        assertThrows(IllegalArgumentException::class.java) { LayoutWeightModifier.weight(scope, EmptyModifier.INSTANCE, 0f) }
        assertThrows(IllegalArgumentException::class.java) { LayoutWeightModifier.weight(scope, EmptyModifier.INSTANCE, Float.NaN) }
        // Infinity is not rejected but clamped, so the stored weight stays finite.
        val element = LayoutWeightModifier.weight(scope, EmptyModifier.INSTANCE, Float.POSITIVE_INFINITY)
        assertEquals(Float.MAX_VALUE, (element as androidx.compose.foundation.layout.LayoutWeightElement).weight)
    }
}
