package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import app.database.ViewModelFactory
import app.handlers.UiActionHandler
import com.diystoreiq.app.R
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.reviewRating.ReviewRatingData
import repository.ReviewsRepository
import viewmodels.ReviewsViewModel

/**
 * The reviews list screen (ReviewsFragmentNew) of the product last opened; also draws the rows of
 * its Compose list.
 */
open class ActivityFragment : ReviewRefreshFragment() {
    @JvmField
    var showEmpty = false

    @JvmField
    var items: List<*> = emptyList<Any>()

    @JvmField
    var isRefreshing = false

    private lateinit var viewModel: ReviewsViewModel

    private var page = 1

    private var hasMore = false

    private val product by lazy { ApiData.instance.getSelectedProduct(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = ReviewsRepository(RemoteDataSource().buildApi(ApiInterface::class.java))
        viewModel = ViewModelProvider(this, ViewModelFactory(repository, requireActivity().application))[ReviewsViewModel::class.java]
        viewModel.reviews.observe(viewLifecycleOwner) { (loaded, result) ->
            isRefreshing = false
            if (result is Resource.Success) {
                items = if (loaded == 1) result.value else items + result.value
                hasMore = result.value.size == PAGE_SIZE
                page = loaded
            }
            showEmpty = items.isEmpty()
            render()
        }
        refreshData()
    }

    private fun render() {
        val data = ReviewRatingData(product?.rating_count, product?.average_rating)
        @Suppress("UNCHECKED_CAST")
        (requireView() as ComposeView).setContent(
            composableLambdaInstance(0, true, ReviewsComposable(this, data, 0)) as @Composable () -> Unit
        )
    }

    /** Loads the first page again. */
    override fun refreshData() {
        isRefreshing = true
        render()
        viewModel.loadReviews(product?.id.toString(), 1)
    }

    /** Loads the next page, when there is one. */
    fun loadMore() {
        if (hasMore) viewModel.loadReviews(product?.id.toString(), page + 1)
    }

    /** Review [index] of [count]: reviewer, stars and text, [weight] of the row's width. */
    @Composable
    fun ItemContent(index: Int, weight: Float, count: Int) {
        val review = items[index] as ReviewRatingData.Review
        Column(Modifier.fillMaxWidth(weight).padding(16.dp)) {
            Text(review.reviewer.orEmpty(), fontWeight = FontWeight.Bold)
            Text("★".repeat(review.rating) + "☆".repeat(5 - review.rating), color = Color(0xFFFFA000))
            Text(review.review.orEmpty())
        }
        if (index < count - 1) Divider()
    }

    /** The rating figures, then the reviews with "load more", the empty text or a spinner. */
    @Composable
    fun bindReviews(
        data: ReviewRatingData,
        showEmpty: Boolean,
        items: List<*>,
        isRefreshing: Boolean,
        onLoadMore: () -> Unit,
    ) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Text("${stringResource(R.string.product_reviews)} ★ ${data.average_rating ?: "0"} (${data.rating_count ?: 0})",
                Modifier.padding(16.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            when {
                isRefreshing -> CircularProgressIndicator(Modifier.padding(16.dp))
                showEmpty -> Text(stringResource(R.string.reviews_empty), Modifier.padding(16.dp))
                else -> LazyColumn {
                    UiActionHandler(18, items, this@ActivityFragment).invoke(this)
                    if (hasMore) item {
                        Text(stringResource(R.string.reviews_load_more), Modifier.clickable(onClick = onLoadMore).padding(16.dp),
                            color = Color(0xFF1E5AA8))
                    }
                }
            }
        }
    }

    private companion object {
        /** The backend's page length. */
        const val PAGE_SIZE = 10
    }
}
