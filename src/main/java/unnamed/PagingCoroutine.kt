/*
 * Runs one paging action chosen by code: 0 animates to the previous page, 1 to the next page, and
 * any other code runs a scroll block at default priority.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class PagingCoroutine(
    val pager: PagerState,
    val code: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.code) {
            0 -> {
                // On the first page there is no previous page, so nothing happens.
                if (this.pager.currentPage() - 1 >= 0)
                    animateToPage(this.pager, this.pager.currentPage() - 1)
            }
            1 -> {
                if (this.pager.currentPage() + 1 < this.pager.pageCount())
                    animateToPage(this.pager, this.pager.currentPage() + 1)
            }
            else -> {
                runScroll(this.pager, MutatePriority.Default, ScrollBlock(2, null, 1))
            }
        }
    }
}
