package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.diystoreiq.app.network.models.reviewRating.ReviewRatingData

/** The reviews list screen (ReviewsFragmentNew); also draws the rows of its Compose list. */
open class ActivityFragment : Fragment() {
    @JvmField
    var showEmpty = false

    @JvmField
    var items: List<*> = emptyList<Any>()

    @JvmField
    var isRefreshing = false

    @Composable
    fun ItemContent(index: Int, weight: Float, count: Int) {
        TODO("area: catalogue")
    }

    @Composable
    fun bindReviews(
        data: ReviewRatingData,
        showEmpty: Boolean,
        items: List<*>,
        isRefreshing: Boolean,
        onLoadMore: () -> Unit,
    ) {
        TODO("area: catalogue")
    }
}
