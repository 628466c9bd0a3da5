package com.diystoreiq.app.network

import android.content.Context
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.R
import com.diystoreiq.app.di.AppModules
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the Retrofit services of the backend. */
class RemoteDataSource {

    /**
     * The base URL is the "base_url" kept in the shared preferences, or the `base_url` string
     * resource when none is kept.
     */
    fun <T> buildApi(api: Class<T>): T {
        val context = BaseApplication.instance
        val baseUrl = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("base_url", null) ?: context.getString(R.string.base_url)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(AppModules().provideGson()))
            .build()
            .create(api)
    }
}
