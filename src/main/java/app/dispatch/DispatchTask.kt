/*
 * Runs one of many unrelated jobs as a Runnable. run switches on kind, casts owner, payload and
 * extra to the types that branch expects, and performs a single step: scheduling a transport
 * event, ending a fragment view transition, loading emoji metadata, forwarding offline map
 * results, completing a future, or finishing or starting a work item. All arguments are fixed at
 * construction. callback is set only by the kind 0 secondary constructor, so a kind 0 task built
 * through the primary constructor reports nothing. If kind and argument types disagree, run throws
 * ClassCastException.
 */
package app.dispatch

import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import androidx.emoji2.text.metadataLoader
import androidx.fragment.app.SpecialEffectsContainer
import androidx.fragment.app.SpecialEffectsInfo
import androidx.work.Logger
import androidx.work.WorkerParameters.RuntimeExtras
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.generationalId
import app.emoji.DefaultFontLoader
import app.emoji.ExecutorLoaderCallback
import com.example.eltaxi.Entezar
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.common.util.concurrent.ListenableFuture
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

// Runnable whose work is chosen by kind; owner, payload and extra hold that work's arguments.
class DispatchTask(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    // Told how kind 0's scheduling ended: null on success, else the failure.
    private var callback: TransportScheduleCallback? = null

    /**
     * Builds kind 0, which schedules the event and tells callback how that ended.
     */
    constructor(scheduler: DefaultScheduler, context: TransportContext, callback: TransportScheduleCallback, event: EventInternal) :
        this(scheduler, context, event, 0) {
        // The event goes to extra and the callback is stored here, since the primary constructor
        // has only three argument slots.
        this.callback = callback
    }

    /**
     * Builds kind 16: unless canceller is already true, run invokes function and completes
     * completer with its result or exception.
     */
    constructor(canceller: AtomicBoolean, completer: Completer<Any?>, function: () -> Any?) :
        this(canceller, completer, function, 16)

    // Drops the finished worker if it is still the current one and notifies all execution listeners.
    private fun finishExecution() {
        val processor = owner as Processor
        val future = payload as ListenableFuture<*>
        val worker = extra as WorkerWrapper
        // Starts true, so an interrupted wait or a failed future is still reported to every
        // listener as needing reschedule.
        var needsReschedule = true
        try {
            // Blocks this thread until the worker's future finishes; a normal result supplies the
            // reschedule flag directly.
            needsReschedule = future.get() as Boolean
        } catch (ignored: InterruptedException) {
        } catch (ignored: ExecutionException) {
        }
        synchronized(processor.lock) {
            val generationalId = worker.workSpec.generationalId()
            val id = generationalId.workSpecId
            // Identity check: if the processor holds a different worker under the same id, that
            // entry is left in place and only the listeners are told.
            if (processor.getWorker(id) === worker) {
                processor.cleanUpWorker(id)
            }
            val log = Logger.get()
            log.debug(Logger.tagWithPrefix("Processor"), "${Processor::class.java.simpleName} $id executed; reschedule = $needsReschedule")
            val callbacks = processor.executionListeners
            var i = 0
            val len = callbacks.size
            // Listeners run while the lock is held, so a listener that waits on another thread
            // taking processor.lock can deadlock.
            while (i < len) {
                callbacks[i].onExecuted(generationalId, needsReschedule)
                i++
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val scheduler = owner as DefaultScheduler
                val context = payload as TransportContext
                val backendName = context.backendName
                val event = extra as EventInternal
                val logger = java.util.logging.Logger.getLogger(TransportRuntime::class.java.name)
                try {
                    // A failure in the lookup, the decorate call or the critical section lands in
                    // the catch below, so callback then receives that exception instead of null.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend != null) {
                        val decorated = backend.decorate(event)
                        // The dispatch job runs inside the guard's critical section with the
                        // decorated event; success is reported only after this call returns.
                        scheduler.guard.runCriticalSection(EventDispatchJob(scheduler, context, decorated))
                        callback?.onSchedule(null)
                    } else {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        // A missing backend is logged and handed to the callback, not thrown.
                        callback?.onSchedule(IllegalArgumentException(message))
                    }
                } catch (ex: Exception) {
                    logger.warning("Error scheduling event ${ex.message}")
                    callback?.onSchedule(ex)
                }
            }
            1 -> {
                val controller = owner as SpecialEffectsContainer
                val view = payload as View
                val info = extra as SpecialEffectsInfo
                // The view's transition on the container is ended before the effect is marked
                // complete, so completion follows the view state change.
                controller.container.endViewTransition(view)
                info.completeSpecialEffect()
            }
            2 -> {
                val loader = owner as DefaultFontLoader
                val callback = payload as MetadataRepoLoaderCallback
                val executor = extra as ThreadPoolExecutor
                try {
                    // On a device without the emoji font provider this is null; throwing turns
                    // that case into the same failure path as a load error.
                    val config = DefaultEmojiCompatConfig.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    config.setLoadingExecutor(executor)
                    // The caller's callback is wrapped together with the executor, and the
                    // executor keeps running on this path; it is shut down only when the catch
                    // below runs.
                    config.metadataLoader.load(ExecutorLoaderCallback(callback, executor))
                } catch (t: Throwable) {
                    callback.onFailed(t)
                    // Shut down only after onFailed returns, so the callback learns of the failure
                    // before the executor stops accepting tasks.
                    executor.shutdown()
                }
            }
            3 -> {
                val entezar = owner as Entezar
                val response = payload as String
                // Although lang is unused, this cast still throws if extra is not a String.
                val lang = extra as String
                // The response string is passed through unchanged; the language is not used.
                entezar.handleDriversResponse(response)
            }
            // Kinds 4 to 14 forward an offline map result or error to the matching callback.
            4 -> {
                // The owner cast only checks its type; the manager is never used, and the same
                // holds for the region in kinds 10 to 14.
                val manager = owner as OfflineManager
                val callback = payload as OfflineManager.CreateOfflineRegionCallback
                val region = extra as OfflineRegion
                callback.onCreate(region)
            }
            5 -> {
                val manager = owner as OfflineManager
                val callback = payload as OfflineManager.CreateOfflineRegionCallback
                val error = extra as String
                callback.onError(error)
            }
            6 -> {
                val manager = owner as OfflineManager
                val callback = payload as OfflineManager.ListOfflineRegionsCallback
                val regions = extra as Array<OfflineRegion>
                callback.onList(regions)
            }
            7 -> {
                val manager = owner as OfflineManager
                val callback = payload as OfflineManager.ListOfflineRegionsCallback
                val error = extra as String
                callback.onError(error)
            }
            8 -> {
                val manager = owner as OfflineManager
                val callback = payload as OfflineManager.MergeOfflineRegionsCallback
                val error = extra as String
                callback.onError(error)
            }
            9 -> {
                val manager = owner as OfflineManager
                val callback = payload as OfflineManager.MergeOfflineRegionsCallback
                val regions = extra as Array<OfflineRegion>
                callback.onMerge(regions)
            }
            10 -> {
                val region = owner as OfflineRegion
                val callback = payload as OfflineRegion.OfflineRegionDeleteCallback
                val error = extra as String
                callback.onError(error)
            }
            11 -> {
                val region = owner as OfflineRegion
                val callback = payload as OfflineRegion.OfflineRegionStatusCallback
                val status = extra as OfflineRegionStatus
                callback.onStatus(status)
            }
            12 -> {
                val region = owner as OfflineRegion
                val callback = payload as OfflineRegion.OfflineRegionStatusCallback
                val error = extra as String
                callback.onError(error)
            }
            13 -> {
                val region = owner as OfflineRegion
                val callback = payload as OfflineRegion.OfflineRegionInvalidateCallback
                val error = extra as String
                callback.onError(error)
            }
            14 -> {
                val region = owner as OfflineRegion
                // Unlike the other offline kinds, this one carries the metadata in payload and the
                // callback in extra, so callers must pass them in that order.
                val metadata = payload as ByteArray
                val callback = extra as OfflineRegion.OfflineRegionUpdateMetadataCallback
                callback.onUpdate(metadata)
            }
            15 -> {
                val canceller = owner as AtomicBoolean
                val completer = payload as Completer<Any?>
                val function = extra as () -> Any?
                if (!canceller.get()) {
                    try {
                        // Whatever function returns, including null, becomes the future's value;
                        // any Throwable it raises completes the future exceptionally instead.
                        completer.set(function.invoke())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            16 -> {
                val canceller = owner as AtomicBoolean
                val completer = payload as Completer<Any?>
                if (!canceller.get()) {
                    try {
                        // Same steps as kind 15, except that extra is cast at the moment of the
                        // call.
                        completer.set((extra as () -> Any?).invoke())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            // Blocks the running thread until the worker's future completes.
            17 -> finishExecution()
            else -> {
                val launcher = owner as WorkLauncherImpl
                val token = payload as StartStopToken
                val runtimeExtras = extra as RuntimeExtras
                // Reached by every kind not matched above, such as 18 or a negative value; the
                // token and runtime extras go unchanged to the launcher's processor.
                launcher.processor.startWork(token, runtimeExtras)
            }
        }
    }
}
