/*
 * Wraps a payload and an integer kind into a no-argument function. Each invoke casts the payload
 * to the type that kind expects and runs one action on it: a Runnable or Callable, a shared
 * statement, building an open helper from a database configuration, enqueueing a work
 * continuation, resetting a work manager's jobs, opening an in-memory database, or a proxied call.
 * The wrapper keeps no state besides its two fields, so every invoke repeats the action. A kind
 * outside 0 to 7 returns the payload unchanged.
 */
package androidx.room

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import holder.ReferenceHolder
import java.io.File
import java.util.concurrent.Callable
import jobs.JobSchedulerCompat
import jobs.JobSchedulerUtils
import app.work.MultiTaskHelper
import proxy.ProxyInvoker
import sqlite.DatabaseConfiguration
import sqlite.SQLiteOpenHelperImpl
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable

class ActionWrapper(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * If the payload does not match kind, including a null payload, the cast in that branch
     * throws.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (payload as Runnable).run()
            // A Runnable yields no result, so Unit is returned to keep invoke's result non-null
            // for this kind.
            Unit
        }
        1 -> (payload as Callable<*>).call()
        2 -> (payload as SharedSQLiteStatement).createNewStatement()
        // A helper gets an absolute path only when name is non-null and useNoBackupDirectory is
        // set. For example, name app.db becomes noBackupFilesDir/app.db. Otherwise name is passed
        // as is, null included. Write-ahead logging is then applied to whichever helper was built.
        3 -> (payload as DatabaseConfiguration).run {
            (
                name
                    ?.takeIf { useNoBackupDirectory }
                    ?.let { dbName ->
                        // The database file is placed in the no-backup files directory
                        File(context.noBackupFilesDir, dbName).absolutePath
                    }
                    ?.let { noBackupPath ->
                        SQLiteOpenHelperImpl(
                            context = context,
                            name = noBackupPath,
                            databaseHolder = ReferenceHolder(),
                            callback = callback,
                            recoverOnFailure = recoverOnFailure,
                        )
                    }
                    ?: SQLiteOpenHelperImpl(
                        context = context,
                        name = name,
                        databaseHolder = ReferenceHolder(),
                        callback = callback,
                        recoverOnFailure = recoverOnFailure,
                    )
            ).apply { setWriteAheadLoggingEnabled(writeAheadLogging) }
        }
        4 -> {
            (payload as WorkContinuationImpl).run {
                val workDatabase = workManagerImpl.workDatabase
                // A cycle exists when one of this continuation's ids is also a prerequisite
                val visited = HashSet<String>()
                visited.addAll(ids)
                val prerequisites = WorkContinuationImpl.prerequisitesFor(this)
                var hasCycles = false
                for (id in visited) {
                    if (prerequisites.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    visited.removeAll(ids)
                }
                // The check throws IllegalStateException before the transaction begins, so a
                // cyclic continuation writes nothing.
                check(!hasCycles) { "WorkContinuation has cycles ($this)" }
                val configuration = workManagerImpl.configuration
                workDatabase.beginTransaction()
                // addToDatabase runs inside the transaction. If it throws,
                // setTransactionSuccessful is skipped and endTransaction still runs. Its boolean
                // result decides whether the schedulers are invoked.
                val needsScheduling = try {
                    val result = EnqueueRunnable(this).addToDatabase()
                    workDatabase.setTransactionSuccessful()
                    result
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling happens only after the transaction has ended.
                if (needsScheduling) {
                    Schedulers.schedule(
                        configuration,
                        workDatabase,
                        workManagerImpl.schedulers,
                    )
                }
            }
            Unit
        }
        5 -> {
            (payload as WorkManagerImpl).run {
                // On API 34 and higher the compat scheduler is cleared first. The system
                // JobScheduler below is handled on every API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    JobSchedulerCompat.getJobScheduler(applicationContext).cancelAll()
                }
                // Cancel every pending job reported for this context
                val jobScheduler = applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                val jobs = JobSchedulerUtils.getPendingJobs(applicationContext, jobScheduler)
                // getPendingJobs may return null, and jobScheduler may itself be null after the
                // nullable cast, so cancellation runs only for a non-empty list.
                if (jobs != null && !jobs.isEmpty()) {
                    for (job in jobs) {
                        JobSchedulerUtils.cancelJob(jobScheduler, job.id)
                    }
                }
                // Run the DAO's shared update statement inside a transaction
                val workSpecDao = workDatabase.workSpecDao()
                val database = workSpecDao.database
                database.assertNotSuspendingTransaction()
                val sharedStatement = workSpecDao.updateStatement
                // The outer finally releases the acquired statement even when the update or the
                // transaction fails.
                val statement = sharedStatement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
                // Schedulers are invoked unconditionally here, unlike kind 4, which schedules only
                // when addToDatabase reports it is needed.
                Schedulers.schedule(
                    configuration,
                    workDatabase,
                    schedulers,
                )
            }
            Unit
        }
        6 -> (payload as MultiTaskHelper).open(":memory:")
        7 -> (payload as ProxyInvoker).run { target.compute(argument) }
        else -> payload
    }
}
