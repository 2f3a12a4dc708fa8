/*
 * Runs one car control command to its end: it sends the command by a Bluetooth field write or a
 * cloud request, then polls the car's state until the change shows, a timeout fires, or an error
 * ends it. execute arms the timeout message and sends the command. A successful send schedules
 * MSG_QUERY_STATE, and handleMessage then calls queryState, which re-schedules itself after each
 * read that does not yet show the expected state. succeed and fail both go through cancel first,
 * which sets finished so that late callbacks and queued messages are ignored, then call back and
 * report statistics. Kick scooter commands go through SkateHelper with no polling or statistics.
 */
package com.vallaren.cloud.provider

import android.os.Looper
import android.os.Message
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import com.vallaren.utils.SafeHandler
import datapoint.BleFieldFactory
import datapoint.DataPointTable
import log.Logger2

class CarCommandExecutor(
    carBean: CarManageBean,
    private val mac: String,
    private val cmdId: String,
    private val byBle: Boolean,
    private val callback: BiConsumer2<Int, String>,
    private val isK: Boolean = false
) :
    SafeHandler.HandlerCallback {

    /**
     * RESULT_* values are the first argument passed to callback; MSG_* values are the what codes
     * of handler messages.
     */
    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_FAILED = 1
        const val RESULT_TIMEOUT = 2
        private const val MSG_TIMEOUT = 1
        private const val MSG_QUERY_STATE = 2
    }

    /**
     * Set only by cancel; every asynchronous callback and handleMessage checks it first, so
     * nothing acts after the command has ended.
     */
    private var finished = false
    private val logTag = "CarCmdExecutor" + cmdId
    private val showCushionLock = carBean.isShowCushionLock
    private val sn: String = carBean.sn
    private val skuName = carBean.skuName
    /**
     * VCU fields are used only on the Bluetooth route for non-scooter cars, when LordaZoManager
     * reports both a CAN bus and BLE V21; otherwise data point table fields are used.
     */
    private val isVcu =
        if (isK) false else byBle && LordaZoManager.getInstance().isCanBus() && LordaZoManager.getInstance().isBleV21

    /**
     * Bound to the main looper, so timeout and polling messages are handled on the main thread.
     */
    private val handler = SafeHandler(
        this,
        Looper.getMainLooper()
    )

    /**
     * cancel runs before the callback, so isPending is already false and no queued poll can fire
     * once the caller is notified.
     */
    private fun fail(failState: Int, msg: String) {
        cancel()
        callback.accept(failState, msg)
        reportResult(false, msg)
    }

    private fun succeed() {
        cancel()
        callback.accept(RESULT_SUCCESS, "")
        reportResult(true, "")
    }

    /**
     * Only the two alarm sound commands map to a FOC value, 1 for on and 2 for off; any other
     * command returns here without sending or calling back.
     */
    private fun sendSkateCommand() {
        val foc = if (cmdId == "alarm_sound_on") 1 else if (cmdId == "alarm_sound_off") 2 else return
        SkateHelper.sendFocCmd(mac, foc, object : BleCommand.ResultCallback {
            override fun onError(error: NiuBleException) {
                cancel()
                val msg = BleCommandHelper.getNiuBleExceptionMessage(
                    ActivityStack.getAppContext(),
                    error
                )
                cancel()
                callback.accept(RESULT_FAILED, msg)
            }

            override fun onSuccess(response: String) {
                cancel()
                callback.accept(RESULT_SUCCESS, "")
            }
        })
    }

    /**
     * Checks a cloud status value: 1 is expected for acc_on, alarm_sound_on and cushion_lock_on, 0
     * for the two off commands. A match ends the command through succeed.
     */
    private fun matchStatus(status: Int): Boolean {
        val match = when (cmdId) {
            "acc_on" -> status == 1
            "acc_off" -> status == 0
            "alarm_sound_on" -> status == 1
            "alarm_sound_off" -> status == 0
            "cushion_lock_on" -> status == 1
            else -> false
        }
        if (match) {
            succeed()
            return true
        }
        return false
    }

    private fun reportStart() {
        when (cmdId) {
            "acc_on" -> StatisticReporter.reportAccSwitch(skuName, sn, true, byBle)
            "acc_off" -> StatisticReporter.reportAccSwitch(skuName, sn, false, byBle)
            "alarm_sound_on" -> StatisticReporter.reportAlarmSoundSwitch(skuName, sn, true, byBle)
            "alarm_sound_off" -> StatisticReporter.reportAlarmSoundSwitch(skuName, sn, false, byBle)
            "cushion_lock_on" -> StatisticReporter.reportCushionSwitch(skuName, sn, byBle)
        }
    }

    private fun reportResult(success: Boolean, msg: String) {
        when (cmdId) {
            "acc_on" -> StatisticReporter.reportAccSwitchResult(
                skuName, sn, true, success, byBle, msg
            )

            "acc_off" -> StatisticReporter.reportAccSwitchResult(
                skuName,
                sn,
                false,
                success,
                byBle,
                msg
            )

            "alarm_sound_on" -> StatisticReporter.reportAlarmSoundResult(
                skuName, sn, true, success, byBle, msg
            )

            "alarm_sound_off" -> StatisticReporter.reportAlarmSoundResult(
                skuName, sn, false, success, byBle, msg
            )

            "cushion_lock_on" -> {
                // Cushion lock results are reported only when the car shows the cushion lock
                // option, while reportStart records the start regardless.
                if (showCushionLock) {
                    StatisticReporter.reportCushionSwitchResult(
                        skuName,
                        sn,
                        success,
                        byBle,
                        msg
                    )
                }
            }
        }
    }

    /**
     * Over Bluetooth it reads one field chosen by command and isVcu and tests one bit of the
     * value; over the cloud it fetches a status from CarManager and hands it to matchStatus. Each
     * unmatched read and each non-terminal error schedules another poll, 500 ms apart over
     * Bluetooth and 1000 ms over the cloud, until success, failure or timeout.
     */
    private fun queryState() {
        if (byBle) {
            val field = when (cmdId) {
                "acc_on",
                "acc_off" -> if (isVcu) BleFieldFactory.getField("vcu_car_state") else DataPointTable.readDataPoint(
                    "ecu_state"
                )

                "alarm_sound_on",
                "alarm_sound_off" -> if (isVcu) BleFieldFactory.getField("vcu_cfg") else DataPointTable.readDataPoint(
                    "ecu_cfg2"
                )

                "cushion_lock_on" -> if (isVcu) BleFieldFactory.getField("vcu_lock_sta") else DataPointTable.readDataPoint(
                    "emcu_exdevice_state"
                )

                else -> return
            }
            BleCommandHelper.sendSingleField(
                "read." + cmdId, field, object : BleCommand.ResultCallback {
                    override fun onSuccess(responseData: String) {
                        if (finished) {
                            return
                        }
                        // The response is JSON keyed by the field's name, read as a Long for the
                        // bit tests below.
                        val response: Long = JsonUtils2.getLong(responseData, field.name)
                        // 根据读取到的状态位判断指令是否已生效
                        val correct = when (cmdId) {
                            "acc_on" -> if (isVcu) MathUtil.hasLongFlag(
                                response,
                                1 shl 30
                            ) else MathUtil.hasLongFlag(
                                response, 1 shl 12
                            )

                            "acc_off" -> if (isVcu) !MathUtil.hasLongFlag(
                                response,
                                1 shl 30
                            ) else MathUtil.hasLongFlag(
                                response, 1 shl 13
                            )

                            "alarm_sound_on" -> if (isVcu) !MathUtil.hasLongFlag(
                                response,
                                1 shl 28
                            ) else !MathUtil.hasLongFlag(
                                response, 1 shl 21
                            )

                            "alarm_sound_off" -> if (isVcu) MathUtil.hasLongFlag(
                                response,
                                1 shl 28
                            ) else MathUtil.hasLongFlag(
                                response, 1 shl 21
                            )

                            "cushion_lock_on" -> if (isVcu) MathUtil.hasLongFlag(
                                response,
                                1 shl 10
                            ) else MathUtil.hasLongFlag(
                                response, 1 shl 2
                            )

                            else -> false
                        }
                        // Example: for acc_on without VCU, 4096 has bit 12 set and succeeds, while
                        // 0 triggers another read 500 ms later.
                        if (correct) {
                            succeed()
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_QUERY_STATE, 500)
                        }
                    }

                    override fun onError(e: NiuBleException) {
                        if (finished) {
                            return
                        }
                        // Codes 1007 and 1008 end polling with a toast and report the command as
                        // failed.
                        if (e.code == "1007" || e.code == "1008") {
                            fail(RESULT_FAILED, BleCommandHelper.getNiuBleExceptionMessage(ActivityStack.getAppContext(), e))
                            ToastUtils.show(R.string.Text_1301_L)
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_QUERY_STATE, 500)
                        }
                    }
                }, mac = mac
            )
        } else {
            CarManager.getMotorCmdStatus(
                sn, cmdId, object : RequestCallback<Int>() {
                    override fun onResult(result: ResultSupport<Int>) {
                        if (finished) return
                        // A missing data value becomes -1, which matches no command, so polling
                        // continues.
                        if (!matchStatus(result.getData() ?: -1)) {
                            handler.sendEmptyMessageDelayed(
                                MSG_QUERY_STATE, 1000
                            )
                        }
                    }

                    override fun onFailure(msg: String, status: Int) {
                        if (finished) return
                        handler.sendEmptyMessageDelayed(
                            MSG_QUERY_STATE, 1000
                        )
                    }

                },
            )
        }
    }

    /**
     * MSG_TIMEOUT fails with RESULT_TIMEOUT however far polling has got. For cushion_lock_on on a
     * car without the cushion lock option, the first poll succeeds without reading any state.
     */
    override fun handleMessage(message: Message) {
        if (finished) return
        when (message.what) {
            MSG_TIMEOUT -> {
                handler.removeCallbacksAndMessages(null)
                fail(RESULT_TIMEOUT, "query timeout")
            }

            MSG_QUERY_STATE -> {
                if (cmdId == "cushion_lock_on" && !showCushionLock) {
                    succeed()
                } else {
                    queryState()
                }
            }
        }
    }

    /**
     * Lets status arriving from outside finish a pending command early. A cloud-route executor
     * accepts any source, while a Bluetooth-route one accepts only status with fromBle set. It
     * returns true only if it was pending and matched, in which case succeed has already run.
     */
    fun matchesStatus(status: Int, fromBle: Boolean): Boolean {
        if (!byBle || fromBle) {
            if (isPending() && matchStatus(status)) {
                return true
            }
        }
        return false
    }

    fun execute() {
        // Any name outside these five, including the empty name made from an unknown operation
        // code, fails at once without arming the timeout.
        if (!(cmdId == "acc_on" || cmdId == "acc_off"
                    || cmdId == "alarm_sound_on" || cmdId == "alarm_sound_off"
                    || cmdId == "cushion_lock_on")
        ) {
            fail(RESULT_FAILED, "unsupportd cmd=$cmdId")
            return
        }
        if (isK) {
            sendSkateCommand()
            return
        }
        reportStart()
        // The timeout counts from here, 8.5 s over Bluetooth and 11 s over the cloud, and covers
        // the send plus all polling.
        handler.sendEmptyMessageDelayed(
            MSG_TIMEOUT,
            if (byBle) 8500 else 11000
        )
        if (byBle) {
            // The write uses a vcu_cmd value for VCU cars and a data point write otherwise;
            // queryState picks its read field by the same isVcu flag.
            val field = when (cmdId) {
                "acc_on" -> if (isVcu) BleFieldFactory.getField(
                    "vcu_cmd",
                    "5"
                ) else DataPointTable.writeDataPoint("alarm_cmd", "9")

                "acc_off" -> if (isVcu) BleFieldFactory.getField(
                    "vcu_cmd", "6"
                ) else DataPointTable.writeDataPoint("alarm_cmd", "8")

                "alarm_sound_on" -> if (isVcu) BleFieldFactory.getField(
                    "vcu_cmd", "62"
                ) else DataPointTable.writeDataPoint("ecu_cmd2", "32")

                "alarm_sound_off" -> if (isVcu) BleFieldFactory.getField(
                    "vcu_cmd", "61"
                ) else DataPointTable.writeDataPoint("ecu_cmd2", "31")

                "cushion_lock_on" -> if (isVcu) BleFieldFactory.getField(
                    "vcu_cmd", "3"
                ) else DataPointTable.writeDataPoint("emcu_cmd", "2")

                else -> return
            }
            BleCommandHelper.writeSingleField(
                "write.$cmdId", field, object : BleCommand.ResultCallback {
                    override fun onSuccess(response: String) {
                        if (finished) return
                        Logger2.info(logTag, "send cmd by ble success")
                        // The first state read waits 1 s after a successful Bluetooth write.
                        handler.sendEmptyMessageDelayed(MSG_QUERY_STATE, 1000)
                    }

                    override fun onError(e: NiuBleException) {
                        if (finished) return
                        Logger2.error(logTag, "send cmd by ble fail")
                        fail(
                            RESULT_FAILED, BleCommandHelper.getNiuBleExceptionMessage(
                                ActivityStack.getAppContext(),
                                e
                            )
                        )
                    }
                }, mac = mac
            )
        } else {
            CarManager.carOptCmd(sn, cmdId, object : RequestCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    if (finished) return
                    Logger2.info(logTag, "send cmd by iot success")
                    // After a cloud send the first poll waits 3 s, or 1 s when cushion lock is not
                    // shown, since that poll then succeeds without a read.
                    val delay = if (cmdId == "cushion_lock_on" && !showCushionLock) 1000L else 3000L
                    handler.sendEmptyMessageDelayed(MSG_QUERY_STATE, delay)
                }

                override fun onFailure(msg: String, status: Int) {
                    if (finished) return
                    Logger2.error(logTag, "send cmd by iot fail")
                    fail(RESULT_FAILED, msg)
                }
            })
        }
    }

    /**
     * Called by succeed, fail and the scooter callbacks. When a Bluetooth connection exists, it
     * passes this command's read and write action names to sendActionToDevice, with true for the
     * read and false for the write.
     */
    fun cancel() {
        finished = true
        handler.removeCallbacksAndMessages(null)
        if (LordaZoManager.getInstance().isConnected()) {
            BleCommandHelper.sendActionToDevice(mac, "read.$cmdId", true)
            BleCommandHelper.sendActionToDevice(mac, "write.$cmdId", false)
        }
    }

    /**
     * True until cancel runs, directly or through succeed or fail.
     */
    fun isPending(): Boolean {
        return !finished
    }

    fun isByBle(): Boolean {
        return byBle
    }

}
