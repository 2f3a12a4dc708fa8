/*
 * Holds one weather report for a place: province and city, today's wind, weather and temperature
 * range, tomorrow's weather and range, the current temperature and an update time. Every text
 * field starts as an empty string and updateTime starts at 0, so a bean that was never filled
 * reads as empty rather than null. The setters store any value as given, including null, so
 * callers that depend on the empty defaults should not pass null.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {
    private String province ="";
    private String city ="";
    private String todayWindDirection = "";
    private String todayWindPower = "";
    private String todayWeather = "";
    /**
     * Temperatures are kept as text, so callers must parse them before comparing them or doing
     * arithmetic with them.
     */
    private String todayMaxTemperature = "";
    private String todayMinTemperature = "";
    private String tomorrowWeather = "";
    private String tomorrowMaxTemperature = "";
    private String tomorrowMinTemperature = "";
    /**
     * 当前温度
     */
    private String liveTemperature = "";

    /**
     * Stays 0 until setUpdateTime is called; this class neither fixes its unit nor compares it
     * with anything.
     */
    private long updateTime =0;

    public String getCity() {
        return city;
    }

    public String getLiveTemperature() {
        return liveTemperature;
    }

    public String getProvince() {
        return province;
    }

    public String getTodayMaxTemperature() {
        return todayMaxTemperature;
    }

    public String getTodayMinTemperature() {
        return todayMinTemperature;
    }

    public String getTodayWeather() {
        return todayWeather;
    }

    public String getTodayWindDirection() {
        return todayWindDirection;
    }

    public String getTodayWindPower() {
        return todayWindPower;
    }

    public String getTomorrowMaxTemperature() {
        return tomorrowMaxTemperature;
    }

    public String getTomorrowMinTemperature() {
        return tomorrowMinTemperature;
    }

    public String getTomorrowWeather() {
        return tomorrowWeather;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLiveTemperature(String liveTemperature) {
        this.liveTemperature = liveTemperature;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTodayMaxTemperature(String todayMaxTemperature) {
        this.todayMaxTemperature = todayMaxTemperature;
    }

    public void setTodayMinTemperature(String todayMinTemperature) {
        this.todayMinTemperature = todayMinTemperature;
    }

    public void setTodayWeather(String todayWeather) {
        this.todayWeather = todayWeather;
    }

    public void setTodayWindDirection(String todayWindDirection) {
        this.todayWindDirection = todayWindDirection;
    }

    public void setTodayWindPower(String todayWindPower) {
        this.todayWindPower = todayWindPower;
    }

    public void setTomorrowMaxTemperature(String tomorrowMaxTemperature) {
        this.tomorrowMaxTemperature = tomorrowMaxTemperature;
    }

    public void setTomorrowMinTemperature(String tomorrowMinTemperature) {
        this.tomorrowMinTemperature = tomorrowMinTemperature;
    }

    public void setTomorrowWeather(String tomorrowWeather) {
        this.tomorrowWeather = tomorrowWeather;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
