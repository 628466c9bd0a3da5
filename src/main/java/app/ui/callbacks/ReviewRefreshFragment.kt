package app.ui.callbacks

/** A screen with a reviews list that is reloaded after a review action succeeds. */
abstract class ReviewRefreshFragment : ProductReviewsFragment() {
    abstract fun refreshData()
}
