/*
 * Sends control commands to a driving recorder over HTTP and keeps local state about the
 * connection. Each public suspend command builds a DrivingRecorderCommandBean and hands it to
 * sendCommand. sendCommand turns the bean into request parameters, requests a URL built on
 * DeviceConfig.DEVICE_BASE_URL, and suspends until CommandCallback resumes it with a parsed or
 * failed result. The stored ssid decides isConnectedToRecorder, which updateStatus uses to choose
 * the stored status. pipMode persists between setupPip calls and is read by getPipModeLabel.
 */
package com.vallaren.cloud.modules.recorder.util

import android.content.Context
import app.common.JsonUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandBean
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.StringResultListener
import com.vallaren.cloud.utils.http.exception.NiuException
import com.vallaren.utils.NetworkUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import log.Logger2
import kotlin.coroutines.resume

/**
 * 记录仪控制指令管理类
 */
object DrivingRecorderManager {
    /**
     * Tag shared by the debug log in sendCommand and the error log in CommandCallback.
     */
    private const val TAG = "DrivingRecorderManager"


    const val LEVEL_ONE = 1

    const val LEVEL_TWO = 2

    const val LEVEL_THREE = 3

    const val LEVEL_FOUR = 4

    /**
     * Passed as updateStatus's default argument, where it means no explicit state was requested
     * rather than being stored itself.
     */
    const val STATE_NONE = 0

    const val STATE_READY = 1

    const val STATE_CONNECTED = 2

    /**
     * Starts as STATE_CONNECTED, the same value updateStatus falls back to when there is no top
     * activity or the phone is not on the recorder's Wi-Fi.
     */
    private var status = STATE_CONNECTED
    private var ssid = ""
    private var deviceId = ""
    ///画中画索引，循环默认为0
    private var pipMode = 0

    /**
     * Checks run in this order: no top activity gives STATE_CONNECTED, then not on the recorder's
     * SSID gives STATE_CONNECTED, then any non-NONE statue is stored as given, else STATE_READY.
     * Example: on the recorder Wi-Fi with the default argument, status becomes 1.
     */
    fun updateStatus(context: Context, statue: Int = STATE_NONE) {
        //获取APP状态，后台/前台
        if (com.vallaren.utils.ActivityStack.getTopActivity() == null) {
            setStatus(STATE_CONNECTED)
            return
        }

        //是否连接记录仪
        if (!isConnectedToRecorder(context)) {
            setStatus(STATE_CONNECTED)
            return
        }

        //返回自定义记录仪状态
        if (statue != STATE_NONE) {
            setStatus(statue)
            return
        }

        //返回默认记录仪状态
        setStatus(STATE_READY)
    }

    /**
     * Only indexes 0 and 1 have their own labels, so pipMode 2 and 3 both show the else label.
     */
    fun getPipModeLabel(context: Context): String = when (pipMode) {
        0 -> context.getString(R.string.Text_1654_L)
        1 -> context.getString(R.string.Text_1655_L)
        else -> context.getString(R.string.Text_1653_L)
    }

    /**
     * Keys are the string forms of the values; an unknown key returns null, which callers must
     * handle.
     */
    fun getCyclicTimeLabel(context: Context, key: String): String? {
        return when (key) {
            "3" -> context.getString(R.string.Text_1638_L)
            "5" -> context.getString(R.string.Text_1639_L)
            "10" -> context.getString(R.string.Text_1640_L)
            else -> null
        }
    }

    fun getResolutionName(context: Context, key: String): String? {
        return when (key) {
            "0" -> context.getString(R.string.Text_1080p)
            "1" -> context.getString(R.string.Text_720p)
            else -> null
        }
    }

    fun getSensitivityLabel(context: Context, key: String): String? {
        return when (key) {
            "1" -> context.getString(R.string.Text_1637_L)
            "2" -> context.getString(R.string.Text_1636_L)
            "3" -> context.getString(R.string.Text_1635_L)
            else -> null
        }
    }

    /**
     * 发送携带MAC的启动指令
     */
    suspend fun connectRecorder(mac: String): DrivingRecorderCommandResultBean {
        // The MAC travels in the str parameter alongside command 8099.
        return sendCommand(DrivingRecorderCommandBean("8099", "recorder start up", str = mac))
    }

    /**
     * 切换画中画模式（0-3循环）
     */
    suspend fun setupPip(): DrivingRecorderCommandResultBean {
        // Cycles 0→1→2→3→0 and is updated before the request, so the index advances even if the
        // command then fails.
        pipMode = if (pipMode == 3) {
            0
        } else {
            pipMode + 1
        }
        // The new index is sent as par, so the device receives the value just computed.
        return sendCommand(DrivingRecorderCommandBean("3028", "setup pip start", pipMode))
    }

    /**
     * 设置记录仪SSID
     */
    fun assignSsid(k: String) {
        // Writes the same field as setSsid; either call changes what isConnectedToRecorder
        // compares against.
        this.ssid = k
    }

    /**
     * 设置记录仪设备ID
     */
    fun assignDeviceId(l: String) {
        // Writes the same field as setDeviceId.
        deviceId = l
    }

    /**
     * 弱封装指令请求
     */
    private suspend fun sendCommand(commandBean: DrivingRecorderCommandBean): DrivingRecorderCommandResultBean {
        // Suspends the caller until CommandCallback resumes the continuation from either onSuccess
        // or onFailure.
        return suspendCancellableCoroutine { continuation ->
            val map = mutableMapOf<String, Any>().apply {
                // custom and cmd are sent on every command; par and str are added only when set.
                put("custom", "1")
                put("cmd", commandBean.command)
                // A par of -1 is left out of the request. Example: setRecordSize(1) sends
                // custom=1, cmd=2002, par=1.
                if (commandBean.par != -1) {
                    put("par", commandBean.par)
                }
                // An empty str is not sent, so commands that only carry a number send no str
                // parameter.
                if (commandBean.str.isNotEmpty()) {
                    put("str", commandBean.str)
                }
                // Here this is the parameter map, so the log shows exactly what will be sent.
                if (Logger2.isEnabled()) {
                    Logger2.debug(
                        TAG,
                        "suspend send command:" + commandBean.commandDesc + " map:" + this
                    )
                }
            }
            // The parameter map is combined with the device base URL by HttpManager.buildUrl
            // before the request is made.
            val builder = HttpManager.buildUrl(DeviceConfig.DEVICE_BASE_URL, map)
            // A new CommandCallback wraps this call's continuation, so each request resumes only
            // its own caller.
            HttpManager.getInstance().getString(builder.toString(), CommandCallback(continuation))
        }
    }

    /**
     * 是否连接设备，依赖SSID判断
     */
    fun isConnectedToRecorder(context: Context): Boolean {
        // An empty ssid means no recorder has been assigned, so the Wi-Fi lookup is skipped and
        // the result is false.
        if (ssid.isEmpty()) {
            return false
        }
        // Requires an exact string match between the current Wi-Fi SSID and the stored one.
        return NetworkUtils.getWifiSsid(context) == ssid
    }

    /**
     * 开始录像设备
     */
    suspend fun startRecording() = sendCommand(
        DrivingRecorderCommandBean(
            "2001",
            "recorder start up",
            1
        )
    )

    /**
     * 停止录像设备
     */
    suspend fun stopRecording() = sendCommand(
        DrivingRecorderCommandBean(
            "2001",
            "recorder stop",
            0
        )
    )

    /**
     * 获取记录仪当前信息
     */
    suspend fun queryCurrentStatus() = sendCommand(
        DrivingRecorderCommandBean(
            "3014",
            "query current status"
        )
    )

    /**
     * 视频分辨率设置
     */
    suspend fun setRecordSize(size: Int) = sendCommand(
        DrivingRecorderCommandBean(
            "2002",
            "set record size $size",
            size
        )
    )

    /**
     * 视频循环录像时间设置
     */
    suspend fun setCyclicRecord(time: Int) = sendCommand(
        DrivingRecorderCommandBean(
            "2003",
            "set cyclic record $time",
            time
        )
    )

    /**
     * 获取最大录像时长
     */
    suspend fun getMovieMaxRecordTime() = sendCommand(
        DrivingRecorderCommandBean(
            "2009",
            "movie max record time"
        )
    )

    /**
     * 敏感度设置
     */
    suspend fun setSensitivity(sensitivity: Int) = sendCommand(
        DrivingRecorderCommandBean(
            "2011",
            "set sensitivity $sensitivity",
            sensitivity
        )
    )

    /**
     * 重置记录仪
     */
    suspend fun resetRecorder() = sendCommand(
        DrivingRecorderCommandBean(
            "3011",
            "reset"
        )
    )

    /**
     * 通知设备状态改变
     */
    suspend fun notifyDeviceStatusChanged(mode: Int) = sendCommand(
        DrivingRecorderCommandBean(
            "3001",
            "changed device status",
            mode
        )
    )

    /**
     * 校正日期
     */
    suspend fun correctDate(date: String) = sendCommand(
        DrivingRecorderCommandBean(
            "3005",
            "correcting date",
            str = date
        )
    )

    /**
     * 校正时间
     */
    suspend fun correctTime(time: String) = sendCommand(
        DrivingRecorderCommandBean(
            "3006",
            "correcting time",
            str = time
        )
    )

    /**
     * 记录仪文件列表
     */
    suspend fun getFileList() = sendCommand(
        DrivingRecorderCommandBean(
            "3015",
            "file list"
        )
    )

    /**
     * 删除记录仪文件
     */
    suspend fun removeFile(filePath: String) = sendCommand(
        DrivingRecorderCommandBean(
            "4003",
            "remove file",
            str = filePath
        )
    )

    /**
     * SD 格式化
     */
    suspend fun formatStorage() = sendCommand(
        DrivingRecorderCommandBean(
            "3010",
            "formatStorage",
            1
        )
    )

    /**
     * 获取是否插入SD卡信息
     */
    suspend fun getCardStatus() = sendCommand(
        DrivingRecorderCommandBean(
            "3024",
            "get card status"
        )
    )

    /**
     * 获得记录仪状态
     */
    suspend fun getRecorderMode() = sendCommand(
        DrivingRecorderCommandBean(
            "3037",
            "recorder get mode"
        )
    )

    /**
     * 获取记录仪的SSID（获取记录仪的WIFI 名称）
     */
    suspend fun querySsid() = sendCommand(
        DrivingRecorderCommandBean(
            "3029",
            "get ssid"
        )
    )

    /**
     * 设置记录仪SSID
     */
    fun setSsid(name: String) {
        this.ssid = name
    }

    /**
     * 设置记录仪设备ID
     */
    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun getStatus(): Int {
        return status
    }

    /**
     * Stores any integer with no range check; updateStatus is the caller that limits it to the
     * STATE values.
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun getSsid(): String {
        return ssid
    }


    /**
     * 指令请求回调
     */
    class CommandCallback(val continuation: CancellableContinuation<DrivingRecorderCommandResultBean>) :
        StringResultListener {
        /**
         * A null response body resumes the continuation with a failure result, like onFailure.
         */
        override fun onSuccess(responseString: String?) {
            // A non-null body is parsed by DrivingRecorderSaxHandler, and its resultBean resumes
            // the suspended sendCommand.
            responseString?.apply {
                val saxHandler = DrivingRecorderSaxHandler(this)
                continuation.resume(saxHandler.resultBean)
            } ?: continuation.resume(DrivingRecorderCommandResultBean.createFailStatus("empty response"))
        }

        /**
         * The transport message is carried into the failure result, so callers see it instead of
         * an exception; it is logged only when logging is enabled.
         */
        override fun onFailure(e: NiuException?, msg: String) {
            if (Logger2.isEnabled()) {
                Logger2.error(TAG, "onFailure $e $msg")
            }
            continuation.resume(DrivingRecorderCommandResultBean.createFailStatus(msg))
        }
    }
}
