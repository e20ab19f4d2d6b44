package app.dispatch

import androidx.room.privateField
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

// Private members of WorkManager's Processor and the transport runtime's DefaultScheduler that
// DispatchTask uses, reached by reflection.

/** The lock that guards the processor's workers and listeners. */
val Processor.lock: Any
    get() = privateField("mLock")

/** The listeners told when a worker has finished. */
val Processor.executionListeners: List<ExecutionListener>
    get() = privateField("mOuterListeners")

/** The worker now running or enqueued for the work spec id; call it holding lock. */
fun Processor.getWorker(id: String): WorkerWrapper? = privateMethod("getWorkerWrapperUnsafe", id)

/** Forgets the worker of the work spec id; call it holding lock. */
fun Processor.cleanUpWorker(id: String) {
    privateMethod<WorkerWrapper?>("cleanUpWorkerUnsafe", id)
}

val DefaultScheduler.backendRegistry: BackendRegistry
    get() = privateField("backendRegistry")
val DefaultScheduler.guard: SynchronizationGuard
    get() = privateField("guard")
val DefaultScheduler.eventStore: EventStore
    get() = privateField("eventStore")
val DefaultScheduler.workScheduler: WorkScheduler
    get() = privateField("workScheduler")

@Suppress("UNCHECKED_CAST")
private fun <T> Any.privateMethod(name: String, id: String): T =
    javaClass.getDeclaredMethod(name, String::class.java).apply { isAccessible = true }.invoke(this, id) as T
