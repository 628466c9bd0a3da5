/*
 * Reacts on the UI queue to connectivity changes, using the activity's shared networkListener
 * fragment. On loss it shows that fragment unless API.APPETIZE_BUILD is set, then marks the state
 * offline. On restore it removes the fragment and rebuilds the home content.
 */
package app.handlers

import com.diystoreiq.app.network.API
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.app.ui.activities.MainActivity

/** Kind 0 handles a restored connection, any other kind a lost one. */
class NetworkChangeRunnable(
    private val activity: HomeActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val defaultError = activity.networkListener
                // When the fragment is not attached, a restore does nothing, not even marking the
                // state online.
                if (defaultError.isAdded) {
                    if (defaultError.requireActivity() is MainActivity) {
                        defaultError.onConnectionRestored()
                    } else {
                        if (defaultError.isAdded && (defaultError.requireActivity() is HomeActivity)) {
                                (defaultError.requireActivity() as HomeActivity).removeFragment(defaultError)
                        }
                        activity.selectBottomTab(0)
                        activity.restoreContent()
                        activity.updateNetworkState(true)
                    }
                }
            }
            else -> {
                if (!API.APPETIZE_BUILD) {
                    activity.replaceFragment(activity.networkListener, true)
                    activity.onNetworkLost()
                }
                activity.updateNetworkState(false)
            }
        }
    }
}
