/*
 * Serializes tasks onto a delegate executor. execute wraps each command in a SerialTask, appends
 * it to a shared deque and starts it only when no task is active. scheduleNext polls the next
 * wrapper and hands it to the delegate. In this class all three fields are read and written only
 * under lock, and a non-null activeTask keeps later submissions waiting in the deque.
 */
package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs submitted tasks through delegate one at a time, in submission order. Mode 0 and 1 pick
 * different queueing paths; every mode locks both queueing and polling.
 */
class SerialExecutor(
    @JvmField val delegate: Executor,
    @JvmField val mode: Int,
) : Executor {
    @JvmField
    var activeTask: Runnable? = null

    @JvmField
    val lock = Any()

    @JvmField
    val queue = ArrayDeque<Runnable>()

    /**
     * The secondary constructor uses mode 2, which takes the else branches.
     */
    constructor(delegate: Executor) : this(delegate, 2)

    private fun enqueueSerialTask(command: Runnable) {
        synchronized(lock) {
            // For ArrayDeque, offer and add both append at the tail, so modes 0 and 1 queue the
            // same way.
            queue.offer(SerialTask(this, command))
            if (activeTask == null) {
                scheduleNext()
            }
        }
    }

    private fun enqueueQueuedTask(runnable: Runnable) {
        synchronized(lock) {
            queue.add(SerialTask(this, runnable))
            if (activeTask == null) {
                scheduleNext()
            }
        }
    }

    private fun pollAndRun() {
        synchronized(lock) {
            // When the deque is empty, activeTask becomes null, so the next execute call restarts
            // the chain.
            activeTask = queue.poll()
            activeTask?.let(delegate::execute)
        }
    }

    fun hasPending(): Boolean {
        synchronized(lock) {
            return queue.isNotEmpty()
        }
    }

    fun scheduleNext() {
        when (mode) {
            0 -> pollAndRun()
            1 -> synchronized(lock) {
                val next = queue.poll()
                activeTask = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
            else -> synchronized(lock) {
                val next = queue.poll()
                activeTask = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (mode) {
            0 -> enqueueSerialTask(command)
            1 -> enqueueQueuedTask(command)
            else -> synchronized(lock) {
                queue.add(SerialTask(this, command))
                if (activeTask == null) {
                    scheduleNext()
                }
            }
        }
    }
}
