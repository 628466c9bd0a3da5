package app.premium

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.network.models.defaultData.DefaultData

/** Gate for feature requests (wishlist, chat, cart, pages) and reporting of purchases. */
object ApiRequestHelper {
    /** Drops the feature request waiting for a purchase. */
    fun reset() {
        TODO("area: premium")
    }

    /** Reports [purchase] to the backend. */
    fun recordPurchase(app: BaseApplication, purchase: Purchase) {
        TODO("area: premium")
    }

    /** Whether the purchases still have to be synchronised with the backend. */
    fun needsSync(defaultData: DefaultData?): Boolean {
        TODO("area: premium")
    }

    /**
     * Runs [onAllowed] once [feature] may be used from [fragment], or starts the purchase or login
     * the feature needs first.
     */
    fun sendRequest(
        fragment: Fragment,
        feature: String,
        defaultData: DefaultData,
        params: Map<String, Any?>?,
        isLaunchFlow: Boolean,
        onDismiss: (() -> Unit)?,
        onAllowed: () -> Any?,
    ) {
        TODO("area: premium")
    }
}
