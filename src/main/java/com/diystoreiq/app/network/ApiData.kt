/*
 * Keeps cached backend data and user choices between app runs as JSON strings in one private
 * preferences file, one key per value. Every setter goes through write, either with JSON it is
 * handed or with a model it serialises with the shared Gson. Every getter goes through read, which
 * parses the stored string back into the requested type. An absent key reads as null, which each
 * getter passes on as null or turns into an empty default model or an empty list. The same file
 * also holds the "base_url" that RemoteDataSource reads.
 */
package com.diystoreiq.app.network

import android.content.Context
import android.content.SharedPreferences
import app.settings.AppSettings
import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.cart.CartProductItem
import com.diystoreiq.app.network.models.checkoutFields.CheckoutFieldData
import com.diystoreiq.app.network.models.countries.CountryDataItem
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.login.LoginData
import com.diystoreiq.app.network.models.settings.SettingsData
import com.diystoreiq.app.network.models.userProfile.Billing
import com.diystoreiq.app.network.models.userProfile.Shipping
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import com.google.gson.Gson

/**
 * The app's local store of cached API data. Each value is kept as JSON in the shared preferences
 * file "CMS_SHARED_PREFERENCES", under its own key.
 */
class ApiData private constructor() {

    /**
     * Serialises in the setters and parses in read, so stored JSON goes out and comes back with
     * the same default Gson settings.
     */
    private val gson = Gson()

    /**
     * Until something is stored, read gives null and this falls back to DefaultData(), whose
     * fields are all null.
     */
    fun getDefaultData(context: Context): DefaultData =
        read(context, DEFAULT_DATA, DefaultData::class.java) ?: DefaultData()

    /** Keeps the default data, also as [AppSettings.defaultData] for the screens that read it there. */
    fun setDefaultData(context: Context, json: String) {
        // Stored exactly as received rather than re-serialised from a model.
        write(context, DEFAULT_DATA, json)
        // Parsed from the same string, so AppSettings.defaultData equals what getDefaultData
        // returns afterwards.
        AppSettings.defaultData = gson.fromJson(json, DefaultData::class.java)
    }

    fun getSettingsData(context: Context): SettingsData =
        read(context, SETTINGS_DATA, SettingsData::class.java) ?: SettingsData()

    fun setSettingsData(context: Context, json: String) = write(context, SETTINGS_DATA, json)

    fun setCheckoutFields(context: Context, fields: CheckoutFieldData) =
        write(context, CHECKOUT_FIELDS, gson.toJson(fields))

    /**
     * Unlike getSettingsData, there is no fallback model: this is null when no profile has been
     * stored.
     */
    fun getUserProfileData(context: Context): UserProfileData? =
        read(context, USER_PROFILE_DATA, UserProfileData::class.java)

    fun setUserProfileData(context: Context, json: String) = write(context, USER_PROFILE_DATA, json)

    fun getLoginData(context: Context): LoginData? = read(context, LOGIN_DATA, LoginData::class.java)

    fun setLoginData(context: Context, json: String) = write(context, LOGIN_DATA, json)

    /** Keeps the product whose details are opened next, with the name of its category. */
    fun setSelectedProduct(context: Context, value: Value, categoryName: String? = null) {
        // Both keys go through one editor and one apply, so they are written together; a null
        // categoryName removes any category kept for an earlier product.
        prefs(context).edit()
            .putString(SELECTED_PRODUCT, gson.toJson(value))
            .putString(SELECTED_PRODUCT_CATEGORY, categoryName)
            .apply()
    }

    /** The product set by [setSelectedProduct], or null. */
    fun getSelectedProduct(context: Context): Value? = read(context, SELECTED_PRODUCT, Value::class.java)

    /**
     * The stored JSON is an array, so it is parsed as an Array and copied into a List; a missing
     * key gives null, which orEmpty turns into an empty list.
     */
    fun getAllCountries(context: Context): List<CountryDataItem> =
        read(context, ALL_COUNTRIES, Array<CountryDataItem>::class.java)?.toList().orEmpty()

    fun getAllBillingCountries(context: Context): List<CountryDataItem> =
        read(context, ALL_BILLING_COUNTRIES, Array<CountryDataItem>::class.java)?.toList().orEmpty()

    fun getLocalBillingData(context: Context): Billing? = read(context, BILLING_DATA, Billing::class.java)

    /** The ids of the bookmarked posts; none before the first bookmark. */
    fun getBookmarkData(context: Context): ArrayList<Long> =
        read(context, BOOKMARK_DATA, Array<Long>::class.java)?.toCollection(ArrayList()) ?: ArrayList()

    /**
     * Replaces the whole list; to add one id, take the fresh ArrayList from getBookmarkData,
     * change it and pass it back here.
     */
    fun setBookmarkData(context: Context, ids: ArrayList<Long>) =
        write(context, BOOKMARK_DATA, gson.toJson(ids))

    /**
     * Like the bookmarks, the whole id list is replaced on each call.
     */
    fun setWishListData(context: Context, ids: ArrayList<String>) =
        write(context, WISH_LIST_DATA, gson.toJson(ids))

    /** The ids kept by [setWishListData]. */
    fun getWishListData(context: Context): List<String> =
        read(context, WISH_LIST_DATA, Array<String>::class.java)?.toList().orEmpty()

    fun setDashboardData(context: Context, data: DashboardData) =
        write(context, DASHBOARD_DATA, gson.toJson(data))

    fun getRecentlyViewedProducts(context: Context): List<Value> =
        read(context, RECENTLY_VIEWED_PRODUCTS, Array<Value>::class.java)?.toList().orEmpty()

    /**
     * Kept exactly as passed; nothing here trims or reorders the list.
     */
    fun setRecentlyViewedProducts(context: Context, products: List<Value>) =
        write(context, RECENTLY_VIEWED_PRODUCTS, gson.toJson(products))

    fun getCartProducts(context: Context): List<CartProductItem> =
        read(context, CART_PRODUCTS, Array<CartProductItem>::class.java)?.toList().orEmpty()

    // checkout: the cart, the saved addresses and the checkout fields kept between the steps
    fun setCartProducts(context: Context, items: List<CartProductItem>) =
        write(context, CART_PRODUCTS, gson.toJson(items))

    /** Keeps the countries of both address forms. */
    fun setAllCountries(context: Context, countries: List<CountryDataItem>) {
        // The same list goes under both keys, so after this call getAllCountries and
        // getAllBillingCountries return equal lists.
        write(context, ALL_COUNTRIES, gson.toJson(countries))
        write(context, ALL_BILLING_COUNTRIES, gson.toJson(countries))
    }

    /**
     * Gson writes a null billing as the JSON text null and parses that back to null, so
     * getLocalBillingData then returns null, as it does when nothing was stored.
     */
    fun setLocalBillingData(context: Context, billing: Billing?) = write(context, BILLING_DATA, gson.toJson(billing))

    fun getLocalShippingData(context: Context): Shipping? = read(context, SHIPPING_DATA, Shipping::class.java)

    fun setLocalShippingData(context: Context, shipping: Shipping?) =
        write(context, SHIPPING_DATA, gson.toJson(shipping))

    fun getCheckoutFields(context: Context): CheckoutFieldData? =
        read(context, CHECKOUT_FIELDS, CheckoutFieldData::class.java)

    /**
     * Android keeps one SharedPreferences instance per file name, so every method here reads and
     * writes the same in-memory data.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun write(context: Context, key: String, json: String) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this sees the new value.
        prefs(context).edit().putString(key, json).apply()
    }

    /**
     * getString gives null for an absent key and let then skips parsing; a stored string that does
     * not match the type makes fromJson throw.
     */
    private fun <T> read(context: Context, key: String, type: Class<T>): T? =
        prefs(context).getString(key, null)?.let { gson.fromJson(it, type) }

    companion object {
        /**
         * The same file name RemoteDataSource opens to read base_url.
         */
        private const val PREFERENCES = "CMS_SHARED_PREFERENCES"
        /**
         * Each constant below is a key in that file; renaming one leaves values stored under the
         * old key unread, so getters return null or empty values.
         */
        private const val DEFAULT_DATA = "default_data"
        private const val SETTINGS_DATA = "settings_data"
        private const val CHECKOUT_FIELDS = "checkout_fields"
        private const val USER_PROFILE_DATA = "user_profile_data"
        private const val LOGIN_DATA = "login_data"
        private const val SELECTED_PRODUCT = "selected_product"
        private const val SELECTED_PRODUCT_CATEGORY = "selected_product_category"
        private const val ALL_COUNTRIES = "all_countries"
        private const val ALL_BILLING_COUNTRIES = "all_billing_countries"
        private const val BILLING_DATA = "billing_data"
        private const val BOOKMARK_DATA = "bookmark_data"
        private const val WISH_LIST_DATA = "wish_list_data"
        private const val DASHBOARD_DATA = "dashboard_data"
        private const val RECENTLY_VIEWED_PRODUCTS = "recently_viewed_products"
        private const val CART_PRODUCTS = "cart_products"
        private const val SHIPPING_DATA = "shipping_data"

        /** The single store; Java reaches it as `ApiData.getInstance()`. */
        @JvmStatic
        val instance: ApiData = ApiData()
    }
}
