/*
 * Runs one of four unrelated deferred jobs, chosen by kind, and reuses four untyped slots whose
 * meaning changes with the kind. Kind 0 finishes a successful purchase: it clears the loading
 * state, releases the billing flow handle and runs the navigation callback if the fragment is
 * still attached. Kind 1 shows the language overlay on MainActivity. Kind 2 hands a transport
 * event to a registered backend and reports the result through a schedule callback. Kind 3
 * forwards an error to a connection listener. Instances are posted to a Handler or view, so run
 * executes later on that thread.
 */
package app.premium

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.database.RetryTask
import app.handlers.LanguageOverlayCallback
import app.handlers.LanguageSelectionCallback
import app.scheduling.EventScheduler
import app.ui.callbacks.BillingFlowHandle
import app.ui.callbacks.LanguageFragment
import com.obvomex.baselibrary.utils.CommonUtils
import com.diystoreiq.app.ui.activities.MainActivity
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.pusher.client.connection.ConnectionEventListener
import kotlin.jvm.internal.Ref

/** Runnable whose [kind] selects which deferred task [run] performs. */
class DispatchTask : Runnable {
    /** Kinds 0 to 3 each have their own branch in run; any other value does nothing. */
    val kind: Int
    /**
     * Slot meanings by kind: for 0, holder is the flow-handle ref, target the fragment, host the
     * FragmentActivity and payload the navigation lambda; for 2, holder is the EventScheduler,
     * target the TransportContext, host the schedule callback and payload the event.
     */
    val target: Any?
    val holder: Any?
    val host: Any?
    val payload: Any?

    constructor(
        fragment: LanguageFragment,
        languageRef: Ref.ObjectRef<*>,
        stateRef: Ref.BooleanRef,
        callback: LanguageSelectionCallback
    ) {
        kind = 1
        target = fragment
        holder = languageRef
        host = stateRef
        payload = callback
    }

    /**
     * Parameter order is holder, target, host, payload, kind, which differs from the order the
     * fields are declared in. For example, PurchaseResultHandler passes (flowHandleRef, fragment,
     * activity, onPurchased, 0).
     */
    constructor(holder: Any?, target: Any?, host: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.target = target
        this.host = host
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Loading is cleared before the fragment check, so the button state resets even
                // when navigation is skipped.
                PremiumAccessHelper.clearPurchaseLoading()
                @Suppress("UNCHECKED_CAST")
                val handle = holder as Ref.ObjectRef<Any?>
                val flowHandle = handle.element as BillingFlowHandle?
                flowHandle?.release()
                // Nulling the ref after release leaves no released handle for others to reach
                // through it.
                handle.element = null
                val fragment = target as Fragment
                // Navigation only goes ahead while the fragment is attached; otherwise it is
                // logged and dropped.
                if (fragment.isAdded && !fragment.isDetached) {
                    val window = (host as FragmentActivity).window
                    @Suppress("UNCHECKED_CAST")
                    val onRun = payload as () -> Unit
                    val decorView = window?.decorView
                    if (decorView != null) {
                        // Posting to the decor view defers the callback, wrapped in a RetryTask
                        // with 2, to a later message on that view's thread. When there is no decor
                        // view, the callback runs at once.
                        decorView.post(RetryTask(onRun, 2))
                    } else {
                        onRun()
                    }
                } else {
                    Log.d("PremiumAccessHelper",
                        "Fragment no longer active, skipping navigation. " +
                            "Fragment: ${fragment.javaClass.simpleName}, isAdded: ${fragment.isAdded}, isDetached: ${fragment.isDetached}")
                    CommonUtils.showLogs("[IAP Feature] Purchase successful but fragment is no longer active - navigation skipped")
                }
            }
            1 -> {
                val fragment = target as LanguageFragment
                // isAdded is checked first, and && short-circuits, so requireActivity is only
                // called on an attached fragment, where it does not throw.
                if (fragment.isAdded && fragment.requireActivity() is MainActivity) {
                    val activity = fragment.requireActivity() as MainActivity
                    // The ref's element must be a non-null String at run time, or the cast fails.
                    val languageCode = (holder as Ref.ObjectRef<*>).element as String
                    val onComplete = LanguageOverlayCallback(host as Ref.BooleanRef, payload as LanguageSelectionCallback, fragment)
                    activity.showFullScreenOverlay(languageCode, onComplete)
                }
            }
            2 -> {
                val transportContext = target as TransportContext
                val backendName = transportContext.backendName
                val transportScheduleCallback = host as TransportScheduleCallback
                val event = payload as EventInternal?
                val scheduler = holder as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // An unregistered backend name is not thrown. It is reported to the callback
                    // as an IllegalArgumentException.
                    val transportBackend = scheduler.backendRegistry.get(backendName)
                    if (transportBackend == null) {
                        val error = "Transport backend '$backendName' is not registered"
                        logger.warning(error)
                        transportScheduleCallback.onSchedule(IllegalArgumentException(error))
                    } else {
                        val decorated = transportBackend.decorate(event)
                        // The decorated event is stored inside the guard's critical section,
                        // through BillingCallback with 6. Success is signalled with
                        // onSchedule(null) only after that section returns.
                        scheduler.guard.runCriticalSection(BillingCallback(scheduler, transportContext, 6, decorated))
                        transportScheduleCallback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event ${e.message}")
                    transportScheduleCallback.onSchedule(e)
                }
            }
            // Kind 3 only unpacks the slots and forwards them; the argument order differs from
            // slot order, so constructor calls must match the kind.
            3 -> {
                // The listener slot must be non-null; the !! below throws NullPointerException
                // otherwise.
                val pusherListener = holder as ConnectionEventListener?
                val firstText      = target as String?
                val secondText     = host as String?
                val error          = payload as Exception?
                pusherListener!!.onError(firstText, secondText, error)
            }
        }
    }

}
