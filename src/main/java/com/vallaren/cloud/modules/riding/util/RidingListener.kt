/*
 * Callbacks for ride state changes, whose track validity flag defaults to false, and for location
 * updates.
 */
package com.vallaren.cloud.modules.riding.util

import android.location.Location

interface RidingListener{

    fun onRidingStateChanged(state: Int, isValidTrack : Boolean = false)

    fun onLocationChanged(first: Boolean, location: Location)
}
