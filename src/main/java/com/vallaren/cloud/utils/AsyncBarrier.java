/*
 * Runs a set of asynchronous tasks and fires one callback when they finish: onSuccess once every
 * task has reported success, or onError at the first reported failure. Tasks are registered with
 * addTask and started in insertion order by runTasks. Each task must call updateTaskStatus with
 * its id when it is done, and each result is kept in resultMap under that id.
 */
package com.vallaren.cloud.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 代码功能描述：异步屏障
 */
public class AsyncBarrier {
    private static final String TAG = "AsyncBarrier";

    /**
     * statusMap and taskMap share their keys with taskOrder. Adding an id twice replaces the task
     * but lists it twice in taskOrder, so runTasks executes it twice.
     */
    private Map<String, Integer> statusMap = new HashMap<>();
    private Map<String, AsyncTask> taskMap = new HashMap<>();
    private List<String> taskOrder = new ArrayList<>();

    public Map<String, Object> resultMap = new HashMap<>();
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    private TaskCompleteCallback completeCallback;
    private boolean errorReported;


    public interface AsyncTask {
        void execute(AsyncBarrier barrier);
    }

    public interface TaskCompleteCallback {
        void onError();
        /**
         * 代码功能描述：完成回调，将结果集传递，方便根据taskId，获取key对应的处理结果
         */
        void onSuccess(Map<String, Object> resultMap);
    }

    public void setCompleteCallback(TaskCompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void addTask(String taskId, AsyncTask task) {
        taskMap.put(taskId, task);
        statusMap.put(taskId, STATUS_PENDING);
        taskOrder.add(taskId);
    }

    public void runTasks() {
        for (String taskId : taskOrder) {
            AsyncTask task = taskMap.get(taskId);
            task.execute(AsyncBarrier.this);
        }
    }

    /**
     * Every update rescans all tasks in order. With tasks A, B and C: when A succeeds, B is still
     * pending and nothing fires. When B then fails, the scan reaches B's FAILED status and onError
     * fires. Later updates still return at B without calling onError again. completeCallback must
     * be set before the update that settles the result.
     */
    public void updateTaskStatus(String taskId, int status, Object object) {
        statusMap.put(taskId, status);
        resultMap.put(taskId, object);
        boolean allComplete = true;
        Iterator<String> iterator = taskOrder.iterator();
        while (iterator.hasNext()) {
            // An id never passed to addTask is stored by an update but never scanned, because only
            // the ids in taskOrder are read.
            int currentStatus = statusMap.get(iterator.next());
            Log.d(TAG, "currentStatus===" + currentStatus);

            if (currentStatus == STATUS_PENDING) {
                allComplete = false;
            }else if (currentStatus == STATUS_FAILED) {
                if (!errorReported) {
                    errorReported = true;
                    Log.d(TAG, "mCompleteCallback.onError");
                    //失败，不再往下执行
                    completeCallback.onError();
                }
                return;
            }
        }
        if (allComplete){
            Log.d(TAG, "mCompleteCallback.onSuccess");
            completeCallback.onSuccess(resultMap);
        }
    }
}
