package jobs

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

object JobSchedulerCompat {
    /** WorkManager's job scheduler: from API 34 the one in its own namespace. */
    @JvmStatic
    fun getJobScheduler(context: Context): JobScheduler {
        val jobScheduler = context.getSystemService(JobScheduler::class.java)!!
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) jobScheduler.forNamespace("androidx.work.systemjobscheduler") else jobScheduler
    }
}
