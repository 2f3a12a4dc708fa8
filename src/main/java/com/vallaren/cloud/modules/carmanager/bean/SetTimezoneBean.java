/*
 * Holds a vehicle time-zone setting exchanged as JSON: an auto-follow state, a city name and a
 * time-zone string. The keys are mapped through @JSONField. isOpened turns the int state into a
 * boolean.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @Describe 时区信息
 */
@Keep
public class SetTimezoneBean implements Serializable {

    @JSONField(name = "auto_timezone_state")
    private int autoTimezoneState = 0;      //是否自动跟随 1-开启 0-关闭
    /**
     * Has no initializer, so it is null when motor_city is absent, unlike motorTimezone, which
     * starts as "".
     */
    @JSONField(name = "motor_city")
    private String timezoneCity;             //时区城市名
    @JSONField(name = "motor_timezone")
    private String motorTimezone = "";       //时区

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
     * Only the value 1 counts as open; 0 or any other number returns false. serialize = false
     * stops fastjson from writing this derived value as an extra key.
     */
    @JSONField(serialize = false)
    public boolean isOpened() {
        return autoTimezoneState == 1;
    }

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
