package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import repository.ReviewsRepository

/** Pages of the reviews of a product. */
class ReviewsDataSource(
    private val repository: ReviewsRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    // Nothing reaches this source (no pager runs DispatchLambda 11): it loads an empty list.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = LoadResult.Page(emptyList(), null, null)
}
