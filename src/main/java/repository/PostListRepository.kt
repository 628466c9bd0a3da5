package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the post list. */
class PostListRepository(private val api: ApiInterface) : AppRepository() {
    /** One page of the posts (or page blocks) at [url], filtered by [query]. */
    suspend fun getPosts(url: String, query: Map<String, String>) = execute { api.getPages(url, query, emptyMap()) }
}
