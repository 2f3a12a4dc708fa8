/*
 * A ViewModel that runs the vehicle's NFC and password key controls, either through FamilyApi HTTP
 * requests or through BLE reads and writes via BleCommandHelper. Each public method starts one
 * request, and its callback reports the outcome by setting one or more SingleLiveEvent fields that
 * the UI observes. There is no shared state beyond these events, so calls may be made in any
 * order. setNfcState and removeNfcKey both post to writeResultEvent, so an observer cannot tell
 * which of the two produced a value. The two nested callback classes take the ViewModel as a
 * parameter and use it to pick the event to fire.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import app.car.security.FamilyApi
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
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

/**
 * <p>Description: 管理模式>>NFC/密码管控 ViewModel</p>
 */
class FamilyNfcViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    /**
     * The nested callback classes below read this through model.logTag, which Kotlin allows
     * because a nested class may see the outer class's private members.
     */
    private val logTag = "NfcAndPwdViewModel"

    //钥匙列表
    var keyListEvent = SingleLiveEvent<KeyListBean?>()
    /**
     * Set only when setNfcOpen runs with byHttp true. It is true on success and false on failure.
     */
    var openResultEvent = SingleLiveEvent<Boolean?>()
    /**
     * On failure the value is the Int status. On success it is the Boolean flag from setNfcState
     * or the raw reply data from removeNfcKey.
     */
    var writeResultEvent = SingleLiveEvent<NfcRespBean?>()
    var unbindResultEvent = SingleLiveEvent<Boolean?>()
    var cardResultEvent = SingleLiveEvent<Boolean?>()
    /**
     * On success the value is the card id string. On failure it is the Int status code.
     */
    var cardIdEvent = SingleLiveEvent<NfcRespBean?>()

    //切换卡类型
    var firstToggleEvent = SingleLiveEvent<Boolean?>()
    /**
     * Which of the two toggle events fires depends only on whether setCardType's type equals "1".
     */
    var secondToggleEvent = SingleLiveEvent<Boolean?>()

    /**
     * The four BLE ack events receive the raw response string, or null on a BLE error, routed by
     * the cmd value in setNfcCmdByBle.
     */
    var cmdAckEvent = SingleLiveEvent<String?>()
    var cardAckEvent = SingleLiveEvent<String?>()
    var bondAckEvent = SingleLiveEvent<String?>()
    var cmdSetAckEvent = SingleLiveEvent<String?>()
    /**
     * Holds the raw BLE response for the nine fields read in getNfcInfoByBle, or null on error.
     * Parsing is left to the observer.
     */
    var nfcInfoEvent = SingleLiveEvent<String?>()

    /**
     * NFC/密码管控 开关
     * @param isOpen true为开启，false为关闭
     */
    fun setNfcOpen(sn: String, isOpen: Boolean, byHttp: Boolean = true) {
        // Closing maps to "2", not "0". With byHttp false, FlagCallback ignores both outcomes, so
        // no toast appears and openResultEvent stays unchanged.
        FamilyApi.updateSwitchStatus(sn, "1", if (isOpen) "1" else "2", if (byHttp) "1" else "0", FlagCallback(byHttp, this))
    }

    /**
     * 设置电子钥匙 NFC / 密码可用状态
     * @param sn 设备 SN 号
     * @param id NFC卡id 或 密码卡id,必填
     * @param enabled true为启用，false为禁用
     */
    fun setNfcState(sn: String, id: String, enabled: Boolean = true) {
        // The enabled flag is sent as "1" or "0".
        FamilyApi.setKeyState(sn, id, if (enabled) "1" else "0", object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                // Only a failed enable reaches the UI. A failed disable posts nothing, shows no
                // toast and writes no log.
                if (enabled) {
                    ToastUtils.show(msg)
                    writeResultEvent.setValue(NfcRespBean(success = false, value = status))
                    Logger2.error(logTag, "msg=" + msg + " status=" + status)
                }
            }

            override fun onResult(result: ResultSupport<Any?>) {
                // On success value carries the requested enabled flag rather than a status code,
                // so observers must check success before reading value as a number.
                writeResultEvent.setValue(NfcRespBean(success = true, value = enabled))
            }
        })

    }

    /**
     * 修改NFC卡
     * @param cardId 可为空，但至少有一个(cardId或code)
     * @param code 可为空，但至少有一个(cardId或code)
     * @param isDel true为删除，false为新增
     */
    fun modifyNfcCard(sn: String, cardId: String? = null, code: String? = null, isDel: Boolean) {
        // isDel maps to "2" for delete and "1" for add. cardId and code pass through even when
        // null.
        FamilyApi.getKeySyncResult(sn, cardId, if (isDel) "2" else "1", "1", code, object : RequestCallback<Boolean?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                cardResultEvent.setValue(false)
                Logger2.error(logTag, "status " + status + ", msg " + msg)
            }

            override fun onResult(result: ResultSupport<Boolean?>) {
                // The reply data is posted as it is, so observers can receive null as well as true
                // or false.
                cardResultEvent.setValue(result.data)
            }
        })
    }

    /**
     * 蓝牙获取NFC/密码管控详细信息，用于UI显示
     */
    fun getNfcInfoByBle() {
        Logger2.info(logTag, "getNfcInfoByBle")
        // The capacity of 9 matches the nine fields added below.
        val list: MutableList<DataField> = ArrayList<DataField>(9)
        list.add(DataPointTable.readDataPoint("nfc_cfg"))
        list.add(DataPointTable.readDataPoint("nfc_child_bond_state"))

        list.add(DataPointTable.readDataPoint("db_func_conf"))
        list.add(DataPointTable.readDataPoint("nfc_state"))
        list.add(DataPointTable.readDataPoint("nfc_card_id_1"))
        list.add(DataPointTable.readDataPoint("nfc_card_id_2"))
        list.add(DataPointTable.readDataPoint("nfc_card_id_3"))
        list.add(DataPointTable.readDataPoint("nfc_card_id_4"))
        list.add(DataPointTable.readDataPoint("nfc_card_id_5"))

        // All nine fields go out in one BLE command, so a single error nulls the whole result.
        BleCommandHelper.sendFieldsForMac("read.nfc_cmd", list, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Logger2.info(logTag, "getNfcInfoByBle error=" + e.code)
                nfcInfoEvent.setValue(null)
            }

            override fun onSuccess(response: String) {
                Logger2.info(logTag, "getNfcInfoByBle response=$response")
                nfcInfoEvent.setValue(response)
            }

        })
    }

    /**
     * 通过蓝牙写入NFC命令，结果按命令值分发：
     * 20 -> cmdSetAckEvent, 6/7 -> cmdAckEvent, 8~12 -> cardAckEvent, 31~35 -> bondAckEvent
     */
    fun setNfcCmdByBle(cmd: Int) {
        // The command is written as its decimal string, so cmd 8 becomes "8".
        val dataField = DataPointTable.writeDataPoint("nfc_cmd", cmd.toString())
        // The debug check means the log string is built only when debug logging is on.
        if (Logger2.isDebugEnabled()) {
            Logger2.info(logTag, "setNfcCmdByBle fieldValue=$cmd element=$dataField")
        }
        BleCommandHelper.writeSingleField("write.nfc_cmd", dataField, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(getApplication(), e))
                Logger2.info(logTag, "setNfcCmdByBle error=" + e.code)
                // A cmd outside the listed sets, such as 13, still shows the error toast but sets
                // no event.
                when(cmd) {
                    20 -> {
                        cmdSetAckEvent.setValue(null)
                    }
                    6,7 -> {
                        cmdAckEvent.setValue(null)
                    }
                    8,9,10,11,12 -> {
                        cardAckEvent.setValue(null)
                    }
                    31,32,33,34,35 -> {
                        bondAckEvent.setValue(null)
                    }
                }
            }

            override fun onSuccess(response: String) {
                Logger2.info(logTag, "setNfcCmdByBle response=$response")
                // This uses the same routing as onError, so each observer gets either the response
                // or null. For example, cmd 9 sets cardAckEvent.
                when(cmd) {
                    20 -> {
                        cmdSetAckEvent.setValue(response)
                    }
                    6,7 -> {
                        cmdAckEvent.setValue(response)
                    }
                    8,9,10,11,12 -> {
                        cardAckEvent.setValue(response)
                    }
                    31,32,33,34,35 -> {
                        bondAckEvent.setValue(response)
                    }
                }
            }
        })
    }

    /**
     * 切换卡片类型
     * @param type 为"1"时结果发到firstToggleEvent，否则发到secondToggleEvent
     */
    fun setCardType(sn: String, cardId: String, type: String) {
        // type goes to the server unchanged and also chooses the toggle event in
        // TypeSwitchCallback.
        FamilyApi.sendNfcCmd(sn, cardId, type, TypeSwitchCallback(type, this))
    }

    /**
     * 解除绑定
     * @param sn SN号
     */
    fun unbindNfcCard(sn: String) {
        FamilyApi.getScooterPowerStatus(sn, object : RequestCallback<Boolean?>() {
            override fun onResult(result: ResultSupport<Boolean?>) {
                // The data is posted without a null check, so a null reply reaches observers as
                // null rather than false.
                unbindResultEvent.setValue(result.data)
            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                Logger2.error(logTag, "status " + status + ", msg " + msg)
                unbindResultEvent.setValue(false)
            }
        })
    }

    /**
     * Deletes an NFC key. byHttp true removes it through the server alone, false after the vehicle
     * took the delete command over BLE. The reply data (true while the vehicle still has to drop
     * the card) goes to writeResultEvent; a failure posts the status there.
     */
    fun removeNfcKey(sn: String, id: String, byHttp: Boolean) {
        // byHttp is sent as "1" for true and "0" for false.
        FamilyApi.deleteKey(sn, id, if (byHttp) "1" else "0", object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                writeResultEvent.setValue(NfcRespBean(success = false, value = status))
            }

            override fun onResult(result: ResultSupport<Any?>) {
                // result.data is untyped and may be null. Observers must check success before
                // casting value.
                writeResultEvent.setValue(NfcRespBean(success = true, value = result.data))
            }
        })
    }

    /**
     * 获取卡Id
     */
    fun fetchCardId(sn: String, cardId: String? = null) {
        FamilyApi.getCarNfcInfo(sn, cardId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // Status 1808 suppresses only the toast. The failure is still logged and posted to
                // cardIdEvent.
                if (status != 1808) {
                    ToastUtils.show(msg)
                }
                Logger2.info(logTag, "msg=" + msg + " status=" + status)
                cardIdEvent.setValue(NfcRespBean(success = false, value = status))
            }

            override fun onResult(result: ResultSupport<String>) {
                // A null id shows a generic message and returns without setting cardIdEvent, so
                // observers get no callback for this case.
                if (result.data == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                    return
                }
                cardIdEvent.setValue(NfcRespBean(success = true, value = result.data))
            }
        })
    }

    /**
     * 获取钥匙列表
     */
    fun fetchKeyList(sn: String) {
        // The second argument is always 1.
        FamilyApi.getKeyList(sn, 1, object : RequestCallback<KeyListBean>() {
            override fun onFailure(msg: String, status: Int) {
                keyListEvent.setValue(null)
                ToastUtils.show(msg)
                Logger2.error(logTag, "msg=" + msg + " status=" + status)
            }

            override fun onResult(result: ResultSupport<KeyListBean>) {
                val bean = result.data
                // A null bean only shows a toast and leaves keyListEvent unset, while onFailure
                // posts null. Observers therefore see null only on request failure.
                if (bean == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                    return
                }
                keyListEvent.setValue(bean)
            }
        })
    }

    /**
     * A nested rather than inner class, so it reaches the ViewModel only through model. When
     * byHttp is false it drops both success and failure.
     */
    class FlagCallback(private val byHttp: Boolean, private val model: FamilyNfcViewModel) : RequestCallback<Any?>() {
        override fun onFailure(msg: String, status: Int) {
            if (!byHttp) {
                return
            }
            ToastUtils.show(msg)
            model.openResultEvent.setValue(false)
            Logger2.error(model.logTag, "msg=" + msg + " status=" + status)
        }

        override fun onResult(result: ResultSupport<Any?>) {
            if (!byHttp) {
                return
            }
            model.openResultEvent.setValue(true)
        }
    }

    /**
     * type is compared as a string. "1" selects firstToggleEvent, and any other value, "2"
     * included, selects secondToggleEvent.
     */
    class TypeSwitchCallback(private val type: String, private val model: FamilyNfcViewModel) : RequestCallback<Any?>() {
        override fun onFailure(msg: String, status: Int) {
            ToastUtils.show(msg)
            if (type == "1") {
                model.firstToggleEvent.setValue(false)
            } else {
                model.secondToggleEvent.setValue(false)
            }
            Logger2.info(model.logTag, "msg=" + msg + " status=" + status)
        }

        override fun onResult(result: ResultSupport<Any?>) {
            if (type == "1") {
                model.firstToggleEvent.setValue(true)
            } else {
                model.secondToggleEvent.setValue(true)
            }
        }
    }
}
