package app.repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.iap.IAPCheckProductPurchaseResponse
import com.diystoreiq.app.network.models.iap.IAPTransactionModel

/** Backend calls of the in-app purchases. Every caller passes null for [second] and [third]. */
class EntitlementRepository(
    private val api: ApiInterface,
    private val second: Any?,
    private val third: Any?,
) : AppRepository() {
    /** Asks the backend whether [productId] was bought with [purchaseToken]. */
    suspend fun checkPurchase(
        purchaseToken: String,
        productId: String,
    ): IAPCheckProductPurchaseResponse =
        api.checkProductPurchase(mapOf("purchase_token" to purchaseToken, "product_id" to productId))

    /** Reports the purchase [transaction] of order [orderId] to the backend. */
    suspend fun sendIapTransaction(
        orderId: String,
        transaction: IAPTransactionModel,
        accessToken: String,
    ): Resource<Any?> = AppRepository.execute { api.sendIapTransaction(orderId, transaction, accessToken) }
}
