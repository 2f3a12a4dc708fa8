/*
 * Wraps another LocationMapInf and adds long-press reporting: map, marker, circle, camera and
 * lifecycle calls pass to the wrapped instance, and initMapView keeps the AMap it returns.
 * onResume then makes this object the map's long-click listener, and each long press is reduced to
 * latitude and longitude for the one MapLongClickListener set on it.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.LocationChangedListener;
import com.vallaren.cloud.map.listener.MapLongClickListener;

/**
 * 长按地图的View管理类
 *
 */
public class LongClickMapViewManager implements AMap.OnMapLongClickListener, LongClickMapInf {
    private static final String TAG = "LongClickMapViewManager";
    protected AMap map;// 操作地图的引用
    /**
     * One slot, null until setMapLongClickListener is called; presses arriving while it is null
     * are dropped.
     */
    protected MapLongClickListener longClickListener;// 长按点击地图回调
    LocationMapInf<Marker,Circle,MapView> mapInf;
    @Override
    public Object createMapView(View parentView,Bundle savedInstanceState) {
        return initMapView(parentView,savedInstanceState);
    }

    @Override
    public Object addCircle(CircleBean circleBean) {
        return createCircle(circleBean);
    }

    @Override
    public Object addMarker(MarkersBean bean) {
        return createMarker(bean);
    }

    /**
     * Object overloads serve the raw LongClickMapInf methods; anything other than a Marker or
     * Circle throws ClassCastException on the cast.
     */
    @Override
    public void removeMarker(Object marker) {
        removeMarker((Marker) marker);
    }

    @Override
    public void removeCircle(Object circle) {
        removeCircle((Circle) circle);
    }

    public LongClickMapViewManager(LocationMapInf<Marker,Circle,MapView> mapInf) {
        this.mapInf = mapInf;
    }

    @Override
    public void setMapLongClickListener(MapLongClickListener mapLongClickListener) {
        this.longClickListener = mapLongClickListener;
    }

    @Override
    public void addLocationChangedListener(LocationChangedListener listener) {
        // Location listeners are not kept here but registered on the wrapped instance.
        mapInf.addLocationChangedListener(listener);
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
        mapInf.onCreate();
    }

    @Override
    public void onResume() {
        mapInf.onResume();
        // map is not null-checked here, so initMapView must run before onResume or this throws
        // NullPointerException.
        map.setOnMapLongClickListener(this);
    }

    /**
     * 添加标记点
     */
    public Marker createMarker(MarkersBean markersBean) {
        return mapInf.addMarker(markersBean);
    }
    /**
     * 更改位置
     */
    @Override
    public void updateCamera(CameraUpdate cameraUpdate) {
        mapInf.updateCamera(cameraUpdate);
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
        // Only the wrapped instance is destroyed; the long-click listener set on the map is not
        // cleared here.
        mapInf.onDestroy();
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(latLng.latitude, latLng.longitude);
        }
    }

}
