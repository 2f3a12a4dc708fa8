/*
 * Callback that takes the latitude and longitude of a long press on the map.
 */
package com.vallaren.cloud.map.listener;

public interface MapLongClickListener {

    void onMapLongClick(double latitude, double longitude);
}
