package com.vallaren.cloud.modules.lordazo

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import log.Logger2
import java.util.concurrent.TimeUnit

/**
 * WorkManager 周期保活。
 * 每 15 分钟执行一次 doWork，调用 LordaZoManager.reconnectIfNeeded()。
 */
class KeepServiceWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        if (Logger2.isDebugEnabled()) {
            Logger2.print(TAG, "doWork")
        }
        // Returns success whatever reconnectIfNeeded does, so WorkManager never retries a run.
        LordaZoManager.getInstance().reconnectIfNeeded()
        return Result.success()
    }

    override fun onStopped() {
        if (Logger2.isDebugEnabled()) {
            Logger2.print(TAG, "onStopped")
        }
        super.onStopped()
    }

    companion object {
        private const val TAG = "KeepServiceWorker"
        private const val KEEP_SERVICE_TAG = "NiuAppKeepService"
        private const val UNIQUE_WORK_NAME = "NiuAppKeepServiceWorker"

        /**
         * 启动周期性保活任务。使用 REPLACE 策略，保证同一时刻只存在一个 Worker。
         *
         * @param context 应用上下文
         */
        fun schedulePeriodicWork(context: Context) {
            // 15 minutes is WorkManager's minimum period; a shorter interval would be raised to
            // it.
            val workRequest = PeriodicWorkRequest.Builder(
                KeepServiceWorker::class.java,
                15,
                TimeUnit.MINUTES
            )
                .addTag(KEEP_SERVICE_TAG)
                .setInitialDelay(3, TimeUnit.SECONDS)
                .build()

            // REPLACE cancels any enqueued work of the same unique name, so calling this again
            // restarts the schedule with a fresh 3 s delay.
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniquePeriodicWork(
                UNIQUE_WORK_NAME,
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
        }

        /**
         * 取消所有保活任务。
         *
         * @param context 应用上下文
         */
        fun cancelWork(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // Cancels by tag, covering every request with KEEP_SERVICE_TAG, not just the
            // unique-named one.
            workManager.cancelAllWorkByTag(KEEP_SERVICE_TAG)
        }
    }
}
