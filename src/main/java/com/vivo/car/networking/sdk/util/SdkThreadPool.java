/*
 * Lazily creates one shared scheduled pool of 16 threads and runs tasks on it, either at once or
 * after a delay. Each task first sets its worker thread's priority, because pool threads are
 * reused and would otherwise keep whatever priority an earlier task left.
 */
package com.vivo.car.networking.sdk.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SdkThreadPool {

  private final static String TAG = "SdkThreadPool";

  private static final int POOL_SIZE = 4 * 4;
  private static ScheduledExecutorService executor;
  private volatile static SdkThreadPool INSTANCE;

  public static SdkThreadPool getInstance() {
    if (INSTANCE == null) {
      synchronized (SdkThreadPool.class) {
        if (INSTANCE == null) {
          // The pool is assigned before the volatile INSTANCE write, so any thread that sees the
          // instance also sees the pool.
          executor = Executors.newScheduledThreadPool(POOL_SIZE);
          INSTANCE = new SdkThreadPool();
        }
      }
    }
    return INSTANCE;
  }

  private SdkThreadPool() {

  }

  public void execute(final Runnable task) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        task.run();
      }
    });
  }

  public void executeWithPriority(final Runnable task, final int priority) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // Out-of-range priorities fall back to NORM_PRIORITY (5) instead of making setPriority
        // throw. For example, 11 becomes 5, while 1 is kept.
        if (priority < Thread.MIN_PRIORITY || priority > Thread.MAX_PRIORITY) {
          Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        } else {
          Thread.currentThread().setPriority(priority);
        }
        task.run();
      }
    });
  }

  public void scheduleWithPriority(final Runnable task, final int priority, long delay) {
    // The delay is counted in milliseconds.
    executor.schedule(new Runnable() {
      @Override
      public void run() {
        if (priority < Thread.MIN_PRIORITY || priority > Thread.MAX_PRIORITY) {
          Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        } else {
          Thread.currentThread().setPriority(priority);
        }
        task.run();
      }
    }, delay, TimeUnit.MILLISECONDS);
  }
}
