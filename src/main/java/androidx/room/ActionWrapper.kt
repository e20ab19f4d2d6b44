package androidx.room

import android.app.job.JobScheduler
import android.os.Build
import functions.ResultSupplier
import holder.ReferenceHolder
import java.io.File
import java.util.concurrent.Callable
import jobs.JobSchedulerCompat
import jobs.JobSchedulerUtils
import app.work.MultiTaskHelper
import proxy.ProxyInvoker
import sqlite.DatabaseConfiguration
import sqlite.SQLiteOpenHelperImpl
import utils.ContinuationHelper
import work.ContinuationEnqueuer
import workimpl.WorkContinuation
import workimpl.WorkEnvironment
import workimpl.WorkSchedulerHelper

/**
 * Runs or returns payload according to kind, and payload must be the type that kind casts to or a
 * ClassCastException is thrown. Unknown kinds return payload unchanged.
 */
class ActionWrapper(@JvmField val payload: Any?, @JvmField val kind: Int) : ResultSupplier {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (payload as Runnable).run()
            Unit
        }
        1 -> (payload as Callable<*>).call()
        2 -> (payload as SharedSQLiteStatement).createNewStatement()
        // A non-null name with useNoBackupDirectory becomes an absolute path under
        // noBackupFilesDir. Otherwise name is passed through as is, and write-ahead logging is
        // applied the same way in both cases.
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
                            openHelperCallback = ReferenceHolder(0.toByte(), 11),
                            errorHandler = errorHandler,
                            recoverOnFailure = recoverOnFailure,
                        )
                    }
                    ?: SQLiteOpenHelperImpl(
                        context = context,
                        name = name,
                        openHelperCallback = ReferenceHolder(0.toByte(), 11),
                        errorHandler = errorHandler,
                        recoverOnFailure = recoverOnFailure,
                    )
            ).apply { setWriteAheadLoggingEnabled(writeAheadLogging) }
        }
        4 -> {
            (payload as WorkContinuation).run {
                val workDatabase = environment.workDatabase
                // A cycle exists when one of this continuation's ids is also a prerequisite
                val visited = HashSet<String>()
                visited.addAll(ids)
                val prerequisites = WorkContinuation.prerequisitesFor(this)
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
                // Throws IllegalStateException before any database work when a cycle is found.
                check(!hasCycles) { "WorkContinuation has cycles ($this)" }
                val configuration = environment.configuration
                // Enqueueing and processing commit together. If either throws, endTransaction runs
                // without setTransactionSuccessful, so neither is kept.
                workDatabase.beginTransaction()
                val needsScheduling = try {
                    ContinuationEnqueuer.enqueue(workDatabase, configuration, this)
                    val result = ContinuationHelper.process(this)
                    workDatabase.setTransactionSuccessful()
                    result
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling happens only after the transaction has ended, and only when process
                // reported true.
                if (needsScheduling) {
                    WorkSchedulerHelper.schedule(
                        configuration,
                        workDatabase,
                        environment.schedulers,
                    )
                }
            }
            Unit
        }
        5 -> {
            (payload as WorkEnvironment).run {
                // From API 34 the compat scheduler cancels all its jobs first. The per-job loop
                // below still runs on every version.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerCompat.getJobScheduler(context).cancelAll()
                }
                // Cancel every pending job reported for this context
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = JobSchedulerUtils.getPendingJobs(context, jobScheduler)
                // A null or empty job list cancels nothing.
                if (jobs != null && !jobs.isEmpty()) {
                    for (job in jobs) {
                        JobSchedulerUtils.cancelJob(jobScheduler, job.id)
                    }
                }
                // Run the DAO's shared update statement inside a transaction
                val workSpecDao = workDatabase.workSpecDao()
                val database = workSpecDao.database
                // Checked before acquiring, so a failed check leaves the shared statement
                // unacquired.
                database.assertNotSuspendingTransaction()
                val sharedStatement = workSpecDao.updateStatement
                val statement = sharedStatement.acquire()
                // The outer finally releases the statement even when the update or the commit
                // throws.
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
                WorkSchedulerHelper.schedule(
                    configuration,
                    workDatabase,
                    schedulers,
                )
            }
            Unit
        }
        6 -> {
            (payload as MultiTaskHelper).openDatabase(":memory:")
            throw NullPointerException()
        }
        7 -> (payload as ProxyInvoker).run { target.compute(argument) }
        else -> payload
    }
}
