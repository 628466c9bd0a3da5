package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.settings.SettingsData
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.blogCategories.BlogCategories
import com.diystoreiq.app.network.models.reviewRating.ReviewRatingData
import com.diystoreiq.app.network.models.submitReview.SubmitReviewData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The backend's endpoints, as a Retrofit service built by [RemoteDataSource.buildApi]. */
interface ApiInterface {
    @GET("default-data")
    suspend fun getDefaultData(): DefaultData

    @GET("settings")
    suspend fun getSettings(): SettingsData

    // catalogue
    /** The categories of a taxonomy, by its REST base (e.g. "product_cat"). */
    @GET
    suspend fun getCategories(@Url restBase: String): BlogCategories

    /** The products at [url] (a product list URL of the default data), one page of them. */
    @GET
    suspend fun getProducts(@Url url: String, @Query("page") page: Int, @QueryMap query: Map<String, String>): List<Value>

    @GET("products/{id}")
    suspend fun getProduct(@Path("id") id: Long): Value

    /** The filter attributes and their terms at [url]. */
    @GET
    suspend fun getFilterOptions(@Url url: String): List<Map<String, Any?>>

    @GET("products/{id}/reviews")
    suspend fun getReviews(@Path("id") productId: String, @Query("page") page: Int): List<ReviewRatingData.Review>

    @POST("products/{id}/reviews")
    suspend fun submitReview(@Path("id") productId: String, @Body review: Map<String, @JvmSuppressWildcards Any?>): SubmitReviewData

    @POST("wishlist/{id}")
    suspend fun addToWishlist(@Path("id") productId: String): List<Long>

    @DELETE("wishlist/{id}")
    suspend fun removeFromWishlist(@Path("id") productId: String): List<Long>
}
