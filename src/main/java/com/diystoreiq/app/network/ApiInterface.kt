package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.iap.IAPCheckProductPurchaseResponse
import com.diystoreiq.app.network.models.iap.IAPTransactionModel
import com.diystoreiq.app.network.models.settings.SettingsData
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's endpoints, as a Retrofit service built by [RemoteDataSource.buildApi]. */
interface ApiInterface {
    @GET("default-data")
    suspend fun getDefaultData(): DefaultData

    @GET("settings")
    suspend fun getSettings(): SettingsData

    // premium: the in-app purchase check and the purchase report
    @POST("iap/check-product-purchase")
    suspend fun checkProductPurchase(@Body body: Map<String, String>): IAPCheckProductPurchaseResponse

    @POST("iap/transactions/{order_id}")
    suspend fun sendIapTransaction(
        @Path("order_id") orderId: String,
        @Body transaction: IAPTransactionModel,
        @Header("Authorization") accessToken: String,
    ): JsonObject
}
