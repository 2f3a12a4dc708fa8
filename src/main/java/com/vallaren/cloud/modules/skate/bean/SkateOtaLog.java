/*
 * Carries one OTA update result for reporting: device serial, device type, software version, a
 * numeric date and a description. With no JSONField names, serialized keys follow the field and
 * accessor names as written, including the underscore in soft_version, and @Keep stops shrinking
 * from renaming them.
 */
package com.vallaren.cloud.modules.skate.bean;

import androidx.annotation.Keep;

/**
 * ota更新结果上报bean
 */
@Keep
public class SkateOtaLog {

    private String sn;

    private String devicetype;

    private String soft_version;

    private long date;

    private String desc;

    public long getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getSn() {
        return sn;
    }

    public String getSoft_version() {
        return soft_version;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSoft_version(String soft_version) {
        this.soft_version = soft_version;
    }
}
