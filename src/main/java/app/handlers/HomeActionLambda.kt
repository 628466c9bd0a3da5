/*
 * Holds one home-screen action as a function object: kind 0 opens the chat screen, kind 1 opens
 * all apps with a haptic pulse, and other kinds go through openFeature.
 */
package app.handlers

import android.view.HapticFeedbackConstants
import com.diystoreiq.app.ui.activities.HomeActivity
import fragments.ChatFragment

/** Click actions of the home screen, selected by [kind]. */
class HomeActionLambda(
    private val activity: HomeActivity,
    private val kind: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.replaceFragment(ChatFragment(), true)
            }
            1 -> {
                activity.mBinding.imgAllApps.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                activity.openAllApps()
            }
            else -> {
                // Passes a kind-0 instance as the action, so whatever runs it opens the chat
                // screen.
                HomeActivity.openFeature(activity, "chat", HomeActionLambda(activity, 0))
            }
        }
    }
}
