/*
 * Turns background location on or off through the location service held by LinkRidingDataHandler.
 * A flag lets enabling run only once until the next stop. Enabling builds a pending intent that
 * opens LinkRidingActivity in a new task. The notification text depends on whether a ride is in
 * progress or navigation was requested.
 */
package com.vallaren.cloud.modules.riding.util

import android.app.PendingIntent
import android.content.Intent
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.riding.LinkRidingActivity
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DeviceSettingsHelper
import log.Logger2

object RidingLocationManager {
    private val TAG = javaClass.simpleName
    /**
     * Set on enable once a service exists and cleared by stop; while it is true, later enable
     * calls return early.
     */
    private var backgroundEnabled = false
    fun stopBackgroundLocation() {
        val service = LinkRidingDataHandler.instance.getLocationService()
        service?.disableBackgroundLocation(ActivityStack.getAppContext())
        // Cleared even when no service exists, so the next enable call can try again.
        backgroundEnabled = false
    }

    fun enableBackgroundLocation(navigation: Boolean = false) {
        Logger2.info(TAG,
            "enableBackgroundLocation, mIsCalledEnableBackground=$backgroundEnabled  navigation=$navigation")
        if (backgroundEnabled) {
            return
        }
        val context = ActivityStack.getAppContext()
        // With no service, the method returns before setting the flag, so a later call can retry.
        val service = LinkRidingDataHandler.instance.getLocationService() ?: return
        // Set before the branches, so when neither a ride nor navigation applies nothing is
        // enabled, yet later calls still return early until stopBackgroundLocation runs.
        backgroundEnabled = true
        if (LinkRidingDataHandler.instance.isInRiding()) {
            val intent = Intent(context, LinkRidingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for the
            // same activity intent.
            val pendingIntent = PendingIntent.getActivity(context,
                0,
                intent,
                DeviceSettingsHelper.withImmutableFlag(
                    PendingIntent.FLAG_CANCEL_CURRENT))
            service.enableBackgroundLocation(context,
                "Ride Tracker",
                context.resources.getString(R.string.Text_2548_L) + "...",
                pendingIntent)
        } else if (navigation) {
            // Used only when no ride is in progress, because the ride branch comes first; only the
            // notification text differs.
            val intent = Intent(context, LinkRidingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent = PendingIntent.getActivity(context,
                0,
                intent,
                DeviceSettingsHelper.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT))
            val text = context.resources.getString(R.string.Q_2_C_12)
            service.enableBackgroundLocation(context, "Ride Tracker", text, pendingIntent)
        }
    }
}
