package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.AmsJsonObject
import com.diystoreiq.app.network.models.userProfile.UserProfileData

/** Backend calls of the profile screens. */
open class ProfileRepository(private val api: ApiInterface) : AppRepository() {
    /** Posts the old, new and confirmed password to [url] with the bearer [token]. */
    suspend fun changePassword(url: String, token: String, body: HashMap<String, String>): Resource<AmsJsonObject> =
        execute { api.postWithToken(url, token, body) }

    /** Deletes the account [userId] through [url] with the bearer [token]. */
    suspend fun deleteUser(url: String, userId: String, token: String): Resource<AmsJsonObject> =
        execute { api.postWithToken(url, token, hashMapOf("user_id" to userId)) }

    /** Saves the profile fields of [body] with the bearer [token]. */
    suspend fun updateProfile(token: String, body: HashMap<String, String>): Resource<UserProfileData> =
        execute { api.updateProfile(token, body) }
}
