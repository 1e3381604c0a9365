/*
 * Robolectric tests for small helper classes, each built directly and checked through its return
 * value or through side effects collected in a local list. They cover DrawParams equality,
 * DefaultPadding, the scroll-driven supplier and condition, the ellipsis margin span, the fixed
 * shader provider, the bridge lambda's flag rewrite, collector forwarding, and the continuation
 * and dispatch helpers.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {
    /**
     * The value comes from the constructor, and the maximum is written afterwards through
     * maxValue.intValue.
     */
    private fun scroll(value: Int, max: Int) = ScrollState(value).also { it.maxValue.intValue = max }

    @Test
    fun drawParamsCompareAllFourParts() {
        // Density and canvas are bare objects with fixed toString results, so the toString of
        // DrawParams can be matched exactly.
        val d = object : Density { override fun toString() = "d" }
        val c = object : androidx.compose.ui.graphics.Canvas { override fun toString() = "c" }
        // Width 1f is packed into the high 32 bits and height 2f into the low ones, which toString
        // prints as Size(1.0, 2.0).
        val size = (1f.toRawBits().toLong() shl 32) or 2f.toRawBits().toLong()
        fun params(s: Long) = DrawParams().apply { density = d; layoutDirection = LayoutDirection.Rtl; canvas = c; this.size = s }
        assertEquals(params(size), params(size))
        assertEquals(params(size).hashCode(), params(size).hashCode())
        assertNotEquals(params(size), params(0L))
        // Changing only the layout direction is enough to break equality.
        assertNotEquals(params(size), params(size).apply { layoutDirection = LayoutDirection.Ltr })
        assertEquals("DrawParams(density=d, layoutDirection=Rtl, canvas=c, size=Size(1.0, 2.0))", params(size).toString())
    }

    @Test
    fun defaultPaddingsAreAllEqual() {
        assertEquals(DefaultPadding(), DefaultPadding())
        assertEquals(DefaultPadding().hashCode(), DefaultPadding().hashCode())
        assertNotEquals(DefaultPadding(), Any())
    }

    @Test
    fun measureSizeIsTheScrollValueOrTheMaximum() {
        // Kind 0 yields the scroll value (30), and kind 1 yields the maximum (100).
        assertEquals(30f, MeasureSizeSupplier(scroll(30, 100), 0).invoke())
        assertEquals(100f, MeasureSizeSupplier(scroll(30, 100), 1).invoke())
    }

    @Test
    fun comparisonTellsWhetherItCanScrollForwardOrBack() {
        // Kind 0 asks whether it can scroll forward (value below the maximum), and kind 1 whether
        // it can scroll back (value above 0). At 0 of 100 only forward holds; at 100 of 100 only
        // back holds.
        assertEquals(listOf(true, false), listOf(0, 1).map { ComparisonCondition(scroll(0, 100), it).invoke() })
        assertEquals(listOf(false, true), listOf(0, 1).map { ComparisonCondition(scroll(100, 100), it).invoke() })
    }

    @Test
    fun ellipsisSpanShiftsOnlyAnEllipsizedLastLine() {
        // Line 1 of 2 starts 3 px left of 0 and ends 2 px past the width of 10: paddings 3 and -2.
        fun layout(ellipsis: Int) = object : StaticLayout("ab", TextPaint(), 10, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false) {
            override fun getLineCount() = 2
            override fun getLineForOffset(offset: Int) = 1
            override fun getEllipsisCount(line: Int) = ellipsis
            override fun getLineLeft(line: Int) = -3f
            override fun getLineRight(line: Int) = 12f
        }
        val shifts = mutableListOf<Float>()
        val canvas = object : Canvas() { override fun translate(dx: Float, dy: Float) { shifts += dx } }
        for (e in listOf(1, 0)) EllipsisMarginSpan().drawLeadingMargin(canvas, Paint(), 0, 1, 0, 0, 0, "ab", 0, 2, true, layout(e))
        assertEquals(listOf(1f), shifts)
    }

    @Test
    fun fixedShaderIgnoresTheSize() {
        val shader = LinearGradient(0f, 0f, 1f, 1f, 0, -1, Shader.TileMode.CLAMP)
        val provider = FixedShaderProvider(shader)
        // The same shader instance comes back whatever packed size is asked for.
        assertSame(shader, provider.createShader(0L))
        assertSame(shader, provider.createShader(0x4120000041200000L))
    }

    @Test
    fun bridgeLambdaRecomposesWithUpdatedFlags() {
        val composer = UiComposer(null)
        // Slot 1 marked "different" (0b100) is replayed as force + "same" (0b011).
        val bridge = ComposeBridgeLambda(zo("hola"), TextStyle.Default, 0L, 0L, 0L, PaddingValues(0f, 0f, 0f, 0f), 0b100)
        composer.composeRoot { c, _ -> bridge.invoke(c, 0) }
        assertEquals("hola", composer.rootNodes().single().text)
        // The update scope kept two levels under the root is a ComposeBridgeLambda whose changed
        // flags hold the rewritten value 0b011.
        assertEquals(0b011, (composer.root.children[0].children[0].scope.updateScope as ComposeBridgeLambda).changed)
    }

    @Test
    fun forwardingCollectorPassesValuesAndSuspension() {
        val got = mutableListOf<Any?>()
        // The target yields before recording, so the collector must carry the suspension through,
        // not only the value.
        val target: suspend (Any?) -> Unit = { yield(); got += it }
        @Suppress("UNCHECKED_CAST")
        runBlocking { flowOf(1, 2).collect(ForwardingCollector(target as Function2<Any?, Any?, Any?>)) }
        assertEquals(listOf(1, 2), got)
    }

    @Test
    fun completedContinuationRefusesAndResumedOneDiscards() {
        val complete = FinishedContinuation.COMPLETE
        // On COMPLETE, both reading the context and resuming throw the same IllegalStateException.
        for (call in listOf({ complete.context }, { complete.resumeWith(Result.success(1)) })) {
            assertEquals("This continuation is already complete", assertThrows(IllegalStateException::class.java) { call() }.message)
        }
        assertSame(EmptyCoroutineContext, FinishedContinuation.RESUMED.context)
        // Resuming RESUMED neither throws nor has any effect that can be seen here.
        FinishedContinuation.RESUMED.resumeWith(Result.success(1))
    }

    @Test
    fun ownerContinuationResumesThroughItsOwner() {
        var done: Any? = null
        // The owner finds the frame's result already set to the resumed value and appends '!'; its
        // return value then goes on to the completion.
        val frame = OwnerContinuation({ f -> (f as OwnerContinuation).result.toString() + "!" }, Continuation<Any?>(EmptyCoroutineContext) { done = it.getOrNull() })
        frame.resumeWith(Result.success("v"))
        assertEquals("v!", done)
    }

    @Test
    fun dispatchTaskHandsItsItemToTheAction() {
        val item = MediaItem(1, "movie", "T", null, 0.0, null, null)
        for (kind in 0..1) {
            var got: Any? = null
            // Both kinds hand the item itself to the action and return Unit.
            assertSame(Unit, DispatchTask({ got = it }, item, kind).invoke())
            assertSame(item, got)
        }
    }
}
