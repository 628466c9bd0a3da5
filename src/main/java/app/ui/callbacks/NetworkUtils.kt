/*
 * Reports whether the device is connected, by delegating to NetworkConnectivityUtils.
 */
package app.ui.callbacks

import android.content.Context
import app.util.NetworkConnectivityUtils

object NetworkUtils {
    fun isNetworkAvailable(context: Context): Boolean = NetworkConnectivityUtils.isConnected(context)
}
