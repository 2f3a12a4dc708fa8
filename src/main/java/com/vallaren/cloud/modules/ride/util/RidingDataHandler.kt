/*
 * Records a ride as one shared instance: location fixes and gravity and pressure sensor events
 * keep updating a single current LocalRidePoint, and two handler messages on the main looper keep
 * rescheduling themselves to turn that point into track data. REFRESH_TRACK runs about every 1200
 * ms to work out slope, feed the point into the LocalRideTrackPo, sample climb and descent, notify
 * listeners and check the paused-track auto-stop. SAVE_TRACK runs every 3 s to persist the track
 * and append the point to its file. The expected order is init to restore an unfinished track,
 * prepare to start location and sensors, start to begin recording, then stop or stopRecordData,
 * and destroy to release location, sensors and buffers. Elevation comes from the pressure sensor
 * when there is one, and otherwise from smoothed GPS altitude; both paths write the same
 * pressureElevation fields.
 */
package com.vallaren.cloud.modules.ride.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Looper
import android.os.Message
import androidx.annotation.Keep
import app.config.AppConfig
import app.event.LocalRideStateChangedEvent
import app.map.listener.LocationActivateListener
import app.map.listener.LocationChangeListener
import log.Logger2
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.map.BaseLocationService
import com.vallaren.cloud.map.LocationService
import com.vallaren.cloud.modules.ride.bean.LocalRidePoint
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo
import com.vallaren.cloud.modules.riding.util.RidingListener
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.FlavorActionExecutorImpl
import com.vallaren.cloud.utils.GravityVector
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.LimitSizeList
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.SafeHandler
import com.vallaren.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.pow
import org.greenrobot.eventbus.EventBus

/**
 * 骑行数据处理
 */
@Keep
class RidingDataHandler : SafeHandler.HandlerCallback,
    LocationChangeListener, SensorEventListener {
    /**
     * Counts location fixes whose altitude has been skipped so far; the first five fixes after
     * startLocation or destroy are left out of elevation.
     */
    private var ignoreElevation = 0
    /**
     * Delivers REFRESH_TRACK, SAVE_TRACK and posted runnables on the main looper, so the periodic
     * track work runs on the UI thread.
     */
    private val mHandler = SafeHandler(this, Looper.getMainLooper())
    /**
     * Holds the point that location and sensor callbacks write into and that the handler reads;
     * SAVE_TRACK swaps in a clone, and stop or stopRecordData set it to null.
     */
    private val mCurRidePoint = AtomicReference<LocalRidePoint>()
    /**
     * The track being recorded or restored; null means no track, and then REFRESH_TRACK only
     * pushes point data through onOnlyRefreshRealTimeData.
     */
    private var mLocalRideTrackPo: LocalRideTrackPo? = null
    private var mLinkRidingForNiuStatePageCallback: RidingListener? = null
    /**
     * Its presence also picks the 1000 ms location interval in createLocationOption, and after a
     * stop it decides whether refreshing restarts.
     */
    private var mRidingRealTimeDataListener: RidingRealTimeDataListener? = null//记录轨迹的实时回调

    private var mOnLocationActivateListener: LocationActivateListener? = null
    private var mLocationChangedListener: LocationChangeListener? = null
    private var mLocationService: LocationService? = null
    /**
     * Only read by isNav, where the value 2 means navigation.
     */
    private var mapMode = 0

    private var mPreLocation: Location? = null
    /**
     * Wall-clock time of the previous location callback, used to estimate distance when the
     * position has not changed; 0 means there is no previous callback.
     */
    private var mPreLocationCallBackTime: Long = 0

    // 气压高度
    private var pressureElevation = INVALID_ELEVATION
    /**
     * Baseline for the next climb/descent sample; each REFRESH_TRACK sample passes
     * pressureElevation minus this value to the track.
     */
    private var previousPressureElevation = INVALID_ELEVATION
    /**
     * Counts REFRESH_TRACK runs so that climb and descent are sampled on every fourth run, about
     * 4.8 s apart.
     */
    private var risingAndDeclineCounter = 0

    private var mSensorManager: SensorManager? = null
    /**基准向量，用于计算倾斜角度*/
    private var mBaseVector: GravityVector? = null
    private val mAveVector = GravityVector()//平均重力向量-用于计算角度
    /**
     * Holds up to 20 samples while the baseline is built, then is limited to 3 as a rolling window
     * for the current average.
     */
    private val gravityList = LimitSizeList<GravityVector>(20)
    private var mGravitySensor //重力传感器
            : Sensor? = null

    /**
     * Last eight accepted GPS altitudes; their mean becomes the point elevation.
     */
    private val gpsElevationList = LimitSizeList<Float>(8)//GPS高度数据
    private val pressureElevationList = LimitSizeList<Float>(LIMIT_SIZE)//气压高度
    private var mPressureSensor //气压传感器
            : Sensor? = null
    /**
     * Degrees Celsius used in the pressure-to-altitude formula; prepare replaces it with the
     * stored setting unless that setting is 100f.
     */
    private var temperature = UnitUtils.getSeasonalFactor()//温度

    //最大速度
    private var mMaxSpeed = 27.5f

    //缓存点-用于计算坡度
    private val mLastPointPool = LimitSizeList<LocalRidePoint>(5)

    companion object {
        // Created eagerly, so every caller of getInstance shares the same listeners, location
        // service and track state.
        private val instance = RidingDataHandler()
        fun getInstance(): RidingDataHandler {
            return instance
        }

        private const val TAG = "RidingDataHandler"
        private const val REFRESH_TRACK = 1
        // Message codes for the two periodic tasks in handleMessage; they must stay distinct,
        // because removeMessages and the when branches tell the tasks apart by these values.
        private const val SAVE_TRACK = REFRESH_TRACK + 1
        private const val REFRESH_TRACK_TIME: Long = 1200//1200ms更新数据
        // Sentinel meaning no elevation yet; it is compared by exact equality, so elevation code
        // must assign it, not compute it.
        private const val INVALID_ELEVATION = 10000f//无效高度
        private const val LIMIT_SIZE = 20//限制长度
    }

    /**
     * 计算重力向量列表的平均向量
     */
    private fun calculateAveVector(aveVector: GravityVector, gravityList: LimitSizeList<GravityVector>) {
        var sumX = 0f
        var sumY = 0f
        var sumZ = 0f
        for (vector in gravityList) {
            sumX += vector.x
            sumY += vector.y
            sumZ += vector.z
        }
        aveVector.x = sumX / gravityList.size
        aveVector.y = sumY / gravityList.size
        aveVector.z = sumZ / gravityList.size
    }

    /**
     * Returns the mean truncated by MathUtil.truncate2Float, or 0 for an empty list; e.g. 100, 101
     * and 103 average to 101.33.
     */
    private fun calcuteAveElevation(elevationList: LimitSizeList<Float>): Float {
        if (elevationList.size == 0) {
            return 0f
        }
        var elevation = 0f
        for (item in elevationList) {
            elevation += item
        }
        return MathUtil.truncate2Float(elevation / elevationList.size)
    }


    /**
     * 回调骑行状态给外层页面
     **/
    private fun callOuterOnRidingStateChanged(state: Int, isValidTrack: Boolean = false) {
        mRidingRealTimeDataListener?.onRidingStateChanged(state)
        mLinkRidingForNiuStatePageCallback?.onRidingStateChanged(state, isValidTrack)
    }

    /**
     * 检查是否满足自动结束轨迹条件
     *  - 暂停中的且暂停时间超过30分钟，到达自动结束轨迹的条件
     **/
    private fun checkAutoStop(localRideTrackPo: LocalRideTrackPo): Boolean {
        Logger2.d(TAG, "checkAutoStop")
        // The 1800000 ms threshold is 30 minutes; e.g. a track paused 31 minutes ago passes, one
        // paused 29 minutes ago does not.
        if (localRideTrackPo.rideState == 2 && localRideTrackPo.pauseTimestamp > 0) {
            if (localRideTrackPo.pauseTimestamp + 1800000 < System.currentTimeMillis()
            ) {
                // 有效轨迹数据
                val isValidTrack = isValidTrack()
                stop()// 骑行暂停状态更新为结束状态
                Logger2.i(TAG, "checkAutoStop, isValidTrack=$isValidTrack")
                LocalRideTrackUtil.handleLocalRideTrackAfterStopped(
                    ActivityStack.getCurrentContext(),
                    isValidTrack,
                    localRideTrackPo
                )
                callOuterOnRidingStateChanged(0, isValidTrack)
                // With a real-time listener, refreshing restarts after 500 ms so the screen keeps
                // getting point data; without one, location and sensors are released.
                if (mRidingRealTimeDataListener != null) {
                    mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, 500L)
                } else {
                    destroy()
                }
                return true
            }
        }
        return false
    }

    /**
     * 创建适合骑行的定位配置
     */
    private fun createLocationOption(): BaseLocationService.LocationOption {
        val option = BaseLocationService.LocationOption()
        // 有实时数据监听时使用高频定位，否则定位间隔为2500ms
        option.interval = if (mRidingRealTimeDataListener != null) 1000L
                          else 2500L
        option.sensorEnable = true
        option.onceLocation = false
        option.locationPurpose = 2
        // Background location is enabled only when AppConfig.isOverseas is set.
        option.backgroundEnabled = AppConfig.isOverseas
        return option
    }

    /**
     * 生成最新的点对象
     */
    private fun createNewPoint() {
        val curPoint = LocalRidePoint()
        mCurRidePoint.set(curPoint)
        curPoint.latitude = LocationStore.getInstance().getLat()
        curPoint.longitude = LocationStore.getInstance().getLng()
        mLocalRideTrackPo?.also { ridePo ->
            curPoint.mileage = ridePo.mileage
            // A track whose lastElevation is still 0 takes the current pressure altitude, when
            // there is one, so a track does not start at sea level.
            curPoint.elevation = if (ridePo.lastElevation == 0f && pressureElevation != INVALID_ELEVATION) pressureElevation else ridePo.lastElevation
        }
    }

    /**
     * 保存当前骑行轨迹
     * 不论是否是有效轨迹，我们都需要先保存起来，再判断
     */
    private fun saveBikeRideTrack(
        localRideTrack: LocalRideTrackPo,
        localRidePoint: LocalRidePoint? = null
    ) {
        if (Logger2.isEnabled()) {
            Logger2.w(TAG, "saveBikeRideTrack, localRideTrack.rideState = ${localRideTrack.rideState}")
        }
        localRidePoint?.let { curRidePoint ->
            // 暂停状态不需要缓存轨迹点和更新轨迹点数量
            if (localRideTrack.rideState != 2) {
                // 缓存轨迹点信息到本地文件
                localRideTrack.ridePointCount++
                ThreadUtils.execute {
                    val pointFilePath = localRideTrack.pointFilePath
                    LocalRideTrackUtil.saveTrackPointToFile(pointFilePath, curRidePoint)
                }
            }
            LocalRideTrackUtil.insertOrUpdateLocalRideTrack(
                ActivityStack.getCurrentContext(),
                localRideTrack
            )
        }
    }

    /**
     * 停止监听定位数据
     */
    private fun stopLocation() {
        if (Logger2.isEnabled()) {
            Logger2.v(TAG, "stopLocation  ${mLocationService}")
        }
        mLocationService?.apply {
            disableBackgroundLocation(ActivityStack.getCurrentContext())
            stopLocation()
            destroy()
            setLocationListener(null)
        }
        mLocationService = null
        mPreLocation = null
        mPreLocationCallBackTime = 0
    }

    /**
     * 销毁数据
     */
    fun destroy() {
        Logger2.v(TAG, "----destroy---")
        ignoreElevation = 0
        mRidingRealTimeDataListener = null
        mHandler.removeCallbacksAndMessages(null)
        stopLocation()
        gpsElevationList.clear()
        mSensorManager?.let { manager ->
            mGravitySensor?.let { manager.unregisterListener(this, it) }
            mPressureSensor?.let { manager.unregisterListener(this, it) }
        }
        gravityList.clear()
        pressureElevationList.clear()
        // Clearing the baseline makes the next 20 gravity samples build a new reference
        // orientation.
        mBaseVector = null
    }

    /**
     * 获取指定sn的骑行数据
     */
    fun getLocalRideTrackPo(sn: String): LocalRideTrackPo? {
        return mLocalRideTrackPo?.let { po ->
            if (sn.isNotEmpty() && sn == po.sn) {
                return po
            } else {
                null
            }
        }
    }

    /**
     * 获取轨迹记录状态
     */
    fun getRideState(): Int {
        // When AppConfig.isDomestic is set, the state is always reported as 0, whatever the track
        // holds.
        if (AppConfig.isDomestic) {
            return 0
        }
        return mLocalRideTrackPo?.rideState ?: 0
    }

    /**
     * Both message kinds reschedule themselves at the end, so one send starts a loop that runs
     * until removeCallbacksAndMessages or removeMessages is called.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            REFRESH_TRACK -> {
                //过滤点数据并发送给UI展示
                mCurRidePoint.get()?.also { curRidePoint ->
                    if (mLastPointPool.size >= 5) {
                        val lastPoint = mLastPointPool[mLastPointPool.size - 4]
                        val diffMileage = curRidePoint.mileage - lastPoint.mileage
                        val diffElev = Math.abs(curRidePoint.elevation - lastPoint.elevation)
                        // 里程差或海拔差过小时视为平路
                        if (diffMileage <= 0f || diffElev <= 0.85f) {
                            curRidePoint.slope = 0
                        } else {
                            // Mileage is in kilometres, so it is scaled to metres; e.g. 2 m of
                            // rise over 0.05 km gives 2 / 50 = 0.04, about 2.29 degrees, shown as
                            // 2.
                            var sinAngle = diffElev.toDouble() / (diffMileage * 1000)
                            //坡度最大按30度算
                            if (sinAngle < -0.5) {
                                sinAngle = -0.5
                            } else if (sinAngle > 0.5) {
                                sinAngle = 0.5
                            }
                            // Clamping to plus or minus 0.5 keeps asin within 30 degrees, and abs
                            // makes the stored slope non-negative.
                            curRidePoint.slope = (abs(asin(sinAngle)) / Math.PI * 180).toInt()
                        }
                        if (Logger2.isEnabled()) {
                            Logger2.v(
                                "RidingDataHandler",
                                "diffMileage=$diffMileage diffElev=$diffElev  slope=${curRidePoint.slope}"
                            )
                        }
                    } else {
                        curRidePoint.slope = 0
                    }
                    if (Logger2.isEnabled()) {
                        Logger2.d(TAG, "REFRESH_TRACK:${JsonUtils2.toJson(curRidePoint)}")
                    }
                    // A jump of 10 m or more against the previous pooled point rewrites that
                    // point's elevation, so a later slope is not measured across the jump.
                    if (mLastPointPool.size > 0) {
                        if (Math.abs(
                                curRidePoint.elevation - mLastPointPool[mLastPointPool.size - 1].elevation
                            ) >= 10f
                        ) {
                            mLastPointPool[mLastPointPool.size - 1].elevation = curRidePoint.elevation
                        }
                    }
                    // The pool holds references, and only SAVE_TRACK swaps the current point for a
                    // clone, so neighbouring pool entries can be the same object.
                    mLastPointPool.add(curRidePoint)
                    mLocalRideTrackPo?.let { ridePo ->
                        risingAndDeclineCounter++
                        ridePo.refreshTrack(curRidePoint)
                        // Every fourth refresh, the change in pressure elevation since the last
                        // sample goes to refreshRisingAndDecline; the first sample after a reset
                        // only sets the baseline.
                        if (risingAndDeclineCounter >= 4) {
                            risingAndDeclineCounter = 0
                            if (previousPressureElevation != INVALID_ELEVATION) {
                                ridePo.refreshRisingAndDecline(pressureElevation - previousPressureElevation)
                            }
                            previousPressureElevation = pressureElevation
                        }
                        mRidingRealTimeDataListener?.onRidingRealTimeDataChanged(curRidePoint, ridePo)
                        //检查是否需要自动结束轨迹
                        if (checkAutoStop(ridePo)) {
                            // Returns without rescheduling because checkAutoStop has already
                            // cancelled the messages and scheduled a new refresh itself when one
                            // is needed.
                            return
                        }
                    } ?: run {
                        mRidingRealTimeDataListener?.onOnlyRefreshRealTimeData(curRidePoint)
                    }
                } ?: createNewPoint()
                mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, REFRESH_TRACK_TIME)
            }
            SAVE_TRACK -> {
                // 每3s保存一次轨迹数据
                mCurRidePoint.get()?.let { curRidePoint ->
                    mCurRidePoint.set(curRidePoint.clone())
                    mLocalRideTrackPo?.let { ridePo ->
                        ridePo.refreshTrack(curRidePoint)
                        saveBikeRideTrack(ridePo, curRidePoint)
                    }
                }
                // Rescheduled even when there is no point or no track, so saving goes on until the
                // messages are removed.
                mHandler.sendEmptyMessageDelayed(SAVE_TRACK, 3000L)
            }
        }
    }

    /**
     * 初始化数据(数据准备前先恢复状态)
     * 1、查找是否有未结束(正在骑行或者暂停中的骑行轨迹)，若有则恢复继续骑行
     */
    fun init(context: Context, sn: String) {
        Logger2.w(TAG, "init sn = $sn")
        if (sn.isEmpty()) {
            Logger2.d(TAG, "init sn is null!")
            mLocalRideTrackPo = null
            return
        }
        mLocalRideTrackPo?.run {
            // The same car keeps its in-memory track and skips reloading, and no state event is
            // posted.
            if (sn == this.sn) {
                Logger2.v(TAG, "init: same car!")
                return
            }
        }
        mLocalRideTrackPo = LocalRideTrackUtil.getLastLocalRideTrack(context, sn)
        mLocalRideTrackPo?.run {
            if (Logger2.isEnabled()) {
                Logger2.v(TAG, "init: mLocalRideTrackPo = ${JsonUtils2.toJson(this)}")
            }
            // 判断状态是否是正在骑行
            if (mLocalRideTrackPo!!.isRiding()) {
                Logger2.i(TAG, "init: mLocalRideTrackPo is riding!")
                // 判断是否需要自动结束轨迹
                if (checkAutoStop(mLocalRideTrackPo!!)) {
                    Logger2.i(TAG, "init: mLocalRideTrackPo 自动结束!")
                    // Also removes the 500 ms refresh that checkAutoStop may have scheduled,
                    // because init runs before prepare has started any refreshing.
                    mHandler.removeCallbacksAndMessages(null)
                }
            } else {
                Logger2.i(TAG, "init: mLocalRideTrackPo is stop!")
                mLocalRideTrackPo = null
            }
        } ?: run {
            Logger2.v(TAG, "init: mLocalRideTrackPo is null!")
        }
        // Posted whether or not a track was restored, so subscribers reread the ride state.
        EventBus.getDefault().post(LocalRideStateChangedEvent())
    }

    /**
     * 判断当前车辆是否正在骑行中
     */
    fun isInRiding(sn: String): Boolean {
        if (AppConfig.isDomestic) {
            return false
        }
        // Returns false when AppConfig.isDomestic is set, or when the stored track belongs to
        // another sn.
        return getLocalRideTrackPo(sn)?.isRiding() ?: false
    }

    /**
     * 判断定位权限和GPS定位开启状态
     */
    fun isLocationAndGPSReady(context: Context): Boolean {
        return PermissionUtils.hasAnyLocationPermission(context) && PermissionUtils.isGpsEnabled(context)
    }

    /**
     * 有效轨迹数据
     */
    fun isValidTrack(): Boolean {
        var isValid = false
        mLocalRideTrackPo?.also { ridePo ->
            if (Logger2.isEnabled()) {
                Logger2.t(TAG, "isValidTrack--${ridePo.ridePointCount}   ${ridePo.mileage}")
            }
            // 至少有两个轨迹点且有里程
            if (ridePo.ridePointCount >= 2 && ridePo.mileage > 0) {
                isValid = true
            }
        }
        return isValid
    }

    /**
     * 监听位置信息变化
     */
    override fun onLocationChanged(first: Boolean, location: Location?) {
        // Updates the current point from each fix; location listeners are notified even when there
        // is no current point.
        location?.also { location ->
            val curLat = location.latitude
            val curLng = location.longitude
            var curAltitude = location.altitude.toFloat()
            val isGPSLocation = FlavorActionExecutorImpl.isGpsLocation(location)
            if (Logger2.isEnabled()) {
                Logger2.t(TAG, "onLocationChanged--${curLat},$curLng , speed=${location.speed} , time=${location.time} , ${location.provider}-$isGPSLocation")
            }
            // 海拔数据需要过滤掉前五组数据
            val isIgnoreElevation = ignoreElevation < 5
            if (isIgnoreElevation) {
                ignoreElevation++
            } else {
                // A jump of 10 m or more is averaged with the list mean; e.g. list mean 100, new
                // reading 130, so 115 is stored.
                if (gpsElevationList.size > 0 && (Math.abs(gpsElevationList.last() - curAltitude) >= 10f
                        )
                ) {
                        curAltitude = (curAltitude + calcuteAveElevation(gpsElevationList)) / 2
                }
                gpsElevationList.add(curAltitude)
            }
            mCurRidePoint.get()?.also { curPoint ->
                val ridePo = mLocalRideTrackPo
                val curSpeed = location.speed
                val lastLocation = mPreLocation
                // 非GPS定位时限制速度范围
                var speed = if (isGPSLocation) {
                    curSpeed
                } else if (curSpeed <= 0.01) {
                    0f
                } else {
                    Math.min(curSpeed, mMaxSpeed)
                }
                var mileageDiff = 0f
                // 骑行点数据处理(累计里程，速度，海拔，经纬度设置)
                lastLocation?.let {
                    // 前后两个定位点都有效
                    if ((lastLocation.latitude != 0.0 || lastLocation.longitude != 0.0) &&
                        (curLat != 0.0 || curLng != 0.0)
                    ) {
                        // When the position has not moved, distance is estimated from speed and
                        // time instead of coordinates.
                        if (MathUtil.isEqual(lastLocation.latitude, curLat) &&
                            MathUtil.isEqual(lastLocation.longitude, curLng)
                        ) {
                            // 位置没变时，根据速度和回调间隔估算里程
                            var realSpeed = 0f
                            // A non-GPS fix that repeats the previous fix time is treated as a
                            // duplicate: no distance, and speed is set to 0 below.
                            if (!isGPSLocation && speed > 0 && lastLocation.time == location.time) {
                                mileageDiff = 0f
                            } else {
                                // Seconds since the last callback times m/s, divided by 1000,
                                // gives kilometres; e.g. 2.5 s at 5 m/s gives 0.0125 km.
                                mileageDiff = (if (mPreLocationCallBackTime > 0) {
                                    (System.currentTimeMillis() - mPreLocationCallBackTime) / 1000f
                                } else {
                                    1f
                                }) * speed / 1000f
                                if (mileageDiff < 0.001) {
                                    mileageDiff = 0f
                                }
                                // Adds up the estimated distance so that the next moved fix can
                                // subtract it and not count it twice.
                                curPoint.speedDistance += mileageDiff
                                realSpeed = speed
                            }
                            if (Logger2.isEnabled()) {
                                Logger2.i(TAG, "位置没变  speed=$realSpeed  distance=$mileageDiff")
                            }
                            speed = realSpeed
                        } else {
                            // 定位位置发生变化的情况下
                            var distance = FlavorActionExecutorImpl.distanceBetween(
                                lastLocation.latitude, lastLocation.longitude, curLat, curLng
                            )
                            // Fix times are in milliseconds, so this is seconds between the two
                            // fixes.
                            val timeDiff = (location.time - lastLocation.time) / 1000f
                            val speed2: Float = if (timeDiff > 0) {
                                distance / timeDiff
                            } else {
                                0f
                            }

                            if (Logger2.isEnabled()) {
                                Logger2.v(
                                    TAG,
                                    "-----有间隔 speed2=$speed2 | distance2=$distance  | time=$timeDiff   | speedDistance=${curPoint.speedDistance * 1000}"
                                )
                            }

                            // When the jump between non-GPS fixes implies a speed above the
                            // reported one, distance is cut to speed * time; e.g. 5 m/s over 2 s
                            // allows only 10 m.
                            if (!isGPSLocation && speed > 0 && speed2 > speed) {
                                distance = speed * timeDiff
                            }
                            // A GPS fix reporting no speed adds no distance, which keeps drift
                            // while standing still out of the mileage.
                            if (isGPSLocation && speed <= 0) {
                                mileageDiff = 0f
                            } else {
                                // Takes away distance already estimated while the position was not
                                // changing; gains below 0.001 km, including negative ones, become
                                // 0.
                                mileageDiff = (distance / 1000) - curPoint.speedDistance
                                if (mileageDiff < 0.001) {
                                    mileageDiff = 0f
                                }
                                if (speed == 0f) {
                                    // A moved fix with zero speed borrows the previous fix's
                                    // speed, capped at mMaxSpeed.
                                    speed = Math.min(mMaxSpeed, lastLocation.speed)
                                }
                            }
                            // The estimate is used up here, so stationary accumulation restarts
                            // from the next fix.
                            curPoint.speedDistance = 0f
                        }
                    } else {
                        if (Logger2.isEnabled()) {
                            Logger2.d(TAG, "----无效点")
                        }
                    }
                }
                ridePo?.also { po ->
                    val sumDistance = po.mileage
                    if (Logger2.isEnabled()) {
                        Logger2.v(
                            "RidingDataHandler",
                            "speed=$speed  mileage = $sumDistance , distance=$mileageDiff"
                        )
                    }
                    // Mileage grows only while speed is positive; results under 0.001 km are
                    // stored as 0.
                    var totalMileage = if (speed > 0) {
                        sumDistance + mileageDiff
                    } else {
                        sumDistance
                    }
                    if (totalMileage < 0.001) {
                        totalMileage = 0f
                    }
                    curPoint.mileage = totalMileage
                }
                // Location speed is in m/s, so v is km/h.
                curPoint.v = speed * 3.6f
                curPoint.latitude = curLat
                curPoint.longitude = curLng
                //前5个点不计算海拔
                if (!isIgnoreElevation) {
                    // The point elevation is the mean of the smoothed GPS window, not the raw
                    // altitude.
                    curPoint.elevation = calcuteAveElevation(gpsElevationList)
                    // Without a pressure sensor, GPS elevation stands in for pressure elevation,
                    // and the climb baseline is set once the eight-slot list is full.
                    if (mPressureSensor == null) {
                        if (previousPressureElevation == INVALID_ELEVATION && gpsElevationList.isFull()) {
                            previousPressureElevation = curPoint.elevation
                        }
                        pressureElevation = curPoint.elevation
                    }
                }
            }
            // Stored even when there is no current point, so the next fix can still measure
            // distance from this one.
            mPreLocation = location
            mPreLocationCallBackTime = System.currentTimeMillis()
            mLocationChangedListener?.onLocationChanged(first, location)
            mLinkRidingForNiuStatePageCallback?.onLocationChanged(first, location)
        }
    }

    /**
     * 根据重力传感器计算倾角，根据气压传感器计算海拔
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event?.also { _event ->
            if (_event.sensor.type == Sensor.TYPE_GRAVITY) {
                val curX = _event.values[0]
                val curY = _event.values[1]
                val curZ = _event.values[2]
                Logger2.i(
                    TAG,
                    "---onSensorChanged----${curX} ${curY} ${curZ}"
                )
                if (mBaseVector == null) {
                    // 倾角计算的基准向量
                    if (gravityList.limit != 20) {
                        gravityList.limit = 20
                    }
                    if (gravityList.size < 20) {
                        gravityList.add(GravityVector(curX, curY, curZ))
                    }
                    if (gravityList.size == 20) {
                        mBaseVector = GravityVector()
                        calculateAveVector(mBaseVector!!, gravityList)
                        // After the baseline exists, only the last three samples are averaged, so
                        // the tilt follows changes quickly.
                        gravityList.limit = 3
                        if (Logger2.isEnabled()) {
                            Logger2.i(
                                TAG,
                                "---onSensorChanged----mBaseVector=${JsonUtils2.toJson(mBaseVector)}"
                            )
                        }
                    }
                } else {
                    //根据平均重力向量与基准向量的夹角计算车身的倾斜角度
                    val curVector: GravityVector
                    if (gravityList.size >= gravityList.limit) {
                        // When the window is full, the oldest vector object is reused for the new
                        // sample.
                        curVector = gravityList.removeFirst()
                        curVector.x = curX
                        curVector.y = curY
                        curVector.z = curZ
                    } else {
                        curVector = GravityVector(curX, curY, curZ)
                    }
                    gravityList.add(curVector)
                    mCurRidePoint.get()?.let { point ->
                        calculateAveVector(mAveVector, gravityList)
                        val baseVector = mBaseVector!!
                        // The angle is reset every event, so it stays 0 unless an axis moves more
                        // than 0.8 from the baseline.
                        point.dipAngle = 0
                        val xExceed = abs(curX - baseVector.x) > 0.8f
                        val yExceed = abs(curY - baseVector.y) > 0.8f
                        if (xExceed || yExceed || abs(curZ - baseVector.z) > 0.8f) {
                            // Cosine of the angle between the baseline and the averaged vector,
                            // clamped to [-1, 1] so acos never receives a value outside its range.
                            var cosAngle = (baseVector.x * mAveVector.x + baseVector.y * mAveVector.y +
                                    baseVector.z * mAveVector.z).toDouble() /
                                    (baseVector.magnitude() * mAveVector.magnitude())
                            if (cosAngle < -1.0) {
                                cosAngle = -1.0
                            } else if (cosAngle > 1.0) {
                                cosAngle = 1.0
                            }
                            var angle = Math.abs(Math.toDegrees(Math.acos(cosAngle)))
                            //夹角大于90度时减去90度
                            if (angle > 90) {
                                angle -= 90
                            }
                            //小于5度认为没有倾斜，忽略较小倾斜角
                            if (angle < 5.0) {
                                point.dipAngle = 0
                            } else if (yExceed && xExceed) {
                                //x,y重力加速度变化都大
                                point.dipAngle =
                                    if (abs(curX) - abs(curY) > 0) angle.toInt() else
                                        (angle * (curX * curX + curZ * curZ) / (curX * curX + curY * curY + curZ * curZ)).toInt()
                                // The sign follows x, so leaning one way gives a positive angle
                                // and the other way a negative one.
                                if (curX < 0) {
                                    point.dipAngle = -point.dipAngle
                                }
                            } else if (!yExceed && xExceed) {
                                //仅x重力加速度变化大
                                point.dipAngle = angle.toInt()
                                if (curX < 0) {
                                    point.dipAngle = -point.dipAngle
                                }
                            }
                        }
                    }
                }
            } else if (_event.sensor.type == Sensor.TYPE_PRESSURE && mCurRidePoint.get() != null) {
                //海拔高度 h=(((P0/P)^(1/5.275)-1)*(t+273.15))/0.0065  P0为一个标准大气压
                var elevation = (((1013.25 / _event.values[0]).pow(1 / 5.275)
                    .minus(1)) * (temperature + 273.15)).toFloat() / 0.0065f
                // Jumps of 10 m or more are averaged with the window mean before being stored, the
                // same smoothing as for GPS altitude.
                if (pressureElevationList.size > 0 && (Math.abs(
                        pressureElevationList.last() - elevation
                    ) >= 10f)
                ) {
                    elevation = (elevation + calcuteAveElevation(pressureElevationList)) / 2
                }
                pressureElevationList.add(elevation)
                val gasElevation = calcuteAveElevation(pressureElevationList)
                // The climb baseline is set once more than 15 readings are in, so the first
                // comparison uses a settled mean.
                if (previousPressureElevation == INVALID_ELEVATION && pressureElevationList.size > LIMIT_SIZE - 5) {
                    previousPressureElevation = gasElevation
                }
                pressureElevation = gasElevation
            }
        }
    }


    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * 开始骑行前的准备工作：创建占位点，启动定位并注册传感器
     */
    fun prepare(context: Context) {
        Logger2.t(TAG, "----prepare-----")
        mHandler.removeMessages(REFRESH_TRACK)
        mHandler.removeMessages(SAVE_TRACK)
        createNewPoint()
        startLocation(context)
        //开启重力传感器和气压传感器
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensorManager?.also {
            mGravitySensor = it.getDefaultSensor(Sensor.TYPE_GRAVITY)
            mPressureSensor = it.getDefaultSensor(Sensor.TYPE_PRESSURE)
            mGravitySensor?.run {
                it.registerListener(
                    this@RidingDataHandler,
                    this,
                    SensorManager.SENSOR_DELAY_UI
                )
            } ?: run {
                Logger2.d(TAG, "----prepare-----不支持或不使用重力传感器")
            }
            mPressureSensor?.run {
                it.registerListener(
                    this@RidingDataHandler,
                    this,
                    SensorManager.SENSOR_DELAY_UI
                )
            } ?: run {
                Logger2.d(TAG, "----prepare-----不支持或不使用气压传感器")
            }
        }
        val curTemp = AppSettingsStore.getTemperature()
        // The stored value 100f selects UnitUtils.getSeasonalFactor() in place of a real
        // temperature.
        temperature = if (curTemp == 100f) {
            UnitUtils.getSeasonalFactor()
        } else {
            curTemp
        }
        mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, 500L)
    }

    /**
     * 开始记录骑行轨迹
     * 1、创建骑行轨迹对象和占位点
     * 2、开启数据刷新和轨迹保存，并回调骑行状态
     */
    fun start(sn: String): LocalRideTrackPo {
        Logger2.t(TAG, "----start-----")
        if (mLocalRideTrackPo == null) {
            mLocalRideTrackPo = LocalRideTrackPo()
            mLocalRideTrackPo!!.sn = sn
        }
        if (mCurRidePoint.get() == null) {
            createNewPoint()
        }
        // 设置开始骑行，轨迹状态改变 和 展示的骑行数据
        mLocalRideTrackPo!!.start(sn, mCurRidePoint.get().v)
        // Restarts both loops with refresh at 1200 ms and saving at 1500 ms, so a save tends to
        // follow a refresh.
        mHandler.removeMessages(REFRESH_TRACK)
        mHandler.removeMessages(SAVE_TRACK)
        mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, REFRESH_TRACK_TIME)
        // 开始定时保存轨迹数据
        mHandler.sendEmptyMessageDelayed(SAVE_TRACK, REFRESH_TRACK_TIME + 300)
        //开始骑行了回调给界面
        mHandler.postDelayed({
            callOuterOnRidingStateChanged(mLocalRideTrackPo!!.rideState, true)
        }, REFRESH_TRACK_TIME / 6)
        //立即刷新骑行数据
        mRidingRealTimeDataListener?.onRidingRealTimeDataChanged(mCurRidePoint.get(), mLocalRideTrackPo!!)
        EventBus.getDefault().post(LocalRideStateChangedEvent())
        return mLocalRideTrackPo!!
    }

    /**
     * 定位监听处理和数据设置
     * @param update 是否需要重新更新定位
     */
    fun startLocation(context: Context, update: Boolean = false) {
        if (Logger2.isEnabled()) {
            Logger2.v(TAG, "startLocation update=$update  $mLocationService")
        }
        if (mLocationService != null && !update) {
            return
        }
        if (mLocationService == null) {
            mLocationService = LocationService(context, createLocationOption())
        } else if (update) {
            mLocationService!!.setLocationOption(createLocationOption())
            mLocationService!!.stopLocation()
        }
        // Restarting location skips elevation for the first five fixes again.
        ignoreElevation = 0
        mLocationService?.setLocationListener(this)
        // 有定位权限的情况下再启动
        val changed = isLocationAndGPSReady(context)
        // Location starts only with permission and GPS on; the activation listener is told the
        // result 100 ms later either way.
        if (changed) {
            mLocationService?.startLocation()
        } else {
            Logger2.d(TAG, "startLocation no permission or gps off")
        }
        mOnLocationActivateListener?.also {
            mHandler.postDelayed({
                mOnLocationActivateListener?.onLocationActivate(changed)
                }, 100)
        }
    }

    /**
     * 停止骑行
     * 1、结束骑行轨迹并保存
     * 2、清空当前点数据
     */
    fun stop(): LocalRideTrackPo? {
        Logger2.v(TAG, "----stop---")
        mHandler.removeCallbacksAndMessages(null)
        // Resets both climb baselines so the next ride does not compare against this ride's
        // altitude.
        pressureElevation = INVALID_ELEVATION
        previousPressureElevation = INVALID_ELEVATION
        risingAndDeclineCounter = 0
        mLocationService?.disableBackgroundLocation(ActivityStack.getCurrentContext())
        // With no track it only clears the point and reports state 3, and it returns null.
        mLocalRideTrackPo ?: run {
            mCurRidePoint.set(null)
            callOuterOnRidingStateChanged(3)
            if (mRidingRealTimeDataListener != null) {
                mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, 500L)
            }
            EventBus.getDefault().post(LocalRideStateChangedEvent())
            return null
        }
        val ridePo = mLocalRideTrackPo!!
        mLocalRideTrackPo = null
        var curPoint: LocalRidePoint? = mCurRidePoint.get()
        mCurRidePoint.set(null)
        curPoint?.run {
            ridePo.refreshTrack(this)
            // A point with a zero latitude or longitude is not passed on, so saveBikeRideTrack
            // writes neither the point nor the track record.
            if (latitude == 0.0 || longitude == 0.0) {
                curPoint = null
            }
        }
        // 退出骑行轨迹
        ridePo.stop()
        saveBikeRideTrack(ridePo, curPoint)
        callOuterOnRidingStateChanged(ridePo.rideState, false)
        if (mRidingRealTimeDataListener != null) {
            mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, 500L)
        }
        EventBus.getDefault().post(LocalRideStateChangedEvent())
        return ridePo
    }

    /**
     * 停止指定sn的后台骑行
     * 若存在正在骑行的轨迹且sn匹配(sn为空时不判断)，停止骑行并处理该轨迹
     * @param context 上下文
     * @param sn 车辆编号, 配合骑行数据判断是否停止骑行
     * @param directDelete 是否需要直接删除轨迹
     */
    fun stopLocalRideTrackBackgroundIfExists(
        context: Context,
        sn: String,
        directDelete: Boolean
    ) {
        // Acts only on a riding track for the same car; an empty sn matches any car.
        val ridePo = mLocalRideTrackPo
        if (ridePo == null || !ridePo.isRiding()) {
            Logger2.d(TAG, "stopLocalRideTrackBackgroundIfExists, no riding track")
            return
        }
        if (sn.isNotEmpty() && sn != ridePo.sn) {
            return
        }
        // 判断轨迹是否是有效轨迹
        val isValidTrack = isValidTrack()
        val localRideTrackPo = stop()
        // Unlike stop alone, this also releases location and sensors and drops the real-time
        // listener, so the 500 ms refresh that stop may schedule is cancelled.
        destroy()
        Logger2.i(TAG, "stopLocalRideTrackBackgroundIfExists, isValidTrack=$isValidTrack")
        if (directDelete) {
            // 删除轨迹对应的本地临时文件
            localRideTrackPo?.also {
                LocalRideTrackUtil.delLocalRideTrack(context, it)
            }
        } else {
            LocalRideTrackUtil.handleLocalRideTrackAfterStopped(
                context,
                isValidTrack, localRideTrackPo
            )
        }
    }

    /**
     * 停止记录骑行数据
     * 1、保存当前轨迹数据并回调骑行状态
     * 2、清空当前点数据
     */
    fun stopRecordData(): LocalRideTrackPo? {
        Logger2.v(TAG, "----stopRecordData---")
        mHandler.removeCallbacksAndMessages(null)
        pressureElevation = INVALID_ELEVATION
        previousPressureElevation = INVALID_ELEVATION
        risingAndDeclineCounter = 0
        mLocationService?.disableBackgroundLocation(ActivityStack.getCurrentContext())
        mLocalRideTrackPo ?: run {
            mCurRidePoint.set(null)
            // With no track it reports state 2, where stop reports state 3.
            callOuterOnRidingStateChanged(2)
            if (mRidingRealTimeDataListener != null) {
                mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, 500L)
            }
            EventBus.getDefault().post(LocalRideStateChangedEvent())
            return null
        }
        // Read before mLocalRideTrackPo is cleared on the next lines, because isValidTrack depends
        // on it.
        val validTrack = isValidTrack()
        val ridePo = mLocalRideTrackPo!!
        mLocalRideTrackPo = null
        var curPoint: LocalRidePoint? = mCurRidePoint.get()
        mCurRidePoint.set(null)
        curPoint?.run {
            ridePo.refreshTrack(this)
            if (latitude == 0.0 || longitude == 0.0) {
                curPoint = null
            }
        }
        saveBikeRideTrack(ridePo, curPoint)
        callOuterOnRidingStateChanged(ridePo.rideState, validTrack)
        if (mRidingRealTimeDataListener != null) {
            mHandler.sendEmptyMessageDelayed(REFRESH_TRACK, 500L)
        }
        EventBus.getDefault().post(LocalRideStateChangedEvent())
        return ridePo
    }

    fun getLocalRideTrackPo(): LocalRideTrackPo? {
        return mLocalRideTrackPo
    }

    fun getLocalRideTrackSn(): String? {
        return mLocalRideTrackPo?.sn
    }

    fun setLocationChangedListener(listener: LocationChangeListener?) {
        this.mLocationChangedListener = listener
    }

    fun setOnMapActivateListener(listener: LocationActivateListener?) {
        this.mOnLocationActivateListener = listener
    }

    fun setRidingRealTimeDataListener(listener: RidingRealTimeDataListener?) {
        this.mRidingRealTimeDataListener = listener
    }

    fun setLinkRidingForNiuStatePageCallback(callback: RidingListener?) {
        this.mLinkRidingForNiuStatePageCallback = callback
    }

    fun isInRiding(): Boolean {
        // Returns false when AppConfig.isDomestic is set, as isInRiding(sn) does.
        if (AppConfig.isDomestic) {
            return false
        }
        return mLocalRideTrackPo?.isRiding() ?: false
    }

    fun getCurPoint(): LocalRidePoint? {
        return mCurRidePoint.get()
    }

    fun getLocationService(): LocationService? {
        return mLocationService
    }

    fun setMapMode(mapMode: Int) {
        this.mapMode = mapMode
    }

    fun isNav(): Boolean {
        return mapMode == 2
    }


    /**
     * 获取上一次的定位数据
     */
    fun getPreLocation(): Location? {
        return mPreLocation
    }

    fun setTemperature(temperature: Float) {
        this.temperature = temperature
    }

    /**
     * 根据车型更新最大速度
     */
    fun updateMaxSpeed(productType: String, sku: String) {

        if (CarType.isBleOrEBikeV2(productType)) {
            mMaxSpeed = 16.7f
            return
        }

        mMaxSpeed = if (CarType.startsWithRqi(sku) || CarType.startsWithMqiGt(sku)) {
            27.8f
        } else if (CarType.startsWithNgt(sku)) {
            22.2f
        } else if (CarType.startsWithN(sku)) {
            13.8f
        } else {
            12.5f
        }
    }

    /**
     * 骑行实时数据回调
     */
    interface RidingRealTimeDataListener {
        /**
         * @param state 骑行状态
         **/
        fun onRidingStateChanged(state: Int)

        /**
         * @param ridePoint 当前定位和骑行数据，一般用于纯刷新
         */
        fun onOnlyRefreshRealTimeData(ridePoint: LocalRidePoint)

        /**
         * @param ridePoint 当前骑行点
         * @param localRideTrack 当前骑行轨迹
         */
        fun onRidingRealTimeDataChanged(ridePoint: LocalRidePoint, localRideTrack: LocalRideTrackPo)
    }
}
