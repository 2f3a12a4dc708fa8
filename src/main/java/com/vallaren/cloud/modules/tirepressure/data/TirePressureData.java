/*
 * Mutable record of one sensor reading: pressure, temperature, timestamp, map key, car serial and
 * flags. TirePressureDataManager2 creates a new instance for each beacon reading and also keeps
 * one shared default instance as a placeholder.
 */
package com.vallaren.cloud.modules.tirepressure.data;

/**
 * <p>
 * 胎压传感器数据
 */
public class TirePressureData {

    private float pressure; //胎压值
    private float temperature; //温度值
    /**
     * Set to System.currentTimeMillis() for received readings. Left at 0 by default, so a default
     * instance counts as older than any five-minute expiry window.
     */
    private long timestamp;
    /**
     * Holds the manager's map key, which can be a longer key containing "_" that only ends with
     * the raw sensor ID.
     */
    private String deviceId;
    private String sn;
    private boolean powerLow; //电量低标记
    private boolean connected; //连接状态标记
    private boolean showDate = false;
    private boolean paired = true; //是否已配对


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns true whatever the fields hold.
     */
    public boolean isAvailable() {
        return true;
    }

    public boolean isPowerLow() {
        return powerLow;
    }

    public void setPowerLow(boolean powerLow) {
        this.powerLow = powerLow;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public boolean isShowDate() {
        return showDate;
    }

    /**
     * 默认为 true
     */
    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    /**
     * Also returns true unconditionally.
     */
    public boolean isSupported() {
        return true;
    }

    public void setConnected(boolean connect) {
        this.connected = connect;
    }
}
