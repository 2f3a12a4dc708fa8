/*
 * Stand-in for AMap's AMapLocationListener (AMap stand-in): gets each location fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
