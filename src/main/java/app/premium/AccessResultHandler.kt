/*
 * Turns one AccessResult into the matching UI reaction when run as a Runnable. A granted result
 * calls onSuccess. A required purchase opens a BillingFlowHandle wired to a mode-0
 * PurchaseFlowAction. A needed login prepares the activity-scoped LoginViewModel and then opens a
 * LoginDialogFragment. A mismatched or pending purchase reports a title and message through
 * onError. Both screens are shown through the host's openFragment, else HomeActivity.addFragment,
 * else a back-stacked add transaction, and the two Ref.ObjectRef holders let the caller see the
 * billing screen and the product the purchase action records.
 */
package app.premium

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.database.BaseBindingFragment
import app.ui.callbacks.BillingFlowHandle
import app.ui.callbacks.LoginDialogFragment
import billing.ProductIdResolver
import com.obvomex.baselibrary.utils.CommonUtils
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.ui.activities.HomeActivity
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref
import viewmodel.LoginViewModel

private const val TAG = "PremiumAccessHelper"

/**
 * isLaunchFlow is passed to both screens as an exit flag, and it also decides whether login gets
 * onDismissAction; the billing screen wraps onDismissAction whenever it is non-null.
 */
class AccessResultHandler(
    val result: AccessResult,
    val onSuccess: () -> Unit,
    val moduleType: String,
    val defaultData: DefaultData?,
    val productSource: Any?,
    val isLaunchFlow: Boolean,
    val dialogHolder: Ref.ObjectRef<Any?>,
    val onDismissAction: (() -> Unit)?,
    val fragment: Fragment,
    val onError: ErrorDialogCallback,
    val pendingProductHolder: Ref.ObjectRef<Any?>,
    val activity: FragmentActivity
) : Runnable {

    override fun run() {
        when (result) {
            is AccessGranted -> {
                Log.d(TAG, "Access allowed: ${result.reason}")
                onSuccess()
            }

            is PurchaseRequired -> {
                // The in-progress flag is cleared first, so it is reset even when no product
                // resolves and this branch ends with only a log.
                PremiumAccessHelper.isCheckInProgress = false
                val product = ProductIdResolver.resolveProductId(moduleType, defaultData, productSource)
                // With no product, only an error is logged: no screen opens and neither onSuccess
                // nor onError runs.
                if (product == null) {
                    SentryLogcatAdapter.e(TAG, "Product not found for module type: $moduleType")
                } else {
                    val billingFragment = BillingFlowHandle()
                    // feature_id carries moduleType, while the purchase action below gets the
                    // resolved product ID; exit_app_on_cancel simply mirrors isLaunchFlow.
                    billingFragment.arguments = Bundle().apply {
                        putString("feature_id", moduleType)
                        putBoolean("is_premium_purchase", true)
                        putBoolean("exit_app_on_cancel", isLaunchFlow)
                    }
                    // Stored before the screen is shown, so whoever holds dialogHolder can reach
                    // this billing screen.
                    dialogHolder.element = billingFragment
                    // Mode 0 selects the purchase-flow branch of PurchaseFlowAction, which
                    // receives the resolved product, the shared pending-product holder, the
                    // activity and onError.
                    billingFragment.callback =
                        PurchaseFlowAction(product, pendingProductHolder, activity, onError, 0)
                    if (onDismissAction != null) {
                        billingFragment.onDismissAction2 = DismissCallback(onDismissAction, 0)
                    }

                    // A BaseBindingFragment host opens the screen itself; only otherwise is
                    // HomeActivity tried, and only then a raw transaction.
                    if (fragment is BaseBindingFragment<*, *, *>) {
                        fragment.openFragment(billingFragment)
                    } else {
                        val homeActivity = fragment.activity as? HomeActivity
                        if (homeActivity != null) {
                            homeActivity.addFragment(billingFragment, true)
                        } else {
                            // Fragment.id is the layout id or the container the host was added to,
                            // so the screen goes into that same container; a host with no id falls
                            // back to the activity's root content view.
                            val containerId =
                                if (fragment.id != View.NO_ID) fragment.id else android.R.id.content
                            // Added to the back stack so Back removes the billing screen and
                            // returns to the host.
                            fragment.parentFragmentManager.beginTransaction()
                                .add(containerId, billingFragment).addToBackStack(null).commit()
                        }
                    }
                }
            }

            is LoginNeeded -> {
                Log.d(TAG, "Login needed: Login required")
                CommonUtils.showLogs("[IAP Feature] Login needed before purchasing")

                // Only mark as "non-launch flow" if it's NOT an app launch scenario
                if (!isLaunchFlow) {
                    // The ViewModel is scoped to the activity, so the mark is seen by the login
                    // screen opened below; requireActivity throws when the host is detached, and
                    // that failure is only logged, so the dialog is still opened.
                    try {
                        val loginVM = ViewModelProvider(fragment.requireActivity())
                            .get(LoginViewModel::class.java)
                        loginVM.markNonLaunchFlow()
                    } catch (e: Exception) {
                        SentryLogcatAdapter.e(TAG, "Unable to mark login as non-launch flow", e)
                    }
                }

                // In the launch flow the dialog gets iap_app_launch_exit_on_dismiss set to true;
                // otherwise it is created with no arguments.
                val dialog: Fragment = if (isLaunchFlow) {
                    LoginDialogFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("iap_app_launch_exit_on_dismiss", true)
                        }
                    }
                } else {
                    LoginDialogFragment()
                }

                // Set dismiss listener before showing dialog
                try {
                    // Done before the dialog is added so the action is already in place when the
                    // dialog can be dismissed.
                    val loginVM = ViewModelProvider(fragment.requireActivity())
                        .get(LoginViewModel::class.java)
                    // Only set callback for non-launch flows
                    if (!isLaunchFlow && onDismissAction != null) {
                        loginVM.dismissAction = onDismissAction
                    } else {
                        // Clearing matters because the activity-scoped ViewModel outlives this
                        // call, and an action left by an earlier non-launch check would otherwise
                        // still be attached.
                        loginVM.dismissAction = null
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.e(TAG, "Unable to set premium login dismiss action", e)
                }

                // Same three-step display fallback as the billing screen above.
                if (fragment is BaseBindingFragment<*, *, *>) {
                    fragment.openFragment(dialog)
                } else {
                    val homeActivity = fragment.activity as? HomeActivity
                    if (homeActivity != null) {
                        homeActivity.addFragment(dialog, true)
                    } else {
                        val containerId =
                            if (fragment.id != View.NO_ID) fragment.id else android.R.id.content
                        fragment.parentFragmentManager.beginTransaction()
                            .add(containerId, dialog).addToBackStack(null).commit()
                    }
                }
            }

            is PurchaseMismatch -> {
                Log.d(TAG, "Purchase not allowed: Google Play found but not in backend")
                CommonUtils.showLogs("[IAP Feature] Purchase not allowed - different account")
                // onError takes a title and then a message; nothing opens and onSuccess does not
                // run.
                onError.invoke(
                    "Purchase cannot be completed",
                    "This purchase is linked to another account. Please sign in with the correct account."
                )
            }

            is PurchasePending -> {
                Log.d(TAG, "Purchase pending: Pending Verification")
                CommonUtils.showLogs("[IAP Feature] Purchase verification pending")
                // Reported the same way as a mismatch, leaving the caller to show the dialog.
                onError.invoke(
                    "Purchase pending verification",
                    "Your purchase is in pending verification. Please try again in some time."
                )
            }
        }
    }
}
