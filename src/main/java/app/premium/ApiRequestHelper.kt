package app.premium

import android.util.Log
import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.iap.IAPTransactionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Gate for feature requests (wishlist, chat, cart, pages) and reporting of purchases. */
object ApiRequestHelper {
    /** Drops the feature request waiting for a purchase. */
    fun reset() {
        PremiumAccessHelper.isCheckInProgress = false
    }

    /** Reports [purchase] to the backend as a transaction of the signed-in user, then refreshes the local orders. */
    fun recordPurchase(app: BaseApplication, purchase: Purchase) {
        val login = ApiData.instance.getLoginData(app)
        if (login?.access_token == null) {
            Log.w("PremiumAccessHelper", "Purchase not reported: nobody is signed in")
            return
        }
        val transaction = IAPTransactionModel(purchase.products.first(), purchase.purchaseToken, purchase.purchaseTime)
        CoroutineScope(Dispatchers.IO).launch {
            sendTransaction(purchase.orderId.orEmpty(), transaction, "${login.token_type} ${login.access_token}")
            refreshLocalOrders(app, app)
        }
    }

    /** Whether the purchases still have to be synchronised with the backend: true once the shop sells premium modules. */
    fun needsSync(defaultData: DefaultData?): Boolean = !defaultData?.iap_product_ids.isNullOrEmpty()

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
        PremiumAccessHelper.checkAccess(fragment, feature, defaultData, params, isLaunchFlow, onDismiss) { onAllowed() }
    }
}
