package app.ui.callbacks

import androidx.fragment.app.Fragment

/** A screen with a reviews list that is reloaded after a review action succeeds. */
abstract class ReviewRefreshFragment : Fragment() {
    abstract fun refreshData()
}
