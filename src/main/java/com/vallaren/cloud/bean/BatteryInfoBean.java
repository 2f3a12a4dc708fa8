/*
 * Holds the battery status of one vehicle: a seat battery level, mileage texts, charging and
 * open-compartment flags, and a Batteries holder with one Battery per compartment. The getBatteryA
 * and getBatteryB accessors return null when the holder or the compartment is missing.
 * isBatteryConnect builds on them to tell whether any compartment reports a connected battery.
 * toString renders the whole bean as JSON with fastjson, which reads the values through the
 * getters, so derived getters such as getBatteryA and isBatteryConnect add entries to that JSON as
 * well.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * app-api  batteryInfo数据bean
 */
public class BatteryInfoBean {
    private int centreCtrlBattery;//车座电瓶电量
    private String estimatedMileage;// 估算里程
    private String everdayMileage;// 每日里程
    private Batteries batteries;
    private boolean isCharging;//是否在充电
    private boolean batteryDetail;//是否拆机或开仓

    public Batteries getBatteries() {
        return batteries;
    }

    /**
     * Returns null both when batteries was never set and when compartment A itself is null, so
     * callers must check for null in either case.
     */
    public Battery getBatteryA() {
        if (this.batteries == null) {
            return null;
        }
        return this.batteries.compartmentA;
    }

    public Battery getBatteryB() {
        if (this.batteries == null) {
            return null;
        }
        return this.batteries.compartmentB;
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

    /**
     * Builds a new Battery with all default values on every call, so each call returns a different
     * instance and changes to one are not seen by the next.
     */
    public Battery getNullBattery() {
        return new Battery();
    }

    /**
     * Compartment A is checked first and B only if A is missing or not connected. For example, A
     * null and B connected gives true, while both null or both unconnected give false.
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

    public boolean isBatteryDetail() {
        return this.batteryDetail;
    }

    /**
     * The field and this accessor share the name isCharging, and the matching setter is
     * setCharging.
     */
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

    @Override
    public String toString() {
        // Each call serializes the object again, so the cost grows with the number of batteries
        // and items held.
        return JSON.toJSONString(this);
    }

    /**
     * A battery's readings are kept in public fields that also have getters and setters, so both
     * direct field access and the accessors reach the same values.
     */
    public static class Battery {
        public boolean isConnected; // 是否连接电池
        public float batteryCharging; //电池充电
        public String gradeBattery; //电池等级
        public String chargedTimes; //充电次数
        public String bmsId; //bms id
        public String energyConsumedTody; //今日耗电量
        public float temperature; //电池温度
        public String temperatureDesc; //温度描述
        public int totalPoint; //总功率

        /**
         * Starts as an empty list, so getItems returns a list and not null unless setItems is
         * given null. Being transient, the field is skipped by Java serialization.
         */
        public transient List<BatteryPointValue> items = new ArrayList<>(); //电池功率表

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

        public List<BatteryPointValue> getItems() {
            return items;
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

        public void setItems(List<BatteryPointValue> items) {
            this.items = items;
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

    /**
     * The compartment fields are package-private and are read directly by getBatteryA and
     * getBatteryB in the enclosing class.
     */
    public static class Batteries {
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
