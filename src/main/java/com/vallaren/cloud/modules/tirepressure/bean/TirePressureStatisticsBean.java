/*
 * Holds one tire-pressure statistics record: average, minimum and maximum pressure and
 * temperature, a current reading with its connection flag, an item id, a week label and several
 * timestamps. JSON keys are snake_case and are mapped to camelCase fields through JSONField names.
 * isSelected is local selection state and is left out of serialized output.
 */
package com.vallaren.cloud.modules.tirepressure.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class TirePressureStatisticsBean implements Serializable {


    /**
     * Numeric and boolean fields are primitives, so a key missing from the JSON leaves 0 or false
     * rather than null. itemId and week have no initializer and stay null instead.
     */
    @JSONField(name = "avg_temperature")
    private float avgTemperature;

    @JSONField(name = "avg_tire_pressure")
    private float avgTirePressure;

    /**
     * Mapped from the key time_stamps2. The similarly named time_stamps feeds timestamp, so the
     * two are separate values.
     */
    @JSONField(name = "time_stamps2")
    private long endTime;

    @JSONField(name = "item_id")
    private String itemId;

    @JSONField(name = "latest_data_time")
    private long latestDataTime;

    @JSONField(name = "max_temperature")
    private float maxTemperature;

    @JSONField(name = "max_tire_pressure")
    private float maxTirePressure;

    @JSONField(name = "min_temperature")
    private float minTemperature;

    @JSONField(name = "min_tire_pressure")
    private float minTirePressure;

    /**
     * pressure, temperature, timestamp and tireConnect come from the keys tire_pressure,
     * tire_temp, time_stamps and tire_connect, the same names that TirePressureBean.RecentData
     * uses for its fields.
     */
    @JSONField(name = "tire_pressure")
    private float pressure;

    @JSONField(name = "tire_temp")
    private float temperature;

    @JSONField(name = "time_stamps")
    private long timestamp;

    @JSONField(name = "tire_connect")
    private boolean tireConnect;

    @JSONField(name = "week")
    private String week;


    /**
     * serialize=false keeps the flag out of JSON output; it starts false on every new or parsed
     * instance.
     */
    @JSONField(serialize = false)
    private boolean isSelected=false;



    public float getAvgTemperature() {
        return avgTemperature;
    }

    public float getAvgTirePressure() {
        return avgTirePressure;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getItemId() {
        return itemId;
    }

    public long getLatestDataTime() {
        return latestDataTime;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMaxTirePressure() {
        return maxTirePressure;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    public float getMinTirePressure() {
        return minTirePressure;
    }

    public float getPressure() {
        return pressure;
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getWeek() {
        return week;
    }

    public boolean isTireConnect() {
        return tireConnect;
    }

    public void setAvgTemperature(float avgTemperature) {
        this.avgTemperature = avgTemperature;
    }

    public void setAvgTirePressure(float avgTirePressure) {
        this.avgTirePressure = avgTirePressure;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLatestDataTime(long latestDataTime) {
        this.latestDataTime = latestDataTime;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMaxTirePressure(float maxTirePressure) {
        this.maxTirePressure = maxTirePressure;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setMinTirePressure(float minTirePressure) {
        this.minTirePressure = minTirePressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTireConnect(boolean tireConnect) {
        this.tireConnect = tireConnect;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * The accessors are named isSelected and setSelected rather than after the field, so
     * JavaBean-style tools see the property as selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
