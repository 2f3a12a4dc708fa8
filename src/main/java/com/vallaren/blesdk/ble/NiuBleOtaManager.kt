/*
 * Drives an OTA upgrade of a file over a BLE connection as a chain of asynchronous commands.
 * startUpgrade reads the file and sizes the packets. start2 sends the start command, and each
 * accepted reply triggers the next step: packet length, every data packet in order, then the CRC,
 * whose accepted reply reports success. Each step is built in one of two wire formats, chosen by
 * OtaState.isBleV21: a plain frame with a 5aa5 header and 96 tail, or an older format whose
 * control frames are AES-encrypted with aesSecret behind a 010a00 prefix. parseResponse checks the
 * replies it is given by command name and throws NiuBleException on any mismatch. All progress
 * lives in otaState, _packetIndex and mConnection, which reset clears on stop or on any step's
 * failure.
 */
package com.vallaren.blesdk.ble

import android.os.Handler
import android.os.Looper
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.FrameParser
import com.vallaren.blesdk.ble.protocol.RawEncoder
import com.vallaren.blesdk.util.ByteUtil
import com.vallaren.blesdk.util.HexUtil
import callback.Callback2
import log.Logger2 as Logger
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds one OTA session at a time. Its fields are shared by the send chain, the reply parser and
 * the delayed start sends, and getInstance returns a single lazily created instance.
 */
@Suppress("unused")
class NiuBleOtaManager {

    // 当前数据包序号
    private var _packetIndex = 0
    // 数据包
    private var _packetBuffer: ByteArray? = null
    // 是否正在进行 OTA 升级
    private var _isUpgrading = false
    // OTA 是否已启动，reset 时置为 false
    // @see isOtaFrame method
    private var _running = false
    // 每次 start2 递增，用于识别过期的延迟发送
    private var _startToken = 0
    /**
     * Connection used by every send. startUpgrade sets it and reset clears it; each send goes
     * through ?., so once it is cleared later steps send nothing.
     */
    private var mConnection: BleConnection? = null
    /**
     * Receives start, progress, failure and success events; when it is null the events are
     * dropped.
     */
    private var callback: OtaListener? = null
    /**
     * 跳过数据传输
     */
    private var skipSending = false
    /**
     * AES key for the older frame format, copied from OtaParams.aes by startUpgrade and cleared by
     * reset; no V21 frame or V21 reply check uses it.
     */
    private var aesSecret = ""
    /**
     * Per-session values filled in by startUpgrade on its background thread and read by every send
     * and parse step.
     */
    private val otaState = OtaState()

    /**
     * Only stop changes this inside the class, by clearing it; it feeds isRunning and nothing in
     * the send chain.
     */
    var isUpgrading
        get() = _isUpgrading
        set(value) {
            _isUpgrading = value
        }
    /**
     * True while a start2 session is active, or while an outside caller has marked an upgrade in
     * progress.
     */
    val isRunning: Boolean
        get() = _running || _isUpgrading

    fun setOtaListener(callback: OtaListener?) {
        this.callback = callback
    }

    /**
     * Input to startUpgrade. crcKey seeds crc32 for V21 devices and is narrowed to Int for crc16
     * otherwise; an empty deviceAddress falls back to 00.
     */
    class OtaParams(
        val deviceAddress: String,
        val filePath: String,
        val mac: String,
        val aes: String,
        val crcKey: Long
    ) {
        /**
         * Copied into OtaState.forceBigPacket, which only makes start2 send the extra start
         * commands; the big-packet data layout depends on packet size and version instead.
         */
        var bigPacket = false
        /**
         * 表明是否是发送音频文件
         * @see CMD_OTA_PAC_LENGTH, otaPacLengthAction
         * @see parseResponse
         */
        var sendAudioFile = false
    }

    /**
     * Events come from the send chain's callbacks; onOtaFail is raised after reset, so by then the
     * connection has already been released.
     */
    interface OtaListener {

        /**
         * progress is in thousandths and reaches 1000 on the last packet.
         */
        fun onOtaProgress(deviceAddress: String, progress: Int)

        fun onOtaStart(deviceAddress: String)

        /**
         * OTA 升级失败
         */
        fun onOtaFail(deviceAddress: String, e: NiuBleException, reason: Int)

        /**
         * Raised only when the reply to the CRC command is accepted; sendEnd does not raise it.
         */
        fun onOtaSuccess(deviceAddress: String)
    }

    // 当前 OTA 升级的各项参数
    private class OtaState {
        // BLE 版本号
        var bleVersion: Short = 0X0A

        /**
         * Hex string put into every frame's address position; 00 is both the default and the value
         * reset restores.
         */
        var deviceAddress = "00"

        /**
         * The whole file as read by startUpgrade; null means no session is prepared, and
         * sendPacket and sendPacketLength treat that as a failure.
         */
        var firmwareData: ByteArray? = null
        // 数据包的大小
        var packetSize = 16
        // 是否为大数据包
        var bigPacket = false
        // CRC 值
        var crc = 0xFFFFL
        // 数据包数量
        var packetCount = 0

        var forceBigPacket = false

        /**
         * Selects sub-command 05 instead of 02 in the older packet-length frame and in the reply
         * expected for it.
         */
        var sendAudioFile = false

        /**
         * 0x15 is 21 decimal. Versions from 21 up use the 5aa5 frame format and CRC32.
         */
        val isBleV21: Boolean
            get() = bleVersion >= 0x15

        /**
         * Restores the defaults, so a later startUpgrade starts from the same values.
         */
        fun reset() {
            deviceAddress = "00"
            firmwareData = null
            crc = 0xFFFFL
            packetSize = 16
            bigPacket = false
            packetCount = 0
            forceBigPacket = false
            sendAudioFile = false
        }
    }

    /**
     * Single failure path for every step: it logs, tears the session down, then notifies the
     * listener with the step's REASON value.
     */
    private fun failOta(e: NiuBleException, reason: Int) {
        if (Logger.isDebug()) Logger.e(TAG, "otaFail $e")
        // The address is read first because reset sets deviceAddress back to 00 before the
        // listener is called.
        val addr = otaState.deviceAddress
        // OTA升级结束，关闭OTA通信
        reset()
        callback?.onOtaFail(addr, e, reason)
    }

    /**
     * Clears otaState, the packet cursor and buffer, the AES key and _running, which makes pending
     * delayed start sends skip. It then sets the connection's timeout to 5 and turns notifications
     * off, undoing the 0 and enabled set by start2, before dropping the connection.
     */
    private fun reset() {
        Logger.d(TAG, "reset")
        otaState.reset()
        _running = false
        aesSecret = ""

        _packetIndex = 0 //包序号
        _packetBuffer = null //数据
        mConnection?.setTimeout(5L)
        mConnection?.setNotifyEnabled(false)
        mConnection = null
    }

    /**
     * APP -> BLE
     */
    private fun sendCrc(careResult: Boolean = true) {
        // Final step after the last data packet. V21 frames carry the crc32 value as 8 hex digits
        // under sub-command 04 in a 5aa5 … 96 frame. The older format carries the crc16 value as 4
        // hex digits under 03, followed by zeros to make 32 hex characters when the address is two
        // characters, and is then encrypted behind 010a00. With careResult false no callback is
        // set, so neither success nor failure is reported.
        Logger.d(TAG, "sendOtaCrc  careResult=$careResult")
        val crcValue: String
        if (otaState.isBleV21) {
            val hexCrc = StringBuilder(22)
                .append("5aa5")
                .append("0009")
                .append("0a")
                .append(otaState.deviceAddress)
                .append("04")
                .append(NiuProtocolUtil.padLeft(otaState.crc.toString(16), 8))
                .toString()
            val csStr = NiuProtocolUtil.checksum(hexCrc)
            crcValue = hexCrc + csStr + "96"
            if (Logger.isDebug()) Logger.i(TAG, "sendOtaCrc mCrc=${otaState.crc} --> $crcValue")
        } else {
            // 发送crc值
            val crcStr = StringBuilder(32)
                .append(otaState.deviceAddress)
                .append("03")
                .append(NiuProtocolUtil.padLeft(otaState.crc.toInt().toString(16), 4))
                .append("000000000000000000000000")
                .toString()
            if (Logger.isDebug()) Logger.d(TAG, "sendOtaCrc mCrc=${otaState.crc} --> $crcStr")
            val aesStr = "010a00" + NiuProtocolUtil.aesEncrypt(crcStr, aesSecret)
            val cs = NiuProtocolUtil.checksum(aesStr)
            crcValue = aesStr + cs
        }
        val cmd = BleCommand()
            .setName(CMD_OTA_PAC_CRC)
            .setDescription(crcValue)
            .deactivate()
        if (careResult) {
            cmd.setCallback(object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    failOta(e, REASON_PAC_CRC)
                }

                override fun onSuccess(responseData: String) {
                    callback?.onOtaSuccess(otaState.deviceAddress)
                }
            })
        }
        mConnection?.sendProtocol(cmd, true, RawEncoder())
    }

    /**
     * Sends the packet at _packetIndex. Its success callback either sends the next packet or,
     * after the last one, sends the CRC. Because the chain recurses through callbacks, only one
     * packet is ever in flight.
     */
    private fun sendPacket() {
        val firmwareData = otaState.firmwareData
        if (firmwareData == null) {
            failOta(NiuBleException("firm ware data is empty", "-1"), REASON_PAC_DATA)
            return
        }
        // The index is copied so the callbacks refer to the packet they belong to even if
        // _packetIndex changes later.
        val pacIndex = _packetIndex
        if (pacIndex < 0) {
            failOta(NiuBleException("packetIndex < 0", "-1"), REASON_PAC_DATA)
            return
        }
        val packetSize = otaState.packetSize
        val packetCount = otaState.packetCount
        val buffLength: Int

        // Only the last packet can be short, and only when the size is not a multiple of
        // packetSize. For example, 1000 bytes in 16-byte packets give 63 packets, the last being
        // 1000 - 62 * 16 = 8 bytes, while 1008 bytes give 63 full packets.
        if (firmwareData.size > packetSize) {
            // 大于一个数据包长度
            buffLength = if (pacIndex == packetCount - 1 && firmwareData.size < (pacIndex + 1) * packetSize) {
                // 是最后一包
                firmwareData.size - pacIndex * packetSize
            } else {
                packetSize
            }
        } else {
            // 小于一个数据包长度
            buffLength = firmwareData.size
        }

        if (Logger.isDebug()) Logger.d(TAG, "sendOtaPac pacIndex=$pacIndex  buffLength=$buffLength")

        val buff: ByteArray
        val cached = _packetBuffer
        // Big packets are sent at their real length, so the cached buffer is reused only when its
        // length matches; the short last packet gets a new array.
        if (otaState.bigPacket) {
            buff = if (cached != null && cached.size == buffLength) cached else ByteArray(buffLength)
        } else {
            // Small packets always fill a whole packetSize buffer. Refilling it on every call,
            // even when reused, keeps bytes of the previous packet out of a short last packet.
            buff = if (cached != null && cached.size == packetSize) cached else ByteArray(packetSize)
            for (i in 0 until packetSize) {
                buff[i] = -1   // 不足部分补 FF
            }
        }
        // Copies from offset packetSize * index; for example, index 62 with packetSize 16 starts
        // at byte 992.
        System.arraycopy(firmwareData, packetSize * pacIndex, buff, 0, buffLength)
        this._packetBuffer = buff
        sendDataFrame(pacIndex, buff, packetCount, otaState.bigPacket, object : BleCommand.ResultCallback {
            // A rejected packet drops the cached buffer and ends the session; this path does not
            // resend.
            override fun onError(e: NiuBleException) {
                this@NiuBleOtaManager._packetBuffer = null
                doNothing()
                failOta(e, REASON_PAC_DATA)
            }

            // Progress example: with 63 packets, index 31 reports 32 * 1000 / 63 = 507 after
            // integer division.
            override fun onSuccess(responseData: String) {
                // 更新汇报进度
                callback?.onOtaProgress(otaState.deviceAddress, ((pacIndex + 1) * 1000) / packetCount)

                // After the last packet the CRC follows, unless skipSending is set; then the chain
                // stops without reporting success.
                if (pacIndex == packetCount - 1) {
                    _packetBuffer = null
                    if (skipSending) {
                        Logger.i(TAG, "sendOtaPac finish")
                        return
                    }
                    sendCrc()
                } else {
                    // _packetIndex advances only here, after the device has accepted the packet,
                    // so a resend repeats the same index.
                    _packetIndex++
                    sendPacket()
                }
            }
        })
    }

    /**
     * APP -> BLE 发送数据总包数
     */
    private fun sendPacketLength() {
        // Second step, sent once the start reply is accepted. It announces the firmware size in
        // bytes, not the packet count, as 8 hex digits under sub-command 02, or 05 for audio in
        // the older format. It uses a timeout of 10 * 1000, and its success begins sendPacket.
        Logger.d(TAG, "sendOtaPacLength")
        // A missing file ends the session through failOta, whose Unit result is what this elvis
        // branch returns.
        val firmWareData = otaState.firmwareData ?: return failOta(
            NiuBleException("firm ware data is empty", "-1"), REASON_PAC_LENGTH)

        val length: String
        if (otaState.isBleV21) {
            val hexPacLength = StringBuilder(22)
                .append("5aa5")
                .append("0009")
                .append("0a")
                .append(otaState.deviceAddress)
                .append("02")
                .append(NiuProtocolUtil.padLeft(firmWareData.size.toString(16), 8))
                .toString()
            val cs = NiuProtocolUtil.checksum(hexPacLength)
            length = hexPacLength + cs + "96"
            if (Logger.isDebug()) Logger.i(TAG, "sendOtaPacLength $length")
        } else {
            // The older frame is address + sub-command + 8 size digits + 20 zeros, which is 32 hex
            // characters for a two-character address, before encryption.
            val hexPacLength = StringBuilder(32)
                .append(otaState.deviceAddress)
                .append(if (otaState.sendAudioFile) "05" else "02")
                .append(NiuProtocolUtil.padLeft(firmWareData.size.toString(16), 8))
                .append("00000000000000000000")
                .toString()
            if (Logger.isDebug()) Logger.i(TAG, "sendOtaPacLength 010a00$hexPacLength")
            val aesStr = "010a00" + NiuProtocolUtil.aesEncrypt(hexPacLength, aesSecret)
            val cs = NiuProtocolUtil.checksum(aesStr)
            length = aesStr + cs
        }
        val cmd = BleCommand()
            .setName(CMD_OTA_PAC_LENGTH)
            .setDescription(length)
            .setTimeout(10 * 1000L)
            .deactivate()
            .setCallback(object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    doNothing()
                    failOta(e, REASON_PAC_LENGTH)
                }

                override fun onSuccess(responseData: String) {
                    // Resetting the cursor here makes every session start its data at packet 0.
                    _packetIndex = 0
                    sendPacket()
                }
            })
        mConnection?.sendProtocol(cmd, true, RawEncoder())
    }

    /**
     * Builds the data frame in one of three layouts and sends it with listener as the callback.
     * The V21 layout is 5aa5, buff.size + 7 in 4 hex digits, sub-command 03, a 4-digit index and
     * the raw bytes. The big-packet layout is 03, an 8-digit index, a 4-digit byte count and the
     * raw bytes. The small-packet layout is 02, a 4-digit index and the encrypted 16-byte packet.
     */
    private fun sendDataFrame(index: Int, buff: ByteArray, packetCount: Int, isBigPacket: Boolean, listener: BleCommand.ResultCallback) {
        val encryptBytes: String
        val isEncrypted: Boolean
        if (otaState.isBleV21) {
            val hex = HexUtil.formatHexString(buff)
            isEncrypted = false
            val frame = StringBuilder((buff.size + 9) * 2)
                .append("5aa5")
                .append(HexUtil.formatIntToHexStr(buff.size + 7, 4))
                .append("0a")
                .append(otaState.deviceAddress)
                .append("03")
                .append(NiuProtocolUtil.padLeft(index.toString(16), 4))
                .append(hex)
                .toString()
            if (Logger.isDebug()) Logger.i(TAG, "$index --> $hex")
            val cs = NiuProtocolUtil.checksum(frame)
            encryptBytes = frame + cs + "96"
        } else if (isBigPacket) {
            val hex = HexUtil.formatHexString(buff)
            isEncrypted = false
            val frame = StringBuilder((buff.size + 7) * 2)
                .append("03")
                .append(NiuProtocolUtil.padLeft(index.toString(16), 8))
                .append(NiuProtocolUtil.padLeft(buff.size.toString(16), 4))
                .append(hex)
                .toString()
            val cs = NiuProtocolUtil.checksum(frame)
            encryptBytes = frame + cs
            if (Logger.isDebug()) Logger.i(TAG, "$index --> $hex")
        } else {
            // Small-packet frames are flagged encrypted except every 64th one and the last;
            // otaPacDataAction accepts a reply to a flagged command without checking it. With 200
            // packets, only the replies for indexes 63, 127, 191 and 199 are checked.
            isEncrypted = index != packetCount - 1 && (index + 1) % 64 != 0
            val frame = StringBuilder(38)
                .append("02")
                .append(NiuProtocolUtil.padLeft(index.toString(16), 4))
                .append(HexUtil.formatHexString(NiuProtocolUtil.aesEncryptBytes(buff, aesSecret)))
                .toString()
            val cs = NiuProtocolUtil.checksum(frame)
            encryptBytes = frame + cs
            if (Logger.isDebug()) Logger.i(TAG, "$index --> ${HexUtil.formatHexString(buff)} -->加密：$encryptBytes")
        }

        // With skipSending the frame is built and logged but not sent, and the listener is told it
        // succeeded, so the packet loop runs with no traffic.
        if (this.skipSending) {
            //  验证数据或者文件。
            listener.onSuccess("")
            return
        }
        val command = BleCommand()
            .setName(CMD_OTA_PAC_DATA)
            .setDescription(encryptBytes)
            .setEncrypted(isEncrypted)
            .setCacheable(!isBigPacket)
            .deactivate()
            .setCallback(listener)
        mConnection?.sendProtocol(command, true, RawEncoder())
    }

    /**
     * command 是OTA一级命令
     *
     * BLE -> APP 判断是否正确
     */
    @Throws(NiuBleException::class)
    fun parseResponse(cmdData: BleCommand, responseHexDataList: List<String>): String {
        // Only the first frame of the list is examined. After the shared length check the reply is
        // routed by the command's name. Each handler returns 00 or throws NiuBleException, and any
        // other name returns an empty string.
        if (responseHexDataList.isEmpty()) throw NiuBleException("responseDataList is empty!", "1001")
        val cmdAction = cmdData.name
        val isBleV21 = otaState.isBleV21
        val frameStr = responseHexDataList[0]
        if (Logger.isDebug()) {
            Logger.v(TAG, "parseResponse, cmdAction = $cmdAction isBleV21 = $isBleV21")
            Logger.v(TAG, "parseResponse, frameStr = $frameStr")
        }
        // 校验帧长度
        verifyResponse(isBleV21, frameStr)

        when (cmdAction) {
            CMD_OTA_START -> return otaStartAction(isBleV21, frameStr)
            CMD_OTA_PAC_LENGTH -> return otaPacLengthAction(isBleV21, frameStr)
            CMD_OTA_PAC_CRC -> return otaPacCrcAction(isBleV21, frameStr)
            CMD_OTA_PAC_DATA -> return otaPacDataAction(cmdData, isBleV21, frameStr)
            CMD_OTA_END -> return otaEndAction()
            else -> return ""
        }
    }

    /**
     * V21 replies need at least 18 hex characters; older replies must be exactly 40 hex
     * characters, which is 20 bytes.
     */
    private fun verifyResponse(isBleV21: Boolean, frameStr: String) {
        if (isBleV21) {
            if (frameStr.length < 18) throw NiuBleException("Verify response failure with frame length!", "08")
        } else {
            if (frameStr.length != 40) {
                throw NiuBleException("Verify response failure with frame length!", "08")
            }
        }
    }

    // -----------------------------------------------------------------------------------
    //  以下是解析响应帧的逻辑
    // -----------------------------------------------------------------------------------
    private fun otaStartAction(isBleV21: Boolean, frameStr: String): String {
        // V21 replies must have header 5aa5, tail 96, a valid checksum over everything before the
        // tail, command byte 8a and sub-command 01. Older replies are checksummed as a whole; a
        // 01ca header becomes an exception carrying the code from getErrorCode, and any header
        // other than 018a is rejected. The decrypted data must then begin with the device address
        // followed by 01.
        if (isBleV21) {
            val header = NiuProtocolUtil.getFrameHeader(frameStr)
            if (!"5aa5".equals(header, ignoreCase = true)) {
                throw NiuBleException("Header error in receive ota start response frame!", "1009")
            }
            if (!frameStr.endsWith("96")) throw NiuBleException("Tail error in receive ota start response frame!", "1019")
            val csHex = frameStr.substring(0, frameStr.length - 2)
            if (!NiuProtocolUtil.verifyChecksum(csHex)) {
                throw NiuBleException("verify ota start response failure with cs!", "80")
            }
            val cmdCode = FrameParser.extractCmdByte(frameStr)
            if (!"8a".equals(cmdCode, ignoreCase = true)) {
                throw NiuBleException("Cmd code error in receive ota start response frame! cmdCode=$cmdCode", "08")
            }
            val dataLabel = FrameParser.extractSubByte(frameStr)
            if (!"01".equals(dataLabel, ignoreCase = true)) {
                throw NiuBleException("Child cmd code error in receive ota start response frame! childCmdCode = $dataLabel", "08")
            }
            return "00"
        }
        // 需要进行校验
        if (!NiuProtocolUtil.verifyChecksum(frameStr)) {
            throw NiuBleException("verify ota start response failure with cs!", "80")
        }
        val header = NiuProtocolUtil.getFrameHeader(frameStr)
        if ("01ca".equals(header, ignoreCase = true)) {
            val errorCode = NiuProtocolUtil.getErrorCode(frameStr, aesSecret)
            throw NiuBleException("Header error in receive ota start response frame!", errorCode)
        } else if (!"018a".equals(header, ignoreCase = true)) {
            throw NiuBleException("Header error ota start response frame!", "1009")
        }
        val enData = NiuProtocolUtil.getDataArea(frameStr)
        val deData = NiuProtocolUtil.aesDecrypt(enData, aesSecret)
        Logger.v(TAG, "parseResponse, otaStartAction, dataArea = $deData")
        if (!deData.startsWith(otaState.deviceAddress + "01")) {
            throw NiuBleException("Response device address or cmd error!", "40")
        }
        return "00"
    }

    /**
     * CMD_OTA_PAC_LENGTH 的应答处理
     */
    private fun otaPacLengthAction(isBleV21: Boolean, frameStr: String): String {
        // Same checks as otaStartAction, with sub-command 02 for V21. For the older format the
        // decrypted data must start with the address plus 05 when sending audio, or 02 otherwise,
        // matching what sendPacketLength sent.
        if (isBleV21) {
            val header = NiuProtocolUtil.getFrameHeader(frameStr)
            if (!"5aa5".equals(header, ignoreCase = true)) {
                throw NiuBleException("Header error in receive ota pac length response frame!", "1009")
            }

            if (!frameStr.endsWith("96")) {
                throw NiuBleException("Tail error in receive ota pac length response frame!", "1019")
            }
            val csHex = frameStr.substring(0, frameStr.length - 2)
            if (!NiuProtocolUtil.verifyChecksum(csHex)) {
                throw NiuBleException("verify ota pac length response failure with cs!", "80")
            }
            val cmdCode = FrameParser.extractCmdByte(frameStr)
            if (!"8a".equals(cmdCode, ignoreCase = true)) {
                throw NiuBleException("Cmd code error in receive ota pac length response frame! cmdCode=$cmdCode", "08")
            }
            val dataLabel = FrameParser.extractSubByte(frameStr)
            if (!"02".equals(dataLabel, ignoreCase = true)) {
                throw NiuBleException("Child cmd code error in receive ota pac length response frame! childCmdCode = $dataLabel", "08")
            }
            return "00"
        }
        if (!NiuProtocolUtil.verifyChecksum(frameStr)) throw NiuBleException("verify ota pac length response failure with cs!", "80")

        val header = NiuProtocolUtil.getFrameHeader(frameStr)
        if ("01ca".equals(header, ignoreCase = true)) {
            val errorCode = NiuProtocolUtil.getErrorCode(frameStr, aesSecret)
            throw NiuBleException("Header error in receive ota pac length response frame!", errorCode)
        } else if (!"018a".equals(header, ignoreCase = true)) {
            throw NiuBleException("Header error in ota pac length response frame!", "1009")
        }
        val enData = NiuProtocolUtil.getDataArea(frameStr)
        val deData = NiuProtocolUtil.aesDecrypt(enData, aesSecret)
        Logger.v(TAG, "parseResponse, otaPacLengthAction, dataArea = $deData")
        if (!deData.startsWith(otaState.deviceAddress + if (otaState.sendAudioFile) "05" else "02")) {
            throw NiuBleException("Response device address or cmd error!", "40")
        }
        return "00"
    }

    /**
     * CMD_OTA_PAC_CRC 的应答处理
     */
    private fun otaPacCrcAction(isBleV21: Boolean, frameStr: String): String {
        // Same checks with sub-command 04 for V21, where a wrong command byte also reports the
        // byte from extractErrorByte. An older reply must decrypt to data starting with the
        // address followed by 0300.
        if (isBleV21) {
            val header = NiuProtocolUtil.getFrameHeader(frameStr)
            if (!"5aa5".equals(header, ignoreCase = true)) {
                throw NiuBleException("Header error in receive ota pac crc32 response frame!", "1009")
            }

            if (!frameStr.endsWith("96")) {
                throw NiuBleException("Tail error in receive ota pac crc32 response frame!", "1019")
            }
            val csHex = frameStr.substring(0, frameStr.length - 2)
            if (!NiuProtocolUtil.verifyChecksum(csHex)) {
                throw NiuBleException("verify ota pac crc32 response failure with cs!", "80")
            }
            val cmdCode = FrameParser.extractCmdByte(frameStr)
            if (!"8a".equals(cmdCode, ignoreCase = true)) {
                val errorCode = FrameParser.extractErrorByte(frameStr)
                throw NiuBleException("Cmd code error in receive ota pac crc32 response frame! cmdCode=$cmdCode, error=$errorCode", "08")
            }
            val dataLabel = FrameParser.extractSubByte(frameStr)
            if (!"04".equals(dataLabel, ignoreCase = true)) {
                throw NiuBleException("Child cmd code error in receive ota pac crc32 response frame! childCmdCode = $dataLabel", "08")
            }
            return "00"
        }
        if (!NiuProtocolUtil.verifyChecksum(frameStr)) throw NiuBleException("verify ota crc16 response failure with cs!", "80")

        val header = NiuProtocolUtil.getFrameHeader(frameStr)
        if ("01ca".equals(header, ignoreCase = true)) {
            val errorCode = NiuProtocolUtil.getErrorCode(frameStr, aesSecret)
            throw NiuBleException("Header error in receive ota pac crc16 response frame!", errorCode)
        } else if (!"018a".equals(header, ignoreCase = true)) {
            throw NiuBleException("Header error in ota crc response frame!", "1009")
        }
        val enData = NiuProtocolUtil.getDataArea(frameStr)
        val deData = NiuProtocolUtil.aesDecrypt(enData, aesSecret)
        Logger.v(TAG, "parseResponse, otaPacCrcAction, dataArea = $deData")
        if (!deData.startsWith(otaState.deviceAddress + "0300")) {
            throw NiuBleException("Response device address/crc error!", "1013")
        }
        return "00"
    }

    /**
     * V21 replies need at least 22 hex characters and sub-command 03. In small-packet mode the
     * characters from 6 up to the last two are decrypted and must start with 00, and characters 2
     * to 6 hold the index. In big-packet mode the characters from 10 on are read as they are, with
     * characters 2 to 10 holding the index. These widths match the 4- and 8-digit indexes the
     * sender used, and on failure the first two result characters become the exception code.
     */
    private fun otaPacDataAction(cmdData: BleCommand, isBleV21: Boolean, frameStr: String): String {
        if (cmdData.isEncrypted) {
            return "00"
        }
        if (isBleV21) {
            if (frameStr.length < 22) throw NiuBleException("Verify response failure with frame length!", "08")

            val header = NiuProtocolUtil.getFrameHeader(frameStr)
            if (!"5aa5".equals(header, ignoreCase = true)) {
                throw NiuBleException("Header error in receive ota pac data response frame!", "1009")
            }

            if (!frameStr.endsWith("96")) {
                throw NiuBleException("Tail error in receive ota pac data response frame!", "1019")
            }
            val csHex = frameStr.substring(0, frameStr.length - 2)
            if (!NiuProtocolUtil.verifyChecksum(csHex)) {
                throw NiuBleException("verify ota pac data response failure with cs!", "80")
            }
            val cmdCode = FrameParser.extractCmdByte(frameStr)
            if (!"8a".equals(cmdCode, ignoreCase = true)) {
                throw NiuBleException("Cmd code error in receive ota pac data response frame! cmdCode=$cmdCode", "08")
            }
            val dataLabel = FrameParser.extractSubByte(frameStr)
            if (!"03".equals(dataLabel, ignoreCase = true)) {
                throw NiuBleException("Child cmd code error in receive ota pac data response frame! childCmdCode = $dataLabel", "08")
            }
            return "00"
        }
        val isBigPacket = otaState.bigPacket
        Logger.v(TAG, "parseResponse, otaPacDataAction, bigPacket = $isBigPacket")
        if (!isBigPacket) {
            if (frameStr == "00") {
                return "00"
            }
            val dataReponse = frameStr.substring(6, frameStr.length - 2)
            val enData = NiuProtocolUtil.aesDecrypt(dataReponse, aesSecret)
            if (Logger.isDebug()) Logger.v(TAG, "parseResponse, otaPacDataAction, dataArea = $enData")
            if (enData.startsWith("00")) {
                return "00"
            }
            val packIndex = frameStr.substring(2, 6)
            throw NiuBleException("Header error in receive ota pac data response frame! packet index = $packIndex",
                enData.substring(0, 2))
        }
        val errorCode = frameStr.substring(10, frameStr.length - 2)
        if (errorCode.startsWith("00")) {
            return "00"
        }
        val packIndex = frameStr.substring(2, 10)
        throw NiuBleException("Header error in receive ota pac data response frame! packet index = $packIndex",
            errorCode.substring(0, 2))
    }

    /**
     * CMD_OTA_END 的应答处理
     */
    private fun otaEndAction(): String {
        // do nothing
        return "00"
    }

    /**
     * APP -> BLE  OTA结束
     */
    fun sendEnd() {
        // Not part of the automatic chain. It builds an older-format end frame with 00 in the
        // address position and sub-command 04, encrypts it with the current aesSecret, and sends
        // it with OtaEndListener as the callback. Once reset has cleared mConnection, the call
        // sends nothing.
        val hexEnd = StringBuilder(32)
            .append("00")
            .append("04")
            .append("0000000000000000000000000000")
            .toString()
        if (Logger.isDebug()) Logger.i(TAG, "sendOtaEnd 010a00$hexEnd")
        val aesStr = "010a00" + NiuProtocolUtil.aesEncrypt(hexEnd, aesSecret)
        val cs = NiuProtocolUtil.checksum(aesStr)
        val hexEndCs = aesStr + cs
        val cmd = BleCommand()
            .setName(CMD_OTA_END)
            .setDescription(hexEndCs)
            .deactivate()
            .setCallback(OtaEndListener())
        mConnection?.sendProtocol(cmd, false, RawEncoder())
    }

    /**
     * APP -> BLE 开始 OTA
     */
    fun start2() {
        // Ignored while a session is running. It enables notifications, sets timeout 0, marks the
        // session running, takes a new token and reports onOtaStart before anything is sent. The
        // start frame uses sub-command 01 in both formats; an accepted reply leads to
        // sendPacketLength, and a failure ends the session. It relies on startUpgrade having
        // filled otaState and mConnection; without a connection nothing is sent.
        if (_running) return
        mConnection?.setNotifyEnabled(true)
        mConnection?.setTimeout(0L)

        Logger.d(TAG, "start")
        val deviceAddress = otaState.deviceAddress
        _running = true
        val token = ++_startToken
        callback?.onOtaStart(deviceAddress)
        var otaStartCmd: String
        if (otaState.isBleV21) {
            // 帧头+帧长+命令标识+控制标识+设备标识+子命令标识+校验和+尾标识
            otaStartCmd = StringBuilder(14)
                .append("5aa5")
                .append("0005")
                .append("0a")
                .append(deviceAddress)
                .append("01")
                .toString()
            val csStr = NiuProtocolUtil.checksum(otaStartCmd)
            otaStartCmd = otaStartCmd + csStr + "96"

            if (Logger.isDebug()) Logger.i(TAG, "start $otaStartCmd")
        } else {
            otaStartCmd = StringBuilder(32)
                .append(deviceAddress)
                .append("01")
                .append("0000000000000000000000000000")
                .toString()
            if (Logger.isDebug()) Logger.i(TAG, "start 010a00$otaStartCmd")
            val aesStr = "010a00" + NiuProtocolUtil.aesEncrypt(otaStartCmd, aesSecret)
            val cs = NiuProtocolUtil.checksum(aesStr)
            otaStartCmd = aesStr + cs
        }
        val cmd = BleCommand()
            .setName(CMD_OTA_START)
            .setDescription(otaStartCmd)
            .setTimeout(10 * 1000L)
            .setNeedAck(false)
            .deactivate()
            .setCallback(object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    doNothing()
                    failOta(e, REASON_START)
                }

                override fun onSuccess(responseData: String) {
                    sendPacketLength()
                }
            })
        // forceBigPacket sends an encrypted start twice (at 0 s and 1 s) and then the regular
        // start at 6 s. Only the regular start's callback continues the flow. Each delayed send
        // checks _running and its start token, so a stop, failure or newer start cancels it.
        if (otaState.forceBigPacket) {
            // Shared with StartBatteryListener; it is 1 for the immediate send and is raised to 2
            // just before the resend after 1000 ms.
            val sendCount = AtomicReference<Int?>(1)
            val batteryCmd = BleCommand()
                .setName(CMD_OTA_START)
                .setDescription(otaStartCmd)
                .setTimeout(10 * 1000L)
                .setEncrypted(true)
                .setNeedAck(false)
                .deactivate()
                .setCallback(StartBatteryListener(sendCount))
            val encoder = RawEncoder()
            mConnection?.sendProtocol(batteryCmd, false, encoder)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (_running && token == _startToken) {
                    sendCount.set(sendCount.get()!! + 1)
                    mConnection?.sendProtocol(batteryCmd, false, encoder)
                }
            }, 1000L)
            handler.postDelayed({
                if (_running && token == _startToken) {
                    Logger.d(TAG, "start 电池发送3次")
                    mConnection?.sendProtocol(cmd, false, encoder)
                }
            }, 6000L)
        } else {
            mConnection?.sendProtocol(cmd, false, RawEncoder())
        }
    }

    // OTA 升级中断
    fun stop() {
        // Clears the outside upgrading flag and ends the session without calling the listener. If
        // a command already in flight later succeeds, the next step finds firmwareData null and
        // reports onOtaFail.
        Logger.d(TAG, "stop")
        _isUpgrading = false
        reset()
    }

    // 读取固件并初始化 OTA 参数
    fun startUpgrade(otaParams: OtaParams, callback: Callback2<Boolean>) {
        // Prepares a session without sending anything. It resets, looks up the controller for the
        // MAC, then reads the file and computes the packet size, count and CRC on a new thread.
        // callback gets false at once on the calling thread when no controller exists; otherwise
        // it gets true or false, posted to the main looper after the read.
        reset()
        val connection = BleConnectionManager.getInstance().getController(otaParams.mac)
        mConnection = connection
        if (connection == null) {
            callback.onResult(false)
            return
        }

        Thread {
            var fis: FileInputStream? = null
            var firmWareData: ByteArray? = null
            var length = 0
            try {
                fis = FileInputStream(File(otaParams.filePath))
                // The size comes from available() and the buffer is filled completely.
                length = Math.max(fis.available(), 0)
                firmWareData = ByteArray(length)
                DataInputStream(fis).readFully(firmWareData)
            } catch (e: Exception) {
                firmWareData = null
                Logger.logException(e)
            } finally {
                try {
                    fis?.close()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
            // A missing, unreadable or empty file reports false; mConnection stays set in that
            // case until the next reset.
            if (length <= 0 || firmWareData == null || firmWareData.size == 0) {
                Handler(Looper.getMainLooper()).post { callback.onResult(false) }
                return@Thread
            }
            // bleVersion comes from getMtu2, and it picks the V21 format for every later send and
            // reply check.
            otaState.bleVersion = connection.getMtu2()
            otaState.deviceAddress = if (otaParams.deviceAddress.isNotEmpty()) otaParams.deviceAddress else "00"
            val isBleV21 = otaState.isBleV21
            // A value of 23 or less gives 16-byte packets. Above that, 11 is subtracted for V21
            // and 8 otherwise, so 185 gives 174 or 177. V21 always uses big packets; the older
            // format uses them only when the size exceeds 16, so its small packets are always 16
            // bytes.
            var buffSize = connection.getConnectState() // mtu
            // 判断是否使用大数据包
            if (buffSize <= 23) {
                buffSize = 16
            } else {
                if (isBleV21) {
                    buffSize -= 11
                } else {
                    buffSize -= 8
                }
            }

            // The count rounds up: 1000 bytes at 16 per packet give 62 full packets plus one, 63
            // in total.
            otaState.packetSize = buffSize
            otaState.bigPacket = buffSize > 16 || isBleV21
            // 根据数据包大小，计算包数量
            otaState.packetCount = if (length % buffSize != 0) (length / buffSize + 1) else (length / buffSize)

            // V21 uses crc32 with the full crcKey, the older format uses crc16 with crcKey
            // narrowed to Int. Both are stored as Long and written at send time as 8 or 4 hex
            // digits.
            if (isBleV21) {
                otaState.crc = ByteUtil.crc32(otaParams.crcKey, firmWareData).toLong()
            } else {
                otaState.crc = ByteUtil.crc16(otaParams.crcKey.toInt(), firmWareData).toLong()
            }
            otaState.firmwareData = firmWareData
            // The key and both flags are copied only after a successful read, since reset has
            // already cleared them.
            aesSecret = otaParams.aes
            otaState.forceBigPacket = otaParams.bigPacket
            otaState.sendAudioFile = otaParams.sendAudioFile

            if (Logger.isDebug()) {
                val msg = StringBuilder()
                    .append("mBleVer=").append(otaState.bleVersion).append("\n")
                    .append("mDeviceAddress=").append(otaState.deviceAddress).append("\n")
                    .append("firmWareData.size=").append(length).append("\n")
                    .append("mPacketSize=").append(otaState.packetSize).append("\n")
                    .append("isBigPacket=").append(otaState.bigPacket).append("\n")
                    .append("mPacketCount=").append(otaState.packetCount).append("\n")
                    .append("mCrc=").append(otaState.crc).append("\n")
                    .append("hexCrc=")
                    .apply {
                        if (isBleV21) {
                            append(NiuProtocolUtil.padLeft(otaState.crc.toString(16), 8))
                        } else {
                            append(NiuProtocolUtil.padLeft(otaState.crc.toInt().toString(16), 4))
                        }
                    }
                    .append("\nmSendAudioFile=").append(otaState.sendAudioFile)
                Logger.v(TAG, "init $msg")
            }
            // start2 should follow only this true result, since it reads everything set above.
            Handler(Looper.getMainLooper()).post { callback.onResult(true) }
        }.start()
    }

    // 不在OTA升级流程中的响应帧，不处理
    fun isOtaFrame(frameHexStr: String): Boolean {
        // Frames of 14 hex characters or fewer are rejected. Longer frames count when the header
        // is 018a, 01ca or 5aa5, or when it starts with 03. Because && binds tighter than ||, they
        // also count when the frame starts with 02 while a session is running and _packetIndex is
        // not negative.
        if (frameHexStr.length <= 14) return false

        val headerStr = NiuProtocolUtil.getFrameHeader(frameHexStr)
        return "018a".equals(headerStr, ignoreCase = true)
                || "01ca".equals(headerStr, ignoreCase = true)
                || headerStr.startsWith("03")
                || headerStr.equals(
            "5aa5",
            ignoreCase = true
        )
                || frameHexStr.startsWith("02") && _running && _packetIndex >= 0
    }

    /**
     * Empty; the error callbacks call it before failOta and it has no effect.
     */
    private fun doNothing() {

    }

    // 重新发送当前数据包
    private fun retrySendPacket() {
        // Since _packetIndex advances only on success, calling sendPacket again resends the
        // current packet with the same handling.
        sendPacket()
    }

    /**
     * The command names link each BleCommand to its reply handler in parseResponse and to
     * isKnownCommand. The REASON values passed to onOtaFail tell which step failed.
     */
    companion object {
        private const val CMD_OTA_START = "OTA-Start"
        private const val CMD_OTA_PAC_LENGTH = "OTA-Pac.Length"
        private const val CMD_OTA_PAC_DATA = "OTA-Pac.Data"
        private const val CMD_OTA_PAC_CRC = "OTA-Pac.Crc"
        private const val CMD_OTA_END = "OTA-End"

        const val REASON_START = 1
        const val REASON_PAC_LENGTH = 2
        const val REASON_PAC_DATA = 3
        const val REASON_PAC_CRC = 4

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * instance.
         */
        fun getInstance(): NiuBleOtaManager = instanceLazy.value

        private val instanceLazy = lazy { NiuBleOtaManager() }

        private val TAG = NiuBleOtaManager::class.java.simpleName
        internal val tag get() = TAG
    }

    /**
     * True for the five names that parseResponse handles; for any other name this gives false, and
     * parseResponse would return an empty string.
     */
    fun isKnownCommand(cmdData: BleCommand): Boolean {
        when (cmdData.name) {
            CMD_OTA_START -> return true
            CMD_OTA_PAC_LENGTH->return true
            CMD_OTA_PAC_DATA->return true
            CMD_OTA_PAC_CRC->return true
            CMD_OTA_END->return true
            else->return false
        }
    }

}
