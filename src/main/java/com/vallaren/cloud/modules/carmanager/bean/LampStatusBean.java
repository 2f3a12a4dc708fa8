/*
 * Carries one lamp's JSON state: its key, whether it is hidden as unsupported, and its switch
 * state. It also holds toState, a local target state that is excluded from serialization.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class LampStatusBean implements Serializable {
    @JSONField(name = "key")
    private String lampName;
    @JSONField(name = "is_hide")
    private boolean unSupport;
    @JSONField(name = "switch_status")
    private boolean isOn;
    @JSONField(serialize = false)
    public boolean toState;

    /**
     * An empty bean starts as unsupported (is_hide true) and off, with an empty key.
     */
    public LampStatusBean() {
        this.lampName = "";
        this.unSupport = true;
        this.isOn = false;
        this.toState = false;
    }

    /**
     * toState starts equal to isOn; setOn later changes only isOn, leaving toState as it was set
     * here.
     */
    public LampStatusBean(String lampName, boolean unSupport, boolean isOn) {
        this.lampName = lampName;
        this.unSupport = unSupport;
        this.isOn = isOn;
        this.toState = isOn;
    }

    public String getLampName() {
        return lampName;
    }

    public boolean isOn() {
        return isOn;
    }

    public boolean isUnSupport() {
        return unSupport;
    }

    public void setLampName(String lampName) {
        this.lampName = lampName;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public void setUnSupport(boolean unSupport) {
        this.unSupport = unSupport;
    }
}
