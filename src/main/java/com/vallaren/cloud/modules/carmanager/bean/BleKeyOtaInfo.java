/*
 * Pairs each of two Bluetooth key slots with its address, current version, OTA firmware entry,
 * download state and local file path, and adds one shared update id. The class is Serializable,
 * and DeviceOtaBean.Item is too, so the whole object can be passed along as one Serializable
 * value. validate() is true when at least one slot has an address, a version and a firmware entry
 * that passes its own check.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import java.io.Serializable;

/**
 *  蓝牙控器OTA信息
 * */
public class BleKeyOtaInfo implements Serializable {

    private String mac1 = "";
    private String version1 = "";
    /**
     * The firmware offered for slot 1. It is null until set, and ble1Validate treats null as not
     * upgradable.
     */
    private DeviceOtaBean.Item ota1;
    /**
     * Defaults to 0. The values it takes are set through setState1 by callers.
     */
    private int state1;
    private String filePath1 = "";

    private String mac2 = "";
    private String version2 = "";
    private DeviceOtaBean.Item ota2;

    private int state2;
    private String filePath2 = "";
    /**
     * An id shared by both slots, not tied to either one.
     */
    private String otaUpdateId = "";

    public BleKeyOtaInfo() {
    }

    public String getMac1() {
        return mac1;
    }

    public String getVersion1() {
        return version1;
    }

    public DeviceOtaBean.Item getOta1() {
        return ota1;
    }

    public String getMac2() {
        return mac2;
    }

    public String getVersion2() {
        return version2;
    }

    public DeviceOtaBean.Item getOta2() {
        return ota2;
    }

    public String getOtaUpdateId() {
        return otaUpdateId;
    }

    public void setOtaUpdateId(String otaUpdateId) {
        this.otaUpdateId = otaUpdateId;
    }

    public String getFilePath1() {
        return filePath1;
    }

    public int getState1() {
        return state1;
    }

    public void setFilePath1(String filePath1) {
        this.filePath1 = filePath1;
    }

    public void setState1(int state1) {
        this.state1 = state1;
    }

    public String getFilePath2() {
        return filePath2;
    }

    public int getState2() {
        return state2;
    }

    public void setFilePath2(String filePath2) {
        this.filePath2 = filePath2;
    }

    public void setState2(int state2) {
        this.state2 = state2;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public void setMac2(String mac2) {
        this.mac2 = mac2;
    }

    public void setVersion1(String version1) {
        this.version1 = version1;
    }

    public void setVersion2(String version2) {
        this.version2 = version2;
    }

    public void setOta1(DeviceOtaBean.Item ota1) {
        this.ota1 = ota1;
    }

    public void setOta2(DeviceOtaBean.Item ota2) {
        this.ota2 = ota2;
    }

    /**
     * Short-circuit OR, so slot 2 is not checked when slot 1 already qualifies.
     */
    public boolean validate() {
        return ble1Validate() || ble2Validate();
    }

    public boolean ble1Validate() {
        // Unlike BleKeyInfoBean, any non-empty address is accepted here: its length and format are
        // not checked, and its case is not changed.
        if (mac1 == null || mac1.length() <= 0) {
            return false;
        }
        if (version1 == null || version1.length() <= 0) {
            return false;
        }
        // Passes only when the firmware entry has a positive size and a non-empty url that
        // ImageUtils.isFotaUrl accepts.
        if (ota1 == null || !ota1.validate()) {
            return false;
        }

        return true;
    }

    /**
     * Applies the same three rules as ble1Validate to the second slot's address, version and
     * firmware entry.
     */
    public boolean ble2Validate() {
        if (mac2 == null || mac2.length() <= 0) {
            return false;
        }
        if (version2 == null || version2.length() <= 0) {
            return false;
        }
        if (ota2 == null || !ota2.validate()) {
            return false;
        }

        return true;
    }
}
