package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.customApi.pages.CustomPageList
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.pagesData.PagesData
import com.diystoreiq.app.network.models.settings.SettingsData
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The backend's endpoints, as a Retrofit service built by [RemoteDataSource.buildApi]. */
interface ApiInterface {
    @GET("default-data")
    suspend fun getDefaultData(): DefaultData

    @GET("settings")
    suspend fun getSettings(): SettingsData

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
}
