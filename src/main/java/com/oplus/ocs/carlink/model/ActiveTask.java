/*
 * Immutable holder of one timeout in seconds for a car task; @Keep preserves it from shrinking and
 * toString prints the value quoted.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 触发车机任务实体类
 *
 */
@Keep
public class ActiveTask {
    private final long timeoutSeconds;

    public ActiveTask(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    @Override
    @NonNull
    public String toString() {
        return "ActiveTask{timeoutSeconds='" + timeoutSeconds + "'}";
    }
}
