package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the splash screen (settings and default data). */
class SplashRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getDefaultData() = execute { api.getDefaultData() }

    suspend fun getSettings() = execute { api.getSettings() }
}
