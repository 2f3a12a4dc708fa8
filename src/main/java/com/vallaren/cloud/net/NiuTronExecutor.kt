/*
 * Runs tasks on one shared thread pool whose queue orders waiting tasks by priority and whose
 * workers can be held back between tasks. execute wraps each Runnable in a PriorityRunnable for
 * the queue to sort. beforeExecute waits on resumeCondition while the shared paused flag is set,
 * until resume signals. BackgroundTask posts its start and result callbacks to the main-thread
 * handler.
 */
package com.vallaren.cloud.net

import android.os.Handler
import android.os.Looper

import androidx.annotation.IntRange

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import log.Logger2

/**
 * Des 线程池（支持任务优先级和任务的暂停/恢复）
 */
object NiuTronExecutor {
    private const val TAG = "HiExecutor"
    /**
     * Guarded by lock: pause and resume write it, and workers read it there before each task.
     */
    private var paused: Boolean = false
    private var lock: ReentrantLock = ReentrantLock()
    private var resumeCondition: Condition = lock.newCondition()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var executor: ThreadPoolExecutor

    init {
        // Example: with 4 processors the pool keeps 5 core threads and allows up to 9.
        val cpuCount = Runtime.getRuntime().availableProcessors()
        //核心线程数
        val corePoolSize = cpuCount + 1
        // 最大线程数
        val maxPoolSize = cpuCount * 2 + 1
        //空闲线程存活时间
        val keepAliveTime = 30L
        //存活时间单位为秒
        val unit = TimeUnit.SECONDS
        // This queue is unbounded and ordered by PriorityRunnable.compareTo. Only tasks that wait
        // here get reordered, because a task handed to a newly started core thread runs at once.
        val workQueue = PriorityBlockingQueue<Runnable>()

        // 通过自定义 ThreadFactory 为工作者线程设置线程名前缀
        val seq = AtomicLong()
        // One counter is shared by every thread of this pool, so the names run niutron-executor-0,
        // -1, -2 in creation order.
        val threadFactory = ThreadFactory { r -> createThread(seq, r) }
        executor = PriorityThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveTime,
            unit,
            workQueue,
            threadFactory
        )
    }

    private fun createThread(seq: AtomicLong, r: Runnable): Thread {
        return Thread(r).apply {
            // 修改线程名字
            name = "niutron-executor-${seq.getAndIncrement()}"
        }
    }

    /**
     * Workers block only at their next beforeExecute, and tasks already running carry on.
     */
    fun pause() {
        lock.withLock {
            paused = true
            Logger2.log(TAG, "NiuTronExecutor is paused")
        }
    }

    fun resume() {
        lock.withLock {
            paused = false
            // signalAll wakes every worker waiting in beforeExecute.
            resumeCondition.signalAll()
        }
        Logger2.log(TAG, "NiuTronExecutor is resumed")
    }

    //执行，默认优先级为0
    fun execute(@IntRange(from = 0, to = 10) priority: Int = 0, runnable: Runnable) {
        // The priority range is an annotation hint, so values outside 0..10 are still accepted and
        // compared.
        executor.execute(PriorityRunnable(priority, runnable))
    }

    //可设置优先级的线程池
    class PriorityThreadPoolExecutor(
        corePoolSize: Int, maximumPoolSize: Int,
        keepAliveTime: Long, unit: TimeUnit?,
        workQueue: PriorityBlockingQueue<Runnable>, threadFactory: ThreadFactory?
    ) : ThreadPoolExecutor(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory
    ) {
        // 暂停时阻塞工作线程，直到恢复
        override fun beforeExecute(t: Thread?, r: Runnable?) {
            // Read under the lock, so a pause set before this check is seen by the worker.
            lock.withLock {
                if (paused) {
                    // await releases lock while waiting, so pause and resume can take it
                    // meanwhile.
                    resumeCondition.await()
                }
            }
        }

        override fun afterExecute(r: Runnable?, t: Throwable?) {

            Logger2.log(TAG, "已执行完的任务的优先级是：${(r as PriorityRunnable).priority}")
        }
    }

    //可设置优先级的任务
    class PriorityRunnable(val priority: Int, private val runnable: Runnable) : Runnable,
        Comparable<PriorityRunnable> {
        // 优先级只需要相对比较，其值一样时为同一个优先级等级
        override fun compareTo(other: PriorityRunnable): Int {
            // The order is reversed so that the higher priority compares as smaller and sits at
            // the queue head. For example, 7 against 3 returns -1, so 7 runs first.
            return if (this.priority < other.priority) {
                1
            } else if (this.priority > other.priority) {
                -1
            } else {
                0
            }
        }

        override fun run() {
            runnable.run()
        }

    }

    // 后台执行的任务，开始和结果回调在主线程
    abstract class BackgroundTask<T> : java.lang.Runnable {
        override fun run() {
            // doInBackground runs at once on the worker thread while onPreExecute waits for the
            // main looper. Both posts go to that same looper, so onPreExecute runs before
            // onPostExecute.
            mainHandler.post { onPreExecute() }
            val result = doInBackground()
            // Clears only pending messages tokened with this task on the shared main handler.
            mainHandler.removeCallbacksAndMessages(this)
            mainHandler.post {
                onPostExecute(result)
            }
        }

        open fun onPreExecute() {}
        abstract fun doInBackground(): T?
        abstract fun onPostExecute(result: T?)
    }
}
