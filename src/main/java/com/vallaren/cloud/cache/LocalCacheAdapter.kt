/*
 * Keeps in-memory state for the selected vehicle alongside per-device cache entries in
 * LocalDeviceInfo, LocalDeviceStatus and DeviceLocalCache. setCurrentCar, also reached through
 * loadCurrentCar, fills currentSn, the smart-service expiry flags, pendingStatus and both mileage
 * ratios. updateStatus, updateExpiry and updateEstimatedMileageRatio with flush then go through
 * doFlushStatus, which waits two seconds and saves pendingStatus for currentSn. A vehicle must be
 * selected first, because doFlushStatus does nothing while pendingStatus is null. The device-info
 * and tire setters look up the entry by sn and flush it only when a value changed.
 */
package com.vallaren.cloud.cache

import app.config.AppConfig
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.DeviceLocalCache
import com.vallaren.cloud.store.UserSessionStore
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger2

object LocalCacheAdapter {

    /**
     * Empty means no vehicle is selected.
     */
    private var currentSn: String = ""
        private set
    /**
     * Latest status waiting for the delayed save; setCurrentCar fills it from cache and
     * updateStatus replaces it.
     */
    private var pendingStatus: StatusUpdatedBean? = null
        private set
    /**
     * Kept divided by 1000, while pendingStatus holds the raw figure.
     */
    private var estimatedMileageRatio: Float = 0f
        private set

    private var smartServiceExpired: Boolean = false
    private var smartServiceDeadline: String = ""

    private var savedRatio: Float = 0f

    /**
     * The outstanding delayed save; each new flush cancels it.
     */
    private var flushJob: Job? = null

    /**
     * 智能服务是否到期生效
     */
    fun isExpiredEffective(): Boolean = AppConfig.isDomesticBuild && smartServiceExpired

    /**
     * 智能服务到期时间
     *
     */
    fun getSmartServiceDeadline(): String = smartServiceDeadline

    /**
     * True only for launch mode 2 with a type accepted by CarType.isGovaType or sensing type "3"
     * or "4"; an uncached sn gives false.
     */
    fun isSmartKeyLaunch(sn: String): Boolean {
        val deviceBean: LocalDeviceInfo = LocalDeviceInfo.getLocalDeviceInfo(sn) ?: return false
        return if (deviceBean.carLaunchMode.toInt() != 2) false else CarType.isGovaType(deviceBean.productType) || "3" == deviceBean.smartKeySensingType || "4" == deviceBean.smartKeySensingType
    }

    /**
     * Values are stored even when logged out, but a save starts only for a logged-in user and only
     * when the expired flag flips; a new deadline alone does not trigger one.
     */
    fun updateExpiry(isExperied: Boolean, deadLine: String) {
        val oldValue = smartServiceExpired
        smartServiceExpired = isExperied
        smartServiceDeadline = deadLine;

        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return
        }
        //无效刷新
        if (oldValue == isExperied) {
            return
        }
        doFlushStatus()
    }

    fun clearAll() {
        DeviceLocalCache.clearAll()
        LocalDeviceInfo.clearCache()
        LocalDeviceStatus.clearCache()
    }

    /**
     * Clears the same three stores as clearAll, limited to the entry for sn.
     */
    fun removeDevice(sn: String) {
        DeviceLocalCache.removeDeviceCache(sn)
        LocalDeviceInfo.clearCache(sn)
        LocalDeviceStatus.clearCache(sn)
    }

    /**
     * An uncached sn is ignored, and an unchanged mode causes no write.
     */
    fun setCarLaunchMode(sn: String, launchMode: Short) {
        val deviceBean: LocalDeviceInfo =
            LocalDeviceInfo.getLocalDeviceInfo(sn) ?: return
        if (deviceBean.carLaunchMode == launchMode) {
            return
        }
        deviceBean.carLaunchMode = launchMode
        deviceBean.flush()
    }

    fun setLaunchModeAndSensingType(sn: String, launchMode: Short, sensingType: String) {
        val bean = LocalDeviceInfo.getLocalDeviceInfo(sn) ?: return
        if (bean.carLaunchMode == launchMode && bean.smartKeySensingType == sensingType) {
            return
        }
        bean.carLaunchMode = launchMode
        bean.smartKeySensingType = sensingType
        bean.flush()
    }

    fun updateStatus(status: StatusUpdatedBean) {
        pendingStatus = status
        doFlushStatus()
    }

    /**
     * Needs a login and a non-empty stored sn; otherwise the current selection stays as it was.
     */
    fun loadCurrentCar() {
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            //未登录
            return
        }
        val sn = CarShareStore.getInstance().getSn()
        if (sn.isEmpty()) {
            return
        }
        currentSn = sn
        val carManageBean = LocalDeviceInfo.getCarManageBean(sn, true)
        setCurrentCar(carManageBean)
    }

    /**
     * Null clears the selection, expiry and pending status but leaves both mileage ratios
     * unchanged.
     */
    fun setCurrentCar(carManageBean: CarManageBean?) {
        if (carManageBean == null) {
            currentSn = ""
            smartServiceExpired = false
            smartServiceDeadline = ""
            this.pendingStatus = null
            return
        }

        currentSn = carManageBean.sn
        val smartServiceRemainingTime = carManageBean.smartServiceRemainingTime
        val smartServiceDeadline = carManageBean.smartServiceDeadline
        // Expired only with remaining time of -1 or less and a non-empty deadline, e.g. -1 with a
        // deadline marks expired, while 0, or -1 with no deadline, clears it.
        if (smartServiceRemainingTime <= -1 && smartServiceDeadline != null && smartServiceDeadline.isNotEmpty()) {
            smartServiceExpired = true
            this.smartServiceDeadline = smartServiceDeadline
        } else {
            smartServiceExpired = false
            this.smartServiceDeadline = ""
        }

        // A missing cache passes 0, which updateEstimatedMileageRatio ignores, so the previous
        // ratio stays.
        val statusCache: StatusUpdatedBean? = LocalDeviceStatus.toStatusBean(currentSn)
        pendingStatus = statusCache
        updateEstimatedMileageRatio(
            statusCache?.estimatedMileageRatio ?: 0f
        )
        savedRatio = AppDataStore.getInstance().getEBikeEstimatedMileageRatio(currentSn)
    }

    fun setSavedRatio(value: Float) {
        savedRatio = value
    }


    /**
     * Null arguments are stored as empty strings; one flush covers all changed fields.
     */
    fun updateTirePressureInfo(
        sn: String,
        frontTirePressureId: String?,
        rearTirePressureId: String?,
        tirePressureType: String?,
        tirePressureUnit: String?
    ) {
        val sp = LocalDeviceInfo.getLocalDeviceInfo(sn) ?: return
        var isChanged = false;
        if (!Objects.equals(sp.frontTirePressureId, frontTirePressureId)) {
            sp.frontTirePressureId = frontTirePressureId ?: ""
            isChanged = true
        }
        if (!Objects.equals(sp.rearTirePressureId, rearTirePressureId)) {
            sp.rearTirePressureId = rearTirePressureId ?: ""
            isChanged = true
        }
        if (!Objects.equals(sp.tirePressureType, tirePressureType)) {
            sp.tirePressureType = tirePressureType ?: ""
            isChanged = true
        }
        if (!Objects.equals(sp.tirePressureUnit, tirePressureUnit)) {
            sp.tirePressureUnit = tirePressureUnit ?: ""
            isChanged = true
        }
        if (isChanged) {
            sp.flush()
        }
    }

    /**
     * An uncached sn is ignored; the status entry is flushed once if any of the four values
     * differs.
     */
    fun updateTirePressureStatus(
        sn: String,
        frontValue: Float,
        frontConnect: Boolean,
        rearValue: Float,
        rearConnect: Boolean
    ) {
        val status: LocalDeviceStatus = LocalDeviceStatus.loadStatus(sn) ?: return
        var isChanged = false
        if (!Objects.equals(status.frontTirePressureValue, frontValue)) {
            status.frontTirePressureValue = frontValue
            isChanged = true
        }
        if (!Objects.equals(status.frontTirePressureConnect, frontConnect)) {
            status.frontTirePressureConnect = frontConnect
            isChanged = true
        }
        if (!Objects.equals(status.rearTirePressureValue, rearValue)) {
            status.rearTirePressureValue = rearValue
            isChanged = true
        }
        if (!Objects.equals(status.rearTirePressureConnect, rearConnect)) {
            status.rearTirePressureConnect = rearConnect
            isChanged = true
        }
        if (isChanged) {
            status.flush()
        }
    }

    /**
     * Non-positive ratios are ignored. A raw 1250 becomes 1.25 here while pendingStatus keeps
     * 1250, so the saved status holds the raw value.
     */
    fun updateEstimatedMileageRatio(estimatedMileageRatio: Float, flush: Boolean = false) {
        if (estimatedMileageRatio <= 0f) {
            return
        }
        this.estimatedMileageRatio = estimatedMileageRatio / 1000
        pendingStatus?.estimatedMileageRatio = estimatedMileageRatio
        if (flush) {
            doFlushStatus()
        }
    }

    /**
     * Skipped in experience mode or when there is no pending status.
     */
    private fun doFlushStatus() {
        Logger2.debug("LocalCacheAdapter", "doFlushStatus call start")
        if (UserSessionStore.getInstance().isExperienceMode()) {
            return
        }
        // 延迟写入时使用调用时刻的状态
        val status = pendingStatus ?: return
        // sn and the expired flag are captured now, so switching vehicles within the two seconds
        // does not redirect this save; status is the same object as pendingStatus, so edits made
        // to it before the save are still written.
        val sn = currentSn
        val expired = smartServiceExpired
        if (flushJob != null) {
            flushJob?.cancel()
        }
        // Cancelling the previous job means a burst of calls within two seconds produces one save
        // with the last captured values.
        flushJob = CoroutineScope(Dispatchers.Default).launch {
            delay(2000)
            LocalDeviceStatus.saveStatus(sn, status, expired)
            // Cleared only if the field still refers to this job, so a newer job started meanwhile
            // is not lost.
            if (flushJob === coroutineContext[Job]) {
                flushJob = null
            }
            Logger2.info("LocalCacheAdapter", "doFlushStatus executed")
        }
    }

    fun cacheCarManageBean(carManageBean: CarManageBean, simple: Boolean = true) {
        LocalDeviceInfo.saveCarManageBean(carManageBean, simple)
    }

    fun getDeviceInfo(sn: String): LocalDeviceInfo? {
        return LocalDeviceInfo.getLocalDeviceInfo(sn)
    }

    fun getDeviceStatus(sn: String): LocalDeviceStatus? {
        return LocalDeviceStatus.loadStatus(sn)
    }

    fun getEstimatedMileageRatio(): Float = this.estimatedMileageRatio

    fun getSavedRatio(): Float = savedRatio

    fun getPendingStatus():StatusUpdatedBean? = this.pendingStatus
}
