/*
 * Runs one vehicle command, identified by cmdId, over BLE or the cloud and decides when it has
 * taken effect. execute sends the command and arms a timeout. Each acknowledged send queues
 * MSG_QUERY, and handleMessage then calls queryStatus, which re-queues itself until the vehicle
 * state matches the command, a failure occurs or MSG_TIMEOUT fires. External status pushes can
 * also end it through handleStatus. Every outcome goes through stopTimers, which sets the shared
 * finished flag. All asynchronous callbacks check that flag and the currently selected sn, so late
 * replies are dropped.
 */
package com.vallaren.cloud.main.niustatus.view

import android.os.Looper
import android.os.Message
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import com.vallaren.utils.SafeHandler
import datapoint.BleFieldFactory
import datapoint.DataPointTable
import log.Logger2

/**
 * callback receives a RESULT_ code and a message. isK sends alarm commands through SkateHelper
 * without polling or a timeout. When cushionLockStatus is false, cushion_lock_on succeeds at its
 * first poll without reading any state and reports no result statistic.
 */
class CarCommandExecutor(
    private val sn: String,
    private val skuName: String,
    private val cmdId: String,
    private val byBle: Boolean,
    private val callback: BiConsumer2<Int, String>,
    private val isK: Boolean = false,
    private val cushionLockStatus: Boolean = false,
) : SafeHandler.HandlerCallback {

    /**
     * Send failures and unsupported ids are reported as RESULT_RUNNING with a message; the timeout
     * and BLE read errors 1007/1008 use RESULT_FAILED.
     */
    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_RUNNING = 1
        const val RESULT_FAILED = 2

        private const val MSG_TIMEOUT = 1
        private const val MSG_QUERY = 2
    }

    val isByBle: Boolean get() = byBle
    private val logTag = "CarCmdExecutor${cmdId}"
    private var finished = false
    /**
     * Fixed at construction; chooses VCU fields over data-point fields for BLE writes and reads,
     * and is never true for isK or cloud executors.
     */
    private val useVcu = !isK && byBle && LordaZoManager.getInstance().isCanBus && LordaZoManager.getInstance().isBleV21

    /**
     * Uses the main looper with this as callback, so timeout and poll messages arrive in
     * handleMessage on the main thread.
     */
    private val handler = SafeHandler(this, Looper.getMainLooper())

    val isActive: Boolean
        get() = !finished

    val isBleActive: Boolean
        get() = !finished && byBle

    /**
     * stopTimers runs before the callback so that finished is already true and no queued poll or
     * timeout fires afterwards.
     */
    private fun fail(failState: Int, msg: String) {
        stopTimers()
        callback.accept(failState, msg)
        reportResult(false, msg)
    }

    private fun succeed() {
        stopTimers()
        callback.accept(RESULT_SUCCESS, "")
        reportResult(true, "")
    }

    /**
     * Used only for isK: alarm_sound_on sends 1 and alarm_sound_off sends 2, and any other id
     * sends nothing. These callbacks skip the finished/sn checks and the result statistics.
     */
    private fun sendAlarmSound() {
        val sound = when (cmdId) {
            "alarm_sound_on" -> 1
            "alarm_sound_off" -> 2
            else -> return
        }
        SkateHelper.sendCmdToCurrent(sound, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                stopTimers()
                val msg = BleCommandHelper.getNiuBleExceptionMessage(ActivityStack.application, e)
                callback.accept(RESULT_RUNNING, msg)
            }

            override fun onSuccess(responseData: String) {
                stopTimers()
                callback.accept(RESULT_SUCCESS, "")
            }
        })
    }

    /**
     * Maps a pushed or polled status to success: 1 for the _on ids, 0 for the _off ids, and a
     * match also calls succeed(). For example, acc_off with status 0 finishes the command, while
     * status 1 returns false.
     */
    private fun matchesStatus(status: Int) : Boolean{
        val succeed = when (cmdId) {
            "fortification_on" -> status == 1
            "fortification_off" -> status == 0
            "alarm_sound_on" -> status == 1
            "alarm_sound_off" -> status == 0
            "acc_on" -> status == 1
            "acc_off" -> status == 0
            "cushion_lock_on" -> status == 1
            else -> false
        }
        if (succeed) {
            succeed()
            return true
        }
        return false
    }

    private fun sendStatistic() {
        when (cmdId) {
            "fortification_on" -> StatisticReporter.reportFortificationSwitch(skuName, sn, true)
            "fortification_off" -> StatisticReporter.reportFortificationSwitch(skuName, sn, false)
            "alarm_sound_on" -> StatisticReporter.reportAlarmSoundSwitch(skuName, sn, true, byBle)
            "alarm_sound_off" -> StatisticReporter.reportAlarmSoundSwitch(skuName, sn, false, byBle)
            "acc_on" -> StatisticReporter.reportAccSwitch(skuName, sn, true, byBle)
            "acc_off" -> StatisticReporter.reportAccSwitch(skuName, sn, false, byBle)
            "cushion_lock_on" -> StatisticReporter.reportCushionSwitch(skuName, sn, byBle)
        }
    }

    private fun reportResult(success: Boolean, msg: String = "") {
        when (cmdId) {
            "fortification_on" -> StatisticReporter.reportFortificationResult(skuName, sn, true, success, msg)
            "fortification_off" -> StatisticReporter.reportFortificationResult(skuName, sn, false, success, msg)
            "alarm_sound_on" -> StatisticReporter.reportAlarmSoundResult(skuName, sn, true, success, byBle, msg)
            "alarm_sound_off" -> StatisticReporter.reportAlarmSoundResult(skuName, sn, false, success, byBle, msg)
            "acc_on" -> StatisticReporter.reportAccSwitchResult(skuName, sn, true, success, byBle, msg)
            "acc_off" -> StatisticReporter.reportAccSwitchResult(skuName, sn, false, success, byBle, msg)
            "cushion_lock_on" -> {
                // cushion_lock_on results are reported only when cushionLockStatus is true.
                if(cushionLockStatus)
                    StatisticReporter.reportCushionSwitchResult(skuName, sn, success, byBle, msg)
            }
        }
    }

    /**
     * One poll of the vehicle state. Each non-matching reply queues the next poll, 500 ms later
     * over BLE and 1000 ms over the cloud. The fortification ids have no BLE read field, so over
     * BLE polling stops at once and only handleStatus or the timeout can end them.
     */
    private fun queryStatus() {
        if (byBle) {
            val field: DataField = when (cmdId) {
                "acc_on", "acc_off" -> if (useVcu) BleFieldFactory.getField("vcu_car_state") else DataPointTable.readDataPoint("ecu_state")
                "alarm_sound_on", "alarm_sound_off" -> if (useVcu) BleFieldFactory.getField("vcu_cfg") else DataPointTable.readDataPoint("ecu_cfg2")
                "cushion_lock_on" -> if (useVcu) BleFieldFactory.getField("vcu_lock_sta") else DataPointTable.readDataPoint("emcu_exdevice_state")
                else -> null
            } ?: return
            BleCommandHelper.sendSingleField("read.$cmdId", field, object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    // Replies that arrive after finishing, or after the current vehicle sn
                    // changed, are dropped.
                    if (finished || CarShareStore.getInstance().sn != sn) return
                    // Error codes 1007 and 1008 stop polling with a toast and report the command
                    // as failed; the empty message keeps callers from showing a second toast.
                    if (e.code == "1007" || e.code == "1008") {
                        fail(RESULT_FAILED, "")
                        ToastUtils.show(R.string.Text_1301_L)
                        return
                    }
                    handler.sendEmptyMessageDelayed(MSG_QUERY, 500)
                }

                override fun onSuccess(responseData: String) {
                    if (finished || CarShareStore.getInstance().sn != sn) return
                    // Reads the value stored under the field's name in the JSON reply.
                    val data = JsonUtils2.getLong(responseData, field.name)
                    // Success means one flag is present or, in the negated cases, absent; non-VCU
                    // acc_off checks its own flag, 8192, instead of the absence of 4096. Example:
                    // non-VCU alarm_sound_on reading 2097152 has the flag, so it polls again after
                    // 500 ms.
                    val succeed = when (cmdId) {
                        "acc_on" -> if (useVcu) MathUtil.hasLongFlag(data, 0x40000000) else MathUtil.hasLongFlag(data, 4096)
                        "acc_off" -> if (useVcu) !MathUtil.hasLongFlag(data, 0x40000000) else MathUtil.hasLongFlag(data, 8192)
                        "alarm_sound_on" -> if (useVcu) !MathUtil.hasLongFlag(data, 0x10000000) else !MathUtil.hasLongFlag(data, 2097152)
                        "alarm_sound_off" -> if (useVcu) MathUtil.hasLongFlag(data, 0x10000000) else MathUtil.hasLongFlag(data, 2097152)
                        "cushion_lock_on" -> if (useVcu) MathUtil.hasLongFlag(data, 1024) else MathUtil.hasLongFlag(data, 4)
                        else -> false
                    }
                    if (succeed) {
                        succeed()
                        return
                    }
                    handler.sendEmptyMessageDelayed(MSG_QUERY, 500)
                }
            })
            return
        }
        CarManager.getMotorCmdStatus(sn, cmdId, object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                if (finished || CarShareStore.getInstance().sn != sn) return
                // A null status becomes -1, which matches no id, so polling continues.
                if (!matchesStatus(result.data ?: -1)) {
                    handler.sendEmptyMessageDelayed(MSG_QUERY, 1000)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (finished || CarShareStore.getInstance().sn != sn) return
                handler.sendEmptyMessageDelayed(MSG_QUERY, 1000)
            }
        })
    }

    /**
     * A BLE executor ignores non-BLE pushes. Returns true only while still active and when the
     * status matches, in which case succeed() has already run.
     */
    fun handleStatus(status: Int, fromBle: Boolean) : Boolean{
        // 屏蔽非蓝牙来源的状态回调
        if (byBle && !fromBle) return false
        // 执行成功接口
        return isActive && matchesStatus(status)
    }

    /**
     * Messages still queued after finishing are ignored.
     */
    override fun handleMessage(message: Message) {
        if (finished) return
        when (message.what) {
            MSG_TIMEOUT -> {
                handler.removeCallbacksAndMessages(null)
                fail(RESULT_FAILED, "query timeout")
            }
            MSG_QUERY -> {
                // cushion_lock_on 且 cushionLockStatus 为 false 时不再查询，直接判定成功
                if (cmdId == "cushion_lock_on" && !cushionLockStatus) {
                    succeed()
                    return
                }
                queryStatus()
            }
        }
    }

    /**
     * Entry point, called once. The timeout (8.5 s over BLE, 11 s over the cloud) is armed before
     * sending, so a send that never answers still ends in RESULT_FAILED. A BLE write ack starts
     * polling after 1 s. A cloud ack starts it after 3 s, or after 1 s for cushion_lock_on without
     * cushionLockStatus.
     */
    fun execute() {
        val supported = cmdId == "fortification_on" || cmdId == "fortification_off"
                || cmdId == "alarm_sound_on" || cmdId == "alarm_sound_off"
                || cmdId == "acc_on" || cmdId == "acc_off"
                || cmdId == "cushion_lock_on"
        if (!supported) {
            fail(RESULT_RUNNING, "unsupportd cmd=$cmdId")
            return
        }

        // isK skips statistics, the timeout and polling.
        if (isK) {
            sendAlarmSound()
            return
        }

        sendStatistic()
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, if (byBle) 8500 else 11000)

        if (byBle) {
            // The fortification ids have no BLE write field, so nothing is sent; the timeout
            // already armed, or a matching handleStatus, ends the command.
            val field: DataField = when (cmdId) {
                "acc_on" -> if (useVcu) BleFieldFactory.getField("vcu_cmd", "5") else DataPointTable.writeDataPoint("alarm_cmd", "9")
                "acc_off" -> if (useVcu) BleFieldFactory.getField("vcu_cmd", "6") else DataPointTable.writeDataPoint("alarm_cmd", "8")
                "alarm_sound_on" -> if (useVcu) BleFieldFactory.getField("vcu_cmd", "62") else DataPointTable.writeDataPoint("ecu_cmd2", "32")
                "alarm_sound_off" -> if (useVcu) BleFieldFactory.getField("vcu_cmd", "61") else DataPointTable.writeDataPoint("ecu_cmd2", "31")
                "cushion_lock_on" -> if (useVcu) BleFieldFactory.getField("vcu_cmd", "3") else DataPointTable.writeDataPoint("emcu_cmd", "2")
                else -> null
            } ?: return
            BleCommandHelper.writeSingleField("write.$cmdId", field, object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    if (finished || CarShareStore.getInstance().sn != sn) return
                    Logger2.warn(logTag, "send cmd by ble fail")
                    fail(RESULT_RUNNING, BleCommandHelper.getNiuBleExceptionMessage(ActivityStack.application, e))
                }

                override fun onSuccess(responseData: String) {
                    if (finished || CarShareStore.getInstance().sn != sn) return
                    Logger2.debug(logTag, "send cmd by ble success")
                    handler.sendEmptyMessageDelayed(MSG_QUERY, 1000)
                }
            })
            return
        }

        CarManager.carOptCmd(sn, cmdId, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (finished || CarShareStore.getInstance().sn != sn) return
                Logger2.debug(logTag, "send cmd by iot success")
                val delay = if (cmdId == "cushion_lock_on" && !cushionLockStatus) 1000L else 3000L
                handler.sendEmptyMessageDelayed(MSG_QUERY, delay)
            }

            override fun onFailure(msg: String, status: Int) {
                if (finished || CarShareStore.getInstance().sn != sn) return
                Logger2.warn(logTag, "send cmd by iot fail")
                fail(RESULT_RUNNING, msg)
            }
        })
    }

    /**
     * Called for every outcome and usable as an abort: marks the command finished, drops queued
     * messages and, while a BLE link is up, passes this command's read. and write. action names to
     * BleCommandHelper. Calling it directly ends the command without invoking callback.
     */
    fun stopTimers() {
        finished = true
        handler.removeCallbacksAndMessages(null)
        if (LordaZoManager.getInstance().isConnected) {
            BleCommandHelper.sendActionToDevice(LordaZoManager.getInstance().mac, "read.$cmdId", true)
            BleCommandHelper.sendActionToDevice(LordaZoManager.getInstance().mac, "write.$cmdId", false)
        }
    }
}
