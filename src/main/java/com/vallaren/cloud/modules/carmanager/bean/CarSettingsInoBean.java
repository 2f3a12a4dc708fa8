/*
 * Holds a vehicle's alert-area settings, a level string and an on/off switch, along with two
 * call-reminder flags: whether the feature is supported and whether it is switched on. The getters
 * and setters only read and write the fields, with no checks. @Keep keeps the class from being
 * stripped or renamed by code shrinking.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

/**
 * 车辆设置信息
 * */
@Keep
public class CarSettingsInoBean {

    /**
     * Has no default, so it stays null until set and toString then prints alertAreaLevel='null'.
     */
    private String alertAreaLevel;
    private boolean alertAreaSwitch;
    private boolean callReminder; // 通话提醒开关
    /**
     * Whether call reminders are available at all, separate from whether callReminder is switched
     * on.
     */
    private boolean supportCallReminder; // 是否支持通话提醒

    public CarSettingsInoBean() {
        super();
    }

    public String getAlertAreaLevel() {
        return alertAreaLevel;
    }

    public void setAlertAreaLevel(String alertAreaLevel) {
        this.alertAreaLevel = alertAreaLevel;
    }

    public boolean isAlertAreaSwitch() {
        return alertAreaSwitch;
    }

    public void setAlertAreaSwitch(boolean alertAreaSwitch) {
        this.alertAreaSwitch = alertAreaSwitch;
    }

    public boolean isCallReminder() {
        return callReminder;
    }

    public void setCallReminder(boolean callReminder) {
        this.callReminder = callReminder;
    }

    public boolean isSupportCallReminder() {
        return supportCallReminder;
    }

    public void setSupportCallReminder(boolean supportCallReminder) {
        this.supportCallReminder = supportCallReminder;
    }

    @Override
    public String toString() {
        // The switch is printed before the level, which is not the order the fields are declared
        // in.
        return "CarSettingsInoBean{" +
                "alertAreaSwitch=" + alertAreaSwitch +
                ", alertAreaLevel='" + alertAreaLevel + '\'' +
                ", callReminder=" + callReminder +
                ", supportCallReminder=" + supportCallReminder +
                '}';
    }
}
