package repository

import base.AppRepository
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the all-apps list. */
class MyAppsRepository(private val api: ApiInterface) : AppRepository() {
    /** Page [page] of the signed-in user's apps from [url]. */
    suspend fun getMyApps(url: String, page: Int) = execute {
        val login = ApiData.instance.getLoginData(BaseApplication.instance)
        api.getMyApps(url, "${login?.token_type} ${login?.access_token}", page)
    }
}
