package com.vallaren.cloud.modules.riding

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.modules.riding.bean.RidingRouterLocationBean

class RidingLocationHelper {
    fun requestLocation(context: Context, callback: Consumer<RidingRouterLocationBean>) {
        val locationClient = AMapLocationClient(context)

        // A fresh client is built on every call and is stopped and destroyed once its listener
        // fires.
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        // One fix only, so the listener fires at most once per request under the AMap
        // once-location contract.
        option.isOnceLocation = true
        locationClient.setLocationOption(option)
        locationClient.setLocationListener { location ->
            notifyLocation(callback, location)
            locationClient.stopLocation()
            locationClient.onDestroy()
        }
        locationClient.startLocation()
    }

    companion object {
        private fun notifyLocation(
            callback: Consumer<RidingRouterLocationBean>,
            location: AMapLocation?
        ) {
            // A null or failed fix is dropped silently, so the callback may never run and callers
            // must not wait on it.
            if (location != null && location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                val latitude = location.latitude
                val longitude = location.longitude
                val city = location.city
                callback.accept(RidingRouterLocationBean(latitude, longitude, city))
            }
        }
    }
}
