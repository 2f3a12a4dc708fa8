/*
 * Presents the vehicle status screen by passing each call to one of two presenters built around
 * the same view. A NiuStatusPresenter handles car, lock, Bluetooth, refresh, ride and track
 * updates. A NiuStatusMapPresenter, given its own new TrackMapPresenter, handles map setup, style,
 * visibility and hit testing. Every lifecycle call that reaches both presenters goes to the map
 * presenter first and the status presenter second. Camera moves and marker, circle and map-click
 * handling go to MapPresenterDefaults, with this proxy passed as the argument, rather than to
 * either presenter.
 */
package com.vallaren.cloud.main.niustatus.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;

import log.Logger2;

/**
 * 电车状态代理层，将调用分发给状态 presenter 和地图 presenter
 * <p>
 * 地图 presenter 可通过 {@link #getMapPresenter()} 获取。
 *
 * @see NiuStatusPresenter
 * @see NiuStatusMapPresenter
 * @see TrackMapPresenter
 */
public class ProxyNiuStatusPresenter implements NiuStatusContract.View2, StatusMapContract.PresenterView {

    /**
     * Target of all the status-side delegation; it is created in the constructor from the same
     * view the map presenter uses.
     */
    private final NiuStatusPresenter niuStatusPresenter;
    /**
     * Target of the map-side delegation and the only presenter exposed to callers, through
     * getMapPresenter; refreshView and onSaveInstanceState reach only this one.
     */
    private final NiuStatusMapPresenter mapPresenter;

    /**
     * Both presenters get the same view, so updates from either land on one screen; each new proxy
     * also builds a fresh TrackMapPresenter for its map presenter.
     */
    public ProxyNiuStatusPresenter(@NonNull NiuStatusContract.MapView2 niuStatusView) {

        Logger2.info("ProxyNiuStatusPresenter", "startstart");

        niuStatusPresenter = new NiuStatusPresenter(niuStatusView);
        mapPresenter = new NiuStatusMapPresenter(niuStatusView, new TrackMapPresenter());
    }

    /**
     * Starts the map presenter before the status presenter, the same map-first order every later
     * lifecycle method uses when it reaches both.
     */
    @Override
    public void start() {
        if (mapPresenter != null) {
            mapPresenter.start();
        }
        if (niuStatusPresenter != null) {
            niuStatusPresenter.start();
        }
    }

    /**
     * Refresh goes to the map presenter alone; the status presenter learns of refreshes through
     * onRefreshStart, onRefreshEnd and onStatusRefreshed instead.
     */
    @Override
    public void refreshView() {
        mapPresenter.refreshView();
    }

    /**
     * From here to onNetworkError each call passes its arguments unchanged to the status presenter
     * alone; the map presenter sees none of these car, lock, Bluetooth, ride or track events.
     */
    @Override
    public void showCarInfo(CarManageBean carManageBean) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.showCarInfo(carManageBean);
        }
    }

    @Override
    public void showCarLocked(@NonNull String sn, @NonNull String productType, boolean byRefresh) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.showCarLocked(sn, productType, byRefresh);
        }
    }

    @Override
    public void onStatusRefreshed() {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onStatusRefreshed();
        }
    }

    @Override
    public void onRefreshStart() {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onRefreshStart();
        }
    }

    @Override
    public void onRefreshEnd() {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onRefreshEnd();
        }
    }

    @Override
    public void onBleDisconnected() {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onBleDisconnected();
        }
    }

    @Override
    public void showBleStatus(@NonNull String sn, String callBackExtra) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.showBleStatus(sn, callBackExtra);
        }
    }

    @Override
    public void onCarSwitched(CarManageBean carManageBean) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onCarSwitched(carManageBean);
        }
    }

    @Override
    public void onCarSelected(CarManageBean carManageBean) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onCarSelected(carManageBean);
        }
    }

    @Override
    public void onSnChanged(String sn) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onSnChanged(sn);
        }
    }

    @Override
    public void onCarUpdated(@NonNull CarManageBean carManageBean) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onCarUpdated(carManageBean);
        }
    }

    @Override
    public void onCarUnbound() {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onCarUnbound();
        }
    }

    @Override
    public void showMessage(String sn) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.showMessage(sn);
        }
    }

    @Override
    public void showLoading(boolean carChanged) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.showLoading(carChanged);
        }
    }

    @Override
    public void showRideState(final String sn, boolean isSmartDevice) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.showRideState(sn, isSmartDevice);
        }
    }

    @Override
    public void showTrackError(String sn) {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.showTrackError(sn);
        }
    }

    @Override
    public void onNetworkError() {
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onNetworkError();
        }
    }

    /**
     * Map setup, visibility and style calls go only to the map presenter, which receives the
     * host's view and saved Bundle as given.
     */
    @Override
    public void initMapView(View carMap, Bundle savedInstanceState) {
        if (mapPresenter != null) {
            mapPresenter.initMapView(carMap, savedInstanceState);
        }
    }

    @Override
    public void showMapViews() {
        if (mapPresenter != null) {
            mapPresenter.showMapViews();
        }
    }

    @Override
    public void hideMapViews() {
        if (mapPresenter != null) {
            mapPresenter.hideMapViews();
        }
    }

    /**
     * Camera animation goes to MapPresenterDefaults with this proxy as the argument rather than to
     * mapPresenter directly.
     */
    @Override
    public void animateCamera(double lat, double lng) {
        MapPresenterDefaults.animateCamera(this, lat, lng);
    }

    @Override
    public void setMapStyle(boolean lightMode, @Nullable String styleKey) {
        if (mapPresenter != null) {
            mapPresenter.setMapStyle(lightMode, styleKey);
        }
    }

    @Override
    public void setLightMode(boolean lightMode) {
        if (mapPresenter != null) {
            mapPresenter.setLightMode(lightMode);
        }
    }

    /**
     * The map presenter answers the hit test; if it were absent the point would count as outside,
     * because false is returned.
     */
    @Override
    public boolean isPointInside(double lat, double lng) {
        if (mapPresenter != null) {
            return mapPresenter.isPointInside(lat, lng);
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        if (mapPresenter != null) {
            mapPresenter.onLowMemory();
        }
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onLowMemory();
        }
    }

    @Override
    public void onStart() {
        if (mapPresenter != null) {
            mapPresenter.onStart();
        }
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        if (mapPresenter != null) {
            mapPresenter.onResume();
        }
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapPresenter != null) {
            mapPresenter.onPause();
        }
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        if (mapPresenter != null) {
            mapPresenter.onStop();
        }
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onStop();
        }
    }

    /**
     * Only the map presenter writes to the saved-state Bundle; the status presenter keeps nothing
     * there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapPresenter != null) {
            mapPresenter.onSaveInstanceState(outState);
        }
    }

    /**
     * Tears down the map presenter first, then the status presenter; the final fields keep
     * pointing at both afterwards.
     */
    @Override
    public void onDestroy() {
        if (mapPresenter != null) {
            mapPresenter.onDestroy();
        }
        if (niuStatusPresenter != null) {
            niuStatusPresenter.onDestroy();
        }
    }

    /**
     * Returns whatever MapPresenterDefaults.consumeMapClick reports for this coordinate and this
     * proxy; mapPresenter is not consulted.
     */
    @Override
    public boolean moveCamera(double lat, double lng) {
        return MapPresenterDefaults.consumeMapClick(this, lat, lng);
    }

    /**
     * Marker and circle additions are routed to the MapPresenterDefaults click handlers with this
     * proxy, not to the map presenter.
     */
    @Override
    public void addMarker2(MarkersBean bean) {
        MapPresenterDefaults.handleMarkerClick(this, bean);
    }

    @Override
    public void addCircle2(CircleBean bean) {
        MapPresenterDefaults.handleCircleClick(this, bean);
    }

    /**
     * Hands out the same map presenter the proxy forwards to, so direct calls on it share state
     * with the delegated ones.
     */
    public NiuStatusMapPresenter getMapPresenter() {
        return mapPresenter;
    }
}
