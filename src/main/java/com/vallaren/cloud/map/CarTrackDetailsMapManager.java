/*
 * Map manager for the track details screen: it hands marker, circle, camera and lifecycle calls to
 * a ShowMapViewManager and draws the recorded route as one polyline. createMapView must run first,
 * because it stores the AMap that drawTrack needs, and before that drawTrack does nothing. It
 * implements the raw BaseMapInf, so the interface methods take and return Object and forward to
 * typed overloads. A listener set through the chainable setOnMapReadyListener is told the map is
 * ready on each resume.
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
import com.vallaren.cloud.map.listener.OnMapReadyListener;
import com.vallaren.cloud.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class CarTrackDetailsMapManager implements BaseMapInf {
    private static final String TAG = "CarTrackDetailsMapManager";

    ShowMapViewManager mapViewManager = new ShowMapViewManager();

    protected AMap aMap;

    private OnMapReadyListener mapReadyListener;

    @Override
    public Object createMapView(View v, Bundle savedInstanceState) {
        return initMapView(v, savedInstanceState);
    }

    @Override
    public Object addCircle(CircleBean circle) {
        return createCircle(circle);
    }

    @Override
    public Object addMarker(MarkersBean marker) {
        return createMarker(marker);
    }


    @Override
    public void removeMarker(Object marker) {
        // The cast makes overload resolution pick removeMarker(Marker), so this does not call
        // itself; a non-Marker argument throws ClassCastException.
        removeMarker((Marker) marker);
    }

    @Override
    public void removeCircle(Object circle) {
        // Same cast-based dispatch, here to removeCircle(Circle).
        removeCircle((Circle) circle);
    }

    public MapView initMapView(View v, Bundle savedInstanceState) {
        MapView mapView = mapViewManager.findMapView(v, savedInstanceState);
        // Keeping the AMap here is what lets drawTrack do anything.
        aMap = mapView.getMap();
        return mapView;
    }

    @Override
    public void onCreate() {
        mapViewManager.onCreate();
    }

    @Override
    public void onResume() {
        mapViewManager.onResume();
        // Runs after the map view resumes, on every resume and not only the first.
        if (mapReadyListener != null) {
            mapReadyListener.onMapReady();
        }
    }

    public Marker createMarker(MarkersBean markersBean) {
        return mapViewManager.addMarkerOverlay(markersBean);
    }

    public Circle createCircle(CircleBean circleBean) {
        return mapViewManager.addCircleOverlay(circleBean);
    }

    @Override
    public void updateCamera(CameraUpdate cameraUpdate) {
        mapViewManager.updateCamera(cameraUpdate);
    }

    public void removeMarker(Marker marker) {
        mapViewManager.removeMarkerOverlay(marker);
    }

    public void removeCircle(Circle circle) {
        mapViewManager.removeCircleOverlay(circle);
    }

    @Override
    public void onDestroy() {
        mapViewManager.onDestroy();
    }

    public void drawTrack(List<PositionBean> mPositionBeens) {
        if (aMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> latLngList = new ArrayList<>(mPositionBeens.size());
            // Walks the list from its last element to its first, so the polyline starts at the
            // final entry of mPositionBeens; each point also widens the camera bounds.
            for (int i = mPositionBeens.size() - 1; i >= 0; i--) {
                double lng = mPositionBeens.get(i).getLng();
                double lat = mPositionBeens.get(i).getLat();
                LatLng latLng = new LatLng(lat, lng);
                builder.include(latLng);
                latLngList.add(latLng);
            }
            // 300 is the padding in pixels around the bounds. An empty list leaves the builder
            // with nothing to build bounds from, so the camera stays where it is.
            if (!latLngList.isEmpty()) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
            }
            Log.i(TAG, "latLngList===" + latLngList);
            // An empty list still reaches here and adds a polyline with no points.
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(latLngList);
            polylineOptions.color(MyApplication.mContext.getResources().getColor(R.color.color_53a9ff));
            polylineOptions.width(11.0f);
            aMap.addPolyline(polylineOptions);
        }
    }

    public CarTrackDetailsMapManager setOnMapReadyListener(OnMapReadyListener mapReadyListener) {
        // Returns this so the setter can be chained after construction.
        this.mapReadyListener = mapReadyListener;
        return this;
    }

}
