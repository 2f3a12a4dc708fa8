package com.vallaren.cloud.modules.cycling.track;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.OnMapReadyListener;
import com.vallaren.cloud.modules.cycling.map.CyclingMapManager;
import com.vallaren.cloud.modules.cycling.map.CyclingMapPresenter;

import java.util.List;

/**
 * The map of one track's details screen: made from the screen's car_map view, it tells the
 * screen when the map is ready, moves to a centre, puts start and end markers, lets its drawer
 * draw the route, and follows the screen's lifecycle.
 */
public class TrackMapController {

    private final TrackMapManager mapManager;
    private final CyclingMapPresenter presenter;
    private final BaseTrackRouteDrawer routeDrawer;
    @Nullable
    private Marker startMarker;
    @Nullable
    private Marker endMarker;

    public TrackMapController(OnMapReadyListener mapReadyListener, BaseTrackRouteDrawer routeDrawer) {
        this.routeDrawer = routeDrawer;
        this.mapManager = new TrackMapManager();
        this.mapManager.setMapReadyListener(() -> {
            routeDrawer.setMap(mapManager.getMap());
            mapReadyListener.onMapReady();
        });
        this.presenter = new CyclingMapPresenter(mapManager);
    }

    public void initMap(View rootView, Bundle savedInstanceState) {
        presenter.initMapView(rootView, savedInstanceState);
    }

    public void setDarkMode(boolean darkMode) {
        presenter.setLightMode(!darkMode);
    }

    public void setCenter(double lat, double lng) {
        presenter.moveCamera(lat, lng);
    }

    public void addStartMarker(MarkersBean markersBean) {
        if (startMarker != null) {
            startMarker.remove();
        }
        startMarker = mapManager.addMarker(markersBean);
    }

    public void addEndMarker(MarkersBean markersBean) {
        if (endMarker != null) {
            endMarker.remove();
        }
        endMarker = mapManager.addMarker(markersBean);
    }

    @Nullable
    public Marker getEndMarker() {
        return endMarker;
    }

    public void drawRoute(List<PositionBean> positions) {
        routeDrawer.drawRoute(positions);
    }

    public void clearTrack() {
        mapManager.clearMap();
        startMarker = null;
        endMarker = null;
    }

    public void onResume() {
        presenter.onResume();
    }

    public void onPause() {
        presenter.onPause();
    }

    public void onDestroy() {
        presenter.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        presenter.onSaveInstanceState(outState);
    }

    /** The cycling map manager with its map handed out to the route drawer. */
    private static final class TrackMapManager extends CyclingMapManager {
        com.amap.api.maps.AMap getMap() {
            return aMap;
        }
    }
}
