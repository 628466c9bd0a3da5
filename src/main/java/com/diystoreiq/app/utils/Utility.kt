package com.diystoreiq.app.utils

import android.content.Context
import android.widget.Toast
import com.diystoreiq.app.R
import com.diystoreiq.app.network.Resource

object Utility {
    /** Tells the user why a request failed: the backend's message, else a general one. */
    @JvmStatic
    fun parseNetworkFailureError(context: Context, failure: Resource.Failure) {
        val message = failure.errorBody?.message
        Toast.makeText(
            context,
            if (message.isNullOrEmpty()) context.getString(R.string.something_went_wrong) else message,
            Toast.LENGTH_SHORT,
        ).show()
    }
}
