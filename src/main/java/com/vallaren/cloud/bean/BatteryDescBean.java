/*
 * Data holder for a battery summary: charge levels, charging and connection flags, mileage and
 * energy figures kept as strings, temperature, charge count and a list of BatteryPointValue items.
 * Each field is plain state behind a getter and setter pair, with no checks or conversions.
 * Callers fill it and read it back in any order.
 */
package com.vallaren.cloud.bean;

import java.util.ArrayList;
import java.util.List;

public class BatteryDescBean {
    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without going through the setters.
     */
    int totalPoint;
    String chargingInterval;
    int batteryCharging;
    int smallBattery;
    int status;
    boolean isCharging;
    boolean isConnected;
    String everdayMileage;
    boolean showDetail;
    String estimatedMileage;
    String energyConsumedTody;
    String fullEnergeES;
    String onceMileage;
    int temperature;
    String chargedTimes;
    /**
     * Starts as an empty ArrayList, so getItems returns a usable list until setItems replaces it.
     * setItems stores the caller's list itself, so later changes to that list show through here.
     * Passing null to setItems makes getItems return null.
     */
    private List<BatteryPointValue> items = new ArrayList<>();
    /**
     * Defaults to the string "0" while every other String field starts as null, so an unset
     * average reads as zero rather than null.
     */
    String avgEnergyConsumed="0";

    public String getAvgEnergyConsumed() {
        return avgEnergyConsumed;
    }

    public void setAvgEnergyConsumed(String avgEnergyConsumed) {
        this.avgEnergyConsumed = avgEnergyConsumed;
    }

    public String getChargingInterval() {
        return chargingInterval;
    }

    public void setChargingInterval(String chargingInterval) {
        this.chargingInterval = chargingInterval;
    }

    public int getBatteryCharging() {
        return batteryCharging;
    }

    public void setBatteryCharging(int batteryCharging) {
        this.batteryCharging = batteryCharging;
    }

    public int getSmallBattery() {
        return smallBattery;
    }

    public void setSmallBattery(int smallBattery) {
        this.smallBattery = smallBattery;
    }

    /**
     * The getter and setter are named isConnected and setConnected, so under JavaBeans naming the
     * property is "connected", not the field name isConnected.
     */
    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public String getEverdayMileage() {
        return everdayMileage;
    }

    public void setEverdayMileage(String everdayMileage) {
        this.everdayMileage = everdayMileage;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public String getEstimatedMileage() {
        return estimatedMileage;
    }

    public void setEstimatedMileage(String estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public String getEnergyConsumedTody() {
        return energyConsumedTody;
    }

    public void setEnergyConsumedTody(String energyConsumedTody) {
        this.energyConsumedTody = energyConsumedTody;
    }

    public String getFullEnergeES() {
        return fullEnergeES;
    }

    public void setFullEnergeES(String fullEnergeES) {
        this.fullEnergeES = fullEnergeES;
    }

    public String getOnceMileage() {
        return onceMileage;
    }

    public void setOnceMileage(String onceMileage) {
        this.onceMileage = onceMileage;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getChargedTimes() {
        return chargedTimes;
    }

    public void setChargedTimes(String chargedTimes) {
        this.chargedTimes = chargedTimes;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same naming as isConnected: the bean property is "charging".
     */
    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add to it change this bean.
     */
    public List<BatteryPointValue> getItems() {
        return items;
    }

    public void setItems(List<BatteryPointValue> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Prints the scalar fields only; items and avgEnergyConsumed are left out of the text.
        return "BatteryDescBean{" +
                ", totalPoint=" + totalPoint +
                ", chargingInterval='" + chargingInterval + '\'' +
                ", batteryCharging=" + batteryCharging +
                ", smallBattery=" + smallBattery +
                ", status=" + status +
                ", isCharging=" + isCharging +
                ", isConnected=" + isConnected +
                ", everdayMileage='" + everdayMileage + '\'' +
                ", showDetail=" + showDetail +
                ", estimatedMileage='" + estimatedMileage + '\'' +
                ", energyConsumedTody='" + energyConsumedTody + '\'' +
                ", fullEnergeES='" + fullEnergeES + '\'' +
                ", onceMileage='" + onceMileage + '\'' +
                ", temperature=" + temperature +
                ", chargedTimes='" + chargedTimes + '\'' +
                '}';
    }
}
