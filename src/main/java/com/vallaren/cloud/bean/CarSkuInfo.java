/*
 * Describes one vehicle SKU as read from JSON, together with the current user's relation to it. It
 * holds names and image URLs, a BLE version, and flags for the master role, first binding, battery
 * compartment support, user binding and online state. Snake_case keys are bound by the @JSONField
 * names. String fields start empty and every boolean starts false, so a key missing from the JSON
 * yields "" or false rather than null.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CarSkuInfo implements Serializable {

    /**
     * The four strings start as "" rather than null, so callers can pass them straight to string
     * methods unless a setter has stored null.
     */
    @JSONField(name = "sku_name")
    private String skuName = "";
    @JSONField(name = "list_scooter_img")
    private String listScooterImg = "";
    @JSONField(name = "index_scooter_img")
    private String indexScooterImg = "";

    private boolean status;
    @JSONField(name = "is_master")
    private boolean isMaster;
    @JSONField(name = "is_first_bind")
    private boolean isFirstBind;//是否首次绑定
    @JSONField(name = "ble_version")
    private String bleVersion = "";
    @JSONField(name = "support_status")
    private boolean supportStatus;//sku 是否支持电池仓

    @JSONField(name = "user_is_bind")
    private boolean userIsBind;//当前用户是否绑定了当前车
    @JSONField(name = "user_is_master")
    private boolean userIsMaster;//当前用户车的角色，是否是主账号

    private boolean online;//当前车是否在线

    /**
     * Sets six of the seven flags to false, the value Java already gives boolean fields;
     * isFirstBind is not touched here and is false by that same default.
     */
    public CarSkuInfo() {
        status = false;
        isMaster = false;
        supportStatus = false;
        userIsBind = false;
        userIsMaster = false;
        online = false;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public String getIndexScooterImg() {
        return indexScooterImg;
    }

    public String getListScooterImg() {
        return listScooterImg;
    }

    public String getSkuName() {
        return skuName;
    }

    /**
     * Uses a get prefix although the value is a boolean, unlike the other flag getters.
     */
    public boolean getSupportStatus() {
        return supportStatus;
    }

    public boolean isFirstBind() {
        return isFirstBind;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isUserIsBind() {
        return userIsBind;
    }

    public boolean isUserIsMaster() {
        return userIsMaster;
    }


    public void setBleVersion(String bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setFirstBind(boolean firstBind) {
        isFirstBind = firstBind;
    }

    public void setIndexScooterImg(String indexScooterImg) {
        this.indexScooterImg = indexScooterImg;
    }

    public void setListScooterImg(String listScooterImg) {
        this.listScooterImg = listScooterImg;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSupportStatus(boolean supportStatus) {
        this.supportStatus = supportStatus;
    }


    public void setUserIsBind(boolean userIsBind) {
        this.userIsBind = userIsBind;
    }

    public void setUserIsMaster(boolean userIsMaster) {
        this.userIsMaster = userIsMaster;
    }
}
