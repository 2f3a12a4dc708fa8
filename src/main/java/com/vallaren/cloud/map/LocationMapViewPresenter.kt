package com.vallaren.cloud.map

import android.location.Location
import log.Logger2

class LocationMapViewPresenter(locationMapViewManager: LocationMapView) : LocationMapPresenter(
    locationMapViewManager
) {
    private val tag = LocationMapViewPresenter::class.java.simpleName
    /**
     * The camera follows every fix, not only the first one.
     */
    override fun onLocationChanged(first: Boolean, location: Location) {
        super.onLocationChanged(first, location)
        Logger2.debug(tag, "onLocationChanged= lat: $latitude ,lng: $longitude")
        moveToMyLocation()
    }

}
