/*
 * Wraps a base map, passes view creation, setup, overlays, camera moves and lifecycle calls
 * straight to it, and adds drawing of a track line. createMapView, or createView, captures the
 * AMap instance that drawTrajectory needs, and until then drawTrajectory does nothing. A track is
 * drawn by turning each position into a LatLng, animating the camera to fit all of them, and
 * adding one polyline with a fixed colour and width.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 画图轨迹线管理类。
 */

public class MapVehicleTrajectoryManager implements MapVehicleTrajectoryMapInf {

    /**
     * Delegate for overlay, camera, setup and lifecycle calls; only drawing the track uses aMap
     * directly.
     */
    BaseMapInf<Marker,Circle,MapView> baseMap;
    protected AMap aMap;
    private static final String LOG_TAG = "MapVehicleTrajectoryManager";

    public MapVehicleTrajectoryManager(  BaseMapInf<Marker,Circle, MapView> baseMap){
        this.baseMap = baseMap;

    }


    public MapView createMapView(View containerView, Bundle savedInstanceState) {

        MapView mapView = baseMap.createView(containerView,savedInstanceState);
        // Stored so drawTrajectory can animate the camera and add polylines on this map.
        aMap = mapView.getMap();

        return mapView;
    }


    @Override
    public void setupMap() {
        baseMap.setupMap();
    }



    @Override
    public void onResume() {
        baseMap.onResume();
    }



    @Override
    public Object createView(View containerView, Bundle savedInstanceState) {
        return createMapView(containerView, savedInstanceState);
    }

    public Marker addMarker(MarkersBean bean) {
        return baseMap.addMarkerOverlay(bean);
    }

    @Override
    public Object addMarkerOverlay(MarkersBean bean) {
        return addMarker(bean);
    }


    public Circle addCircle(CircleBean bean) {
        return baseMap.addCircleOverlay(bean);
    }

    @Override
    public Object addCircleOverlay(CircleBean bean) {
        return addCircle(bean);
    }

    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        baseMap.moveCamera(cameraUpdate);
    }


    public void removeMarker(Marker marker) {
        baseMap.removeMarkerOverlay(marker);
    }

    @Override
    public void removeMarkerOverlay(Object o) {
        // The argument must be a Marker, or the cast throws a ClassCastException.
        removeMarker((Marker) o);
    }


    public void removeCircle(Circle circle) {
        baseMap.removeCircleOverlay(circle);
    }

    @Override
    public void removeCircleOverlay(Object o) {
        // The argument must be a Circle, or the cast throws a ClassCastException.
        removeCircle((Circle) o);
    }

    @Override
    public void onDestroy() {
        baseMap.onDestroy();
    }




    /**
     * 地图上画出运动轨迹
     */
    @Override
    public void drawTrajectory(List positionList) {
        // Skipped when the map is not created yet or the list is empty; a null list throws a
        // NullPointerException at isEmpty.
        if (aMap != null && !positionList.isEmpty()) {
            // 收集轨迹点并计算显示范围
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> latLngList = new ArrayList<>(positionList.size());
            // Walks the list from last to first, so the polyline runs from the final position back
            // to the first. Example: positions [A, B, C] become points [C, B, A]. Each element
            // must be a PositionBean, or the unchecked cast fails.
            for (int i = positionList.size() - 1; i >= 0; i--) {
                double lng = ((PositionBean) positionList.get(i)).getLng();
                double lat = ((PositionBean) positionList.get(i)).getLat();
                LatLng latLng = new LatLng(lat, lng);
                builder.include(latLng);
                latLngList.add(latLng);
            }

            // The list is not empty here, so the builder has points to build bounds from.
            LatLngBounds bounds = builder.build();
            // Keeps 300 pixels between the fitted track and the map edges so the whole path and
            // its end points stay inside the view.
            int paddingWidth = 300;
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, paddingWidth));
            Log.d(LOG_TAG, "latLngList===" + latLngList);

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(latLngList);
            // The colour is read through the application context, so MyApplication.mContext must
            // be set before a track is drawn.
            polylineOptions.color(MyApplication.mContext.getResources().getColor(R.color.color_53a9ff));
            polylineOptions.width(11);
            // Each call adds a new polyline and removes none, so drawing again stacks the new
            // track on the old ones.
            aMap.addPolyline(polylineOptions);
        }
    }
}
