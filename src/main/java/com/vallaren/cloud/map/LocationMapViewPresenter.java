/*
 * Keeps the last fix and a single position marker on the map, with the camera following only the
 * first fix. Two constructors register this presenter with mapInf as its location listener; the
 * one taking a LocationMapView does not.
 */
package com.vallaren.cloud.map;

import android.location.Location;
import android.support.annotation.NonNull;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.LocationChangedListener;
import com.vallaren.cloud.utils.Log;

import log.Logger2;

/**
 * 地图接口层
 * The last fix's latitude and longitude and its marker (locationMarker) are LocationMapPresenter's;
 * they stay 0 and null until the first fix arrives.
 */
public class LocationMapViewPresenter extends LocationMapPresenter implements LocationChangedListener {
    private final String tag = LocationMapViewPresenter.class.getSimpleName();

    public LocationMapViewPresenter(LocationMapView locationMapViewManager) {
        super(locationMapViewManager);
    }

    public LocationMapViewPresenter(@NonNull BaseMapViewContract.View view, LocationMapInf<Marker, Circle, MapView> mapInf) {
        super(view, mapInf, false);
        mapInf.addLocationChangedListener(this);
    }
    public LocationMapViewPresenter(@NonNull BaseMapViewContract.View view, LocationMapInf<Marker, Circle, MapView> mapInf,boolean isRefresh) {
        super(view,mapInf,isRefresh);
        mapInf.addLocationChangedListener(this);
    }

    @Override
    public void onLocationChanged(boolean first, Location location) {
        // moveToMyLocation runs after the superclass handler on every call, whether or not first
        // is set.
        super.onLocationChanged(first, location);
        Logger2.debug(tag, "onLocationChanged= lat: " + latitude + " ,lng: " + longitude);
        moveToMyLocation();
    }

    @Override
    public void onLocationChanged(double lat, double lng, String city, String location) {
        Log.d("LocationMapViewPresenter", "onLocationChanged");
        latitude = lat;
        longitude = lng;
        if (mapInf != null) {
             // The camera moves only while no marker exists, that is on the first fix: fixes at
             // 30.0,120.0 then 30.1,120.0 center the map once, and the second only moves the
             // marker.
             if(locationMarker == null) {
                 mapInf.updateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
             }
            // The old marker is removed before the new one is added so this method never leaves
            // two position markers; city and location are ignored here, and with a null mapInf
            // only the coordinates are updated.
            if (locationMarker != null) {
                locationMarker.remove();
            }
            locationMarker = mapInf.addMarker(new MarkersBean(0.5f, 0.5f, lat, lng, R.mipmap.me_location));
        }
    }

}
