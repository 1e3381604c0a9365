// Stands in for Compose's PagerState (foundation pager): the current page of pageCount pages,
// changed only through scrolls that run one at a time under its MutatorMutex. The scroll
// animation itself is not modelled: animateToPage lands on the page.
package unnamed

import kotlin.coroutines.Continuation

class PagerState(currentPage: Int, private val pageCount: Int) {
    @JvmField val mutex = MutatorMutex()
    private var page = currentPage

    fun currentPage(): Int = page

    fun pageCount(): Int = pageCount

    internal fun land(page: Int) {
        this.page = page.coerceIn(0, pageCount - 1)
    }
}

/** Scrolls the pager to page (PagerState.animateScrollToPage). */
suspend fun animateToPage(pager: PagerState, page: Int) =
    runScroll(pager, MutatePriority.Default) { it.land(page) }

/** Runs block as the pager's one scroll at priority (ScrollableState.scroll). */
suspend fun runScroll(pager: PagerState, priority: MutatePriority, block: suspend (PagerState) -> Unit) =
    pager.mutex.mutate(priority) { block(pager) }

/**
 * The empty scroll body (ScrollableState.stopScroll): holding the scroll is its whole effect, as it
 * cancels the scroll that was running. The arguments are the merged lambda's arity, completion and
 * kind.
 */
class ScrollBlock(arity: Int, completion: Continuation<*>?, kind: Int) : suspend (PagerState) -> Unit {
    override suspend fun invoke(pager: PagerState) {}
}
