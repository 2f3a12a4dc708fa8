/*
 * Location map that zooms to level 16 instead of the parent's 17, and forwards marker taps to an
 * optional listener.
 */
package com.vallaren.cloud.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.listener.MarkerClickListener;

public class LocationMarkerMap extends LocationMapView implements AMap.OnMarkerClickListener {

    protected MarkerClickListener<Marker> markerClickListener;

    @Override
    public void setupMapUi() {
        // The parent runs first, so the zoom set here overrides the parent's.
        super.setupMapUi();
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        }
    }

    /**
     * With no listener it returns true, which tells AMap the tap is handled, so AMap's default
     * marker-tap behaviour does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (markerClickListener != null) {
            return markerClickListener.onMarkerClick(marker);
        }
        return true;
    }

    @Override
    public void setupEvents() {
        super.setupEvents();
        if (aMap != null) {
            aMap.setOnMarkerClickListener(this);
        }
    }

    public void setMarkerClickListener(MarkerClickListener<Marker> markerClickListener) {
        this.markerClickListener = markerClickListener;
    }
}
