/*
 * Drives a dash-cam recorder over its Wi-Fi link and publishes the results to the UI through
 * one-shot observable fields. Each action shows the loading dialog, runs DrivingRecorderManager
 * commands in viewModelScope, then either sets a field or runs a failure or done block on the main
 * thread. The usual order is getDrivingRecordingInfo, which fetches the Wi-Fi credentials from the
 * server or the cache, then applyWifiConfig, which stores them and sets deviceSuffix, then
 * initDrivingRecording, which connects, formats the card if activation needs it, syncs the clock,
 * fixes the cycle length, switches mode and starts recording. deviceSuffix and the per-serial
 * activation state in AppSettingsStore are the state the methods share.
 */
package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.modules.recorder.util.DeviceConfig
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.recorder.bean.DvrInfoBean
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.NetworkUtils
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger2

/**
 * <p>description：记录仪vm </p>
 */
open class DrivingRecorderViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    companion object {
        private const val TAG = "DrivingRecorderVM"
    }

    // 设备连接wifi状态
    val wifiConnected = SingleLiveEvent<Boolean>()

    // 记录仪链接状态
    var connectionStatus = SingleLiveEvent<Boolean>()

    // 灵敏度
    var sensitivity = SingleLiveEvent<Int>()
    var version = SingleLiveEvent<String>()  // 版本信息
    var wifiName = SingleLiveEvent<String>()  // 设备wifi名称
    /**
     * Holds the untrimmed name and password last passed to applyWifiConfig, as (name, password).
     */
    var wifiAuth = SingleLiveEvent<Pair<String, String>>()

    // RTSP 地址
    var rtspUrl = SingleLiveEvent<String>()

    // 循环录像时长
    var recordDuration = SingleLiveEvent<Int>()

    // 循环录像是否开启
    var cyclicEnabled = SingleLiveEvent<Boolean>()

    // 是否在录像中
    var movieRecording = SingleLiveEvent<Boolean>()
    /**
     * Gets the request error text only when getDrivingRecordingInfo fails and no cached recorder
     * info can be parsed.
     */
    var errorMessage = SingleLiveEvent<String>()
    var storageStatus = SingleLiveEvent<String>()

    var formatting = SingleLiveEvent<Boolean>()

    /**
     * Set to the name given to applyWifiConfig, after the manager has stored it.
     */
    val currentSsid = SingleLiveEvent<String>()
    /**
     * Posted by getFileList with the card error text when the card is reported unmounted.
     */
    var cardErrorMessage = SingleLiveEvent<String>()

    var normalFiles = SingleLiveEvent<List<DrivingRecorderCommandResultBean.RecorderFile>>()  // 普通录像列表
    var emrFiles =
            SingleLiveEvent<List<DrivingRecorderCommandResultBean.RecorderFile>>()      // 紧急录像列表
    /**
     * Filled by getCurrentStatus with the label derived from key "2011" of the status map.
     */
    var movieStatus = SingleLiveEvent<String>()     // 灵敏度
    var cycleTime = SingleLiveEvent<String>()       // 循环录像时长, 3，5，10
    var videoMode = SingleLiveEvent<String>()       // 录制分辨率
    var pipEnabled = SingleLiveEvent<Boolean>()        // 画中画
    /**
     * Only formatStorage sets this, and only after a successful format; the activation format in
     * initDrivingRecording doesn't set it.
     */
    var formatDone = SingleLiveEvent<Boolean>()     // 格式化是否完成
    var pipStyleSet = SingleLiveEvent<Boolean>()    // 是否设置画中画
    var recordingStarted = SingleLiveEvent<Boolean>()  // 视频录制是否开始

    /**
     * 设备wifi号码
     */
    protected var deviceSuffix: String = ""


    /**
     * 是否需要激活
     * dvrActivateState：0，1 等同于没激活  ""可能之前没激活过  2激活了
     */
    internal fun isActivationNeeded(sn: String): Boolean {
        // Any stored value other than "2" asks for a format, so the "0" written by markActivation
        // and the "1" written after a failed format both return true; an empty value means the
        // serial was never marked and returns false.
        val dvrActivateState = AppSettingsStore.getDvrActivateState(sn)
        return !TextUtils.isEmpty(dvrActivateState) && (dvrActivateState != "2")
    }

    /**
     * 标记要做激活操作了
     * 激活需要做格式化卡，做完格式化就标记为纯在2
     * 激活过就不做激活了
     */
    internal fun markActivation(sn: String, isActivate: Boolean) {
        // A recorder the server reports as activated gets no mark, so its state stays unchanged
        // and no format follows.
        if (isActivate) {
            return
        }
        val dvrActivateState = AppSettingsStore.getDvrActivateState(sn)
        val noActivated = TextUtils.isEmpty(dvrActivateState)
        // Only an unmarked serial gets "0"; an existing "1" or "2" is kept. Example: empty becomes
        // "0", the next initDrivingRecording formats the card, and the state becomes "2", after
        // which no further format runs.
        if (noActivated) {
            AppSettingsStore.setDvrActivateState(sn, "0")
        }
    }


    private fun connectSocket() {
        Logger2.debug(TAG, "doConnect")
        try {
            val opts = IO.Options()
            opts.timeout = 10000L
            val uri = DeviceConfig.DEVICE_HTTP_URL
            val socket: Socket = IO.socket(uri, opts)
            socket.connect()

            // 设置回调监听

            socket.on("connect") { Logger2.debug("DrivingRecorderVM", "socket connect success") }
            socket.on("connecting") { Logger2.debug("DrivingRecorderVM", "socket connecting") }
            socket.on("error") { args -> Logger2.warn("DrivingRecorderVM", "socket error $args") }
            socket.on("connect_timeout") { args ->
                Logger2.debug("DrivingRecorderVM", "socket timeout $args")
            }
        } catch (e: Exception) {
            Logger2.error("DrivingRecorderVM", "doConnect SOCKET_IO, exception: $e")
        }

    }


    // MARK: Init Connection
    protected fun initDrivingRecording(sn: String, resetInit: Boolean = false) {
        // The suffix is resolved once and then reused; if applyWifiConfig already set it, the
        // manager's stored id isn't read.
        if (deviceSuffix.isEmpty()) {
            deviceSuffix = DrivingRecorderManager.getDeviceId()
            // Keeps the last four characters, e.g. "A1B2C3" becomes "B2C3"; ids of four characters
            // or fewer stay as they are.
            if (deviceSuffix.length > 4) {
                deviceSuffix =
                    deviceSuffix.substring(deviceSuffix.length - 4, deviceSuffix.length)
            }

            // Without an id there is nothing to connect with, so the method returns before showing
            // the loading dialog.
            if (deviceSuffix.isEmpty()) {
                Logger2.warn("DrivingRecorderVM", "initDrivingRecording: wifi auth is empty")
                return
            }
        }
        showLoadingDialog()
        // Runs on the IO dispatcher in this order: connect, activation format, date, time, status
        // and cycle check, mode switch, debug mode query, recording start. Only a failed connect
        // stops the sequence; every later step runs even if an earlier one failed.
        viewModelScope.launch(Dispatchers.IO) {
            val connectBean = DrivingRecorderManager.connectRecorder(deviceSuffix)
            if (Logger2.isDebug) {
                Logger2.debug("DrivingRecorderVM", connectBean.toString())
            }
            // The connect result goes to the DrivingRecorderConnectFailed block on the main
            // thread, and nothing further is sent to the device.
            if (!connectBean.isCmdSuccess) {
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderConnectFailed(connectBean, this@DrivingRecorderViewModel)
                )
                return@launch
            }
            // Needs a serial. The state becomes "2" on success and "1" on failure, so a failed
            // format is tried again on the next init because isActivationNeeded still returns
            // true.
            if (sn.isNotEmpty() && isActivationNeeded(sn)) {
                val formatBean = DrivingRecorderManager.formatStorage()
                if (!formatBean.isCmdSuccess) {
                    AppSettingsStore.setDvrActivateState(sn, "1")
                    Logger2.error("DrivingRecorderVM", "initDrivingRecording needToActivate formatStorage fail")
                } else {
                    AppSettingsStore.setDvrActivateState(sn, "2")
                    Logger2.info("DrivingRecorderVM", "initDrivingRecording needToActivate formatStorage")
                }
            }
            val dateNow = DateUtils.formatDate(System.currentTimeMillis(), DateUtils.PATTERN3)
            val correctBean = DrivingRecorderManager.correctDate(dateNow)
            if (correctBean.isCmdSuccess) {
                Logger2.debug(
                    "DrivingRecorderVM", "recorder date correct ${
                        DateUtils.formatDate(
                            System.currentTimeMillis(),
                            DateUtils.PATTERN3
                        )
                    }"
                )
            }
            val formatDate = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd, HH:mm:ss")
            // Keeps the text after the comma, including the space after it, e.g. "…, 08:30:15"
            // gives " 08:30:15", which is what correctTime receives.
            val substring = formatDate.substring(formatDate.indexOf(",") + 1, formatDate.length)
            val correctTimeBean = DrivingRecorderManager.correctTime(substring)
            if (correctTimeBean.isCmdSuccess) {
                Logger2.debug("DrivingRecorderVM", "recorder time correct $substring")
            } else {
                Logger2.error(
                    "DrivingRecorderVM",
                    "recorder time correct fail ${correctTimeBean.desc}"
                )
            }
            val currentStatusBean = DrivingRecorderManager.queryCurrentStatus()
            if (!currentStatusBean.isCmdSuccess) {
                Logger2.error(
                    "DrivingRecorderVM",
                    "recorder get current status fail ${currentStatusBean.desc}"
                )
            } else {
                // A null status map skips the cycle check entirely.
                currentStatusBean.currentStatus?.let {
                    // Only a stored value of exactly "1" is replaced here with the default of 5.
                    // getCurrentStatus handles every value other than "3", "5" and "10" the same
                    // way.
                    if (it["2003"] != null && "1" == it["2003"]) {
                        val returnTime = 5
                        val setCyclicRecord =
                            DrivingRecorderManager.setCyclicRecord(returnTime)
                        if (setCyclicRecord.isCmdSuccess) {
                            Logger2.debug(
                                "DrivingRecorderVM", "cyclicRecord set default cyclic time " +
                                        returnTime + "min, current time cyclic is " +
                                        it["2003"]
                            )
                            // The success block runs only after a reset, while a failure is
                            // reported on every init.
                            if (resetInit) {
                                withContext(
                                    Dispatchers.Main,
                                    DrivingRecorderDefaultCycleSet(this@DrivingRecorderViewModel)
                                )
                            }
                        } else {
                            Logger2.warn(
                                "DrivingRecorderVM",
                                "set default time fail ${setCyclicRecord.desc}"
                            )
                            withContext(
                                Dispatchers.Main,
                                DrivingRecorderDefaultCycleFailed(this@DrivingRecorderViewModel)
                            )
                        }
                    } else {
                        Logger2.debug(
                            "DrivingRecorderVM", "no need to set cyclic, the current cyclic time is ${
                                it["2003"]
                            }"
                        )
                    }
                }
            }
            // Sends argument 1, which the log text calls movie mode; a failure is only logged.
            val changeDeviceStatusBean =
                DrivingRecorderManager.notifyDeviceStatusChanged(1)
            if (changeDeviceStatusBean.isCmdSuccess) {
                Logger2.debug("DrivingRecorderVM", "init-changed mode is movie")
            } else {
                Logger2.warn(
                    "DrivingRecorderVM",
                    "init-changed movie mode fail ${changeDeviceStatusBean.desc}"
                )
            }
            // This query only runs when Logger2.isDebug is set, and its result is only logged.
            if (Logger2.isDebug) {
                // 查询当前设备模式
                val currentModeBean = DrivingRecorderManager.getRecorderMode()
                if (currentModeBean.isCmdSuccess) {
                    Logger2.debug(
                        "DrivingRecorderVM",
                        "recorder current mode is ${currentModeBean.value}"
                    )
                } else {
                    Logger2.warn(
                        "DrivingRecorderVM",
                        "init-changed mode is movie ${currentModeBean.desc}"
                    )
                }
            }
            // After a reset, recording isn't started and neither recording block runs; a normal
            // init starts recording and reports the outcome either way.
            if (!resetInit) {
                val movieRecordBean = DrivingRecorderManager.startRecording()
                if (movieRecordBean.isCmdSuccess) {
                    Logger2.debug("DrivingRecorderVM", "start movie record")
                    withContext(
                        Dispatchers.Main,
                        DrivingRecorderRecordingStarted(this@DrivingRecorderViewModel)
                    )
                } else {
                    Logger2.warn(
                        "DrivingRecorderVM",
                        "startMovieRecord error ${movieRecordBean.desc}"
                    )
                    withContext(
                        Dispatchers.Main,
                        DrivingRecorderRecordingStartFailed(this@DrivingRecorderViewModel)
                    )
                }
            }
        }
    }

    // MARK: Reset
    fun reset() {
        Logger2.debug(TAG, "reset")
        showLoadingDialog()
        // No dispatcher is given, so this coroutine starts on viewModelScope's main dispatcher.
        viewModelScope.launch {
            val resetBean = DrivingRecorderManager.resetRecorder()
            if (!resetBean.isCmdSuccess) {
                Logger2.error("DrivingRecorderVM", "set record size is fail")
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderResetFailed(this@DrivingRecorderViewModel)
                )
            } else {
                // A successful reset reruns the full init with resetInit true and the current
                // deviceSuffix, so the default-cycle success is reported and recording isn't
                // restarted.
                val sn = CarShareStore.getInstance().getSn()
                initDrivingRecording(sn, true)
            }
        }

    }

    // MARK: Change mode
    fun changeMode(mode: Int) {
        showLoadingDialog()
        // The work runs in a task object that receives the mode and this ViewModel; the other
        // setters below follow the same pattern.
        viewModelScope.launch(block = DrivingRecorderChangeModeTask(mode, this))
    }

    /**
     * 检查Wi‑Fi是否连接
     */
    fun refreshWifiState() {
        // 没有连接Wi‑Fi，置为未连接
        val wifiConnected = NetworkUtils.isWifiConnected(mApplication)
        // The local variable shadows the field, hence this.wifiConnected; when Wi-Fi is up, the
        // field is left as it is and loadConnectionStatus answers instead.
        if (!wifiConnected) {
            this.wifiConnected.setValue(wifiConnected)
        } else {
            // 判断设备和手机是否已经连接上
            loadConnectionStatus()
        }
    }

    /**
     * 保存wifi信息，包含密码，id，wifi名称id
     * @param deviceId 记录仪设备ID
     */
    open fun applyWifiConfig(name: String, pw: String, deviceId: String) {
        // Published before trimming, so observers see the full name and password.
        wifiAuth.setValue(Pair(name, pw))
        var deviceIdSuffix = deviceId
        // Same last-four rule as initDrivingRecording; an empty id leaves deviceSuffix empty, so a
        // later init reads DrivingRecorderManager.getDeviceId().
        if (!TextUtils.isEmpty(deviceIdSuffix) && deviceIdSuffix.length > 4) {
            deviceIdSuffix = deviceIdSuffix.substring(deviceIdSuffix.length - 4, deviceIdSuffix.length)
        }
        deviceSuffix = deviceIdSuffix
        // 保存到数据中
        DrivingRecorderManager.setSsid(name)
        // The trimmed suffix is stored, not the full id.
        DrivingRecorderManager.setDeviceId(deviceSuffix)
        currentSsid.setValue(name)
    }

    fun deleteFile(filePath: String) {
        showLoadingDialog()
        viewModelScope.launch(block = DrivingRecorderDeleteFileTask(filePath, this))
    }

    fun deleteFiles(list: List<DrivingRecorderCommandResultBean.RecorderFile>) {
        showLoadingDialog()
        viewModelScope.launch(block = DrivingRecorderDeleteFilesTask(list, this))
    }

    /**
     * 设置循环录像时长
     * @param duration 循环录像时长
     */
    fun setDuration(duration: Int) {
        showLoadingDialog()
        // The duration is passed unchanged; getCurrentStatus later sets any stored value other
        // than 3, 5 or 10 back to 5.
        viewModelScope.launch(block = DrivingRecorderSetDurationTask(duration, this))
    }

    /**
     * 格式化储存卡
     */
    fun formatStorage() {
        showLoadingDialog()
        Logger2.debug(TAG, "formatStorage")
        viewModelScope.launch {
            // This is the same command as the activation format, but the stored activation state
            // is left unchanged.
            val formatStorageBean = DrivingRecorderManager.formatStorage()
            if (!formatStorageBean.isCmdSuccess) {
                Logger2.debug("DrivingRecorderVM", "set record size is fail")
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderFormatStorageFailed(this@DrivingRecorderViewModel)
                )
            } else {
                // The coroutine runs on the main dispatcher, so setValue is used; dismissLoading
                // below runs after both outcomes.
                formatDone.setValue(true)
            }
            dismissLoading()
        }
    }

    /**
     * 查询当前状态
     */
    fun getCurrentStatus() {
        showLoadingDialog()
        viewModelScope.launch {
            val currentBean = DrivingRecorderManager.queryCurrentStatus()
            if (!currentBean.isCmdSuccess) {
                Logger2.error("DrivingRecorderVM", "queryCurrentStatus is fail")
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderCurrentStatusFailed(this@DrivingRecorderViewModel)
                )
                // The failure path closes the loading dialog before returning; on success it
                // closes after every key has been applied.
                dismissLoading()
                return@launch
            }
            currentBean.currentStatus?.let {
                if (Logger2.isDebug) {
                    for (entry in it) {
                        Logger2.debug("DrivingRecorderVM", "${entry.key} = ${entry.value}")
                    }
                }
                // Each key is handled on its own, and a missing key leaves its field unchanged.
                if (it["2003"] != null) {
                    // Example: "10" is shown as its label, while "7" writes 5 back to the device
                    // and shows the 5 label even if that write fails.
                    when (it["2003"]) {
                        "3", "5", "10" -> {
                            cycleTime.setValue(
                                DrivingRecorderManager.getCyclicTimeLabel(
                                    mApplication,
                                    it["2003"]!!
                                )
                            )
                        }
                        else -> {
                            Logger2.warn(
                                "DrivingRecorderVM",
                                "2003 cycle time invalid " + it["2003"]
                            )
                            val returnTime = 5
                            val setCyclicResult = DrivingRecorderManager.setCyclicRecord(returnTime)
                            if (!setCyclicResult.isCmdSuccess) {
                                Logger2.warn("DrivingRecorderVM", "set cyclic again fail")
                            }
                            cycleTime.setValue(
                                DrivingRecorderManager.getCyclicTimeLabel(
                                    mApplication,
                                    returnTime.toString()
                                )
                            )
                        }
                    }
                }
                if (it["2002"] != null) {
                    val videoSizeLabel = DrivingRecorderManager.getResolutionName(
                        getApplication(), it["2002"] ?: "-1"
                    )
                    if (videoSizeLabel != null) {
                        videoMode.setValue(videoSizeLabel)
                    }
                }
                if (it["2011"] != null) {
                    // For "0", applySensitivity(2) starts its own task and loading dialog, and the
                    // "2" label is shown at once without waiting for that task.
                    if (it["2011"] == "0") {
                        Logger2.error(
                            "DrivingRecorderVM",
                            "cmd 2011 state is off, value = ${it["2011"] == "0"}}"
                        )
                        applySensitivity(2)
                        movieStatus.setValue(
                            DrivingRecorderManager.getSensitivityLabel(
                                mApplication, "2"
                            )
                        )
                    } else {
                        val recordStatusLabel = DrivingRecorderManager.getSensitivityLabel(
                            getApplication(), it["2011"] ?: "-1"
                        )
                        // A code with no label leaves movieStatus unchanged.
                        if (recordStatusLabel != null) {
                            movieStatus.setValue(recordStatusLabel)
                        }
                    }
                }
            }
            dismissLoading()
        }
    }


    /**
     * 取得当前连接wifi名称
     */
    fun getCurrentWifiName() {
        Logger2.debug(TAG, "getCurrentWifiName")
        val name = NetworkUtils.getWifiSsid(mApplication)
        // When the platform SSID contains "unknown", the recorder itself is asked for its SSID.
        if (name.contains("unknown")) {
            viewModelScope.launch(Dispatchers.IO) {
                Logger2.debug("DrivingRecorderVM", "unknown ssid, try to get ssid via recorder")
                // deviceSuffix must already be set by applyWifiConfig or an init; otherwise the
                // method returns and wifiName isn't updated.
                if (deviceSuffix.isEmpty()) {
                    Logger2.warn("DrivingRecorderVM", "getCurrentWifiName: wifi mac is empty")
                    return@launch
                }
                val initResult = DrivingRecorderManager.connectRecorder(deviceSuffix)
                if (!initResult.isCmdSuccess) {
                    Logger2.error("DrivingRecorderVM", "unknown ssid init fail ${initResult?.status}")
                    return@launch
                }
                val getSsid = DrivingRecorderManager.querySsid()
                if (getSsid.isCmdSuccess) {
                    Logger2.debug("DrivingRecorderVM", "recorder tell ssid ${getSsid.value}")
                    // postValue, because this coroutine runs on Dispatchers.IO.
                    wifiName.postValue(getSsid.value)
                } else {
                    Logger2.error("DrivingRecorderVM", "unknown ssid getSsid fail ${getSsid.status}")
                }
            }
        } else {
            // A readable platform name is published directly, and the recorder isn't contacted.
            wifiName.setValue(name)
        }
    }

    /**
     * 设置灵敏度
     */
    fun applySensitivity(sensitivity: Int) {
        showLoadingDialog()
        viewModelScope.launch(block = DrivingRecorderSetSensitivityTask(sensitivity, this))
    }


    fun getDrivingRecordingInfo(resetInit: Boolean = false) {
        val sn = CarShareStore.getInstance().getSn()
        showLoadingDialog()
        CarManager.getDashCamWifiInfo(sn, object : RequestCallback<DvrInfoBean?>() {
            override fun onResult(result: ResultSupport<DvrInfoBean?>) {
                // The loading dialog is closed first on each path.
                dismissLoading()
                val dvrInfo = result.data
                // A response without data goes through onFailure with a localized message and code
                // -1, so the cache is tried in that case too.
                if (dvrInfo == null) {
                    val error = mApplication.getString(R.string.E1_2_Text_03)
                    onFailure(error, -1)
                } else {
                    handleDvrInfo(dvrInfo, false)
                }
            }

            override fun onFailure(msg: String, errorCode: Int) {
                dismissLoading()
                val cachedDrivingInfo =
                    AppDataStore.getInstance().getDvrWifiInfo(sn)
                val dvrWifiInfo = JsonUtils2.fromJson(
                    cachedDrivingInfo,
                    DvrInfoBean::class.java
                )
                // msg is shown only when neither the server nor the cache gives usable info.
                if (dvrWifiInfo == null) {
                    errorMessage.setValue(msg)
                } else {
                    handleDvrInfo(dvrWifiInfo, true)
                }
            }

            private fun handleDvrInfo(dvrInfo: DvrInfoBean, isCache: Boolean) {
                // Runs first, so deviceSuffix is already set when initDrivingRecording reads it.
                applyWifiConfig(dvrInfo.wifiName, dvrInfo.wifiSecret, dvrInfo.deviceId)
                if (resetInit) {
                    // Called with the default resetInit of false, so recording is started; the
                    // flag here only decides whether init runs at all.
                    initDrivingRecording(sn)
                }
                // Cached info only reconfigures Wi-Fi; the activation mark and the cache write
                // need fresh server data, so an offline start never creates the "0" mark.
                if (!isCache) {
                    markActivation(sn, dvrInfo.isActivate)
                    AppDataStore.getInstance()
                        .setDvrWifiInfo(sn, JsonUtils2.toJson(dvrInfo))
                }
            }
        })
    }

    /**
     * 设置视频尺寸
     * @param size 视频尺寸
     */
    fun setVideoRatio(size: Int) {
        showLoadingDialog()
        viewModelScope.launch(block = DrivingRecorderSetVideoRatioTask(size, this))
    }

    /**
     * 获取文件列表
     */
    fun getFileList() {
        showLoadingDialog()
        viewModelScope.launch {
            val mountCardResult =
                DrivingRecorderManager.getCardStatus()
            // If the card status command fails, the failure block gets the result and the method
            // returns without reaching DrivingRecorderFileListDone.
            if (!mountCardResult.isCmdSuccess) {
                Logger2.warn("DrivingRecorderVM", mountCardResult.status)
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderCardStatusFailed(this@DrivingRecorderViewModel, mountCardResult)
                )
                return@launch
            }
            // An unmounted card also returns early and skips the done block; the error text is
            // posted after the unmounted block has run.
            if (!mountCardResult.isCardMounted) {
                Logger2.warn(
                    "DrivingRecorderVM",
                    "内存卡错误信息：${mountCardResult.cardErrorMsg}"
                )
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderCardUnmounted(this@DrivingRecorderViewModel)
                )
                cardErrorMessage.postValue(mountCardResult.cardErrorMsg)
                return@launch
            }
            val fileListResult =
                DrivingRecorderManager.getFileList()
            if (fileListResult.isCmdSuccess) {
                Logger2.debug(
                    "DrivingRecorderVM",
                    "fileListResponse success, size ${fileListResult.files?.size}"
                )
                // A null list posts nothing, but the done block below still runs.
                fileListResult.files?.let {
                    val normalList =
                        ArrayList<DrivingRecorderCommandResultBean.RecorderFile>()
                    val warnList =
                        ArrayList<DrivingRecorderCommandResultBean.RecorderFile>()
                    it.forEach { file ->
                        if (file.isNormal) {
                            normalList.add(file)
                        } else if (file.isEmr) {
                            warnList.add(file)
                        }
                    }
                    // Both lists are always posted, so observers see a category become empty.
                    Logger2.debug("DrivingRecorderVM", "post value normalList")
                    normalFiles.postValue(normalList)
                    Logger2.debug("DrivingRecorderVM", "post value warnList")
                    emrFiles.postValue(warnList)
                }
            } else {
                Logger2.warn(
                    "DrivingRecorderVM",
                    "fileListResponse fail " + fileListResult?.status
                )
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderFileListFailed(fileListResult, this@DrivingRecorderViewModel)
                )
            }
            // Runs after both a successful and a failed list command, but not after either of the
            // early card returns.
            withContext(
                Dispatchers.Main,
                DrivingRecorderFileListDone(this@DrivingRecorderViewModel)
            )
        }
    }

    /**
     * 设置画中画
     */
    fun setupPipStyle() {
        showLoadingDialog()
        // Runs on the IO dispatcher, hence postValue. The failure block gets the result, and
        // DrivingRecorderPipStyleDone runs after either outcome.
        viewModelScope.launch(Dispatchers.IO) {
            val setupPipResult = DrivingRecorderManager.setupPip()
            if (setupPipResult.isCmdSuccess) {
                Logger2.debug("DrivingRecorderVM", "set up pip success")
                pipStyleSet.postValue(true)
            } else {
                Logger2.warn(
                    "DrivingRecorderVM",
                    "setupPipStyle fail ${setupPipResult?.status}, ${setupPipResult?.desc}"
                )
                withContext(
                    Dispatchers.Main,
                    DrivingRecorderPipStyleFailed(setupPipResult, this@DrivingRecorderViewModel)
                )
            }
            withContext(
                Dispatchers.Main,
                DrivingRecorderPipStyleDone(this@DrivingRecorderViewModel)
            )
        }
    }

    /**
     * 开始录像
     */
    fun startMovieRecord() {
        showLoadingDialog()
        viewModelScope.launch {
            val startCapture = DrivingRecorderManager.startRecording()
            if (startCapture.isCmdSuccess) {
                Logger2.debug("DrivingRecorderVM", "startMovieRecord")
                // movieRecording changes only on success; a failure is only logged, and the
                // loading dialog closes in both cases.
                movieRecording.setValue(true)
            } else {
                Logger2.warn("DrivingRecorderVM", "stopMovieRecord is fail")
            }
            dismissLoading()
        }
    }

    /**
     * 停止录像
     */
    fun stopMovieRecord() {
        showLoadingDialog()
        viewModelScope.launch {
            val startCapture = DrivingRecorderManager.stopRecording()
            if (startCapture.isCmdSuccess) {
                Logger2.debug("DrivingRecorderVM", "stopMovieRecord")
                movieRecording.setValue(false)
            } else {
                Logger2.warn("DrivingRecorderVM", "stopMovieRecord is fail ${startCapture.desc}")
                // The stop-failed block runs only when the device returns a description; a failure
                // with no desc is only logged.
                startCapture.desc?.let {
                    withContext(
                        Dispatchers.Main,
                        DrivingRecorderStopRecordFailed(this@DrivingRecorderViewModel, it)
                    )
                }
            }
            dismissLoading()
        }
    }

    internal fun loadRtspUrl() {
        // Reads a fixed URL from DeviceConfig without sending any device command.
        rtspUrl.setValue(DeviceConfig.RTSP_STREAM_URL)
    }


    private fun loadConnectionStatus() {
        // A synchronous check through the manager; setValue means callers must be on the main
        // thread.
        connectionStatus.setValue(DrivingRecorderManager.isConnectedToRecorder(mApplication))
    }

    /**
     * 设备版本
     */
    fun loadVersion() {
        version.postValue("1.0.0")
    }
}
