package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * A latitude/longitude pair of the app's own, independent of any map SDK.
 */
public class LatLng implements Serializable {
    private double lat;
    private double lng;

    public LatLng() {
    }

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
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

    @Override
    public String toString() {
        return "LatLng{" + lat + ", " + lng + "}";
    }
}
