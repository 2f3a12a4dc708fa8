/*
 * Wraps another LocationMapInf and adds marker-click handling and a ready signal: map, marker,
 * circle, camera and lifecycle calls pass to the wrapped instance, and initMapView keeps the
 * returned AMap. onCreate zooms that map to level 16. onResume makes this object its marker-click
 * listener and then notifies the OnMapReadyListener.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.LocationChangedListener;
import com.vallaren.cloud.map.listener.MarkerClickListener;
import com.vallaren.cloud.map.listener.OnMapReadyListener;

/**
 * 标记监听地图的View管理类
 *
 */
public class MarkerClickMapViewManager implements AMap.OnMarkerClickListener, MarkerClickMapInf {
    protected AMap map;// 操作地图的引用
    /**
     * Assigned from the raw setMarkerClickListener parameter, so its Marker type is not checked
     * when it is set.
     */
    protected MarkerClickListener<Marker> markerClickListener; // 地图标记点击回调
    LocationMapInf<Marker, Circle, MapView> mapInf;
    OnMapReadyListener mapReadyListener;

    @Override
    public Object createMapView(View parentView, Bundle savedInstanceState) {
        return initMapView(parentView, savedInstanceState);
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
     * A non-Marker or non-Circle argument throws ClassCastException; the typed overloads below do
     * the work.
     */
    @Override
    public void removeMarker(Object marker) {
        removeMarker((Marker) marker);
    }

    @Override
    public void removeCircle(Object circle) {
        removeCircle((Circle) circle);
    }

    public MarkerClickMapViewManager(LocationMapInf<Marker, Circle, MapView> mapInf) {
        this.mapInf = mapInf;
    }

    @Override
    public void addLocationChangedListener(LocationChangedListener locationChangedListener) {
        mapInf.addLocationChangedListener(locationChangedListener);
    }

    @Override
    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    /**
     * 创建地图View
     */
    public MapView initMapView(View parentView, Bundle savedInstanceState) {
        MapView mapView = mapInf.createMapView(parentView, savedInstanceState);
        // 地图控制器类
        map = mapView.getMap();
        return mapView;
    }

    @Override
    public void onCreate() {
        mapInf.onCreate();
        // Without a captured map the zoom is skipped, but the wrapped onCreate still runs.
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
    }

    @Override
    public void onResume() {
        mapInf.onResume();
        if (map != null) {
            map.setOnMarkerClickListener(this);

        }
        // The ready callback fires on every resume, not just the first, so listeners must tolerate
        // repeated calls.
        if(mapReadyListener !=null){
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
     * 更改位置
     */
    @Override
    public void updateCamera(CameraUpdate cameraUpdate) {
        mapInf.updateCamera(cameraUpdate);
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
        mapInf.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns the listener's answer; with no listener it returns true, which tells AMap the
        // click is consumed, so the map's default marker handling is skipped.
        return markerClickListener != null ? markerClickListener.onMarkerClick(marker) : true;
    }

    /**
     * Returns this so it can be chained after the constructor; a later call replaces the earlier
     * listener.
     */
    public MarkerClickMapViewManager setMapReadyListener(OnMapReadyListener mapReadyListener) {
        this.mapReadyListener = mapReadyListener;
        return this;
    }
}
