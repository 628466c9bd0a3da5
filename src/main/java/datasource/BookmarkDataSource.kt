/*
 * Pages through a local list of bookmark ids, ten per page. It fetches each post with its own
 * request and turns the first result into an AMSPostListValue. One failed request fails the whole
 * page.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.Resource
import com.obvomex.baselibrary.custompost.AMSPostListValue
import java.io.IOException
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
            // The key of the page nearest the anchor: prevKey 2 yields 3, and the first page, with
            // nextKey 2, yields 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    /** Loads page [LoadParams.key] (1 first, 10 long) of [bookmarkIds]: each post asked at [baseUrl] by its id. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        // Page 3 drops 20 ids and takes ids 21 to 30.
        val ids = bookmarkIds.drop((page - 1) * 10).take(10)
        // Ids whose request returns no post are dropped, so a page can hold fewer than ten.
        val posts = ids.mapNotNull { id ->
            when (val result = repository.getPosts(baseUrl, mapOf("id" to id), headers)) {
                is Resource.Success -> result.value.firstOrNull()?.let { AMSPostListValue(itemTitle = it.title?.rendered, itemId = it.id.toString()) }
                else -> return LoadResult.Error(IOException("Bookmarks could not be loaded"))
            }
        }
        // The end is judged by ids, not posts: with exactly 20 ids, page 2 still gets key 3, which
        // loads nothing and ends.
        return LoadResult.Page(posts, if (page == 1) null else page - 1, if (ids.size < 10) null else page + 1)
    }
}
