/*
 * Keeps the latest tire pressure readings for one selected vehicle and hands them to a single
 * listener as TirePressureData objects, one per tire. switchCurrentCar stores the serial number
 * and the front and rear device ids, then fetches a snapshot from the server through
 * peekTirePressureData. After start has registered the object on the default EventBus, each
 * NiuStatusUpdateEvent is converted the same way, and its temperatures and availability are
 * written to the local cache. A tire is reported only while its device id is non-empty, so
 * clearDeviceId and clearCurrentCar silence one or both tires.
 */
package com.vallaren.cloud.modules.tirepressure.data

import android.content.Context
import log.Logger2
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.tirepressure.bean.V2TirePressureData
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.event.NiuStatusUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TirePressure2DataManager {

    private val tag: String = this.javaClass.simpleName

    private var listener: TirePressureListener? = null

    // 是否已注册事件
    private var registered = false
    /**
     * Serial number of the selected vehicle. While it is empty, status events are ignored, and
     * server replies for any non-empty sn are dropped.
     */
    private var currentSn = ""
    /**
     * An empty id stops that tire from being reported by both the server fetch and the
     * status-event path.
     */
    private var frontDeviceId = ""
    private var rearDeviceId = ""

    /**
     * Clears whichever stored id equals deviceId, possibly both. A null or unmatched id changes
     * nothing.
     */
    fun clearDeviceId(deviceId: String?) {
        if (frontDeviceId == deviceId) {
            frontDeviceId = ""
        }
        if (rearDeviceId == deviceId) {
            rearDeviceId = ""
        }
    }

    // 清除当前车辆信息
    fun clearCurrentCar(sn: String) {
        // Acts only when sn is non-empty and is the selected vehicle, so clearing a different
        // vehicle leaves the current selection in place.
        if (!sn.isEmpty() && currentSn == sn) {
            currentSn = ""
            frontDeviceId = ""
            rearDeviceId = ""
        }
    }

    fun reset() {
        listener = null
        currentSn = ""
        frontDeviceId = ""
        rearDeviceId = ""
        // The flag keeps unregister from being called for an object that is not on the bus. stop
        // uses the same guard.
        if (registered) {
            registered = false
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns at once for a null or empty sn. Otherwise it requests the latest snapshot for sn,
     * and the reply is turned into tire data using the device ids stored on this object.
     */
    fun peekTirePressureData(
        sn: String?,
        frontDeviceId: String?,
        rearDeviceId: String?
    ) {
        if (sn.isNullOrEmpty()) {
            return
        }
        Logger2.info(tag, "peekTirePressureData, call getV2TirePressureRealtimeData")
        ServiceApi.getTirePressureRealtime(sn, object : ResultCallback<V2TirePressureData>() {
            // A failed request is only logged; the listener gets no callback.
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(tag, "peekTirePressureData-----onError-----")
            }

            override fun onResult(result: ResultSupport<V2TirePressureData>) {
                // A reply for a vehicle that is no longer selected is discarded. For example, if
                // switchCurrentCar was called again with another sn before this reply arrived,
                // currentSn no longer equals sn.
                if (currentSn == sn && result.data != null) {
                    val data = result.data
                    Logger2.info(tag, "peekTirePressureData-----onSuccess-----")
                    // The front tire is reported only if a front id is stored and the reply has a
                    // front entry. Missing status flags default to false, and the server's
                    // lastupdate becomes the timestamp.
                    if (this@TirePressure2DataManager.frontDeviceId.length > 0 && data?.front != null) {
                        val frontTireData = data.front!!
                        val frontTireBean = TirePressureData()
                        frontTireBean.sn = sn
                        frontTireBean.deviceId = this@TirePressure2DataManager.frontDeviceId
                        frontTireBean.pressure = frontTireData.pressure
                        frontTireBean.timestamp = frontTireData.lastupdate
                        frontTireBean.temperature = frontTireData.temperature
                        frontTireBean.setConnected(frontTireData.status?.isConnected ?: false)
                        frontTireBean.setPaired(frontTireData.status?.isPaired ?: false)
                        frontTireBean.isPowerLow = frontTireData.status?.isPower_low == true
                        if (listener != null) {
                            listener?.onTirePressureDataChanged(frontTireBean)
                        }
                    }
                    // The rear tire follows the same rules independently, so one reply can produce
                    // zero, one or two listener calls.
                    if (this@TirePressure2DataManager.rearDeviceId.length > 0 && data?.rear != null) {
                        val rearTireData = data.rear!!
                        val rearTireBean = TirePressureData()
                        rearTireBean.sn = sn
                        rearTireBean.deviceId = this@TirePressure2DataManager.rearDeviceId
                        rearTireBean.pressure = rearTireData.pressure
                        rearTireBean.timestamp = rearTireData.lastupdate
                        rearTireBean.temperature = rearTireData.temperature
                        rearTireBean.setConnected(rearTireData.status?.isConnected ?: false)
                        rearTireBean.setPaired(rearTireData.status?.isPaired ?: false)
                        rearTireBean.isPowerLow = rearTireData.status?.isPower_low == true
                        if (listener != null) {
                            listener?.onTirePressureDataChanged(rearTireBean)
                        }
                    }
                }
            }
        })
    }

    /**
     * Registers for NiuStatusUpdateEvent once. Further calls do nothing while the object is
     * registered.
     */
    fun start(context: Context) {
        Logger2.info(tag, "-----start-----")
        if (!registered) {
            registered = true
            EventBus.getDefault().register(this)
        }
    }

    fun stop(context: Context) {
        Logger2.info(tag, "-----stop-----")
        if (registered) {
            registered = false
            EventBus.getDefault().unregister(this)
        }
    }

    // 切换当前车辆
    fun switchCurrentCar(sn: String, frontDeviceId: String, rearDeviceId: String) {
        // The fields must be set before the fetch, because the reply is accepted only if currentSn
        // still equals sn, and it reads the stored ids. An empty sn clears the selection, and the
        // fetch then returns without a request.
        Logger2.info(tag, "-----switchCurrentCar-----")
        currentSn = sn
        this.frontDeviceId = frontDeviceId
        this.rearDeviceId = rearDeviceId
        peekTirePressureData(sn, frontDeviceId, rearDeviceId)
    }

    /**
     * Runs on the main thread while registered. It returns early when no vehicle is selected or
     * the event carries no bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuStatusUpdateEvent(event: NiuStatusUpdateEvent) {
        if (currentSn.isEmpty()) {
            return
        }
        // These defaults go to the cache for a tire with no stored id: temperature 0 and not
        // connected. For example, with only a front id set, the rear is cached as 0 and false.
        var frontTemperature = 0f
        var frontConnected = false
        var rearTemperature = 0f
        var rearConnected = false
        val bean: StatusUpdatedBean = event.statusUpdatedBean ?: return
        if (frontDeviceId.isNotEmpty()) {
            val frontTireBean = TirePressureData()
            frontTireBean.sn = currentSn
            frontTireBean.deviceId = frontDeviceId
            frontTireBean.pressure = bean.frontWheelPressure
            frontTireBean.temperature = bean.frontWheelTemperature
            frontTireBean.timestamp = bean.frontWheelUpdateTimestamp
            frontTireBean.setConnected(bean.frontWheelStatus?.isConnected ?: false)
            frontTireBean.setPaired(bean.frontWheelStatus?.isPaired ?: false)
            frontTireBean.isPowerLow = bean.frontWheelStatus?.isPower_low == true
            listener?.onTirePressureDataChanged(frontTireBean)
            frontTemperature = frontTireBean.temperature
            // The cache receives isAvailable from the built bean rather than the raw connected
            // flag.
            frontConnected = frontTireBean.isAvailable
        }
        // Back-wheel fields of the bean map to the rear tire. After both tires are handled, the
        // local cache is updated for currentSn, even when neither id is set.
        if (rearDeviceId.isNotEmpty()) {
            val rearTireBean = TirePressureData()
            rearTireBean.sn = currentSn
            rearTireBean.deviceId = rearDeviceId
            rearTireBean.pressure = bean.backWheelPressure
            rearTireBean.temperature = bean.backWheelTemperature
            rearTireBean.timestamp = bean.backWheelUpdateTimestamp
            rearTireBean.setConnected(bean.backWheelStatus?.isConnected ?: false)
            rearTireBean.setPaired(bean.backWheelStatus?.isPaired ?: false)
            rearTireBean.isPowerLow = bean.backWheelStatus?.isPower_low == true
            listener?.onTirePressureDataChanged(rearTireBean)
            rearTemperature = rearTireBean.temperature
            rearConnected = rearTireBean.isAvailable
        }
        // 更新缓存数据
        LocalCacheAdapter.updateTirePressureStatus(
            currentSn,
            frontTemperature,
            frontConnected,
            rearTemperature,
            rearConnected
        )
    }

    fun setListener(listener: TirePressureListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller of instance shares one manager
         * that is created on first access.
         */
        private val instanceLazy = lazy { TirePressure2DataManager() }
        val instance: TirePressure2DataManager
            get() = instanceLazy.value
    }
}
