package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.models.defaultData.DefaultData
import repository.ProductDetailsRepository

/** Pages of the products shown on product details. */
class ProductDetailsDataSource(
    private val repository: ProductDetailsRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val defaultData: DefaultData,
    private val listener: Any?,
    private val isSearch: Boolean,
    private val isFiltered: Boolean,
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    // Nothing reaches this source (no pager runs DispatchLambda 9): it loads an empty list.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = LoadResult.Page(emptyList(), null, null)
}
