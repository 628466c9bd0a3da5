package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * The connection state while observed: true when the system's default network becomes available,
 * false when it is lost.
 */
class NetworkMonitor(context: Context) : LiveData<Boolean>() {

    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)

        override fun onLost(network: Network) = postValue(false)
    }

    override fun onActive() = manager.registerDefaultNetworkCallback(callback)

    override fun onInactive() = manager.unregisterNetworkCallback(callback)
}
