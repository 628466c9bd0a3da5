package com.diystoreiq.app.network

import com.diystoreiq.app.network.models.ApiErrorModel

/** The result of an API call. */
abstract class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    /**
     * A failed call: [isNetworkError] when no response arrived, otherwise the HTTP [errorCode]
     * and the parsed [errorBody].
     */
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ApiErrorModel?,
    ) : Resource<Nothing>()

    class Loading<out T> : Resource<T>()
}
