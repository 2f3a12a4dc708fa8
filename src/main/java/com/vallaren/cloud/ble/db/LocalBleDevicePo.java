/*
 * Models one stored Bluetooth device entry: a type code, the vehicle sn it is bound to, a sensor
 * id, a MAC address, two secrets, a name and an update time. Identity is the MAC alone, since
 * equals and hashCode read only mac, so two entries with the same MAC but different other fields
 * count as one in sets and maps. refBleDevice links a live BleDevice at runtime and is transient.
 */
package com.vallaren.cloud.ble.db;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;

/**
 * 已设置过的本地蓝牙设备表对应实体
 */
public class LocalBleDevicePo {
    /**
     * The type field holds one of these string codes.
     */
    public static final String TYPE_SMART_WATCH = "1";
    public static final String TYPE_RPM = "2";
    public static final String TYPE_SPEED = "3";
    public static final String TYPE_SPEED_RPM = "4";
    public static final String TYPE_HRM = "5";
    public static final String TYPE_BPWR = "6";
    public static final String TYPE_MOTORCYCLE = "10";
    /**
     * Boxed, so it stays null until the entry is given an id.
     */
    private Long id;

    /**
     * 传感器类型，取值见 TYPE_* 常量
     */
    private String type = "";

    private String refSn; //绑定的车辆sn
    /**
     * 系统硬件编号，代表该device的唯一id标识
     */
    private String sensorId = "";
    /**
     * 用于连接的设备mac地址
     */
    private String mac = "";

    /**
     * secret and aesSecret start empty and change only through their setters; the full constructor
     * does not set them.
     */
    private String secret = "";

    private String aesSecret = "";
    /**
     * 设备名称
     */
    private String name = "";
    /**
     * Stays 0 until set.
     */
    private long updateTime = 0;

    private transient BleDevice refBleDevice; //关联的蓝牙设备对象，不参与序列化

    public LocalBleDevicePo() {
    }

    /**
     * Leaves secret and aesSecret at their empty defaults and refBleDevice null.
     */
    public LocalBleDevicePo(Long id, String type, String refSn, String sensorId, String mac, String name, long updateTime) {
        this.id = id;
        this.type = type;
        this.refSn = refSn;
        this.sensorId = sensorId;
        this.mac = mac;
        this.name = name;
        this.updateTime = updateTime;
    }

    public String getAesSecret() {
        return aesSecret;
    }

    public Long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public BleDevice getRefBleDevice() {
        return refBleDevice;
    }

    public String getRefSn() {
        return refSn;
    }

    public String getSecret() {
        return secret;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAesSecret(String aesSecret) {
        this.aesSecret = aesSecret;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefBleDevice(BleDevice refBleDevice) {
        this.refBleDevice = refBleDevice;
    }

    public void setRefSn(String refSn) {
        this.refSn = refSn;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Compares only mac. mac must be non-null, as it is by default, or this throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocalBleDevicePo)) {
            return false;
        }
        return mac.equals(((LocalBleDevicePo) obj).mac);
    }

    /**
     * Hashes mac alone, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return mac.hashCode();
    }

    @Override
    public String toString() {
        // Joins mac and name with " | ", for logging.
        return mac + " | " + name;
    }
}
