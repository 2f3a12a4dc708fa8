/*
 * Fronts two tire pressure sources and fans their updates out to any number of listeners. bindCar
 * uses the tire type to choose between the legacy TirePressureDataManager2 and the newer
 * TirePressure2DataManager. switchCar, start and removeCar then route to that one source, while
 * stop, release and removeDevice act on both. Each update from the active source passes through
 * onTirePressureDataChanged, which copies it into the matching tire of the vehicle selected in
 * CarShareStore and then forwards it. bindCar should run before start, so that start attaches to
 * the right source.
 */
package com.vallaren.cloud.modules.tirepressure.data

import android.content.Context
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean
import com.vallaren.cloud.store.CarShareStore
import java.util.ArrayList

class TirePressureDataManager : TirePressureListener {

    // 是否是旧胎压
    private var isLegacyTire = false

    /**
     * Add, remove, clear and both notify loops lock on this list itself. The capacity of 4 is only
     * a starting size.
     */
    private val listeners = ArrayList<TirePressureListener>(4)

    // 绑定车辆
    fun bindCar(sn: String, tireType: String, frontDeviceId: String, rearDeviceId: String) {
        // The type is decided even when sn is empty. The flag is kept for later calls to
        // switchCar, start and removeCar.
        isLegacyTire = CarType.isTireGaugeV1(tireType)
        // An empty sn goes to both sources. Otherwise only the source matching the tire type is
        // switched, and the other keeps its previous vehicle.
        if (sn.isEmpty()) {
            TirePressure2DataManager.instance.switchCurrentCar(sn, frontDeviceId, rearDeviceId)
            TirePressureDataManager2.getInstance().switchCurrentCar(sn, frontDeviceId, rearDeviceId)
        } else if (isLegacyTire) {
            TirePressureDataManager2.getInstance().switchCurrentCar(sn, frontDeviceId, rearDeviceId)
        } else {
            TirePressure2DataManager.instance.switchCurrentCar(sn, frontDeviceId, rearDeviceId)
        }
    }

    // 注册监听
    fun addListener(listener: TirePressureListener) {
        synchronized(listeners) {
            // Adding the same listener twice has no effect, so it is notified once per update.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    // 移除监听
    fun removeListener(listener: TirePressureListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    // 车辆切换时，切换不同数据源
    fun switchCar(sn: String, frontDeviceId: String?, rearDeviceId: String?) {
        // Routes using the flag from the last bindCar. Before any bindCar, the flag is false and
        // the newer source is used.
        if (isLegacyTire) {
            TirePressureDataManager2.getInstance().updateConnectedSensors(sn, frontDeviceId, rearDeviceId)
        } else {
            TirePressure2DataManager.instance.peekTirePressureData(sn, frontDeviceId, rearDeviceId)
        }
    }

    fun start(context: Context) {
        // Only the active source gets this object as its listener and is started; the other source
        // is left as it was.
        if (isLegacyTire) {
            TirePressureDataManager2.getInstance().setListener(this)
            TirePressureDataManager2.getInstance().start(context)
        } else {
            TirePressure2DataManager.instance.setListener(this)
            TirePressure2DataManager.instance.start(context)
        }
    }

    fun stop(context: Context) {
        // Both sources are detached and stopped regardless of the flag, so a source that was
        // started before a later bindCar changed the type is still stopped.
        TirePressureDataManager2.getInstance().setListener(null)
        TirePressureDataManager2.getInstance().stop(context)
        TirePressure2DataManager.instance.setListener(null)
        TirePressure2DataManager.instance.stop(context)
    }

    /**
     * Unlike stop, this also drops every outside listener and fully resets the newer source,
     * clearing its vehicle, device ids and bus registration.
     */
    fun release(context: Context) {
        synchronized(listeners) {
            listeners.clear()
        }
        TirePressureDataManager2.getInstance().destroy(context)
        TirePressure2DataManager.instance.reset()
    }

    // 解绑定设备
    fun removeDevice(deviceId: String?) {
        TirePressureDataManager2.getInstance().removeDevice(deviceId)
        TirePressure2DataManager.instance.clearDeviceId(deviceId)
    }

    // 解绑定车辆
    fun removeCar(sn: String?) {
        // A null or empty sn is ignored. Otherwise only the source chosen by the last bindCar
        // drops the vehicle.
        if (sn.isNullOrEmpty()) {
            return
        }
        if (isLegacyTire) {
            TirePressureDataManager2.getInstance().removeCarData(sn)
        } else {
            TirePressure2DataManager.instance.clearCurrentCar(sn)
        }
    }

    override fun onTirePressureDataChanged(tirePressureData: TirePressureData) {
        // With no listeners, the cached vehicle is not updated either.
        if (listeners.isEmpty()) {
            return
        }
        // Data is matched by device id against the vehicle currently selected in CarShareStore,
        // not by the data's own sn, and the front tire is checked first. If neither id matches,
        // the vehicle is left unchanged, but listeners are still notified.
        val car = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn())
        val tempBean = car?.bindedTirePressureBean
        if (tempBean is BindedTirePressureBean) {
            if (tempBean.front?.deviceid == tirePressureData.deviceId) {
                tempBean.front?.recentData?.let {
                    it.tire_pressure = tirePressureData.pressure
                    it.tire_temp = tirePressureData.temperature
                    it.time_stamps = tirePressureData.timestamp
                    it.isTire_connect = tirePressureData.isAvailable
                }
            } else if (tempBean.rear?.deviceid == tirePressureData.deviceId) {
                tempBean.rear?.recentData?.let {
                    it.tire_pressure = tirePressureData.pressure
                    it.tire_temp = tirePressureData.temperature
                    it.time_stamps = tirePressureData.timestamp
                    it.isTire_connect = tirePressureData.isAvailable
                }
            }
        }
        // Listeners are called while the lock is held, so one that adds or removes listeners from
        // another thread waits until the loop ends.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onTirePressureDataChanged(tirePressureData)
            }
        }
    }

    /**
     * Disconnect notices are forwarded unchanged, without touching the cached vehicle.
     */
    override fun onTireSensorDisconnect(deviceId: String) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onTireSensorDisconnect(deviceId)
            }
        }
    }

    companion object {
        private const val enabled = true
        val instance: TirePressureDataManager
            get() {
                return instanceLazy.value
            }

        /**
         * Kotlin's default lazy is synchronized, so instance always returns the same manager.
         */
        private val instanceLazy = lazy { TirePressureDataManager() }
    }
}
