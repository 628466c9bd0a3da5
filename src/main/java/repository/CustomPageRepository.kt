/*
 * Passes the caller's URL, query parameters and headers unchanged to the custom-page call of
 * ApiInterface through the inherited execute.
 */
package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the custom pages. */
class CustomPageRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getCustomPages(url: String, query: Map<String, String>, headers: Map<String, String>) =
        execute { api.getCustomPages(url, query, headers) }
}
