/*
 * Collects a bike ride's live data from location fixes, the gravity, linear-acceleration and
 * pressure sensors, and cycling speed and cadence measurements into one shared AeroPoint, and
 * turns that point into a stored ride track. prepare sets up location, sensors and CSC callbacks
 * and returns the track. start begins two self-repeating main-looper messages, and stop or release
 * tear everything down and save a final point. Every 1.2 s the update message derives calories,
 * slope and climb from the point and notifies listeners. Every 3 s the save message persists the
 * point and swaps in a clone, so callbacks write to a fresh object afterwards.
 */
package com.vallaren.aero.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Looper
import android.os.Message
import app.event.LocalRideStateChangedEvent
import app.map.listener.LocationActivateListener
import app.map.listener.LocationChangeListener
import com.vallaren.aero.db.AeroBikeRideTrackPo
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.sensor.csc.CscData
import com.vallaren.aero.sensor.csc.CscDataDispatcher
import com.vallaren.aero.sensor.csc.CscDataParser
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.AeroPoint
import com.vallaren.cloud.map.BaseLocationService
import com.vallaren.cloud.map.LocationService
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.GravityVector
import com.vallaren.cloud.utils.NetUtil
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.LimitSizeList
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.SafeHandler
import com.vallaren.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.pow
import org.greenrobot.eventbus.EventBus

/**
 * 侧骑模式的数据处理类
 */

class RideBikeDataHandler : SafeHandler.HandlerCallback, LocationChangeListener, SensorEventListener {

    /**
     * A single eagerly created instance is shared through getInstance.
     */
    companion object {
        private const val TAG = "RideBikeDataHandler"
        /**
         * Delay between update ticks. The save message uses its own 1.5 s first delay and 3 s
         * repeat, set in start and handleMessage.
         */
        const val UPDATE_INTERVAL_MS = 1200L //1.2秒
        const val MSG_UPDATE = 1 //每1.2秒更新一次UI和数据
        const val MSG_TRACK_SAVE = 2 //每三秒保存一次轨迹点
        /**
         * Sentinel meaning an elevation has not been set yet. Every elevation field starts at it,
         * and doStop resets them to it.
         */
        const val INVALID_ELEVATION = 10000f
        private val sInstance: RideBikeDataHandler = RideBikeDataHandler()
        fun getInstance(): RideBikeDataHandler {
            return sInstance
        }
    }

    /**
     * Counts update ticks. Once it reaches 8, climb/descent is refreshed and it restarts, so that
     * happens every 8 ticks, about 9.6 s.
     */
    private var pointCounter: Int = 0

    interface RideStateListener {
        fun onStateChanged(newState: Int)
        fun onMileageChanged(mileage: Float)
    }

    interface RealTimeDataListener {
        fun onRideBikeRealTimeDataChanged(point: AeroPoint)
    }

    private var locationService: LocationService? = null
    private var rideTrackPo: AeroBikeRideTrackPo? = null


    private var realTimeDataListener: RealTimeDataListener? = null
    private var navigationListener: LocationChangeListener? = null
    private var stateListener: RideStateListener? = null
    private var locationActivateListener: LocationActivateListener? = null
    private var activity: BaseActivityNew? = null


    private var sensorManager: SensorManager? = null
    private var gravitySensor: Sensor? = null

    /**
     * Number of fixes since the location service was created. The first five only move the
     * position and never feed elevation.
     */
    private var locationCount: Int = 0

    constructor() {
    }


    private var linearAccelSensor: Sensor? = null
    private var pressureSensor: Sensor? = null
    private var baseVector: GravityVector? = null
    /**
     * Subtracted in the linear-acceleration magnitude and read as the CSC acceleration. It is
     * reset to 0 whenever a CSC reading is rejected or has no wheel data.
     */
    private var lateralAcceleration: Float = 0f //横向加速度
    /**
     * Main-looper handler that delivers the update and save messages to handleMessage. It is also
     * handed to CscDataDispatcher together with cscListener.
     */
    private val mainHandler = SafeHandler(this, Looper.getMainLooper())
    /**
     * The point being filled right now. Location, sensor and CSC callbacks write into it, and the
     * save message replaces it with a clone.
     */
    private val pointRef = AtomicReference<AeroPoint>()

    //Gps海拔取均值的数据池
    private val gpsElevationList = LimitSizeList<Float>(25)
    //气压海拔取均值的数据池
    private val pressureElevationList = LimitSizeList<Float>(25)
    // 当前海拔取均值后在pressure和GPS之间进行选择的值
    private var baseElevation : Float = INVALID_ELEVATION
    //上次的海拔值
    private var lastBaseElevation: Float = INVALID_ELEVATION
    // GPS海拔都值
    private var gpsBaseElevation: Float = INVALID_ELEVATION

    /**
     * Reused holder for the rolling mean of the latest gravity samples, overwritten by
     * averageGravity on each event.
     */
    private val aveVector = GravityVector()
    /**
     * Holds the first 25 gravity samples to build baseVector, then has its limit cut to 3 for a
     * rolling average.
     */
    private val gravityList = LimitSizeList<GravityVector>(25)


    /**
     * Passed to refreshTrack as the negation of the settings flag isRpmRecordWithout0.
     * speedRecordAve0 does the same for speed.
     */
    private var rpmRecordAve0 : Boolean = true


    private var speedRecordAve0: Boolean = true


    /**
     * Auto-lap rule from the settings. "0" turns it off, while "1", "2" and "3" pick the checks in
     * onLocationChanged. It is only assigned for ride modes "0" and "1".
     */
    private var autoRecordCircle = ""
        private set

    /**
     * Ride mode string. "2" means a one-shot location request, no sensor lookups, frozen GPS
     * elevation and zero slope.
     */
    private var rideMode = ""
    /**
     * Factor that turns distance into calories in the update message. It is recomputed whenever
     * the weight or the mode changes.
     */
    private var frictionEnergy = 0f
    private var userWeight : Float = 0f

    /**
     * Air temperature in Celsius, converted to Kelvin by the pressure-to-altitude formula.
     */
    private var temperature : Float = 25f

    //保存20个最新轨迹数据点，计算坡度时用
    private val lastPointPool = LimitSizeList<AeroPoint>(20)


    /**
     * Defaults to a weight of 60 and mode "0" until prepare or onUserInfoChanged reads the stored
     * weight.
     */
    init {
        userWeight = 60f
        frictionEnergy = RideTrackUtils.calcFrictionEnergy("0", userWeight)
    }


    /**
     * Counts the point only when one is given. It saves the track and its latest sub-ride on the
     * calling thread, then appends the point to the track's point file on a worker thread, so that
     * write may finish after this returns.
     */
    private fun saveTrackPoint(bikeRideTrack: AeroBikeRideTrackPo, aeroPoint: AeroPoint?) {
        if (aeroPoint != null) {
            bikeRideTrack.aeroPointCount = bikeRideTrack.aeroPointCount + 1
        }
        AeroDbDao.saveBikeRideTrack(ActivityStack.getCurrentContext(), bikeRideTrack)
        val subRide = bikeRideTrack.lastAeroSubRidePo
        if (subRide != null) {
            AeroDbDao.saveSubRide(ActivityStack.getCurrentContext(), subRide)
        }
        if (aeroPoint != null) {
            //保存轨迹点到本地
            ThreadUtils.execute {
                RideTrackUtils.appendTrackPoint(bikeRideTrack.pointFilePath, aeroPoint)
            }
        }
    }


    /**
     * Writes the per-axis mean of the list into aveVector. Callers pass a list that already holds
     * at least one sample.
     */
    private fun averageGravity(aveVector: GravityVector, gravityList: LimitSizeList<GravityVector>) {
        var sumX = 0f
        var sumY = 0f
        var sumZ = 0f
        for (vector: GravityVector in gravityList) {
            sumX += vector.x
            sumY += vector.y
            sumZ += vector.z
        }
        aveVector.x = (sumX / gravityList.size).toFloat()
        aveVector.y = (sumY / gravityList.size).toFloat()
        aveVector.z = (sumZ / gravityList.size).toFloat()
    }

    /**
     * Returns the mean truncated by MathUtil.truncate2Float, or 0 for an empty pool. For example,
     * 100, 101 and 103 give a mean of about 101.33.
     */
    private fun averageElevation(elevationList: LimitSizeList<Float>): Float {
        val size = elevationList.size
        if (size == 0) {
            return 0f
        }
        var sum = 0f
        for (value: Float in elevationList) {
            sum += value
        }
        return MathUtil.truncate2Float(sum / size)
    }

    /**
     * Publishes the new point before filling it. Position is seeded from LocationStore, and
     * mileage, calories and elevation come from the track when there is one.
     */
    private fun createPoint() {
        val point = AeroPoint()
        pointRef.set(point)
        point.latitude = LocationStore.getInstance().lat
        point.longitude = LocationStore.getInstance().lng
        @Suppress("CanBeVal")
        var trackPo = rideTrackPo
        if (trackPo != null) {
            point.mileage = trackPo.mileage
            point.kcal = trackPo.kcal
            point.elevation = trackPo.lastElevation
        }
    }

    /**
     * Ignored unless the serial number is the current bike's. A stored weight of 0 falls back to
     * 60 before the calorie factor is recomputed.
     */
    fun onUserInfoChanged(sn: String) {
        if (sn != CarShareStore.getInstance().sn) {
            log.Logger2.e(TAG, "onUserInfoChanged----->非当前车")
            return
        }


        userWeight = UserSessionStore.getInstance().weight
        if (userWeight == 0f) {
            userWeight = 60f
        }
        log.Logger2.e(TAG, "-----> userWeight=$userWeight")
        frictionEnergy = RideTrackUtils.calcFrictionEnergy(rideMode, userWeight)
    }

    /**
     * 准备侧骑相关的定位、传感器和轨迹数据
     */

    fun prepare(context: Context, sn: String, temperature: Float, rideMode: String): AeroBikeRideTrackPo {
        log.Logger2.v(TAG, "----prepare-----")
        this.rideMode = rideMode
        // Stops any running update and save loop, so start must be called again to restart them.
        mainHandler.removeMessages(MSG_UPDATE)
        mainHandler.removeMessages(MSG_TRACK_SAVE)
        // An existing track is kept as is, including one restored by initTrack, so its serial
        // number and temperature are not overwritten.
        if (rideTrackPo == null) {
            rideTrackPo = AeroBikeRideTrackPo()
            rideTrackPo!!.sn = sn
            rideTrackPo!!.temperature = temperature
        }
        if (pointRef.get() == null) {
            createPoint()
        }
        // A location service is built only on the first prepare after a stop. Mode "2" asks for a
        // single fix; other modes ask for continuous fixes every 1.3 s.
        val locationService = locationService ?: run {
            locationCount = 0
            val locationOption = BaseLocationService.LocationOption()
            locationOption.interval = 1300L
            locationOption.sensorEnable = true
            if (rideMode != "2") {
                locationOption.onceLocation = false
                locationOption.locationPurpose = 2
            } else {
                locationOption.onceLocation = true
                locationOption.locationPurpose = 3
            }
            LocationService(context, locationOption)
        }
        this.locationService = locationService
        locationService.setLocationListener(this)
        val isNetworkAvailable = NetUtil.isNetworkConnected(context)
        // The activate callback is posted 100 ms later with the network state, and location is
        // only started when a network is connected.
        if (locationActivateListener != null) {
            mainHandler.postDelayed({ locationActivateListener?.onLocationActivate(isNetworkAvailable) }, 100L)
        }
        if (isNetworkAvailable) {
            locationService.startLocation()
        }
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.run {
            // Sensors are looked up only outside mode "2". Otherwise the fields keep whatever an
            // earlier prepare stored, and only non-null ones get registered.
            if (rideMode != "2") {
                gravitySensor = getDefaultSensor(Sensor.TYPE_GRAVITY)
                linearAccelSensor = getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
                pressureSensor = getDefaultSensor(Sensor.TYPE_PRESSURE)
            }
            if (gravitySensor != null) {
                registerListener(this@RideBikeDataHandler, gravitySensor, SensorManager.SENSOR_DELAY_UI)
            } else {
                log.Logger2.w(TAG, "----prepare-----不支持或不使用重力传感器")
            }
            if (linearAccelSensor != null) {
                registerListener(this@RideBikeDataHandler, linearAccelSensor, SensorManager.SENSOR_DELAY_UI)
            } else {
                log.Logger2.w(TAG, "----prepare-----不支持或不使用线性加速度传感器")
            }
            if (pressureSensor != null) {
                registerListener(this@RideBikeDataHandler, pressureSensor, SensorManager.SENSOR_DELAY_UI)
            } else {
                log.Logger2.w(TAG, "----prepare-----不支持或不使用气压传感器")
            }
        }

        this.temperature = temperature
        // Per-bike settings supply the zero-recording flags, the auto-lap rule for road ("0") or
        // mountain ("1") mode, and the wheel circumference used for CSC distance.
        val info: AeroSettingsInfoPo = AeroSettingsCache.getOrCreateSettingsInfo(context, sn)
        rpmRecordAve0 = !info.isRpmRecordWithout0
        speedRecordAve0 = !info.isSpeedRecordWithout0

        if (rideMode == "0") {
            autoRecordCircle = info.cpm_settings_bike_mode_road_auto_circle
        } else if (rideMode == "1") {
            autoRecordCircle = info.cpm_settings_bike_mode_mountain_auto_circle
        }
        log.Logger2.i(TAG, "prepare, isRpmRecordAve0 = $rpmRecordAve0")
        log.Logger2.i(TAG, "prepare, isSpeedRecordAve0 = $speedRecordAve0")
        log.Logger2.i(TAG, "prepare, mAutoRecordCircle = $autoRecordCircle")
        cscListener.setWheelCircumference(info.wheelSize)
        userWeight = UserSessionStore.getInstance().weight
        if (userWeight == 0f) {
            userWeight = 60f
        }
        frictionEnergy = RideTrackUtils.calcFrictionEnergy(rideMode, userWeight)
        // CSC parsing state survives only for a track that is still cycling, so a resumed ride
        // continues its counts.
        rideTrackPo?.run {
            // 不在骑行中的轨迹重置踏频速度解析
            if (!this.isBikeCycling) {
                cscListener.reset()
            }
        }
        // Routes CSC measurements to cscListener with the main handler; doStop detaches both
        // again.
        CscDataDispatcher.getInstance().setHandlerAndCallback(mainHandler, cscListener)
        return rideTrackPo!!
    }

    /**
     * Tears down like stop but without calling the track's stop. The track is still refreshed and
     * saved with its last point.
     */
    fun release() {
        log.Logger2.d(TAG, "----release---")
        doStop(false)
        cscListener.reset()
    }

    fun start(sn: String) {
        log.Logger2.v(TAG, "----start-----")
        // Creates an empty track when none exists, starts it with the current point, runs the
        // first update tick at once and the first save after 1.5 s.
        rideTrackPo ?: run {
            rideTrackPo = AeroBikeRideTrackPo()
        }
        if (pointRef.get() == null) {
            createPoint()
        }
        rideTrackPo!!.start(sn, pointRef.get())
        mainHandler.sendEmptyMessage(MSG_UPDATE)
        mainHandler.sendEmptyMessageDelayed(MSG_TRACK_SAVE, 1500L)
        EventBus.getDefault().post(LocalRideStateChangedEvent(2))
    }

    fun stop() {
        log.Logger2.d(TAG, "----stop---")
        doStop(true)
    }

    /**
     * Order matters here. Listeners and queued messages go first so no further tick is delivered.
     * Location and sensors are detached next, and all pools and elevation baselines are reset
     * before the final save.
     */
    private fun doStop(stopTrack: Boolean) {
        log.Logger2.d(TAG, "----doStop---")
        realTimeDataListener = null
        mainHandler.removeCallbacksAndMessages(null)
        cscListener.reset()
        CscDataDispatcher.getInstance().setHandlerAndCallback(null, null)
        val locationService = locationService
        if (locationService != null) {
            locationService.disableBackgroundLocation(ActivityStack.getCurrentContext())
            locationService.stopLocation()
            locationService.destroy()
            locationService.setLocationListener(null)
        }

        this.locationService = null
        locationCount = 0

        val sensorManager = sensorManager
        if (sensorManager != null) {
            if (gravitySensor != null) {
                sensorManager.unregisterListener(this, gravitySensor)
            }
            if (linearAccelSensor != null) {
                sensorManager.unregisterListener(this, linearAccelSensor)
            }
            if (pressureSensor != null) {
                sensorManager.unregisterListener(this, pressureSensor)
            }
        }
        gravityList.clear()
        gpsElevationList.clear()
        pressureElevationList.clear()
        baseVector = null
        lastPointPool.clear()

        baseElevation = INVALID_ELEVATION
        lastBaseElevation = INVALID_ELEVATION
        gpsBaseElevation = INVALID_ELEVATION
        pointCounter = 0

        // Without a track, only the point is dropped and the state event is posted; stateListener
        // is not told.
        val trackPo = rideTrackPo
        if (trackPo == null) {
            pointRef.set(null)
            EventBus.getDefault().post(LocalRideStateChangedEvent(2))
            return
        }
        rideTrackPo = null
        val oldPoint : AeroPoint? = pointRef.get()
        pointRef.set(null)
        var savePoint: AeroPoint? = null
        if (oldPoint != null) {
            // The last point is folded into the track, but it is saved as a track point only if
            // both its latitude and longitude are non-zero.
            trackPo.refreshTrack(oldPoint, rpmRecordAve0, speedRecordAve0)
            // 经纬度无效的点不保存
            if (oldPoint.latitude != 0.0 && oldPoint.longitude != 0.0) {
                savePoint = oldPoint
            }
        }
        // stop passes true here; release passes false.
        if (stopTrack) {
            trackPo.stop()
        }
        saveTrackPoint(trackPo, savePoint)

        stateListener?.onStateChanged(2)
        EventBus.getDefault().post(LocalRideStateChangedEvent(2))
    }

    /**
     * Runs on the main looper. Both branches re-post themselves, so the loops continue until
     * doStop or prepare removes the messages.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_UPDATE -> {
                val point = pointRef.get()
                if (point == null) {
                    // With no point yet, this tick only creates one, and calculations start on the
                    // next tick.
                    createPoint()
                } else {
                    // Calories grow with distance: mileage is multiplied by 1000 before the
                    // friction factor, so 2.5 gives 2500 × frictionEnergy.
                    point.kcal = point.mileage * 1000f * frictionEnergy
                    if ("2" == rideMode) {
                        point.slope = 0
                    } else {
                        // Needs more than 16 cached points and compares against the entry eight
                        // from the end. Entries added between two save ticks are the same object
                        // as the current point until a clone replaces it. A rise under 0.85 or no
                        // forward distance gives slope 0.
                        if (lastPointPool.size > 16) {
                            val oldPoint: AeroPoint = lastPointPool[lastPointPool.size - 8]
                            val diffMileage = point.mileage - oldPoint.mileage
                            val diffElev = Math.abs(point.elevation - oldPoint.elevation)

                            if (diffMileage <= 0f || diffElev <= 0.85f) {
                                point.slope = 0
                            } else {
                                // Rise over run, clamped to ±0.5 and turned into whole degrees
                                // with asin. For example, 5 over 0.1 mileage gives 5/100 = 0.05,
                                // asin ≈ 0.050 rad ≈ 2.87°, stored as 2. Because diffElev is
                                // absolute, descents also give a positive slope.
                                var gradient = diffElev.toDouble() / (1000 * diffMileage)
                                if (gradient < -0.5) {
                                    gradient = -.5
                                } else if (gradient > 0.5) {
                                    gradient = .5
                                }
                                point.slope = (Math.abs(Math.asin(gradient)) / Math.PI * 180).toInt()
                            }
                            log.Logger2.d(TAG,"diffMileage=$diffMileage diffElev=$diffElev  slope=${point.slope}")
                        } else {
                            point.slope = 0
                        }
                    }
                    //保存数据到本地track对象
                    @Suppress("CanBeVal")
                    var trackPo = rideTrackPo
                    if (trackPo != null) {
                        trackPo.refreshTrack(point, rpmRecordAve0, speedRecordAve0)
                        // 地势
                        if (rideMode != "2" && pointCounter >= 8) {
                            pointCounter = 0
                            if (lastBaseElevation != INVALID_ELEVATION) {
                                trackPo.refreshRisingAndDecline(baseElevation - lastBaseElevation)
                            }
                            lastBaseElevation = baseElevation
                        }
                    }
                    if (log.Logger2.isLoggable()) {
                        log.Logger2.e(TAG, JsonUtils2.toJson(point))
                    }
                    realTimeDataListener?.onRideBikeRealTimeDataChanged(point)
                    stateListener?.onMileageChanged(point.mileage)
                    // If the current elevation is 10 or more away from the newest cached point,
                    // that entry's elevation is overwritten with the current value before the
                    // point is appended.
                    if (lastPointPool.size > 0) {
                        if (Math.abs(point.elevation - lastPointPool[lastPointPool.size - 1].elevation) >= 10f) {
                            lastPointPool[lastPointPool.size - 1].elevation = (point.elevation)
                        }
                    }
                    lastPointPool.add(point)
                }
                mainHandler.sendEmptyMessageDelayed(MSG_UPDATE, UPDATE_INTERVAL_MS)
                pointCounter++
            }
            MSG_TRACK_SAVE -> {
                // The clone becomes the current point first, so the object that is refreshed into
                // the track and saved is no longer written by callbacks.
                val point = pointRef.get()
                if (point != null) {
                    pointRef.set(point.clone())
                    val trackPo = rideTrackPo
                    if (trackPo != null) {
                        trackPo.refreshTrack(point, rpmRecordAve0, speedRecordAve0)
                        saveTrackPoint(trackPo, point)
                    }
                }
                mainHandler.sendEmptyMessageDelayed(MSG_TRACK_SAVE, 3000L)
            }
        }
    }

    /**
     * Closes the open sub-ride at the current time and mileage, opens a new one of the given type
     * at the current point, and saves both. It does nothing without a track. Auto laps pass type
     * "3".
     */
    fun addSubRide(context: Context, newSubRideType: String) {
        log.Logger2.v(TAG, "---addSubRide---")
        @Suppress("CanBeVal")
        var track = rideTrackPo
        if (track != null) {
            PermissionUtils.ensureNetworkRequested(context)
            val now = System.currentTimeMillis()
            val oldSubRide = track.lastAeroSubRidePo
            if (oldSubRide != null) {
                log.Logger2.v(TAG, "---addSubRide---oldSubRide.index=" + oldSubRide.index)
                oldSubRide.sub_end_time = now
                oldSubRide.sub_mileage = track.mileage
                oldSubRide.calculationSubAveV()
            }
            val newSubRide = track.createAeroSubRidePo(now, pointRef.get(), newSubRideType)
            log.Logger2.v(TAG, "---addSubRide---newSubRide.index=" + newSubRide.index)
            if (oldSubRide != null) {
                AeroDbDao.saveSubRide(context, oldSubRide)
            }
            AeroDbDao.saveSubRide(context, newSubRide)
        }
    }

    /**
     * Returns the in-memory track only when its serial number matches; otherwise null.
     */
    fun findTrack(sn: String): AeroBikeRideTrackPo? {
        if (rideTrackPo != null) {
            if (sn == rideTrackPo!!.sn) {
                return rideTrackPo
            }
        }
        return null
    }

    /**
     * The first five fixes only update position and speed (m/s × 3.6, so 5 m/s becomes 18). Later
     * fixes also feed the GPS elevation pool.
     */
    override fun onLocationChanged(first: Boolean, location: Location?) {
        if (location == null) {
            return
        }
        val latitude = location.latitude
        val longitude = location.longitude
        val elevation = location.altitude.toFloat()
        if (log.Logger2.isLoggable()) {
            log.Logger2.v(
                TAG, "onLocationChanged--" + latitude + " ," + longitude + " ," + location.speed + " ," + elevation + " , "
                        + location.bearing
            )
        }

        if (locationCount < 5) {
            locationCount++

            pointRef.get()?.run {
                this.latitude = latitude
                this.longitude = longitude
                this.gpsSpeed = location.speed * 3.6f
            }
        } else {
            // A fix 10 or more away from the previous sample is pulled halfway toward the pool
            // mean. For example, previous 100, mean 100 and new 130 give 115.
            var actElevation = elevation
            if (gpsElevationList.size > 0) {
                // 与上次相差10m以上时做均值滤波
                if (Math.abs(gpsElevationList.last() - elevation) >= 10f) {
                    actElevation = (elevation + averageElevation(gpsElevationList)) / 2
                }
            }
            gpsElevationList.add(actElevation)
            pointRef.get()?.run {
                this.latitude = latitude
                this.longitude = longitude
                this.gpsSpeed = location.speed * 3.6f
                // Mode "2" freezes elevation at the first filtered value. Other modes use the pool
                // mean, and drive baseElevation from GPS only when there is no pressure sensor,
                // seeding lastBaseElevation once more than 10 samples exist.
                when (rideMode) {
                    "2" -> {
                        if (gpsBaseElevation == INVALID_ELEVATION) {
                            gpsBaseElevation = MathUtil.truncate2Float(actElevation)
                        }
                        this.elevation = gpsBaseElevation
                    }
                    else -> {
                        this.elevation =  averageElevation(gpsElevationList)
                        if(pressureSensor == null){
                            if (lastBaseElevation == INVALID_ELEVATION
                                && gpsElevationList.size > 10) {
                                lastBaseElevation = (this.elevation)
                            }
                            baseElevation = (this.elevation)
                        }
                    }
                }
            }
        }
        // Navigation receives every non-null fix, including the first five.
        navigationListener?.onLocationChanged(first, location)
        // Auto laps need a rule other than "0", permission from the track and
        // lastSubRideMileageFarEnough. Rule "1" uses isThroughStartLocation, "2" uses
        // isThroughManualSubRide, and "3" accepts either.
        if ("0" != autoRecordCircle && canCreateNewSubRide()) {
            rideTrackPo?.run {
                if (this.lastSubRideMileageFarEnough()) {
                    var autoRecord = false
                    when (autoRecordCircle) {
                        "1" -> autoRecord = isThroughStartLocation(latitude, longitude)
                        "2" -> autoRecord = isThroughManualSubRide(latitude, longitude)
                        "3" -> autoRecord = isThroughStartLocation(latitude, longitude) || isThroughManualSubRide(
                            latitude,
                            longitude
                        )
                    }
                    // canCreateNewSubRide is checked again just before adding. If an activity is
                    // set, its loading dialog is shown for 500 ms.
                    if (autoRecord && canCreateNewSubRide()) {
                        log.Logger2.v(TAG, "---onLocationChanged------------->自动分段")
                        addSubRide(ActivityStack.getCurrentContext(), "3")
                        val activity = activity
                        if (activity != null) {
                            activity.showLoadingDialog("", false)
                            mainHandler.postDelayed({ activity.dismissLoading() }, 500L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Gravity events build a baseline and then a rolling mean to estimate tilt; linear
     * acceleration yields a g value; pressure yields altitude.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (event.sensor.type == Sensor.TYPE_GRAVITY) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // No tilt is computed until 25 samples are collected. Their mean becomes baseVector,
            // and the list limit drops to 3.
            if (baseVector == null) {
                gravityList.limit = 25
                if (gravityList.size < 25) {
                    gravityList.add(GravityVector(x, y, z))
                }
                if (gravityList.size == 25) {
                    baseVector = GravityVector()
                    averageGravity(baseVector!!, gravityList)
                    gravityList.limit = 3
                    log.Logger2.e(TAG, "---onSensorChanged----mBaseVector=" + JsonUtils2.toJson(baseVector))
                }
                return
            }
            val vector: GravityVector
            // At the limit, the oldest vector is removed and reused for the new sample instead of
            // allocating a new one.
            if (gravityList.size >= gravityList.limit) {
                vector = gravityList.removeFirst()!!
                vector.x = x
                vector.y = y
                vector.z = z
            } else {
                vector = GravityVector(x, y, z)
            }
            gravityList.add(vector)
            pointRef.get()?.run {
                averageGravity(aveVector, gravityList)
                val ave = aveVector
                val base = baseVector
                /*
                 *   x,y轴测算车身的倾斜角，z轴判断车身的翻转
                 */
                this.dipAngle = 0
                // Tilt is computed only when the raw sample differs from the baseline by more than
                // 0.8 on some axis; otherwise dipAngle stays 0.
                val xNoChange = Math.abs(x - base!!.x) > 0.8f
                val yNoChange = Math.abs(y - base.y) > 0.8f
                val flip = xNoChange || yNoChange || Math.abs(z - base.z) > 0.8f
                if (flip) {  // 只检测翻转情况
                    // Angle between the baseline and the 3-sample mean from their dot product. The
                    // cosine is clamped to [-1, 1] so rounding cannot push acos out of range.
                    // Angles over 90 lose 90, so 120 becomes 30.
                    var cosValue =
                            (base.x * ave.x + base.y * ave.y + base.z * ave.z).toDouble() / (base.magnitude() * ave.magnitude())
                    if (cosValue < -1.0) {
                        cosValue = -1.0
                    } else if (cosValue > 1.0) {
                        cosValue = 1.0
                    }
                    var angle = Math.abs(Math.toDegrees(Math.acos(cosValue)))
                    if (angle > 90) {
                        angle -= 90.0
                    }
                    when {
                        // Angles under 5° count as level. With both x and y changed, the angle is
                        // kept whole when |x| > |y|; otherwise it is scaled by (x²+z²)/(x²+y²+z²),
                        // e.g. x=0, y=6, z=8 and 30° give 30×64/100 → 19. With only x changed it
                        // is kept whole, and a negative x flips the sign.
                        angle < 5.0 -> this.dipAngle = 0
                        yNoChange && xNoChange -> {
                            if (Math.abs(x) - Math.abs(y) > 0) {// 90度为界，前面>,后面<
                                this.dipAngle = angle.toInt()
                            } else {
                                this.dipAngle = (angle * (x * x + z * z) / (x * x + y * y + z * z)).toInt()
                            }
                            if (x < 0) {
                                this.dipAngle = -this.dipAngle
                            }
                        }
                        !yNoChange && xNoChange -> {
                            this.dipAngle = angle.toInt()
                            if (x < 0) {
                                this.dipAngle = -this.dipAngle
                            }
                        }
                        else -> dipAngle = 0
                    }
                }
            }
            return
        } else if (event.sensor.type == Sensor.TYPE_LINEAR_ACCELERATION) {
            // Without a point nothing happens; at zero speed the value is forced to 0.
            val point: AeroPoint = pointRef.get() ?: return
            if(point.v == 0f){
                point.lateralAcceleration = 0f
                return
            }
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Squared magnitude minus the square of lateralAcceleration. With that field at 0,
            // x=3, y=4, z=0 gives 25, root 5, stored as 5/9.8 ≈ 0.51.
            val value = +(x * x) + (y * y) + (z * z) - (lateralAcceleration * lateralAcceleration)
            if (value <= 0f) {
                point.lateralAcceleration = 0f
            } else {
                val aValue = Math.sqrt(value.toDouble()).toFloat()
                point.lateralAcceleration = (if (aValue.equals(Float.NaN)) 0f else (aValue / 9.8f))
            }
            return
        } else if (event.sensor.type == Sensor.TYPE_PRESSURE) {
                val pointRef = pointRef.get() ?: return
                val pressure = event.values[0]
                // Altitude from pressure, using reference pressure 1013.25 and the temperature in
                // Kelvin. At 1013.25 the result is 0, and lower pressure gives positive heights.
                val p0 = 1013.25
                val h = ((temperature + 273.15) *
                        ((p0 / pressure).pow(.1895734597156398) - 1)).toFloat() / .0065f
                val actElevation: Float
                // Same spike filter as GPS: a jump of 10 or more from the last sample is pulled
                // halfway toward the pool mean.
                actElevation = if(pressureElevationList.size > 0){
                    if(Math.abs(pressureElevationList.last() - h) >= 10f){
                        (h.toFloat() + averageElevation(pressureElevationList)) / 2
                    }else{
                        h.toFloat()
                    }
                } else {
                  h.toFloat()
                }
                pressureElevationList.add(actElevation)

                // 取平均
                val pressureElevation =
                    averageElevation(pressureElevationList)

               // lastBaseElevation is seeded once more than 15 samples exist. baseElevation always
               // follows the pressure pool mean, so with a pressure sensor, GPS never sets it.
               val lastElevation = lastBaseElevation
               if(lastElevation == INVALID_ELEVATION){
                   if(pressureElevationList.size > 15){
                       lastBaseElevation = (pressureElevation)
                   }
               }
               baseElevation = pressureElevation
            return
        }
    }


    /**
     * Loads the latest stored track for a different bike; a track with the same serial number is
     * left as is. A loaded track that is not cycling is dropped again.
     */
    fun initTrack(context: Context, sn: String) {
        if (rideTrackPo != null) {
            if (sn == rideTrackPo!!.sn) {
                log.Logger2.d(TAG, "init: same bike!")
                return
            }
        }
        cscListener.reset()
        //初始化参数
        rideTrackPo = AeroDbDao.getLatestBikeRideTrackBySn(context, sn)

        rideTrackPo?.let { rideTrackPo ->
            if (rideTrackPo.isBikeCycling) {
                // Sub-rides are loaded on a worker thread through the captured local, not through
                // the field.
                ThreadUtils.execute {
                    rideTrackPo.subRideList =
                        AeroDbDao.getSubRidesByTrackId(context, rideTrackPo.trackId)
                    if (log.Logger2.isLoggable()) {
                        log.Logger2.d(TAG, "init: " + JsonUtils2.toJson(rideTrackPo))
                    }
                    log.Logger2.d(TAG, "init: prepareManualSubRideList")
                    rideTrackPo.prepareManualSubRideList()
                }
            } else {
                if (log.Logger2.isLoggable()) {
                    log.Logger2.d(TAG, "init: " + JsonUtils2.toJson(rideTrackPo))
                }
                this@RideBikeDataHandler.rideTrackPo = null
            }
        }  ?:run {
            log.Logger2.d(TAG, "init: mAeroBikeRideTrackPo is null!")
        }
    }

    /**
     * The latest points of the ride, oldest first; the ride screen fills its curves from them.
     */
    fun getCachedPointPool(): LimitSizeList<AeroPoint> = lastPointPool

    /**
     * False when there is no track.
     */
    fun canCreateNewSubRide(): Boolean {
        return rideTrackPo?.isCanCreateNewSubRide ?: false
    }

    /**
     * True only for a track with at least two saved points and positive mileage.
     */
    fun hasValidTrack(): Boolean {
        val trackPo = rideTrackPo
        return trackPo != null && trackPo.aeroPointCount >= 2 && trackPo.mileage > 0.0f
    }

    /**
     * Applies only to the current bike and the mode in use, and only modes "0" and "1" have an
     * auto-lap setting.
     */
    fun onAutoRecordCircleSettingChanged(ridingMode: String, aeroSettingsInfo: AeroSettingsInfoPo) {
        if (aeroSettingsInfo.sn != CarShareStore.getInstance().sn) {
            log.Logger2.e(TAG, "onAutoRecordCircleSettingChanged----->非当前车")
            return
        }
        if (ridingMode != rideMode) {
            log.Logger2.e(TAG, "onAutoRecordCircleSettingChanged----->非当前骑行模式")
            return
        }
        if (ridingMode == "0") {
            autoRecordCircle = aeroSettingsInfo.cpm_settings_bike_mode_road_auto_circle
        } else if (ridingMode == "1") {
            autoRecordCircle = aeroSettingsInfo.cpm_settings_bike_mode_mountain_auto_circle
        } else {
            return
        }
        log.Logger2.i(TAG, "onAutoRecordCircleSettingChanged, mAutoRecordCircle = $autoRecordCircle")
    }

    fun onBikeInfoChanged(aeroSettingsInfo: AeroSettingsInfoPo) {
        if (aeroSettingsInfo.sn != CarShareStore.getInstance().sn) {
            log.Logger2.e(TAG, "onBikeInfoChanged----->非当前车")
            return
        }
        cscListener.setWheelCircumference(aeroSettingsInfo.wheelSize)
    }

    /**
     * Updates the zero-recording flags for the current bike; they take effect on the next
     * refreshTrack.
     */
    fun onDataRecordSettingChanged(aeroSettingsInfo: AeroSettingsInfoPo) {
        if (aeroSettingsInfo.sn != CarShareStore.getInstance().sn) {
            log.Logger2.e(TAG, "onDataRecordSettingChanged----->非当前车")
            return
        }
        rpmRecordAve0 = !aeroSettingsInfo.isRpmRecordWithout0
        speedRecordAve0 = !aeroSettingsInfo.isSpeedRecordWithout0

        log.Logger2.i(TAG, "onDataRecordSettingChanged, isRpmRecordAve0 = $rpmRecordAve0")
        log.Logger2.i(TAG, "onDataRecordSettingChanged, isSpeedRecordAve0 = $speedRecordAve0")

    }


    fun setActivity(dataUiActivity: BaseActivityNew?) {
        activity = dataUiActivity
    }

    fun setNavigationListener(listener: LocationChangeListener?) {
        navigationListener = listener
    }

    fun setLocationActivateListener(listener: LocationActivateListener?) {
        locationActivateListener = listener
    }

    fun setRealTimeDataListener(listener: RealTimeDataListener?) {
        realTimeDataListener = listener
    }

    fun setStateListener(listener: RideStateListener?) {
        stateListener = listener
    }

    fun setTemperature(temperature: Float) {
        this.temperature = temperature
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Returns the same list as getCachedPointPool.
     */
    fun getLastPointPool(): LimitSizeList<AeroPoint> {
        return lastPointPool
    }

    fun getLocationService(): LocationService? {
        return locationService
    }

    /**
     * Maps CSC measurements onto the current point. It does nothing without a track or once the
     * track's rideState is 2.
     */
    private val cscListener: CscDataParser = object : CscDataParser() {
        override fun onMeasurement(cscData: CscData?) {
            if (cscData == null) {
                log.Logger2.w(TAG, "onCyclingSpeedAndCadenceChanged, error data.")
                return
            }
            val bikeRideTrackPo = rideTrackPo
            if (bikeRideTrackPo == null) {
                log.Logger2.w(TAG, "onCyclingSpeedAndCadenceChanged, mAeroBikeRideTrackPo is null.")
                return
            }
            // 轨迹已结束不需要处理cscData数据
            if (bikeRideTrackPo.rideState == 2) {
                log.Logger2.w(TAG, "onCyclingSpeedAndCadenceChanged, ride end.")
                return
            }
            if (log.Logger2.isLoggable()) {
                log.Logger2.d(TAG, "onCyclingSpeedAndCadenceChanged: " + JsonUtils2.toJson(cscData) + " ")
            }

            val lastPoint = pointRef.get()
            if (lastPoint != null) {
                if (cscData.isWheelRevPresent) {

                    // Speed is scaled by 3.6 and rejected above 120. deltaV converts the last
                    // speed back by 3.6 and rejects a change over 60. A rejected reading leaves
                    // the point's speed, distance and acceleration untouched.
                    val v = cscData.speed * 3.6f
                    val deltaV = cscData.speed - lastPoint.v / 3.6f
                    if (v > 120f || Math.abs(deltaV) > 60f) {
                        // 超过一定数值不计算
                        lateralAcceleration = 0f
                    } else {
                        // Mileage is the track's stored mileage plus the distance difference times
                        // 1.024 divided by 1000. Acceleration is lateralAcceleration in g, floored
                        // at 0.
                        var cscMeter: Float = cscData.distanceDifference * 1.024f / 1000
                        cscMeter += bikeRideTrackPo.mileage
                        val sensorA = lateralAcceleration / 9.8f
                        lastPoint.acceleration = if(sensorA < 0f) 0f else  sensorA
                        lastPoint.v = v
                        lastPoint.mileage = cscMeter
                    }
                } else {
                    // No wheel data sets speed and acceleration to 0, and mileage falls back to
                    // the track's value.
                    lateralAcceleration = 0f
                    lastPoint.acceleration = 0f
                    lastPoint.v = 0f
                    lastPoint.mileage = bikeRideTrackPo.mileage
                }
                if (cscData.isCrankRevPresent) {
                    val rpm = cscData.crankCadence
                    // Cadence over 200, or jumping more than 100 from the last value, is ignored
                    // and the old value kept; no crank data sets it to 0.
                    if (rpm > 200 || Math.abs(rpm - lastPoint.rpm) > 100) {
                        // 超出合理范围的踏频不记录
                    } else {
                        lastPoint.rpm = rpm
                    }
                } else {
                    lastPoint.rpm = 0
                }
            }
        }
    }

    /**
     * Resets only the CSC parsing state; location, sensors and both loops keep running.
     */
    fun stopCscListening() {
        cscListener.reset()
    }

}
