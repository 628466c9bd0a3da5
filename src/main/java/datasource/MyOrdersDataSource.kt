/*
 * Pages through orders with repository.getOrders, keyed by page number, and maps each Resource
 * result to a Paging load result.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.Resource
import java.io.IOException
import repository.MyOrdersRepository
import viewmodels.MyOrdersViewModel

/** Pages of the orders of one customer. */
class MyOrdersDataSource(
    private val repository: MyOrdersRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val customerId: String,
    private val listener: Any?,
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    /** Page keys start at 1; a short page is the last one. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key means the first load.
        val page = params.key ?: 1
        // Success gives a page and Failure an error carrying its code. Any other Resource gives
        // LoadResult.Invalid, which makes Paging drop this source and ask for a new one. The
        // full-page test uses MyOrdersViewModel.PAGE_SIZE, so changing that value changes where
        // the list ends.
        return when (val result = repository.getOrders(page)) {
            is Resource.Success -> LoadResult.Page(
                result.value,
                if (page == 1) null else page - 1,
                if (result.value.size < MyOrdersViewModel.PAGE_SIZE) null else page + 1,
            )
            is Resource.Failure -> LoadResult.Error(IOException("Orders not loaded (${result.errorCode})"))
            else -> LoadResult.Invalid()
        }
    }
}
