package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the post details and their bookmarks. */
class DetailsRepository(private val api: ApiInterface) : AppRepository() {
    /** The posts at [url] matching [query]. */
    suspend fun getPosts(url: String, query: Map<String, String>, headers: Map<String, String>) =
        execute { api.getPages(url, query, headers) }
}
