package com.diystoreiq.app.utils

import android.content.Context
import com.diystoreiq.app.network.Resource

object Utility {
    /** Tells the user why a request failed. */
    @JvmStatic
    fun parseNetworkFailureError(context: Context, failure: Resource.Failure) {
        TODO("area: start-up")
    }
}
