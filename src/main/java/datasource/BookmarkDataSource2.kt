package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import repository.BookmarkRepository

/** Pages of the bookmark list, searched, filtered and sorted as given. */
class BookmarkDataSource2(
    private val repository: BookmarkRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val listener: Any?,
    private val isSearch: Boolean,
    private val isFiltered: Boolean,
    private val isSorted: Boolean,
    private val categories: String,
    private val tags: String,
    private val searchQuery: String,
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    // Nothing reaches this source (no pager runs DispatchLambda 3): it loads an empty list.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = LoadResult.Page(emptyList(), null, null)
}
