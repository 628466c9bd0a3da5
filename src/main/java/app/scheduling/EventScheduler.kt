/*
 * Holds the five collaborators that event scheduling uses as public constructor properties:
 * executor, backend registry, work scheduler, event store and synchronization guard. The class
 * defines no scheduling methods.
 */
package app.scheduling

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor
import java.util.logging.Logger

/** Event scheduler of the transport runtime (copy of its `DefaultScheduler`). */
class EventScheduler(
    val executor: Executor,
    val backendRegistry: BackendRegistry,
    val workScheduler: WorkScheduler,
    val eventStore: EventStore,
    val guard: SynchronizationGuard,
) {
    /**
     * One logger, named after this class, shared by every instance.
     */
    companion object {
        /**
         * Exposes the logger to Java as a plain static field, with no getter.
         */
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
