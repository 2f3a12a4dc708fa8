/*
 * Collects live riding data for the selected vehicle and turns it into a recorded ride track.
 * Vehicle status, BLE speed, BLE connection events and navigation changes update carState, and
 * through freshRidingData and startRidingIfPossible they decide when a track starts or stops.
 * While riding, location fixes write mileage, speed and elevation into the shared curRidePoint.
 * Accelerometer samples turn the speed-derived accelerationLevel into an x/y acceleration on that
 * same point. A main-looper handler runs repeating loops that push the point to the UI listener
 * and periodically append it to rideTrack, persisting it on a background thread; innerStop ends
 * them and saves or deletes the finished track. init must run first for a vehicle SN, and
 * freshCarStatus decides whether the handler listens to LordaZoManager.
 */
package com.vallaren.cloud.modules.riding.util

import android.content.Context
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import ble.BleData
import ble.BleDataListener
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.map.BaseLocationService
import com.vallaren.cloud.map.LocationService
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.LordaZoPairedStateCallback
import com.vallaren.cloud.modules.cycling.CyclingTrackManager
import com.vallaren.cloud.modules.riding.bean.GoPoint
import com.vallaren.cloud.modules.riding.bean.GoTrackPo
import com.vallaren.cloud.modules.riding.dialog.RidingConfirmStopDialog
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.FlavorActionExecutorImpl
import com.vallaren.cloud.utils.GravityVector
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.LimitSizeList
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.SafeHandler
import com.vallaren.utils.ThreadUtils
import app.config.AppConfig
import app.event.LocalRideStateChangedEvent
import app.map.listener.LocationChangeListener
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

/**
 * Registers itself as the callback for the handler, the location service, the accelerometer and
 * LordaZoManager, so every event source writes into the same fields below.
 */
class LinkRidingDataHandler : SafeHandler.HandlerCallback, LocationChangeListener,
    SensorEventListener, BleDataListener, ConnectStateCallback, LordaZoPairedStateCallback {

    private var locationService: LocationService? = null//定位服务
    private var accelerometer: Sensor? = null//加速度
    private var locationListener: LocationChangeListener? = null//外部定位监听器
    private var ridingStateCallback: com.vallaren.cloud.modules.riding.util.RidingListener? = null//外部骑行状态监听
    private var lastLocation: Location? = null//记录上一个位置点
    /**
     * Wall-clock time of the last processed fix. A value of 0 means there was no previous fix,
     * which makes the stationary-distance step assume one second.
     */
    private var lastLocationTime: Long = 0L
    private var skipCount = 0//过滤前几个海拔
    /**
     * Uptime of the last accelerometer sample that was processed; samples arriving within 100 ms
     * of it are dropped.
     */
    private var lastSensorTime: Long = 0L
    /**
     * Bound to the main looper with this object as callback, so the refresh and save messages run
     * in handleMessage on the main thread.
     */
    private val handler = SafeHandler(this, Looper.getMainLooper())
    /**
     * Changed only by init, when the shared store's SN differs; BLE events for any other SN are
     * ignored.
     */
    var carSn = ""//当前用户的车辆SN
        private set

    val carState = RidingState()//当前骑行车的状态数据
    /**
     * Replaced by a newly started track in startRiding and by an empty one in innerStop;
     * isInRiding reads its isRiding flag.
     */
    var rideTrack = GoTrackPo()//当前骑行轨迹
        private set
    /**
     * Held in an AtomicReference because saves swap it for a clone before the old object is handed
     * to a background thread.
     */
    private val curRidePoint = AtomicReference(GoPoint())//当前正在记录的轨迹点，用于界面显示

    /**
     * Recent smoothed elevations, limited to 8, whose average becomes the point's elevation.
     */
    private val elevationList = LimitSizeList<Float>(8)

    // 最大速度（m/s）
    private var maxSpeed = 27.5f

    /**
     * Created on first use, by the first accelerometer sample that passes the jump check.
     */
    private val kalmanFilter by lazy { PointKalmanFilter() }

    /**
     * Reused output holder for the smoothed x/y values from kalmanFilter.
     */
    private val accelerVector = PointF()
    private val gravityList = LimitSizeList<GravityVector>(4) // 重力环形队列，用于存储最近的4个重力值
    private val filterFactor = 0.8f // 用于配置低通滤波器的滤波因子
    private var filteredX = 0f // 低通滤波器输出的X轴重力分量
    private var filteredY = 0f // 低通滤波器输出的Y轴重力分量

    /**
     * An automatic start needs location permission with GPS on. During navigation that alone is
     * enough; otherwise the car must also be ready.
     */
    private fun canStartRiding(): Boolean {
        if (!hasLocationPermission(ActivityStack.getAppContext())) {
            return false
        }
        if (carState.navigation) {//导航中直接开始记录轨迹
            return true
        }
        return isCarReadyForRiding()
    }

    /**
     * 判断车辆是否处于开始骑行状态：
     * 1. ACC需要为开启状态
     * 2. 电池需要已连通
     * 3. 需要已联网 或者 已蓝牙连接
     */
    fun isCarReadyForRiding(): Boolean {
        return carState.accOn && carState.batteryConnected &&
                (carState.online || LordaZoManager.getInstance().isConnected)
    }

    /**
     * True only when some location permission is granted and GPS is enabled; both startLocation
     * and canStartRiding depend on it.
     */
    fun hasLocationPermission(context: Context): Boolean {
        return PermissionUtils.let {
            it.hasAnyLocationPermission(context) && it.isGpsEnabled(context)
        }
    }

    /**
     * Entry point for every start request. If a ride is already running, it only re-applies
     * location options for manual or navigation requests. Otherwise a ride starts when requested
     * manually, or when canStartRiding passes and either the request is user-driven or
     * ShareSwitchStore's isFlagBit524288Set is true. For example, START_BY_CONNECT with a ready
     * car but the flag clear does nothing.
     */
    fun startRidingIfPossible(context: Context, startBy: Int) {
        val isInRiding = isInRiding()
        if (log.Logger2.isLoggable()) {
            log.Logger2.i(TAG, "----prepare-----startBy=$startBy  isInRiding=$isInRiding")
        }
        // Navigation counts as user-driven, like a manual start.
        val startByUserManual = startBy == START_BY_MANUAL || startBy == START_BY_NAVIGATION
        if (isInRiding) {
            startLocation(context, startByUserManual)
            return
        }

        // START_BY_MANUAL skips canStartRiding; START_BY_NAVIGATION still needs it, though during
        // navigation it only checks permission.
        val startNow =
            if (startBy == START_BY_MANUAL || canStartRiding()) {
                !(!startByUserManual && !ShareSwitchStore.getInstance().isFlagBit524288Set)
            } else {
                false
            }
        if (log.Logger2.isLoggable()) {
            log.Logger2.i(TAG, "----prepare-----canStart=$startNow  startBy=$startBy")
        }
        if (!startByUserManual && !startNow) {
            //用户没有手动开启
            //非初始化开始
            return
        }
        // A user-driven request that cannot start (e.g. navigation without location permission)
        // still reaches this point: pending loops are cleared and location runs, but the track is
        // only reset, so no ride is recorded.
        handler.removeCallbacksAndMessages(null)
        ensureRidePoint()
        startLocation(context)
        if (startNow) {
            startRiding(context)
            RidingStartHelper.onRidingStart()
            // A startBy of 0 carries no start reason and is not reported.
            if (startBy != 0) {
                StatisticReporter.reportRideStart(carSn, startBy)
            }
        } else {
            rideTrack.reset()
        }
    }

    /**
     * Leaves location running while a ride is being recorded; otherwise stops the pending loops,
     * location and the accelerometer.
     */
    fun onRidingPageExit(context: Context) {
        val result = isInRiding()
        log.Logger2.d(TAG, "----ridingPageExit--- isInRiding=$result")
        //页面关闭
        if (result) {
            return
        }
        log.Logger2.w(TAG, "----ridingPageExit----stop location")
        handler.removeCallbacksAndMessages(null)
        stopLocation()
        stopSensorAndClear()
    }

    /**
     * Acts only on a real change. Turning navigation on tries to start a ride (no effect if one is
     * already running). Turning it off stops a running ride only when ACC is off, via
     * freshRidingData.
     */
    fun setNavigation(context: Context, navigation: Boolean) {
        log.Logger2.d(TAG, "setNavigation " + carState.navigation + " -> " + navigation)
        if (carState.navigation == navigation) {
            return
        }
        carState.navigation = navigation
        if (navigation) {
            freshRidingData(START_BY_NAVIGATION, 0)
        } else {
            freshRidingData(0, STOP_BY_NAVIGATION_OFF)
        }
    }

    /**
     * Without update this does nothing once a service exists. With update, the service gets
     * freshly built options (their interval depends on whether a UI listener is set) and is
     * stopped; it is restarted below only if permission and GPS allow.
     */
    fun startLocation(context: Context, update: Boolean = false) {
        if (log.Logger2.isLoggable()) {
            log.Logger2.d(TAG, "startLocation update=$update  $locationService")
        }
        if (locationService != null && !update) {
            return
        }
        if (locationService == null) {
            locationService = LocationService(context, buildLocationOptions())
        } else if (update) {
            locationService?.setLocationOption(buildLocationOptions())
            locationService?.stopLocation()
        }
        // Restarting location re-enters the warm-up that excludes the first four fixes from
        // elevation.
        skipCount = 0
        locationService?.also {
            it.setLocationListener(this)
            if (hasLocationPermission(context)) {
                it.startLocation()
            } else {
                log.Logger2.w(TAG, "startLocation no permission or gps off")
            }
        }
    }

    /**
     * Stops only when a track is actually recording, so unlike stopRidingByUser it never takes the
     * not-riding branch of innerStop.
     */
    fun stopRidingTrackBackground(stopBy: Int) {
        if (!rideTrack.isRiding) {
            log.Logger2.w(TAG, "stopRidingTrackBackground, no riding track")
            return
        }
        innerStop(stopBy)
    }

    /**
     * Ignores data for any car other than carSn. Only a change in the chosen speed field updates
     * bleSpeed, the live point's v and accelerationLevel, so repeated identical packets leave the
     * previous level in place.
     */
    override fun onBleDataChanged(oldBleData: BleData, bleData: BleData) {
        log.Logger2.d(TAG, "onBleDataChanged")
        if (carSn != LordaZoManager.getInstance().carSn) {
            return
        }
        // 蓝牙上报的车速
        // (LordaZoManager keeps it in txPower on a CAN link, which it marks with isConnected, else in rssi)
        val newSpeed = if (bleData.isConnected) bleData.txPower else bleData.rssi
        if (newSpeed != (if (bleData.isConnected) oldBleData.txPower else oldBleData.rssi)) {
            carState.bleSpeed = newSpeed
            val oldV = curRidePoint.get().v
            curRidePoint.get().v = newSpeed.toFloat()
            updateAccelerationLevel(oldV, newSpeed.toFloat())
        }
    }

    /**
     * Each branch re-posts its own message, so after startRiding three loops repeat every 300 ms,
     * every REFRESH_DELAY_MS and every 3000 ms until removeCallbacksAndMessages clears them.
     */
    override fun handleMessage(msg: Message) {
        //1. 加速度  2.骑行轨迹数据刷新  3.保存骑行轨迹
        when (msg.what) {
            MSG_ACCELER_REFRESH -> {
                val refreshPoint = curRidePoint.get()
                if (refreshPoint != null) {
                    // Compares squared magnitudes, so the pair with the largest magnitude since
                    // the last save is kept. For example, (0.3, 0.4) gives 0.25 and replaces (0.2,
                    // 0.2), which gives 0.08.
                    var calcVector = Math.abs(refreshPoint.acceler_x * refreshPoint.acceler_x) +
                            Math.abs(refreshPoint.acceler_y * refreshPoint.acceler_y)
                    val maxVector = Math.abs(maxAccelerX * maxAccelerX) + Math.abs(maxAccelerY * maxAccelerY)
                    if (calcVector > maxVector) {
                        maxAccelerX = refreshPoint.acceler_x
                        maxAccelerY = refreshPoint.acceler_y
                    }
                    rideTrack.refreshAcceler(refreshPoint.acceler_x, refreshPoint.acceler_y)
                    listener?.onRidingRealTimeDataChanged(refreshPoint.acceler_x, refreshPoint.acceler_y)
                } else {
                    ensureRidePoint()
                }
                handler.sendEmptyMessageDelayed(MSG_ACCELER_REFRESH, 300)
            }

            MSG_TRACK_REFRESH -> {
                val refreshPoint = curRidePoint.get()
                if (refreshPoint != null) {
                    // Called with false here, and with true where the point is also persisted
                    // (MSG_TRACK_SAVE and innerStop).
                    rideTrack.refreshTrack(refreshPoint, false)
                    if (log.Logger2.isLoggable()) {
                        log.Logger2.w(TAG, "REFRESH_TRACK: " + JsonUtils2.toJson(refreshPoint))
                    }
                    listener?.onRidingRealTimeDataChanged(refreshPoint, rideTrack)
                } else {
                    ensureRidePoint()
                }
                handler.sendEmptyMessageDelayed(MSG_TRACK_REFRESH, REFRESH_DELAY_MS)
            }

            MSG_TRACK_SAVE -> {
                // The live point is replaced by a clone first. The object written on the
                // background thread is then not changed by later location or sensor updates, while
                // the display keeps the current values.
                val locPoint = curRidePoint.get()
                curRidePoint.set(locPoint.clone())//重置点的对象
                //保存时写入这段时间内的最大加速度
                locPoint.acceler_x = maxAccelerX
                locPoint.acceler_y = maxAccelerY
                // Resetting starts a fresh maximum for the next 3-second interval.
                maxAccelerX = 0f
                maxAccelerY = 0f
                rideTrack.refreshTrack(locPoint, true)
                // Asynchronous save; the final point of a ride is instead saved synchronously from
                // innerStop's background task.
                saveRideTrack(rideTrack, locPoint, false)
                handler.sendEmptyMessageDelayed(MSG_TRACK_SAVE, 3000)
            }
        }
    }

    /**
     * Full teardown: clears the UI listener first so nothing is notified during shutdown, then
     * stops the loops, location, the sensor and all LordaZoManager registrations.
     */
    fun destroy() {
        log.Logger2.d(TAG, "----destroy---")
        listener = null
        handler.removeCallbacksAndMessages(null)
        stopLocation()
        stopSensorAndClear()
        LordaZoManager.getInstance().removeConnectListener(this)
        LordaZoManager.getInstance().removeDataListener(this)
        LordaZoManager.getInstance().removePairedStateCallback(this)
    }


    /**
     * Applies vehicle configuration for carSn only, on domestic builds with a logged-in,
     * non-experience session. It derives maxSpeed and the capability flags from productType and
     * skuName. It then registers with LordaZoManager for connection, data and pairing events only
     * when supportBle is true, and unregisters otherwise.
     */
    fun freshCarStatus(carManageBean: CarManageBean) {
        if (!AppConfig.isDomestic) {
            return
        }
        if (log.Logger2.isLoggable()) {
            log.Logger2.e(TAG, "freshStatus  carManageBean  $carSn  ${carManageBean.sn}")
        }
        if (carSn != carManageBean.sn) {
            return
        }
        if (UserSessionStore.getInstance().isNotLoggedIn || UserSessionStore.getInstance().isExperienceMode) {
            return
        }
        val productType: String = carManageBean.productType
        val skuName: String = carManageBean.skuName
        updateMaxSpeed(productType, skuName)
        //更新车辆状态的数据
        carState.bleOnlyCar = CarType.isBleOrEBikeV2(productType)
        carState.supportBle =
            carState.bleOnlyCar || (carManageBean.isMaster && carManageBean.isSupportBle)
        carState.gpsOff = AppConfig.isOverseas && carManageBean.isGpsOff
        carState.mapVisible = CarType.isBatteryCapable(productType)
        // Gova products here also need battery display support and
        // LordaZoManager.isCarNetworkAvailable; the state-8 branch of onConnectStateChanged
        // recomputes this flag without the network check.
        carState.uploading = CarType.isNative(productType) || CarType.isBleOrEBikeV2(productType) ||
                (CarType.isGova(productType) &&
                        carManageBean.isSupportShowBattery &&
                        LordaZoManager.getInstance().isCarNetworkAvailable)
        carState.doubleBattery = carManageBean.isDoubleBattery
        // The initial car position comes from LocationStore; freshStatus later overwrites it with
        // valid reported coordinates.
        carState.latitude = LocationStore.getInstance().socketLat
        carState.longitude = LocationStore.getInstance().socketLng
        listener?.onCarStateChanged(carState)
        ensureRidePoint()
        if (log.Logger2.isLoggable()) {
            log.Logger2.v(TAG, "freshStatus isSupportBle=${carState.supportBle}")
            log.Logger2.v(TAG, "freshStatus isSupportNet=${carState.supportNet}")
        }
        if (carState.supportBle) {
            LordaZoManager.getInstance().addConnectListener(this)
            LordaZoManager.getInstance().addDataListener(this)
            LordaZoManager.getInstance().addPairedStateCallback(this)
        } else {
            LordaZoManager.getInstance().removeConnectListener(this)
            LordaZoManager.getInstance().removeDataListener(this)
            LordaZoManager.getInstance().removePairedStateCallback(this)
        }
        listener?.onCarStateChanged(carState)
    }

    override fun onLordaZoPairedStateCallback(byInitState: Boolean) {
        log.Logger2.d(TAG, "onLordaZoPairedStateCallback, byInitState=$byInitState")
        listener?.onCarStateChanged(carState)
    }

    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {
        log.Logger2.w(TAG, "onConnectErrorStateCallback, errorState=$errorState")
        listener?.onBleConnectErrorStateCallback(errorState, e)
    }

    /**
     * Filters to the current car and forwards every state, then reacts to raw state codes 6 and 8
     * only.
     */
    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        log.Logger2.i(TAG, "--------onConnectStateChanged--------, $state")
        if (carSn != LordaZoManager.getInstance().carSn) {
            return
        }
        listener?.onBleConnectStateChanged(state, reason)
        when (state.toInt()) {
            6 -> {//清除蓝牙上报的车速
                // State 6 drops the BLE speed, so onLocationChanged falls back to location speed.
                // The UI is also refreshed when the previous state was 8, even if no speed was
                // held.
                if (carState.bleSpeed != null) {
                    carState.bleSpeed = null
                    listener?.onCarStateChanged(carState)
                } else if (oldState.toInt() == 8) {
                    listener?.onCarStateChanged(carState)
                }
            }
        }
        when (state.toInt()) {
            8 -> {
                // For isBleV20 links, the uploading flag is rebuilt from the stored car, dropping
                // the network-availability condition used in freshCarStatus.
                if (LordaZoManager.getInstance().isBleV20) {
                    val carByCarSn = CarManager.getInstance().getCarBySn(carSn)
                    carByCarSn?.also {
                        carState.uploading = CarType.isNative(it.productType) ||
                                CarType.isBleOrEBikeV2(it.productType) ||
                                (CarType.isGova(it.productType) && it.isSupportShowBattery)
                        listener?.onCarStateChanged(carState)
                    }
                }
                // Only tries to start, since stopBy 0 never stops a ride, and only for BLE-only or
                // online cars.
                if (carState.bleOnlyCar || carState.online) {
                    freshRidingData(START_BY_CONNECT, 0)
                }
            }
        }
    }

    /**
     * Core per-fix processing: smooths elevation, cleans the reported speed, computes the distance
     * since the previous fix, and writes mileage, speed, position and elevation into curRidePoint.
     * The first fix after stopLocation only becomes the baseline. External listeners receive every
     * non-null fix, whatever the riding state.
     */
    override fun onLocationChanged(first: Boolean, location: Location?) {
        location ?: return

        val curLat = location.latitude
        val curLng = location.longitude
        var altitude = location.altitude.toFloat()
        val isGpsLocation = FlavorActionExecutorImpl.isGpsLocation(location)
        if (log.Logger2.isLoggable()) {
            log.Logger2.i(
                TAG, "onLocationChanged $curLat,$curLng , speed=${location.speed}" +
                        " , time=${location.time} , ${location.provider}-$isGpsLocation" +
                        " , $altitude"
            )
        }
        // Negative altitudes are clamped to 0 before they enter the elevation average.
        if (altitude < 0) {
            altitude = 0f
        }
        val exludePoint = skipCount < 4 //最初的4个不参与海拔计算
        if (exludePoint) {
            skipCount++
        } else {
            var elevation = altitude
            // A jump of 10 m or more is halved toward the current average; for example, an average
            // of 100 and a new reading of 115 stores 107.5.
            if (elevationList.size > 0 && Math.abs(elevationList.last - altitude) >= 10f) {
                elevation = (averageElevation(elevationList) + altitude) * 0.5f
            }
            elevationList.add(elevation)
        }
        val locPoint = curRidePoint.get()
        val track = rideTrack
        var curSpeed = location.speed
        val bleSpeed = carState.bleSpeed
        val lastLoc = lastLocation

        // Only non-GPS fixes are cleaned. Speeds up to 0.01 m/s become 0, and speeds above
        // maxSpeed are capped when a BLE speed is present; for example, 30 m/s with maxSpeed 16.7
        // becomes 16.7.
        curSpeed = if (!isGpsLocation) {
            if (curSpeed <= 0.01) {
                0f
            } else if (curSpeed > maxSpeed && bleSpeed != null) {//超过最大速度时使用预设速度
                maxSpeed
            } else {
                curSpeed
            }
        } else {
            curSpeed
        }

        if (lastLoc != null) {
            val preLat = lastLoc.latitude
            val preLng = lastLoc.longitude
            var distance = 0f
            // A (0,0) coordinate on either fix is treated as invalid and adds no distance.
            if ((preLat == 0.0 && preLng == 0.0) || (curLat == 0.0 && curLng == 0.0)) {
                if (log.Logger2.isLoggable()) {
                    log.Logger2.w(TAG, "----无效点")
                }
                distance = 0f
            } else if (MathUtil.isEqual(preLat, curLat) && MathUtil.isEqual(preLng, curLng)) {
                // With unchanged coordinates, distance is estimated as speed × elapsed wall time
                // and kept in distanceBySpeed, so a later moved fix can subtract it. A non-GPS fix
                // with positive speed and the same timestamp as the previous fix is a repeat, so
                // its speed is zeroed.
                if (isGpsLocation || curSpeed <= 0 || lastLoc.time != location.time) {
                    var suddenPast = 1f
                    if (lastLocationTime > 0) {
                        suddenPast = ((System.currentTimeMillis() - lastLocationTime) / 1000f)
                    }
                    // For example, 5 m/s over 2 s gives 10 m, stored as 0.01 km; anything under 1
                    // m becomes 0.
                    distance = curSpeed * suddenPast / 1000f// 单位km
                    if (distance < 0.001) {
                        distance = 0f
                    }
                    locPoint.distanceBySpeed += distance
                } else {
                    distance = 0f
                    curSpeed = 0f
                }
                if (log.Logger2.isLoggable()) {
                    log.Logger2.v(TAG, "位置没变  speed=$curSpeed  distance=$distance")
                }
            } else {
                // For a moved fix, the straight-line meters between fixes divided by their own
                // timestamps give an implied speed.
                var distance2 =
                    FlavorActionExecutorImpl.distanceBetween(preLat, preLng, curLat, curLng)//distance  单位是米距离
                val sparse2 =
                    (location.time - lastLoc.time) / 1000f//duration  单位是秒时间间隔
                val speed2 = if (sparse2 > 0) distance2 / sparse2 else 0f

                if (log.Logger2.isLoggable()) {
                    log.Logger2.d(
                        TAG,
                        "-----有间隔 speed2=" + speed2 + " | distance2=" + distance2
                                + "  | time=" + sparse2 + "   | distanceBySpeed=" + locPoint.distanceBySpeed * 1000
                    )
                }
                // For non-GPS fixes, a jump faster than the reported speed is shortened to speed ×
                // time; for example, 50 m in 2 s at 10 m/s becomes 20 m.
                if (!isGpsLocation && curSpeed > 0 && speed2 > curSpeed) {
                    distance2 = curSpeed * sparse2
                }
                if (isGpsLocation && curSpeed <= 0) {
                    distance = 0f
                } else {
                    // Subtracts what the stationary fixes already added; for example, 0.04 km
                    // moved minus 0.015 km estimated gives 0.025 km. Negative results and anything
                    // under 1 m become 0.
                    distance = distance2 / 1000f - locPoint.distanceBySpeed
                    if (distance < 0.001) {
                        distance = 0f
                    }

                    // A zero speed after real movement borrows the previous fix's speed, capped at
                    // maxSpeed.
                    if (curSpeed == 0f) {
                        curSpeed = Math.min(maxSpeed, (lastLoc.speed))
                    }
                }
                // The estimate is consumed in every moved-fix branch, so it starts again from 0.
                locPoint.distanceBySpeed = 0f
            }

            var mileage = track.mileage
            if (log.Logger2.isLoggable()) {
                log.Logger2.d(TAG, "speed=$curSpeed  mileage = $mileage , distance=$distance")
            }
            // Distance counts toward mileage only while moving. Mileage builds on the track's
            // total in km and is written to the point.
            mileage += if (curSpeed > 0) distance else 0f
            locPoint.mileage = if (mileage < 0.001) 0f else mileage
            val lastVelocity = locPoint.v

            // v is in km/h: a BLE speed is used as-is, otherwise Location speed in m/s is
            // multiplied by 3.6 (e.g. 5 m/s becomes 18 km/h).
            if (bleSpeed != null) {
                locPoint.v = bleSpeed.toFloat()
            } else {
                locPoint.v = curSpeed * 3.6f
            }
            locPoint.lat = curLat //真实经纬度点
            locPoint.lng = curLng
            // The velocity change sets accelerationLevel, which onSensorChanged uses as the
            // magnitude of the acceleration it writes.
            updateAccelerationLevel(lastVelocity, locPoint.v)
            if (!exludePoint) {
                locPoint.elevation = averageElevation(elevationList)
            }
        }
        // Stored even when no distance was counted, so the next fix is measured from this one.
        lastLocation = location
        lastLocationTime = System.currentTimeMillis()
        locationListener?.onLocationChanged(first, location)
        ridingStateCallback?.onLocationChanged(first, location)
    }

    /**
     * Turns accelerometer samples into the live point's acceleration. The sensor supplies only the
     * direction. Samples are throttled to one per 100 ms, low-pass filtered, compared with the
     * gravity estimate from four samples earlier, rejected on large jumps, smoothed and cleaned of
     * jitter. The result is then scaled so the vector's length equals accelerationLevel.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        val sensorType = event.sensor.type
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            if (lastSensorTime + 100 > SystemClock.uptimeMillis()) {
                return
            }
            lastSensorTime = SystemClock.uptimeMillis()
            val oldFilteredX = filteredX
            val oldFilteredY = filteredY
            // Low-pass filter that keeps 80% of the old value and takes 20% of the new one; for
            // example, an old value of 0 and a reading of 9.8 gives 1.96.
            filteredX = filterFactor * oldFilteredX + (1 - filterFactor) * event.values[0]
            filteredY = filterFactor * oldFilteredY + (1 - filterFactor) * event.values[1]
            val v: GravityVector
            val lastF: Float
            val lastS: Float
            // Once four vectors are buffered, the oldest one serves as the reference and is reused
            // as the slot for the new value; before that, the current filtered value is the
            // reference.
            if (gravityList.isFull) {
                v = gravityList.removeFirst()
                lastF = v.x
                lastS = v.y
            } else {
                v = GravityVector()
                lastF = filteredX
                lastS = filteredY
            }
            v.x = filteredX
            v.y = filteredY
            gravityList.add(v)
            val curV = accelerationLevel
            // No velocity change means there is no acceleration to show, so the point is zeroed
            // and the rest of the sample is skipped.
            if (curV == 0f) {
                curRidePoint.get().acceler_x = 0f
                curRidePoint.get().acceler_y = 0f
                return
            }
            // Differences are divided by 29.4 on x and 9.8 on y; a result above 2 on either axis
            // is discarded.
            val newFilteredX = (event.values[0] - lastF) / 29.4f
            val newFilteredY = (event.values[1] - lastS) / 9.8f
            //进行滤波
            if (Math.abs(newFilteredX) > 2 || Math.abs(newFilteredY) > 2) {
                log.Logger2.e(TAG, "---onSensorChanged---原始，差值大于2丢弃")
                return
            } else {
                kalmanFilter.smoothPoint(newFilteredX, newFilteredY, accelerVector)
            }
            //经过滤波后的值
            var x = MathUtil.roundFloat(accelerVector.x, 2)
            var y = MathUtil.roundFloat(accelerVector.y, 2)
            val refreshPoint = curRidePoint.get()

            val curSpeed = refreshPoint.v
            //如果超慢速，可能存在抖动，减少误差
            val deviation = if (curSpeed > 0) 0.01 else 0.02
            if (Math.abs(x) <= deviation) {
                x = 0f
            }

            if (Math.abs(y) <= if (curSpeed > 0) 0.01 else 0.02) {
                y = 0f
            }

            val accelerX = abs(x)
            val accelerY = abs(y)
            // When one axis is more than five times the other, the smaller one is dropped; for
            // example, x 0.3 and y 0.05 give a ratio of 6, so y becomes 0.
            if (accelerX > 0 && accelerY > 0) {
                if (accelerX / accelerY > 5) {
                    y = 0f
                } else if (accelerY / accelerX > 5) {
                    x = 0f
                }
            }
            // Magnitude of the cleaned vector, rounded to two decimals; a magnitude above 1
            // discards the sample.
            val calcModel = MathUtil.roundDouble(
                Math.sqrt(
                    abs(x * x).toDouble() + abs(y * y).toDouble()
                ), 2
            ).toFloat()
            if (calcModel > 1) {//不要特别大的值
                log.Logger2.e(TAG, "---onSensorChanged---矫正后结果，值大于1丢弃")
                return
            }
            if (curV == 0f) {
                refreshPoint.acceler_x = 0f
                refreshPoint.acceler_y = 0f
            } else if (calcModel == 0f) {
                refreshPoint.acceler_x = 0f
                refreshPoint.acceler_y = -curV
            } else {
                // Scales the direction so its length becomes accelerationLevel. For example, level
                // 0.28 with x 0.3 and y 0 gives a numerator of about 0.93 and acceler_x 0.28; y is
                // stored negated.
                val numerator = curV / calcModel
                refreshPoint.acceler_x = MathUtil.roundFloat(numerator * x, 2)
                refreshPoint.acceler_y = -MathUtil.roundFloat(numerator * y, 2)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Merges a status update into carState for logged-in domestic sessions, tracking three flags:
     * any change, an ACC change, and a change in ACC, online or battery. Listeners are notified
     * only on a change. An ACC change calls freshRidingData, which stops a running ride when ACC
     * turned off, or otherwise tries to start one.
     */
    fun freshStatus(statusUpdatedBean: StatusUpdatedBean) {
        if (!AppConfig.isDomestic) {
            return
        }
        log.Logger2.v(TAG, "freshStatus  statusUpdatedBean")
        if (UserSessionStore.getInstance().isNotLoggedIn || UserSessionStore.getInstance().isExperienceMode) {
            return
        }
        var changed = false //需要刷新
        var accStateChanged = false //acc状态改变
        var complexAccOnChanged = false //acc、联网或电池连通改变
        ensureRidePoint()

        // 纯蓝牙车以报警声音状态作为ACC状态
        if (carState.bleOnlyCar) {
            if (carState.accOn != (!statusUpdatedBean.isAlarmSoundOn)) {
                changed = true
                accStateChanged = true
                complexAccOnChanged = true
                carState.accOn = !statusUpdatedBean.isAlarmSoundOn
            }
        } else {
            if (carState.accOn != statusUpdatedBean.isAccOn()) {
                changed = true
                accStateChanged = true
                complexAccOnChanged = true
                carState.accOn = statusUpdatedBean.isAccOn()
            }
        }
        if (carState.online != statusUpdatedBean.isOnline) {
            changed = true
            complexAccOnChanged = true
            carState.online = statusUpdatedBean.isOnline
        }

        // BLE-only cars always count as battery-connected, which also satisfies the battery
        // condition in isCarReadyForRiding.
        val isBatteryConnect = carState.bleOnlyCar || statusUpdatedBean.isBatteryConnect
        if (carState.batteryConnected != isBatteryConnect) {
            changed = true
            complexAccOnChanged = true
            carState.batteryConnected = isBatteryConnect
        }

        if (carState.gsm != statusUpdatedBean.gsm) {
            changed = true
            carState.gsm = statusUpdatedBean.gsm
        }
        if (carState.gps != statusUpdatedBean.gps) {
            changed = true
            carState.gps = statusUpdatedBean.gps
        }


        val eleC = statusUpdatedBean.getBatteryChargeValue(carState.bleOnlyCar, carState.doubleBattery)
        val status = curRidePoint.get()
        // The battery charge is copied to both carState and the live point while connected, and
        // reset to 0 on both once disconnected.
        if (isBatteryConnect && (carState.batterySoc != eleC || status?.bat_soc != eleC)) {//设置电池状态
            carState.batterySoc = eleC
            status?.bat_soc = eleC
        } else if (!isBatteryConnect && (carState.batterySoc > 0 || (status?.bat_soc ?: 0) > 0)) {//重置电池状态
            carState.batterySoc = 0
            curRidePoint.get().bat_soc = 0
        }

        val positionLat = statusUpdatedBean.positionLat
        val positionLng = statusUpdatedBean.positionLng
        // Position updates need a valid coordinate and an actual change; they call
        // onCarLocationUpdate but do not count as a state change.
        if (GeoUtil.isValidCoordinate(positionLat, positionLng)) {
            if (!MathUtil.isEqual(carState.latitude, positionLat) || !MathUtil.isEqual(
                    carState.longitude,
                    positionLng
                )
            ) {
                carState.latitude = positionLat
                carState.longitude = positionLng
                listener?.onCarLocationUpdate(positionLat, positionLng)
            }
        }

        if (log.Logger2.isLoggable()) {
            log.Logger2.d(
                TAG,
                "freshStatus changed=$changed  isAccOn=${carState.accOn}"
            )
        }
        if (!changed) {
            return
        }
        listener?.onCarStateChanged(carState, accStateChanged, complexAccOnChanged)
        if (accStateChanged) {//ACC状态改变时刷新骑行数据
            freshRidingData(START_BY_CONNECT, STOP_BY_ACC_OFF)
        }
    }

    /**
     * Returns the live point, creating one seeded from LocationStore if none exists.
     */
    fun getRidePoint(): GoPoint {
        var locPoint = curRidePoint.get()
        if (locPoint == null) {
            ensureRidePoint()
            locPoint = curRidePoint.get()
        }
        return locPoint
    }

    /**
     * Binds the handler to the SN in CarShareStore on domestic builds. A repeat call with the same
     * SN keeps all state; a new SN resets the car state, the track and the live point.
     */
    fun init() {
        if (!AppConfig.isDomestic) {
            return
        }
        if (log.Logger2.isLoggable()) {
            log.Logger2.e(TAG, "init  $carSn  ${CarShareStore.getInstance().getSn()}")
        }
        if (carSn == CarShareStore.getInstance().getSn()) {
            return
        }
        carSn = CarShareStore.getInstance().getSn()
        carState.reset()
        rideTrack = GoTrackPo(carSn)
        rideTrack.reset()
        resetRidingData()
    }

    /**
     * Keeps the point's position and speed, but clears battery, mileage and the stationary
     * distance estimate, as well as the acceleration accumulators.
     */
    private fun resetRidingData() {//界面显示的车数据
        val locPoint = curRidePoint.get() ?: GoPoint()
        locPoint.bat_soc = 0
        locPoint.mileage = 0f
        locPoint.distanceBySpeed = 0f
        curRidePoint.set(locPoint)
        maxAccelerX = 0f
        maxAccelerY = 0f
        accelerationLevel = 0f
    }

    /**
     * Counts the point and substitutes the track's maximum acceleration when it changed since the
     * last save. It then appends the point to the track's point file and updates the stored track
     * record, on the calling thread when sync is true and through ThreadUtils otherwise.
     */
    private fun saveRideTrack(
        localRideTrack: GoTrackPo,
        localRidePoint: GoPoint,
        sync: Boolean
    ) {
        if (log.Logger2.isLoggable()) {
            log.Logger2.e(
                TAG,
                "saveBikeRideTrack, localRideTrack.rideState = ${localRideTrack.rideState}"
            )
        }
        localRideTrack.ridePointCount++
        if (localRideTrack.isMaxAccelerChanged) {
            localRideTrack.isMaxAccelerChanged = false
            localRidePoint.acceler_x = localRideTrack.max_acceler_x
            localRidePoint.acceler_y = localRideTrack.max_acceler_y
        }
        if (sync) {
            val toFile = localRideTrack.pointFilePath
            LinkRidingTrackUtil.saveTrackPointToFile(toFile, localRidePoint)
            LinkRidingTrackUtil.insertOrUpdateLocalRideTrack(ActivityStack.getAppContext(), localRideTrack)
        } else {
            ThreadUtils.execute {
                val toFile = localRideTrack.pointFilePath
                LinkRidingTrackUtil.saveTrackPointToFile(toFile, localRidePoint)
                LinkRidingTrackUtil.insertOrUpdateLocalRideTrack(
                    ActivityStack.getAppContext(),
                    localRideTrack
                )
            }
        }
    }

    /**
     * Creates and starts a new track and registers the accelerometer once at UI rate. It then
     * restarts the handler loops: track refresh after REFRESH_DELAY_MS, first save at 1500 ms, a
     * riding-state notification at 200 ms and acceleration refresh at 500 ms.
     */
    private fun startRiding(context: Context) {
        log.Logger2.i(TAG, "----start-----")
        ensureRidePoint()
        val track = GoTrackPo(carSn)
        track.start()
        rideTrack = track
        if (accelerometer == null) {
            val mgr = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            if (mgr != null) {
                val sensor = mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                accelerometer = sensor
                if (sensor != null) {
                    //注册监听，SENSOR_DELAY_UI：UI刷新频率
                    mgr.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
                } else {
                    log.Logger2.w(TAG, "----prepare-----不支持加速度传感器")
                }
            }
        }

        // Clearing first ensures only one copy of each repeating loop runs.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(MSG_TRACK_REFRESH, REFRESH_DELAY_MS)
        handler.sendEmptyMessageDelayed(MSG_TRACK_SAVE, 1500)
        handler.postDelayed({
            notifyRidingStateChanged(track.rideState)
        }, 200)
        listener?.onRidingRealTimeDataChanged(curRidePoint.get(), track)
        EventBus.getDefault().post(LocalRideStateChangedEvent())
        handler.sendEmptyMessageDelayed(MSG_ACCELER_REFRESH, 500)
    }

    /**
     * @description 停止GPS
     */
    private fun stopLocation() {
        if (log.Logger2.isLoggable()) {
            log.Logger2.d(TAG, "stopLocation  $locationService")
        }
        // Clearing lastLocation and lastLocationTime below makes the next service start treat its
        // first fix as a new baseline.
        locationService?.also {
            it.disableBackgroundLocation(ActivityStack.getAppContext())
            it.stopLocation()
            it.destroy()
            it.setLocationListener(null)
        }
        locationService = null
        lastLocation = null
        lastLocationTime = 0L
    }


    /**
     * @description 是否有监听器
     */
    private fun hasListener(): Boolean {
        return listener != null
    }

    /**
     * Notifies both the UI listener and ridingStateCallback with the same values.
     */
    private fun notifyRidingStateChanged(rideState: Int, trackValid: Boolean = false) {
        listener?.onRidingStateChanged(rideState, trackValid)
        ridingStateCallback?.onRidingStateChanged(rideState, trackValid)
    }

    /**
     * 构建GPS参数
     *
     * @return
     */
    private fun buildLocationOptions(): BaseLocationService.LocationOption {
        val option = BaseLocationService.LocationOption()
        //实时定位间隔
        option.interval = if (hasListener()) 1000L else 2500L
        option.sensorEnable = true
        option.onceLocation = false//持续定位
        option.locationPurpose = 2
        option.backgroundEnabled = AppConfig.isOverseas
        return option
    }

    /**
     * Seeds a new point with LocationStore coordinates so the map has a position before the first
     * fix.
     */
    private fun ensureRidePoint() {
        if (curRidePoint.get() != null) {
            return
        }
        val locPoint = GoPoint()
        curRidePoint.set(locPoint)
        locPoint.lat = LocationStore.getInstance().getLat()//记录当前坐标用于地图显示
        locPoint.lng = LocationStore.getInstance().getLng()
    }

    /**
     * Routes state changes. When riding, only the ACC-off and navigation-off reasons can stop the
     * ride, and only if ACC is off. When not riding, it calls startRidingIfPossible with startBy.
     */
    private fun freshRidingData(startBy: Int, stopBy: Int) {
        log.Logger2.v(TAG, "freshRidingData, stopBy=$stopBy")
        if (isInRiding()) {
            if (log.Logger2.isLoggable()) {
                log.Logger2.v(TAG, "freshRidingData, mCarState.isAccOn=${carState.accOn}")
                log.Logger2.v(TAG, "freshRidingData, mCarState.navigation=${carState.navigation}")
            }
            if (stopBy == STOP_BY_ACC_OFF || stopBy == STOP_BY_NAVIGATION_OFF) {
                //当前在骑行状态
                if (!carState.accOn) {//关锁,骑行结束
                    innerStop(stopBy)
                }
            }
        } else {//当前未骑行
            startRidingIfPossible(ActivityStack.getAppContext(), startBy)
        }
    }

    /**
     * Ends recording. The track field is swapped for an empty one before saving, so isInRiding
     * becomes false at once. A track that was not recording just resets and reports state 3.
     * Otherwise the final point gets the interval's maximum acceleration, and the track is stopped
     * and checked for validity. Listeners and EventBus are told, and a background task saves and
     * uploads a valid track or deletes an invalid one.
     */
    private fun innerStop(stopBy: Int) {
        log.Logger2.d(TAG, "----innerStop--- stopBy=$stopBy")
        handler.removeCallbacksAndMessages(null)
        StatisticReporter.reportRideStop(carSn, stopBy)
        // Location keeps running while a UI listener is still set.
        if (!hasListener()) {//没有监听器了停止定位
            stopLocation()
        }
        stopSensorAndClear()
        locationService?.disableBackgroundLocation(ActivityStack.getAppContext())

        val oldTrack = rideTrack
        rideTrack = GoTrackPo()
        if (!oldTrack.isRiding) {
            resetRidingData()
            notifyRidingStateChanged(3)
            EventBus.getDefault().post(LocalRideStateChangedEvent())
            return
        }
        var ridePoint: GoPoint? = curRidePoint.get()
        if (ridePoint != null) {
            curRidePoint.set(ridePoint.clone())//复制 多线程持有的是同一个对象
            ridePoint.acceler_x = maxAccelerX
            ridePoint.acceler_y = maxAccelerY
            maxAccelerX = 0f
            maxAccelerY = 0f
            oldTrack.refreshTrack(ridePoint, true)
            // A point with a zero latitude or longitude is not written as the final point, but the
            // track is still stopped and may be uploaded.
            if (ridePoint.lat == 0.0 || ridePoint.lng == 0.0) {
                ridePoint = null
            }
        }
        resetRidingData()
        oldTrack.stop()
        val valid = oldTrack.isValidTrack
        notifyRidingStateChanged(oldTrack.rideState, valid)
        EventBus.getDefault().post(LocalRideStateChangedEvent())
        ThreadUtils.execute {
            if (valid) {
                ridePoint?.also {
                    // sync is true because this already runs in a ThreadUtils task, so saving
                    // completes before the upload starts.
                    saveRideTrack(oldTrack, it, true)
                }
                LinkRidingTrackUtil.prepareAndUploadTrack(ActivityStack.getAppContext(), oldTrack)
                CyclingTrackManager.tryQueryNewTrack(carSn)
            } else {
                LinkRidingTrackUtil.delLocalRideTrack(ActivityStack.getAppContext(), oldTrack)
            }
        }
    }

    /**
     * 停止传感器并清空缓存数据
     */
    private fun stopSensorAndClear() {
        accelerometer?.also {
            val mgr =
                ActivityStack.getAppContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            if (null != mgr) {
                mgr.unregisterListener(this, it)
            }
            accelerometer = null
        }
        // Clearing the elevation and gravity buffers and skipCount makes the next ride begin its
        // warm-up again.
        elevationList.clear()
        skipCount = 0
        gravityList.clear()
    }

    /**
     * Picks maxSpeed in m/s from the product type and SKU name prefixes; onLocationChanged uses it
     * to cap non-GPS speeds and borrowed speeds.
     */
    private fun updateMaxSpeed(productType: String, localSkuName: String) {
        if (CarType.isBleOrEBikeV2(productType)) {
            maxSpeed = 16.7f //60km/h
            return
        }
        val startsWithR = CarType.startsWithRqi(localSkuName)
        val startsWithM = CarType.startsWithMqiGt(localSkuName)
        if (!startsWithR && !startsWithM) {
            val ngt = CarType.startsWithNgt(localSkuName)
            if (ngt) {
                maxSpeed = 22.2f //80km/h
            } else if (CarType.startsWithN(localSkuName)) {
                maxSpeed = 13.8f//50km/h
            } else {
                maxSpeed = 16.7f //60km/h
            }
        } else {
            maxSpeed = 27.8f //100km/h
        }
    }

    /**
     * Computes accelerationLevel from two km/h speeds. No change gives 0, and starting from 0 at
     * 18 km/h or more gives a fixed 0.5. Otherwise the change is divided by 35.28, rounded to two
     * places and capped at 1; for example, 10 to 20 km/h gives 0.28. Slowing down gives a negative
     * level.
     */
    private fun updateAccelerationLevel(lastVelocity: Float, newVelocity: Float) {
        if (newVelocity == lastVelocity) {
            accelerationLevel = 0f
            return
        }
        if (lastVelocity == 0f && newVelocity >= 18f) {
            accelerationLevel = 0.5f
        } else {
            // 35.28 = 9.8 * 3.6
            accelerationLevel =
                Math.min(
                    MathUtil.roundFloat(
                        (newVelocity - lastVelocity) / 35.28f,
                        2
                    ), 1.0f
                )
        }
    }

    private fun averageGravity(
        aveVector: GravityVector,
        gravityList: LimitSizeList<GravityVector>
    ) {
        var totalX = 0f
        var totalY = 0f
        gravityList.forEach {
            totalX += it.x
            totalY += it.y
        }

        if (gravityList.size == 1) {
            aveVector.x = totalX
            aveVector.y = totalY
        } else {
            aveVector.x = totalX / gravityList.size
            aveVector.y = totalY / gravityList.size
        }
    }

    /**
     * Mean of the stored elevations, passed through MathUtil.truncate2Float; an empty list gives
     * 0.
     */
    private fun averageElevation(elevationList: LimitSizeList<Float>): Float {
        if (elevationList.size == 0) {
            return 0f
        }
        var elevation = 0f
        elevationList.forEach {
            elevation += it
        }
        return MathUtil.truncate2Float(elevation / elevationList.size)
    }

    val isBleConnected: Boolean
        get() = LordaZoManager.getInstance().isConnected

    val isSupportBle: Boolean
        get() = carState.supportBle

    fun setLocationListener(listener: LocationChangeListener?) {
        locationListener = listener
    }

    private var listener: RidingListener? = null//外部骑行数据监听

    fun setListener(listener: RidingListener?) {
        this.listener = listener
    }

    fun startRidingManually() {
        startRidingIfPossible(ActivityStack.getAppContext(), START_BY_MANUAL)
    }

    /**
     * Stops unconditionally; with no active track it only resets the data and reports state 3.
     */
    fun stopRidingByUser() {
        innerStop(STOP_BY_USER)
    }

    fun isInRiding(): Boolean {
        // Always false outside domestic builds, whatever the track state.
        return AppConfig.isDomestic && rideTrack.isRiding
    }

    val isNavigation: Boolean
        get() = carState.navigation

    fun getLocationService() = locationService

    private var accelerationLevel: Float = 0f//车辆加速水平
    /**
     * Largest acceleration pair seen by the 300 ms loop since the last save; it is written into
     * saved points and then reset.
     */
    private var maxAccelerX: Float = 0f
    private var maxAccelerY: Float = 0f

    fun setRidingStateCallback(callback: com.vallaren.cloud.modules.riding.util.RidingListener?) {
        this.ridingStateCallback = callback
    }

    companion object {
        private const val TAG = "LinkRidingDataHandler"
        private const val REFRESH_DELAY_MS = 1000L

        /**
         * 开始骑行的场景
         */
        const val START_BY_LOCATION = 1 //定位时开始
        const val START_BY_CONNECT = 2 //联网时开始
        const val START_BY_NAVIGATION = 3 //导航中开始
        const val START_BY_MANUAL = 4 //用户手动开始
        private const val MSG_ACCELER_REFRESH = 1
        private const val MSG_TRACK_REFRESH = 2//骑行轨迹刷新
        private const val MSG_TRACK_SAVE = 3//保存骑行轨迹点
        private const val MSG_SAVE_DONE = 5
        private const val STOP_BY_ACC_OFF = 6
        private const val STOP_BY_NAVIGATION_OFF = 7
        const val STOP_BY_CONNECT_LOST = 8 //连接丢失
        const val STOP_BY_USER = 9
        const val MSG_ACCEL_CHECK = 1
        const val MSG_STATUS_CHECK = 2
        private const val MSG_TRACK_CHECK = 3
        private const val MSG_LOCATION_CHECK = 4

        /**
         * Shared instance used by showConfirmStopDialog.
         */
        val instance: LinkRidingDataHandler = LinkRidingDataHandler()

        /**
         * Shows the stop confirmation only while a ride is being recorded, and returns whether it
         * was shown.
         */
        fun showConfirmStopDialog(
            context: Context,
            stopBy: Int,
            confirmCallback: Consumer<Boolean>? = null
        ): Boolean {
            val inRiding = instance.isInRiding()
            if (inRiding) {
                RidingConfirmStopDialog(context, stopBy, confirmCallback).show()
                return true
            }
            return false
        }
    }

    /**
     * 骑行数据变化的回调
     */
    interface RidingListener {
        // 当连接异常时回调
        fun onBleConnectErrorStateCallback(errorState: Short, e: NiuBleException?)

        fun onBleConnectStateChanged(state: Short, reason: Short)

        fun onCarLocationUpdate(lat: Double, lng: Double)

        /**
         * In the shown code, accStateChanged and complexAccOnChanged are passed only by
         * freshStatus; other callers use the defaults.
         */
        fun onCarStateChanged(
            carState: RidingState,
            accStateChanged: Boolean = false,
            complexAccOnChanged: Boolean = false
        )

        /**
         * Acceleration-only update from the 300 ms loop; the other overload carries the full point
         * and track on each track refresh.
         */
        fun onRidingRealTimeDataChanged(
            accelerX: Float,
            accelerY: Float
        )

        fun onRidingRealTimeDataChanged(ridePoint: GoPoint, goTrack: GoTrackPo)

        /**
         * isValidTrack is passed only by innerStop at the end of a ride; the start notification
         * uses the default.
         */
        fun onRidingStateChanged(
            state: Int,
            isValidTrack: Boolean = false
        )
    }

}
