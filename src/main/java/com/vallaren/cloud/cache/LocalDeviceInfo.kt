/*
 * Keeps a per-vehicle summary on disk, keyed by sn and stored as JSON through DeviceLocalCache,
 * plus the list of known sns. saveCarManageBean copies fields from a CarManageBean into a
 * LocalDeviceInfo and flushes it. getCarManageBean rebuilds a bean from the stored entry. The most
 * recently read entry is held in memory through a weak reference. Every public read and write is
 * skipped in experience mode, and entries older than 72 days are erased when read.
 */
package com.vallaren.cloud.cache

import androidx.annotation.Keep
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.store.DeviceLocalCache
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.JsonUtils2
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 本地设备
 */
@Keep
class LocalDeviceInfo : Serializable {

    /**
     * Key for both the disk entry and the in-memory cache match.
     */
    var sn: String = ""

    //设备型号Code
    var skuName: String = ""

    //产品类型
    var productType: String = ""

    //设备名称
    var name: String = ""

    //车架号
    var frameNo: String = ""

    //车型号code(A1,MQI,LiB....)
    var carTypeCode: String = ""

    //车启动方式
    var carLaunchMode: Short = 0

    var smartKeySensingType = ""

    //智能质检评分
    var smartExamineScore = 0

    //智能服务剩余时间
    var smartServiceRemainingTime = 0

    //智能服务截止时间
    var smartServiceDeadline = ""

    var batteryConnect: Boolean = true//电池是否已经连接

    /**
     * Set by saveCarManageBean to the current epoch seconds; getLocalDeviceInfo compares it
     * against a 72-day window.
     */
    var updateTime: Long = 0 //秒

    //车信息详细信息
    var carDetailsJson = ""

    var rearTirePressureId = ""
    var frontTirePressureId = ""

    var tirePressureType = ""

    var tirePressureUnit = ""

    /**
     * Serializes the whole object, including carDetailsJson, and overwrites the disk entry for sn.
     */
    fun flush() {
        if (UserSessionStore.getInstance().isExperienceMode) return
        DeviceLocalCache.instance
            .saveDeviceInfo(sn, JsonUtils2.toJson(this))
    }

    companion object {
        /**
         * Holds one entry, the last one read from disk, so a lookup for another sn always goes
         * back to disk.
         */
        private var mCacheRef: WeakReference<LocalDeviceInfo>? = null

        /**
         * 清除内存缓存
         *
         * @param sn 为空时无条件清除，否则仅在缓存的设备sn一致时清除
         */
        fun clearCache(sn: String? = null) {
            // With an sn given, the reference is cleared only if the cached object is still alive
            // and has that sn.
            if (mCacheRef != null) {
                if (sn == null) {
                    mCacheRef = null
                } else if (sn == mCacheRef?.get()?.sn) {
                    mCacheRef = null
                }
            }
        }

        /**
         * 保存车辆列表
         *
         * @param list 列表
         */
        fun saveCarList(list: List<CarManageBean>) {
            if (UserSessionStore.getInstance().isExperienceMode) return
            // Builds a comma-terminated list such as "A,B,"; the trailing empty segment is later
            // dropped because lookups reject an empty sn.
            val snList = StringBuilder()
            for (bean in list) {
                snList.append(bean.sn).append(",")
                // Saves only the summary fields, so any carDetailsJson from an earlier full save
                // is kept.
                saveCarManageBean(bean, true)
            }
            DeviceLocalCache.instance.saveDeviceSnList(snList.toString())
        }

        /**
         * 保存车辆信息到本地
         *
         * @param carManageBean 车辆信息
         * @param simple 是否只保存简化信息
         */
        fun saveCarManageBean(carManageBean: CarManageBean, simple: Boolean = false) {
            if (UserSessionStore.getInstance().isExperienceMode) return
            val sn = carManageBean.sn
            // Starts from the existing unexpired entry, so fields not copied here keep their
            // stored values: carDetailsJson in simple mode, smartExamineScore and the tire
            // pressure fields.
            val cache = getLocalDeviceInfo(sn) ?: LocalDeviceInfo()
            cache.sn = sn
            cache.skuName = carManageBean.skuName
            cache.productType = carManageBean.productType
            cache.name = carManageBean.name
            cache.frameNo = carManageBean.frameNo
            cache.carTypeCode = carManageBean.carTypeCode
            cache.carLaunchMode = carManageBean.carLaunchMode
            cache.smartKeySensingType = carManageBean.smartKeyFeature?.bleKeyType ?: ""
            cache.smartServiceRemainingTime = carManageBean.smartServiceRemainingTime
            cache.smartServiceDeadline = carManageBean.smartServiceDeadline
            cache.batteryConnect = carManageBean.batteryConnect
            // Each save restarts the 72-day expiry window.
            cache.updateTime = System.currentTimeMillis() / 1000
            if (simple) {
                cache.flush()
            } else {
                val json = JsonUtils2.toJSONObject(carManageBean)
                // If conversion gives null, the previous carDetailsJson stays, but the refreshed
                // summary is still flushed.
                if (json != null) {
                    json.remove("dark_theme")
                    json.remove("light_theme")
                    json.remove("BMS_firmware_ver")
                    json.remove("scooterColor")
                    json.remove("overspeed_ring_name")
                    json.remove("dashboard_skin_name")
                    json.remove("cycling_model")
                    json.remove("is_battery_li")
                    json.remove("g_sensor_status")
                    json.remove("nct_name")
                    json.remove("smart_phone_holder_id")
                    cache.carDetailsJson = json.toJSONString()
                }
                cache.flush()
            }
        }

        /**
         * 获取本地车辆信息
         *
         * @param sn        sn
         * @param simple 是否只获取简化信息
         * @return 本地车辆信息
         */
        fun getCarManageBean(sn: String, simple: Boolean = false): CarManageBean? {
            if (UserSessionStore.getInstance().isExperienceMode) return null
            val cache = getLocalDeviceInfo(sn)
            return cache?.toCarManageBean(simple)
        }

        val allCarManageBeans: List<CarManageBean>?
            /**
             * 获取所有车辆信息
             *
             * @return 本地车辆信息
             */
            get() {
                if (UserSessionStore.getInstance().isExperienceMode) return null
                // Sns whose entries are missing or expired yield null from getCarManageBean and
                // are left out of the result.
                val snList = DeviceLocalCache.instance.getDeviceSnList().split(",")
                if (snList.isEmpty()) {
                    return null
                }

                val beans: MutableList<CarManageBean> = ArrayList()
                for (sn in snList) {
                    val bean = getCarManageBean(sn)
                    if (bean != null) {
                        beans.add(bean)
                    }
                }
                return beans
            }

        private fun LocalDeviceInfo.toCarManageBean(simple: Boolean = false): CarManageBean {
            // Simple mode starts from a blank bean. Otherwise it starts from the stored details,
            // or from a blank bean when parsing gives null. The summary fields below then override
            // what was parsed.
            val json = if (simple) null else JsonUtils2.fromJson(this.carDetailsJson, CarManageBean::class.java)
            val bean = json ?: CarManageBean()
            bean.setSn(this.sn)
            bean.setSkuName(this.skuName)
            bean.setProductType(this.productType)
            bean.setName(this.name)
            bean.setFrameNo(this.frameNo)
            bean.setCarTypeCode(this.carTypeCode)
            bean.setCarLaunchMode(this.carLaunchMode)
            // The stored key type is applied only when the bean already has a smartKeyFeature
            // object.
            bean.smartKeyFeature?.bleKeyType = this.smartKeySensingType
            bean.setSmartServiceDeadlineAndReamingTime(this.smartServiceDeadline, this.smartServiceRemainingTime, false)
            return bean
        }

        /**
         * 获取本地设备信息
         *
         * @param sn sn
         * @return 本地设备信息，缓存过期时返回null
         */
        fun getLocalDeviceInfo(sn: String): LocalDeviceInfo? {
            if (sn.isEmpty()) return null
            if (UserSessionStore.getInstance().isExperienceMode) return null
            var device = mCacheRef?.get()
            // A memory hit returns without the expiry check.
            if (null != device && device.sn == sn) {
                return device
            }
            val localCache = DeviceLocalCache.instance
            device = JsonUtils2.fromJson(localCache.getDeviceInfo(sn), LocalDeviceInfo::class.java)
            if (null == device) {
                // The memory cache is dropped when there is no disk entry for this sn.
                mCacheRef = null
            } else {
                // 72 days is 6,220,800 seconds. An entry saved at 1,000,000 expires once the
                // current time passes 7,220,800. It is then blanked on disk and not put into the
                // memory cache.
                if (device.updateTime + 72 * 24 * 60 * 60 < System.currentTimeMillis() / 1000) {
                    //缓存过期
                    localCache.saveDeviceInfo(sn, "")
                    return null
                }
                mCacheRef = WeakReference(device)
            }
            return device
        }
    }
}
