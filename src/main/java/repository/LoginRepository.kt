package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the login screen. */
class LoginRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun login(email: String, password: String) =
        execute { api.login(mapOf("email" to email, "password" to password)) }

    /** The profile of the user [token] ("type token") belongs to. */
    suspend fun getUserProfile(token: String) = execute { api.getUserProfile(token) }
}
