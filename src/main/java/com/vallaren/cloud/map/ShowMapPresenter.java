/*
 * Drives one map screen in either of two modes. When built with a ShowMapViewManager, initMapView
 * finds the MapView or TextureMapView and sets up its UI and events; the presenter then forwards
 * lifecycle calls and camera, marker, circle and style requests to that manager. When built with a
 * BaseMapViewContract view and a BaseMapInf, it registers itself with the view, creates the map
 * through mapInf in createView, and routes moveTo, addMarker and addCircle through mapInf. In both
 * modes the presenter keeps at most one marker and one circle, removing the old one on each add.
 */
package com.vallaren.cloud.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.maps.BaseMapView;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.ActivityStack;

public class ShowMapPresenter implements ShowMapContract.ShowMapView, BaseMapViewContract.Presenter {
    /**
     * Set only by the ShowMapViewManager constructor. It is null in the BaseMapInf mode, where the
     * methods that use it do nothing or return false.
     */
    protected ShowMapViewManager mapViewManager;
    /**
     * initMapView fills in one of these two, depending on the type of the view it finds, and the
     * lifecycle methods forward to whichever one is set.
     */
    protected MapView mapView;
    protected TextureMapView textureMapView;

    /**
     * The single marker and the single circle this presenter placed; each is removed before a new
     * one is added.
     */
    protected Marker marker;
    protected Circle circle;


    /**
     * The screens of BaseMapViewContract drive a BaseMapInf (a ShowMapViewManager, or a manager
     * that wraps one) instead of a ShowMapViewManager; the presenter registers itself with their view.
     */
    protected BaseMapViewContract.View view;
    protected BaseMapInf<Marker, Circle, ?> mapInf;
    /**
     * The map view that mapInf made in createView. BaseMapInf passes no pause or save on, so onPause
     * and onSaveInstanceState reach this view themselves, while mapInf resumes and destroys it.
     */
    private BaseMapView mapInfView;
    /**
     * Kept as the screen hands it in.
     */
    protected boolean isRefresh;

    public ShowMapPresenter(ShowMapViewManager showMapViewManager) {
        this.mapViewManager = showMapViewManager;
        log.Logger2.debug("ShowMapPresenter", "ShowMapPresenter");
    }

    public ShowMapPresenter(BaseMapViewContract.View view, BaseMapInf<Marker, Circle, ?> mapInf) {
        this(view, mapInf, false);
    }

    public ShowMapPresenter(BaseMapViewContract.View view, BaseMapInf<Marker, Circle, ?> mapInf, boolean isRefresh) {
        this.view = view;
        this.mapInf = mapInf;
        this.isRefresh = isRefresh;
        view.setPresenter(this);
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (mapInf != null) {
            mapInf.onCreate();
        }
    }

    @Override
    public void createView(View rootView, Bundle savedInstanceState) {
        if (mapInf != null) {
            // mapInf returns an untyped view. Anything that is not a BaseMapView leaves mapInfView
            // null, and then pause and save are not forwarded.
            Object created = mapInf.createMapView(rootView, savedInstanceState);
            mapInfView = created instanceof BaseMapView ? (BaseMapView) created : null;
        }
    }

    @Override
    public void moveTo(double latitude, double longitude) {
        // The mapInf path goes through updateCamera, which ShowMapViewManager animates, with no
        // region check. Without mapInf it falls back to moveCamera, which checks the region and
        // jumps.
        if (mapInf != null) {
            mapInf.updateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
        } else {
            moveCamera(latitude, longitude);
        }
    }

    @Override
    public void release() {
        onDestroy();
    }

    /**
     * Like addCircle2: the previous circle is removed, so only one circle exists at a time.
     */
    @Override
    public void addCircle(CircleBean circleBean) {
        // Without mapInf the manager path is used instead. The old circle is removed first, and if
        // mapInf returns null the field simply becomes null.
        if (mapInf == null) {
            addCircle2(circleBean);
            return;
        }
        if (circle != null) {
            circle.remove();
        }
        circle = mapInf.addCircle(circleBean);
    }

    /**
     * Like addMarker2: the previous marker is removed, so only one marker exists at a time.
     */
    @Override
    public void addMarker(MarkersBean markersBean) {
        if (mapInf == null) {
            addMarker2(markersBean);
            return;
        }
        if (marker != null) {
            marker.remove();
        }
        marker = mapInf.addMarker(markersBean);
    }

    @Override
    public void initMapView(View rootView, Bundle savedInstanceState) {
        // Does nothing in the BaseMapInf mode. setupMapUi must follow findMapView, since the
        // manager obtains its AMap there, and setupEvents comes last.
        if (mapViewManager != null) {
            log.Logger2.debug("ShowMapPresenter", "mapViewLocation");
            BaseMapView carMap = mapViewManager.findMapView(rootView, savedInstanceState);
            if (carMap instanceof MapView) {
                mapView = (MapView) carMap;
            } else if (carMap instanceof TextureMapView) {
                textureMapView = (TextureMapView) carMap;
            }
            mapViewManager.setupMapUi();
            mapViewManager.setupEvents();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void onPause() {
        if (mapInfView != null) {
            mapInfView.onPause();
        }
        if (mapView != null) {
            mapView.onPause();
        }
        if (textureMapView != null) {
            textureMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mapInf != null) {
            mapInf.onResume();
        }
        if (mapView != null) {
            mapView.onResume();
        }
        if (textureMapView != null) {
            textureMapView.onResume();
        }
    }

    @Override
    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
        if (textureMapView != null) {
            textureMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        // Also reached through release. Every map view and mapInf that is present is destroyed,
        // while the marker and circle fields are left as they are.
        if (mapInf != null) {
            mapInf.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (textureMapView != null) {
            textureMapView.onDestroy();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void animateCamera(double latitude, double longitude) {
        // Coordinates that fail UnitUtils.isInsideRegion are dropped silently, and nothing happens
        // in the BaseMapInf mode.
        if (!UnitUtils.isInsideRegion(latitude, longitude)) return;
        if (mapViewManager != null) {
            log.Logger2.debug("ShowMapPresenter", "animateMoveCamera");
            mapViewManager.animateCamera(latitude, longitude);
        }
    }

    @Override
    public boolean moveCamera(double latitude, double longitude) {
        // Returns true only when the point passes the region check and a manager exists; the
        // manager's own boolean result is not used.
        if (!UnitUtils.isInsideRegion(latitude, longitude)) return false;
        if (mapViewManager != null) {
            log.Logger2.debug("ShowMapPresenter", "moveCamera");
            mapViewManager.moveCamera(latitude, longitude);
            return true;
        }
        return false;
    }

    @Override
    public void addMarker2(MarkersBean markersBean) {
        if (mapViewManager != null) {
            // Removing before adding keeps a single marker. If the manager returns null because no
            // map has been found, the field becomes null and the next add removes nothing.
            if (marker != null) {
                marker.remove();
            }
            log.Logger2.debug("ShowMapPresenter", "addMarkersToMap");
            marker = mapViewManager.addMarker(markersBean);
        }
    }

    @Override
    public void setMapStyle(boolean lightMode, @Nullable String styleKey) {
        if (mapViewManager != null) {
            mapViewManager.setMapStyle(lightMode,styleKey);
        }
    }

    @Override
    public void addCircle2(CircleBean circleBean) {
        if (mapViewManager != null) {
            if (circle != null) {
                circle.remove();
            }
            log.Logger2.debug("ShowMapPresenter", "addMarkersToMap");
            circle = mapViewManager.addCircle(circleBean);
        }
    }

    @Override
    public void hideMapViews() {
        DisplayViewUtils.setVisibilityIfChanged(mapView, View.INVISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(textureMapView, View.INVISIBLE);
    }

    @Override
    public void showMapViews() {
        DisplayViewUtils.setVisibilityIfChanged(mapView, View.VISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(textureMapView, View.VISIBLE);
    }

    @Override
    public void setLightMode(boolean lightMode) {
        if (mapViewManager != null) {
            // Passes an empty style key, the same value the manager substitutes for a null key.
            mapViewManager.setMapStyle(lightMode,"");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapInfView != null) {
            mapInfView.onSaveInstanceState(outState);
        }
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        if (textureMapView != null) {
            textureMapView.onSaveInstanceState(outState);
        }
    }

    protected Context getAppContext() {
        // The context comes from the ActivityStack singleton, not from the map view.
        return ActivityStack.INSTANCE.getContext();
    }
}
