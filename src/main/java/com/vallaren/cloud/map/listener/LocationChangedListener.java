/*
 * Passes the new latitude, longitude, address and district text to whoever receives each location
 * update.
 */
package com.vallaren.cloud.map.listener;

/**
 * 地图定位监听器, 在位置变化后回调
 */
public interface LocationChangedListener {

    void onLocationChanged(double dbLatitude, double dbLongitude, String address, String district);
}
