/*
 * Handles the billing client's connection events and also acts as a factory for an EventScheduler,
 * reading its five untyped slots in different ways for each role. As a BillingClientStateListener
 * it casts the slots to an Activity, a BillingClient, a String, a SelectionCallback and a
 * CallbackHandler, and it posts work to the main looper. As a Factory it casts the same slots to
 * providers and builds a new EventScheduler from what they supply. A slot holding the wrong type
 * fails with ClassCastException only when the role that reads it is used.
 */
package app.premium

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.database.CallbackHandler
import app.database.RetryTask
import app.injection.InstanceProvider
import app.scheduling.EventScheduler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor
import javax.inject.Provider

class BillingSetupListener : BillingClientStateListener, Factory<Any> {
    /**
     * The five slots are typed Any? because their contents depend on which role the instance
     * plays; each method casts them at the point of use.
     */
    val executorProvider: Any?
    val registryProvider: Any?
    val schedulerProvider: Any?
    val storeProvider: Any?
    val guardProvider: Any?

    constructor(
        executorProvider: Any?,
        registryProvider: Any?,
        schedulerProvider: Any?,
        storeProvider: Any?,
        guardProvider: Any?
    ) {
        this.executorProvider = executorProvider
        this.registryProvider = registryProvider
        this.schedulerProvider = schedulerProvider
        this.storeProvider = storeProvider
        this.guardProvider = guardProvider
    }

    /**
     * The setup result is posted to the main looper, so the purchase launch or the error callback
     * runs on the UI thread no matter which thread the billing library calls back on.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Handler(Looper.getMainLooper()).post(
            BillingSetupRunnable(
                billingResult,
                executorProvider as Activity,
                registryProvider as BillingClient,
                schedulerProvider as String,
                storeProvider as SelectionCallback,
                guardProvider as CallbackHandler
            )
        )
    }

    /**
     * Only the guard slot is read here, as the CallbackHandler that is wrapped in a RetryTask with
     * 3.
     */
    override fun onBillingServiceDisconnected() {
        Handler(Looper.getMainLooper()).post(
            RetryTask((guardProvider as CallbackHandler), 3)
        )
    }

    /**
     * Each call draws fresh values from all five providers and builds a new EventScheduler. The
     * third slot must be an InstanceProvider, not a javax Provider.
     */
    override fun get(): Any {
        val executor = (executorProvider as Provider<*>).get() as Executor
        val registry = (registryProvider as Provider<*>).get() as BackendRegistry
        val scheduler = (schedulerProvider as InstanceProvider<*>).get() as WorkScheduler
        val store = (storeProvider as Provider<*>).get() as EventStore
        val guard = (guardProvider as Provider<*>).get() as SynchronizationGuard
        return EventScheduler(executor, registry, scheduler, store, guard)
    }

}
