package unnamed

class HandlerChain {

    val handlers = NodeArray(arrayOfNulls<Handler>(16))

    suspend operator fun invoke(request: Request) {
        handlers.content.run {
            // Only the first size slots are read; later slots may be null.
            for (i in 0 until handlers.size) {
                handle(this[i] as Handler) { request }
            }
        }
    }

}
