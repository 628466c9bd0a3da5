package com.diystoreiq.app.network

/** The backend's endpoints, as a Retrofit service built by [RemoteDataSource.buildApi]. */
interface ApiInterface
