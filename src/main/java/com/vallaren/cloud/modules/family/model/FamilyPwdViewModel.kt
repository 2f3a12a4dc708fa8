/*
 * Manages a vehicle's power-on passwords: listing, reading, enabling, sharing and deleting them.
 * It uses server calls through FamilyApi and BLE reads and writes through BleCommandHelper. Each
 * public method starts one asynchronous request and reports only by setting a SingleLiveEvent from
 * its callback, so observers must be attached to learn any outcome. Most server failures show the
 * returned message as a toast. BLE failures post null on the matching response event, which lets
 * observers tell an error from a reply.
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
import com.vallaren.cloud.modules.family.bean.KeyListBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import datapoint.DataPointTable
import log.Logger2

class FamilyPwdViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val tag = "NfcAndPwdViewModel"

    /**
     * 常用密码和临时密码 事件通知
     */
    var keyListEvent = SingleLiveEvent<KeyListBean>()

    /**
     * 开关
     */
    var switchEvent = SingleLiveEvent<Boolean>()

    /**
     * 通知结果
     */
    var resultEvent = SingleLiveEvent<PwdRespBean>()

    /**
     * 修改密码
     */
    var cardEvent = SingleLiveEvent<Boolean>()

    /**
     * 删除密码
     */
    var deleteCmdResponse = SingleLiveEvent<String>()

    /**
     * Deletes a power-on password. byHttp true removes it through the server alone, false after the
     * vehicle took the delete over BLE. The reply data (true while the vehicle still has to drop the
     * password) goes to resultEvent; a failure posts the status there.
     */
    fun deleteKey(sn: String, id: String, byHttp: Boolean) {
        FamilyApi.deleteKey(sn, id, if (byHttp) "1" else "0", object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                // The HTTP status travels in value, and success=false keeps it apart from a reply
                // whose data happens to be a number.
                resultEvent.value = PwdRespBean(success = false, value = status)
            }

            override fun onResult(result: ResultSupport<Any?>) {
                // result.data is passed on untyped, so observers have to cast it themselves.
                resultEvent.value = PwdRespBean(true, result.data)
            }
        })
    }

    /**
     * 密码详情
     */
    var pwdInfoResponse = SingleLiveEvent<String>()
    /**
     * Receives the BLE reply of writePwdCmd when del is false, or null when that write fails.
     */
    var writeCmdResponse = SingleLiveEvent<String>()
    /**
     * Carries the string returned by getShareUrl; a reply with null data posts nothing.
     */
    var powerOnPwdEvent = SingleLiveEvent<String>()

    /**
     * Sends "1" to enable and "0" to disable. Success posts the requested state to resultEvent,
     * but a failure is reported only when enabling, so a failed disable produces no event at all.
     */
    fun setCardEnabled(sn: String, id: String, enable: Boolean = true) {
        FamilyApi.setKeyState(sn, id, if (enable) "1" else "0", object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                if (enable) {
                    ToastUtils.show(msg)
                    resultEvent.value = PwdRespBean(success = false, value = status)
                    Logger2.debug(tag, "msg=$msg status=$status")
                }
            }

            override fun onResult(result: ResultSupport<Any?>) {
                resultEvent.value = PwdRespBean(true, enable)
            }
        })
    }

    /**
     * Passes "2" when isDel is true and "3" otherwise, plus a fixed "2". A failure posts false,
     * while a null reply only shows a toast and leaves cardEvent unset.
     */
    fun modifyCard(sn: String, cardId: String, code: String? = null, isDel: Boolean) {
        FamilyApi.getKeySyncResult(sn, cardId, if (isDel) "2" else "3", "2", code, object : RequestCallback<Boolean?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                Logger2.warn(tag, "status $status, msg $msg")
                cardEvent.value = false
            }

            override fun onResult(result: ResultSupport<Boolean?>) {
                val it = result.data
                if (it == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                    return
                }
                cardEvent.value = it
            }
        })
    }

    /**
     * 获取密码详情
     */
    fun loadPwdInfo() {
        Logger2.debug(tag, "getPwdInfoByBle")
        val dataFieldList = ArrayList<DataField>(6)
        // Reads eight data points in one BLE command: db_func_conf, db_cfg_status, the three
        // power-on password fields and each field's expiry timestamp.
        dataFieldList.add(DataPointTable.readDataPoint("db_func_conf"))
        dataFieldList.add(DataPointTable.readDataPoint("db_cfg_status"))
        dataFieldList.add(DataPointTable.readDataPoint("db_power_on_pwd"))
        dataFieldList.add(DataPointTable.readDataPoint("db_power_on_pwd_2"))
        dataFieldList.add(DataPointTable.readDataPoint("db_power_on_pwd_3"))
        dataFieldList.add(DataPointTable.readDataPoint("db_power_on_pwd_expire_timestamp"))
        dataFieldList.add(DataPointTable.readDataPoint("db_power_on_pwd2_expire_timestamp"))
        dataFieldList.add(DataPointTable.readDataPoint("db_power_on_pwd3_expire_timestamp"))
        BleCommandHelper.sendFieldsForMac("read.pwd_cmd", dataFieldList, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Logger2.debug(tag, "getPwdInfoByBle error=${e.code}")
                // null marks a failed read; on success the raw response string is left to the
                // observer to parse.
                pwdInfoResponse.value = null
            }

            override fun onSuccess(response: String) {
                Logger2.debug(tag, "getPwdInfoByBle response=$response")
                pwdInfoResponse.value = response
            }
        })
    }

    /**
     * 获取分享图片（密码钥匙 type "2"）
     */
    fun loadPowerOnPwd(sn: String) {
        // hideLoading is called at the start of both callbacks so the indicator closes on every
        // outcome.
        showLoading()
        FamilyApi.getShareUrl(sn, "2", object : RequestCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                ToastUtils.show(msg)
                Logger2.warn(tag, "status $status, msg $msg")
            }

            override fun onResult(result: ResultSupport<String?>) {
                hideLoading()
                val it = result.data
                it?.let {
                    powerOnPwdEvent.value = it
                }
            }
        })
    }

    /**
     * The on/off state maps to "1" or "2", not "0". Only a byHttp change reports on switchEvent;
     * with byHttp false, success and failure are both silent.
     */
    fun setPowerOnPwdEnabled(sn: String, isOpen: Boolean, byHttp: Boolean = true) {
        FamilyApi.updateSwitchStatus(sn, "2", if (isOpen) "1" else "2", if (byHttp) "1" else "0", object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                if (byHttp) {
                    ToastUtils.show(msg)
                    switchEvent.value = false
                    Logger2.debug(tag, "msg=$msg status=$status")
                }
            }

            override fun onResult(result: ResultSupport<Any?>) {
                if (byHttp) {
                    switchEvent.value = true
                }
            }
        })
    }

    /**
     * With del true, the field's expiry key from CarSecurityHelper, if there is one, is written as
     * "0" in the same command and the reply goes to deleteCmdResponse. Otherwise only the field is
     * written and the reply goes to writeCmdResponse.
     */
    fun writePwdCmd(fieldLabel: String, fieldValue: String, del: Boolean = true) {
        val dataFieldList = ArrayList<DataField>(2)
        dataFieldList.add(DataPointTable.writeDataPoint(fieldLabel, fieldValue))
        if (del) {
            val expireTimestampKey = CarSecurityHelper.getExpireTimestampKey(fieldLabel)
            if (expireTimestampKey != null) {
                dataFieldList.add(DataPointTable.writeDataPoint(expireTimestampKey, "0"))
            }
        }
        // Guarded so the string, which includes fieldValue, is only built when debug logging is
        // on.
        if (Logger2.isDebug()) {
            Logger2.debug(tag, "writeCmdByBle fieldLabel=$fieldLabel" + " fieldValue=$fieldValue del=$del dataFieldList=$dataFieldList")
        }
        BleCommandHelper.writeFieldsForMac("write.pwd_cmd", dataFieldList, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                // The toast text is derived from the exception, and null goes to whichever event a
                // success would have used, chosen by del.
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(getApplication(), e))
                Logger2.debug(tag, "writeCmdByBle error=${e.code}")
                if (del) {
                    deleteCmdResponse.value = null
                } else {
                    writeCmdResponse.value = null
                }
            }

            override fun onSuccess(response: String) {
                Logger2.debug(tag, "writeCmdByBle response=$response")
                if (del) {
                    deleteCmdResponse.value = response
                } else {
                    writeCmdResponse.value = response
                }
            }
        })
    }

    /**
     * 获取密码列表
     */
    fun queryKeyList(sn: String) {
        val isPwd = 2
        FamilyApi.getKeyList(sn, isPwd, object : RequestCallback<KeyListBean>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                Logger2.debug(tag, "msg=$msg status=$status")
            }

            override fun onResult(result: ResultSupport<KeyListBean>) {
                val it = result.data
                // A reply without data shows a generic toast and posts nothing to keyListEvent.
                if (it == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                    return
                }
                keyListEvent.value = it
            }
        })
    }

    /**
     * On failure, value holds the HTTP status. On success, it holds either the server data
     * (deleteKey) or the requested enable state (setCardEnabled).
     */
    class PwdRespBean(val success: Boolean = true, val value: Any? = null) {
        override fun toString(): String {
            return "PwdRespBean(success=$success, value=$value)"
        }
    }

}
