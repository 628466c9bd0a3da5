package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.settings.SettingsData
import com.diystoreiq.app.network.models.AmsJsonObject
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The backend's endpoints, as a Retrofit service built by [RemoteDataSource.buildApi]. */
interface ApiInterface {
    @GET("default-data")
    suspend fun getDefaultData(): DefaultData

    @GET("settings")
    suspend fun getSettings(): SettingsData

    /** Changes the password, or deletes the account, of the user of [token] (the [url] of the default data). */
    @POST
    suspend fun postWithToken(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: HashMap<String, String>,
    ): AmsJsonObject

    /** Saves the profile of the user of [token]; answers the saved profile. */
    @POST("update-profile")
    suspend fun updateProfile(
        @Header("Authorization") token: String,
        @Body body: HashMap<String, String>,
    ): UserProfileData
}
