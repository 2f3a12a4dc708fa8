/*
 * Battery state for two compartments, A and B, each held as a nested Battery that fastjson fills.
 * @Keep on both classes tells the Android shrinker to retain them and their members, which
 * reflection-based JSON mapping relies on.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class StatusUpdatedBatteries implements Serializable {
    /**
     * Either compartment stays null when the payload omits it.
     */
    public Battery compartmentA;
    public Battery compartmentB;

    public Battery getCompartmentA() {
        return compartmentA;
    }

    public Battery getCompartmentB() {
        return compartmentB;
    }

    public void setCompartmentA(Battery compartmentA) {
        this.compartmentA = compartmentA;
    }

    public void setCompartmentB(Battery compartmentB) {
        this.compartmentB = compartmentB;
    }

    @Keep
    public static class Battery implements Serializable {
        public String bmsId;
        /**
         * Pinned explicitly to "isConnected". The accessors are named isConnected and
         * setConnected, and bean conventions would otherwise read them as a property called
         * connected.
         */
        @JSONField(name = "isConnected")
        public boolean isConnected;
        public float batteryCharging;
        /** Health score of the battery, as the cloud gives it (e.g. "92.5"). */
        public String gradeBattery;

        public float getBatteryCharging() {
            return batteryCharging;
        }

        public String getBmsId() {
            return bmsId;
        }

        public boolean isConnected() {
            return isConnected;
        }

        public void setBatteryCharging(float batteryCharging) {
            this.batteryCharging = batteryCharging;
        }

        public void setBmsId(String bmsId) {
            this.bmsId = bmsId;
        }

        public void setConnected(boolean connected) {
            isConnected = connected;
        }
    }
}
