package app.premium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.savedstate.SavedStateRegistry
import com.diystoreiq.app.BaseApplication

/**
 * mode picks the type of target: 0 BaseApplication, 1 NavController, 2 DialogFragmentNavigator,
 * otherwise SavedStateRegistry.
 */
class LifecycleObserverAdapter(val target: Any?, val mode: Int) : LifecycleEventObserver {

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

            // Modes 1 to 3 forward the owner and event unchanged to the target's own handler.
            1 -> NavController.a(target as NavController, owner, event)

            2 -> DialogFragmentNavigator.a(target as DialogFragmentNavigator, owner, event)

            else -> SavedStateRegistry.a(target as SavedStateRegistry, owner, event)
        }
    }
}
