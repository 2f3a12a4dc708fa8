/*
 * Reads and writes machine alignment settings for a vehicle over two channels: BLE commands sent
 * through BleCommandHelper with data points from DataPointTable, and HTTP requests made through
 * CarManager. A BLE read posts the raw response string to bleInfo, and a BLE write posts a
 * MachineSetResp that echoes the written field. An HTTP read posts a MachineAlignBean to
 * httpMachineInfo, and an HTTP save may post to httpWriteResult. A failure posts null to the
 * matching event, except for saves made with isByHttp false, which publish nothing either way.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application
import log.Logger2
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.DataField
import datapoint.DataPointTable

/**
 *
 * @Description 内测的Model
 */
class CarLinkSettingBetaViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val tag = "CarLinkSettingBetaViewModel"

    /**
     * Holds null when the HTTP read fails, so observers must handle a missing bean.
     */
    var httpMachineInfo = SingleLiveEvent<MachineAlignBean?>()
    var httpWriteResult = SingleLiveEvent<Any?>()

    /**
     * Carries the unparsed BLE response string, or null when the read fails.
     */
    var bleInfo = SingleLiveEvent<String>()
    var bleWriteResult = SingleLiveEvent<MachineSetResp>()

    fun readMachineInfoByBle() {
        Logger2.info(tag, "getMachineInfoByBle")
        // All four fields are requested in a single "read.machine_align" command, and their values
        // come back together in one response string.
        val dataPoints: MutableList<DataField> = ArrayList(4)
        dataPoints.add(DataPointTable.readDataPoint("foc_func_list"))
        dataPoints.add(DataPointTable.readDataPoint("db_cfg_status"))
        dataPoints.add(DataPointTable.readDataPoint("db_func_conf"))
        dataPoints.add(DataPointTable.readDataPoint("ecu_foc_func_set"))

        BleCommandHelper.sendFieldsForMac("read.machine_align", dataPoints,
            object : BleCommand.ResultCallback {
                override fun onError(error: NiuBleException) {
                    Logger2.info(tag, "error=" + error.code)
                    bleInfo.value = null
                }

                override fun onSuccess(response: String) {
                    Logger2.info(tag, "response=$response")
                    bleInfo.value = response
                }
            })
    }

    fun readMachineInfoByHttp(sn: String) {
        Logger2.info(tag, "getMachineInfoByHttp sn=$sn")
        CarManager.getMachineAlign(sn, object : RequestCallback<MachineAlignBean>() {
            override fun onResult(result: ResultSupport<MachineAlignBean>) {
                httpMachineInfo.value = result.data
            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                httpMachineInfo.value =null
            }
        })
    }

    /**
     * eventKey and eventValue are never sent to the device. They are only echoed back in
     * MachineSetResp so observers can tell which write finished, and they default to empty
     * strings.
     */
    fun writeMachine(type: String, value: String, eventKey: String = "", eventValue: String = "") {
        if (Logger2.isEnabled()) {
            Logger2.info(tag, "setMachineByBle type=$type value=$value")
        }
        // Each call writes exactly one data point, built from the type name and value as given.
        val dataPoints: MutableList<DataField> = ArrayList(1)
        dataPoints.add(DataPointTable.writeDataPoint(type, value))

        BleCommandHelper.writeFieldsForMac("write.machine_align", dataPoints,
            object : BleCommand.ResultCallback {
                override fun onError(error: NiuBleException) {
                    // The BLE error is mapped to a readable message for the toast, and null is
                    // then posted so observers can tell the write failed.
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, error))
                    Logger2.info(tag, "setMachineByBle error=" + error.code)
                    bleWriteResult.value = null
                }

                override fun onSuccess(response: String) {
                    Logger2.info(tag, "setMachineByBle response=$response")
                    // The response content is not checked; any success callback counts as a
                    // completed write of this type and value.
                    bleWriteResult.value = MachineSetResp(type, value, eventKey, eventValue)
                }
            })
    }

    /**
     * isByHttp has two roles: it is passed to the server as "1" or "0" in the first argument, and
     * it decides whether HttpWriteCallback publishes the outcome.
     */
    fun saveMachineAlign(isByHttp: Boolean, sn: String, bean: MachineAlignBean){
        Logger2.info(tag, "setMachineByHttp isByHttp=$isByHttp $bean")
        // only the nav and crash values are sent, all other settings are left empty
        CarManager.setAlignParams(
            if (isByHttp) "1" else "0",
            sn,
            "",
            "",
            "",
            "",
            "",
            bean.navValue,
            "",
            "",
            "",
            "",
            "",
            bean.crashFuncValue,
            "",
            HttpWriteCallback(isByHttp, this)
        )
    }

    /**
     * A nested class rather than an inner one, so it reaches the view model only through the
     * explicit model reference.
     */
    class HttpWriteCallback(private val isByHttp: Boolean,
        private val model: CarLinkSettingBetaViewModel) : RequestCallback<Any>() {
        override fun onResult(result: ResultSupport<Any>) {
            // When isByHttp is false, a successful save is dropped silently and httpWriteResult
            // does not fire.
            if (isByHttp) {
                this.model.httpWriteResult.value = result.data
            }
        }

        override fun onFailure(msg: String, status: Int) {
            // A failed save with isByHttp false also shows no toast.
            if (isByHttp) {
                ToastUtils.show(msg)
                this.model.httpWriteResult.value = null
            }
        }
    }

}
