package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One sample of a ride's speed, rpm and elevation curves; index is its place in the ride's
 * point list, so samples sort back into riding order.
 */
@Keep
public class TrackPointOfCurveBean implements Serializable {
    private float v;
    private float rpm;
    private float elevation;
    private int index;
    /**
     * Where the sample was taken; the bike computer's ride details draw their route from it.
     */
    private double lat;
    private double lng;

    public float getV() {
        return v;
    }

    public void setV(float v) {
        this.v = v;
    }

    public float getRpm() {
        return rpm;
    }

    public void setRpm(float rpm) {
        this.rpm = rpm;
    }

    public float getElevation() {
        return elevation;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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
}
