package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.models.defaultData.DefaultData
import repository.ProductListRepository

/** Pages of the filtered product list. */
class ProductFilterDataSource(
    private val repository: ProductListRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val defaultData: DefaultData,
    private val listener: Any?,
    private val isSearch: Boolean,
    private val isFiltered: Boolean,
    private val searchQuery: String,
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = TODO("area: catalogue")
}
