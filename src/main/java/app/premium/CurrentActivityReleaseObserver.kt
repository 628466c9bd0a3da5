package app.premium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.diystoreiq.app.BaseApplication

/**
 * mode picks the type of target: 0 BaseApplication; other modes do nothing.
 */
class CurrentActivityReleaseObserver(val target: Any?, val mode: Int) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                // Clear the application's reference once the owner is destroyed
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Only ON_DESTROY clears the reference. A null target leaves nothing to clear.
                    val application = target as BaseApplication?
                    if (application != null) {
                        application.currentActivity = null
                    }
                }
            }
        }
    }
}
