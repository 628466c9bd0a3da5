package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.AmsJsonObject

/** Backend calls of the profile screens. */
open class ProfileRepository(private val api: ApiInterface) : AppRepository() {
    /** Posts the old, new and confirmed password to [url] with the bearer [token]. */
    suspend fun changePassword(url: String, token: String, body: HashMap<String, String>): Resource<AmsJsonObject> =
        TODO("area: account")
}
