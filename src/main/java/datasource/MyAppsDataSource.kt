package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.Resource
import repository.MyAppsRepository
import java.io.IOException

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

    /** Pages count from 1; an empty page ends the list, a failed call shows as the load's error. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        val result = repository.getMyApps(baseUrl, page)
        return if (result is Resource.Success) {
            LoadResult.Page(result.value, if (page == 1) null else page - 1, if (result.value.isEmpty()) null else page + 1)
        } else {
            LoadResult.Error(IOException((result as Resource.Failure).errorBody?.message))
        }
    }
}
