/*
 * Acts as a one-argument function that receives an AccessResult and defers its handling to the
 * main thread as an AccessResultHandler. It passes along the eleven values captured at
 * construction, in declaration order.
 */
package app.premium

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.diystoreiq.app.network.models.defaultData.DefaultData

/**
 * Posts the access result to the main thread together with the captured values.
 */
class ResultHandlerFunction(
    val fallback: () -> Unit,
    val productId: String,
    val defaultData: DefaultData,
    val payload: Any?,
    val enabled: Boolean,
    val refHandled: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val action: () -> Unit,
    val fragment: Fragment,
    val helper: ErrorDialogCallback,
    val refFinished: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val activity: FragmentActivity,
) :
    Function1<AccessResult, Unit> {
    override fun invoke(result: AccessResult) {
        // Each call creates a new main-looper Handler, and invoke returns before the handler runs,
        // so callers must not expect its effects on return.
        android.os.Handler(
            android.os.Looper.getMainLooper(),
        ).post(
            AccessResultHandler(
                result,
                fallback,
                productId,
                defaultData,
                payload,
                enabled,
                refHandled,
                action,
                fragment,
                helper,
                refFinished,
                activity,
            ),
        )
    }
}
