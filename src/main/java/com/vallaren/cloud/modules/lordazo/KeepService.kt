package com.vallaren.cloud.modules.lordazo

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import log.Logger2

/**
 * 使用 JobScheduler 的周期任务
 */
class KeepService : JobService() {

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        Logger2.debug(TAG, "onStartJob")
        LordaZoManager.getInstance().reconnectIfNeeded()
        // Returning false marks the work as done in this call, so the job holds no wakelock after
        // it returns.
        return false
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        Logger2.warn(TAG, "onStopJob")
        // Returning false means an interrupted run is not rescheduled; the next periodic run
        // covers it.
        return false
    }

    companion object {
        private const val TAG = "KeepService"
        /**
         * A fixed ID makes each schedule() replace the earlier job and lets cancelJob find it.
         */
        private const val JOB_ID = 2083529

        /**
         * 开启 JobScheduler 周期任务（周期设为 2 分钟）。
         */
        fun scheduleJob(ctx: Context) {
            Logger2.debug(TAG, "startJobScheduler")
            try {
                val builder = JobInfo.Builder(
                    JOB_ID,
                    ComponentName(ctx, KeepService::class.java)
                )
                // 周期设为 2 分钟
                builder.setPeriodic(2 * 60 * 1000L)
                // A persisted job survives reboot, but the platform then requires the
                // RECEIVE_BOOT_COMPLETED permission.
                builder.setPersisted(true)
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                // Linear backoff starting at 90,000 ms, so 90 s, then 180 s, and so on.
                builder.setBackoffCriteria(1 * 90 * 1000L, JobInfo.BACKOFF_POLICY_LINEAR)
                builder.setRequiresCharging(false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This constraint exists only from API 26, so older devices run the job
                    // whatever the battery level.
                    builder.setRequiresBatteryNotLow(true)
                }
                val scheduler = ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                scheduler.schedule(builder.build())
            } catch (e: Throwable) {
                Logger2.error(e)
            }
        }

        fun cancelJob(ctx: Context) {
            Logger2.debug(TAG, "cancelJobScheduler")
            try {
                val scheduler = ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                scheduler.cancel(JOB_ID)
            } catch (e: Throwable) {
                Logger2.error(e)
            }
        }
    }
}
