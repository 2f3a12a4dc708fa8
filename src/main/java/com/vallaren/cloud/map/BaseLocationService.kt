/*
 * Provides the shared base for location services. The companion's getLastLocation scans the
 * enabled system providers, takes the first cached fix it finds and saves it to LocationStore.
 * Each instance keeps a change listener, a notification manager fetched on demand and a flag
 * recording whether the notification channel was made. Subclasses implement starting, stopping and
 * background mode, and use buildNotification to get the notification that background mode shows.
 * LocationOption carries the settings that a subclass turns into its own client options.
 */
package com.vallaren.cloud.map

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.vallaren.cloud.R
import com.vallaren.cloud.store.LocationStore
import app.map.listener.LocationChangeListener
import log.Logger2

abstract class BaseLocationService {

    companion object {

        /**
         * Codes for LocationOption.locationPurpose. That field defaults to 0, which matches none
         * of them, so no purpose is chosen.
         */
        const val PURPOSE_SIGN_IN = 1 //签到
        const val PURPOSE_TRANSPORT = 2//位置传输
        const val PURPOSE_SPORT = 3//运动

        /**
         * LocationService passes this ID together with the notification when it enables background
         * location.
         */
        const val NOTIFICATION_ID = 602

        /**
         * Used only as the channel's display name; the channel ID is the package name.
         */
        const val NOTIFICATION_CHANNEL_NAME = "NiuScooterRidingLocation"

        @JvmStatic
        @SuppressLint("MissingPermission")
        fun getLastLocation(context: Context): Location? {
            val locationManager: LocationManager? =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationManager != null) {
                // Only enabled providers are listed, and the first one with a non-null fix wins.
                // Fixes are not compared by age, so an old fix from an earlier provider beats a
                // newer fix from a later one.
                val providers = locationManager.getProviders(true)
                var location: Location? = null
                for (lastKnownLocation in providers) {
                    location = locationManager.getLastKnownLocation(lastKnownLocation)
                    if (location != null) {
                        break
                    }
                }
                Logger2.debug(
                    "BaseLocationService",
                    "last location = " + (location?.latitude) + " , " + location?.longitude
                )
                // The store is written only when a fix was found. With no fix, or with no
                // LocationManager at all, null is returned and the store is left as it was.
                if (location != null) {
                    LocationStore.getInstance().saveLocation(location.latitude, location.longitude)
                }
                return location
            }
            return null
        }
    }

    private val tag = "LocationService"
    private var listener: LocationChangeListener? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Tracks this instance only. It is public through setChannelCreated, so setting it to false
     * makes the next buildNotification create the channel again.
     */
    private var isCreated = false

    abstract fun startLocation()
    abstract fun stopLocation()
    abstract fun destroy()
    abstract fun isStarted(): Boolean
    abstract fun enableBackgroundLocation(
        context: Context,
        title: String,
        contentText: String,
        pendingIntent: PendingIntent?
    )

    abstract fun disableBackgroundLocation(context: Context)

    protected fun getTag(): String {
        return tag
    }

    protected fun getListener(): LocationChangeListener? {
        return listener
    }

    fun setLocationListener(listener: LocationChangeListener?) {
        this.listener = listener
    }

    protected fun getNotificationManager(): NotificationManager? {
        return notificationManager
    }

    fun isChannelCreated(): Boolean {
        return isCreated
    }

    /**
     * Does the same as setLocationListener; LocationService uses it in destroy to drop the
     * listener.
     */
    protected fun setListener(listener: LocationChangeListener?) {
        this.listener = listener
    }

    fun setChannelCreated(created: Boolean) {
        isCreated = created
    }

    /**
     * No-op by default; a subclass overrides it to apply new options to its client.
     */
    open fun setLocationOption(locationOption: LocationOption) {}

    @SuppressLint("NewApi")
    protected fun buildNotification(
        context: Context,
        title: String,
        contentText: String,
        pendingIntent: PendingIntent?
    ): Notification? {
        val builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The manager is fetched only on this O+ path, so on older versions
            // getNotificationManager keeps returning null.
            if (getNotificationManager() == null) {
                notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            // Every instance uses the package name as the channel ID, so all of them share one
            // channel even though each has its own isCreated flag.
            val channelId: String = context.getPackageName()
            if (!isChannelCreated()) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.setShowBadge(true)
                // The non-null assertion holds because the manager was assigned just above when it
                // was missing.
                notificationManager!!.createNotificationChannel(notificationChannel)

                setChannelCreated(true)
            }

            builder = Notification.Builder(context, channelId)
        } else {
            // Below Android O the builder takes no channel.
            builder = Notification.Builder(context)
        }
        builder.setSmallIcon(R.mipmap.prior_site_user_location)
            .setContentTitle(title)
            .setContentText(contentText)
            .setWhen(System.currentTimeMillis())
        val channelNotification = builder.build()
        // The tap action is set on the built notification rather than on the builder; a null
        // intent leaves the notification with no tap action.
        if (pendingIntent != null) {
            channelNotification.contentIntent = pendingIntent
        }
        return channelNotification
    }

    open class LocationOption {
        var interval: Long = 10000
        var minInterval: Long = 2000
        var sensorEnable: Boolean = false
        var onceLocation: Boolean = true
        var needAddress: Boolean = false
        var locationPurpose: Int = 0
        var backgroundEnabled: Boolean = false
    }
}
