/*
 * Holds one set of power-mode settings as four strings, read from and written to JSON under keys
 * such as max_speed and mode_constraint. copy builds a separate holder with the same four values.
 * isChanged compares a holder against such a snapshot field by field, so a caller can keep an
 * untouched copy and later ask whether edits differ from it.
 */
package com.vallaren.cloud.modules.skate.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 动力模式bean
 */
public class DynamicModeBean implements Serializable {
    /**
     * Every field starts as the empty string rather than null, so isChanged can call equals on
     * these fields without a null check, provided no setter has stored null.
     */
    @JSONField(name = "mode_constraint")
    private String modeConstraint = "";

    @JSONField(name = "acceleration")
    private String acceleration = "";

    @JSONField(name = "max_speed")
    private String maxSpeed = "";

    @JSONField(name = "max_speed_limit")
    private String maxSpeedLimit = "";


    /**
     * Copies the four field references into a new instance. Strings are immutable, so later setter
     * calls on either object never change the other. The argument must not be null.
     */
    public static DynamicModeBean copy(DynamicModeBean dynamicModeBean){
        DynamicModeBean temp = new DynamicModeBean();
        temp.modeConstraint = dynamicModeBean.modeConstraint;
        temp.acceleration = dynamicModeBean.acceleration;
        temp.maxSpeed = dynamicModeBean.maxSpeed;
        temp.maxSpeedLimit = dynamicModeBean.maxSpeedLimit;
        return temp;
    }

    /**
     * Each local below is true when the two values are equal, and the result is true if any one of
     * the four differs. Example: acceleration "2" against "3", with the rest equal, makes that
     * local false and the result true. The argument must not be null.
     */
    public boolean isChanged(DynamicModeBean bean){
        boolean modeConstraintChanged = modeConstraint.equals(bean.modeConstraint);
        boolean accelerationChanged = acceleration.equals(bean.acceleration);
        boolean maxSpeedChanged = maxSpeed.equals(bean.maxSpeed);
        boolean maxSpeedLimitChanged = maxSpeedLimit.equals(bean.maxSpeedLimit);

        boolean changed= !modeConstraintChanged
                || !accelerationChanged
                || !maxSpeedChanged
                || !maxSpeedLimitChanged;

        return changed;
    }

    public String getAcceleration() {
        return acceleration;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getMaxSpeedLimit() {
        return maxSpeedLimit;
    }

    public String getModeConstraint() {
        return modeConstraint;
    }

    public void setAcceleration(String acceleration) {
        this.acceleration = acceleration;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxSpeedLimit(String maxSpeedLimit) {
        this.maxSpeedLimit = maxSpeedLimit;
    }

    public void setModeConstraint(String modeConstraint) {
        this.modeConstraint = modeConstraint;
    }

    @NonNull
    @Override
    public String toString() {
        return "DynamicModeBean{" +
                "modeConstraint='" + modeConstraint + '\'' +
                ", acceleration='" + acceleration + '\'' +
                ", maxSpeed='" + maxSpeed + '\'' +
                ", maxSpeedLimit='" + maxSpeedLimit + '\'' +
                '}';
    }
}
