/*
 * Holds the last reported location of a battery together with contact details and signal readings.
 * It has no JSONField annotations, so each JSON key must match its field name, and @Keep preserves
 * the class for reflection-based mapping. Strings stay null when absent, while the numbers default
 * to 0.
 */
package com.vallaren.cloud.modules.losereport.bean;

import androidx.annotation.Keep;

@Keep
public class LoseBatteryLocationBean {
    private String sku;
    private String name;
    private String countryCode;
    private String phone;
    private String email;
    /**
     * lat and lng both default to 0, so a response without coordinates reads as the point 0,0
     * rather than as missing.
     */
    private double lat = 0;
    private double lng = 0;
    //电池最后上报时间
    private long locationTime = 0;
    /**
     * Separate from locationTime, and 0 when absent.
     */
    private long time = 0;
    /**
     * Both signal values are plain ints that default to 0, so a missing reading and a reading of 0
     * look the same.
     */
    private int gpsSignal = 0;
    private int gsmSignal = 0;

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public int getGpsSignal() {
        return gpsSignal;
    }

    public int getGsmSignal() {
        return gsmSignal;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSku() {
        return sku;
    }

    public long getTime() {
        return time;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGpsSignal(int gpsSignal) {
        this.gpsSignal = gpsSignal;
    }

    public void setGsmSignal(int gsmSignal) {
        this.gsmSignal = gsmSignal;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
