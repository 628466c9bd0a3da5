package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.settings.SettingsData
import com.diystoreiq.app.network.models.customMenu.CustomMenu
import com.diystoreiq.app.network.models.login.LoginData
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The backend's endpoints, as a Retrofit service built by [RemoteDataSource.buildApi]. */
interface ApiInterface {
    @GET("default-data")
    suspend fun getDefaultData(): DefaultData

    @GET("settings")
    suspend fun getSettings(): SettingsData

    // home: the side menu, sign-in, the profile and the all-apps list
    @GET("custom-menu")
    suspend fun getCustomMenu(): CustomMenu

    /** Signs in with "email" and "password". */
    @POST("login")
    suspend fun login(@Body credentials: Map<String, String>): LoginData

    @GET("user-profile")
    suspend fun getUserProfile(@Header("Authorization") token: String): UserProfileData

    /** One page (10 apps, from 1) of the signed-in user's apps at [url], each with its "name". */
    @GET
    suspend fun getMyApps(@Url url: String, @Header("Authorization") token: String, @Query("page") page: Int): List<Map<String, Any?>>
}
