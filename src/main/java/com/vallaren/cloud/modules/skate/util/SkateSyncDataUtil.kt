/*
 * Reads ride and fault records out of a connected device over BLE, one record at a time, and hands
 * each decoded record to CarManager for upload; it can also push the current time to the device.
 * startSync fixes the MAC, key and frame style, then queries the newest and the last-read record
 * ids for rides and/or faults. readDataById then walks the ids upward, and each read is followed
 * by a write that stores the id back on the device before the next read is scheduled 200 ms later.
 * Steps are chained through BLE result callbacks and the main-looper handler, and they share the
 * id counters and key in this singleton, which reset clears when the sync succeeds, fails or is
 * cancelled. parseResponse decodes the raw reply frames for every action name listed in the
 * companion.
 */
package com.vallaren.cloud.modules.skate.util

import android.os.Looper
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.NiuProtocolUtil
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.RawEncoder
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.ByteUtil
import com.vallaren.blesdk.util.HexUtil
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.TimeUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.SafeHandler
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import log.Logger2

class SkateSyncDataUtil : SafeHandler.HandlerCallback, ConnectStateCallback {

    /**
     * Posted and delayed messages run each next step on the main looper; removing them in reset is
     * what stops a sync between steps.
     */
    private val handler = SafeHandler(this, Looper.getMainLooper())

    /**
     * Set in startSync and cleared only in reset; while it is true a second startSync returns at
     * once.
     */
    private val syncing = AtomicBoolean(false)

    /**
     * Serial number that tags uploads and error logs; startSync takes it from LordaZoManager, and
     * readDataById skips uploads when it is empty.
     */
    internal var currentSn = ""
    /**
     * Picks which of two fixed prefixes withHeader adds, and which unit scaling a ride record
     * gets; reset puts it back to true.
     */
    private var isK = true
    /**
     * Every sync command goes to this MAC, and reportFailure adds it to each error log; it is
     * fixed in startSync.
     */
    private var currentMac = ""
    /**
     * Passed to packCmdData on send and to aesDecrypt and getErrorCode on receive; reset empties
     * it.
     */
    private var aesKey = ""

    /**
     * Newest ride id the device reports; readDataById stops reading rides once its next id exceeds
     * this.
     */
    private var recentRideId = 0
    /**
     * Last ride id treated as read. readDataById pre-increments it to get the next id, so it
     * starts at the smaller of the newest id and the device's stored last-read id.
     */
    private var readRideId = 0
    /**
     * Fault counterparts of the two ride counters, used the same way once the rides are done.
     */
    private var recentFaultId = 0
    private var readFaultId = 0
    /**
     * Set only by cancel. It makes prepareReadNext drop the next read, so a write callback that
     * lands after a cancel cannot restart the loop.
     */
    private var toCancel = false

    /**
     * Prefixes a frame with one of two fixed 4-byte headers chosen by isK. parseResponse uses the
     * same call to match replies, so isK must still hold the startSync value when a reply is
     * parsed.
     */
    private fun withHeader(hex: String): String = "${if (isK) "6821de68" else "6822dd68"}${hex}"

    /**
     * Maps a signed byte value back into 0..255: -1 becomes 255, while 100 stays 100.
     */
    private fun toUnsigned(value: Int): Int = if (value < 0) value + 256 else value

    /**
     * The six build*Frame helpers share one layout: withHeader plus a ride or fault selector byte,
     * then buildFrame adds a command byte and, for the three that take an id, the scrambled id
     * bytes.
     */
    private fun buildSyncFrame(ride: Boolean): String {
        val header = withHeader(if (ride) "08" else "07")
        return buildFrame(header, "38")
    }

    /**
     * Same command frame as buildSyncFrame but carrying an id. If the id bytes are 00 05, the data
     * becomes "37" plus "3338", which is three bytes, so buildFrame writes the length "03".
     */
    private fun buildRecordFrame(ride: Boolean, id: Int): String {
        val header = withHeader(if (ride) "08" else "07")
        return buildFrame(header, "37" + encodeId(id))
    }

    /**
     * Asks for the content of one record; parseResponse decodes the reply under the matching
     * ACTION_READ_*_DATA_BY_ID name.
     */
    private fun buildReadDataFrame(ride: Boolean, id: Int): String {
        val header = withHeader(if (ride) "08" else "07")
        return buildFrame(header, "39" + encodeId(id))
    }

    /**
     * Asks for the id the device holds as already read; parseResponse matches its reply on the
     * same "35" byte.
     */
    private fun buildReadIdFrame(ride: Boolean): String {
        val header = withHeader(if (ride) "08" else "07")
        return buildFrame(header, "35")
    }

    /**
     * Asks for the newest record id; the reply prefix that parseResponse checks ends in the same
     * "34" byte.
     */
    private fun buildRecentIdFrame(ride: Boolean): String {
        val header = withHeader(if (ride) "08" else "07")
        return buildFrame(header, "34")
    }

    /**
     * Stores an id on the device as read. The next sync's buildReadIdFrame query returns it, so
     * reading resumes after it.
     */
    private fun buildWriteIdFrame(ride: Boolean, id: Int): String {
        val header = withHeader(if (ride) "08" else "07")
        return buildFrame(header, "36" + encodeId(id))
    }

    /**
     * Formats the id as hex, turns it into bytes and scrambles each byte in place. For the bytes
     * 00 05 this gives "3338".
     */
    private fun encodeId(id: Int): String {
        val idBytes = HexUtil.formatStringToBytes(HexUtil.formatIntToHexStr(id, 4))
        scramble(idBytes)
        return HexUtil.formatBytesToString(idBytes)
    }

    /**
     * A frame is the header, one length byte counting the data bytes, the data, a checksum, and
     * the "16" end marker. The checksum covers builderStr, everything before it. Example: data
     * "38" gets the length "01".
     */
    private fun buildFrame(headerHex: String, dataHex: String): String {
        val builder = StringBuilder()
        builder.append(headerHex)
        builder.append(HexUtil.formatIntToHexStr(dataHex.length / 2))
        builder.append(dataHex)
        val builderStr = builder.toString()
        builder.append(NiuProtocolUtil.checksum(builderStr)).append("16")
        return builder.toString()
    }

    /**
     * Uploads a parse failure under currentSn, with the raw hex and the MAC. Only the ride-record
     * branch of parseResponse calls it.
     */
    private fun reportFailure(msg: String, data: String) {
        val logMap = HashMap<String, String>()
        logMap["message"] = msg
        logMap["hex"] = data
        logMap["mac"] = currentMac
        CarManager.uploadBleErrLog(currentSn, logMap, null)
    }

    /**
     * Schedules the next readDataById 200 ms later on the handler, unless cancel has run. Both the
     * id setup and every write-id callback continue the loop through here.
     */
    private fun prepareReadNext(ride: Boolean) {
        Logger2.info(TAG, "=======prepareReadNext=======ride=$ride, toCancel=$toCancel")
        if (toCancel) return
        handler.sendEmptyMessageDelayed(if (ride) MSG_READ_RIDE else MSG_READ_FAULT, 200L)
    }

    /**
     * One step of the record loop. It moves to the next id, switches from rides to faults or
     * finishes when the ids run out, checks the link, and sends the read. On success it posts a
     * write of that id, which comes back here through prepareReadNext, and it uploads the record.
     */
    private fun readDataById(ride: Boolean) {
        // Pre-increment: with readRideId 3 and recentRideId 5, calls read ids 4 and 5, and on the
        // third call 6 > 5 ends the rides.
        val toReadId = if (ride) ++readRideId else ++readFaultId

        Logger2.info(TAG, "=======readDataById=======ride=$ride, toReadId=$toReadId")
        if (ride) {
            if (toReadId > recentRideId) {
                Logger2.warn(TAG, "=======readDataById=======骑行记录同步完成，去同步故障记录")
                // Direct call with no delay, so faults start at once. When faults were not
                // queried, both fault counters are 0, so 1 > 0 ends the sync as a success.
                readDataById(false)
                return
            }
        } else {
            if (toReadId > recentFaultId) {
                // Every fault id up to recentFaultId has been requested; the success message
                // resets all state.
                handler.sendEmptyMessage(MSG_SYNC_SUCCESS)
                return
            }
        }

        // Checked before every read, so a dropped link ends the sync with code "1008" instead of
        // sending to an absent device.
        if (!LordaZoManager.getInstance().isCarConnected(currentSn)) {
            handler.sendMessage(
                handler.obtainMessage(
                    MSG_SYNC_FAILED,
                    NiuBleException("disconnect!", "1008")
                )
            )
            return
        }
        val sb = StringBuilder(16)
        sb.append(buildReadDataFrame(ride, toReadId))
        // Packed the same way and with the same key as sendCommand. The request is built here so
        // that its callback can capture toReadId.
        val chdData = NiuProtocolUtil.packCmdData("0121", "0101", sb.toString(), aesKey)

        // The name selects the record-decoding branch in parseResponse; unlike sendCommand, no
        // timeout is set here.
        val request = BleCommand()
            .setName(if (ride) ACTION_READ_RIDE_DATA_BY_ID else ACTION_READ_FAULT_DATA_BY_ID)
            .setDescription(chdData).activate()
            .setCallback(object : BleCommand.ResultCallback {
                override fun onSuccess(dataHexStr: String) {
                    Logger2.info(TAG, "readDataById: $dataHexStr")
                    // The write is posted before the payload is checked. The device's stored read
                    // id therefore moves past this id even when the reply is empty or nothing is
                    // uploaded.
                    val msg = handler.obtainMessage(
                        if (ride) MSG_WRITE_RIDE_ID else MSG_WRITE_FAULT_ID,
                        toReadId,
                        0
                    )
                    handler.sendMessage(msg)
                    // parseResponse returns "" for records it rejects after logging a format
                    // error; such ids are skipped, not retried.
                    if (currentSn.isEmpty()) return
                    if (dataHexStr.isEmpty()) return
                    // The string is JSON, the form parseResponse builds for the data-by-id
                    // actions. Ride records go to uploadTracks with a SyncRetryCallback holding
                    // the id and raw text; fault records go to uploadBatteryErrLogs with no
                    // callback.
                    val obj: JSONObject? = JsonUtils2.parseJsonObject(dataHexStr)
                    if (obj != null) {
                        if (ride) {
                            val recordId = JsonUtils2.getInt(obj, "id")
                            CarManager.uploadTracks(
                                currentSn, obj, SyncRetryCallback(
                                    this@SkateSyncDataUtil,
                                    recordId, dataHexStr
                                )
                            )
                        } else {
                            CarManager.uploadBatteryErrLogs(currentSn, obj, null)
                        }
                    }
                }

                // Any read error ends the whole sync through MSG_SYNC_FAILED.
                override fun onError(e: NiuBleException) {
                    handler.sendMessage(handler.obtainMessage(MSG_SYNC_FAILED, e))
                }
            })
        BleConnectionManager.getInstance().sendRequestWithCallback(currentMac, request, false, RawEncoder())
    }

    /**
     * Reads the newest and the last-read fault ids, then starts the loop: rideNext true starts
     * with rides, false goes straight to faults. With rideNext true, either query failing still
     * lets the rides run, and the fault counters are left so no fault is read.
     */
    private fun syncFaults(rideNext: Boolean) {
        this.sendCommand(buildRecentIdFrame(false), ACTION_READ_RECENT_FAULT_ID, object : BleCommand.ResultCallback {
            override fun onSuccess(dataHexStr: String) {
                // The reply is the decimal id string parseResponse returns for this action.
                recentFaultId = dataHexStr.toInt()
                this@SkateSyncDataUtil.sendCommand(
                    this@SkateSyncDataUtil.buildReadIdFrame(false),
                    ACTION_READ_READ_FAULT_ID,
                    object : BleCommand.ResultCallback {
                        override fun onSuccess(str: String) {
                            // Clamped so a stored read id above the newest id cannot push the loop
                            // past existing records. Newest 4 and stored 9 give 4, so no fault is
                            // read.
                            readFaultId = Math.min(recentFaultId, str.toInt())
                            prepareReadNext(rideNext)
                        }

                        override fun onError(e: NiuBleException) {
                            if (rideNext) {
                                // Marks every fault as read, so only rides are fetched.
                                readFaultId = recentFaultId
                                this@SkateSyncDataUtil.prepareReadNext(true)
                            } else {
                                handler.sendMessage(handler.obtainMessage(MSG_SYNC_FAILED, e))
                            }
                        }
                    })
            }

            override fun onError(e: NiuBleException) {
                // Both fault counters stay at their reset value 0, so after the rides
                // readDataById(false) finds 1 > 0 and reports success.
                if (rideNext) {
                    this@SkateSyncDataUtil.prepareReadNext(true)
                } else handler.sendMessage(handler.obtainMessage(MSG_SYNC_FAILED, e))
            }
        })
    }

    /**
     * When ride is false, the fault queries run whatever fault holds; when ride is true, fault
     * decides whether syncRides chains into them.
     */
    private fun syncAll(ride: Boolean, fault: Boolean) {
        if (ride) {
            syncRides(fault)
        } else {
            syncFaults(false)
        }
    }

    /**
     * Queries the newest ride id, then the last-read ride id. With fault set it chains into
     * syncFaults; otherwise it starts the ride loop directly.
     */
    private fun syncRides(fault: Boolean) {
        val listener = object : BleCommand.ResultCallback {
            override fun onSuccess(dataStr: String) {
                // Same clamp as for faults: newest 10 and stored 7 give readRideId 7, so ids 8 to
                // 10 are read.
                readRideId = Math.min(recentRideId, dataStr.toInt())
                Logger2.info(TAG, "mReadRideId=$readRideId")
                if (fault) {
                    // Passes whether ride records remain, so syncFaults either starts the ride
                    // loop first or goes straight to faults.
                    syncFaults(recentRideId > readRideId)
                } else prepareReadNext(true)
            }

            // With rides only, an id query failure ends the sync as a failure.
            override fun onError(exception: NiuBleException) {
                // With faults requested, a failed ride id query falls back to a fault-only sync.
                if (fault) this@SkateSyncDataUtil.syncFaults(false)
                else handler.sendMessage(handler.obtainMessage(MSG_SYNC_FAILED, exception))
            }
        }
        this.sendCommand(buildRecentIdFrame(true), ACTION_READ_RECENT_RIDE_ID, object : BleCommand.ResultCallback {
            override fun onSuccess(hex: String) {
                // The second query is sent only after this reply has set recentRideId, because the
                // listener clamps against it.
                recentRideId = hex.toInt()
                Logger2.info(TAG, "mRecentRideId=$recentRideId")
                sendCommand(buildReadIdFrame(true), ACTION_READ_READ_RIDE_ID, listener)
            }

            override fun onError(exception: NiuBleException) {
                if (fault) this@SkateSyncDataUtil.syncFaults(false)
                else handler.sendMessage(handler.obtainMessage(MSG_SYNC_FAILED, exception))
            }
        })
    }

    /**
     * Clears everything a sync set up. Removing handler messages drops any pending read or write
     * step, and unregistering the listener stops later disconnects from calling cancel. toCancel
     * is cleared here too, which is why cancel sets it only after this call.
     */
    private fun reset() {
        Logger2.verbose(TAG, "reset")
        handler.removeCallbacksAndMessages(null)
        syncing.set(false)
        recentRideId = 0
        readRideId = 0
        recentFaultId = 0
        readFaultId = 0
        toCancel = false
        LordaZoManager.getInstance().removeConnectListener(this)
        currentMac = ""
        aesKey = ""
        isK = true
    }

    /**
     * Sends one short command to currentMac, packed with aesKey and given a 1 s timeout; the
     * listener gets the result for the action name.
     */
    private fun sendCommand(
        chdHex: String,
        action: String,
        listener: BleCommand.ResultCallback
    ) {
        val chdData = NiuProtocolUtil.packCmdData("0121", "0101", chdHex, aesKey)

        val request = BleCommand()
            .setName(action).setDescription(chdData)
            .activate().setCallback(listener).setTimeout(1000L)
        BleConnectionManager.getInstance()
            .sendRequestWithCallback(currentMac, request, false, RawEncoder())
    }

    /**
     * Writes id back as the device's last-read id. Success and error both continue with the next
     * read, so a failed write does not stop the loop; the in-memory counter alone decides the next
     * id.
     */
    private fun setReadRecordId(ride: Boolean, id: Int) {
        Logger2.info(TAG, "setReadRecordId: ride=$ride  id=$id")

        val sb = StringBuilder(16)
        sb.append(buildWriteIdFrame(ride, id))
        val chdData = NiuProtocolUtil.packCmdData("0121", "0101", sb.toString(), aesKey)

        val request = BleCommand()
            .setName(if (ride) ACTION_WRITE_READ_RIDE_ID else ACTION_WRITE_READ_FAULT_ID)
            .setDescription(chdData).deactivate()
            .setCallback(object : BleCommand.ResultCallback {
                override fun onSuccess(str: String) {
                    this@SkateSyncDataUtil.prepareReadNext(ride)
                }

                override fun onError(exception: NiuBleException) {
                    this@SkateSyncDataUtil.prepareReadNext(ride)
                }
            })
            .setTimeout(1000L)
        BleConnectionManager.getInstance()
            .sendRequestWithCallback(currentMac, request, false, RawEncoder())
    }

    /**
     * Adds SCRAMBLE_KEY to every byte in place, wrapping modulo 256, and returns the same array.
     * For example, 0x05 becomes 0x38 and 0xF0 becomes 0x23.
     */
    private fun scramble(valueList: ByteArray): ByteArray {
        for (i in 0 until valueList.size) {
            valueList[i] = (valueList[i] + SCRAMBLE_KEY).toByte()
        }
        return valueList
    }

    /**
     * Inverse of scramble: subtracts SCRAMBLE_KEY with the same wraparound, in place, so 0x38
     * turns back into 0x05.
     */
    private fun unscramble(valueList: ByteArray): ByteArray {
        for (i in 0 until valueList.size) {
            valueList[i] = (valueList[i] - SCRAMBLE_KEY).toByte()
        }
        return valueList
    }

    /**
     * Reads a value of the named type starting at startIndex; an unknown type name gives 0. U16 is
     * high byte first: 0x01 0x2C gives 1 * 256 + 44 = 300.
     */
    private fun readValue(valueList: ByteArray, startIndex: Int, dataType: String): Int {
        return when (dataType) {
            "S8" -> {
                if (valueList[startIndex] > 127) valueList[startIndex] - 256
                else valueList[startIndex].toInt()
            }

            "U8" -> {
                val value = valueList[startIndex].toInt()
                toUnsigned(value)
            }

            "U16" -> {
                // Each byte passes through toUnsigned first, so 0xFF 0xFF yields 65535 rather than
                // a negative sum.
                val value = toUnsigned(valueList[startIndex].toInt()) * 256 +
                        toUnsigned(valueList[startIndex + 1].toInt())
                value
            }

            "S16" -> {
                val value = valueList[startIndex] * 256 + valueList[startIndex + 1]
                if (value > 32767) value - 65536 else value
            }

            "U32" -> {
                ByteUtil.getInt(
                    byteArrayOf(
                        valueList[startIndex],
                        valueList[startIndex + 1],
                        valueList[startIndex + 2],
                        valueList[startIndex + 3]
                    ), 0
                )
            }

            else -> 0
        }
    }

    /**
     * Joins all frames into one hex string for error logs; a single frame is returned as it is.
     */
    private fun joinResponse(responseHexDataList: List<String>): String {
        if (responseHexDataList.size == 1) {
            return responseHexDataList[0]
        }
        val sb = StringBuilder(responseHexDataList.size)
        for (responseHexData in responseHexDataList) {
            sb.append(responseHexData)
        }
        return sb.toString()
    }

    /**
     * Turns the raw reply frames of a sync command into a result string, choosing the branch by
     * the command's name. It returns a decimal id for the id queries and writes, JSON for the
     * data-by-id reads, a status for the calendar write, and "" for other names. Malformed replies
     * throw NiuBleException with a code.
     */
    @Throws(NiuBleException::class)
    fun parseResponse(cmdData: BleCommand, responseHexDataList: List<String>): String {
        // Rejected up front so that no branch reads element 0 of an empty list.
        if (responseHexDataList.isEmpty()) {
            throw NiuBleException("responseDataList is empty!", "1001")
        }
        val cmdAction: String? = cmdData.name
        Logger2.info(TAG, "parseResponse, cmdAction = $cmdAction")
        // Id queries use only the first frame: checksum first, then the error headers, then
        // decryption.
        if (ACTION_READ_RECENT_RIDE_ID == cmdAction || ACTION_READ_READ_RIDE_ID == cmdAction
        ) {
            val responseHexData: String = responseHexDataList[0]
            if (!NiuProtocolUtil.verifyChecksum(responseHexData)) {
                throw NiuBleException("verify read ride record id response failure with cs!", "80")
            }
            val header: String? = NiuProtocolUtil.getFrameHeader(responseHexData)
            // These two headers mark an error reply; the code carried inside it becomes the
            // exception code.
            if (header == "01E1" || header == "01C1") {
                val errorCode: String? = NiuProtocolUtil.getErrorCode(responseHexData, aesKey)
                throw NiuBleException("Header error in read response frame!", errorCode.orEmpty())
            }
            val dataStr = NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(responseHexData), aesKey)
            Logger2.debug(TAG, "parseResponse read ride id: $cmdAction ,dataStr=$dataStr")
            if (ACTION_READ_RECENT_RIDE_ID == cmdAction) {
                // The decrypted data must start with the prefix, "88", and either "03" in the
                // length position with command byte "34", or "00". The "00" form carries no id and
                // yields "0".
                if (dataStr.startsWith(withHeader("880334")) || dataStr.startsWith(withHeader("8800"))) {
                    if (dataStr.startsWith(withHeader("8800"))) return "0"
                    // Hex characters 14 to 18 are the two id bytes after the prefix, "88", length
                    // and command. For example, "3338" unscrambles to 00 05 and returns "5".
                    val idDataValue: String = dataStr.substring(14, 18)
                    val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
                    if (valueList.isEmpty()) return "0"

                    return readValue(unscramble(valueList), 0, "U16").toString()
                }
            }
            // Same parsing for the last-read ride id, keyed on command byte "35".
            if (ACTION_READ_READ_RIDE_ID == cmdAction) {
                if (dataStr.startsWith(withHeader("880335")) || dataStr.startsWith(withHeader("8800"))) {
                    if (dataStr.startsWith(withHeader("8800"))) return "0"

                    val idDataValue: String = dataStr.substring(14, 18)
                    val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
                    if (valueList.isEmpty()) return "0"

                    return readValue(unscramble(valueList), 0, "U16").toString()
                }
            }
            // Reached when the decrypted data matches neither form for the queried action.
            throw NiuBleException("Data error in read recent/read record id response frame!", "1013")
        } else if (ACTION_READ_RECENT_FAULT_ID == cmdAction || ACTION_READ_READ_FAULT_ID == cmdAction) {
            val responseHexData: String = responseHexDataList[0]
            if (!NiuProtocolUtil.verifyChecksum(responseHexData)) {
                throw NiuBleException("verify read fault record id response failure with cs!", "80")
            }
            val header: String? = NiuProtocolUtil.getFrameHeader(responseHexData)
            if (header == "01E1" || header == "01C1") {
                val errorCode: String? = NiuProtocolUtil.getErrorCode(responseHexData, aesKey)
                throw NiuBleException("Header error in read response frame!", errorCode.orEmpty())
            }
            val dataStr = NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(responseHexData), aesKey)
            Logger2.debug(TAG, "parseResponse read fault id: $cmdAction ,dataStr=$dataStr")
            if (ACTION_READ_RECENT_FAULT_ID == cmdAction) {
                if (dataStr.startsWith(withHeader("870334"))
                    || dataStr.startsWith(withHeader("8700"))
                ) {
                    if (dataStr.startsWith(withHeader("8700"))) return "0"
                    val idDataValue: String = dataStr.substring(14, 18)
                    val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
                    if (valueList.isEmpty()) return "0"

                    return readValue(unscramble(valueList), 0, "U16").toString()
                }
            }
            if (ACTION_READ_READ_FAULT_ID == cmdAction) {
                if (dataStr.startsWith(withHeader("870335"))
                    || dataStr.startsWith(withHeader("8700"))
                ) {
                    if (dataStr.startsWith(withHeader("8700"))) return "0"
                    val idDataValue: String = dataStr.substring(14, 18)
                    val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
                    if (valueList.isEmpty()) return "0"

                    return readValue(unscramble(valueList), 0, "U16").toString()
                }
            }
            throw NiuBleException("Data error in read recent/read fault id response frame!", "1013")
        } else if (ACTION_WRITE_READ_RIDE_ID == cmdAction || ACTION_WRITE_READ_FAULT_ID == cmdAction) {
            val responseHexData: String = responseHexDataList[0]
            if (!NiuProtocolUtil.verifyChecksum(responseHexData)) {
                throw NiuBleException("verify write read ride id response failure with cs!", "80")
            }
            val header: String? = NiuProtocolUtil.getFrameHeader(responseHexData)
            if (header == "01E1" || header == "01C1") {
                val errCode: String? = NiuProtocolUtil.getErrorCode(responseHexData, aesKey)
                throw NiuBleException("Header error in read response frame!", errCode.orEmpty())
            }
            val dataStr = NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(responseHexData), aesKey)
            Logger2.debug(TAG, "parseResponse write ride/fault id: $cmdAction ,dataStr=$dataStr")
            if (ACTION_WRITE_READ_RIDE_ID == cmdAction) {
                if (dataStr.startsWith(withHeader("880336"))) {
                    val idDataValue: String = dataStr.substring(14, 18)
                    val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
                    if (valueList.isEmpty()) return "0"

                    val value: Int = readValue(unscramble(valueList), 0, "U16")
                    return value.toString()
                }
            }
            if (ACTION_WRITE_READ_FAULT_ID == cmdAction) {
                if (dataStr.startsWith(withHeader("870336"))) {
                    val idDataValue: String = dataStr.substring(14, 18)
                    val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
                    if (valueList.isEmpty()) return "0"

                    val value: Int = readValue(unscramble(valueList), 0, "U16")
                    return value.toString()
                }
            }
            throw NiuBleException("Data error in write read ride/fault id response frame!", "1013")
        } else if (ACTION_READ_RIDE_DATA_BY_ID == cmdAction) {
            val length: Int = responseHexDataList.size
            var actuallyDataFrameCount /* 实际返回的帧数量 */ = 0
            var receivableDataFrameCount /* 应收到的帧的数量 */ = 0
            val dataAreaBuilder = StringBuilder(length * 32)
            // Every frame must pass its checksum; in this branch each failure is also logged
            // through reportFailure before throwing.
            for (responseHexData in responseHexDataList) {
                Logger2.verbose(TAG, "readRideDataById: $responseHexData")
                if (!NiuProtocolUtil.verifyChecksum(responseHexData)) {
                    reportFailure("CS校验失败", joinResponse(responseHexDataList))
                    throw NiuBleException(
                        "verify read ride record response failure with cs!", "80"
                    )
                }
                val header: String? = NiuProtocolUtil.getFrameHeader(responseHexData)
                val remainderFrameCount /* 剩余帧的数量 */ =
                    NiuProtocolUtil.getRemainderByte(responseHexData)
                // Frames whose remainder byte is "ff" are skipped without being counted or
                // decoded.
                if (remainderFrameCount.equals("ff", true)) {
                    continue
                }
                // A "01A1" frame gives the total: its remainder count plus one, so "02" means 3
                // frames. The list must hold at least that many.
                if ("01A1".equals(header, true)) {
                    receivableDataFrameCount = try {
                        remainderFrameCount.toInt(16) + 1
                    } catch (e: NumberFormatException) {
                        reportFailure("数据格式化失败[${e.message}]", joinResponse(responseHexDataList))
                        throw NiuBleException(e.message, "1012")
                    }
                    if (length < receivableDataFrameCount) {
                        reportFailure("收到的总帧数量，小于正确的帧数量", joinResponse(responseHexDataList))
                        throw NiuBleException("The total number of frames received is inconsistent with the total number of frames correctly returned! receivableDataFrameCount = "
                                    + receivableDataFrameCount + ", totalFrameCount " + length,
                            "1000"
                        )
                    }
                    dataAreaBuilder.append(
                        NiuProtocolUtil.aesDecrypt(
                            NiuProtocolUtil.getDataArea(responseHexData),
                            aesKey
                        )
                    )
                } else if ("0181".equals(header, true)) {
                    // A "0181" frame only appends its decrypted data.
                    dataAreaBuilder.append(
                        NiuProtocolUtil.aesDecrypt(
                            NiuProtocolUtil.getDataArea(responseHexData),
                            aesKey
                        )
                    )
                } else if ("01E1".equals(header, true) || "01C1".equals(header, true)) {
                    val errCode = NiuProtocolUtil.getErrorCode(responseHexData, aesKey)
                    reportFailure("异常帧回复[${errCode}]", joinResponse(responseHexDataList))
                    throw NiuBleException("Header error in read response frame!", errCode.orEmpty())
                } else {
                    reportFailure("异常帧回复", joinResponse(responseHexDataList))
                    throw NiuBleException(
                        "Header error in read response frame!",
                        "1009"
                    )
                }

                // Counts every decoded frame. The check after the loop needs this to equal the
                // total from the "01A1" frame, so a lost frame, or a reply with no "01A1" frame
                // (total stays 0), throws "08".
                ++actuallyDataFrameCount
            }

            Logger2.info(
                TAG, "readRideDataById, receivableDataFrameCount: $receivableDataFrameCount"
                        + ", actuallyDataFrameCount: $actuallyDataFrameCount"
            )
            /*
             * 应收到的帧的数量 和 实际收到的帧数量 不一致，抛出异常
             */
            if (receivableDataFrameCount != actuallyDataFrameCount) {
                throw NiuBleException(
                    "Response data with frame loss! " +
                            "The number of data frames that should be received is not consistent with the actual number of frames received. " +
                            "receivableDataFrameCount = "
                            + receivableDataFrameCount + ", actuallyDataFrameCount = "
                            + actuallyDataFrameCount,
                    "08"
                )
            }

            // The joined decrypted payload uses the same layout as the id replies: prefix, "88",
            // length, command, data.
            val dataHexStr = dataAreaBuilder.toString()
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "readRideDataById, dataHexStr: $dataHexStr")
            }
            var idDataValue = ""
            // A "00" record reply carries no data. It is logged and "", which readDataById treats
            // as nothing to upload, is returned.
            if (dataHexStr.startsWith(withHeader("8800"))) {
                reportFailure("数据格式错误", dataHexStr)
                return ""
            } else if (dataHexStr.startsWith(withHeader("88")) && dataHexStr[12] == '3' && dataHexStr[13] == '9') {
                val dataLengthHexStr = dataHexStr.substring(10, 12)
                val dataLength = Integer.valueOf(dataLengthHexStr, 16)
                Logger2.info(TAG, "readRideDataById, dataLength = $dataLength")
                if (dataLength != 0x25) {
                    /* 不符合预期的数据格式 */
                    reportFailure("数据格式错误", dataHexStr)
                    return ""
                } /* 校验和之后应为结束符 16 */
                else if (dataHexStr.length < 12 + dataLength * 2 + 10
                    || dataHexStr[88] != '1'
                    || dataHexStr[89] != '6'
                ) {
                    /* 不符合预期的数据格式 */
                    reportFailure("数据格式错误", dataHexStr)
                    return ""
                }
                // Keeps the 37 data bytes starting at the command byte, so the offsets below count
                // from that byte.
                idDataValue = dataHexStr.substring(12, 12 + dataLength * 2)
            } else {
                // Any other prefix is logged here; idDataValue stays empty, so the check below
                // throws "1013".
                reportFailure("数据格式错误", dataHexStr)
            }

            if (idDataValue.isEmpty()) {
                throw NiuBleException("Read ride record by id response frame!", "1013")
            }
            val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
            val unscrambledValueList: ByteArray = unscramble(valueList)
            // Layout after unscrambling: id U16 at 5; six U8 date fields at 7 to 12, with the year
            // counted from 2000; duration, start and end mileage as U32 at 13, 17 and 21;
            // batteries at 25 and 26; four U16 speed and current values at 27 to 33.
            val id: Int = readValue(unscrambledValueList, 5, "U16")
            var year: Int /* 从2000开始 */ = readValue(unscrambledValueList, 7, "U8")
            val month: Int = readValue(unscrambledValueList, 8, "U8")
            val day: Int = readValue(unscrambledValueList, 9, "U8")
            val hour: Int = readValue(unscrambledValueList, 10, "U8")
            val minute: Int = readValue(unscrambledValueList, 11, "U8")
            val second: Int = readValue(unscrambledValueList, 12, "U8")
            val duration: Int = readValue(unscrambledValueList, 13, "U32")
            val startMileage: Int = readValue(unscrambledValueList, 17, "U32")
            val endMileage: Int = readValue(unscrambledValueList, 21, "U32")
            val startBattery: Int = readValue(unscrambledValueList, 25, "U8")
            val endBattery: Int = readValue(unscrambledValueList, 26, "U8")
            val averageSpeed: Int = readValue(unscrambledValueList, 27, "U16")
            val maxSpeed: Int = readValue(unscrambledValueList, 29, "U16")
            val averageElectricCurrent: Int = readValue(unscrambledValueList, 31, "U16")
            val maxElectricCurrent: Int = readValue(unscrambledValueList, 33, "U16")

            if (Logger2.isDebugEnabled()) {
                Logger2.info(
                    TAG,
                    "readRideDataById, y-m-d h:m:s = " + year + "-" + month + "-" + day
                            + " " + hour + ":" + minute + ":" + second
                )
                Logger2.info(
                    TAG,
                    "readRideDataById, duration=" + duration + ", " + startMileage
                            + " --> " + endMileage
                )
            }

            val paramsMap = HashMap<String, Any?>()
            paramsMap["id"] = id
            // An all-zero timestamp is sent as 0 rather than parsed.
            if (year == 0 && month == 0 && day == 0 && hour == 0 && minute == 0 && second == 0) {
                paramsMap["start_time"] = 0
            } else {
                val timeBuilder = StringBuilder(20)
                // The year is offset by 2000 and every field is padded to two digits (month 3
                // becomes "03") so the text fits the "yyyy-MM-dd HH:mm:ss" pattern.
                year += 2000
                timeBuilder.append(year).append("-")
                    .append(if (month < 10) "0$month" else month.toString()).append("-")
                    .append(if (day < 10) "0$day" else day.toString()).append(" ")
                    .append(if (hour < 10) "0$hour" else hour.toString()).append(":")
                    .append(if (minute < 10) "0$minute" else minute.toString()).append(":")
                    .append(if (second < 10) "0$second" else second.toString())
                paramsMap["start_time"] = com.vallaren.cloud.utils.DateUtils.parseToMillis(
                    timeBuilder.toString(), "yyyy-MM-dd HH:mm:ss"
                )
            }
            paramsMap["duration"] = duration
            // isK selects the scaling: mileage times 10 and speeds divided by 100, otherwise
            // mileage unchanged and speeds divided by 10. A raw average speed of 2534 gives 25.34
            // with isK and 253.4 without.
            if (isK) {
                paramsMap["start_mileage"] = startMileage * 10
                paramsMap["end_mileage"] = endMileage * 10
                paramsMap["average_speed"] = averageSpeed / 100f
                paramsMap["max_speed"] = maxSpeed / 100f
            } else {
                paramsMap["start_mileage"] = startMileage
                paramsMap["end_mileage"] = endMileage
                paramsMap["average_speed"] = averageSpeed / 10f
                paramsMap["max_speed"] = maxSpeed / 10f
            }
            paramsMap["start_battery"] = startBattery
            paramsMap["end_battery"] = endBattery
            // Currents are divided by 10 in both modes, so a raw 125 becomes 12.5.
            paramsMap["average_electric_current"] = averageElectricCurrent / 10f
            paramsMap["max_electric_current"] = maxElectricCurrent / 10f
            return JsonUtils2.toJson(paramsMap)
        } else if (ACTION_READ_FAULT_DATA_BY_ID == cmdAction) {
            val length = responseHexDataList.size
            var actuallyDataFrameCount /* 实际返回的帧数量 */ = 0
            var receivableDataFrameCount /* 应收到的帧的数量 */ = 0
            val dataAreaBuilder = StringBuilder(length * 32)
            for (responseHexData in responseHexDataList) {
                Logger2.verbose(TAG, "readFaultDataById: $responseHexData")
                if (!NiuProtocolUtil.verifyChecksum(responseHexData)) {
                    throw NiuBleException(
                        "verify read fault record response failure with cs!",
                        "80"
                    )
                }
                val header: String? = NiuProtocolUtil.getFrameHeader(responseHexData)
                val remainderFrameCount /* 剩余帧的数量 */ =
                    NiuProtocolUtil.getRemainderByte(responseHexData)
                if (remainderFrameCount.equals("ff", true)) {
                    continue
                }
                if ("01A1".equals(header, true)) {
                    receivableDataFrameCount = try {
                        /* 应收到的帧的数量 */
                        remainderFrameCount.toInt(16) + 1
                    } catch (e: NumberFormatException) {
                        throw NiuBleException(e.message, "1012")
                    }
                    if (length < receivableDataFrameCount) {
                        throw NiuBleException("The total number of frames received is inconsistent with the total number of frames correctly returned! receivableDataFrameCount = "
                                    + receivableDataFrameCount + ", totalFrameCount " + length,
                            "1000"
                        )
                    }
                    dataAreaBuilder.append(
                        NiuProtocolUtil.aesDecrypt(
                            NiuProtocolUtil.getDataArea(responseHexData),
                            aesKey
                        )
                    )
                } else if ("0181".equals(header, true)) {
                    dataAreaBuilder.append(
                        NiuProtocolUtil.aesDecrypt(
                            NiuProtocolUtil.getDataArea(responseHexData),
                            aesKey
                        )
                    )
                } else if ("01E1".equals(header, true) || "01C1".equals(header, true)) {
                    val errCode = NiuProtocolUtil.getErrorCode(responseHexData, aesKey)
                    throw NiuBleException("Header error in read response frame!", errCode.orEmpty())
                } else {
                    throw NiuBleException(
                        "Header error in read response frame!",
                        "1009"
                    )
                }

                ++actuallyDataFrameCount
            }

            Logger2.info(
                TAG, "readFaultDataById, receivableDataFrameCount: $receivableDataFrameCount"
                        + ", actuallyDataFrameCount: $actuallyDataFrameCount"
            )
            /*
             * 应收到的帧的数量 和 实际收到的帧数量 不一致，抛出异常
             */
            if (receivableDataFrameCount != actuallyDataFrameCount) {
                throw NiuBleException(
                    "Response data with frame loss! " +
                            "The number of data frames that should be received is not consistent with the actual number of frames received. " +
                            "receivableDataFrameCount = "
                            + receivableDataFrameCount + ", actuallyDataFrameCount = "
                            + actuallyDataFrameCount,
                    "08"
                )
            }

            val dataHexStr = dataAreaBuilder.toString()
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "readFaultDataById, dataHexStr: $dataHexStr")
            }
            var idDataValue = ""
            // A "00" reply returns "" silently. A fault frame whose length byte or end marker is
            // wrong also returns "", while a wrong command byte or a non-"87" prefix leaves
            // idDataValue empty and throws "1013".
            if (dataHexStr.startsWith(withHeader("8700"))) {
                return ""
            } else if (dataHexStr.startsWith(withHeader("87"))) {
                if (dataHexStr[12] == '3' && dataHexStr[13] == '9') {
                    val dataLengthHexStr = dataHexStr.substring(10, 12)
                    val dataLength = Integer.valueOf(dataLengthHexStr, 16)
                    Logger2.info(TAG, "readFaultDataById, dataLength = $dataLength")
                    // A fault record holds 0x1D, that is 29 bytes. Its 58 data characters end at
                    // 70, the checksum fills 70 to 71, so 72 to 73 must be "16", and at least 80
                    // characters are needed.
                    if (dataLength != 0x1D) {
                        /* 不符合预期的数据格式 */
                        return ""
                    } /* 校验和之后应为结束符 16 */
                    else if (dataHexStr.length < 12 + dataLength * 2 + 10
                        || dataHexStr[72] != '1'
                        || dataHexStr[73] != '6'
                    ) {
                        /* 不符合预期的数据格式 */
                        return ""
                    }
                    idDataValue = dataHexStr.substring(12, 12 + dataLength * 2)
                }
            }

            if (idDataValue.isEmpty()) {
                throw NiuBleException("Read fault record by id response frame!", "1013")
            }
            val valueList: ByteArray = HexUtil.formatStringToBytes(idDataValue)
            val unscrambledValueList: ByteArray = unscramble(valueList)
            // Same id and date offsets as a ride record, then two U32 fault codes at 13 and 17,
            // speed U16 at 21, current U16 at 23 and battery U8 at 25.
            val id: Int = readValue(unscrambledValueList, 5, "U16")
            var year: Int /* 从2000开始 */ = readValue(unscrambledValueList, 7, "U8")
            val month: Int = readValue(unscrambledValueList, 8, "U8")
            val day: Int = readValue(unscrambledValueList, 9, "U8")
            val hour: Int = readValue(unscrambledValueList, 10, "U8")
            val minute: Int = readValue(unscrambledValueList, 11, "U8")
            val second: Int = readValue(unscrambledValueList, 12, "U8")
            val faultCode1: Int = readValue(unscrambledValueList, 13, "U32")
            val faultCode2: Int = readValue(unscrambledValueList, 17, "U32")
            val currSpeed: Int = readValue(unscrambledValueList, 21, "U16")
            val electricCurrent: Int = readValue(unscrambledValueList, 23, "U16")
            val currBatteryPoint: Int = readValue(unscrambledValueList, 25, "U8")

            val paramsMap = HashMap<String, Any?>()
            paramsMap["id"] = id
            if (year == 0 && month == 0 && day == 0 && hour == 0 && minute == 0 && second == 0) {
                paramsMap["date"] = 0
            } else {
                val timeBuilder = StringBuilder(20)
                year += 2000
                timeBuilder.append(year).append("-")
                    .append(if (month < 10) "0$month" else month.toString()).append("-")
                    .append(if (day < 10) "0$day" else day.toString()).append(" ")
                    .append(if (hour < 10) "0$hour" else hour.toString()).append(":")
                    .append(if (minute < 10) "0$minute" else minute.toString()).append(":")
                    .append(if (second < 10) "0$second" else second.toString())
                paramsMap["date"] = com.vallaren.cloud.utils.DateUtils.parseToMillis(
                    timeBuilder.toString(), "yyyy-MM-dd HH:mm:ss"
                )
            }
            paramsMap["fault_code1"] = faultCode1
            paramsMap["fault_code2"] = faultCode2
            // Speed and current are divided by 10, so a raw 87 becomes 8.7.
            paramsMap["cur_speed"] = currSpeed / 10f
            paramsMap["electric_current"] = electricCurrent / 10f
            paramsMap["cur_battery"] = currBatteryPoint
            return JsonUtils2.toJson(paramsMap)
        } else if (ACTION_SET_BMS_CALENDAR == cmdAction) {
            val responseHexData: String = responseHexDataList[0]
            if (!NiuProtocolUtil.verifyChecksum(responseHexData)) {
                throw NiuBleException(
                    "verify write calendar response failure with cs!", "80"
                )
            }
            val header: String? = NiuProtocolUtil.getFrameHeader(responseHexData)
            if (header == "01E2" || header == "01C2") {
                val errCode: String? = NiuProtocolUtil.getErrorCode(responseHexData, aesKey)
                throw NiuBleException("Header error in write calendar response frame!", errCode.orEmpty())
            }
            val calendarData =
                NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(responseHexData), aesKey)
            Logger2.debug(TAG, "parseResponse write calendar: $cmdAction ,dataStr=$calendarData")
            if (calendarData.startsWith("6831ce680604369439")) {
                return calendarData.substring(18, 20)
            }
            return "1013"
        }
        // Action names that no branch handles return "".
        return ""
    }

    /**
     * Sends the time from DateUtils.getCalendar to the device as six scrambled bytes in a
     * fixed-prefix frame. It uses LordaZoManager's key and MAC directly rather than currentMac and
     * aesKey, so it needs no running sync. The reply is decoded in the ACTION_SET_BMS_CALENDAR
     * branch of parseResponse.
     */
    fun sendBmsCalendar() {
        Logger2.info(TAG, "setBmsCalendar isInSyncData=${isSyncing()}")
        val calendar = DateUtils.getCalendar(System.currentTimeMillis())
        val sb = StringBuilder(12)
        // The year is stored as an offset from 2000 and clamped at 0; Calendar.MONTH counts from
        // zero, hence the + 1.
        sb.append(HexUtil.formatIntToHexStr(Math.max(calendar[Calendar.YEAR] - 2000, 0)))
        sb.append(HexUtil.formatIntToHexStr(calendar[Calendar.MONTH] + 1))
        sb.append(HexUtil.formatIntToHexStr(calendar[Calendar.DAY_OF_MONTH]))
        sb.append(HexUtil.formatIntToHexStr(calendar[Calendar.HOUR_OF_DAY]))
        sb.append(HexUtil.formatIntToHexStr(calendar[Calendar.MINUTE]))
        sb.append(HexUtil.formatIntToHexStr(calendar[Calendar.SECOND]))
        if (Logger2.isDebugEnabled()) {
            Logger2.info(TAG, "setBmsCalendar: $sb")
        }

        // The time bytes are scrambled the same way as ids before framing.
        val valueList = HexUtil.formatStringToBytes(sb.toString())
        scramble(valueList)

        val calendarData /* bms_update_calendar_start */ = StringBuilder(34)
        calendarData.append("6831CE680609369439")
        calendarData.append(HexUtil.formatBytesToString(valueList))
        // A checksum over the prefix and the scrambled bytes, then the "16" end marker, the same
        // trailer buildFrame adds.
        calendarData.append(NiuProtocolUtil.checksum(calendarData.toString()))
        calendarData.append("16")

        val bleKey = LordaZoManager.getInstance().bleKey
        val mac = LordaZoManager.getInstance().mac
        if (Logger2.isDebugEnabled()) {
            Logger2.info(TAG, "setBmsCalendar: $calendarData")
        }
        // Packed with different packCmdData arguments than the sync commands, and given a 500 ms
        // timeout.
        val chdData = NiuProtocolUtil.packCmdData("0122", "0102", calendarData.toString(), bleKey)
        val request = BleCommand().setName(ACTION_SET_BMS_CALENDAR).setDescription(chdData)
            .deactivate().setCallback(SilentSyncCallback()).setTimeout(500L)
        BleConnectionManager.getInstance().sendRequestWithCallback(mac, request, false, RawEncoder())
    }

    /**
     * Only one sync runs at a time, and only for a connected device; the SN, MAC and key are taken
     * from LordaZoManager, not from the sn argument, so all frames target the device that is
     * actually connected.
     */
    fun startSync(sn: String, isK: Boolean, syncRide: Boolean, syncFault: Boolean) {
        Logger2.info(TAG, "=======start=======$isK")
        // A sync already in progress, or an sn that is not connected, returns without touching any
        // state.
        if (syncing.get()) {
            Logger2.warn(TAG, "=======start=======in syncing")
            return
        } else if (!LordaZoManager.getInstance().isCarConnected(sn)) {
            Logger2.warn(TAG, "=======start=======device connect fail")
            return
        }
        // Must be set before syncAll, because every frame header and reply match depends on it.
        this.isK = isK
        toCancel = false
        currentSn = LordaZoManager.getInstance().carSn
        currentMac = LordaZoManager.getInstance().mac
        aesKey = LordaZoManager.getInstance().bleKey
        // Registered so that a disconnect cancels the sync; reset removes it again.
        LordaZoManager.getInstance().addConnectListener(this)
        // Set before the first command goes out, so a second call already sees the sync as
        // running.
        syncing.set(true)
        syncAll(syncRide, syncFault)
    }

    /**
     * Runs each step on the main looper; arg1 carries the id for the write steps. Failure and
     * success both end in reset.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_READ_RIDE -> readDataById(true)
            MSG_READ_FAULT -> readDataById(false)
            MSG_WRITE_RIDE_ID -> setReadRecordId(true, msg.arg1)
            MSG_WRITE_FAULT_ID -> setReadRecordId(false, msg.arg1)
            MSG_SYNC_FAILED -> {
                Logger2.important(TAG, "=======SYNC_FAILED=======")
                reset()
            }

            MSG_SYNC_SUCCESS -> {
                Logger2.important(TAG, "=======SUCCESS=======")
                reset()
            }
        }
    }

    /**
     * 返回状态改变
     *
     * @param mac      订阅的外围设备mac地址
     * @param newState 新状态
     * @param oldState 老状态
     * @param reason   断开连接原因
     */
    override fun onConnectStateChanged(mac: String, newState: Short, oldState: Short, reason: Short) {
        Logger2.info(TAG, "onConnectStateChanged, state=$newState")
        // Only a new state of 6, and only while a sync is active, triggers a cancel.
        if (newState.toInt() == 6) {
            val syncing = this.syncing.get()
            Logger2.verbose(TAG, "onConnectStateChanged, syncing=$syncing")
            if (syncing) {
                cancel()
            }
        }
    }

    /**
     * 连接异常状态
     *
     * @param mac        订阅的外围设备mac地址
     * @param errorState 连接超时 连接失败状态
     * @param e          异常信息
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {
    }

    fun isValidFrame(frameHexStr: String): Boolean {
        return NiuProtocolUtil.isSuccessFrame(frameHexStr)
    }

    /**
     * True for the nine action names this class sends, the calendar write included.
     */
    fun isSyncCommand(cmdData: BleCommand): Boolean {
        return when (cmdData.name) {
            ACTION_READ_RECENT_RIDE_ID, ACTION_READ_RECENT_FAULT_ID, ACTION_READ_READ_RIDE_ID, ACTION_READ_READ_FAULT_ID, ACTION_WRITE_READ_RIDE_ID, ACTION_WRITE_READ_FAULT_ID, ACTION_READ_RIDE_DATA_BY_ID, ACTION_READ_FAULT_DATA_BY_ID, ACTION_SET_BMS_CALENDAR -> true
            else -> false
        }
    }

    /**
     * reset runs first and clears toCancel among the rest, so the flag is set afterwards; a write
     * callback already in flight then cannot schedule another read.
     */
    fun cancel() {
        Logger2.info(TAG, "=======cancel=======")
        reset()
        toCancel = true
    }

    fun isSyncing(): Boolean {
        return syncing.get()
    }

    /**
     * The MSG_ values are handler what codes for handleMessage. The ACTION_ names are set on each
     * BleCommand and select the branch in parseResponse and isSyncCommand.
     */
    companion object {
        private val TAG = SkateSyncDataUtil::class.java.simpleName
        private const val MSG_READ_RIDE = 1
        private const val MSG_READ_FAULT = 2
        private const val MSG_WRITE_RIDE_ID = 3
        private const val MSG_WRITE_FAULT_ID = 4
        private const val MSG_SYNC_FAILED = 5
        private const val MSG_SYNC_SUCCESS = 6

        private const val ACTION_READ_RECENT_RIDE_ID = "DataSync.readRecentRideId"
        private const val ACTION_READ_READ_RIDE_ID = "DataSync.readReadRideId"
        private const val ACTION_WRITE_READ_RIDE_ID = "DataSync.writeReadRideId"
        private const val ACTION_READ_RIDE_DATA_BY_ID = "DataSync.readRideDataById"

        private const val ACTION_READ_RECENT_FAULT_ID = "DataSync.readRecentFaultId"
        private const val ACTION_READ_READ_FAULT_ID = "DataSync.readReadFaultId"
        private const val ACTION_WRITE_READ_FAULT_ID = "DataSync.writeReadFaultId"
        private const val ACTION_READ_FAULT_DATA_BY_ID = "DataSync.readFaultDataById"
        private const val ACTION_SET_BMS_CALENDAR = "DataSync.setBmsCalendar"
        /**
         * Added to each byte by scramble and subtracted by unscramble.
         */
        private const val SCRAMBLE_KEY = 51

        /**
         * Created lazily once; every caller of get() shares the same sync state.
         */
        private val instance: SkateSyncDataUtil by lazy { SkateSyncDataUtil() }

        fun get(): SkateSyncDataUtil {
            return instance
        }
    }
}
