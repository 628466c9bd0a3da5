/*
 * Serves as two unrelated callbacks that share six untyped fields. A product-details response is
 * moved onto the main looper as a BillingResultPost. A completed task is passed straight on to
 * AMSMergeComposeView.onCameraTaskComplete. The fields hold different types depending on which
 * callback the instance is registered for, so whoever creates it must fill them to match that
 * callback's casts.
 */
package app.premium

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.database.CallbackHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.maps.android.compose.CameraPositionState
import java.io.Serializable

/**
 * Posts product details results to the main thread, [kind] selecting the posted
 * variant, or forwards a completed task to [AMSMergeComposeView].
 */
class BillingResultPoster(
    val productId: Serializable,
    val activity: Any?,
    val billingClient: Any?,
    val callback: Any?,
    val state: Any?,
    val kind: Int,
) : ProductDetailsResponseListener,
    OnCompleteListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>,
    ) {
        // kind 0 posts variant 0 and every other value posts variant 1; the branches differ only
        // in that last argument.
        when (kind) {
            // The casts run here before posting, so a field of the wrong type throws on the
            // billing callback's thread.
            0 -> android.os.Handler(
                android.os.Looper.getMainLooper(),
            ).post(
                BillingResultPost(
                    billingResult,
                    productDetailsList,
                    productId as String,
                    activity as Activity,
                    billingClient as BillingClient,
                    callback as SelectionCallback,
                    state as CallbackHandler,
                    0,
                ),
            )
            else -> android.os.Handler(
                android.os.Looper.getMainLooper(),
            ).post(
                BillingResultPost(
                    billingResult,
                    productDetailsList,
                    productId as String,
                    activity as Activity,
                    billingClient as BillingClient,
                    callback as SelectionCallback,
                    state as CallbackHandler,
                    1,
                ),
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        // There is no main-thread hop here; the fields are cast to a camera state and three text
        // states, so this path needs an instance filled for it.
        AMSMergeComposeView.onCameraTaskComplete(
            productId as kotlin.jvm.internal.Ref.ObjectRef<Any?>,
            activity as CameraPositionState,
            billingClient as MutableState<String>,
            callback as MutableState<String>,
            state as MutableState<String>,
            task,
        )
    }
}
