/*
 * Implements BaseLocationService on top of the AMap location client. The public constructor
 * creates the client, registers this object as its listener and applies options from
 * buildClientOption. Successful fixes reach onLocationChanged, which forwards them to the listener
 * and saves them to LocationStore, with place details for the first fix and coordinates only after
 * that. enableBackgroundLocation gives the client a foreground notification and starts a repeating
 * alarm whose broadcast makes AlarmReceiver call startLocation again, so one-shot locating
 * repeats. disableBackgroundLocation undoes both, and destroy ends the client.
 */
package com.vallaren.cloud.map

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.vallaren.cloud.store.LocationStore
import com.vallaren.utils.DeviceSettingsHelper
import log.Logger2

/**
 * The alarm's broadcast Intent and the receiver's filter both use this action, so the two must
 * stay equal.
 */
private const val ACTION_NAME = "com.vallaren.cloud.go"

class LocationService : BaseLocationService, AMapLocationListener {
    /**
     * Only the public constructor assigns this. An instance made with the private constructor
     * throws on any method that reads the client.
     */
    private lateinit var mLocationClient: AMapLocationClient
    private var alarmIntent: PendingIntent? = null
    private var alarmReceiver: AlarmReceiver? = null
    /**
     * Stays true until the first successful fix and is never reset, so each instance saves place
     * details only once.
     */
    private var isFirst = true

    private constructor()

    constructor(context: Context, locationOption: LocationOption?) {
        mLocationClient = AMapLocationClient(context)
        mLocationClient.setLocationListener(this)
        val option = buildClientOption(locationOption)

        mLocationClient.setLocationOption(option)
    }

    /**
     * With null options the client uses a 2000 ms interval, one-shot mode and the Transport
     * purpose. Otherwise interval, one-shot and sensor settings are copied, and the purpose is set
     * only for codes 1 to 3, leaving the SDK default for any other code. The settings after the
     * if/else apply in both cases.
     */
    private fun buildClientOption(locationOption: LocationOption?): AMapLocationClientOption {
        val amapLocationClientOption = AMapLocationClientOption()
        if (locationOption != null) {
            amapLocationClientOption.interval = locationOption.interval.toLong()
            amapLocationClientOption.isOnceLocation = locationOption.onceLocation
            amapLocationClientOption.setSensorEnable(locationOption.sensorEnable)
            when (locationOption.locationPurpose) {
                PURPOSE_SIGN_IN ->
                    amapLocationClientOption.locationPurpose =
                        AMapLocationClientOption.AMapLocationPurpose.SignIn
                PURPOSE_TRANSPORT ->
                    amapLocationClientOption.locationPurpose =
                        AMapLocationClientOption.AMapLocationPurpose.Transport
                PURPOSE_SPORT ->
                    amapLocationClientOption.locationPurpose =
                        AMapLocationClientOption.AMapLocationPurpose.Sport;
                else -> {

                }
            }

        } else {
            amapLocationClientOption.interval = 2000L
            amapLocationClientOption.isOnceLocation = true
            amapLocationClientOption.locationPurpose =
                AMapLocationClientOption.AMapLocationPurpose.Transport
        }

        amapLocationClientOption.isWifiScan = false //wifi主动扫描
        amapLocationClientOption.isMockEnable = false //模拟位置
        // Comparing with true turns a null option into false.
        amapLocationClientOption.isNeedAddress = locationOption?.needAddress == true //是否需要地址信息
        amapLocationClientOption.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//高精度

        amapLocationClientOption.isOnceLocationLatest = true//获取最近的一次定位结果
        //开启缓存
        amapLocationClientOption.isLocationCacheEnable = true
        return amapLocationClientOption
    }

    private fun startAlarm(context: Context) {
        Logger2.debug("LocationService", "startAlarm")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            ?: return
        val intent = Intent(ACTION_NAME)
        // Request code 0 with the same action gives the same PendingIntent on every call, so the
        // cancel below removes an alarm set by an earlier call before the new one is scheduled.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent,
            DeviceSettingsHelper.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        alarmManager.cancel(pendingIntent)
        //30秒后开始，每分钟一次
        val inexactRepeating = System.currentTimeMillis() + 30 * 1000
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            inexactRepeating,
            /* interval = */ 60 * 1000L,
            pendingIntent
        )

        // A receiver left from an earlier call is unregistered first, so only one stays registered.
        alarmReceiver?.let { context.unregisterReceiver(it) }
        alarmReceiver = null
        // The receiver holds the client directly, so each broadcast triggers a new fix even when
        // the listener has changed.
        val receiver = AlarmReceiver(mLocationClient)
        context.registerReceiver(receiver, IntentFilter(ACTION_NAME))
        alarmReceiver = receiver;
        alarmIntent = pendingIntent;
    }


    private fun stopAlarm(context: Context) {
        Logger2.debug("stopAlarm", "startAlarm")
        // Unregistering can throw if the receiver is already gone. The exception is logged and the
        // fields are cleared anyway.
        if (alarmReceiver != null) {
            try {
                context.unregisterReceiver(alarmReceiver)
            } catch (e: Exception) {
                Logger2.logException(e)
            }
            alarmReceiver = null
        }
        if (alarmIntent != null) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            alarmManager?.cancel(alarmIntent!!)
        }
        alarmIntent = null
    }

    /**
     * The listener is cleared first so callbacks arriving during teardown reach no one. The client
     * must not be used after onDestroy.
     */
    override fun destroy() {
        setListener(null)
        mLocationClient.onDestroy();
    }

    override fun startLocation() {
        // Read only for the log; startLocation is called whether or not the client is running.
        val started = mLocationClient.isStarted
        Logger2.debug(getTag(), "startLocation  isStarted = $started")

        mLocationClient.startLocation()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Only errorCode 0 counts as success. Null or failed results are dropped without a log and
        // leave isFirst unchanged.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            if (getListener() != null) {
                // The listener is called before isFirst is cleared, so it receives true on the
                // first successful fix.
                getListener()!!.onLocationChanged(isFirst, aMapLocation)
            }
            if (isFirst == true) {
                isFirst = false

                val city = aMapLocation.city
                // Prefers the district and falls back to the city when the district is null or
                // empty. For example, district "A" with city "B" gives "A", and an empty district
                // gives "B".
                val concatCity = if (TextUtils.isEmpty(aMapLocation.district)) {
                    city
                } else {
                    aMapLocation.district
                }
                Logger2.info(
                    getTag(),
                    "onLocationChanged: ${aMapLocation.province} <--> $concatCity"
                )
                LocationStore.getInstance().saveLocationWithPoi(
                    aMapLocation.latitude,
                    aMapLocation.longitude,
                    concatCity,
                    aMapLocation.province,
                    aMapLocation.poiName,
                    aMapLocation.address
                );
            } else {
                LocationStore.getInstance().saveLocation(
                    aMapLocation.latitude,
                    aMapLocation.longitude
                )
            }
        }
    }

    override fun disableBackgroundLocation(context: Context) {
        mLocationClient.disableBackgroundLocation(true)
        // Uses the application context, the same one enableBackgroundLocation registered the
        // receiver on, so unregistering matches.
        stopAlarm(context.applicationContext)
    }

    override fun enableBackgroundLocation(
        context: Context,
        title: String,
        contentText: String,
        pendingIntent: PendingIntent?
    ) {
        mLocationClient.enableBackgroundLocation(
            NOTIFICATION_ID,
            buildNotification(context.applicationContext, title, contentText, pendingIntent)
        )
        // If the alarm setup throws, the error is logged and stopAlarm clears the receiver and
        // alarm state it holds. The client's background mode, enabled just above, stays on.
        try {
            startAlarm(context.applicationContext)
        } catch (t: Throwable) {
            Logger2.logException(t)
            stopAlarm(context.applicationContext)
        }
    }

    override fun setLocationOption(locationOption: LocationOption) {
        super.setLocationOption(locationOption)
        // The client's options are rebuilt from the new LocationOption and replaced as a whole.
        mLocationClient.setLocationOption(buildClientOption(locationOption))
    }

    override fun stopLocation() {
        mLocationClient.stopLocation()
    }

    override fun isStarted(): Boolean {
        return mLocationClient.isStarted
    }


    class AlarmReceiver(private val locationClient: AMapLocationClient) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Rechecks the action even though the filter registered in startAlarm already limits
            // broadcasts to it.
            if (ACTION_NAME == intent.action) {
                Logger2.info("LocationService.AlarmReceiver", "--->>>  GO")
                locationClient.startLocation()
            }
        }
    }
}
