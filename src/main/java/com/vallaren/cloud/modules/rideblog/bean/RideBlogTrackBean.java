/*
 * Holds one track point as a longitude and latitude pair, which RideBlogMapView turns into a
 * LatLng with latitude first.
 */
package com.vallaren.cloud.modules.rideblog.bean;

import androidx.annotation.Keep;

@Keep
public class RideBlogTrackBean {
    
    private double trackLng;
    private double trackLat;
    
    public double getTrackLat() {
        return trackLat;
    }
    
    public double getTrackLng() {
        return trackLng;
    }
    
    public void setTrackLat(double trackLat) {
        this.trackLat = trackLat;
    }
    
    public void setTrackLng(double trackLng) {
        this.trackLng = trackLng;
    }
}
