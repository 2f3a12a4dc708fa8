/*
 * Runs background tasks on one shared pool, created on first use, and tells whether the caller is
 * on the main thread.
 */
package com.vallaren.cloud.utils;

import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 10;
    private static final int KEEP_ALIVE_SECONDS = 60;
    private static ThreadPoolExecutor EXECUTOR;

    /**
     * The lazy creation is synchronized, so concurrent first calls share a single pool.
     */
    public static void execute(Runnable runnable) {
        ThreadPoolExecutor executor;
        synchronized (ThreadUtils.class) {
            if (EXECUTOR == null)
                EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                                                  TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10),
                                                  new ThreadPoolExecutor.DiscardOldestPolicy());
            executor = EXECUTOR;
        }

        // The lock guards only the pool's creation, so submission happens outside it. Up to 5 core
        // threads run tasks and the next 10 wait in the queue; after that, extra threads are added
        // up to 10. Beyond that, the oldest queued task is dropped to admit the new one.
        executor.execute(runnable);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
