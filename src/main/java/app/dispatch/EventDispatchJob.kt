package app.dispatch

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * Stores a decorated event for its transport context and has the scheduler's work scheduler
 * upload it (first attempt).
 */
class EventDispatchJob(
    private val scheduler: DefaultScheduler,
    private val context: TransportContext,
    private val event: EventInternal,
) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        scheduler.eventStore.persist(context, event)
        scheduler.workScheduler.schedule(context, 1)
        return null
    }
}
