package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.diystoreiq.app.network.Resource
import java.io.IOException
import repository.ReviewsRepository

/** Pages of the reviews of a product. */
class ReviewsDataSource(
    private val repository: ReviewsRepository,
    private val baseUrl: String,
    private val headers: HashMap<String, String>,
) : PagingSource<Int, Any>() {
    /** A refresh loads the newest reviews again, from the first page. */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    /** Pages of the reviews at [baseUrl] count from 1; an empty page ends the list, a failed call shows as the load's error. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        return when (val result = repository.getReviews(baseUrl, page)) {
            is Resource.Success -> LoadResult.Page(result.value, if (page == 1) null else page - 1, if (result.value.isEmpty()) null else page + 1)
            else -> LoadResult.Error(IOException("Reviews could not be loaded"))
        }
    }
}
