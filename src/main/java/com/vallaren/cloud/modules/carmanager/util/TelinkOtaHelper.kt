/*
 * Runs a Telink firmware update over Bluetooth through one shared instance. init first reads the
 * firmware file on a worker thread and reports the result to its Consumer. start then creates an
 * OtaDevice and connects. OtaDevice callbacks become messages on a main-looper handler, so
 * handleMessage starts the transfer once the device is connected and forwards start, progress,
 * success and failure to the OtaCallback. running stays set from start until stop or a failed init
 * calls reset.
 */
package com.vallaren.cloud.modules.carmanager.util

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Looper
import android.os.Message
import com.vallaren.cloud.common.Consumer
import com.vallaren.utils.SafeHandler
import com.vallaren.utils.ThreadUtils
import com.telink.ota.ble.OtaDevice
import com.telink.ota.fundation.StatusCode
import ota.FirmwareRequest
import java.io.File
import java.io.FileInputStream
import log.Logger2

class TelinkOtaHelper : OtaDevice.DeviceStateCallback, SafeHandler.HandlerCallback {
    companion object {
        private val TAG = TelinkOtaHelper::class.java.simpleName

        /**
         * Message codes that carry OtaDevice callbacks over to handleMessage.
         */
        private const val MSG_START = 1
        private const val MSG_SUCCESS = 2
        private const val MSG_FAIL = 3
        private const val MSG_FAIL_CONNECT = 4
        private const val MSG_PROGRESS = 5

        private val lazyInstance = lazy { TelinkOtaHelper() }

        val instance: TelinkOtaHelper
            get() = lazyInstance.value
    }

    private val handler = SafeHandler(this, Looper.getMainLooper())

    private var otaDevice: OtaDevice? = null
    private var firmwareData: ByteArray? = null

    /**
     * 正在升级，蓝牙升级将一直占用
     */
    private var running = false

    /**
     * Changed only through setUpgrade and cleared by stop; isRunning is true while either this
     * flag or running is set.
     */
    private var upgrade = false

    private var callback: OtaCallback? = null

    /**
     * Passed unchanged to every OtaCallback method.
     */
    private var callbackTag: String? = null

    /**
     * Leaves upgrade, callback and callbackTag as they are.
     */
    private fun reset() {
        Logger2.d(TAG, "reset")
        running = false
        firmwareData = null
        otaDevice = null
    }

    override fun onOtaStateChanged(device: OtaDevice, statusCode: StatusCode) {
        Logger2.i(TAG, "onOtaStateChanged $statusCode")
        // A failure is reported at once and success is posted 100 ms later; any other status is
        // ignored.
        if (statusCode.isFailed()) {
            handler.sendEmptyMessage(MSG_FAIL)
        } else if (statusCode == StatusCode.SUCCESS) {
            // 延迟
            handler.sendEmptyMessageDelayed(MSG_SUCCESS, 100)
        }
    }

    /**
     * Only a completed connection starts the transfer; a disconnect at any stage is reported as a
     * connection failure.
     */
    override fun onConnectionStateChange(device: OtaDevice, state: Int) {
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> {
                Logger2.w(TAG, "STATE_CONNECTED")
                handler.sendEmptyMessage(MSG_START)
            }
            BluetoothProfile.STATE_CONNECTING -> {
                Logger2.w(TAG, "STATE_CONNECTING")
            }
            BluetoothProfile.STATE_DISCONNECTING -> {
                Logger2.w(TAG, "STATE_DISCONNECTING")
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                Logger2.w(TAG, "STATE_DISCONNECTED")
                handler.sendEmptyMessage(MSG_FAIL_CONNECT)
            }
        }
    }

    override fun onOtaProgressUpdate(progress: Int) {
        if (Logger2.isEnabled) {
            Logger2.i(TAG, "onOtaProgressUpdate $progress")
        }
        // The progress value travels in arg1.
        handler.obtainMessage(MSG_PROGRESS, progress, 0).sendToTarget()
    }

    /**
     * On any exception the state is reset and the Consumer receives false; otherwise it receives
     * true. Both results are posted to the main looper.
     */
    fun init(filePath: String, voidCallback: Consumer<Boolean>) {
        Logger2.d(TAG, "init")
        ThreadUtils.execute {
            try {
                val bais = FileInputStream(File(filePath))
                bais.read(ByteArray(bais.available()).also { firmwareData = it })
                try {
                    bais.close()
                } catch (e: Exception) {
                    Logger2.error(e)
                }
                handler.post {
                    reportSuccess(voidCallback)
                }
            } catch (e: Exception) {
                Logger2.error(e)
                reset()
                handler.post {
                    reportFailure(voidCallback)
                }
            }
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_START -> {
                // The guard ignores a connection that arrives after stop; the transfer sends the
                // bytes loaded by init.
                if (running && otaDevice != null) {
                    val request = FirmwareRequest()
                    request.data = firmwareData
                    // 起始位置为0
                    request.offset = 0
                    otaDevice!!.startOta(request)
                    callback?.onTelinkOtaStart(callbackTag)
                }
            }
            MSG_SUCCESS -> {
                callback?.onTelinkOtaSuccess(callbackTag)
            }
            MSG_FAIL -> {
                callback?.onTelinkOtaFail(false, callbackTag)
            }
            MSG_FAIL_CONNECT -> {
                callback?.onTelinkOtaFail(true, callbackTag)
            }
            MSG_PROGRESS -> {
                callback?.onTelinkOtaProgress(msg.arg1, callbackTag)
            }
        }
    }

    fun start(context: Context, bluetoothDevice: BluetoothDevice) {
        // 正在执行升级过程中，不再重复启动
        if (running) {
            return
        }
        Logger2.d(TAG, "start")
        running = true
        val device = OtaDevice(context)
        this.otaDevice = device
        device.setDeviceStateCallback(this)
        device.connect(bluetoothDevice)
    }

    fun stop(disconnect: Boolean = true) {
        // Both the stop and the disconnect use the same flag, and then all state, including
        // upgrade, is cleared.
        otaDevice?.let { device ->
            device.stopOta(disconnect)
            device.disconnect(disconnect)
        }
        reset()
        setUpgrade(false)
    }

    /**
     * 蓝牙在执行升级操作
     */
    fun isRunning(): Boolean {
        return running || upgrade
    }

    fun isUpgrade(): Boolean {
        return upgrade
    }

    fun setUpgrade(upgrade: Boolean) {
        this.upgrade = upgrade
    }

    private fun reportSuccess(voidCallback: Consumer<Boolean>) {
        voidCallback.accept(true);
    }

    private fun reportFailure(voidCallback: Consumer<Boolean>) {
        voidCallback.accept(false);
    }

    fun setCallback(callback: OtaCallback?) {
        this.callback = callback;
    }

    fun setCallbackTag(callbackTag: String?) {
        this.callbackTag = callbackTag;
    }

    interface OtaCallback {
        /**
         * byConnectFail is true for a disconnect and false for a failed OTA status.
         */
        fun onTelinkOtaFail(byConnectFail: Boolean = false, callbackTag: String? = null)

        fun onTelinkOtaProgress(progress: Int, callbackTag: String? = null)

        fun onTelinkOtaStart(callbackTag: String? = null)

        fun onTelinkOtaSuccess(callbackTag: String? = null)
    }
}
