/*
 * Extends the location map so a long press on the map reaches one optional listener as a plain
 * latitude and longitude. It registers for long presses only after the parent's location and event
 * setup has run.
 */
package com.vallaren.cloud.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import app.map.listener.MapLongClickListener;

public class LocationLongClickMap extends LocationMapView implements AMap.OnMapLongClickListener {
    MapLongClickListener mapLongClickListener;
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (mapLongClickListener != null){
            mapLongClickListener.onMapLongClick(latLng.latitude, latLng.longitude);
        }
    }

    @Override
    public void setupEvents() {
        super.setupEvents();
        if (aMap != null) {
            aMap.setOnMapLongClickListener(this);
        }
    }

    /**
     * Returns this so calls can be chained, and it can be called before or after setupEvents,
     * since the field is read on every press.
     */
    public LocationLongClickMap setMapLongClickListener(MapLongClickListener mapLongClickListener) {
        this.mapLongClickListener = mapLongClickListener;
        return this;
    }
}
