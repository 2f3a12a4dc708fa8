/*
 * Holds the battery overview for one vehicle: up to two compartment batteries, the central control
 * battery value, charging state and mileage strings. getBatteryA and getBatteryB reach into the
 * Batteries holder without throwing when it is null, and isBatteryConnect builds on both. toString
 * delegates to JsonUtils2.toJson instead of listing fields.
 */
package com.vallaren.cloud.modules.battery.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.utils.JsonUtils2;

/**
 * 电池数据实体
 */
@Keep
public class BatteryInfoBean {
    private Batteries batteries;//电池信息
    private int centreCtrlBattery;//中控电量
    private boolean isCharging;//是否充电中
    /**
     * Both mileage values are kept as Strings and passed through without parsing.
     */
    private String everdayMileage;//每日里程
    private String estimatedMileage;//预计里程
    /**
     * A flag with its own getter and setter; nothing in this class reads it.
     */
    private boolean batteryDetail;

    /**
     * Returns null both when batteries is absent and when compartment A is unset.
     */
    public Battery getBatteryA() {
        if (batteries == null) {
            return null;
        }
        return batteries.compartmentA;
    }

    public Battery getBatteryB() {
        if (batteries == null) {
            return null;
        }
        return batteries.compartmentB;
    }

    /**
     * Returns true as soon as either compartment exists and reports connected, checking A first;
     * with no batteries or both compartments null it returns false.
     */
    public boolean isBatteryConnect() {
        Battery batteryA = getBatteryA();
        if (batteryA != null && batteryA.isConnected) {
            return true;
        }
        Battery batteryB = getBatteryB();
        if (batteryB != null && batteryB.isConnected) {
            return true;
        }
        return false;
    }

    public Batteries getBatteries() {
        return batteries;
    }

    public int getCentreCtrlBattery() {
        return centreCtrlBattery;
    }

    public String getEstimatedMileage() {
        return estimatedMileage;
    }

    public String getEverdayMileage() {
        return everdayMileage;
    }

    public boolean isBatteryDetail() {
        return batteryDetail;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setBatteries(Batteries batteries) {
        this.batteries = batteries;
    }

    public void setBatteryDetail(boolean batteryDetail) {
        this.batteryDetail = batteryDetail;
    }

    public void setCentreCtrlBattery(int centreCtrlBattery) {
        this.centreCtrlBattery = centreCtrlBattery;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setEstimatedMileage(String estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public void setEverdayMileage(String everdayMileage) {
        this.everdayMileage = everdayMileage;
    }

    /**
     * Returns a new empty Battery on each call, with null strings, zero numbers and isConnected
     * false, so callers get a placeholder instead of null.
     */
    public Battery getNullBattery() {
        return new Battery();
    }


    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }

    @Keep
    public static class Battery {
        public String bmsId;
        /**
         * Grade, charge count and energy use are Strings, unlike the numeric temperature and
         * charging values.
         */
        public String gradeBattery;
        public boolean isConnected;
        public String chargedTimes;
        public float temperature;
        public String temperatureDesc;
        public float batteryCharging;
        public String energyConsumedTody;
        public int totalPoint;

        public float getBatteryCharging() {
            return batteryCharging;
        }

        public String getBmsId() {
            return bmsId;
        }

        public String getChargedTimes() {
            return chargedTimes;
        }

        public String getEnergyConsumedTody() {
            return energyConsumedTody;
        }

        public String getGradeBattery() {
            return gradeBattery;
        }

        public float getTemperature() {
            return temperature;
        }

        public String getTemperatureDesc() {
            return temperatureDesc;
        }

        public int getTotalPoint() {
            return totalPoint;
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

        public void setChargedTimes(String chargedTimes) {
            this.chargedTimes = chargedTimes;
        }

        public void setConnected(boolean connected) {
            isConnected = connected;
        }

        public void setEnergyConsumedTody(String energyConsumedTody) {
            this.energyConsumedTody = energyConsumedTody;
        }

        public void setGradeBattery(String gradeBattery) {
            this.gradeBattery = gradeBattery;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public void setTemperatureDesc(String temperatureDesc) {
            this.temperatureDesc = temperatureDesc;
        }

        public void setTotalPoint(int totalPoint) {
            this.totalPoint = totalPoint;
        }
    }


    @Keep
    public static class Batteries {
        /**
         * Package-private, so BatteryInfoBean's getters read these fields directly; the public
         * accessors expose the same values.
         */
        Battery compartmentA;
        Battery compartmentB;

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
    }

}
