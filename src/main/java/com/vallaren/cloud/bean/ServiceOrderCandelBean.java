package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * The cancellation of a service order: when it was cancelled (millis) and why.
 */
public class ServiceOrderCandelBean implements Serializable {
    private long cancelTime;
    private String reason;

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
