/*
 * Describes one item of a smart vehicle check: its title, status text, fault description, feature
 * and the system key it belongs to. Fastjson fills the JSON fields. checkingState, visibleType and
 * systemStr are marked serialize = false, so they hold display state for the screen and are not
 * written out. The is...System methods classify the item by prefix-matching the system key, and
 * otaUpgrade flags OTA items by the feature value.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SmartExamineItem implements Serializable {

    /**
     * The string fields start as empty strings, so getters return "" rather than null when a key
     * is absent.
     */
    private String faultDesc = "";

    private String feature = "";

    /**
     * A plain int grade; an absent key leaves 0.
     */
    private int graded;
    /**
     * 标题
     * 例如: 电机
     */
    private String title = "";

    /**
     * 状态描述
     * 例如: 正常和故障
     */
    private String statusDesc = "";

    /**
     * 系统类型
     * 故障key值
     * intelligent_system 智能系统
     * electromechanical_system 电气系统
     * power_system 动力系统
     * battery_system 电池系统
     */
    private String system = "";

    /**
     * 当前检测状态码
     * 0 待检测
     * 1 检测中
     * 2 检测完成
     */
    @JSONField(serialize = false)
    public transient int checkingState;

    /**
     * Screen-only layout value; serialize = false leaves it out of the JSON output.
     */
    @JSONField(serialize = false)
    private int visibleType;

    /**
     * Display text for the system, kept apart from the raw system key and never serialized.
     */
    @JSONField(serialize = false)
    private String systemStr = "";

    private boolean isFaults;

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
     * Matches by prefix, so battery_system gives true. With the default empty key this and the
     * other system checks all give false.
     */
    public boolean isBatterySystem() {
        return system.startsWith("battery");
    }

    /**
     * The prefix elec matches electromechanical_system, the key that the field's Javadoc calls the
     * electrical system.
     */
    public boolean isElectSystem() {
        return system.startsWith("elec");
    }

    public boolean isFaults() {
        return isFaults;
    }

    public boolean isPowerSystem() {
        return system.startsWith("power");
    }

    /**
     * The prefix intel matches intelligent_system.
     */
    public boolean isSmartSystem() {
        return system.startsWith("intel");
    }

    /**
     * Compares case-insensitively, so OTA and ota both give true. Because the call runs on the
     * literal, a null feature gives false instead of throwing.
     */
    public boolean otaUpgrade() {
        return "OTA".equalsIgnoreCase(feature);
    }

    /**
     * 故障描述
     */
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

    /**
     * 系统故障key
     */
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
