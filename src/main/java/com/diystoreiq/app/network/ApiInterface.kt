package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.customApi.pages.CustomPageList
import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.pagesData.PagesData
import com.diystoreiq.app.network.models.settings.SettingsData
import com.diystoreiq.app.network.models.AmsJsonObject
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import com.diystoreiq.app.network.models.iap.IAPCheckProductPurchaseResponse
import com.diystoreiq.app.network.models.iap.IAPTransactionModel
import com.google.gson.JsonObject
import com.diystoreiq.app.network.models.customMenu.CustomMenu
import com.diystoreiq.app.network.models.login.LoginData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import com.diystoreiq.app.network.models.cart.CartData
import com.diystoreiq.app.network.models.checkoutFields.CheckoutFieldData
import com.diystoreiq.app.network.models.countries.CountryDataItem
import com.diystoreiq.app.network.models.order.CreateOrderResponse
import com.diystoreiq.app.network.models.shipping.ShippingMethodResponse
import com.diystoreiq.app.network.models.userProfile.AddressData
import com.diystoreiq.app.network.models.userProfile.Billing
import com.diystoreiq.app.network.models.userProfile.Shipping
import retrofit2.http.Query
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Path
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.blogCategories.BlogCategories
import com.diystoreiq.app.network.models.reviewRating.ReviewRatingData
import com.diystoreiq.app.network.models.submitReview.SubmitReviewData
import retrofit2.http.DELETE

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
    // checkout: cart, coupons, addresses, checkout fields, shipping methods, orders
    @GET("cart")
    suspend fun getCart(): CartData

    @POST("cart/add")
    suspend fun addToCart(@Body item: Map<String, @JvmSuppressWildcards Any?>): CartData

    @POST("cart/remove")
    suspend fun removeFromCart(@Body item: Map<String, @JvmSuppressWildcards Any?>): CartData

    @POST("cart/coupon")
    suspend fun applyCoupon(@Body coupon: Map<String, String>): CartData

    @GET("countries")
    suspend fun getCountries(): List<CountryDataItem>

    @GET("addresses")
    suspend fun getAddresses(): AddressData

    @POST("addresses/billing")
    suspend fun saveBilling(@Body billing: Billing): AddressData

    @POST("addresses/shipping")
    suspend fun saveShipping(@Body shipping: Shipping): AddressData

    @GET("checkout-fields")
    suspend fun getCheckoutFields(): CheckoutFieldData

    @GET("shipping-methods")
    suspend fun getShippingMethods(@Query("country") country: String): List<ShippingMethodResponse>

    @POST("orders")
    suspend fun createOrder(@Body order: Map<String, @JvmSuppressWildcards Any?>): CreateOrderResponse

    @GET("orders")
    suspend fun getOrders(@Query("page") page: Int): List<CreateOrderResponse>
    // content: CMS pages, the posts or page blocks of a list, custom pages
    /** The pages, posts or page blocks at [url], filtered and paged by [query]. */
    @GET
    suspend fun getPages(
        @Url url: String,
        @QueryMap query: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): PagesData

    @GET
    suspend fun getCustomPages(
        @Url url: String,
        @QueryMap query: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): CustomPageList
    // premium: the in-app purchase check and the purchase report
    @POST("iap/check-product-purchase")
    suspend fun checkProductPurchase(@Body body: Map<String, String>): IAPCheckProductPurchaseResponse

    @POST("iap/transactions/{order_id}")
    suspend fun sendIapTransaction(
        @Path("order_id") orderId: String,
        @Body transaction: IAPTransactionModel,
        @Header("Authorization") accessToken: String,
    ): JsonObject
    // home: the side menu, sign-in, the profile and the all-apps list
    @GET("custom-menu")
    suspend fun getCustomMenu(): CustomMenu

    /** Signs in with "email" and "password". */
    @POST("login")
    suspend fun login(@Body credentials: Map<String, String>): LoginData
    /** The home dashboard's sections; [token] (the signed-in user's, or null) picks the account entries. */
    @GET("dashboard")
    suspend fun getDashboard(@Header("Authorization") token: String?): DashboardData

    @GET("user-profile")
    suspend fun getUserProfile(@Header("Authorization") token: String): UserProfileData

    /** One page (10 apps, from 1) of the signed-in user's apps at [url], each with its "name". */
    @GET
    suspend fun getMyApps(@Url url: String, @Header("Authorization") token: String, @Query("page") page: Int): List<Map<String, Any?>>
    /** The ids of the products on the signed-in user's wish list. */
    @GET("wishlist")
    suspend fun getWishList(@Header("Authorization") token: String): ArrayList<String>
    // catalogue
    /** The categories of a taxonomy, by its REST base (e.g. "product_cat"). */
    @GET
    suspend fun getCategories(@Url restBase: String): BlogCategories

    /** The products at [url] (a product list URL of the default data), one page of them. */
    @GET
    suspend fun getProducts(@Url url: String, @Query("page") page: Int, @QueryMap query: Map<String, String>): List<Value>

    @GET("products/{id}")
    suspend fun getProduct(@Path("id") id: Long): Value

    /** The variations of variable product [id]. */
    @GET("products/{id}/variations")
    suspend fun getVariations(@Path("id") id: Long): List<Value>

    /** The filter attributes and their terms at [url]. */
    @GET
    suspend fun getFilterOptions(@Url url: String): List<Map<String, Any?>>

    /** One page (10 reviews, from 1) of the reviews at [url] (a product's "products/{id}/reviews"). */
    @GET
    suspend fun getReviews(@Url url: String, @Query("page") page: Int): List<ReviewRatingData.Review>

    @POST("products/{id}/reviews")
    suspend fun submitReview(@Path("id") productId: String, @Body review: Map<String, @JvmSuppressWildcards Any?>): SubmitReviewData

    /** Adds product [productId] to the wish list of the user of [token]; answers the wish list's ids. */
    @POST("wishlist/{id}")
    suspend fun addToWishlist(@Path("id") productId: String, @Header("Authorization") token: String?): List<Long>

    @DELETE("wishlist/{id}")
    suspend fun removeFromWishlist(@Path("id") productId: String, @Header("Authorization") token: String?): List<Long>
}
