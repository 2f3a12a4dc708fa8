/*
 * Wraps another LocationMapInf as a map the user cannot scroll or zoom: marker, circle, camera,
 * listener and lifecycle calls pass to the wrapped instance, and initMapView keeps the AMap it
 * returns. onCreate turns off the zoom buttons, the scroll and zoom gestures and the my-location
 * button. onResume reports readiness to a single OnMapReadyListener.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.LocationChangedListener;
import com.vallaren.cloud.map.listener.OnMapReadyListener;

/**
 * 地图点位管理类
 *
 */
public class NiuStatesMapViewManager implements LocationMapInf {
    protected AMap map;// 操作地图的引用
    LocationMapInf<Marker, Circle, MapView> mapInf;
    /**
     * One slot, replaced by each setMapReadyListener call; while it is null, onResume notifies
     * nobody.
     */
    private OnMapReadyListener mapReadyListener;

    @Override
    public Object createMapView(View parentView, Bundle savedInstanceState) {
        return initMapView(parentView,savedInstanceState);
    }

    @Override
    public Object addCircle(CircleBean circleBean) {
        return createCircle(circleBean);
    }

    @Override
    public Object addMarker(MarkersBean markersBean) {
        return createMarker(markersBean);
    }

    /**
     * Object overloads cast to Marker or Circle; any other type throws ClassCastException.
     */
    @Override
    public void removeMarker(Object marker) {
        removeMarker((Marker) marker);
    }

    @Override
    public void removeCircle(Object circle) {
        removeCircle((Circle) circle);
    }

    public NiuStatesMapViewManager(LocationMapInf<Marker,Circle,MapView> mapInf) {
        this.mapInf = mapInf ;
    }

    /**
     * 创建地图View
     */
    public MapView initMapView(View parentView,Bundle savedInstanceState) {
        MapView mapView = mapInf.createMapView(parentView,savedInstanceState);
        // 地图控制器类
        map = mapView.getMap();
        return mapView;
    }

    @Override
    public void onCreate() {
        // The wrapped onCreate sits inside this check too, so if initMapView has not run first,
        // neither the wrapped map nor these UI settings are set up.
        if(map!=null) {
            mapInf.onCreate();
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled( false);
            uiSettings.setScrollGesturesEnabled( false);
            uiSettings.setZoomGesturesEnabled( false) ;
            uiSettings.setMyLocationButtonEnabled(false);

        }
    }

    @Override
    public void onResume() {
        mapInf.onResume();
        // Fires on every resume; NiuStatesMapViewPresenter registers itself here in its
        // constructor.
        if(mapReadyListener!=null){
            mapReadyListener.onMapReady();
        }
    }

    /**
     * 添加标记点
     */

    public Marker createMarker(MarkersBean markersBean) {
        return mapInf.addMarker(markersBean);
    }

    /**
     * 添加地图圆圈
     */
    public Circle createCircle(CircleBean circleBean) {
        return mapInf.addCircle(circleBean);
    }

    /**
     * 移除标记点
     */
    public void removeMarker(Marker marker) {
        mapInf.removeMarker(marker);
    }

    /**
     * 移除地图圆圈
     */
    public void removeCircle(Circle circle) {
        mapInf.removeCircle(circle);
    }

    @Override
    public void onDestroy() {
        // Only the wrapped instance is destroyed; the ready listener stays set.
        mapInf.onDestroy();
    }

    @Override
    public void addLocationChangedListener(LocationChangedListener listener) {
        mapInf.addLocationChangedListener(listener);
    }

    public void setMapReadyListener(OnMapReadyListener mapReadyListener) {
        this.mapReadyListener = mapReadyListener;
    }

    @Override
    public void updateCamera(CameraUpdate cameraUpdate) {
        mapInf.updateCamera(cameraUpdate);
    }

}
