/*
 * Runs named tasks and reports through a callback when none is still pending, or as soon as one
 * reports an error. addTask registers each name as pending in insertion order, and startAll calls
 * each task's execute on the calling thread, passing this coordinator. Tasks report back through
 * completeTask or updateStatus, either inside execute or later. setCompleteCallback must be called
 * before the first report, and results reach onSuccess in insertion order.
 */
package com.vallaren.cloud.utils;

import log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskCoordinator {

    private static final String TAG = "d";

    private final Map<String, Integer> taskStatus = new HashMap<>();
    private final Map<String, Task> taskMap = new HashMap<>();
    private final Map<String, Object> taskData = new HashMap<>(); // 存储任务数据
    /**
     * Keeps the registration order used both for the scan and for ordering the results.
     */
    private final List<String> taskOrder = new ArrayList<>(); // 保持任务顺序

    private static final int STATUS_PENDING = 1;
    private static final int STATUS_DONE = 2;
    private static final int STATUS_ERROR = 3;
    private CompleteCallback completeCallback; // 全部完成后的回调

    public interface Task {
        void execute(TaskCoordinator coordinator);
    }

    public interface CompleteCallback {

        void onSuccess(Map<String, Object> results);

        void onError();
    }

    /**
     * Stores the status and data, then scans tasks in insertion order. The first error found fires
     * onError at once, even if others are still pending; otherwise success fires only when none is
     * pending. Example: A done and B pending does nothing, then B done fires onSuccess with {A,
     * B}.
     */
    public void updateStatus(final String taskName, final int status, final Object data) {
        taskStatus.put(taskName, status);
        taskData.put(taskName, data); // 存储任务数据
        boolean allDone = true;
        for (String task : taskOrder) {
            // Unboxing holds up here because addTask gives every ordered name a status.
            int currentStatus = taskStatus.get(task);
            Logger2.info(TAG, "currentStatus===" + currentStatus);
            if (currentStatus == STATUS_PENDING) {
                allDone = false;
            } else if (currentStatus == STATUS_ERROR) {
                Logger2.info(TAG, "mCompleteCallback.onError");
                completeCallback.onError();
                return;
            }
        }

        if (allDone) {
            Logger2.info(TAG, "mCompleteCallback.onSuccess");
            // 将有序的Map传递给回调
            Map<String, Object> orderedResults = new LinkedHashMap<>();
            for (String task : taskOrder) {
                orderedResults.put(task, taskData.get(task));
            }
            completeCallback.onSuccess(orderedResults);
        }
    }

    /**
     * Reusing a name keeps only the latest task but lists the name twice, so startAll runs that
     * task twice.
     */
    public void addTask(String taskName, Task task) {
        taskMap.put(taskName, task);
        taskStatus.put(taskName, STATUS_PENDING);
        taskOrder.add(taskName);
    }

    /**
     * Runs synchronously; a task that completes inside execute may trigger the callback before
     * later tasks start.
     */
    public void startAll() {
        for (String task : taskOrder) {
            Task taskExecutor = taskMap.get(task);
            taskExecutor.execute(this);
        }
    }

    public void completeTask(String taskName, Object data) {
        updateStatus(taskName, STATUS_DONE, data);
    }

    public void setCompleteCallback(CompleteCallback callback) {
        this.completeCallback = callback;
    }
}
