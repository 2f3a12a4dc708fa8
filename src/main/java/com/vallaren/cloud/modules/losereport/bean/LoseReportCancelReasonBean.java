/*
 * Holds the cancellation reasons for loss reports, one list for cars and one for batteries. Each
 * list stays null until set, and each ReasonValue pairs a reason id with its display text.
 */
package com.vallaren.cloud.modules.losereport.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 删除挂失时的原因列表
 */
@Keep
public class LoseReportCancelReasonBean {
    private List<ReasonValue> scootorReasons;//车

    private List<ReasonValue> batteryReasons;//电池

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

    @Keep
    public static class ReasonValue{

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

}
