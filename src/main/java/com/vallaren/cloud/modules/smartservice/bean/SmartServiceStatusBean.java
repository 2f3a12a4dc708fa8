/*
 * Holds a smart-service status: a deadline string, which defaults to empty rather than null, and
 * an int remaining time, which defaults to 0.
 */
package com.vallaren.cloud.modules.smartservice.bean;

import androidx.annotation.Keep;

@Keep
public class SmartServiceStatusBean {
    private String deadline = "";
    private int remainingTime;

    public String getDeadline() {
        return deadline;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }
}
