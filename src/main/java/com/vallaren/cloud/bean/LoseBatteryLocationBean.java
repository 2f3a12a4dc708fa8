/*
 * Holds a location report for a battery listed as lost, together with contact details: name,
 * phone, email and country code. It also carries the battery sku, two timestamps, longitude and
 * latitude, and GPS and GSM signal levels. The class has no logic: every field has a plain getter
 * and setter, and the primitive fields stay zero when absent.
 */
package com.vallaren.cloud.bean;

public class LoseBatteryLocationBean {

    /**
     * sku : N13303
     * time : 1606465445000
     * locationTime : 1606365445000
     * gpsSignal : 5
     * gsmSignal : 3
     */

    private String name;
    private String phone;
    private String email;
    private String sku;
    /**
     * Two separate timestamps: time for the record and locationTime for the position fix. In the
     * sample above, locationTime is the earlier of the two.
     */
    private long time;
    private long locationTime;
    /**
     * Coordinates default to 0.0, so a missing position cannot be told apart from a real point at
     * 0,0.
     */
    private double lng;
    private double lat;
    /**
     * The signal levels are small integers in the sample (5 and 3), and no range is enforced here.
     */
    private int gpsSignal;
    private int gsmSignal;
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getGpsSignal() {
        return gpsSignal;
    }

    public void setGpsSignal(int gpsSignal) {
        this.gpsSignal = gpsSignal;
    }

    public int getGsmSignal() {
        return gsmSignal;
    }

    public void setGsmSignal(int gsmSignal) {
        this.gsmSignal = gsmSignal;
    }
}
