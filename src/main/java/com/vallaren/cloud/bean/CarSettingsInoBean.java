/*
 * Holds a vehicle's alert and reminder settings: a geofence alert switch and its level, and a call
 * reminder flag next to a separate flag that tells whether the vehicle supports call reminders. No
 * code here links the two reminder flags, so callReminder can be true while supportCallReminder is
 * false.
 */
package com.vallaren.cloud.bean;

public class CarSettingsInoBean {
    // 围栏开关
    private boolean alertAreaSwitch;
    // 围栏等级
    private String alertAreaLevel;
    // 电话提醒
    private boolean callReminder;
    /**
     * Defaults to false when absent from the input, the same as an explicit false.
     */
    private boolean supportCallReminder;

    public String getAlertAreaLevel() {
        return alertAreaLevel;
    }

    public boolean isAlertAreaSwitch() {
        return alertAreaSwitch;
    }

    public boolean isCallReminder() {
        return callReminder;
    }

    public boolean isSupportCallReminder() {
        return supportCallReminder;
    }

    public void setAlertAreaLevel(String alertAreaLevel) {
        this.alertAreaLevel = alertAreaLevel;
    }

    public void setAlertAreaSwitch(boolean alertAreaSwitch) {
        this.alertAreaSwitch = alertAreaSwitch;
    }

    public void setCallReminder(boolean callReminder) {
        this.callReminder = callReminder;
    }

    public void setSupportCallReminder(boolean supportCallReminder) {
        this.supportCallReminder = supportCallReminder;
    }

    @Override
    public String toString() {
        // alertAreaLevel is printed in quotes and the booleans without, for example
        // alertAreaLevel='2', callReminder=true.
        return "CarSettingsInoBean{" +
                "alertAreaSwitch=" + alertAreaSwitch +
                ", alertAreaLevel='" + alertAreaLevel + '\'' +
                ", callReminder=" + callReminder +
                ", supportCallReminder=" + supportCallReminder +
                '}';
    }
}
