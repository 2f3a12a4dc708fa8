/*
 * Holds a control task's id and timeout, both fixed at construction, plus a connection type and an
 * auto-close time that are set later through setters.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ControlTask {
    private final String taskId;
    /**
     * Final and not validated, so zero or negative values are stored as given.
     */
    private final long timeoutSeconds;
    /**
     * Kept as a String rather than the ConnectType enum, so any text is accepted; null until
     * setConnectType is called.
     */
    private String connectType;
    /**
     * Reads 0 until setAutoCloseTime is called; this class implies no unit for it.
     */
    private long autoCloseTime;

    public ControlTask(String taskId, long timeoutSeconds) {
        this.taskId = taskId;
        this.timeoutSeconds = timeoutSeconds;
    }

    public long getAutoCloseTime() {
        return autoCloseTime;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setAutoCloseTime(long autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ControlTask{" +
                "taskId='" + taskId + '\'' +
                ", timeoutSeconds=" + timeoutSeconds +
                ", connectType=" + connectType +
                ", autoCloseTime=" + autoCloseTime +
                '}';
    }
}
