/*
 * Drives the BLE follow-up work for skate-type vehicles once a link is ready. afterBleReady reads
 * function and realtime status, and StatusResponseListener passes the parsed values to syncConfig.
 * syncConfig schedules ride or fault data sync after 600 ms, then either opens the novice course
 * or, one second later, reads device firmware versions. Version strings reach uploadOtaVersions,
 * whose server check ends in OtaCheckCallback, which may show an upgrade dialog. The shared
 * otaCalled flag gates both the upload and the dialog, and kQiHeartbeatJob holds the one heartbeat
 * coroutine, which is started or cancelled by the Bluetooth version read.
 */
package com.vallaren.cloud.modules.skate.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.ble.NiuBleOtaManager
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.CarLinkConnectActivity
import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.cloud.modules.carmanager.bean.OtaDeviceType
import com.vallaren.cloud.modules.carmanager.util.TelinkOtaHelper
import com.vallaren.cloud.modules.skate.SkateOtaActivity
import com.vallaren.cloud.modules.skate.binding.SkateNoviceCourseActivity
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import datapoint.DataPointTable
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import log.Logger2

object SkateHelper {
    private val TAG = javaClass.simpleName
    /**
     * Holds at most one heartbeat coroutine; startKQiHeartbeatJob cancels the old one before
     * storing a new one.
     */
    private var kQiHeartbeatJob: Job? = null
    /** 是否已调用过OTA检测，已调用则不再上报版本检测 */
    private var otaCalled = false

    /**
     * Reports only the Bluetooth version, since the map is null, so the check request has at most
     * an ECU_BT entry; the exception argument is ignored.
     */
    class VersionReportCallback(private val sn: String, private val productType: String) :
        BiConsumer2<String, NiuBleException?> {
        override fun accept(t1: String, t2: NiuBleException?) {
            uploadOtaVersions(sn, t1, null, productType)
        }
    }

    /**
     * Passes the JSON's inner map so that DB, FOC and BMS entries are built as well as the ECU_BT
     * one.
     */
    class ExtraReportCallback(
        private val sn: String, private val json: JSONObject, private val productType: String
    ) : BiConsumer2<String, NiuBleException?> {
        override fun accept(t1: String, t2: NiuBleException?) {
            uploadOtaVersions(sn, t1, json.getInnerMap(), productType)
        }
    }

    class OtaCheckCallback(private val sn: String) :
        RequestCallback<DeviceOtaBean>() {
        override fun onResult(result: ResultSupport<DeviceOtaBean>) {
            // A late response for a vehicle that is no longer the current one is dropped.
            if (sn != CarShareStore.getInstance().getSn()) {
                return
            }
            val topActivity = ActivityStack.currentActivity()
            if (topActivity is SkateOtaActivity || topActivity is SkateNoviceCourseActivity) {
                //在固件升级或新手教学界面中不弹出版本升级框
                return
            }
            // Checked again here because the flag can be set while the request is in flight.
            if (otaCalled) {
                return
            }
            //检测是否需要固件升级,如有升级，则弹出提示框，否则什么都不操作
            var hasnew = false
            val items = result.data?.items
            // A null body or item list counts as no update, so no dialog.
            if (items != null) {
                for (item in items) {
                    if (item.validate() && item.isHasnew) {
                        // An item counts only if it validates, reports a new version and has one
                        // of the four device types accepted by isOtaDeviceType.
                        if (isOtaDeviceType(item.devicetype)) {
                            hasnew = true
                        }
                    }
                }
            }
            if (hasnew) {
                NiuStatusManager.getInstance().showOtaNewVersionDialog(sn, OpenOtaCallback())
            }
        }

        override fun onFailure(msg: String, status: Int) {
            //忽略
        }

        /**
         * Starts SkateOtaActivity as a new task from the context held by ActivityStack.
         */
        class OpenOtaCallback : Action {
            override fun run() {
                SkateOtaActivity.startNewTask(ActivityStack.getContext())
            }
        }
    }

    //通用状态读取
    fun readRealtimeStatus(sn: String, productType: String) {
        //在读取状态时提交缓存中尚未提交的车辆记录
        sendPendingRequests()
        // All four conditions must hold or no status is read; pending records have still been sent
        // above in either case.
        if (LordaZoManager.getInstance().isCarConnected(sn)
            && !SkateSyncDataUtil.get().isSyncing()
            && !NiuBleOtaManager.getInstance().isRunning
            && !TelinkOtaHelper.instance.isRunning()) {
            //只有车辆连接上，没有在同步骑行数据，且没在升级过程中才会去读取状态
            sendCommand(
                "read.foc_k_realtime_status1",
                SkateFieldProtocol.readField("foc_k_realtime_status1"),
                SyncStatusCallback(sn, productType)
            )
        }
    }

    /**
     * Uploads the cached track records of every sn, each upload with its own ClearSnCallback for
     * that sn; a null or empty cache sends nothing.
     */
    fun sendPendingRequests() {
        val cacheMap = SkateRecordCache.loadAll()
        if (cacheMap.isNullOrEmpty()) {
            return
        }
        for (entry in cacheMap) {
            val sn = entry.key
            CarManager.uploadTrackRecords(sn, entry.value, ClearSnCallback(sn))
        }
    }

    /**
     * Handles the reply to the readKConfig request sent by afterBleReady.
     */
    class StatusResponseListener(
        private val context: Context,
        private val sn: String,
        private val productType: String
    ) : BleCommand.ResultCallback {
        override fun onSuccess(responseData: String) {
            val json = JsonUtils2.parseJsonObject(responseData)
            // If the reply does not parse, nothing is synced or stored.
            if (json != null) {
                val fKFunctionStatus =
                    JsonUtils2.getLong(json, "foc_k_function_status1")
                val fKRealtimeStatus =
                    JsonUtils2.getLong(json, "foc_k_realtime_status1")
                syncConfig(context, sn, productType, fKFunctionStatus, fKRealtimeStatus)
                if (CarType.isEBike(productType)) {
                    // The raw value is divided by 100000; for example 150000 gives a ratio of 1.5.
                    val ratio =
                        JsonUtils2.getFloat(json, "db_k_estimated_mileage") / 1000f / 100f
                    // A zero or negative ratio is not stored, so the previously saved ratio stays.
                    if (ratio > 0) {
                        AppDataStore.getInstance().setEBikeEstimatedMileageRatio(sn, ratio)
                        LocalCacheAdapter.setSavedRatio(ratio)
                    }
                }
            }
        }

        override fun onError(e: NiuBleException) {
            Logger2.error(e)
        }
    }

    /**
     * Hands the version string to onBtVersionRead, which decides whether the heartbeat runs; the
     * exception is ignored.
     */
    class BtVersionCallback(private val sn: String) :
        BiConsumer2<String, NiuBleException?> {
        override fun accept(t1: String, t2: NiuBleException?) {
            onBtVersionRead(sn, t1)
        }
    }

    /**
     * 根据读取到的状态同步骑行数据，进入新手教学或检测固件版本
     */
    private fun syncConfig(context: Context, sn: String, productType: String, funcStatus: Long, realtimeStatus: Long) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "syncConfig, funcStatus=$funcStatus  realtimeStatus=$realtimeStatus")
        }
        // While the OTA manager runs, nothing is done, not even the ride data sync.
        if (NiuBleOtaManager.getInstance().isRunning) {
            Logger2.warn(TAG, "syncConfig , \u6b63\u5728\u5347\u7ea7")
            return
        }
        // Both values being zero is treated as no status, so nothing is scheduled.
        if (funcStatus == 0L && realtimeStatus == 0L) {
            return
        }
        val isK = CarType.isBleKickScooterType(productType)
        //延迟600ms后同步骑行数据
        val handler = Handler(Looper.getMainLooper())
        // Scheduled before the pairing-page check, so ride data still syncs while that page is on
        // the stack.
        handler.postDelayed({ syncKRideData(sn, isK, realtimeStatus) }, 600)
        if (ActivityStack.contains(CarLinkConnectActivity::class.java)) {
            Logger2.info(TAG, "syncConfig \u5728\u8fde\u63a5\u914d\u5bf9\u9875\u9762")
            return
        }
        // Only kick-scooter types can enter the novice course, and only when the 0x2000 bit is not
        // set in the function status.
        if (isK && !MathUtil.hasLongFlag(funcStatus, 0x2000)) {
            //判断是否开启新手教学，进入新手教学页面
            Logger2.info(TAG, "syncConfig \u8fdb\u5165\u65b0\u624b\u6559\u5b66")
            // Keeps a second course screen from being stacked on top of an open one.
            if (!ActivityStack.contains(SkateNoviceCourseActivity::class.java)) {
                SkateNoviceCourseActivity.start(false, sn, productType, context)
            }
        } else {
            //延迟1s，当前车辆仍为该sn时再去读取设备版本
            handler.postDelayed({
                // Skips the version read if the user switched to another vehicle during the delay.
                if (CarShareStore.getInstance().getSn() == sn) {
                    readDeviceVersions(sn, productType)
                }
            }, 1000)
        }
    }

    /**
     * 同步骑行数据
     *
     * @param sn             车辆sn
     * @param isKride        是否属于K骑车
     * @param realtimeStatus 实时状态，从中判断是否有骑行数据和故障日志
     */
    private fun syncKRideData(sn: String, isKride: Boolean, realtimeStatus: Long) {
        // Ride data and fault logs are decided by separate bits, 0x800 and 0x1000, as tested by
        // MathUtil.hasLongFlag, and a sync starts if either is set.
        val syncRide = MathUtil.hasLongFlag(realtimeStatus, 0x800)
        val syncFault = MathUtil.hasLongFlag(realtimeStatus, 0x1000)
        Logger2.info(TAG, "syncKRideData syncRide=$syncRide syncFault=$syncFault")
        if (syncRide || syncFault) {
            SkateSyncDataUtil.get().startSync(sn, isKride, syncRide, syncFault)
        }
    }

    /**
     * 通过蓝牙协议读取设备固件版本，用于判断是否有新的固件版本
     */
    private fun readDeviceVersions(sn: String, productType: String) {
        //判断是否禁止弹框了
        if (AppDataStore.shouldShowOtaNewVersionTip(sn)) {
            // The tip setting is checked first, so when it is off no version command is sent at
            // all.
            val topActivity = ActivityStack.currentActivity()
            //在固件升级或新手教学界面中不弹出版本升级框
            if (topActivity is SkateOtaActivity || topActivity is SkateNoviceCourseActivity) {
                return
            }
            // The four DB and FOC version fields are read for every type, and two BMS fields are
            // added below, six in total.
            val dataFields = ArrayList<DataField>(6).apply {
                add(SkateFieldProtocol.readField("db_k_sw_ver"))
                add(SkateFieldProtocol.readField("db_k_hw_ver"))
                add(SkateFieldProtocol.readField("foc_k_s_ver"))
                add(SkateFieldProtocol.readField("foc_k_h_ver"))
            }
            if (CarType.isBleKickScooterType(productType)) {
                // Kick-scooter BMS keys differ from the _n keys used for other types;
                // uploadOtaVersions reads the same keys and runs only these through parseVersion.
                dataFields.add(DataPointTable.readDataPoint("bms_s_ver"))
                dataFields.add(DataPointTable.readDataPoint("bms_h_ver"))
            } else {
                dataFields.add(DataPointTable.readDataPoint("bms_s_ver_n"))
                dataFields.add(DataPointTable.readDataPoint("bms_h_ver_n"))
            }
            sendCommands("read.deviceSW", dataFields, SnSyncCallback(sn, productType))
        }
    }

    //开始心跳
    private fun startKQiHeartbeatJob(sn: String) {
        cancelHeartbeat()
        // Runs on the IO dispatcher in a scope not tied to any screen, so only cancelHeartbeat or
        // the end of the task stops it.
        kQiHeartbeatJob = CoroutineScope(Dispatchers.IO).launch(block = SkateKQiHeartbeatTask(sn))
    }

    private fun cancelHeartbeat() {
        kQiHeartbeatJob?.cancel()
        kQiHeartbeatJob = null
    }

    /**
     * 读取到蓝牙固件版本后，特定版本开启心跳，否则取消心跳
     */
    fun onBtVersionRead(sn: String, btVer: String) {
        // Only an exact string match starts the heartbeat; any other value, including an empty
        // one, cancels it.
        if (btVer == "K1Q32V07") {
            startKQiHeartbeatJob(sn)
        } else {
            cancelHeartbeat()
        }
    }

    //上报OTA升级信息
    private fun uploadOtaVersions(sn: String, ecuBtVer: String, verMap: Map<String, Any>?, productType: String) {
        // Once otaCalled is set, no further check request is sent.
        if (otaCalled) {
            return
        }
        val deviceTypeList = ArrayList<OtaDeviceType>(4)
        // An empty Bluetooth version adds no ECU_BT entry.
        if (ecuBtVer.isNotEmpty()) {
            deviceTypeList.add(OtaDeviceType("ECU_BT", ecuBtVer, ""))
        }
        if (!verMap.isNullOrEmpty()) {
            // A missing key becomes an empty string through the elvis operator, so each entry
            // still has both fields.
            deviceTypeList.add(
                OtaDeviceType("DB", (verMap["db_k_sw_ver"] ?: "").toString(), (verMap["db_k_hw_ver"] ?: "").toString())
            )
            deviceTypeList.add(
                OtaDeviceType("FOC", (verMap["foc_k_s_ver"] ?: "").toString(), (verMap["foc_k_h_ver"] ?: "").toString())
            )
            if (CarType.isBleKickScooterType(productType)) {
                deviceTypeList.add(
                    OtaDeviceType("BMS", MathUtil.parseVersion((verMap["bms_s_ver"] ?: "").toString()), MathUtil.parseVersion((verMap["bms_h_ver"] ?: "").toString()))
                )
            } else {
                deviceTypeList.add(
                    OtaDeviceType("BMS", (verMap["bms_s_ver_n"] ?: "").toString(), (verMap["bms_h_ver_n"] ?: "").toString())
                )
            }
        }
        // The request is sent even when the list is empty.
        CarManager.checkDeviceOtaUpdate(sn, deviceTypeList, OtaCheckCallback(sn))
    }

    /**
     * Only frames of sync commands are checked by the sync utility; frames of any other command
     * give false.
     */
    fun dispatchFrame(cmdData: BleCommand, frameHexStr: String): Boolean {
        return if (SkateSyncDataUtil.get().isSyncCommand(cmdData)) {
            SkateSyncDataUtil.get().isValidFrame(frameHexStr)
        } else {
            false
        }
    }

    @Throws(NiuBleException::class)
    fun decodeResponse(cmdData: BleCommand, responseHexDataList: List<String>): String {
        // Commands that are not sync commands get the string -1 instead of a parsed result.
        return if (SkateSyncDataUtil.get().isSyncCommand(cmdData)) {
            SkateSyncDataUtil.get().parseResponse(cmdData, responseHexDataList)
        } else "-1"
    }

    fun afterBleReady(context: Context, sn: String, productType: String){
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "afterBleReady")
        }
        // BMS calendar sync and the Bluetooth version read wait 800 ms, while the status read
        // below is sent at once.
        if (CarType.isBleOrEBike(productType)) {
            val handler = Handler(Looper.getMainLooper())
            //延迟800ms后再去同步BMS数据
            handler.postDelayed({
                SkateSyncDataUtil.get().sendBmsCalendar()
                //kq需要再获取蓝牙固件版本
                if (CarType.isBleKickScooter(productType)) {
                    // The Bluetooth version feeds BtVersionCallback, which only controls the
                    // heartbeat here.
                    requestOtaCheck(productType, BtVersionCallback(sn))
                }
            }, 800)
        }
        val dataFieldList = ArrayList<DataField>(2).apply {
            add(SkateFieldProtocol.readField("foc_k_realtime_status1"))
            add(SkateFieldProtocol.readField("foc_k_function_status1"))
            // With this extra field, StatusResponseListener can store the estimated mileage ratio.
            if (CarType.isEBike(productType)) {//EBike 额外读取预估里程
                add(SkateFieldProtocol.readField("db_k_estimated_mileage"))
            }
        }
        sendCommands("readKConfig", dataFieldList, StatusResponseListener(context, sn, productType))
    }

    fun requestOtaCheck(productType: String, callback1: BiConsumer2<String, NiuBleException?>) {
        //读取蓝牙固件版本
        val level = if (CarType.isBleOrEBike(productType)) 2 else 1
        BleCommandHelper.readEcuBtVersion(callback1, level)
    }

    /**
     * 读取当前车辆的实时状态
     */
    fun readCurrentStatus() {
        // Targets whatever MAC LordaZoManager currently holds.
        val mac = LordaZoManager.getInstance().mac
        BleCommandHelper.sendActionToDevice(mac, "readCurStatusByBle", true)
    }

    fun clearSnCache(sn:String){
        SkateRecordCache.removeRecords(sn)
    }

    /**
     * Setting true blocks both uploadOtaVersions and the upgrade dialog in OtaCheckCallback.
     */
    fun setOtaCalled(called: Boolean) {
        otaCalled = called
    }

    /**
     * 是否本次 App 启动中已发起固件更新检测
     */
    fun hasOtaCalled(): Boolean {
        return otaCalled
    }

    /**
     * 是否支持此消息的处理
     * @param cmdData ble命令
     */
    fun isCmdSupported(cmdData: BleCommand): Boolean {
        return SkateSyncDataUtil.get().isSyncCommand(cmdData)
    }

    /**
     * 是否为参与固件更新检测的设备类型
     */
    fun isOtaDeviceType(deviceType: String): Boolean {
        // These are the same four type names that uploadOtaVersions builds.
        return deviceType == "ECU_BT"
                || deviceType == "DB"
                || deviceType == "FOC"
                || deviceType == "BMS"
    }

    /**
     * 发送命令给当前操作的车辆
     */
    fun sendCmdToCurrent(cmd:Int, cmdDataExecuteListener: BleCommand.ResultCallback?) {
        val mac = LordaZoManager.getInstance().mac
        sendFocCmd(mac, cmd, cmdDataExecuteListener)
    }

    /**
     * 向对应mac发送特定 FOC_K_CMD 命令
     * @param mac         mac地址
     * @param cmd         要下发的命令
     * @param cmdDataExecuteListener 调用结果回调
     */
    fun sendFocCmd(mac:String, cmd:Int, cmdDataExecuteListener: BleCommand.ResultCallback?){
       // The action name carries the command number, for example write.foc_k_cmd-16, and the value
       // is encoded as its decimal string.
       BleCommandHelper.writeFieldsForMac(
            "write.foc_k_cmd-$cmd",
            Collections.singletonList(SkateFieldProtocol.encodeField("foc_k_cmd", cmd.toString())),
            cmdDataExecuteListener, 1, mac )
    }

    /**
     * 退出新手教学
     */
    fun quitNoviceCourse(quitNovice: Boolean) {
        // Sends command 16 to the current vehicle with no result callback.
        sendCmdToCurrent(16, null)
    }

    /**
     * 发送ble消息
     */
    fun sendCommand(
        cmdAction: String,
        dataField: DataField,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null
    ){
        // Wraps the single field in a one-element list and sends it like a batch.
        sendCommands(cmdAction, Collections.singletonList(dataField), cmdDataExecuteListener)
    }

    /**
     * 发送ble消息
     */
    fun sendCommands(
        cmdAction: String, dataFieldList: List<DataField>,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null
    ){
        // Sent with level 1 and no MAC argument, unlike sendFocCmd.
        BleCommandHelper.sendFieldsForMac(cmdAction, dataFieldList, cmdDataExecuteListener, 1)
    }

    /**
     * 发送排队消息
     */
    fun sendCommandQueued(
        cmdAction: String,
        dataField: DataField,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null
    ){
        sendCommandsQueued(cmdAction, Collections.singletonList(dataField), cmdDataExecuteListener)
    }

    /**
     * 发送ble排队消息
     */
    fun sendCommandsQueued(
        cmdAction: String, dataFieldList: List<DataField>,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null
    ){
        // Goes through writeFieldsForMac with level 1, the same call sendFocCmd makes but without
        // a MAC.
        BleCommandHelper.writeFieldsForMac(cmdAction, dataFieldList, cmdDataExecuteListener, 1)
    }
}
