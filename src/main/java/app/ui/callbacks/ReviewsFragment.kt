package app.ui.callbacks

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.handlers.MiscCallbackLambdas
import com.diystoreiq.app.R
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.reviewRating.ReviewRatingData

/**
 * The reviews list screen (ReviewsFragmentNew) of the product last opened; also draws the rows of
 * its Compose list.
 */
open class ReviewsFragment : ReviewRefreshFragment() {
    @JvmField
    var showEmpty = false

    @JvmField
    var items: List<*> = emptyList<Any>()

    @JvmField
    var isRefreshing = false

    /** The reviews the list shows, page by page. */
    lateinit var pagingItems: LazyPagingItems<Any>

    private val product by lazy { ApiData.instance.getSelectedProduct(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.baseUrl = "products/${product?.id}/reviews"
    }

    /** The reviews' pages, collected in the composition. */
    private val pages: @Composable () -> LazyPagingItems<Any> = { viewModel.reviews.collectAsLazyPagingItems() }

    /**
     * The rating figures and the reviews (ReviewsComposable, with the refresh action), in a restart
     * group: the loaded pages and the load state are read here, so a change restarts it through
     * RecomposeUpdater 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun Content(composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(CONTENT_KEY)
        pagingItems = (pages as (Composer, Int) -> LazyPagingItems<Any>)(restart, 0)
        items = pagingItems.itemSnapshotList
        isRefreshing = pagingItems.loadState.refresh is LoadState.Loading
        ReviewsComposable(this, ReviewRatingData(product?.rating_count, product?.average_rating), 1).invoke(restart, 0)
        restart.endRestartGroup()?.updateScope(RecomposeUpdater(this, changed, 3) as (Composer, Int) -> Unit)
    }

    /** Loads the first page again. */
    override fun refreshData() {
        pagingItems.refresh()
    }

    /** Review [index] of [count], read from the pager (near the end it loads the next page): reviewer, stars and text, [weight] of the row's width. */
    @Composable
    fun ItemContent(index: Int, weight: Float, count: Int) {
        val review = pagingItems[index] as ReviewRatingData.Review
        Column(Modifier.fillMaxWidth(weight).padding(16.dp)) {
            Text(review.reviewer.orEmpty(), fontWeight = FontWeight.Bold)
            Text("★".repeat(review.rating) + "☆".repeat(5 - review.rating), color = Color(0xFFFFA000))
            Text(review.review.orEmpty())
        }
        if (index < count - 1) Divider()
    }

    /** The rating figures with the refresh action, then the reviews, the empty text or a spinner. */
    @Composable
    fun bindReviews(
        data: ReviewRatingData,
        showEmpty: Boolean,
        items: List<*>,
        isRefreshing: Boolean,
        onRefresh: () -> Unit,
    ) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Row(Modifier.padding(16.dp)) {
                Text("${stringResource(R.string.product_reviews)} ★ ${data.average_rating ?: "0"} (${data.rating_count ?: 0})",
                    Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.reviews_refresh), Modifier.clickable(onClick = onRefresh), color = Color(0xFF1E5AA8))
            }
            when {
                isRefreshing -> CircularProgressIndicator(Modifier.padding(16.dp))
                showEmpty || items.isEmpty() -> Text(stringResource(R.string.reviews_empty), Modifier.padding(16.dp))
                else -> LazyColumn { MiscCallbackLambdas(19, pagingItems, this@ReviewsFragment).invoke(this) }
            }
        }
    }

    private companion object {
        /** The group key of [Content]'s restart group. */
        const val CONTENT_KEY = 0x5245
    }
}
