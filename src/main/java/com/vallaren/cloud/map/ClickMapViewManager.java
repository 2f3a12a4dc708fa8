/*
 * Wraps a location map and passes view creation, overlays, camera moves, location listening and
 * lifecycle calls on to it, while handling AMap tap events itself. createMapView, or createView,
 * must run first because it captures the AMap instance. setupMap does nothing while that instance
 * is null, and onResume uses it to register this object as the tap listener. Taps arrive through
 * onMapClick and are forwarded as plain latitude and longitude to the MapClickListener that was
 * set last.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.LocationChangedListener;
import com.vallaren.cloud.map.listener.MapClickListener;

/**
 * 默认地图显示，关闭缩放和拖动手势，地图点击转发给监听器
 */

public class ClickMapViewManager implements AMap.OnMapClickListener, ClickMapInf{

    private static final String LOG_TAG = "LongClickMapViewManager";
    /**
     * Delegate that does the real map work; overlay, camera, location and lifecycle calls are
     * passed on to it.
     */
    LocationMapInf<Marker,Circle,MapView> locationMap;
    /**
     * Null until createMapView runs; setupMap and onResume need it.
     */
    protected AMap aMap;
    /**
     * Null until setMapClickListener is called, and onMapClick drops taps while it is null.
     */
    protected MapClickListener clickListener;
    /************** ----- Manager对外接口实现 ----- **************/
    public ClickMapViewManager(LocationMapInf<Marker,Circle,MapView>  locationMap){
        this.locationMap = locationMap;
    }

    public MapView createMapView(View containerView, Bundle savedInstanceState) {
        MapView mapView = locationMap.createView(containerView,savedInstanceState);
        // Kept so setupMap can reach the UI settings and onResume can register the tap listener.
        aMap = mapView.getMap();
        return mapView;
    }


    @Override
    public void setupMap() {
        if (aMap != null) {
            // Base setup runs first, then zoom controls, pan and pinch-zoom gestures and the
            // my-location button are turned off; the user cannot move or zoom the map, but taps
            // still reach onMapClick.
            locationMap.setupMap();
            UiSettings uiSettings = aMap.getUiSettings();

            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
        }
    }


    @Override
    public void onResume() {
        locationMap.onResume();
        // Registered after the delegate resumes; aMap is used here without a null check, so
        // createMapView must have run before the first resume.
        aMap.setOnMapClickListener(this);
    }

    @Override
    public Object createView(View containerView, Bundle savedInstanceState) {
        return createMapView(containerView,savedInstanceState);
    }

    public Marker addMarker(MarkersBean bean) {
        return locationMap.addMarkerOverlay(bean);
    }

    @Override
    public Object addMarkerOverlay(MarkersBean bean) {
        return addMarker(bean);
    }


    public Circle addCircle(CircleBean bean) {
        return locationMap.addCircleOverlay(bean);
    }

    @Override
    public Object addCircleOverlay(CircleBean bean) {
        return addCircle(bean);
    }


    public void removeMarker(Marker marker) {
       locationMap.removeMarkerOverlay(marker);
    }

    @Override
    public void removeMarkerOverlay(Object o) {
        removeMarker((Marker) o);
    }


    public void removeCircle(Circle circle) {
       locationMap.removeCircleOverlay(circle);
    }

    @Override
    public void removeCircleOverlay(Object o) {
        // The argument must be a Circle, or the cast throws a ClassCastException.
        removeCircle((Circle) o);
    }

    @Override
    public void onDestroy() {
        locationMap.onDestroy();
    }

    @Override
    public void setLocationListener(LocationChangedListener listener) {
        locationMap.setLocationListener(listener);
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Turns the SDK LatLng into two doubles so listeners need no map SDK types; a tap that
        // arrives before a listener is set is ignored.
        if (clickListener != null) {
            clickListener.onMapClick(latLng.latitude,latLng.longitude);
        }
    }

    @Override
    public void setMapClickListener(MapClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        locationMap.moveCamera(cameraUpdate);
    }
}
