/*
 * Runs background work on one lazily built, process-wide thread pool that every execute and submit
 * call shares, and tells whether the caller is on the Android main thread.
 */
package com.vallaren.utils;

import android.os.Looper;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    /**
     * Volatile so that a pool published inside the lock is seen fully built by threads that read
     * it without locking.
     */
    private static volatile ThreadPoolExecutor executor;

    private static ThreadPoolExecutor getExecutor() {
        // Double-checked locking on a volatile field; the lazy pool is built at most
        // once per class lock.
        if (executor == null) {
            synchronized (ThreadUtils.class) {
                if (executor == null) {
                    final int CORE_POOL_SIZE = 8;
                    final int MAX_POOL_SIZE = 20;
                    final long KEEP_ALIVE_SECONDS = 30L;
                    // With an unbounded queue the pool never grows past the 8 core threads,
                    // because extra threads start only when the queue refuses a task; the maximum
                    // and keep-alive then have no effect, and the discard policy acts only on
                    // tasks refused after shutdown.
                    executor = new ThreadPoolExecutor(
                            CORE_POOL_SIZE,
                            MAX_POOL_SIZE,
                            KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(),
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                }
            }
        }
        return executor;
    }

    @Deprecated
    public static void executeDeprecated(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static Future<?> submit(Runnable task) {
        // Future.get() returns null once the task has finished.
        return getExecutor().submit(task);
    }

    public static <T> Future<T> submitWithResult(Runnable task, T result) {
        // Future.get() returns result once the task has run.
        return getExecutor().submit(task, result);
    }
}
