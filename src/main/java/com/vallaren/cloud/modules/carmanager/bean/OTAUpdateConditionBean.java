/*
 * Holds the conditions reported for a device around an OTA update: two download percentages
 * (device and ECU), online state, ACC state, GSM signal level and battery connection. The class
 * has only getters and setters and no @JSONField names, so any binding uses the property names.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

/**
 * 升级条件
 */
@Keep
public class OTAUpdateConditionBean {
    private int downloadProcess = 0;                                  // 下载百分比，设备升级时的下载进度
    private int focDownloadProcess = 0;                                  // 升级 ecu下载百分比。
    /**
     * These fields have no initializer, so they start false or 0. A gsmSignal of 0 lies outside
     * the 1–6 range noted beside it.
     */
    private boolean isOnline;                                         // 设备登录状态
    private boolean acc_on;                                           // 是否acc状态
    private int gsmSignal;                                            // gsm 信号，1~6
    private boolean isBatteryConnect;                                 // 电池连接状态

    public int getDownloadProcess() {
        return downloadProcess;
    }

    public int getFocDownloadProcess() {
        return focDownloadProcess;
    }

    public int getGsmSignal() {
        return gsmSignal;
    }

    /**
     * The accessor keeps the underscore of the field name acc_on.
     */
    public boolean isAcc_on() {
        return acc_on;
    }

    public boolean isBatteryConnect() {
        return isBatteryConnect;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAcc_on(boolean acc_on) {
        this.acc_on = acc_on;
    }

    public void setBatteryConnect(boolean batteryConnect) {
        isBatteryConnect = batteryConnect;
    }

    public void setDownloadProcess(int downloadProcess) {
        this.downloadProcess = downloadProcess;
    }

    public void setFocDownloadProcess(int focDownloadProcess) {
        this.focDownloadProcess = focDownloadProcess;
    }

    public void setGsmSignal(int gsmSignal) {
        this.gsmSignal = gsmSignal;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

}
