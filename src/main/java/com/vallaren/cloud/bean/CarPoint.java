package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One point of a ride as the track lists and details give it: where it is, and the battery,
 * time, mileage and speed there as the server sends them (strings).
 */
@Keep
public class CarPoint implements Serializable {
    private double lat;
    private double lng;
    private String battery = "";
    private String date = "";
    private String mileage = "";
    private String speed = "";

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
