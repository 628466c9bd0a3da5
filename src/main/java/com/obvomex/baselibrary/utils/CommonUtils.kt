/*
 * Sends debug and error messages to Logcat under one tag, "AMS".
 */
package com.obvomex.baselibrary.utils

import android.util.Log

/** Logging helpers. */
object CommonUtils {
    private const val TAG = "AMS"

    fun showLogs(message: String) {
        Log.d(TAG, message)
    }

    fun showLogsError(message: String) {
        Log.e(TAG, message)
    }
}
