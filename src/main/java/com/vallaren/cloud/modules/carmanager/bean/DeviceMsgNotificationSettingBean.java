/*
 * Holds one device message-notification switch: a type, whether it is on, and a title, read from
 * the JSON keys "type", "value" and "title". It also holds a description and a success flag.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class DeviceMsgNotificationSettingBean {

    /**
     * Maps to the JSON key "type", so the Java name msgType never appears in the JSON.
     */
    @JSONField(name = "type")
    private String msgType;

    @JSONField(name = "value")
    private boolean open;

    @JSONField(name = "title")
    private String titleTxt;

    /**
     * These two fields have no annotation, so fastjson binds them through its default property
     * naming from their accessors.
     */
    private String desc;
    private boolean isSuccess;

    public String getDesc() {
        return desc;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTitleTxt() {
        return titleTxt;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
    }
}
