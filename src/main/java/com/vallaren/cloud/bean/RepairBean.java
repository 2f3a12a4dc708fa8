package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * The vehicle a repair report is filed for (serial number, name, model) with an optional default
 * description; handed to the repair report screen as an intent extra.
 */
public class RepairBean implements Serializable {
    private String sn;
    private String nickname;//车辆名称
    private String version;//车型
    private String message;//默认的问题描述
    private boolean mIsMater;//是否车主

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean ismIsMater() {
        return mIsMater;
    }

    public void setmIsMater(boolean mIsMater) {
        this.mIsMater = mIsMater;
    }
}
