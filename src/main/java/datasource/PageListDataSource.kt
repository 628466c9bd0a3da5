/*
 * Loads CMS pages with page and per_page parameters. It turns each item into an AMSPageListValue
 * row holding its rendered title, id, parent id and link.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.Resource
import com.obvomex.baselibrary.custompages.AMSPageListValue
import repository.PageListRepository

/** Pages of the CMS page list. */
class PageListDataSource(
    private val repository: PageListRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
    private val listener: Any?,
) : PagingSource<Int, Any>() {
    /**
     * The anchor page's own key, rebuilt from its neighbours; the first page, with nextKey 2,
     * gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    /** Page [LoadParams.key] (1 first) of the pages, as rows of the page list; a short page is the last. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        // A fresh map on each load, so each request carries only these two parameters.
        val query = mapOf("page" to page.toString(), "per_page" to PAGE_SIZE.toString())
        // Any result other than Success becomes an error whose message includes that result's
        // text.
        return when (val result = repository.getPages(baseUrl, query, headers)) {
            is Resource.Success -> LoadResult.Page(
                result.value.map { item ->
                    AMSPageListValue().apply {
                        // Null when the item has no title.
                        itemTitle = item.title?.rendered
                        itemId = item.id.toString()
                        // Ids are stored as text through toString.
                        parentId = item.parent.toString()
                        link = item.link
                    }
                },
                if (page == 1) null else page - 1,
                if (result.value.size < PAGE_SIZE) null else page + 1,
            )
            else -> LoadResult.Error(IllegalStateException("Pages not loaded: $result"))
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
