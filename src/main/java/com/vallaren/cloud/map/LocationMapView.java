/*
 * Acts as AMap's location source. setupEvents builds a LocationService from an option that
 * subclasses may adjust, hands it the location listener and turns on the my-location layer; AMap
 * then calls activate and deactivate to start and stop the service. The location listener must be
 * set before setupEvents, because it is passed to the service only there.
 */
package com.vallaren.cloud.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.vallaren.utils.PermissionUtils;
import app.map.listener.LocationActivateListener;
import app.map.listener.LocationChangeListener;

public class LocationMapView extends ShowMapViewManager implements LocationSource {
    private static final String TAG = "e";

    private LocationService locationService;
    private LocationActivateListener activateListener;
    private LocationChangeListener locationListener;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Location starts only with permission, but the activate listener is told the result in
        // both cases.
        boolean hasLocationPermission = PermissionUtils.INSTANCE.hasAnyLocationPermission(getAppContext());
        log.Logger2.info(TAG, "activate hasLocationPermission = " + hasLocationPermission);
        if (hasLocationPermission) {
            //启动定位
            startLocation();
        }
        if (activateListener != null) {
            activateListener.onLocationActivate(hasLocationPermission);
        }
    }

    /**
     * The destroy flag is only logged; either way the service is stopped if one exists.
     */
    public void stopLocation(boolean destroy) {
        log.Logger2.info(TAG, "stopLocation destroy=" + destroy);
        if (locationService != null) {
            locationService.stopLocation();
        }
    }

    public void startLocation() {
        log.Logger2.info(TAG, "startLocation " + locationService);
        if (locationService != null) {
            log.Logger2.debug(TAG, "do startLocation");
            locationService.startLocation();
        }
    }

    @Override
    public void setupEvents() {
        log.Logger2.debug(TAG, "settingEvent");
        BaseLocationService.LocationOption option = new BaseLocationService.LocationOption();
        option.setNeedAddress(true);
        // 在子类中重写该方法进行LocationOption的一些修改
        configureLocationOption(option);
        locationService = new LocationService(getAppContext(), option);
        locationService.setLocationListener(locationListener);
        // The service is built before setLocationSource, because enabling my-location can make
        // AMap call activate, which needs locationService. The parent's map-ready callback runs
        // last.
        if (aMap != null) {
            //对amap添加定位监听
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
        }
        super.setupEvents();
    }

    @Override
    public void deactivate() {
        destroyLocation();
    }

    public boolean isLocating() {
        return locationService != null && locationService.isStarted();
    }

    public void setLocationListener(LocationChangeListener locationListener) {
        this.locationListener = locationListener;
    }

    protected void configureLocationOption(BaseLocationService.LocationOption option) {

    }

    public void setActivateListener(LocationActivateListener activateListener) {
        this.activateListener = activateListener;
    }

    public void destroyLocation() {
        stopLocation(true);
    }
}
