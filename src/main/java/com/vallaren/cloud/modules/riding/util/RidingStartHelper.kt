package com.vallaren.cloud.modules.riding.util

/**
 * What follows the start of a recorded ride: locating goes on in the background, so the ride
 * keeps its track while the phone is locked or another app is in front.
 */
object RidingStartHelper {
    fun onRidingStart() {
        RidingLocationManager.enableBackgroundLocation()
    }
}
