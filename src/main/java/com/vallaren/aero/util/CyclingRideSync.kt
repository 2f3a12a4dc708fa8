/*
 * Syncs stored riding records from the connected device over BLE and forwards them for upload.
 * start() registers for connection events, arms a timeout and reads a block of summary fields.
 * That summary is posted as one map and supplies the record count and the device's own read
 * counter. From there a loop driven by handler messages runs: readNext requests one record, a
 * successful read uploads it and posts MSG_SET_READ_INDEX, and writing that index back to the
 * device schedules the next readNext 500 ms later. All progress lives in shared mutable fields
 * that reset() clears on finish, failure, timeout or cancel.
 */
package com.vallaren.aero.util

import android.os.Message
import ble2.BleConnectionManager
import app.ble.config.ProtocolFields
import com.vallaren.aero.AeroBleManager
import com.vallaren.blesdk.ble.BluetoothStateListener
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.SafeHandler
import com.vallaren.utils.StringUtils
import java.util.concurrent.atomic.AtomicBoolean
import log.Logger2

/**骑行数据同步**/
class CyclingRideSync : SafeHandler.HandlerCallback, ConnectStateCallback, BluetoothStateListener {
    /**
     * Message codes for handleMessage; MSG_RESET doubles as the timeout message armed in start().
     */
    companion object {
        private const val MSG_READ_NEXT = 1
        private const val MSG_SET_READ_INDEX = 2
        private const val MSG_RESET = 0
        private const val MSG_STOP_FAIL = 3
        private const val MSG_FINISH = 4

        private val TAG = CyclingRideSync::class.java.simpleName

        /**
         * One shared instance holds the sync state, so the isSyncing guard in start() only covers
         * callers that go through it.
         */
        val instance = CyclingRideSync()
    }

    /**
     * Highest record number to read this pass; it is one lower than the device's count while a
     * ride is in progress.
     */
    private var totalCount = 0
    /**
     * Number of the record last requested; it starts at the device's stored read counter, and
     * readNext advances it before each read, so numbering starts at 1.
     */
    private var readIndex = 0
    private var remaining = 0
    private var lastReadIndex = 0
    /**
     * Cleared by reset() and set by cancel() after its reset, so late callbacks from an
     * interrupted pass see true until the next start().
     */
    private var cancelled = false
    private var deviceSn = ""
    private var pendingReadIndex = 0 //表示这次进入readNext后可以取消的index
    private val handler = SafeHandler(this)
    /**
     * Atomic so start() and isSyncing can check it from any caller; only start() sets it and only
     * reset() clears it.
     */
    private val syncing = AtomicBoolean(false) //同步中标记
    /**
     * Reads the next record, or ends the pass once the count is passed; the local copy of
     * readIndex is captured by the callbacks below, so each reply refers to the record it asked
     * for even if the field changes later.
     */
    private fun readNext() {
        var readIndex = readIndex
        readIndex++ //从1开始
        this.readIndex = readIndex //更新最新的读取序号
        Logger2.i(TAG, "=======radNext=======readIndex=$readIndex")
        // With totalCount 4 and readIndex at 3, this call reads record 4 and the following call
        // reaches 5, which ends the pass.
        if (readIndex > totalCount) {
            handler.sendEmptyMessage(MSG_FINISH)
            return
        }
        if (!AeroBleManager.getInstance().isConnected) {
            handler.sendEmptyMessage(MSG_STOP_FAIL)
            return
        }
        // Remembered so cancel() can tell the device which record read to abandon; reset() does
        // not clear it.
        pendingReadIndex = readIndex
        RideTrackProtocol.readRideTrack(readIndex, true, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                Logger2.d(TAG, "radNext.onCmdDataExecuteResponse, responseData = $responseData")
                // The device counter is written before the upload is started, and the next read
                // waits for that write to answer.
                val message = handler.obtainMessage(MSG_SET_READ_INDEX)
                message.arg1 = readIndex
                handler.sendMessage(message)
                RideTrackUtils.uploadSwRideTrackBuffer(
                    ActivityStack.ActivityStackHolder.getContext(),
                    deviceSn,
                    responseData
                ) //上传原始数据
            }

            override fun onError(e: NiuBleException) {
                Logger2.e(TAG, "radNext.onCmdDataExecuteFail, $e")
                // These codes skip the record: its index is still written back, so the loop moves
                // on. They are tested before the cancelled check, so they still trigger the write
                // after a cancel.
                if (e.code == "10" || e.code == "fffffffc000000000000000000") {
                    val message = handler.obtainMessage(MSG_SET_READ_INDEX)
                    message.arg1 = readIndex
                    handler.sendMessage(message) //直接开始下一条数据的读取
                } else if (e.code == "fffffffb000000000000000000") {
                    //忽略
                } else if (cancelled) {
                    //忽略
                } else if (e.code == "fffffffd000000000000000000") {
                    // The fffffffd code retries the same record after 500 ms without writing the
                    // index; readIndex is stepped back by one because readNext increments it
                    // again, so the retry reads this record.
                    this@CyclingRideSync.readIndex = readIndex - 1
                    handler.sendEmptyMessageDelayed(MSG_READ_NEXT, 500)
                } else {
                    // Any other error ends the pass through reset(); the device counter keeps the
                    // last index that was written.
                    handler.sendEmptyMessage(MSG_STOP_FAIL)
                }
            }
        })
    }

    /**
     * Reads the summary fields in one command; the first nineteen are forwarded as statistics, and
     * the last three set the bounds and current position of the record loop.
     */
    private fun readCyclingData() {
        Logger2.i(TAG, "readCyclingData")
        val commands = ArrayList<DataField>(25)
        commands.add(ProtocolFields.readField("cpm_record_start_time"))
        commands.add(ProtocolFields.readField("cpm_record_max_mileage"))
        commands.add(ProtocolFields.readField("cpm_record_max_duration"))
        commands.add(ProtocolFields.readField("cpm_record_fastest_10km_duration"))
        commands.add(ProtocolFields.readField("cpm_record_max_v"))
        commands.add(ProtocolFields.readField("cpm_record_max_rpm"))
        commands.add(ProtocolFields.readField("cpm_record_max_hrm"))
        commands.add(ProtocolFields.readField("cpm_record_max_bpwr"))
        commands.add(ProtocolFields.readField("cpm_record_max_angle"))
        commands.add(ProtocolFields.readField("cpm_record_max_rising_distance"))
        commands.add(ProtocolFields.readField("cpm_record_max_decline_distance"))
        commands.add(ProtocolFields.readField("cpm_record_max_kcal"))
        commands.add(ProtocolFields.readField("cpm_cumulative_start_time"))
        commands.add(ProtocolFields.readField("cpm_cumulative_total_cycling_counts"))
        commands.add(ProtocolFields.readField("cpm_cumulative_total_mileage"))
        commands.add(ProtocolFields.readField("cpm_cumulative_total_duration"))
        commands.add(ProtocolFields.readField("cpm_cumulative_total_rising_distance"))
        commands.add(ProtocolFields.readField("cpm_cumulative_total_decline_distance"))
        commands.add(ProtocolFields.readField("cpm_cumulative_total_kcal"))
        commands.add(ProtocolFields.readField("cpm_total_cyc_count"))
        commands.add(ProtocolFields.readField("cpm_app_read_cyc_counts"))
        commands.add(ProtocolFields.readField("cpm_cycling_state"))
        AeroBleManager.getInstance()
            .sendCommandNotFirst("SyncRideDataUtil.syncRideData", commands, object : BleCommand.ResultCallback {
                override fun onSuccess(responseData: String) {
                    Logger2.i(TAG, "SyncRideDataUtil.syncRideData.onCmdDataExecuteResponse, $responseData")
                    // Any reply, success or error, disarms the start() timeout, so it only bounds
                    // this summary read and not the record loop.
                    handler.removeMessages(MSG_RESET)
                    val jsonObject = RideTrackUtils.parseJsonObject(responseData)
                    if (jsonObject != null) {
                        val millageMap: MutableMap<String, String> = HashMap()
                        val cpm_record_start_time = jsonObject.getString("cpm_record_start_time")
                        millageMap["cpm_record_start_time"] = cpm_record_start_time
                        val cpm_record_max_mileage = jsonObject.getString("cpm_record_max_mileage")
                        millageMap["cpm_record_max_mileage"] = cpm_record_max_mileage
                        val cpm_record_max_duration = jsonObject.getString("cpm_record_max_duration")
                        millageMap["cpm_record_max_duration"] = cpm_record_max_duration
                        val cpm_record_fastest_10km_duration = jsonObject.getString("cpm_record_fastest_10km_duration")
                        millageMap["cpm_record_fastest_10km_duration"] = cpm_record_fastest_10km_duration
                        val cpm_record_max_v = jsonObject.getString("cpm_record_max_v")
                        millageMap["cpm_record_max_v"] = cpm_record_max_v
                        val cpm_record_max_rpm = jsonObject.getString("cpm_record_max_rpm")
                        millageMap["cpm_record_max_rpm"] = cpm_record_max_rpm
                        val cpm_record_max_hrm = jsonObject.getString("cpm_record_max_hrm")
                        millageMap["cpm_record_max_hrm"] = cpm_record_max_hrm
                        val cpm_record_max_bpwr = jsonObject.getString("cpm_record_max_bpwr")
                        millageMap["cpm_record_max_bpwr"] = cpm_record_max_bpwr
                        val cpm_record_max_angle = jsonObject.getString("cpm_record_max_angle")
                        millageMap["cpm_record_max_angle"] = cpm_record_max_angle
                        val cpm_record_max_rising_distance = jsonObject.getString("cpm_record_max_rising_distance")
                        millageMap["cpm_record_max_rising_distance"] = cpm_record_max_rising_distance
                        val cpm_record_max_decline_distance = jsonObject.getString("cpm_record_max_decline_distance")
                        millageMap["cpm_record_max_decline_distance"] = cpm_record_max_decline_distance
                        val cpm_record_max_kcal = jsonObject.getString("cpm_record_max_kcal")
                        millageMap["cpm_record_max_kcal"] = cpm_record_max_kcal
                        val cpm_cumulative_start_time = jsonObject.getString("cpm_cumulative_start_time")
                        millageMap["cpm_cumulative_start_time"] = cpm_cumulative_start_time
                        val cpm_cumulative_total_cycling_counts = jsonObject.getString("cpm_cumulative_total_cycling_counts")
                        millageMap["cpm_cumulative_total_cycling_counts"] = cpm_cumulative_total_cycling_counts
                        val cpm_cumulative_total_mileage = jsonObject.getString("cpm_cumulative_total_mileage")
                        millageMap["cpm_cumulative_total_mileage"] = cpm_cumulative_total_mileage
                        val cpm_cumulative_total_duration = jsonObject.getString("cpm_cumulative_total_duration")
                        millageMap["cpm_cumulative_total_duration"] = cpm_cumulative_total_duration
                        val cpm_cumulative_total_rising_distance = jsonObject.getString("cpm_cumulative_total_rising_distance")
                        millageMap["cpm_cumulative_total_rising_distance"] = cpm_cumulative_total_rising_distance
                        val cpm_cumulative_total_decline_distance = jsonObject.getString("cpm_cumulative_total_decline_distance")
                        millageMap["cpm_cumulative_total_decline_distance"] = cpm_cumulative_total_decline_distance
                        val cpm_cumulative_total_kcal = jsonObject.getString("cpm_cumulative_total_kcal")
                        millageMap["cpm_cumulative_total_kcal"] = cpm_cumulative_total_kcal
                        // Only the record and cumulative statistics go into the posted map; the
                        // three loop-control fields are read separately below.
                        AeroApi.postSwCyclingData(deviceSn, millageMap)
                        totalCount = StringUtils.parseInt(jsonObject.getString("cpm_total_cyc_count")) //取最新的
                        readIndex = StringUtils.parseInt(jsonObject.getString("cpm_app_read_cyc_counts"))
                        // A value of 1 marks a ride still in progress; its newest record is then
                        // left for a later pass.
                        var cyclingState = jsonObject.getIntValue("cpm_cycling_state") == 1
                        if (totalCount == 0) {
                            handler.sendEmptyMessage(MSG_FINISH)
                        } else {
                            // For example, a count of 5, a read counter of 2 and an active ride
                            // give totalCount 4 and remaining 2, so records 3 and 4 are read.
                            if (cyclingState) totalCount = totalCount - 1 //正在运动时少读一个，运动结束就才读最后一个
                            remaining = totalCount - readIndex //剩余需要读取的数量
                            lastReadIndex = readIndex //记录上次读取记录
                            if (remaining <= 0) {
                                handler.sendEmptyMessage(MSG_FINISH)
                            } else {
                                // The first read waits 500 ms, matching the spacing used between
                                // later reads.
                                handler.sendEmptyMessageDelayed(MSG_READ_NEXT, 500)
                            }
                        }
                    } else {
                        handler.removeMessages(MSG_RESET)
                        handler.sendEmptyMessage(MSG_STOP_FAIL)
                    }
                }

                override fun onError(e: NiuBleException) {
                    Logger2.e(TAG, "SyncRideDataUtil.syncRideData.onCmdDataExecuteFail, $e")
                    handler.removeMessages(MSG_RESET)
                    handler.sendEmptyMessage(MSG_STOP_FAIL)
                }
            })
    }

    /**
     * Single teardown path: it drops every pending message, including the timeout, clears progress
     * and the device serial, and unregisters both listeners, so no further callbacks of this class
     * arrive.
     */
    private fun reset() {
        handler.removeCallbacksAndMessages(null)
        syncing.set(false)
        readIndex = 0
        totalCount = 0
        remaining = 0
        lastReadIndex = 0
        cancelled = false
        AeroBleManager.getInstance().removeListener(this)
        BleConnectionManager.getInstance().removeBluetoothListener(this)
        deviceSn = ""
    }

    /**
     * Writes the number of the record just read into the device's read counter, so a later start()
     * resumes after it.
     */
    private fun setReadIndexToDevice(readIndexValue: Int) {
        Logger2.v(TAG, "setReadIndexToDevice.readIndexValue=$readIndexValue")
        val commands = ProtocolFields.writeField(
            "cpm_app_read_cyc_counts",
            readIndexValue.toString()
        )
        AeroBleManager.getInstance()
            .sendSingleFieldCommand("setReadIndexToDevice", commands, object : BleCommand.ResultCallback {
                override fun onSuccess(responseData: String) {
                    Logger2.d(TAG, "setReadIndexToDevice.onCmdDataExecuteResponse, responseData = $responseData")
                    // Success and failure both continue the loop, so a failed write does not stop
                    // reading; only a cancel does.
                    if (!cancelled) handler.sendEmptyMessageDelayed(MSG_READ_NEXT, 500)
                }

                override fun onError(e: NiuBleException) {
                    Logger2.e(TAG, "setReadIndexToDevice.onCmdDataExecuteFail, $e")
                    if (!cancelled) handler.sendEmptyMessageDelayed(MSG_READ_NEXT, 500)
                }
            })
    }

    /**
     * Every state change passes through here, so it is the one place that orders reads, writes and
     * teardown.
     */
    override fun handleMessage(msg: Message) {
        Logger2.i(TAG, "=======handleMessage=======msg.what=" + msg.what + " , toCancel=" + cancelled)
        when (msg.what) {
            MSG_READ_NEXT -> {
                // The sync time is stored before the cancelled check, so it is updated even when
                // no read follows.
                AeroDbDao.updateSyncRidingDataTime(ActivityStack.ActivityStackHolder.getContext(), deviceSn)
                if (!cancelled) readNext()
            }
            MSG_SET_READ_INDEX -> setReadIndexToDevice(msg.arg1)
            // Failure and timeout tear down without storing a sync time; only MSG_FINISH stores
            // one.
            MSG_STOP_FAIL -> reset()
            MSG_FINISH //数据读取完成
            -> {
                AeroDbDao.updateSyncRidingDataTime(ActivityStack.ActivityStackHolder.getContext(), deviceSn)
                reset()
            }
            MSG_RESET -> reset()
        }
    }

    /**
     * Stops a pass at once: reset() runs first because it would otherwise clear the cancelled flag
     * set next, and that flag is what stops late callbacks from scheduling more work.
     */
    fun cancel() {
        Logger2.i(TAG, "=======cancel=======")
        reset()
        cancelled = true //标记外部过程取消
        AeroBleManager.getInstance().readCommand("ReadRideTrack", true)
        // Two of these strings match the tags passed to sendCommandNotFirst and
        // sendSingleFieldCommand elsewhere in this class.
        AeroBleManager.getInstance().readCommand("setReadIndexToDevice", false)
        AeroBleManager.getInstance().readCommand("SyncRideDataUtil.syncRideData", true)
        // Uses the index of the last record read request; after reset() it is the only progress
        // value still kept.
        RideTrackProtocol.cancelReadRideTrack(pendingReadIndex, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                Logger2.d(TAG, "cancel.onCmdDataExecuteResponse, responseData = $responseData")
            }

            override fun onError(e: NiuBleException) {
                Logger2.e(TAG, "cancel.onCmdDataExecuteFail, $e")
                // Code 1007 is left alone; any other failure gets one more cancel request, whose
                // own failure is only logged.
                if (e.code.equals("1007")) {
                } else {
                    RideTrackProtocol.cancelReadRideTrack(pendingReadIndex, object : BleCommand.ResultCallback {
                        override fun onSuccess(responseData: String) {
                            Logger2.d(TAG, "Retry.cancel.onCmdDataExecuteResponse, responseData = $responseData")
                        }

                        override fun onError(e: NiuBleException) {
                            Logger2.e(TAG, "Retry.cancel.onCmdDataExecuteFail, $e")
                        }
                    })
                }
            }
        })
    }

    override fun onBluetoothStateChanged() {
        Logger2.i(TAG, "onBluetoothStateChanged")
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        Logger2.i(TAG, "onConnectStateChanged, state=$state")
        // Only state 6 acts here, and only while a pass is running; cancel() also removes this
        // listener.
        if (state == 6.toShort()) {
            val syncing = syncing.get()
            Logger2.d(TAG, "onConnectStateChanged, syncing=$syncing")
            if (syncing) {
                cancel()
            }
        }
    }

    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {
        Logger2.e(TAG, "onConnectErrorStateCallback, errorState = $errorState")
    }

    /**
     * Returns false without side effects if a pass is running or the device is not connected;
     * otherwise it starts a pass and returns true before any data arrives.
     */
    fun start(): Boolean {
        Logger2.i(TAG, "=======start=======")
        if (syncing.get()) {
            Logger2.e(TAG, "=======start=======in syncing")
            return false
        }
        if (!AeroBleManager.getInstance().isConnected) {
            Logger2.e(TAG, "=======start=======device connect fail")
            return false
        }
        // The serial is stored before any reads, because uploads, statistics and sync times all
        // use it.
        deviceSn = CarShareStore.getInstance().sn
        cancelled = false //初始化
        syncing.set(true)
        AeroBleManager.getInstance().addListener(this) //防止中途断连
        BleConnectionManager.getInstance().addBluetoothListener(this)
        // Arms a 100,000 ms timeout, which is 20 × 5000; if the summary reply never comes,
        // MSG_RESET tears the pass down.
        handler.sendEmptyMessageDelayed(MSG_RESET, 20 * 5000L) //失败重试超时自动退出
        readCyclingData()
        return true
    }

    /**
     * True from a successful start() until the next reset(), whichever path triggers it.
     */
    val isSyncing: Boolean
        get() = syncing.get()
}
