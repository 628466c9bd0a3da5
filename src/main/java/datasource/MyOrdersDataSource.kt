package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import repository.MyOrdersRepository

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

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = TODO("area: checkout")
}
