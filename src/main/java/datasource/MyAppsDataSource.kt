package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import repository.MyAppsRepository

/** Pages of the all-apps list. */
class MyAppsDataSource(
    private val repository: MyAppsRepository,
    private val baseUrl: String,
    private val listener: Any?,
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = TODO("area: home")
}
