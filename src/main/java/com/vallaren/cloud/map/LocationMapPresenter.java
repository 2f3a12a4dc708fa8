/*
 * Tracks the device position for a location map and shows it as a single marker. With the
 * LocationMapView constructor the presenter registers as that view's location listener, so each
 * fix updates the stored latitude and longitude, centres the camera until the marker exists, and
 * then moves that same marker. The BaseMapInf constructor registers no listener and leaves
 * mapViewManager null, so on that path the location calls here do nothing.
 */
package com.vallaren.cloud.map;

import android.location.Location;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.PermissionUtils;
import app.map.listener.LocationActivateListener;
import app.map.listener.LocationChangeListener;

public class LocationMapPresenter extends ShowMapPresenter implements LocationChangeListener {
    protected Marker locationMarker;
    protected double latitude;
    protected double longitude;

    public LocationMapPresenter(LocationMapView locationMapViewManager) {
        super(locationMapViewManager);
        locationMapViewManager.setLocationListener(this);
    }

    /**
     * For the screens of BaseMapViewContract, which drive a BaseMapInf.
     */
    public LocationMapPresenter(BaseMapViewContract.View view, BaseMapInf<Marker, Circle, ?> mapInf, boolean isRefresh) {
        super(view, mapInf, isRefresh);
    }

    /**
     * Uses the last fix when it passes UnitUtils.isInsideRegion. Otherwise, with any location
     * permission, it falls back to BaseLocationService's last known location, stores it and moves
     * there. Returns false with no permission, with no last location, or when the parent's region
     * check or manager check rejects the move.
     */
    public boolean moveToMyLocation() {
        if (UnitUtils.isInsideRegion(latitude, longitude)) {
            return super.moveCamera(latitude, longitude);
        } else {
            boolean hasLocationPermission = PermissionUtils.INSTANCE.hasAnyLocationPermission(getAppContext());
            if (hasLocationPermission) {
                Location location = BaseLocationService.getLastLocation(getAppContext());
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    return super.moveCamera(latitude, longitude);
                }
            }
        }
        return false;
    }

    public void setLocationActivateListener(LocationActivateListener locationActivateListener) {
        if (mapViewManager instanceof LocationMapView) {
            ((LocationMapView) mapViewManager).setActivateListener(locationActivateListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activate listener is cleared after the parent's teardown, so the view no longer
        // holds it.
        if (mapViewManager instanceof LocationMapView) {
            ((LocationMapView) mapViewManager).setActivateListener(null);
        }
    }

    @Override
    public void onLocationChanged(boolean first, Location location) {
        if (log.Logger2.isDebug()) {
            log.Logger2.debug("LocationMapViewPresenter", "onLocationChanged, lat=" + location.getLatitude() + " ,lng=" + location.getLongitude());
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (mapViewManager != null) {
            // Only fixes that arrive before the marker exists move the camera. Later fixes just
            // reposition the marker and leave the camera where it is.
            if (locationMarker == null) {
                mapViewManager.moveCamera(latitude, longitude);
            }
            if (locationMarker != null) {
                locationMarker.setPosition(new LatLng(latitude, longitude));
            } else {
                locationMarker = mapViewManager.addMarker(new MarkersBean(latitude, longitude, R.mipmap.me_location));
            }
        }
    }

    public void startLocation() {
        if (mapViewManager instanceof LocationMapView) {
            ((LocationMapView) mapViewManager).startLocation();
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean moveCameraTo(double latitude, double longitude) {
       return super.moveCamera(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }
}
