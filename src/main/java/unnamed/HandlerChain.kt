/*
 * Holds bring-into-view responders in a vector of starting capacity 16, and when invoked passes
 * the rectangle to each responder in index order.
 */
package unnamed

import android.graphics.RectF

class HandlerChain {

    val handlers = NodeVector(arrayOfNulls<BringIntoViewResponder>(16))

    suspend operator fun invoke(request: RectF) {
        handlers.content.run {
            for (i in 0 until handlers.size) {
                bringIntoView(this[i] as BringIntoViewResponder) { request }
            }
        }
    }

}
