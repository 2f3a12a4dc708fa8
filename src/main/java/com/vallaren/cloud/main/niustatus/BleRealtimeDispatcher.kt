/*
 * Turns Bluetooth status reads from the selected vehicle into one merged CarStateFromBle, which is
 * kept between events so that each new reading can be compared with the last. start picks the mode
 * from the product type. For types matched by CarType.isBleOrEBikeV2 it polls readKCurStatus every
 * three seconds on an IO coroutine. For the other types it registers as a LordaZoManager data
 * listener and posts one delayed full read through trySyncStatusOnce. Each path clones the stored
 * state, decodes raw status words into the clone, merges changed non-null fields back and hands
 * the clone to the Consumer given to start; the listener and polling paths also push changed
 * fields to CarManager.updateCarConfig. stop clears the state, drops the callback, unregisters the
 * listener and cancels polling, so results reach a caller only between start and stop.
 */
package com.vallaren.cloud.main.niustatus

import android.os.Handler
import android.os.Looper
import ble.BleData
import ble.BleDataListener
import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStateFromBle
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import datapoint.BleFieldFactory
import datapoint.DataPointTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.Logger2
import kotlin.math.ceil

/**
 * Implements BleDataListener so LordaZoManager can push data changes through onBleDataChanged, but
 * it only does so after start has registered it for non-K product types.
 */
class BleRealtimeDispatcher : BleDataListener {

    private val logTag = BleRealtimeDispatcher::class.simpleName

    /**
     * Receiver of each changed snapshot; set by start and cleared by stop, and every delivery path
     * reads it into a local first and skips delivery when it is null.
     */
    private var statusCallback: Consumer<CarStateFromBle>? = null

    /**
     * Last merged state. Every path clones it as a starting point, and applyBleDataV1/V2 read
     * their battery baselines from this field rather than from the clone they write to.
     */
    private val carState = CarStateFromBle()

    private var doubleBattery = false
    /**
     * Product type captured in start. It selects K polling versus listener mode, makes
     * applyBleDataV1 skip GPS/GSM decoding for Gova types, and in readKCurStatus it picks the
     * mileage ratio and decides whether all-zero status words are ignored.
     */
    private var productType = ""
    /**
     * Read only by the polling loop in syncKBleStatus; while it is false the loop keeps running
     * but sends no reads.
     */
    private var visible = false

    /**
     * Handle of the polling coroutine, cancelled and cleared by cancelSync.
     */
    private var syncJob: Job? = null


    /**
     * Listener entry point. The new BleData is decoded against the previous one so that only words
     * that changed are parsed again. Each field that differs from the stored state and is not null
     * is then merged into carState and into a map of config keys. The callback fires only when at
     * least one field changed.
     */
    override fun onBleDataChanged(oldBleData: BleData, bleData: BleData) {
        Logger2.debug(logTag, "onBleDataChanged")
        // Drops events from a car that is not the one currently selected in CarShareStore, so
        // another vehicle's data never updates this state.
        if (CarShareStore.getInstance().sn != LordaZoManager.getInstance().carSn) {
            return
        }
        // Decodes into a copy so that carState still holds the previous values for the comparisons
        // below.
        val newState = carState.clone()
        // A connected BleData is decoded with the V2 bit layout and any other BleData with the V1
        // layout; passing oldBleData limits parsing to words whose raw value changed.
        if (bleData.isConnected) {
            applyBleDataV2(newState, bleData, oldBleData)
        } else {
            applyBleDataV1(newState, bleData, oldBleData)
        }
        // Builds the summary string only when debug logging is on, so normal runs skip the string
        // work.
        if (Logger2.isDebugEnabled()) {
            val sb = StringBuilder()
            sb.append("accOn:")
                .append(newState.accStatus)
                .append(", ")
            sb.append("isAlarmSoundOn:")
                .append(newState.alarmOn)
                .append(", ")
            sb.append("isCushionLockOn:")
                .append(newState.cushionLock)
                .append(", ")
            sb.append("isCharging:")
                .append(newState.isCharging)
                .append(", ")
            sb.append("A.isConnected:")
                .append(newState.battery1Connect)
                .append(", ")
            sb.append("B.isConnected:")
                .append(newState.battery2Connect)
                .append(", ")
            sb.append("A.batteryLevel:")
                .append(newState.battery1Level)
                .append(", ")
            sb.append("B.batteryLevel:")
                .append(newState.battery2Level)
                .append(", ")
            sb.append("gps:")
                .append(newState.gps)
                .append(", ")
            sb.append("gsm:")
                .append(newState.gsm)
                .append(", ")
            Logger2.info(logTag, "onBleDataChanged: $sb")
        }
        // A field counts as changed only when it differs from the stored value and the new value
        // is not null, so a word that was not parsed (null) never clears a known value.
        var hasChanged = false
        val map = HashMap<String?, Any>()
        // Booleans are sent to the config as "1" or "0"; for example, accStatus going from false
        // to true adds acc_status = "1".
        if (carState.accStatus != newState.accStatus && newState.accStatus != null) {
            carState.accStatus = newState.accStatus
            map["acc_status"] = (if (newState.accStatus == true) "1" else "0")
            hasChanged = true
        }
        if (carState.alarmOn != newState.alarmOn && newState.alarmOn != null) {
            carState.alarmOn = newState.alarmOn
            map["silent_fortification_status"] = (if (newState.alarmOn == true) "1" else "0")
            hasChanged = true
        }
        if (carState.cushionLock != newState.cushionLock && newState.cushionLock != null) {
            carState.cushionLock = newState.cushionLock
            map["electronic_cushion_status"] = (if (newState.cushionLock == true) "1" else "0")
            hasChanged = true
        }
        if (carState.gps != newState.gps && newState.gps != null) {
            carState.gps = newState.gps
            map["gpsSignal"] = (newState.gps).toString()
            hasChanged = true
        }
        if (carState.gsm != newState.gsm && newState.gsm != null) {
            carState.gsm = newState.gsm
            map["csq"] = (newState.gsm).toString()
            hasChanged = true
        }
        if (carState.isCharging != newState.isCharging && newState.isCharging != null) {
            carState.isCharging = newState.isCharging
            map["machineStatus"] = (if (newState.isCharging == true) "1" else "0")
            hasChanged = true
        }
        // leftTime is already a string such as "3.5" or "-1" and is stored in the map as it is.
        if (carState.leftTime != newState.leftTime && newState.leftTime != null) {
            carState.leftTime = newState.leftTime
            map["chargeTimeRemain"] = newState.leftTime!!
            hasChanged = true
        }
        if (carState.battery1Connect != newState.battery1Connect && newState.battery1Connect != null) {
            carState.battery1Connect = newState.battery1Connect
            map["ss_bms_islink"] = (if (newState.battery1Connect == true) "1" else "0")
            hasChanged = true
        }
        if (carState.battery1Level != newState.battery1Level && newState.battery1Level != null) {
            carState.battery1Level = newState.battery1Level
            map["battery"] = (newState.battery1Level).toString()
            hasChanged = true
        }
        if (carState.battery2Connect != newState.battery2Connect && newState.battery2Connect != null) {
            carState.battery2Connect = newState.battery2Connect
            map["ss_bms2_islink"] = (if (newState.battery2Connect == true) "1" else "0")
            hasChanged = true
        }
        if (carState.battery2Level != newState.battery2Level && newState.battery2Level != null) {
            carState.battery2Level = newState.battery2Level
            map["bms2_soc_rt"] = (newState.battery2Level).toString()
            hasChanged = true
        }
        // Mileage is held as a string in the state but is parsed back to an int for the config
        // map.
        if (carState.estimatedMileage != newState.estimatedMileage && newState.estimatedMileage != null) {
            carState.estimatedMileage = newState.estimatedMileage
            map["estimated_mileage"] = StringUtils.parseInt(newState.estimatedMileage)
            hasChanged = true
        }
        Logger2.info(logTag, "onBleDataChanged: changed = $hasChanged")
        // When nothing changed, neither the config update nor the callback runs.
        if (!hasChanged) {
            return
        }
        // Sent under the selected car's serial number, which the guard at the top matched against
        // the connected car.
        if (!map.isEmpty()) {
            CarManager.updateCarConfig(CarShareStore.getInstance().sn, map)
        }
        // Passes the clone, whose changed fields now equal carState, rather than carState itself.
        val consumer = statusCallback
        if (consumer != null) {
            consumer.accept(newState)
        }
    }

    /**
     * Must be called before any results are delivered. Product type and battery count are stored
     * first, because both the listener path and the delayed read depend on them.
     */
    fun start(
        carManageBean: CarManageBean,
        statusUpdatedBean: StatusUpdatedBean?,
        callback: Consumer<CarStateFromBle>
    ) {
        Logger2.debug(logTag, "start")
        productType = carManageBean.productType
        doubleBattery = carManageBean.isDoubleBattery()
        statusCallback = callback

        // K-type products are polled instead of listened to, so a listener left over from an
        // earlier session is removed before polling starts.
        if (CarType.isBleOrEBikeV2(productType)) {
            LordaZoManager.getInstance().removeDataListener(this)
            syncKBleStatus()
        } else {
            // Seeds battery levels and connect flags from the server status, giving
            // applyBleDataV1/V2 a baseline for mileage before any Bluetooth word about batteries
            // arrives. When statusUpdatedBean is null, all four become null.
            carState.battery1Level = statusUpdatedBean?.batteries?.compartmentA?.batteryCharging?.toInt()
            carState.battery1Connect = statusUpdatedBean?.batteries?.compartmentA?.isConnected
            carState.battery2Level = statusUpdatedBean?.batteries?.compartmentB?.batteryCharging?.toInt()
            carState.battery2Connect = statusUpdatedBean?.batteries?.compartmentB?.isConnected

            // From here on, onBleDataChanged receives data changes from LordaZoManager.
            LordaZoManager.getInstance().addDataListener(this)

            // Stops any polling from an earlier K-type session before listener mode takes over.
            cancelSync()
            val isBleV21 = LordaZoManager.getInstance().isBleV21()
            // The full read is delayed by 400 ms on a V2.1 link whose reported connect state is 23
            // or lower (a missing controller counts as 0), and by 200 ms in every other case.
            val delayMillis: Long = if (isBleV21) {
                val connectedState =
                    LordaZoManager.getInstance().bleController?.getConnectState() ?: 0
                if (connectedState <= 23) {
                    400
                } else {
                    200
                }
            } else {
                200
            }
            // The one-shot read runs on the main thread after the delay; this posted task is not
            // tied to syncJob, so cancelSync does not cancel it.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    trySyncStatusOnce()
                }, delayMillis)
        }
    }

    /**
     * Undoes start: once it returns, no state survives, no callback is held and no listener or
     * polling remains active.
     */
    fun stop() {
        Logger2.debug(logTag, "stop")
        // Clears carState and the mode fields, so the next start does not compare against a
        // previous vehicle's values.
        resetState()
        statusCallback = null

        LordaZoManager.getInstance().removeDataListener(this)

        cancelSync()
    }

    /**
     * Launches the K polling loop on Dispatchers.IO. Each pass calls readKCurStatus only while
     * visible is true, then waits three seconds.
     */
    private fun syncKBleStatus() {
        // The serial is captured once, so the loop ends by itself as soon as another car is
        // selected in CarShareStore.
        val sn = CarShareStore.getInstance().sn
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            // keep polling while the same car is selected, reading only when the page is visible
            while (isActive && sn == CarShareStore.getInstance().sn) {
                if (visible) {
                    readKCurStatus()
                }
                // The delay is also the suspension point where cancellation from cancelSync takes
                // effect, because isActive is checked only at the top of the loop.
                delay(3000L)
            }
        }
    }


    /**
     * 同步蓝牙cmd 指定的车辆状态
     */
    fun trySyncStatusOnce() {
        // K-type products use the same read as the polling loop; the other types build a field
        // list for either the CAN (VCU) path or the 485 path.
        if (CarType.isBleOrEBikeV2(productType)) {
            readKCurStatus()
        } else {
            var usingVcu = false
            val fields = ArrayList<String>(8)

            // The VCU field set is used only when the bus is CAN and the link is V2.1; the second
            // battery's field is requested only for double-battery cars.
            if (LordaZoManager.getInstance().isCanBus() && LordaZoManager.getInstance()
                    .isBleV21()
            ) {
                usingVcu = true
                fields.add(BleFieldFactory.getField("vcu_db_status"))
                fields.add(BleFieldFactory.getField("vcu_car_state"))
                fields.add(BleFieldFactory.getField("vcu_cfg"))
                fields.add(BleFieldFactory.getField("vcu_lock_sta"))
                fields.add(BleFieldFactory.getField("vcu_db_bat_soc"))
                fields.add(BleFieldFactory.getField("vcu_db_full_c_t"))
                if (doubleBattery) {
                    fields.add(BleFieldFactory.getField("vcu_db_bat2_soc"))
                }
            } else {
                // The 485 path reads its fields through DataPointTable instead of BleFieldFactory,
                // and it adds db_status2 after the second battery's field.
                fields.add(DataPointTable.readDataPoint("ecu_state"))
                fields.add(DataPointTable.readDataPoint("ecu_cfg2"))
                fields.add(DataPointTable.readDataPoint("emcu_exdevice_state"))
                fields.add(DataPointTable.readDataPoint("db_status"))
                fields.add(DataPointTable.readDataPoint("db_bat_soc"))
                fields.add(DataPointTable.readDataPoint("db_full_c_t"))
                if (doubleBattery) {
                    fields.add(DataPointTable.readDataPoint("db_bat2_soc"))
                }
                fields.add(DataPointTable.readDataPoint("db_status2"))
            }

            // Copies the path choice into a val so that the response callback decodes with the
            // layout the request was built for.
            val requestUsedVcu = usingVcu
            BleCommandHelper.sendFieldsForMac("readCurStatusByBle." + (if (usingVcu) "CAN" else "485"), fields, object :
                BleCommand.ResultCallback {
                override fun onSuccess(response: String) {
                    // A response that cannot be parsed as a JSON object is dropped, with no state
                    // change and no callback.
                    val json: JSONObject = JsonUtils2.parseJsonObject(response) ?: return
                    val newState: CarStateFromBle = carState.clone()
                    // A fresh BleData is used as a carrier so that the V1/V2 decoders can be
                    // reused: each response key goes into the setter whose getter the decoder
                    // reads for that status word.
                    val bleData = BleData()
                    if (requestUsedVcu) {
                        // VCU mapping used by applyBleDataV2: db_status to sum (charging, gps,
                        // gsm), car_state to total (acc and battery connect), cfg to offset
                        // (alarm), lock_sta to deviation (cushion lock), bat_soc and bat2_soc to
                        // quality and power, full_c_t to level (time left). Keys missing from the
                        // JSON read as 0 with fastjson's getLongValue/getIntValue.
                        bleData.setSum(json.getLongValue("vcu_db_status"))
                        bleData.setTotal(json.getLongValue("vcu_car_state"))
                        bleData.setOffset(json.getLongValue("vcu_cfg"))
                        bleData.setDeviation(json.getLongValue("vcu_lock_sta"))
                        bleData.setQuality(json.getIntValue("vcu_db_bat_soc"))
                        if (doubleBattery) {
                            bleData.setPower(json.getIntValue("vcu_db_bat2_soc"))
                        }
                        bleData.setLevel(json.getIntValue("vcu_db_full_c_t"))
                        applyBleDataV2(newState, bleData)
                    } else {
                        // 485 mapping used by applyBleDataV1: ecu_state to firstSeen, ecu_cfg2 to
                        // lastSeen, emcu_exdevice_state to count, db_status to duration,
                        // db_status2 to interval, bat_soc and bat2_soc to advertisingInterval and
                        // flags, full_c_t to major.
                        bleData.setFirstSeen(json.getLongValue("ecu_state"))
                        bleData.setLastSeen(json.getLongValue("ecu_cfg2"))
                        bleData.setCount(json.getIntValue("emcu_exdevice_state"))
                        bleData.setDuration(json.getLongValue("db_status"))
                        bleData.setInterval(json.getLongValue("db_status2"))
                        bleData.setAdvertisingInterval(json.getIntValue("db_bat_soc"))
                        if (doubleBattery) {
                            bleData.setFlags(json.getIntValue("db_bat2_soc"))
                        }
                        bleData.setMajor(json.getIntValue("db_full_c_t"))
                        applyBleDataV1(newState, bleData)
                    }
                    if (Logger2.isDebugEnabled()) {
                        val sb = StringBuilder()
                        sb.append("accOn:")
                            .append(newState.accStatus)
                            .append(", ")
                        sb.append("isAlarmSoundOn:")
                            .append(newState.alarmOn)
                            .append(", ")
                        sb.append("isCushionLockOn:")
                            .append(newState.cushionLock)
                            .append(", ")
                        sb.append("isCharging:")
                            .append(newState.isCharging)
                            .append(", ")
                        sb.append("A.isConnected:")
                            .append(newState.battery1Connect)
                            .append(", ")
                        sb.append("B.isConnected:")
                            .append(newState.battery2Connect)
                            .append(", ")
                        sb.append("A.batteryLevel:")
                            .append(newState.battery1Level)
                            .append(", ")
                        sb.append("B.batteryLevel:")
                            .append(newState.battery2Level)
                            .append(", ")
                        sb.append("gps:")
                            .append(newState.gps)
                            .append(", ")
                        sb.append("gsm:")
                            .append(newState.gsm)
                            .append(", ")
                        Logger2.info(logTag, "trySyncStatusOnce: $sb")
                    }
                    // Unlike onBleDataChanged, this copies the whole decoded state without
                    // comparing fields and sends nothing to CarManager.updateCarConfig; it is
                    // decoded with no oldData, so every word is parsed.
                    carState.copy(newState)

                    val consumer = statusCallback
                    consumer?.accept(newState)
                }

                // Errors are only logged; state and callback are left untouched.
                override fun onError(e: NiuBleException) {
                    Logger2.error(e)
                }
            })
        }
    }

    /**
     * Runs from both start (listener mode) and stop. Besides ending the polling coroutine, it
     * always calls SkateHelper.readCurrentStatus afterwards.
     */
    private fun cancelSync() {
        syncJob?.cancel()
        syncJob = null

        SkateHelper.readCurrentStatus()
    }

    /**
     * 蓝牙 v1 process
     */
    private fun applyBleDataV1(
        carState: CarStateFromBle, newData: BleData, oldData: BleData? = null
    ) {
        // parse alarm: 0x200000
        if (oldData == null || newData.getLastSeen() != oldData.getLastSeen()) {
            // The alarm is reported as on when the bit is clear, so the flag is inverted.
            carState.alarmOn = (!MathUtil.hasLongFlag(newData.getLastSeen(), 0x200000L))
        }

        // parse cushionLock: 0x04
        if (oldData == null || newData.getCount() != oldData.getCount()) {
            // Reparsed only when the count word changed, or on a full decode without oldData.
            carState.cushionLock = (MathUtil.hasFlag(newData.getCount(), 0x04))
        }

        // parse "acc", "charging": 0x1000, 0x1000000
        if (oldData == null || newData.getFirstSeen() != oldData.getFirstSeen()) {
            // Both flags come from the same word, so a change anywhere in firstSeen reparses both.
            carState.accStatus = MathUtil.hasLongFlag(newData.getFirstSeen(), 0x01000)
            carState.isCharging = (MathUtil.hasLongFlag(newData.getFirstSeen(), 0x01000000))
        }

        // gsm & gps
        run {
            // parse leftTime
            if (oldData == null || newData.getMajor() != oldData.getMajor()) {
                // 255 is mapped to "-1"; any other value is in tenths, so 35 becomes 3.5 before
                // formatting.
                val leftTime = newData.getMajor()
                carState.leftTime =
                    (if (leftTime == 255) "-1" else StringUtils.formatFloatOneDecimal(leftTime / 10.0f))
            }
            // parse gps & gsm
            if (oldData == null || newData.getDuration() != oldData.getDuration()) {
                // For Gova types gps and gsm are never written here, so they keep the values
                // cloned from the stored state.
                if (!CarType.isGovaType(productType)) {
                    val mins = newData.getDuration()
                    // The two bits give a code for UnitUtils.getLevelStep: bit 0x1000 alone gives
                    // 3, bit 0x2000 alone gives 2, both give 1 and neither gives 0. For example, a
                    // duration of 0x1000 gives 3.
                    val noGps = MathUtil.hasLongFlag(mins, 0x02000L)
                    val gsm = MathUtil.hasLongFlag(mins, 0x01000L)
                    carState.gps =
                        (UnitUtils.getLevelStep(
                            if (!noGps && gsm) 3
                            else if (noGps && !gsm) 2
                            else if (noGps && gsm) 1
                            else 0
                        ))

                    // Same scheme for getWeekScore: 0x4000 alone gives 3, 0x8000 alone gives 2,
                    // both give 1 and neither gives 0.
                    val noSim = MathUtil.hasLongFlag(mins, 0x08000L)
                    val noGsm = MathUtil.hasLongFlag(mins, 0x04000L)
                    carState.gsm =
                        (UnitUtils.getWeekScore(
                            if (!noSim && noGsm) 3
                            else if (noSim && !noGsm) 2
                            else if (noSim && noGsm) 1
                            else 0
                        ))
                }
            }
        }

        // parse battery info
        var battery1Connected = this.carState.battery1Connect
        // Baselines come from the stored state, so a battery whose word did not change still
        // counts toward mileage. Without a second battery, battery2Connected is null and
        // contributes 0.
        var battery2Connected = if (doubleBattery) this.carState.battery2Connect else null
        var battery1Level = this.carState.battery1Level
        var battery2Level = this.carState.battery2Level
        // Bit 0x01 of interval is the first battery's connect flag and bit 0x02 the second's,
        // which is read only for double-battery cars.
        if (oldData == null || newData.getInterval() != oldData.getInterval()) {
            // parse connect flag
            carState.battery1Connect = (MathUtil.hasLongFlag(
                newData.getInterval(), 0x01
            ))
            battery1Connected = carState.battery1Connect

            if (doubleBattery) {
                carState.battery2Connect = (MathUtil.hasLongFlag(
                    newData.getInterval(), 0x02
                ))
                battery2Connected = carState.battery2Connect
            }
        }

        // parse battery_level
        if (oldData == null || newData.getAdvertisingInterval() != oldData.getAdvertisingInterval()) {
            // A level of 0 or 255 is ignored, so the previous level (and its baseline) stays in
            // place.
            if (newData.getAdvertisingInterval() > 0 && newData.getAdvertisingInterval() != 255) {
                carState.battery1Level = (newData.getAdvertisingInterval())
                battery1Level = carState.battery1Level
            }
        }
        // For single-battery cars the flags word is never read, so battery2Level keeps its stored
        // value but is not used below.
        if (doubleBattery) {
            if (oldData == null || newData.getFlags() != oldData.getFlags()) {
                if (newData.getFlags() > 0 && newData.getFlags() != 255) {
                    carState.battery2Level = (newData.getFlags())
                    battery2Level = carState.battery2Level
                }
            }
        }

        // A battery adds its level only when its connect flag is true; a null or false flag counts
        // as 0.
        var aLevel = 0
        if (battery1Connected == true && battery1Level != null) {
            aLevel = battery1Level
        }
        var bLevel = 0
        if (battery2Connected == true) {
            bLevel = (if (battery2Level == null) 0 else battery2Level)
        }

        // Double-battery cars use the integer mean, so levels of 80 and 61 give (80 + 61) / 2 =
        // 70. Single-battery cars use aLevel alone, because bLevel is 0 there.
        val averageLevel = if (doubleBattery) (aLevel + bLevel) / 2 else aLevel + bLevel
        val estimatedMileage: Int = estimateMileage(
            LocalCacheAdapter.getEstimatedMileageRatio(), averageLevel
        )
        // A ratio of 0 or less returns 0 and leaves the previous mileage in place; any positive
        // ratio yields at least 1.
        if (estimatedMileage > 0) {
            carState.estimatedMileage = (estimatedMileage.toString())
        }
    }

    /**
     * 蓝牙 v2 process
     */
    private fun applyBleDataV2(
        carState: CarStateFromBle, newData: BleData, oldData: BleData? = null
    ) {
        // As in V1, the alarm is on when its bit is clear.
        if (oldData == null || newData.getOffset() != oldData.getOffset()) {
            carState.alarmOn = (!MathUtil.hasLongFlag(newData.getOffset(), 0x10000000))
        }
        if (oldData == null || newData.getDeviation() != oldData.getDeviation()) {
            // Cushion lock is bit 0x0400 of the deviation word.
            carState.cushionLock = MathUtil.hasLongFlag(newData.getDeviation(), 0x0400)
        }
        if (oldData == null || newData.getTotal() != oldData.getTotal()) {
            // The total word also carries the battery connect flags, which are reparsed further
            // down under the same change check.
            carState.accStatus = MathUtil.hasLongFlag(newData.getTotal(), 0x40000000)
        }
        if (oldData == null || newData.getSum() != oldData.getSum()) {
            val subTotal = newData.getSum()
            // One sum word holds the charging bit plus the GPS and GSM bits, so any change in it
            // reparses all three.
            carState.isCharging = (MathUtil.hasLongFlag(subTotal, 0x01))

            // Same code table as V1 for getLevelStep: 0x1000 alone gives 3, 0x2000 alone gives 2,
            // both give 1 and neither gives 0.
            val noGps = MathUtil.hasLongFlag(subTotal, 0x2000L)
            val gsm = MathUtil.hasLongFlag(subTotal, 0x1000L)
            carState.gps =
                (UnitUtils.getLevelStep(
                    if (!noGps && gsm) 3
                    else if (noGps && !gsm) 2
                    else if (noGps && gsm) 1
                    else 0
                ))

            // Here the "no GSM" test uses the multi-bit mask 0x58000 as MathUtil.hasLongFlag
            // evaluates it, and the second bit is 0x4000; the combinations map to 3, 2, 1 and 0
            // for getWeekScore.
            val noGsm = MathUtil.hasLongFlag(subTotal, 0x58000)
            val gsmOk = MathUtil.hasLongFlag(subTotal, 0x4000L)
            carState.gsm =
                (UnitUtils.getWeekScore(
                    if (!noGsm && gsmOk) 3
                    else if (noGsm && !gsmOk) 2
                    else if (noGsm && gsmOk) 1
                    else 0
                ))
        }
        // 满电剩余时间
        if (oldData == null || newData.getLevel() != oldData.getLevel()) {
            // Same encoding as V1: 255 becomes "-1", and otherwise the value is in tenths.
            val leftTime = newData.getLevel()
            carState.leftTime = (if (leftTime == 255) "-1" else StringUtils.formatFloatOneDecimal(
                leftTime / 10.0f
            ))
        }

        // parse battery info
        var battery1Connected: Boolean? = this.carState.battery1Connect
        // Baselines come from the stored state for the same reason as in V1, so unchanged
        // batteries still count toward mileage.
        var battery2Connected: Boolean? = if (doubleBattery) this.carState.battery2Connect else null
        var battery1Level = this.carState.battery1Level
        var battery2Level = this.carState.battery2Level
        // Bit 0x02 of total is the first battery's connect flag and bit 0x8000000 the second's.
        if (oldData == null || newData.getTotal() != oldData.getTotal()) {
            // parse connect flag
            carState.battery1Connect = MathUtil.hasLongFlag(newData.getTotal(), 0x02)
            battery1Connected = carState.battery1Connect
            if (doubleBattery) {
                carState.battery2Connect = MathUtil.hasLongFlag(newData.getTotal(), 0x8000000)
                battery2Connected = carState.battery2Connect
            }
        }
        // parse battery_level
        if (oldData == null || newData.getQuality() != oldData.getQuality()) {
            // Levels of 0 and 255 are skipped, which keeps the previous level.
            if (newData.getQuality() > 0 && newData.getQuality() != 255) {
                carState.battery1Level = (newData.getQuality())
                battery1Level = carState.battery1Level
            }
        }
        if (doubleBattery) {
            if (oldData == null || newData.getPower() != oldData.getPower()) {
                if (newData.getPower() > 0 && newData.getPower() != 255) {
                    carState.battery2Level = (newData.getPower())
                    battery2Level = carState.battery2Level
                }
            }
        }

        var aLevel = 0
        if (battery1Connected == true && battery1Level != null) {
            aLevel = battery1Level
        }
        var bLevel = 0
        if (battery2Connected == true) {
            bLevel = if (battery2Level == null) 0 else battery2Level
        }

        // Same averaging and mileage rule as V1, for example a ratio of 0.5 at level 70 gives 35.
        val averageLevel = if (doubleBattery) (aLevel + bLevel) / 2 else aLevel + bLevel
        val estimatedMileage: Int = estimateMileage(
            LocalCacheAdapter.getEstimatedMileageRatio(), averageLevel
        )
        if (estimatedMileage > 0) {
            carState.estimatedMileage = (estimatedMileage.toString())
        }
    }

    /**
     * estimatedMileage = ratio * soc, at least 1 when the ratio is positive
     */
    private fun estimateMileage(ratio: Float, averageLevel: Int): Int {
        // A ratio of 0 or less means no estimate, and callers then keep the old mileage.
        if (ratio <= 0) {
            return 0
        }
        val mileage = ratio * averageLevel
        // Any positive result below 1, including a level of 0, is raised to 1; other results are
        // truncated, so 0.5 × 71 = 35.5 gives 35.
        return if (mileage < 1) 1 else mileage.toInt()
    }


    /**
     * Called from stop so the next start begins with empty state and listener-mode defaults.
     */
    private fun resetState() {
        carState.reset()
        visible = false
        productType = ""
        doubleBattery = false
    }


    /**
     * One K-type status read. It fetches five fields, decodes them into a clone of the stored
     * state, merges the changed non-null fields, pushes some of them to the config and hands the
     * clone to the callback. It is used by the polling loop and by trySyncStatusOnce.
     */
    private fun readKCurStatus() {
        Logger2.debug(logTag, "doReadKCurStatus")
        // Three fields are read through DataPointTable and two through SkateFieldProtocol, and all
        // five are sent in one command through SkateHelper.
        val fields: ArrayList<String> = ArrayList<String>(5)
        fields.add(DataPointTable.readDataPoint("bms_bat_sta_rt"))
        fields.add(DataPointTable.readDataPoint("bms_dc_fl_t_rt"))
        fields.add(DataPointTable.readDataPoint("bms_soc_rt"))
        fields.add(SkateFieldProtocol.readField("foc_k_realtime_status1"))
        fields.add(SkateFieldProtocol.readField("foc_k_function_status1"))
        SkateHelper.sendCommands(
            "readCurStatusByBle",
            fields,
            object : BleCommand.ResultCallback {
                override fun onSuccess(response: String) {
                    val json: JSONObject = JsonUtils2.parseJsonObject(response) ?: return
                    // Missing keys read as 0 with fastjson's getLongValue, which feeds the
                    // all-zero check below.
                    val functionStatus =
                        json.getLongValue("foc_k_function_status1")
                    val work_state =
                        json.getLongValue("foc_k_realtime_status1")
                    // For non-EBike types, both status words being 0 is treated as an empty reply
                    // and dropped; for EBike types it is decoded normally.
                    if (functionStatus == 0L && work_state == 0L && !CarType.isEBike(
                            productType
                        )
                    ) {
                        return
                    }


                    val newState: CarStateFromBle = carState.clone()
                    // The K flag is set only on the emitted clone; the merge below never copies it
                    // into carState.
                    newState.setK(true)
                    newState.accStatus = MathUtil.hasLongFlag(work_state, 1)
                    // Unlike the V1/V2 decoders, a set bit means alarm on, with no inversion.
                    newState.alarmOn =
                        MathUtil.hasLongFlag(functionStatus, 4096)

                    val chargeState = JsonUtils2.getInt(json, "bms_bat_sta_rt")
                    // Charging is bit 2 of the battery state value.
                    newState.isCharging = (MathUtil.hasFlag(chargeState, 2))
                    // There is no 255 check here; the value is always in tenths, so 120 becomes
                    // 12.0 before formatting.
                    newState.leftTime = (
                            StringUtils.formatFloatOneDecimal(
                                JsonUtils2.getInt(json, "bms_dc_fl_t_rt") / 10.0f
                            ))
                    val socRt = JsonUtils2.getInt(json, "bms_soc_rt")
                    newState.battery1Level = (socRt)
                    // EBike types prefer the saved ratio; when that is 0 or less, or for other
                    // types, the estimated-mileage ratio is used.
                    var ratio: Float =
                        if (CarType.isEBike(productType)) LocalCacheAdapter.getSavedRatio() else -1f
                    if (ratio <= 0) {
                        ratio = LocalCacheAdapter.getEstimatedMileageRatio()
                    }
                    var estimatedMileage = 0
                    if (ratio > 0) {
                        // Rounded up rather than truncated as in estimateMileage, so 0.7 × 55 =
                        // 38.5 gives 39; a ratio of 0 or less leaves 0, and the old mileage is
                        // kept.
                        estimatedMileage = ceil((ratio * socRt).toDouble()).toInt()
                    }
                    if (estimatedMileage > 0) {
                        newState.estimatedMileage = (estimatedMileage.toString())
                    }

                    // Same merge rule as onBleDataChanged, but acc, charging and time left only
                    // mark a change and are not put into the config map.
                    val map = HashMap<String?, Any>()
                    var hasChanged = false
                    if (carState.accStatus != newState.accStatus && newState.accStatus != null) {
                        carState.accStatus = newState.accStatus
                        hasChanged = true
                    }
                    if (carState.alarmOn != newState.alarmOn && newState.alarmOn != null) {
                        carState.alarmOn = (newState.alarmOn)
                        // The alarm state is written to the config under is_lock as "1" or "0".
                        map["is_lock"] = (if (newState.alarmOn == true) "1" else "0")
                        hasChanged = true
                    }
                    if (carState.isCharging != newState.isCharging && newState.isCharging != null) {
                        carState.isCharging = (newState.isCharging)
                        hasChanged = true
                    }
                    if (carState.leftTime != newState.leftTime && newState.leftTime != null) {
                        carState.leftTime = (newState.leftTime)
                        hasChanged = true
                    }
                    if (carState.battery1Level != newState.battery1Level && newState.battery1Level != null) {
                        carState.battery1Level = (newState.battery1Level)
                        // Sent as an int, unlike the string values in the listener path.
                        map["battery_level"] = (newState.battery1Level!!)
                        hasChanged = true
                    }
                    if (carState.estimatedMileage != newState.estimatedMileage && newState.estimatedMileage != null) {
                        carState.estimatedMileage = (newState.estimatedMileage)
                        // Sends the int computed above, which equals the parsed string just
                        // stored.
                        map["estimated_mileage"] = (estimatedMileage)
                        hasChanged = true
                    }
                    // With no change, the config update and the callback are both skipped.
                    if (!hasChanged) {
                        return
                    }

                    if (!map.isEmpty()) {
                        CarManager.updateCarConfig(CarShareStore.getInstance().sn, map)
                    }
                    val callback = statusCallback
                    callback?.accept(
                        newState
                    )
                }

                override fun onError(e: NiuBleException) {
                    Logger2.error(e)
                }
            })
    }


    /**
     * Only gates reads in the K polling loop; in listener mode it has no effect, and stop sets it
     * back to false.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
