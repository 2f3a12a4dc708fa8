/*
 * Holds the vehicle's time-zone setting as exchanged in JSON: whether automatic time zone is on,
 * the automatic zone, and the city chosen from location. The defaults (state 0, empty zone string)
 * mean a bean with missing keys reads as automatic mode off.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SetTimezoneBean implements Serializable {

    //是否已经开启自动时区 0关闭 1开启
    @JSONField(name = "auto_timezone_state")
    private int autoTimezoneState = 0;
    //自动时区
    @JSONField(name = "motor_timezone")
    private String motorTimezone = "";
    //当前选择的时区(从定位来的时区)
    @JSONField(name = "motor_city")
    private String timezoneCity;

    public int getAutoTimezoneState() {
        return autoTimezoneState;
    }

    public String getMotorTimezone() {
        return motorTimezone;
    }

    public String getTimezoneCity() {
        return timezoneCity;
    }

    /**
     * True only when the state is 1; 0 and any other value give false. serialize = false keeps
     * this derived value out of the JSON output.
     */
    @JSONField(serialize = false)
    public boolean isOpened() {
        return autoTimezoneState == 1;
    }

    /**
     * Stores the raw number, so values other than 0 and 1 are kept but read as off by isOpened.
     */
    public void setAutoTimezoneState(int autoTimezoneState) {
        this.autoTimezoneState = autoTimezoneState;
    }

    public void setMotorTimezone(String motorTimezone) {
        this.motorTimezone = motorTimezone;
    }

    public void setTimezoneCity(String timezoneCity) {
        this.timezoneCity = timezoneCity;
    }
}
