/*
 * Keeps the last reported status of each device, keyed by serial number, as JSON stored through
 * DeviceLocalCache, plus one weakly held copy in memory. saveStatus loads or creates a snapshot,
 * copies fields from a StatusUpdatedBean, stamps it and flushes it. loadStatus returns the
 * in-memory copy when its sn matches; otherwise it parses the stored JSON and discards entries
 * older than 72 days. toStatusBean rebuilds a StatusUpdatedBean from that snapshot. In experience
 * mode every entry point returns early or returns null.
 */
package com.vallaren.cloud.cache

import androidx.annotation.Keep
import com.vallaren.cloud.bean.LatLng
import com.vallaren.cloud.bean.StatusUpdatedBatteries
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.store.DeviceLocalCache
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.JsonUtils2
import java.io.Serializable
import java.lang.ref.WeakReference

@Keep
class LocalDeviceStatus : Serializable {
    //车辆状态="1"在线、"0"离线
    var isOnline: Boolean = false

    //ACC ON/OFF状态
    var isAccOn: Boolean = false

    var isCharging = false

    var alarmSoundOn = false

    //坐垫锁是否开启
    var cushionLockOn = false

    //远程开启座桶锁
    var battCompartmentOn = false

    //剩余充电时间
    var leftTime = ""

    var smartServiceExpired = false

    //电池仓A状态
    var battery1Level = 0f
    var battery1Connected = false

    //电池仓B状态
    var battery2Level = 0f
    var battery2Connected = false

    //中控电池电量，百分比电量
    var ecuBatteryLevel = 0

    // bcs剩余bcs_soc_rt
    var bcsSocRt = 0f

    //行驶里程百分比
    var estimatedMileageRatio = 0f

    //预估续航中控，预算行驶里程
    var estimatedMileage = ""

    //前胎压
    var frontTirePressureValue = 0f
    var frontTirePressureConnect = false

    //后胎压
    var rearTirePressureValue = 0f
    var rearTirePressureConnect = false
    var gps = 0
    var gsm = 0
    var gpsTimestamp: Long = 0
    var gsmTimestamp: Long = 0
    var lat = 0.0
    var lng = 0.0

    /**
     * Unix time in seconds, set by saveStatus and read by the expiry check in loadStatus.
     */
    var updateTime: Long = 0

    var dataSource = 0

    /**
     * Writes this object's JSON under sn, so sn must be set before the call, as saveStatus does.
     */
    internal fun flush(){
        if (UserSessionStore.getInstance().isExperienceMode) {
            return
        }
        DeviceLocalCache.saveDeviceStatus(sn, JsonUtils2.toJson(this))
    }

    /**
     * The storage key, and the value loadStatus and clearCache match against the in-memory copy.
     */
    var sn: String = ""

    companion object {
        /**
         * Holds at most one snapshot, the last one saved or loaded. Once garbage collection clears
         * it, loadStatus parses the stored JSON again.
         */
        private var mCacheRef: WeakReference<LocalDeviceStatus>? = null

        fun saveStatus(sn: String, bean: StatusUpdatedBean, smartServiceExpired: Boolean) {
            if (sn.isEmpty()) {
                return
            }

            if (UserSessionStore.getInstance().isExperienceMode) {
                return
            }
            // Reusing a loaded snapshot mutates the same instance an earlier loadStatus caller may
            // still hold, rather than creating a second one.
            var status: LocalDeviceStatus? = loadStatus(sn)
            if (status == null) {
                status = LocalDeviceStatus()
            }

            status.sn = sn

            status.isOnline = bean.isOnline

            status.isAccOn = bean.isAccOn()
            status.alarmSoundOn = bean.isAlarmSoundOn
            status.cushionLockOn = bean.isCushionLockOn
            status.battCompartmentOn = bean.isBattCompartmentOn
            status.isCharging = bean.isCharging()
            status.leftTime = bean.leftTime

            // A missing battery A or B is stored as level 0 and not connected, the same as an
            // empty, unplugged battery.
            status.battery1Level = bean.batteryA?.getBatteryCharging()?:0f
            status.battery1Connected = bean.batteryA?.isConnected?:false
            status.battery2Level = bean.batteryB?.getBatteryCharging()?:0f
            status.battery2Connected = bean.batteryB?.isConnected?:false
            status.ecuBatteryLevel = bean.centreCtrlBattery

            status.bcsSocRt = bean.bcsSocRt

            status.estimatedMileageRatio = bean.estimatedMileageRatio

            status.estimatedMileage = bean.estimatedMileage

            status.gsm = bean.gsm
            status.gps = bean.gps

            status.gpsTimestamp = bean.gpsTimestamp
            // infoTimestamp is kept in gsmTimestamp, and toStatusBean maps it back.
            status.gsmTimestamp = bean.infoTimestamp

            status.lat = bean.positionLat
            status.lng = bean.positionLng

            status.smartServiceExpired = smartServiceExpired
            status.dataSource = bean.source

            mCacheRef = WeakReference(status)
            // Milliseconds divided by 1000, for example 1,700,000,000,500 ms becomes 1,700,000,000
            // s, the unit the expiry check uses.
            status.updateTime = System.currentTimeMillis()/1000

            status.flush()
        }


        fun toStatusBean(sn: String): StatusUpdatedBean?{
            if (UserSessionStore.getInstance().isExperienceMode) {
                return null
            }
            val status = loadStatus(sn)?:return null
            val bean = StatusUpdatedBean()
            // Online state goes back to the bean as the string "1" or "0".
            bean.ss_online_sta = if (status.isOnline) "1" else "0"
            bean.setIsAccOn(status.isAccOn)
            bean.isAlarmSoundOn = status.alarmSoundOn
            bean.isCushionLockOn = status.cushionLockOn
            bean.isBattCompartmentOn = status.battCompartmentOn
            bean.setIsCharging(if (status.isCharging) 1 else 0)
            bean.leftTime = status.leftTime
            // Both compartments are always rebuilt, so a battery that was absent when saved reads
            // back as present at level 0 and disconnected.
            val batts = StatusUpdatedBean.createBatteries()
            val bat1 = StatusUpdatedBatteries.Battery()
            bat1.setBatteryCharging(status.battery1Level)
            bat1.setConnected(status.battery1Connected)
            batts.compartmentA = bat1
            val bat2 = StatusUpdatedBatteries.Battery()
            bat2.setBatteryCharging(status.battery2Level)
            bat2.setConnected(status.battery2Connected)
            batts.compartmentB = bat2
            bean.setBatteries(batts)
            bean.centreCtrlBattery = status.ecuBatteryLevel
            bean.bcsSocRt = status.bcsSocRt
            bean.estimatedMileageRatio = status.estimatedMileageRatio
            bean.estimatedMileage = status.estimatedMileage
            bean.gsm = status.gsm
            bean.gps = status.gps
            bean.gpsTimestamp = status.gpsTimestamp
            bean.infoTimestamp = status.gsmTimestamp
            bean.setPostion(LatLng(status.lat, status.lng))
            bean.source = status.dataSource
            return bean
        }

        fun loadStatus(sn: String): LocalDeviceStatus? {
            if (sn.isEmpty()) {
                return null
            }

            if (UserSessionStore.getInstance().isExperienceMode) {
                return null
            }

            // Fast path: skips JSON parsing when the weakly held copy is still alive and belongs
            // to this sn.
            var status = mCacheRef?.get()
            if (status != null && status.sn == sn) {
                return status
            }

            val cache = DeviceLocalCache
            status = JsonUtils2.fromJson(cache.getDeviceStatus(sn), LocalDeviceStatus::class.java)
            // A null parse result also drops the in-memory copy.
            if (status == null) {
                mCacheRef = null
                return null
            }

            // 3600 * 24 * 72 = 6,220,800 seconds, or 72 days. A snapshot stamped at 1,000,000 is
            // rejected once the current time passes 7,220,800. The stored entry is overwritten
            // with an empty string, but mCacheRef is left as it is.
            if ((status.updateTime + 3600 * 24 * 72) < System.currentTimeMillis() / 1000) {
                cache.saveDeviceStatus(sn, "") // 过期清零
                return null
            }
            mCacheRef = WeakReference(status)
            return status
        }

        /**
         * With no sn, the in-memory copy is always dropped. With an sn, it is dropped only if the
         * live copy has that sn, so a copy already collected returns early. Stored JSON is never
         * touched.
         */
        fun clearCache(sn: String? = null) {
            if (mCacheRef != null) {
                if (sn != null) {
                    if (sn != mCacheRef?.get()?.sn) {
                        return
                    }
                }
                mCacheRef = null
            }
        }
    }
}
