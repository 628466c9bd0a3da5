/*
 * Runs the default-data and settings calls, the same two SplashRepository makes, through the
 * inherited execute.
 */
package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the error screen. */
class DefaultErrorRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getDefaultData() = execute { api.getDefaultData() }

    suspend fun getSettings() = execute { api.getSettings() }
}
