/*
 * Describes one examination row: the texts shown for it, which system it belongs to, whether it is
 * a fault, and two values used only on screen. The prefix of system drives the four system
 * helpers, and the feature string decides whether a fault offers the OTA action.
 */
package com.vallaren.cloud.modules.examination.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class SmartExamineItem implements Serializable {
    /**
     * Progress shown by the checking list: 1 while being checked, 2 when done, any other value
     * still waiting. It is transient and excluded from JSON output, so it does not travel with the
     * data.
     */
    @JSONField(serialize = false)
    public transient int checkingState;
    private int graded;
    private boolean isFaults;
    /**
     * Row kind for the report list (0 heading, 1 result, 2 bottom); it is not written to JSON
     * output.
     */
    @JSONField(serialize = false)
    private int visibleType;
    private String title = "";
    private String statusDesc = "";
    private String faultDesc = "";
    private String system = "";
    private String feature = "";
    @JSONField(serialize = false)
    private String systemStr = "";

    public String getFaultDesc() {
        return faultDesc;
    }

    public String getFeature() {
        return feature;
    }

    public int getGraded() {
        return graded;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSystem() {
        return system;
    }

    public String getSystemStr() {
        return systemStr;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleType() {
        return visibleType;
    }

    /**
     * The four system helpers test prefixes of system, so system must not be null.
     */
    public boolean isBatterySystem() {
        return system.startsWith("battery");
    }

    public boolean isElectSystem() {
        return system.startsWith("elec");
    }

    public boolean isFaults() {
        return isFaults;
    }

    public boolean isPowerSystem() {
        return system.startsWith("power");
    }

    public boolean isSmartSystem() {
        return system.startsWith("intel");
    }

    /**
     * A case-insensitive match that accepts a null feature, because the literal is the receiver.
     */
    public boolean otaUpgrade() {
        return "OTA".equalsIgnoreCase(feature);
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public void setFaults(boolean faults) {
        isFaults = faults;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setGraded(int graded) {
        this.graded = graded;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemStr(String systemStr) {
        this.systemStr = systemStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }
}
