/*
 * Adds device positioning to a map whose view, markers, circles and camera are all handled by the
 * wrapped BaseMapInf. initMapView must run first so the AMap is captured. onResume then rebuilds a
 * single-shot location client and registers this object as the map's location source, and activate
 * starts that client. Each successful fix becomes a place label, is saved through ServiceShare and
 * is passed to the one registered LocationChangedListener.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.LocationChangedListener;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.utils.Log;

/**
 * 定位地图的View管理类
 */
public class LocationMapViewManager implements AMapLocationListener, LocationSource, LocationMapInf {
    private static final String TAG = "LocationMapViewManager";
    /**
     * Public and reassigned: null before the first onResume and after every deactivate, so each
     * use must check it.
     */
    public AMapLocationClient locationClient = null;// 定位发起端
    protected AMap map;// 操作地图的引用
    protected LocationChangedListener locationListener;// 定位回调
    BaseMapInf<Marker, Circle, MapView> baseMapInf;

    @Override
    public Object createMapView(View parentView, Bundle savedInstanceState) {
        return initMapView(parentView, savedInstanceState);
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
     * These Object overloads serve the untyped LocationMapInf methods; a non-Marker or non-Circle
     * argument fails the cast with ClassCastException, while null passes through to the typed
     * overload.
     */
    @Override
    public void removeMarker(Object marker) {
        removeMarker((Marker) marker);
    }

    @Override
    public void removeCircle(Object circle) {
        removeCircle((Circle) circle);
    }

    public LocationMapViewManager(BaseMapInf<Marker, Circle, MapView> baseMapInf) {
        this.baseMapInf = baseMapInf;
    }

    @Override
    public void addLocationChangedListener(LocationChangedListener listener) {
        this.locationListener = listener;
    }

    /**
     * 创建地图View
     */
    public MapView initMapView(View parentView, Bundle savedInstanceState) {
        // map is assigned only here; if this is skipped, onResume leaves the location layer off
        // and nothing here starts the client.
        MapView mapView = baseMapInf.createMapView(parentView, savedInstanceState);
        // 地图控制器类
        map = mapView.getMap();
        return mapView;
    }

    @Override
    public void onCreate() {
        baseMapInf.onCreate();
    }

    @Override
    public void onResume() {
        baseMapInf.onResume();
        // Releases any client left from an earlier resume first; without this, each resume would
        // leave the previous client running beside the new one.
        deactivate();
        // 初始化定位
        locationClient = new AMapLocationClient(MyApplication.mContext);
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setInterval(2000);
        aMapLocationClientOption.setWifiActiveScan(false);
        aMapLocationClientOption.setMockEnable(false);
        aMapLocationClientOption.setHttpTimeOut(10000);
        // Asks for a single fix per start, bounds each network lookup at 10000 ms, and turns off
        // Wi-Fi active scans and mock positions.
        aMapLocationClientOption.setOnceLocation(true);
        locationClient.setLocationOption(aMapLocationClientOption);
        if (map != null) {
            // 设置定位监听
            map.setLocationSource(this);
            // 是否可触发定位并显示定位层
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * 添加标记点
     */
    public Marker createMarker(MarkersBean markersBean) {
        return baseMapInf.addMarker(markersBean);
    }

    /**
     * 添加地图圆圈
     */
    public Circle createCircle(CircleBean circleBean) {
        return baseMapInf.addCircle(circleBean);
    }

    /**
     * 移除标记点
     */
    public void removeMarker(Marker marker) {
        baseMapInf.removeMarker(marker);
    }

    /**
     * 移除地图圆圈
     */
    public void removeCircle(Circle circle) {
        baseMapInf.removeCircle(circle);
    }

    @Override
    public void onDestroy() {
        deactivate();
        baseMapInf.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.i("onLocationChanged", "MapSharePresenter-onLocationChanged");
        // Null fixes and any nonzero error code are dropped silently: nothing is saved and the
        // listener is not called.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            String city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            String provice = aMapLocation.getProvince();
            String cityLocation;
            // The label is province·district, falling back to province·city when the district is
            // null or empty; for example province Zhejiang, empty district and city Hangzhou give
            // Zhejiang·Hangzhou.
            if (TextUtils.isEmpty(district)) {
                cityLocation = provice + "·" + city;
            } else {
                cityLocation = provice + "·" + district;
            }
            ServiceShare.getInstance().saveLocation(latitude, longitude, city, cityLocation);
            if (locationListener != null) {
                locationListener.onLocationChanged(latitude, longitude, city, cityLocation);
            }

        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        // The OnLocationChangedListener argument is not kept, so fixes reach callers only through
        // onLocationChanged above; starting is skipped when no client exists or it is already
        // running.
        Log.i(TAG, "activate");
        if (locationClient != null) {
            if (!locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then clears the field; a second call with no client does
        // nothing, which lets both onResume and onDestroy call it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 更改位置
     */
    @Override
    public void updateCamera(CameraUpdate cameraUpdate) {
        baseMapInf.updateCamera(cameraUpdate);
    }

}
