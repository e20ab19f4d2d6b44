package locking

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.locks.ReentrantLock

/**
 * Locks one database path: threadLock, shared by every lock on the same path, within this process,
 * and processLock, a lock file beside the database, across processes (only when asked for).
 */
class DatabaseLock(path: String, useFileLock: Boolean) {
    val threadLock: ReentrantLock = synchronized(threadLocks) { threadLocks.getOrPut(path) { ReentrantLock() } }
    val processLock: FileLock? = if (useFileLock) FileLock("$path.lck") else null

    /** Holds the lock file's channel while locked; closing the channel releases the lock. */
    class FileLock(private val lockPath: String) {
        var lockChannel: FileChannel? = null

        fun lock() {
            File(lockPath).parentFile?.mkdirs()
            val channel = FileOutputStream(lockPath).channel
            lockChannel = channel
            channel.lock()
        }
    }

    companion object {
        private val threadLocks = HashMap<String, ReentrantLock>()
    }
}
