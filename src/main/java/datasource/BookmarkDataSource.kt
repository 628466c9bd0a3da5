package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import repository.DetailsRepository

/** Pages of the bookmarked posts. */
class BookmarkDataSource(
    private val repository: DetailsRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val itemId: String,
    private val isSearch: Boolean,
    private val isFiltered: Boolean,
    private val bookmarkIds: ArrayList<String>,
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = TODO("area: catalogue")
}
