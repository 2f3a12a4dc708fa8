/*
 * Holds the two lists of reasons offered when cancelling a lost report: one list for vehicles and
 * one for batteries. Each reason pairs an id with its display text, held in the field named
 * string. Neither list is initialised, so either getter returns null until it is set, and callers
 * must check before iterating.
 */
package com.vallaren.cloud.bean;

import java.util.List;

/**
 * 取消丢失上报原因bean
 */
public class LoseReportCancelReasonBean {

    /**
     * 车辆取消上报原因
     */
    private List<ReasonValue> scootorReasons;
    /**
     * 电池取消上报原因
     */
    private List<ReasonValue> batteryReasons;

    /**
     * 取消上报原因
     */
    public static class ReasonValue {
        private String reasonId;
        private String string;

        public String getReasonId() {
            return reasonId;
        }

        public String getString() {
            return string;
        }

        public void setReasonId(String reasonId) {
            this.reasonId = reasonId;
        }

        public void setString(String string) {
            this.string = string;
        }
    }

    public List<ReasonValue> getBatteryReasons() {
        return batteryReasons;
    }

    public List<ReasonValue> getScootorReasons() {
        return scootorReasons;
    }

    public void setBatteryReasons(List<ReasonValue> batteryReasons) {
        this.batteryReasons = batteryReasons;
    }

    public void setScootorReasons(List<ReasonValue> scootorReasons) {
        this.scootorReasons = scootorReasons;
    }
}
