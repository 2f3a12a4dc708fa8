/*
 * Holds one base-station location fix: latitude, longitude, an hdop precision value and the time
 * the fix was reported. It is a plain bean with getters and setters for each field. The timestamp
 * is mapped from the JSON key location_timestamp.
 */
package com.vallaren.cloud.main.carlocation;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BaseStationInfo {
    /**
     * 精度
     */
    private float hdop;

    /**
     * 基站INFO */
    private double latitude;

    /**
     * 回传时间 */
    @JSONField(name = "location_timestamp")
    private long locationTimestamp;

    /**
     * 基站INFO */
    private double longitude;

    public float getHdop() {
        return hdop;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLocationTimestamp() {
        return locationTimestamp;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationTimestamp(long locationTimestamp) {
        this.locationTimestamp = locationTimestamp;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
