/*
 * Reads and writes a vehicle's battery charging settings over two channels: a Bluetooth command
 * channel and an HTTP channel keyed by a serial number. Each read or save is fire-and-forget. The
 * callback publishes its outcome on one of four single-shot LiveData events, which the screen
 * observes through the getters. Bluetooth reads yield a raw key-value map, and HTTP reads yield a
 * MachineAlignBean. HTTP saves send only the fields that differ between the edited bean and the
 * original one.
 */
package com.vallaren.cloud.modules.battery.model

import android.app.Application
import android.util.Log
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import datapoint.DataPointTable

class BatteryChargingSettingsViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    companion object {
        private const val TAG = "BatteryChargingSettingsViewModel"
    }

    /**
     * 蓝牙设置项的保存的 Result Success 标志
     */
    private val bleSaveLiveData = SingleLiveEvent<Boolean>()

    /**
     * Http 设置项的保存的 Result Success 标志
     */
    private val httpSaveLiveData = SingleLiveEvent<Boolean>()

    /**
     * 设置项的 Data 的 LiveData
     */
    private val httpSettingsLiveData = SingleLiveEvent<MachineAlignBean>()
    /**
     * Holds the map parsed from a Bluetooth read response. It is updated only when parsing yields
     * a non-null map.
     */
    private val bleSettingsLiveData = SingleLiveEvent<Map<String, Any>>()

    /**
     * 获取 蓝牙充电设置项的 LiveData
     */
    fun getBleSettingsLiveData(): SingleLiveEvent<Map<String, Any>> {
        return bleSettingsLiveData
    }

    /**
     * 获取 Http 充电设置信息数据的 LiveData
     */
    fun getHttpSettingsLiveData(): SingleLiveEvent<MachineAlignBean> {
        return httpSettingsLiveData
    }

    /**
     * 获取蓝牙充电设置项的保存情况的 LiveData
     */
    fun getBleSaveLiveData(): SingleLiveEvent<Boolean> {
        return bleSaveLiveData
    }

    /**
     * 获取 Http 充电设置项的保存情况的 LiveData
     */
    fun getHttpSaveLiveData(): SingleLiveEvent<Boolean> {
        return httpSaveLiveData
    }

    /**
     * 通过蓝牙获取充电设置信息
     */
    fun getSettingsInfoByBle() {
        Log.i(TAG, "getSettingsInfoByBle")
        // Only one read data point is requested, so the response map carries just the end-SOC
        // setting field.
        val vectorList = ArrayList<DataField>(5)
        vectorList.add(DataPointTable.readDataPoint("emcu_bms_end_soc_set"))
        BleCommandHelper.sendFieldsForMac("read.chargingSettings", vectorList, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Log.i(TAG, "getSettingsInfoByBle fail=${e.code}")
                // On error, only a toast is shown. No LiveData is posted, so observers receive no
                // failure event for a read.
                ToastUtils.showToast(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
            }

            override fun onSuccess(responseData: String) {
                Log.i(TAG, "getSettingsInfoByBle response=${responseData}")
                val data = JsonUtils2.parseMap(responseData)
                // If the response isn't parseable into a map, nothing is posted and no message is
                // shown.
                data?.let {
                    bleSettingsLiveData.value = it
                }
            }
        })
    }

    /**
     * 通过Http获取充电设置信息
     */
    fun getSettingsInfoByHttp(sn: String) {
        Log.i(TAG, "getSettingsInfoByHttp sn=$sn")
        CarManager.getMachineAlign(sn, object : RequestCallback<MachineAlignBean>() {
            override fun onFailure(msg: String, status: Int) {
                // Failure shows the message but leaves httpSettingsLiveData untouched.
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<MachineAlignBean>) {
                // A successful response without data is routed through onFailure with a string
                // resource and status 0. The user then sees a toast instead of an empty bean being
                // posted.
                if (result.data == null) {
                    onFailure(mApplication.getString(R.string.N_247_L), 0)
                    return
                }
                httpSettingsLiveData.value = result.data
            }
        })
    }

    /**
     * 通过蓝牙设置充电设置项
     */
    fun setSettingsInfoByBle(fieldName: String, fieldValue: String) {
        Log.i(TAG, "setSettingsInfoByBle fieldName=$fieldName fieldValue=$fieldValue")
        val dataField = DataPointTable.writeDataPoint(fieldName, fieldValue)
        BleCommandHelper.writeSingleField("write.chargingSettings", dataField, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Log.i(TAG, "setSettingsInfoByBle fail=${e.code}")
                ToastUtils.showToast(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
                // Posting false lets the screen leave its saving state, in addition to the toast.
                bleSaveLiveData.value = false
            }

            override fun onSuccess(responseData: String) {
                Log.i(TAG, "setSettingsInfoByBle response=$responseData")
                bleSaveLiveData.value = true
            }
        })
    }

    /**
     * 通过Http设置充电设置信息
     */
    fun setSettingsInfoByHttp(sn: String, currentBean: MachineAlignBean, oldBean: MachineAlignBean, byHttp: Boolean) {
        Log.i(TAG, "setSettingsInfoByHttp sn=$sn byHttp=$byHttp currentBean=$currentBean oldBean=$oldBean")
        // The map holds only changed fields. For example, if the power set value is equal in both
        // beans but powerLimit went from 80 to 90, the map is {"charging_limit_value": 90}. If
        // nothing changed, the empty map is still sent.
        val map = HashMap<String, Any>()
        if (currentBean.chargePowerSetValue.setValue != oldBean.chargePowerSetValue.setValue) {
            val value = currentBean.chargePowerSetValue.setValue
            map["charge_power_set_value"] = value

        }
        if (currentBean.powerLimit != oldBean.powerLimit) {
            val value = currentBean.powerLimit
            map["charging_limit_value"] = value

        }
        // byHttp selects the "1" or "0" argument sent with the request, and also decides whether
        // the callback reports anything.
        CarManager.setAlignWithMap(if (byHttp) "1" else "0", sn, map, SaveSettingsCallback(byHttp, this))
    }

    /**
     * Reports the HTTP save outcome through the owning view model's httpSaveLiveData. When byHttp
     * is false, both success and failure are ignored: no toast and no LiveData value.
     */
    internal class SaveSettingsCallback(private val byHttp: Boolean, private val model: BatteryChargingSettingsViewModel) : RequestCallback<Any>() {
        override fun onFailure(msg: String, status: Int) {
            if (byHttp) {
                model.getHttpSaveLiveData().value = false
                ToastUtils.showToast(msg)
            }
        }

        override fun onResult(result: ResultSupport<Any>) {
            if (byHttp) {
                model.getHttpSaveLiveData().value = true
            }
        }
    }
}
