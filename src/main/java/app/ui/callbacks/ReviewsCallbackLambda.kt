package app.ui.callbacks

/** Load-more (kind 1: the page that failed is loaded again) or refresh (kind 2) action of the reviews list. */
class ReviewsCallbackLambda(private val fragment: ReviewsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) fragment.pagingItems.retry() else fragment.refreshData()
    }
}
