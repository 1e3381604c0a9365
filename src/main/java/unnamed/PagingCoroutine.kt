package unnamed

internal class PagingCoroutine(
    val pager: Pager,
    val code: Int,
) : suspend (Scope) -> Unit {
    override suspend fun invoke(scope: Scope) {
        // Code 0 goes back one page and code 1 forward one. At either edge no animation starts.
        when (this.code) {
            0 -> {
                if (this.pager.currentPage() - 1 >= 0)
                    animateToPage(this.pager, this.pager.currentPage() - 1)
            }
            1 -> {
                if (this.pager.currentPage() + 1 < this.pager.pageCount())
                    animateToPage(this.pager, this.pager.currentPage() + 1)
            }
            else -> {
                runScroll(this.pager, ScrollPriority.Default, ScrollBlock(2, null, 1))
            }
        }
    }
}
