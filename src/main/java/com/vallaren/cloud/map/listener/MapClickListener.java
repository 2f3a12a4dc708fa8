/*
 * Callback that receives a map tap as plain latitude and longitude, free of map SDK types.
 */
package com.vallaren.cloud.map.listener;

public interface MapClickListener {

    void onMapClick(double lat,double lng);
}
