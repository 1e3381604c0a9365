// Stands in for Compose's bring-into-view plumbing (foundation relocation): a responder that
// brings a requested area (android's RectF for Compose's Rect) into view, and bringIntoView, which
// asks a responder to bring the area its provider gives into view.
package unnamed

import android.graphics.RectF

interface BringIntoViewResponder {
    suspend fun bringChildIntoView(boundsProvider: () -> RectF?)
}

suspend fun bringIntoView(responder: BringIntoViewResponder, boundsProvider: () -> RectF?) =
    responder.bringChildIntoView(boundsProvider)
