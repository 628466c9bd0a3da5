/*
 * Loads custom pages one page at a time, adding page and per_page to the caller's query. A result
 * of PAGE_SIZE items gets a next key.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.Resource
import repository.CustomPageRepository

/** Pages of a custom page list. */
class CustomPageDataSource(
    private val repository: CustomPageRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val listener: Any?,
    private val queryParams: HashMap<String, String>,
) : PagingSource<Int, Any>() {
    /**
     * Returns the anchor page's own key, rebuilt from its neighbours' keys.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    /** Page [LoadParams.key] (1 first) of the custom pages that match [queryParams]; a short page is the last. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        // Copies queryParams, so the caller's map is not changed and no page number carries over
        // between loads.
        val query = HashMap(queryParams).apply {
            put("page", page.toString())
            put("per_page", PAGE_SIZE.toString())
        }
        // With PAGE_SIZE 10, a page of 10 gets next key page + 1, and a page of 7 ends the list.
        return when (val result = repository.getCustomPages(baseUrl, query, headers)) {
            is Resource.Success -> LoadResult.Page(
                result.value.toList(),
                if (page == 1) null else page - 1,
                if (result.value.size < PAGE_SIZE) null else page + 1,
            )
            else -> LoadResult.Error(IllegalStateException("Custom pages not loaded: $result"))
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
