/*
 * Wraps two JobScheduler calls so that a null scheduler or a throwing one never reaches the
 * caller. getPendingJobs keeps only jobs whose service is SystemJobService, and cancelJob logs a
 * failure instead of throwing.
 */
package jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.work.Logger
import androidx.work.impl.background.systemjob.SystemJobService

object JobSchedulerUtils {
    private val TAG = Logger.tagWithPrefix("SystemJobScheduler")

    /** The pending jobs that WorkManager's SystemJobService runs, or null when they can't be read. */
    @JvmStatic
    fun getPendingJobs(context: Context, jobScheduler: JobScheduler?): List<JobInfo>? {
        // A null scheduler and a throwing call both end in null through the elvis return; an empty
        // pending list stays an empty list.
        val jobs = try {
            jobScheduler?.allPendingJobs
        } catch (t: Throwable) {
            Logger.get().error(TAG, "getAllPendingJobs() is not reliable on this device.", t)
            null
        } ?: return null
        val service = ComponentName(context, SystemJobService::class.java)
        // ComponentName equality compares package and class, so jobs of other services in the same
        // app are dropped.
        return jobs.filter { it.service == service }
    }

    /** Cancels one job; a failure is only logged. */
    @JvmStatic
    fun cancelJob(jobScheduler: JobScheduler?, id: Int) {
        try {
            jobScheduler?.cancel(id)
        } catch (t: Throwable) {
            Logger.get().error(TAG, "Exception while trying to cancel job ($id)", t)
        }
    }
}
