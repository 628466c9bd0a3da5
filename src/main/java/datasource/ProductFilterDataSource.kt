/*
 * Loads products page by page and sends the search text as a "search" parameter when there is one.
 * No size check is made: paging stops only once a request returns no products.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.Resource
import java.io.IOException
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

    /** Loads page [LoadParams.key] (1 first) of the products at [baseUrl] matching [searchQuery]. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        // An empty query sends no search parameter, so the request is unfiltered.
        val query = if (searchQuery.isEmpty()) emptyMap() else mapOf("search" to searchQuery)
        // Any non-Success result is reported as one generic IOException, without the result's
        // detail.
        return when (val result = repository.getProducts(baseUrl, page, query)) {
            is Resource.Success -> LoadResult.Page(result.value, if (page == 1) null else page - 1,
                if (result.value.isEmpty()) null else page + 1)
            else -> LoadResult.Error(IOException("Products could not be loaded"))
        }
    }
}
