/*
 * Holds two firmware version strings, a client software version, a device version and a time-zone
 * city. Each field starts as an empty string, so a getter returns "" rather than null until a
 * value is set. The class is Serializable, and fastjson reads and writes it.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MotorDetailBean implements Serializable {
    private String BCCUFirmwareVer = "";
    private String BMSFirmwareVer = "";
    /**
     * The JSON key motor_city maps onto this field, so the property is timezoneCity in Java but
     * motor_city in JSON.
     */
    @JSONField(name = "motor_city")
    private String timezoneCity = "";
    private String soft_version = "";//客户端软件版本号
    private String device_version = "";//当前设备版本

    /**
     * The getter and setter both carry the annotation, so serializing and parsing use the exact
     * key BCCUFirmwareVer. The BMSFirmwareVer pair below works the same way.
     */
    @JSONField(name = "BCCUFirmwareVer")
    public String getBCCUFirmwareVer() {
        return BCCUFirmwareVer;
    }

    @JSONField(name = "BMSFirmwareVer")
    public String getBMSFirmwareVer() {
        return BMSFirmwareVer;
    }

    @JSONField(name = "BCCUFirmwareVer")
    public void setBCCUFirmwareVer(String BCCUFirmwareVer) {
        this.BCCUFirmwareVer = BCCUFirmwareVer;
    }

    @JSONField(name = "BMSFirmwareVer")
    public void setBMSFirmwareVer(String BMSFirmwareVer) {
        this.BMSFirmwareVer = BMSFirmwareVer;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getSoft_version() {
        return soft_version;
    }

    public void setSoft_version(String soft_version) {
        this.soft_version = soft_version;
    }

    public String getTimezoneCity() {
        return timezoneCity;
    }

    public void setTimezoneCity(String timezoneCity) {
        this.timezoneCity = timezoneCity;
    }
}
