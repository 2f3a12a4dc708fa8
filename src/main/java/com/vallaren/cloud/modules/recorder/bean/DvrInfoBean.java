/*
 * Holds a recorder's Wi-Fi name, Wi-Fi secret and device id plus an activation flag, with
 * JSONField annotations mapping each field to a snake_case key for fastjson. The strings start
 * empty rather than null unless a constructor or setter passes null.
 */
package com.vallaren.cloud.modules.recorder.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 行车记录仪信息
 */
@Keep
public class DvrInfoBean {

    @JSONField(name = "wifi_name")
    private String wifiName = "";
    @JSONField(name = "wifi_secret")
    private String wifiSecret = "";
    @JSONField(name = "device_id")
    private String deviceId = "";
    @JSONField(name = "is_activate")
    private boolean isActivate;

    public DvrInfoBean() {
    }

    /**
     * Leaves isActivate at its default of false; only the three strings are taken.
     */
    public DvrInfoBean(String wifiName, String wifiSecret, String deviceId) {
        this.wifiName = wifiName;
        this.wifiSecret = wifiSecret;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiSecret() {
        return wifiSecret;
    }

    public boolean isActivate() {
        return isActivate;
    }

    public void setActivate(boolean activate) {
        isActivate = activate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiSecret(String wifiSecret) {
        this.wifiSecret = wifiSecret;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only the three strings as key:value pairs joined by commas; the activation flag is
        // left out.
        return "wifi_name:" + wifiName + ",wifi_secret:" + wifiSecret + ",device_id:" + deviceId;
    }
}
