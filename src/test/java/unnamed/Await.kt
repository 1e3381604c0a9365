/*
 * Each pass drains the main looper's pending tasks before testing the condition, so results posted
 * back from other threads are seen.
 */
package unnamed

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until what holds (at most 8 s), for work that other threads finish. */
fun await(what: () -> Boolean) {
    repeat(800) {
        shadowOf(Looper.getMainLooper()).idle()
        if (what()) return
        Thread.sleep(10)
    }
    throw AssertionError("not reached")
}
