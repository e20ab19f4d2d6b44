package androidx.room

/**
 * A task queued on a SerialExecutor: runs command, then lets the executor start the next task,
 * even when command throws. The number only tells the queueing path that made it.
 */
class SerialTask(private val executor: SerialExecutor, private val command: Runnable) : Runnable {
    constructor(kind: Int, command: Runnable, executor: SerialExecutor) : this(executor, command)

    override fun run() {
        try {
            command.run()
        } finally {
            executor.scheduleNext()
        }
    }
}
