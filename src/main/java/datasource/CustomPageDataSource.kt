package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import repository.CustomPageRepository

/** Pages of a custom page list. */
class CustomPageDataSource(
    private val repository: CustomPageRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val listener: Any?,
    private val queryParams: HashMap<String, String>,
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = TODO("area: content")
}
