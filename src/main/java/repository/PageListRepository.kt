package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the CMS page list. */
class PageListRepository(private val api: ApiInterface) : AppRepository() {
    /** The pages at [url], one page of them when [query] names one. */
    suspend fun getPages(url: String, query: Map<String, String>, headers: Map<String, String>) =
        execute { api.getPages(url, query, headers) }
}
