package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * A point of interest found by a place search or picked as a route target.
 */
public class NiuPoi implements Serializable {
    private String id;
    private String name;
    private String address;
    private double lat;
    private double lng;
    private int distance;//米
    /** The search's first category of the place, or "" when it has none. */
    private String type = "";

    public NiuPoi() {
    }

    public NiuPoi(String id, String name, String address, double lat, double lng, int distance, String type) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
