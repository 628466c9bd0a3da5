package app.ui.callbacks

import androidx.fragment.app.Fragment

/**
 * The premium purchase screen. Arguments: "feature_id", "is_premium_purchase" and
 * "exit_app_on_cancel".
 */
open class BillingFlowHandle : Fragment() {
    /** Starts the purchase. */
    lateinit var callback: () -> Unit

    /** Runs when the screen is dismissed. */
    var onDismissAction2: (() -> Unit)? = null

    /** Lets go of the screen once the purchase has gone through. */
    fun release() {
        TODO("area: premium")
    }
}
