package androidx.room

/**
 * A task queued on a SerialExecutor: runs command, then lets the executor start the next task,
 * even when command throws.
 */
class SerialTask(private val executor: SerialExecutor, private val command: Runnable) : Runnable {
    override fun run() {
        try {
            command.run()
        } finally {
            executor.scheduleNext()
        }
    }
}
