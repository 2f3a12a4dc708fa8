/*
 * Describes one entry of a device's update history: identifiers, device type, software versions
 * before and after the update, a numeric result code, a date and a description. fastjson maps the
 * lowercase keys updateid, devicetype, updatestatus and date onto camelCase fields.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 升级历史
 */
@Keep
public class OTAUpdateHistoryBean {

    private String eid = "";
    @JSONField(name = "updateid")
    private String updateId = "";
    @JSONField(name = "devicetype")
    private String deviceType = "";
    @JSONField(name = "before_soft_version")
    private String beforeSoftVersion = "";                // 升级前的版本
    @JSONField(name = "update_soft_version")
    private String updateSoftVersion = "";                // 升级生效的版本
    /**
     * Has no initializer, so a record without an updatestatus key reads 0, which the code table
     * beside it treats as success.
     */
    @JSONField(name = "updatestatus")
    private int updateStatus;                        // 升级结果，0：成功；1：未升级；2：完成调用升级(空包，命令无返回或者其他)；3：完成调用升级(继续处理业务返回0以上错误码)；
    /**
     * The JSON key is "date", but the field and its accessors are named timestamp.
     */
    @JSONField(name = "date")
    private long timestamp = 0;                    // 升级日期
    private String desc = "";            // 版本升级描述

    public String getBeforeSoftVersion() {
        return beforeSoftVersion;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEid() {
        return eid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUpdateId() {
        return updateId;
    }

    public String getUpdateSoftVersion() {
        return updateSoftVersion;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setBeforeSoftVersion(String beforeSoftVersion) {
        this.beforeSoftVersion = beforeSoftVersion;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public void setUpdateSoftVersion(String updateSoftVersion) {
        this.updateSoftVersion = updateSoftVersion;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

}
