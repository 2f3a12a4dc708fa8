/*
 * Draws the user's position and a vehicle position on a map through mapViewManager. Each location
 * update stores the inherited latitude and longitude, then moves or creates the person marker and
 * a circle around it. Markers and circles are cached so updates move them instead of adding
 * copies, and refreshMap clears both the map and the cache. The car marker and car range are
 * removed and added again on each call. radius sets the car circle, and the user circle is radius
 * plus 50.
 */
package com.vallaren.cloud.map

import android.location.Location
import androidx.annotation.DrawableRes
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.vallaren.cloud.R
import com.vallaren.cloud.map.bean.CircleBean
import com.vallaren.cloud.map.bean.MarkersBean
import log.Logger2

/**
 * 标记位置的地图
 */
class MarkerLocationMapViewPresenter(mapViewManager: LocationMapView) :
    LocationMapPresenter(mapViewManager) {
    private var locationCircle: Circle? = null

    //车辆范围
    private var carCircle: Circle? = null
    private var carMarker: Marker? = null

    @DrawableRes
    private var personMarkerIcon: Int = R.mipmap.me_location
    /**
     * With the default of 100, the car range circle has radius 100 and the user circle has radius
     * 150.
     */
    private var radius = 100

    /**
     * Once the circle exists, only its center moves; its radius and colors stay as first created.
     */
    private fun updateLocationCircle() {
        if (locationCircle != null) {
            locationCircle!!.center = LatLng(latitude, longitude);
        } else {
            locationCircle = mapViewManager.addCircle(
                CircleBean(
                    latitude,
                    longitude,
                    R.color.color_140976de,
                    R.color.color_3D0976de,
                    1f,
                    (radius + 50).toDouble()
                )
            )
        }
    }

    private fun updateLocationMarker() {
        if (mapViewManager != null) {
            // The camera moves only when no marker exists, that is on the first update after
            // construction or after refreshMap. Later updates do not pull the view back.
            if (locationMarker == null) {
                this.mapViewManager.moveCamera(latitude, longitude)
            }
            if (locationMarker != null) {
                locationMarker?.setPosition(
                    LatLng(latitude, longitude)
                )
            } else {
                this.locationMarker = mapViewManager.addMarker(
                   MarkersBean(
                        latitude,
                        longitude,
                        personMarkerIcon
                    )
                )
            }

        }
    }

    fun showCarRange(lat: Double, lng: Double) {
        if (mapViewManager != null) {
            // The old circle is hidden and removed before the new one is added, so only one car
            // range is shown.
            if (carCircle != null) {
                carCircle?.isVisible = false
                carCircle?.remove()
            }
            val cb = CircleBean(
                lat,
                lng,
                R.color.color_14df001f,
                R.color.color_3Ddf001f,
                1f,
                radius.toDouble()
            )
            carCircle = mapViewManager.addCircle(cb)
        }
    }

    fun showCarMarker(lat: Double, lng: Double) {
        if (mapViewManager != null) {
            if (carMarker != null) {
                carMarker?.isVisible = false
                carMarker?.remove()
            }
            val location = MarkersBean(
                0.5f, 1.0f,
                lat,
                lng,
                R.mipmap.icon_car_location_light

            )
            carMarker = mapViewManager.addMarker(location)

        }

    }


    /**
     * The first flag is ignored. Whether the camera moves depends only on whether the marker
     * already exists.
     */
    override fun onLocationChanged(first: Boolean, location: Location) {
        latitude = location.getLatitude()
        longitude = location.getLongitude()
        Logger2.debug("MarkerLocationMapViewPresenter", "onLocationChanged= lat: $latitude ,lng: $longitude")
        updateLocationMarker()
        updateLocationCircle()

    }

    fun refreshMap() {
        // Clearing the map removes the shapes, so the cached references are dropped and later
        // updates create them again.
        mapViewManager.clearMap()
        locationMarker = null
        locationCircle = null
        carCircle = null
        carMarker = null
    }

    /**
     * 设置图标
     * @param personMarkerIcon Int
     */
    fun setPersonMarkerIcon(@DrawableRes personMarkerIcon: Int): MarkerLocationMapViewPresenter {
        // Returns this so calls can be chained. A marker already on the map keeps its old icon
        // until refreshMap clears it and the next update creates a new marker.
        this.personMarkerIcon = personMarkerIcon
        return this
    }

}
