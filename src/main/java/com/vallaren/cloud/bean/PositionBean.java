package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * One point of a vehicle position or a track: where, when, how fast and how accurate.
 */
public class PositionBean implements Serializable {
    private double lat;
    private double lng;
    private float speed;//km/h
    private long timestamp;//毫秒
    private float hdop;//水平精度因子
    private float accelerX;
    private float accelerY;

    public float getAccelerX() {
        return accelerX;
    }

    public float getAccelerY() {
        return accelerY;
    }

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

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getHdop() {
        return hdop;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    @Override
    public String toString() {
        return lat + "," + lng;
    }
}
