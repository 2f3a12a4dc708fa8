/*
 * Creates, registers and renames a vehicle's keys, both passwords and NFC cards. It combines
 * server requests through FamilyApi with BLE writes through BleCommandHelper. The methods share no
 * state: each fires one asynchronous request and reports only through its own SingleLiveEvent, and
 * BLE errors arrive as null.
 */
package com.vallaren.cloud.modules.family.model

import com.vallaren.blesdk.ble.protocol.DataField
import android.app.Application
import app.car.security.CarSecurityHelper
import app.car.security.FamilyApi
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import datapoint.DataPointTable
import log.Logger2

class FamilyUpdateKeyNameViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val tag = "NfcAndPwdViewModel"

    /**
     * 修改密码名称 事件通知
     */
    var renameEvent = SingleLiveEvent<Boolean>()

    /**
     * 通知结果
     */
    var resultEvent = SingleLiveEvent<KeyRespBean>()

    /**
     * 创建密码
     */
    var createCardEvent = SingleLiveEvent<Boolean>()

    /**
     * 创建密码 蓝牙指令响应
     */
    var createCmdResponse = SingleLiveEvent<String>()


    /**
     * The optional arguments go to FamilyApi.createKey as given, with expire defaulting to -1.
     * Success posts the requested enable flag in resultEvent; failure posts the HTTP status there.
     */
    fun submitCard(sn: String, enable: Boolean = true, type: String, mode: String? = null, name: String? = null, code: String? = null, expire: Int = -1, cardId: String? = null) {
        FamilyApi.createKey(sn, if (enable) "1" else "0", type, mode, name, code, expire, cardId, object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                resultEvent.value = KeyRespBean(success = false, value = status)
                Logger2.warn(tag, "status $status, msg $msg")
            }

            override fun onResult(result: ResultSupport<Any?>) {
                resultEvent.value = KeyRespBean(true, enable)
            }
        })
    }

    /**
     * 重置/新增密码
     */
    fun createKeyCmdByBle(cardId: String, cardValue: String, isPwd: Boolean = true, expireId: String? = null, expireValue: String? = null, isByPhone: Boolean = true) {
        val dataFieldList = ArrayList<DataField>(2)
        // For passwords, an expiry field is added only when both expireId and expireValue are
        // given. For NFC cards, an nfc_cmd field is added ahead of the card value instead.
        if (isPwd) {
            if (expireId != null && expireValue != null) {
                dataFieldList.add(DataPointTable.writeDataPoint(expireId, expireValue))
            }
        } else {
            // isByPhone selects which CarSecurityHelper mapping turns cardId into the number sent
            // as nfc_cmd. A result of -1 drops the nfc_cmd field and writes the card value alone.
            val code = if (isByPhone) {
                CarSecurityHelper.nfcCardIdToIndex(cardId)
            } else {
                CarSecurityHelper.nfcCardIdToCode(cardId)
            }
            if (code != -1) {
                dataFieldList.add(DataPointTable.writeDataPoint("nfc_cmd", code.toString()))
            }
        }
        // The key value itself is always written, placed after any expiry or nfc_cmd field.
        dataFieldList.add(DataPointTable.writeDataPoint(cardId, cardValue))
        if (Logger2.isDebug()) {
            Logger2.debug(tag, "createKeyCmdByBle $cardId $cardValue $expireId $expireValue dataFieldList=$dataFieldList")
        }
        BleCommandHelper.writeFieldsForMac("write.pwd_cmd", dataFieldList, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(getApplication(), e))
                Logger2.debug(tag, "createKeyCmdByBle error=${e.code}")
                // null tells the observer that the write failed, after the toast has shown the
                // exception's message.
                createCmdResponse.value = null
            }

            override fun onSuccess(response: String) {
                Logger2.debug(tag, "createKeyCmdByBle response=$response")
                createCmdResponse.value = response
            }
        })
    }

    /**
     * 创建密码
     */
    fun createCard(sn: String, cardId: String? = null, code: String? = null, isCreateNfc: Boolean) {
        // Sends "1" as the third argument, and "1" for NFC or "2" for a password as the fourth. A
        // null reply only toasts and leaves createCardEvent unset.
        FamilyApi.getKeySyncResult(sn, cardId, "1", if (isCreateNfc) "1" else "2", code, object : RequestCallback<Boolean?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                Logger2.warn(tag, "status $status, msg $msg")
                createCardEvent.value = false
            }

            override fun onResult(result: ResultSupport<Boolean?>) {
                val it = result.data
                if (it == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                    return
                }
                createCardEvent.value = it
            }
        })
    }

    /**
     * 修改密码-名称
     */
    fun renameCard(sn: String, id: String, cardName: String) {
        // renameEvent gets true on success and false on failure; the server reply itself is not
        // read.
        FamilyApi.updateKeyName(sn, id, cardName, object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                renameEvent.value = false
                Logger2.warn(tag, "status $status, msg $msg")
            }

            override fun onResult(result: ResultSupport<Any?>) {
                renameEvent.value = true
            }
        })
    }

    /**
     * value holds the HTTP status when success is false, and the requested enable flag from
     * submitCard when success is true.
     */
    class KeyRespBean(val success: Boolean = true, val value: Any? = null) {
        override fun toString(): String {
            return "KeyRespBean(success=$success, value=$value)"
        }
    }

}
