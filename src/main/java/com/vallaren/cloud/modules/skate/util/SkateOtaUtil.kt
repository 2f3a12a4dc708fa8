/*
 * Runs a BLE firmware upgrade for a DB, FOC or BMS module as a chain of AES-encrypted commands,
 * where each step is sent from the previous step's success callback. init reads the image on a
 * worker thread, computes its CRC16 and packet count, and captures the MAC and AES secret. start
 * then sends the start frame, whose success sends the total length, then the 16-byte data packets
 * one at a time, then the CRC. All progress lives in mutable fields of this singleton, so start
 * relies on init having finished, and fail or release clear the state through reset. The BLE layer
 * calls isOtaFrame, isOtaCommand and parseResponse to route and validate replies.
 */
package com.vallaren.cloud.modules.skate.util

import android.os.Handler
import android.os.Looper
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.NiuProtocolUtil
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.RawEncoder
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.ByteUtil
import com.vallaren.blesdk.util.HexUtil
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.utils.ThreadUtils
import log.Logger2 as Logger
import java.io.File
import java.io.FileInputStream

// 电池BMS/电机固件升级
class SkateOtaUtil private constructor() {

    /**
     * onOtaStart fires from start, progress is the integer percent of acknowledged packets, and
     * success follows the CRC reply. Failure arrives through fail, after reset has already cleared
     * the transfer state.
     */
    interface OtaCallback {
        fun onOtaStart(deviceType: String)

        fun onOtaProgress(deviceType: String, progress: Int)

        fun onOtaSuccess(deviceType: String)

        fun onOtaFailure(deviceType: String, e: NiuBleException)
    }

    /**
     * Holds the whole image read by init. While it is null, sendOtaPacLength and sendOtaPac fail
     * at once.
     */
    private var firmwareData: ByteArray? = null
    /**
     * Count of 16-byte packets, rounded up by init; a 40-byte image gives 3.
     */
    private var mPacketCount = 0
    /**
     * Index of the packet in flight. The success callback in sendOtaPac advances it, and
     * sendOtaPacLength sets it back to 0.
     */
    private var mPacketIndex = 0
    /**
     * Created only on the BMS start path to schedule resends; reset removes its pending runnables.
     */
    private var timeoutHandler: Handler? = null
    private var mCallback: OtaCallback? = null
    /**
     * CRC16 of the image, left at 0xFFFF until init computes it.
     */
    private var mCrc: Int = 0xFFFF
    private var currentMac: String = ""
    private var aesSecret: String = ""
    private var deviceType: String = ""
    /**
     * Set only through setUpgrade. reset keeps it, and release clears it.
     */
    private var upgrading =false
    /**
     * True from start until reset. It gates isOtaFrame for data replies and the delayed start
     * resends.
     */
    private var running = false

    /**
     * One-byte device address put in front of each step's plaintext; a device type other than
     * "DB", "FOC" or "BMS" yields "00".
     */
    private val deviceCode: String
        get() = when (deviceType) {
            "DB" -> DB_TYPE
            "FOC" -> FOC_TYPE
            "BMS" -> BMS_TYPE
            else -> "00"
        }

    private fun fail(e: NiuBleException) {
        // deviceType is captured before reset blanks it, so the failure callback still names the
        // device.
        val dt = deviceType
        reset()
        mCallback?.onOtaFailure(dt, e)
    }

    /**
     * Clears the transfer state and cancels scheduled start resends, then sets the controller
     * timeout back to 5, because start sets it to 0. currentMac, aesSecret and upgrading are kept.
     */
    private fun reset() {
        Logger.d(TAG, "reset")
        deviceType = ""
        running = false
        firmwareData = null
        mCrc = 0xFFFF
        mPacketCount = 0
        mPacketIndex = 0
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
        LordaZoManager.getInstance().bleController?.setTimeout(5L)
    }

    /**
     * Sends the packet at mPacketIndex, and on success calls itself with the next index, so
     * packets go strictly one after another. The last packet's success sends the CRC instead.
     */
    private fun sendOtaPac() {
        if (firmwareData == null) {
            fail(NiuBleException("firm ware data is empty", "-1"))
            return
        }

        val pacIndex = mPacketIndex
        if (pacIndex < 0) {
            fail(NiuBleException("packetIndex < 0", "-1"))
            return
        }

        val pacSize = PACKET_SIZE
        val packetCount = mPacketCount
        // Full 16 bytes, except the last packet carries the remainder; an image of 16 bytes or
        // less goes whole. For a 40-byte image with 3 packets, index 2 gives 40 < 48, so 40 - 32 =
        // 8 bytes.
        val packetSize = if (firmwareData!!.size > pacSize) {
            if (pacIndex == packetCount - 1 && firmwareData!!.size < (mPacketIndex + 1) * pacSize) firmwareData!!.size - (pacIndex) * pacSize
            else pacSize
        } else {
            firmwareData!!.size
        }

        if (Logger.isDebug()) {
            Logger.d(TAG, "sendOtaPac pacIndex=" + pacIndex + "  packetSize=" + packetSize)
        }

        // The buffer is always PACKET_SIZE and pre-filled with 0xFF, so the 8-byte tail in the
        // example above is followed by 8 bytes of 0xFF.
        val pacArr = ByteArray(pacSize)
        (0 until pacSize).forEach {
            pacArr[it] = 0xff.toByte()
        }
        System.arraycopy(firmwareData!!, pacIndex * pacSize, pacArr, 0, packetSize)

        sendPacketData(
            pacIndex,
            pacArr,
            packetCount,
            object : BleCommand.ResultCallback {
                override fun onSuccess(responseData: String) {
                    // With 3 packets this reports 33, 66 and then 100.
                    mCallback?.onOtaProgress(deviceType, (pacIndex + 1) * 100 / packetCount)
                    if (pacIndex == packetCount - 1) {
                        sendOtaCrc()
                    } else {
                        mPacketIndex++
                        sendOtaPac()
                    }
                }

                override fun onError(e: NiuBleException) {
                    fail(e)
                }
            })
    }

    /**
     * Second step, sent after the start reply: announces the total image length, and its success
     * starts the data packets from index 0.
     */
    private fun sendOtaPacLength() {
        Logger.d(TAG, "sendOtaPacLength")

        // 发送总包长命令
        if (firmwareData == null) {
            fail(NiuBleException("firm ware data is empty", "-1"))
            return
        }

        val sb = StringBuilder(32)
        sb.append(deviceCode).append(PAC_LENGTH_CODE) // 固件长度(4字节) + 填充数据
        // Length in hex, left-padded to 8 chars; a 40-byte image gives "00000028". 2 + 2 + 8 + 20
        // zero chars make a 32-hex-char plaintext.
        val crcLenHex = firmwareData!!.size.toString(16)
        sb.append(NiuProtocolUtil.padLeft(crcLenHex, 8)).append("00000000000000000000")

        if (Logger.isDebug()) {
            Logger.v(TAG, "sendOtaPacLength " + SEND_HEADER + "00" + sb)
        }
        // Frame is SEND_HEADER, "00", the AES ciphertext of the plaintext, then a checksum
        // computed over everything before it.
        var frameStr = SEND_HEADER + "00" + NiuProtocolUtil.aesEncrypt(sb.toString(), aesSecret)
        frameStr += NiuProtocolUtil.checksum(frameStr)
        val cmdData = BleCommand()
            .setName(CMD_NAME_PAC_LENGTH)
            .setDescription(frameStr)
            .setTimeout(10000L)
            .deactivate()
            .setCallback(object : BleCommand.ResultCallback {
                override fun onSuccess(responseData: String) {
                    // 发送第一个包数据
                    mPacketIndex = 0
                    sendOtaPac()
                }

                override fun onError(e: NiuBleException) {
                    fail(e)
                }
            })
        BleConnectionManager.getInstance().sendCommand(currentMac, cmdData, true, RawEncoder())
    }

    /**
     * Last transfer step. Its success reports onOtaSuccess but does not reset state or send the
     * end frame, which goes out separately through sendOtaEnd.
     */
    private fun sendOtaCrc() {
        Logger.d(TAG, "sendOtaCrc")

        // 发送 crc16 校验
        val sb = StringBuilder(32)
        sb.append(deviceCode).append(CRC_CODE) // CRC16(2字节) + 填充数据
        // toString(16) gives lowercase hex without leading zeros; padding to 4 chars turns 0x1A2B
        // into "1a2b" and 0xAB into "00ab". 2 + 2 + 4 + 24 = 32 chars.
        val crcLenHex = mCrc.toString(16)
        sb.append(NiuProtocolUtil.padLeft(crcLenHex, 4)).append("000000000000000000000000")
        Logger.d(TAG, "sendOtaCrc mCrc=" + mCrc + " --> " + sb)

        var frameStr = SEND_HEADER + "00" + NiuProtocolUtil.aesEncrypt(sb.toString(), aesSecret)
        frameStr += NiuProtocolUtil.checksum(frameStr)
        val cmdData = BleCommand()
            .setName(CMD_NAME_CRC16)
            .setDescription(frameStr)
            .deactivate()
            .setCallback(object : BleCommand.ResultCallback {
                override fun onSuccess(responseData: String) {
                    mCallback?.onOtaSuccess(deviceType)
                }

                override fun onError(e: NiuBleException) {
                    fail(e)
                }
            })
        BleConnectionManager.getInstance().sendCommand(currentMac, cmdData, true, RawEncoder())
    }

    /**
     * reset runs at once on the caller's thread. The file work runs through ThreadUtils, and the
     * outcome is posted to mainHandler as true or false.
     */
    fun init(filePath: String, deviceType: String, voidCallback: Consumer<Boolean>, mainHandler: Handler) {
        Logger.d(TAG, "init $deviceType")
        // 重置OTA数据
        reset()
        ThreadUtils.execute(Runnable {
            try {
                // 读取bin数据到内存
                val file = File(filePath)
                val fis = FileInputStream(file)
                // available() is taken as the file length, and the image is filled by a single
                // read call.
                val fileLen = fis.available()
                val firmWareData = ByteArray(fileLen)
                fis.read(firmWareData)
                try {
                    fis.close()
                } catch (e: Exception) {
                    Logger.e(e)
                }
                // BMS images use seed 0xE32A, and all other types use 0xE32A + 0x60 = 0xE38A.
                mCrc = if (deviceType == "BMS") {
                    ByteUtil.crc16(0xE32A, firmWareData)
                } else {
                    ByteUtil.crc16(0xE32A + 0x60, firmWareData)
                }
                // Ceiling division: 32 bytes give 2 packets, 33 give 3, and an empty file gives 0.
                mPacketCount = if (firmWareData.size % PACKET_SIZE == 0) {
                    firmWareData.size / PACKET_SIZE
                } else {
                    firmWareData.size / PACKET_SIZE + 1
                }
                Logger.i(
                    TAG,
                    "init mCrc2=" + mCrc + " mPacketCount=" + mPacketCount + " firmWareData.size=" + firmWareData.size
                )

                // Fields are assigned only after the read and CRC succeed, so an exception leaves
                // them as reset set them.
                this.firmwareData = firmWareData
                this.deviceType = deviceType
                this.currentMac = LordaZoManager.getInstance().mac
                this.aesSecret = LordaZoManager.getInstance().aesSecret
                mainHandler.post { voidCallback.accept(true) }
            } catch (e: Exception) {
                Logger.e(e)
                reset()
                mainHandler.post { voidCallback.accept(false) }
            }
        })
    }

    /**
     * Claims any frame with the OK or error header. Otherwise it claims a raw frame starting with
     * the data code, but only while running.
     */
    fun isOtaFrame(frameHexStr: String): Boolean {
        val rspFrameHead = NiuProtocolUtil.getFrameHeader(frameHexStr)
        if (OK_HEADER.equals(rspFrameHead, ignoreCase = true) || ERROR_HEADER.equals(
                rspFrameHead,
                ignoreCase = true
            )
        ) {
            return true
        }
        // PAC_DATA_CODE and PAC_LENGTH_CODE are both "02", so this prefix test cannot tell those
        // two steps apart.
        return frameHexStr.startsWith(PAC_DATA_CODE) && running && mPacketIndex >= 0
    }

    fun setUpgrade(upgrade: Boolean) {
        upgrading = upgrade
    }

    fun setCallback(callback: OtaCallback?) {
        mCallback = callback
    }

    /**
     * Stays true after a transfer ends while the upgrade flag is still set.
     */
    val isActive: Boolean
        get() = running || upgrading

    val isUpgrade: Boolean
        get() = upgrading

    /**
     * Matches the five command names that this class assigns to its own commands.
     */
    fun isOtaCommand(cmdData: BleCommand): Boolean {
        return when (cmdData.name) {
            CMD_NAME_START, CMD_NAME_PAC_LENGTH, CMD_NAME_PAC_DATA, CMD_NAME_CRC16, CMD_NAME_END -> true
            else -> false
        }
    }

    /**
     * Checks only the first frame in the list. It returns "00" when the reply matches the command
     * named, or "" for a name it does not know. It throws when the checksum, header or echoed
     * content is wrong, and error-header frames have their code read using the AES secret.
     */
    @Throws(NiuBleException::class)
    fun parseResponse(cmdData: BleCommand, responseHexDataList: List<String>): String {
        if (responseHexDataList.isEmpty()) {
            throw NiuBleException("responseDataList is empty!", "1001")
        }
        val cmdAction = cmdData.name
        Logger.i(TAG, "parseResponse, cmdAction = $cmdAction")
        return when (cmdAction) {
            CMD_NAME_START -> {
                val otaStartAction = responseHexDataList[0]
                val result = NiuProtocolUtil.verifyChecksum(otaStartAction)
                if (!result) {
                    throw NiuBleException("verify ota start response failure with cs!", "80")
                } else {
                    val frameHead = NiuProtocolUtil.getFrameHeader(otaStartAction)
                    if (frameHead == ERROR_HEADER) {
                        val errorCode = NiuProtocolUtil.getErrorCode(otaStartAction, aesSecret)
                        throw NiuBleException("Header error in receive ota start response frame!", errorCode)
                    }
                    if (frameHead == OK_HEADER) {
                        val dataArea = NiuProtocolUtil.getDataArea(otaStartAction)
                        val otaStartActionResponse = NiuProtocolUtil.aesDecrypt(dataArea, aesSecret)
                        Logger.i(TAG, "parseResponse, otaStartAction, dataArea = $otaStartActionResponse")
                        // The decrypted reply must echo the device address and step code, for
                        // example "3101" for a BMS start.
                        if (!otaStartActionResponse.startsWith(deviceCode + START_CODE)) {
                            throw NiuBleException(
                                "Response device address or cmd error!",
                                "40"
                            )
                        }
                        return "00"
                    }
                    throw NiuBleException("Header error ota start response frame!", "1009")
                }
            }

            CMD_NAME_PAC_LENGTH -> {
                val otaPacLengthAction = responseHexDataList[0]
                val result = NiuProtocolUtil.verifyChecksum(otaPacLengthAction)
                if (!result) {
                    throw NiuBleException("verify ota pac length response failure with cs!", "80")
                } else {
                    val frameHead = NiuProtocolUtil.getFrameHeader(otaPacLengthAction)
                    if (frameHead == ERROR_HEADER) {
                        val errorCode = NiuProtocolUtil.getErrorCode(otaPacLengthAction, aesSecret)
                        throw NiuBleException("Header error in receive ota pac length response frame!", errorCode)
                    }
                    if (frameHead == OK_HEADER) {
                        val dataArea = NiuProtocolUtil.getDataArea(otaPacLengthAction)
                        val otaPacLengthActionResponse = NiuProtocolUtil.aesDecrypt(dataArea, aesSecret)
                        Logger.i(
                            TAG,
                            "parseResponse, otaPacLengthAction, dataArea = $otaPacLengthActionResponse"
                        )
                        if (!otaPacLengthActionResponse.startsWith(deviceCode + PAC_LENGTH_CODE)) {
                            throw NiuBleException("Response device address or cmd error!", "40")
                        }
                        return "00"
                    }
                    throw NiuBleException("Header error in ota pac length response frame!", "1009")
                }
            }

            CMD_NAME_CRC16 -> {
                val otaPacCrc16Action = responseHexDataList[0]
                val result = NiuProtocolUtil.verifyChecksum(otaPacCrc16Action)
                if (!result) {
                    throw NiuBleException("verify ota crc16 response failure with cs!", "80")
                } else {
                    val frameHead = NiuProtocolUtil.getFrameHeader(otaPacCrc16Action)
                    if (frameHead == ERROR_HEADER) {
                        val errorCode = NiuProtocolUtil.getErrorCode(otaPacCrc16Action, aesSecret)
                        throw NiuBleException("Header error in receive ota pac crc16 response frame!", errorCode)
                    }
                    if (frameHead == OK_HEADER) {
                        val dataArea = NiuProtocolUtil.getDataArea(otaPacCrc16Action)
                        val otaPacCrc16Response = NiuProtocolUtil.aesDecrypt(dataArea, aesSecret)
                        Logger.i(
                            TAG,
                            "parseResponse, otaPacCrc16Action, dataArea = $otaPacCrc16Response"
                        )
                        // The CRC reply must also carry "00" after the step code; any other value
                        // throws code 1013.
                        if (!otaPacCrc16Response.startsWith(deviceCode + CRC_CODE + "00")) {
                            throw NiuBleException("Response device address/crc error!", "1013")
                        }
                        return "00"
                    }
                    throw NiuBleException("Header error in ota crc response frame!", "1009")
                }
            }

            CMD_NAME_PAC_DATA -> {
                // Packets sent with needAck true carry the encrypted flag and are accepted without
                // checking the reply. Only the flagged-false packets, the last one and every 64th,
                // are checked below.
                if (cmdData.isEncrypted) {
                    return "00"
                }
                val otaPacDataAction = responseHexDataList[0]
                Logger.w(TAG, "parseResponse, otaPacDataAction, frameStr = $otaPacDataAction")
                if (otaPacDataAction == "00") {
                    return "00"
                } else {
                    // Drops the first 6 and the final 2 hex chars before decrypting the body.
                    val dataArea = otaPacDataAction.substring(6, otaPacDataAction.length - 2)
                    val otaPacDataActionResponse = NiuProtocolUtil.aesDecrypt(dataArea, aesSecret)
                    Logger.i(TAG, "parseResponse, otaPacDataAction, dataArea = $otaPacDataActionResponse")
                    if (!otaPacDataActionResponse.startsWith("00")) {
                        throw NiuBleException(
                            "Header error in receive ota pac data response frame!",
                            otaPacDataActionResponse.substring(0, 2)
                        )
                    }
                }
                return "00"
            }

            // End command replies are accepted without any check.
            CMD_NAME_END -> "00"
            else -> ""
        }
    }

    /**
     * Does nothing while running. It sets the controller timeout to 0 until reset restores it, and
     * the start reply leads on to sendOtaPacLength.
     */
    @Throws(NiuBleException::class)
    fun start() {
        if (running) return
        LordaZoManager.getInstance().bleController?.setTimeout(0)
        Logger.d(TAG, "start")
        val deviceCode = deviceCode
        running = true
        mCallback?.onOtaStart(deviceType)
        // 发送开始命令
        val sb = StringBuilder(32)
        // "01" is the start step; 2 + 2 + 28 zero chars make 32 hex chars.
        sb.append(deviceCode).append(START_CODE) // 设备地址 + 01（步骤编号） + 填充数据
            .append("0000000000000000000000000000")

        if (Logger.isDebug()) {
            Logger.v(TAG, "start " + SEND_HEADER + "00" + sb)
        }
        var startFrame = SEND_HEADER + "00" + NiuProtocolUtil.aesEncrypt(sb.toString(), aesSecret)
        startFrame += NiuProtocolUtil.checksum(startFrame)
        val cmdData = BleCommand()
            .setName(CMD_NAME_START)
            .setDescription(startFrame)
            .setTimeout(10000L)
            .setNeedAck(false)
            .deactivate()
            .setCallback(object : BleCommand.ResultCallback {
                override fun onSuccess(responseData: String) {
                    sendOtaPacLength()
                }

                override fun onError(e: NiuBleException) {
                    fail(e)
                }
            })
        // On BMS with a supported vehicle, the same start frame goes out with the encrypted flag
        // and BatteryStartCallback. It is sent again after 1 s, and after 6 s the plain command
        // with the callback above is sent. Each delayed send checks running, and reset also
        // removes them from the handler.
        if (deviceCode == BMS_TYPE && isUpgradeSupported) {
            val cmdData2 = BleCommand()
                .setName(CMD_NAME_START)
                .setDescription(startFrame)
                .setTimeout(10000L)
                .setEncrypted(true)
                .setNeedAck(false)
                .deactivate()
                .setCallback(BatteryStartCallback())

            val formatter = RawEncoder()
            BleConnectionManager.getInstance().sendCommand(currentMac, cmdData2, false, formatter)
            timeoutHandler = Handler(Looper.getMainLooper())
            timeoutHandler!!.postDelayed({
                if (running) { // 1秒后重发加密开始指令
                    BleConnectionManager.getInstance().sendCommand(currentMac, cmdData2, false, formatter)
                }
            }, 1000)
            timeoutHandler!!.postDelayed({
                if (running) { // 6秒后改发普通开始指令
                    BleConnectionManager.getInstance().sendCommand(currentMac, cmdData, false, formatter)
                }
            }, 6000)
        } else {
            BleConnectionManager.getInstance().sendCommand(currentMac, cmdData, false, RawEncoder())
        }
    }

    // 停止升级并重置状态
    fun release() {
        // Also clears the upgrading flag, which reset on its own keeps.
        reset()
        upgrading = false
    }

    /**
     * Not tied to running. It is sent with OtaEndCallback, and its reply is accepted unchecked by
     * parseResponse.
     */
    @Throws(NiuBleException::class)
    fun sendOtaEnd() {
        // 发送 OTA 结束命令
        val sb = StringBuilder(32)
        // Uses address "00" rather than deviceCode. "04" is the end step, and 2 + 2 + 28 = 32
        // chars.
        sb.append("00").append(END_CODE) // 结束步骤编号 + 填充数据

        sb.append("0000000000000000000000000000")
        if (Logger.isDebug()) {
            Logger.v(TAG, "sendOtaEnd " + SEND_HEADER + "00" + sb)
        }
        var frameStr = SEND_HEADER + "00" + NiuProtocolUtil.aesEncrypt(sb.toString(), aesSecret)
        frameStr += NiuProtocolUtil.checksum(frameStr)
        val cmdData = BleCommand()
            .setName(CMD_NAME_END)
            .setDescription(frameStr)
            .deactivate()
            .setCallback(OtaEndCallback())
        BleConnectionManager.getInstance().sendCommand(currentMac, cmdData, false, RawEncoder())
    }

    private fun sendPacketData(pacIndex: Int, pacData: ByteArray, packetCount: Int, callback: BleCommand.ResultCallback) {
        // 仅最后一包及每第64包为false
        val needAck = pacIndex != packetCount - 1 && (pacIndex + 1) % 64 != 0
        val sb = StringBuilder(38)
        // The index is padded to 4 hex chars, so 300 becomes "012c". Unlike the step frames, this
        // one carries no SEND_HEADER prefix.
        sb.append(PAC_DATA_CODE).append(NiuProtocolUtil.padLeft(pacIndex.toString(16), 4))
        sb.append(HexUtil.formatHexString(NiuProtocolUtil.aesEncryptBytes(pacData, aesSecret)))

        val srcCmd = sb.toString()
        val aesStr = srcCmd + NiuProtocolUtil.checksum(srcCmd)

        if (Logger.isDebug()) {
            Logger.v(TAG, "$pacIndex --> ${HexUtil.encodeHexStr(pacData, false)} -->加密：$aesStr")
        }
        val cmdData = BleCommand()
            .setName(CMD_NAME_PAC_DATA)
            .setDescription(aesStr)
            .setEncrypted(needAck)
            .deactivate()
            .setCallback(callback)
        BleConnectionManager.getInstance().sendCommand(currentMac, cmdData, true, RawEncoder())
    }

    /**
     * True when CarType reports the vehicle type as battery-capable, or when the type and scooter
     * version pass CarType.isKqi3Sport.
     */
    private val isUpgradeSupported: Boolean
        get() {
            val vehicleType = CarShareStore.getInstance().getVehicleType()
            if (CarType.isBatteryCapable(vehicleType)) return true
            val scooterVersion = CarShareStore.getInstance().getScooterVersion()
            if (CarType.isKqi3Sport(vehicleType, scooterVersion)) return true
            return false
        }

    companion object {
        private val TAG: String = SkateOtaUtil::class.java.getSimpleName()
        private const val CMD_NAME_START = "OTA-Start"
        private const val CMD_NAME_PAC_LENGTH = "OTA-Pac.Length"
        private const val CMD_NAME_PAC_DATA = "OTA-Pac.Data"
        private const val CMD_NAME_CRC16 = "OTA-Pac.Crc16"
        private const val CMD_NAME_END = "OTA-End"

        /**
         * Payload bytes per data packet. It is used both for the 0xFF-padded buffer and for the
         * packet count.
         */
        private const val PACKET_SIZE = 16

        /**
         * isOtaFrame compares these ignoring case, while parseResponse uses exact equality.
         */
        private const val OK_HEADER = "018a"
        private const val SEND_HEADER = "010a"
        private const val ERROR_HEADER = "01ca"
        private const val DB_TYPE = "11"
        private const val FOC_TYPE = "21"
        private const val BMS_TYPE = "31"

        private const val START_CODE = "01"
        private const val PAC_LENGTH_CODE = "02"
        /**
         * Same value as PAC_LENGTH_CODE; data frames start with it directly.
         */
        private const val PAC_DATA_CODE = "02"
        private const val CRC_CODE = "03"
        private const val END_CODE = "04"

        /**
         * Created lazily on first access; the private constructor leaves this as the only
         * instance.
         */
        val instance: SkateOtaUtil by lazy { SkateOtaUtil() }
    }
}
