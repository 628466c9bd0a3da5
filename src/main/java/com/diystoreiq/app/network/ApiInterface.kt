package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.settings.SettingsData
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import retrofit2.http.GET
import retrofit2.http.Header

/** The backend's endpoints, as a Retrofit service built by [RemoteDataSource.buildApi]. */
interface ApiInterface {
    @GET("default-data")
    suspend fun getDefaultData(): DefaultData

    @GET("settings")
    suspend fun getSettings(): SettingsData

    /** The home dashboard's sections; [token] (the signed-in user's, or null) picks the account entries. */
    @GET("dashboard")
    suspend fun getDashboard(@Header("Authorization") token: String?): DashboardData

    @GET("user-profile")
    suspend fun getUserProfile(@Header("Authorization") token: String): UserProfileData

    /** The ids of the products on the signed-in user's wish list. */
    @GET("wishlist")
    suspend fun getWishList(@Header("Authorization") token: String): ArrayList<String>
}
