/*
 * Runs a firmware-upgrade screen for four vehicle modules (ECU_BT, DB, FOC, BMS), each tracked by
 * a SkateRecord whose status moves through the STATE_ constants. refresh reads installed versions
 * over BLE, applyVersionMap sends them to the server, and applyServerOtaList marks the modules
 * that have a newer package so that refreshDeviceVersions can list them. The update button passes
 * through checkFocThenUpgrade, and then startUpgrade downloads the package if needed and hands
 * ECU_BT to TelinkOtaHelper and the other modules to NiuBleOtaManager. Their callbacks end in
 * onUpgradeSucceeded or onUpgradeFailed, which use findNextDevice to chain the next module in a
 * fixed order until none is left. Connection callbacks stop or resume that chain based on
 * isUpdating and the two managers' running flags.
 */
package com.vallaren.cloud.modules.skate

import com.vallaren.net.http.okhttp.callback.FileCallBack
import com.vallaren.blesdk.ble.protocol.DataField
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.NiuBleOtaManager
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.FotaUpdateSettingActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.cloud.modules.carmanager.bean.OtaDeviceType
import com.vallaren.cloud.modules.carmanager.dialog.OTAUpdateSuccessDialog
import com.vallaren.cloud.modules.carmanager.util.TelinkOtaHelper
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.modules.skate.util.SkateRecord
import com.vallaren.cloud.modules.skate.util.SkateSyncDataUtil
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import datapoint.DataPointTable
import app.config.ThemeManager
import app.toast2.ToastUtils
import log.Logger2
import callback.Callback2
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * Implements three callback interfaces, so the same instance receives NiuBleOtaManager progress
 * and results, connection changes, and Telink OTA events. Registration for connection events
 * happens in setEventListener and is removed in clearEventListener, so the two must stay paired.
 */
class SkateOtaActivity() :  BaseActivityNew(), View.OnClickListener,
    NiuBleOtaManager.OtaListener, ConnectStateCallback, TelinkOtaHelper.OtaCallback {
    internal val TAG = "SkateOtaActivityTag"
    /**
     * Inflated lazily on first access. createContentView returns its root, so every later use of
     * binding refers to that same view tree.
     */
    private val binding: FotaUpdateSettingActivityBinding by lazy { FotaUpdateSettingActivityBinding.inflate(layoutInflater) }

    //是否深色模式
    private var isDarkMode: Boolean = false

    //是否正在升级
    private var isUpdating: Boolean = false

    //服务器返回的可升级列表
    private var deviceOtaList: List<DeviceOtaBean.Item>? = null

    /**
     * These values are read once, when the activity object is constructed, so later changes in
     * CarShareStore do not reach this screen.
     */
    private val serialNumber = CarShareStore.getInstance().getSn()
    private val carType = CarShareStore.getInstance().getSkuName()
    private val productType = CarShareStore.getInstance().getProductType()
    /**
     * Each module has one record, and its fields are used as follows: name is the module key,
     * status is a STATE_ value, extra is the display label, value is the installed version, code
     * is the offered version, timestamp is the package size (compared with File.length), type is
     * the download URL, model is the release note, and content is the local package path.
     */
    private val ecuBtInfo = SkateRecord()
    private val dbInfo = SkateRecord()
    private val focInfo = SkateRecord()
    private val bmsInfo = SkateRecord()

    /**
     * 退出对话框
     */
    private var exitDialog: TwoButtonMsgDialog? = null

    /**
     * 开始升级时间
     */
    private var otaStartTime = 0L

    //错误弹框
    private var errorDialog: OneButtonMsgDialog? = null

    /**
     * Holds row views detached by fillVersionList. They are reused before any new row is inflated.
     */
    private val recycledViews = LinkedList<View>()

    //NiuBleOtaManager, bleConnection 是否空闲
    private var bleConnectionFree = true

    /**
     * Runs during construction, before the activity has a context of its own, so the labels are
     * resolved through the top activity in ActivityStack or the application context. Every record
     * starts as STATE_IDLE, which means it is not offered for upgrade.
     */
    init {
        val context = ActivityStack.getTopActivity()
        val resources = context?.resources ?: ActivityStack.getAppContext().resources

        ecuBtInfo.name = "ECU_BT"
        ecuBtInfo.status = STATE_IDLE
        ecuBtInfo.extra = resources.getString(R.string.PN_149)

        dbInfo.name = "DB"
        dbInfo.status = STATE_IDLE
        dbInfo.extra = resources.getString(R.string.Text_1505_C)

        focInfo.name = "FOC"
        focInfo.status = STATE_IDLE
        focInfo.extra = resources.getString(R.string.PN_150)

        bmsInfo.name = "BMS"
        bmsInfo.status = STATE_IDLE
        bmsInfo.extra = resources.getString(R.string.PN_151)
    }

    /**
     * Undoes setEventListener. If removeConnectListener were skipped, connection callbacks could
     * keep reaching this activity after it is gone.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.updateNowTv.setOnClickListener(null)
        LordaZoManager.getInstance().removeConnectListener(this)
    }

    /**
     * Applies the status bar style before handing the lazily inflated root to the base class.
     */
    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    /**
     * Handles the three MSG_ codes that downloadOtaFile posts through customizeHandler. Each
     * carries the module name (or the SkateRecord itself) in obj, and null payloads are ignored.
     */
    override fun handleMessage(msg: Message) {
        when(msg.what){
            // arg1 carries download progress already scaled to 0..300. It is drawn in
            // STATE_WAITING so that the title reads as downloading.
            MSG_PROGRESS->{
                val deviceType = msg.obj as String?
                if(deviceType!=null) {
                    updateProgressView(STATE_WAITING, deviceType, msg.arg1)
                }
            }
            MSG_DOWNLOAD_SUCCESS->{
                val device  = msg.obj as SkateRecord?
                if(device!=null) {
                    Logger2.d(TAG, "下载成功 " + device.name)
                    // A finished download starts the upgrade at once, with no delay and no ECU_BT
                    // hand-over.
                    startUpgrade(device, 0, false)
                }
            }
            MSG_DOWNLOAD_FAIL->{
                val deviceType = msg.obj as String?
                if(deviceType!=null) {
                    Logger2.e(TAG, "下载失败 " + deviceType)
                    // Reason 1 is the code this class reports for any download failure, including
                    // a URL that isImageUtils.isFotaUrl rejects.
                    onUpgradeFailed(deviceType, 1)
                }
            }
        }
    }

    /**
     * 刷新升级进度
     */
    private fun updateProgressView(state: Int, deviceType: String, progress: Int) {
        // An unknown module name leaves the view untouched.
        val device = getDeviceInfo(deviceType) ?: return
        if (Logger2.isDebugEnabled()) {
            Logger2.v(TAG, "refreshUpgradingProgress $deviceType  $state  $progress")
        }
        // startUpgrade puts the bar into indeterminate mode, so every progress update switches
        // that off before it sets a number.
        binding.updatingProgressBar.isIndeterminate = false
        var remainingProportion = 0f
        when (state) {
            // Download progress fills at most 300 of the 1000-step bar. The time estimate still
            // uses the whole package size, because the transfer has not started yet.
            STATE_WAITING -> {
                binding.updatingTitleTv.text = resources.getString(R.string.Text_2017_L).format(device.extra)
                binding.updatingProgressBar.progress = progress
                remainingProportion = 1.0f
            }

            // The bar runs 0..1000, and the unfinished share scales the estimate. Example: DB with
            // a 700000-byte package at progress 250 gives a proportion of 0.75, so 525000 / 350 =
            // 1500 s, which is 25 minutes.
            STATE_READY, STATE_UPGRADING -> {
                binding.updatingTitleTv.text = resources.getString(R.string.Text_2018_L).format(device.extra)
                binding.updatingProgressBar.progress = progress
                remainingProportion = (1000.0f - progress) / 1000.0f
            }

            // The proportion stays 0 here, so estimateMinutes receives 0 and returns its minimum
            // of 1.
            STATE_SUCCESS -> {
                binding.updatingTitleTv.text = ""
                binding.updatingProgressBar.progress = 1000
            }

            else -> {}
        }
        // Gets remaining minutes from the package size multiplied by the proportion chosen above,
        // using the per-module divisor in estimateMinutes.
        val remainingTime = estimateMinutes(deviceType, (device.timestamp * remainingProportion).toLong())
        binding.updatingDescTv.text = resources.getString(R.string.Text_2244_L).format(remainingTime)
    }

    /**
     * On success the installed version takes the offered version, so the next fillVersionList of
     * current versions shows the new one. A failure keeps the old value and only changes the
     * status.
     */
    private fun markOtaResult(info: SkateRecord, success: Boolean) {
        if (success) {
            info.status = STATE_SUCCESS
            info.value = info.code
        } else {
            info.status = STATE_FAILED
        }
    }

    /**
     * Clears isUpdating and hides both the pending and the upgrading layouts.
     * refreshDeviceVersions calls it when no module has a pending status.
     */
    private fun showNoUpgradeState() {
        isUpdating = false
        binding.otaStateImageView.setImageResource(R.drawable.ic_ota_no_upgrade_svg)
        binding.newestVersionTitleTv.visibility = View.VISIBLE
        binding.canUpdateLayout.visibility = View.GONE
        binding.updatingLayout.visibility = View.GONE
        binding.willUpgradeVersionTitle.visibility = View.GONE
        binding.willUpgradeVersionLayout.visibility = View.GONE
    }

    /**
     * Sets isUpdating to true. refreshDeviceVersions and the connection callbacks read that flag
     * to tell whether a run is in progress.
     */
    private fun showUpgradingState() {
        isUpdating = true
        binding.newestVersionTitleTv.visibility = View.GONE
        binding.canUpdateLayout.visibility = View.GONE
        binding.updatingLayout.visibility = View.VISIBLE
    }

    /**
     * 开始升级。
     */
    private fun startUpgrade(device: SkateRecord, delay:Long, previousEcuBt:Boolean) {
        // Order of checks: show the waiting UI; stop if this is the ECU_BT hand-over; defer if a
        // delay was given; download if there is no local file; stop if BLE is not connected;
        // otherwise start the Telink or NiuBle transfer. Each early return leaves a later callback
        // or message to continue the chain.
        Logger2.i(TAG, "startUpgrade，开始升级=" + device.name +"  delay="+delay)
        SkateHelper.readCurrentStatus()

        // Any running SkateSyncDataUtil job is cancelled before the link is used for the transfer.
        SkateSyncDataUtil.get().cancel()
        showUpgradingState()
        binding.updatingTitleTv.text = getString(R.string.Text_2020_L) + "\n" + getString(R.string.Text_1868_L)
        binding.updatingDescTv.text = resources.getString(R.string.Text_1869_L).format(estimateMinutes(device.name, device.timestamp))
        binding.updatingProgressBar.progress = 0
        binding.updatingProgressBar.isIndeterminate = true
        // Set only by onUpgradeSucceeded after ECU_BT. Only the waiting UI is shown, and the next
        // module starts from resumeUpgradeAfterDelay once onConnectStateChanged sees the reconnect
        // while isUpgrading is still true.
        if(previousEcuBt){
            return
        }
        // Re-enters through startUpgradeDelayed with a delay of 0, so the remaining steps run
        // once, after the wait.
        if(delay>0L){
            customizeHandler.postDelayed({ startUpgradeDelayed(device) }, delay)
            return
        }
        // A record still in STATE_DOWNLOADING, or one without a local path, is sent to
        // downloadOtaFile. MSG_DOWNLOAD_SUCCESS brings it back here with content filled in and
        // status STATE_READY.
        if (device.status == STATE_DOWNLOADING || device.content.isNullOrEmpty()) {//下载.
            downloadOtaFile(device)
            return
        }
        //防止发生蓝牙没有连接，又开始升级
        if (!LordaZoManager.getInstance().isConnected) {
            // When a Telink transfer is running or isUpgrading is set, a reconnect is expected, so
            // only a toast is shown and onConnectStateChanged is left to resume. Otherwise the
            // whole chain stops.
            val isPreparerUpgrade = (TelinkOtaHelper.instance.isRunning() || NiuBleOtaManager.getInstance().isUpgrading)
            Logger2.i(TAG, "startUpgrade, isPreparerUpgrade=$isPreparerUpgrade")
            if (isPreparerUpgrade) {
                ToastUtils.show(R.string.Text_1507_L)
            } else {
                stopUpgrade(false)
            }
            return
        }
        // ECU_BT goes through TelinkOtaHelper. An init failure reports reason 2, and a missing
        // Bluetooth device reports reason 3.
        if (device.name == "ECU_BT") {
            TelinkOtaHelper.instance.init(device.content, object : Consumer<Boolean> {
                override fun accept(success: Boolean) {
                    if (!success) {
                        onUpgradeFailed(device.name, 2)
                        return
                    }
                    val dev = LordaZoManager.getInstance().getBluetoothDevice()
                    if (dev == null) {
                        onUpgradeFailed(device.name, 3)
                        return
                    }
                    // The callback is attached before start, so the Telink start, progress and
                    // result events reach this activity.
                    TelinkOtaHelper.instance.setUpgrade(true)
                    TelinkOtaHelper.instance.setCallback(this@SkateOtaActivity)
                    TelinkOtaHelper.instance.start(getApplicationContext(), dev)
                }
            })
            return
        }
        // Set before the transfer starts, so connection callbacks treat the link as mid-upgrade.
        // It is cleared if startUpgrade fails or when onOtaStart arrives.
        NiuBleOtaManager.getInstance().isUpgrading = true
        // The BLE address code and its CRC are derived from the module name, and the OtaParams
        // also carry the current MAC and BLE key.
        val address = BleCommandHelper.getDeviceAddressCode(device.name)
        val crc = BleCommandHelper.getCrcByDeviceAddress(address)
        val params = NiuBleOtaManager.OtaParams(address, device.content, LordaZoManager.getInstance().mac, LordaZoManager.getInstance().getBleKey(), crc)
        // Only address "31" on some car types uses big packets.
        params.bigPacket = needsBigPacket(address)
        NiuBleOtaManager.getInstance().startUpgrade(params, object : Callback2<Boolean> {
            override fun onResult(arg: Boolean) {
                if (!arg) {
                    NiuBleOtaManager.getInstance().isUpgrading = false
                    onUpgradeFailed(device.name, 2)
                    return
                }
                // delay is always 0 at this point, because positive values returned earlier. The
                // post therefore only moves start2 to a later handler turn.
                customizeHandler.postDelayed({
                    // The listener is attached before start2, so onOtaStart, onOtaProgress,
                    // onOtaSuccess and onOtaFail arrive here.
                    NiuBleOtaManager.getInstance().setOtaListener(this@SkateOtaActivity)
                    // Notifications are enabled once per run. onUpgradeFailed and
                    // onUpgradeSucceeded disable them and set the flag back when the chain ends.
                    if (bleConnectionFree) {
                        bleConnectionFree = false
                        LordaZoManager.getInstance().bleController?.setNotifyEnabled(true)
                    }
                    NiuBleOtaManager.getInstance().start2()
                }, delay)
            }
        })
    }

    /**
     * Stops both managers and detaches the listener, then recomputes the lists and shows an error
     * dialog. isBleDisconnected picks the message and also whether interrupted modules are reset.
     */
    private fun stopUpgrade(isBleDisconnected: Boolean) {
        NiuBleOtaManager.getInstance().stop()
        NiuBleOtaManager.getInstance().setOtaListener(null)
        TelinkOtaHelper.instance.stop(false)
        // Cleared before refreshDeviceVersions, so that call shows the pending-count layout
        // instead of the upgrading one.
        isUpdating = false

        //刷新下顶部状态.
        refreshDeviceVersions(false)

        //刷新下按钮状态，允许再次升级
        if(ecuBtInfo.status == STATE_FAILED || (isBleDisconnected && ecuBtInfo.status == STATE_UPGRADING)) ecuBtInfo.status = STATE_READY
        // Failed modules return to STATE_READY (after a disconnect, modules cut off mid-transfer
        // do too), so findNextDevice offers them again. The ECU_BT check just before does the
        // same.
        if(dbInfo.status == STATE_FAILED || (isBleDisconnected && dbInfo.status == STATE_UPGRADING)) dbInfo.status = STATE_READY
        if(focInfo.status == STATE_FAILED || (isBleDisconnected && focInfo.status == STATE_UPGRADING)) focInfo.status = STATE_READY
        if(bmsInfo.status == STATE_FAILED || (isBleDisconnected && bmsInfo.status == STATE_UPGRADING)) bmsInfo.status = STATE_READY

        //失败弹框
        if(errorDialog==null || !errorDialog!!.isShowing()) {
            // One dialog instance is kept and reused. A dialog that is already showing is not
            // shown again, and none is shown while the activity is finishing.
            if(!isFinishing) {
                val dialog = errorDialog ?: OneButtonMsgDialog(this)
                dialog.setThemeSyncEnabled(false)
                errorDialog = dialog
                dialog.setTitleVisibility(View.GONE)
                // The message depends on whether the stop came from a lost connection or from a
                // failed upgrade.
                dialog.setMessageText(if(isBleDisconnected) R.string.Text_1302_L else R.string.E_55_C_24)
                if(isDarkMode) dialog.applyDarkMode(true)
                dialog.show()
            }
        }
    }

    /**
     * Before a manual start, reads foc_k_rt_speed over BLE, and the upgrade only proceeds when the
     * reported speed is zero or missing. Read errors are shown as a toast and start nothing.
     */
    private fun checkFocThenUpgrade() {
        showLoadingDialog()
        SkateHelper.sendCommand("read.foc_k_rt_speed",
            SkateFieldProtocol.readField("foc_k_rt_speed"),
            object: BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    if (isFinishing) return
                    dismissLoading()
                    val msg = BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e)
                    ToastUtils.show(msg)
                }
                override fun onSuccess(responseData: String) {
                    if (isFinishing) return
                    dismissLoading()
                    val o = JsonUtils2.parseJsonObject(responseData)
                    // A reply that cannot be parsed, or that lacks the key, counts as speed 0.
                    val speed = o?.getIntValue("foc_k_rt_speed") ?: 0
                    // A positive speed shows a one-button message and starts no upgrade.
                    if(speed > 0) {
                        val dialog = OneButtonMsgDialog(this@SkateOtaActivity)
                        dialog.setTitleVisibility(View.GONE)
                        dialog.setMessageText(R.string.Text_1368_L)
                        dialog.setConfirmText(R.string.Text_1133_L)
                        dialog.show()
                    }else {
                        // The product-specific write is queued, and the upgrade starts without
                        // waiting for its result. Product types that match neither check send no
                        // write.
                        if (CarType.isBleKickScooterType(productType)) {
                            SkateHelper.sendCommandQueued("write.foc_k_automatic_shutdown_en",
                                SkateFieldProtocol.encodeField("foc_k_automatic_shutdown_en", "2"),
                                ShutdownCallback(this@SkateOtaActivity))
                        } else if (CarType.isEBike(productType)) {
                            SkateHelper.sendCommandQueued("write.foc_k_cmd20",
                                SkateFieldProtocol.encodeField("foc_k_cmd", "20"),
                                CmdCallback(this@SkateOtaActivity))
                        }

                        // fromBegin true lets a manual start pick up modules left in STATE_FAILED,
                        // which automatic chaining skips.
                        val upgradeDevice = findNextDevice("", true)
                        if (upgradeDevice != null) {
                            startUpgrade(upgradeDevice, 0, false)
                        }
                    }
                }
            })
    }

    /**
     * Holds the activity only through a WeakReference. Both callback methods return after checking
     * that reference.
     */
    private class ShutdownCallback : BleCommand.ResultCallback {
        private val activity: WeakReference<SkateOtaActivity?>?

        constructor(activity: SkateOtaActivity?) {
            this.activity = WeakReference<SkateOtaActivity?>(activity)
        }

        override fun onError(e: NiuBleException) {
            if (activity == null) return
            if (activity.get() == null) return
        }

        override fun onSuccess(responseData: String) {
            if (activity == null) return
            if (activity.get() == null) return
        }
    }

    /**
     * Same shape as ShutdownCallback, used for the queued foc_k_cmd write.
     */
    private class CmdCallback : BleCommand.ResultCallback {
        private val activity: WeakReference<SkateOtaActivity?>?

        constructor(activity: SkateOtaActivity?) {
            this.activity = WeakReference<SkateOtaActivity?>(activity)
        }

        override fun onError(e: NiuBleException) {
            if (activity == null) return
            if (activity.get() == null) return
        }

        override fun onSuccess(responseData: String) {
            if (activity == null) return
            if (activity.get() == null) return
        }
    }

    /**
     * Passes only the ECU_BT version to applyVersionMap, so DB, FOC and BMS end up with empty
     * versions. Nothing happens once the activity is finishing.
     */
    private class UpdateResultCallback(private val activity: SkateOtaActivity) : Consumer<String> {
        override fun accept(ecuBtVer: String) {
            if (activity.isFinishing) return
            activity.applyVersionMap(ecuBtVer, null)
        }
    }

    /**
     * Passes the ECU_BT version together with the BLE version map read in refresh, so all four
     * modules get their installed versions.
     */
    private class UpdateWithInfoCallback(
        private val activity: SkateOtaActivity,
        private val verMap: JSONObject
    ) : Consumer<String> {
        override fun accept(ecuBtVer: String) {
            if (activity.isFinishing) return
            activity.applyVersionMap(ecuBtVer, verMap)
        }
    }

    /**
     * Returns true only for address "31" when the car type starts with Kqi2 or is a Kqi3 Sport
     * (checked with the scooter version). Every other address gets normal packets.
     */
    private fun needsBigPacket(address: String): Boolean {
        if ("31" != address) {
            return false
        }
        if (CarType.startsWithKqi2(carType)) {
            return true
        }
        if (CarType.isKqi3Sport(
                carType,
                CarShareStore.getInstance().getScooterVersion()
            )
        ) {
            return true
        }
        return false
    }

    // 估算升级所需分钟数，不足90秒按1分钟计
    private fun calcRemainingMinutes(pacTotal: Long, fileTotal: Long): Int {
        // Adds the ECU_BT size divided by 2800 to the other modules' total size divided by 350,
        // giving seconds, then rounds to minutes. Example: 280000 and 35000 give 100 + 100 = 200
        // s, which is 3 minutes.
        var dts = 0
        if (pacTotal > 0) {
            dts = (pacTotal / 2800.0f).toInt()
        }
        if (fileTotal > 0) {
            dts += (fileTotal / 350.0f).toInt()
        }
        // Any total under 90 s is shown as 1 minute, and that includes zero sizes.
        if (dts < 90) return 1
        // Rounds half-up on the seconds remainder. Example: 100 s gives 100 / 60 = 1, plus 1
        // because 40 is at least 30, so 2.
        return dts / 60 + (if ((dts % 60 >= 30)) 1 else 0)
    }

    /**
     * Uses the same rounding as calcRemainingMinutes but for one module: ECU_BT sizes are divided
     * by 2800 and every other type by 350. Example: DB with 35000 gives 100 s, which is 2 minutes.
     */
    private fun estimateMinutes(deviceType: String?, dts: Long): Int {
        val isBluetooth = ("ECU_BT" == deviceType)
        val secs: Int = (dts / (if (isBluetooth) 2800.0f else 350.0f)).toInt()
        if (secs < 90) return 1
        return secs / 60 + (if ((secs % 60 >= 30)) 1 else 0)
    }

    /**
     * Does nothing in light mode. In dark mode it recolours the static views, and fillVersionList
     * separately tints each row it builds.
     */
    private fun applyDarkTheme() {
        if (!isDarkMode) return
        val windowBg = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
        val componentBg = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
        binding.rootView.setBackgroundColor(windowBg)
        binding.autoOtaStateLayout.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.autoUpdateTitle.setTextColor(componentBg)
        binding.newestVersionTitleTv.setTextColor(componentBg)
        binding.updatingProgressBar.progressDrawable =
            ContextCompat.getDrawable(this, R.drawable.ota_progressbar_dark)
        binding.updatingProgressBar.indeterminateDrawable =
            ContextCompat.getDrawable(this, R.drawable.ota_progressbar_indeterminate)
        binding.canUpdateCountTv.setTextColor(componentBg)
        binding.updateNowTv.setTextColor(componentBg)
        binding.updateNowTv.setBackgroundResource(R.drawable.rect_45484d_r10)
        binding.updatingTitleTv.setTextColor(componentBg)
        binding.currentVersionTitle.setTextColor(componentBg)
        binding.willUpgradeVersionLayout.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.currentVersionLayout.setBackgroundResource(R.drawable.rect_303133_r10)
    }

    /**
     * Builds and stores the dialog but does not show it. onBackPressed creates it on first need
     * and shows it.
     */
    private fun showExitConfirmDialog() {
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitle(R.string.B_151_C_12)
        dialog.setDefaultStyle()
        dialog.setCancelOnTouchOutside(false)
        dialog.swapButtonTexts() // leaving is the right button: cancel on the left
        dialog.setRightText(R.string.Text_2234_L)
        if (isDarkMode) {
            dialog.applyDarkMode(true)
        }
        dialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            // Leaving stops whichever manager is running, drops its callbacks, and turns BLE
            // auto-connect back on before finishing.
            override fun onRightBtnClick(rightBtn: View?) {
                if (TelinkOtaHelper.instance.isRunning()) {
                    TelinkOtaHelper.instance.stop(false)
                    TelinkOtaHelper.instance.setCallback(null)
                    TelinkOtaHelper.instance.setCallbackTag(null)
                }
                if (NiuBleOtaManager.getInstance().isRunning) {
                    NiuBleOtaManager.getInstance().stop()
                    NiuBleOtaManager.getInstance().setOtaListener(null)
                }
                val controller= LordaZoManager.getInstance().bleController
                controller?.setAutoConnect(true)
                finish()
            }

            override fun onLeftBtnClick(leftBtn: View?) {
            }
        })
        // Kept so that later back presses reuse this instance instead of building a new dialog.
        exitDialog = dialog
    }

    /**
     * 下载ota文件到本地
     */
    private fun downloadOtaFile(device: SkateRecord) {
        // The download URL lives in type and the module key in name.
        val url = device.type
        val deviceType = device.name
        // A rejected URL leaves the record in STATE_DOWNLOADING, so any later startUpgrade tries
        // the download again.
        if (!ImageUtils.isFotaUrl(url)) {
            device.status = STATE_DOWNLOADING
            customizeHandler.sendMessage(customizeHandler.obtainMessage(MSG_DOWNLOAD_FAIL, deviceType))
            ToastUtils.show(R.string.Text_1665_L)
            return
        }
        // The local name is the URL's last path segment, stored in the directory from ImageUtils.
        val fileName = url.substring(url.lastIndexOf("/"))
        val dir = ImageUtils.getStorageDirectory()
        val file = File(dir, fileName)
        // An existing file is reused only if its length matches the size from the server. A
        // mismatch deletes it and downloads again.
        if (file.exists()) {
            //判断一下大小是否一致
            if (file.length() == device.timestamp.toLong()) {
                device.status = STATE_READY
                device.content = file.getAbsolutePath()
                customizeHandler.obtainMessage(MSG_DOWNLOAD_SUCCESS, device).sendToTarget()
                return
            } else {
                file.delete()
            }
        }
        // Results come back as customizeHandler messages, so startUpgrade continues from
        // handleMessage rather than from this callback.
        HttpManager.getInstance().downloadFileSimple(url, object : FileCallBack(dir.absolutePath, fileName) {
            override fun inProgress(fraction: Float, total: Long, id: Int) {
                // Scales the 0..1 fraction to the first 300 steps of the bar. Example: a fraction
                // of 0.5 gives 150.
                val progress = (fraction * 300).toInt()
                customizeHandler.sendMessage(
                    customizeHandler.obtainMessage(
                        MSG_PROGRESS,
                        progress,
                        0,
                        deviceType
                    )
                )
            }

            override fun onResponse(response: File?, id: Int) {
                // The file counts as saved only if its length equals the expected package size.
                // Otherwise it is deleted and reported as a download failure.
                val saved = file.length() == device.timestamp.toLong()
                if (saved) {
                    device.status = STATE_READY
                    device.content = file.getAbsolutePath()
                    customizeHandler.obtainMessage(MSG_DOWNLOAD_SUCCESS, device).sendToTarget()
                } else {
                    file.delete()
                    customizeHandler.sendMessage(
                        customizeHandler.obtainMessage(MSG_DOWNLOAD_FAIL, deviceType)
                    )
                }
            }

            override fun onError(e: Exception?, id: Int) {
                customizeHandler.sendMessage(customizeHandler.obtainMessage(MSG_DOWNLOAD_FAIL, deviceType))
            }
        })
    }

    /**
     * Rebuilds the rows of one layout from a list of records, reusing detached rows. isCurrent
     * shows installed versions; otherwise it shows the offered version and any release note. A
     * null or empty list hides the layout.
     */
    private fun fillVersionList(versionLayout: LinearLayout, list: MutableList<SkateRecord>?, isCurrent: Boolean) {
        if (list == null || list.isEmpty()) {
            versionLayout.visibility = View.GONE
            return
        }
        DisplayViewUtils.setVisibilityIfChanged(versionLayout, View.VISIBLE)
        // Existing rows are pooled before removeAllViews detaches them, so they pass the parent
        // check below.
        if (versionLayout.childCount > 0) {
            val childCount = versionLayout.childCount
            for (i in 0..<childCount) {
                val child = versionLayout.getChildAt(i)
                if (child != null) {
                    //回收试图对象，不用重复创建
                    recycledViews.add(child)
                }
            }
            versionLayout.removeAllViews()
        }
        for (i in list.indices) {
            val reuseView = recycledViews.poll()
            // Only rows with no parent are reused. Any other row is replaced by a freshly inflated
            // one.
            val itemView: View = if (reuseView != null && reuseView.getParent() == null) {
                reuseView
            } else {
                val layoutInflater: LayoutInflater = LayoutInflater.from(this)
                layoutInflater.inflate(R.layout.fota_update_version_item_view, null)
            }
            val itemLine = itemView.findViewById<View>(R.id.itemLine)
            val versionNameTv = itemView.findViewById<TextView>(R.id.versionNameTv)
            val versionValueTv = itemView.findViewById<TextView>(R.id.versionValueTv)
            val versionDescTv = itemView.findViewById<TextView>(R.id.versionDescTv)

            if (isDarkMode) {
                itemLine.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.line_dark))
                versionNameTv.setTextColor(
                    DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
                )
            }

            // The first row hides its divider, so only the gaps between rows get a line.
            if (i == 0) itemLine.visibility = View.INVISIBLE
            else itemLine.visibility = View.VISIBLE

            val device = list[i]
            versionNameTv.text = device.extra
            // For example, after a DB success the current list shows the new version because
            // markOtaResult copied code into value.
            versionValueTv.text = if(isCurrent) device.value else device.code

            if (!isCurrent && device.model.isNotEmpty()) {
                versionDescTv.visibility = View.VISIBLE
                versionDescTv.text = device.model
            } else {
                versionDescTv.visibility = View.GONE
            }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemView.layoutParams = lp
            versionLayout.addView(itemView)
        }
    }

    /**
     * Checks the modules in the fixed order ECU_BT, DB, FOC, BMS and returns the first one that is
     * pending, neither idle nor succeeded, and not named currentType. STATE_FAILED counts only
     * when fromBegin is true. Example: after DB fails, findNextDevice("DB", false) skips a
     * finished ECU_BT and the failed DB and returns a READY FOC.
     */
    private fun findNextDevice(currentType: String, fromBegin: Boolean): SkateRecord? {
        if (ecuBtInfo.name != currentType && ecuBtInfo.status > STATE_IDLE && ecuBtInfo.status != STATE_SUCCESS && (fromBegin || ecuBtInfo.status != STATE_FAILED)) {
            return ecuBtInfo
        } else if (dbInfo.name != currentType && dbInfo.status > STATE_IDLE  && dbInfo.status != STATE_SUCCESS && (fromBegin || dbInfo.status != STATE_FAILED)) {
            return dbInfo
        } else if (focInfo.name != currentType && focInfo.status > STATE_IDLE && focInfo.status != STATE_SUCCESS  && (fromBegin || focInfo.status != STATE_FAILED)) {
            return focInfo
        } else if (bmsInfo.name != currentType && bmsInfo.status > STATE_IDLE && bmsInfo.status != STATE_SUCCESS  && (fromBegin || bmsInfo.status != STATE_FAILED)) {
            return bmsInfo
        }
        return null
    }

    /**
     * Maps a module key to its record. Unknown keys return null, and callers then skip the record
     * updates.
     */
    private fun getDeviceInfo(deviceType: String): SkateRecord? {
        if ("ECU_BT" == deviceType) return ecuBtInfo
        if ("DB" == deviceType) return dbInfo
        if ("FOC" == deviceType) return focInfo
        if ("BMS" == deviceType) return bmsInfo
        return null
    }

    /**
     * 升级失败核心处理
     */
    private fun onUpgradeFailed(deviceType: String, reason: Int) {
        // Marks the module as failed and reports the reason together with its installed and
        // offered versions.
        val device = getDeviceInfo(deviceType)
        if (device != null) {
            markOtaResult(device, false)
            StatisticReporter.reportOtaFail(serialNumber, deviceType, device.value, device.code, reason)
        }

        // After an ECU_BT failure, LordaZoManager.connect is called 6 s later through
        // disconnectBleAfterFail.
        if ("ECU_BT" == deviceType) {
            Logger2.i(TAG, "ECU_BT失败，延迟6s连接蓝牙")
            customizeHandler.postDelayed({ disconnectBleAfterFail() }, 6000L)
        }

        //开始下一个设备升级
        val nextDevice = findNextDevice(deviceType, false)
        // When nothing is left: Kqi1 cars get sendEnd unless the failed module is ECU_BT, then the
        // chain stops and notifications are released.
        if (nextDevice == null) {
            if (deviceType != "ECU_BT" && CarType.startsWithKqi1(carType)) {
                NiuBleOtaManager.getInstance().sendEnd()
            }
            stopUpgrade(false)
            if (!bleConnectionFree) {
                bleConnectionFree = true
                LordaZoManager.getInstance().bleController?.setNotifyEnabled(false)
            }
        } else {
            refreshDeviceVersions(false)
            // Otherwise the next module starts immediately, with isUpgrading set again so the
            // connection callbacks treat the run as ongoing.
            NiuBleOtaManager.getInstance().isUpgrading = true
            startUpgrade(nextDevice, 0,false)
        }
    }

    /**
     * Fills the bar, records the success, uploads the log and reports the duration, then chains
     * the next module or finishes the run.
     */
    private fun onUpgradeSucceeded(deviceType: String) {
        updateProgressView(STATE_SUCCESS, deviceType, 1000)
        val device = getDeviceInfo(deviceType)
        if (device != null) {
            markOtaResult(device, true)
            uploadSkateOtaLog(device)
            // Seconds since onOtaStart recorded otaStartTime.
            val time = (System.currentTimeMillis() - this.otaStartTime) / 1000
            StatisticReporter.reportOtaSuccess(serialNumber, deviceType, device.value, device.code, time.toInt())
        }

        // After ECU_BT, connect is called 6 s later, and the next module is resumed when that
        // reconnect is seen.
        if ("ECU_BT" == deviceType) {
            Logger2.i(TAG, "ECU_BT成功，延迟6s连接蓝牙")
            customizeHandler.postDelayed({ disconnectBleAfterSuccess() }, 6000L)
        }

        //刷新版本信息
        refreshDeviceVersions(false)

        // fromBegin false means modules that failed earlier in this run are not retried
        // automatically.
        val nextDevice = findNextDevice("", false)
        if (nextDevice == null) {//升级全部完成。.
            if (deviceType != "ECU_BT" && CarType.startsWithKqi1(this.carType)) {
                NiuBleOtaManager.getInstance().sendEnd()
            }

            NiuBleOtaManager.getInstance().stop()
            NiuBleOtaManager.getInstance().setOtaListener(null)

            // All modules are done: a success dialog is shown with the car's visible name, or an
            // empty name when the car is unknown.
            val dialog = OTAUpdateSuccessDialog(this@SkateOtaActivity)
            val deviceBean = CarManager.getInstance().getCarBySn(this.serialNumber)
            dialog.setCarInfo(deviceBean?.deviceVisibleName ?: "", this.serialNumber, CarType.bleKickScooter.typeKey)
            dialog.show()
            if (!bleConnectionFree) {
                bleConnectionFree = true
                LordaZoManager.getInstance().bleController?.setNotifyEnabled(false)
            }
            isUpdating = false
        } else {//继续升级下个设备
            NiuBleOtaManager.getInstance().isUpgrading = true
            // Only ECU_BT, FOC and DB have a branch. ECU_BT waits for the reconnect, while FOC and
            // DB wait 3 s through startUpgradeDelayed.
            when (deviceType) {
                "ECU_BT" -> startUpgrade(nextDevice, 6000,true)
                "FOC", "DB" -> startUpgrade(nextDevice, 3000,false)
            }
        }
    }



    /**
     * The "extra_mode" intent extra overrides the app theme for dark mode. All upgrade layouts
     * start hidden until version data arrives.
     */
    override fun initViews() {
        super.initViews()
        applyStatusBarStyle()
        isDarkMode = getIntent().getBooleanExtra("extra_mode", ThemeManager.getInstance().isDarkMode())
        initTitleBar()
        initLoading()
        binding.autoOtaStateLayout.visibility = View.GONE
        binding.canUpdateLayout.visibility = View.GONE
        binding.updatingLayout.visibility = View.GONE
        setDarkMode(isDarkMode)
        applyDarkTheme()
    }

    /**
     * Reads six version fields in one BLE request, then asks the server for offers through
     * requestOtaCheck. The loading dialog opened here is closed by the callbacks or by
     * applyVersionMap.
     */
    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        val list = ArrayList<DataField>(6)
        list.add(SkateFieldProtocol.readField("db_k_sw_ver"))
        list.add(SkateFieldProtocol.readField("db_k_hw_ver"))
        list.add(SkateFieldProtocol.readField("foc_k_s_ver"))
        list.add(SkateFieldProtocol.readField("foc_k_h_ver"))
        // E-bikes read the BMS versions from the "_n" data points. applyVersionMap reads the same
        // key pair.
        if (CarType.isEBike(productType)) {
            list.add(DataPointTable.readDataPoint("bms_s_ver_n"))
            list.add(DataPointTable.readDataPoint("bms_h_ver_n"))
        } else {
            list.add(DataPointTable.readDataPoint("bms_s_ver"))
            list.add(DataPointTable.readDataPoint("bms_h_ver"))
        }
        SkateHelper.sendCommands(
            "read.deviceSW",
            list,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    if (isFinishing) return
                    dismissLoading()
                    val msg = BleCommandHelper.getNiuBleExceptionMessage(getApplicationContext(), e)
                    ToastUtils.show(msg)
                    // When the link is still up and the error was not a disconnect, the OTA check
                    // still runs without module versions. Otherwise the screen falls back to empty
                    // versions.
                    if (!e.isBleDisconnect && LordaZoManager.getInstance().isConnected()) {
                        SkateHelper.requestOtaCheck(
                            productType,
                            com.vallaren.cloud.modules.skate.UpdateResultCallback(this@SkateOtaActivity)
                        )
                    }
                    else {
                        applyVersionMap("", null)
                        return
                    }
                }

                override fun onSuccess(responseData: String) {
                    if (isFinishing) return
                    val o = JsonUtils2.parseJsonObject(responseData)
                    // An unparseable reply still triggers the OTA check, just without module
                    // versions.
                    if (o == null) {
                        dismissLoading()
                        SkateHelper.requestOtaCheck(
                            productType,
                            com.vallaren.cloud.modules.skate.UpdateResultCallback(this@SkateOtaActivity)
                        )
                        return
                    }
                    // The parsed map becomes the version source that applyVersionMap reads for DB,
                    // FOC and BMS.
                    SkateHelper.requestOtaCheck(
                        productType,
                        com.vallaren.cloud.modules.skate.UpdateWithInfoCallback(this@SkateOtaActivity, o)
                    )
                }
            }
        )
    }

    /**
     * While either manager is running, back only shows the exit confirmation. Otherwise it returns
     * RESULT_OK with "needUpdate" set to whether any non-failed module is still pending.
     */
    override fun onBackPressed() {
        if (TelinkOtaHelper.instance.isRunning() || NiuBleOtaManager.getInstance()
                .isRunning
        ) {
            // The dialog is built once here and shown only if it is not already showing.
            if (exitDialog == null) {
                showExitConfirmDialog()
            }
            if (!exitDialog!!.isShowing()) {
                exitDialog!!.show()
            }
        } else {
            val intent = Intent()
            // Failed modules do not count, so a run in which everything else ended reports false.
            if (findNextDevice("", false) == null) {
                intent.putExtra("needUpdate", false)
                setResult(RESULT_OK, intent)
            } else {
                intent.putExtra("needUpdate", true)
                setResult(RESULT_OK, intent)
            }
            super.onBackPressed()
        }
    }

    /**
     * Only updateNowTv is handled here. refreshDeviceVersions' auto-start also arrives through
     * performClick and so passes the same checks.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        // The click is dropped whenever DisplayViewUtils.checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        if (R.id.updateNowTv == v.id) {
            // The car with this screen's serial number must be connected, otherwise a toast is
            // shown.
            if (!isBleReady()) {
                ToastUtils.show(R.string.Text_1301_L)
                return
            }
            checkFocThenUpgrade()
        }
    }

    /**
     * A connection error during an upgrade stops the run with the disconnect message, but only
     * when isUpdating is also set.
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, error: NiuBleException?) {
        val isPreparerUpgrade = (TelinkOtaHelper.instance.isRunning() || NiuBleOtaManager.getInstance().isUpgrading)
        if (Logger2.isDebugEnabled()) {
            Logger2.e(
                TAG,
                "onConnectErrorStateCallback, 连接失败  isUpdating=" + isUpdating + " isPreparerUpgrade=" + isPreparerUpgrade
            )
        }
        if (isPreparerUpgrade) {
            if (isUpdating) {
                stopUpgrade(true)
            }
        }
    }

    /**
     * The code logs state 6 as disconnected and state 8 as connected, and ignores every other
     * state.
     */
    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        Logger2.v(TAG, "onConnectStateChanged, state=" + state)
        if (state.toInt() == 6) {
            val isPreparerUpgrade: Boolean = (TelinkOtaHelper.instance
                .isRunning() || NiuBleOtaManager.getInstance().isUpgrading)
            Logger2.i(
                TAG,
                "onConnectStateChanged, 连接断开  isUpdating=" + isUpdating + " isPreparerUpgrade=" + isPreparerUpgrade
            )
            // A drop with no transfer in progress stops a run that isUpdating marks as ongoing. A
            // drop while a manager is busy is left to the reconnect path.
            if (!isPreparerUpgrade) {
                if (isUpdating) stopUpgrade(true)
            }
        } else if (state.toInt() == 8) {
            val isPreparerUpgrade: Boolean = (TelinkOtaHelper.instance
                .isRunning() || NiuBleOtaManager.getInstance().isUpgrading)
            Logger2.i(TAG, "onConnectStateChanged, 连接成功，isPreparerUpgrade=$isPreparerUpgrade")
            // A reconnect while isUpgrading or Telink is running resumes the chain after 3 s. This
            // is how the next module starts after an ECU_BT success.
            if (isPreparerUpgrade) { // 升级时连接的
                customizeHandler.postDelayed({ this.resumeUpgradeAfterDelay() }, 3000L)
            }
        }
    }

    /*
    * 获取OTA进度
    */
    override fun onOtaProgress(currentAddress: String, progress: Int) {
        // Converts the address code back to a module key. Telink progress reaches here too,
        // through onTelinkOtaProgress.
        val mType = BleCommandHelper.getDeviceTypeByCode(currentAddress)
        if (Logger2.isDebugEnabled()) {
            Logger2.d(TAG, "onOtaProgress $currentAddress -> $mType  $progress")
        }
        updateProgressView(STATE_UPGRADING, mType, progress)
    }

    /* 获取OTA启动
    */
    override fun onOtaStart(currentAddress: String) {
        val type = BleCommandHelper.getDeviceTypeByCode(currentAddress)
        Logger2.w(TAG, "onOtaStart $currentAddress -> $type")
        // The transfer has really begun: the start time is stored for the duration reported in
        // onUpgradeSucceeded.
        isUpdating = true
        otaStartTime = System.currentTimeMillis()

        // isUpgrading only covers the time before the first transfer event. Clearing it makes a
        // later drop stop the run through the state-6 branch.
        NiuBleOtaManager.getInstance().isUpgrading = false
        val device = getDeviceInfo(type)
        if (device != null) device.status = STATE_UPGRADING

        updateProgressView(STATE_UPGRADING, type, 0)
    }

    /* 获取OTA成功
    */
    override fun onOtaSuccess(currentAddress: String) {
        val type = BleCommandHelper.getDeviceTypeByCode(currentAddress)
        if (Logger2.isDebugEnabled()) {
            Logger2.w(TAG, "onOtaSuccess $currentAddress -> $type")
        }
        // Converts the address code to a module key before sharing the success path with Telink.
        onUpgradeSucceeded(type)
    }

    /**
     * OTA失败
     */
    override fun onOtaFail(currentAddress: String, crashedException: NiuBleException, eventType: Int) {
        val type = BleCommandHelper.getDeviceTypeByCode(currentAddress)
        if (Logger2.isDebugEnabled()) {
            Logger2.e(TAG, "onOtaFail $currentAddress -> $type     $eventType")
        }

        // The reason is 3 plus eventType while still connected, and 3 after a disconnect. Example:
        // eventType 2 while connected gives 5.
        onUpgradeFailed(type,
            if (LordaZoManager.getInstance().isConnected()) 3 + eventType else 3)
    }

    /**
     * Fills installed versions from the BLE map and then asks the server for offers once per
     * SkateHelper session. A null map leaves DB, FOC and BMS empty and sends only ECU_BT, and only
     * if its version is non-empty.
     */
    internal fun applyVersionMap(ecuBtVer: String, verMap: Map<String, Any>?) {
        val isEBike: Boolean = CarType.isEBike(this.productType)
        // Missing keys become empty strings rather than "null".
        val dbVer = (if (verMap?.get("db_k_sw_ver") == null) "" else verMap.get("db_k_sw_ver").toString())
        val focVer = (if (verMap?.get("foc_k_s_ver") == null) "" else verMap.get("foc_k_s_ver").toString())
        val bmsRaw = (if (verMap?.get(if (isEBike) "bms_s_ver_n" else "bms_s_ver") == null) "" else verMap.get(
            if (isEBike) "bms_s_ver_n" else "bms_s_ver"
        ).toString())
        // Non-e-bike BMS versions are normalised with MathUtil.parseVersion, and the hardware
        // version below gets the same treatment.
        val bmsVer = if (isEBike) bmsRaw else MathUtil.parseVersion(bmsRaw).toString()

        //更新当前版本
        ecuBtInfo.value = ecuBtVer
        dbInfo.value = dbVer
        focInfo.value = focVer
        bmsInfo.value = bmsVer
        // 当 ecuBtVer 等于空时
        if (ecuBtVer.isEmpty()) {
            // With no ECU_BT version, e-bikes and Kqi1 cars show the DB version for ECU_BT.
            if (isEBike || CarType.startsWithKqi1(this.carType)) ecuBtInfo.value = dbVer
        }

        //先对齐版本显示
        if (SkateHelper.hasOtaCalled()) {
            // Once SkateHelper reports the check as done, the cached deviceOtaList is applied
            // without another server call.
            dismissLoading()
            applyServerOtaList(true, deviceOtaList)
            return
        }

        showLoadingDialog()
        //查询服务器新版本数据。
        val deviceTypes = ArrayList<OtaDeviceType>(4)
        // Modules are sent only with a known version: ECU_BT when its version is non-empty, and
        // the other three only when the map has entries.
        if (ecuBtVer.isNotEmpty()) deviceTypes.add(OtaDeviceType("ECU_BT", ecuBtVer, ""))
        if (verMap != null && !verMap.isEmpty()) {
            val dbHwVer = (if (verMap.get("db_k_hw_ver") == null) "" else verMap.get("db_k_hw_ver").toString())
            val focHwVer = (if (verMap.get("foc_k_h_ver") == null) "" else verMap.get("foc_k_h_ver").toString())
            deviceTypes.add(OtaDeviceType("DB", dbVer, dbHwVer))
            deviceTypes.add(OtaDeviceType("FOC", focVer, focHwVer))

            if (isEBike) {
                val bmsHwVer = (if (verMap.get("bms_h_ver_n") == null) "" else verMap.get("bms_h_ver_n").toString())
                deviceTypes.add(OtaDeviceType("BMS", bmsVer, bmsHwVer))
            } else {
                val bmsHwVer = (if (verMap.get("bms_h_ver") == null) "" else verMap.get("bms_h_ver").toString())
                deviceTypes.add(
                    OtaDeviceType(
                        "BMS", bmsVer,
                        MathUtil.parseVersion(bmsHwVer).toString()
                    )
                )
            }
        }
        CarManager.checkDeviceOtaUpdate(
            this.serialNumber,
            deviceTypes,
            object : RequestCallback<DeviceOtaBean>() {
                override fun onResult(resultSupport: ResultSupport<DeviceOtaBean>) {
                    if (isFinishing) return
                    dismissLoading()
                    val otaUpdate = resultSupport.data
                    // Keeps only items that pass validate and are OTA module types, and caches
                    // them for the hasOtaCalled path.
                    deviceOtaList = otaUpdate?.items?.filter {
                        it.validate() && SkateHelper.isOtaDeviceType(it.devicetype)
                    }
                    applyServerOtaList(true, deviceOtaList)
                }

                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                    // A failed server call still rebuilds the lists from the records' current
                    // statuses.
                    applyServerOtaList(true, null)
                }
            })
    }

    /**
     * Recomputes the pending list (any status other than IDLE or SUCCESS), the total size estimate
     * and both version lists. autoStart presses the update button when something is pending.
     */
    private fun refreshDeviceVersions(autoStart: Boolean) {
        if (Logger2.isDebugEnabled()) {
            Logger2.v(TAG, "refreshDeviceVersions autoStart=$autoStart")
        }

        var pacSize = 0L
        var fotaSize = 0L

        val df = ArrayList<SkateRecord>()
        val deviceInfos = ArrayList<SkateRecord>()
        deviceInfos.add(ecuBtInfo)
        deviceInfos.add(dbInfo)
        deviceInfos.add(focInfo)
        deviceInfos.add(bmsInfo)
        for (deviceInfo in deviceInfos) {
            if (deviceInfo.status != STATE_IDLE && deviceInfo.status != STATE_SUCCESS) {
                df.add(deviceInfo)

                // ECU_BT's size is kept apart because calcRemainingMinutes divides it by a
                // different rate. The other modules' sizes are summed.
                if ("ECU_BT" == deviceInfo.name) {
                    pacSize = deviceInfo.timestamp
                } else {
                    fotaSize += deviceInfo.timestamp
                }
            }
        }
        Logger2.i(TAG, "refreshDeviceVersions pacSize: $pacSize   $fotaSize")
        // An empty pending list switches to the up-to-date state, and the current-version list is
        // still filled afterwards.
        if (df.isEmpty()) {
            showNoUpgradeState()
        } else {
            binding.otaStateImageView.setImageResource(R.drawable.ic_ota_upgrading)
            binding.newestVersionTitleTv.visibility = View.GONE
            // While a run is ongoing the upgrading layout stays visible. Otherwise the count and
            // the time estimate are shown.
            if (isUpdating) showUpgradingState()
            else {
                binding.canUpdateLayout.visibility = View.VISIBLE
                binding.updatingLayout.visibility = View.GONE
                binding.canUpdateCountTv.text = resources.getString(R.string.Text_1864_L)
                    .format(df.size)
                binding.canUpdateDescTv.text = resources.getString(R.string.Text_2242_L)
                    .format(calcRemainingMinutes(pacSize, fotaSize).toString())
            }
            binding.willUpgradeVersionTitle.visibility = View.VISIBLE
            val willUpgradeVersionLayout = binding.willUpgradeVersionLayout
            fillVersionList(willUpgradeVersionLayout, df, false)
            // performClick goes through onClick, so auto-start still needs a network check pass
            // and a connected car.
            if (autoStart) {
                binding.updateNowTv.performClick()
            }
        }
        // All four records are listed, so the current list also shows modules without an offer.
        fillVersionList(binding.currentVersionLayout, deviceInfos, true)
    }

    /**
     * Copies server offers into the matching records, then refreshes. Items whose devicetype
     * matches none of the four keys are ignored, and modules not in the list keep their current
     * state.
     */
    private fun applyServerOtaList(autoStart: Boolean, deviceOtaList: List<DeviceOtaBean.Item>?) {
        if (deviceOtaList != null && !deviceOtaList.isEmpty()) {
            for (ota in deviceOtaList) {
                //区分设备类型
                when (ota.devicetype) {
                    "ECU_BT" -> {
                        if (ota.isHasnew) {
                            // A new offer moves IDLE to DOWNLOADING and FAILED to READY and leaves
                            // other statuses alone. Size, URL, note and version are always
                            // overwritten. DB, FOC and BMS follow the same rules.
                            if (ecuBtInfo.status == STATE_IDLE) ecuBtInfo.status = STATE_DOWNLOADING
                            else if (ecuBtInfo.status == STATE_FAILED) ecuBtInfo.status = STATE_READY
                            ecuBtInfo.timestamp = ota.getSize()
                            ecuBtInfo.type = ota.getUrl()
                            ecuBtInfo.model = ota.descLabel
                            ecuBtInfo.code = ota.version
                        } else {
                            // No new version means the module is idle, even if it had failed
                            // before.
                            ecuBtInfo.status = STATE_IDLE
                        }
                        // A non-empty server name replaces the label set in init.
                        if (!ota.getDeviceTypeName().isEmpty()) {
                            ecuBtInfo.extra = ota.getDeviceTypeName()
                        }
                    }

                    "DB" -> {
                        if (ota.isHasnew) {
                            if (dbInfo.status == STATE_IDLE) dbInfo.status = STATE_DOWNLOADING
                            else if (dbInfo.status == STATE_FAILED) dbInfo.status = STATE_READY
                            dbInfo.timestamp = ota.getSize()
                            dbInfo.type = ota.getUrl()
                            dbInfo.model = ota.descLabel
                            dbInfo.code = ota.version
                        } else {
                            dbInfo.status = STATE_IDLE
                        }
                        if (!ota.getDeviceTypeName().isEmpty()) {
                            dbInfo.extra = ota.getDeviceTypeName()
                        }
                    }

                    "FOC" -> {
                        if (ota.isHasnew) {
                            if (focInfo.status == STATE_IDLE) focInfo.status = STATE_DOWNLOADING
                            else if (focInfo.status == STATE_FAILED) focInfo.status = STATE_READY
                            focInfo.timestamp = ota.getSize()
                            focInfo.type = ota.getUrl()
                            focInfo.model = ota.descLabel
                            focInfo.code = ota.version
                        } else {
                            focInfo.status = STATE_IDLE
                        }
                        if (!ota.getDeviceTypeName().isEmpty()) {
                            focInfo.extra = ota.getDeviceTypeName()
                        }
                    }

                    "BMS" -> {
                        if (ota.isHasnew) {
                            if (bmsInfo.status == STATE_IDLE) bmsInfo.status = STATE_DOWNLOADING
                            else if (bmsInfo.status == STATE_FAILED) bmsInfo.status = STATE_READY
                            bmsInfo.timestamp = ota.getSize()
                            bmsInfo.type = ota.getUrl()
                            bmsInfo.model = ota.descLabel
                            bmsInfo.code = ota.version
                        } else {
                            bmsInfo.status = STATE_IDLE
                        }
                        if (!ota.getDeviceTypeName().isEmpty()) {
                            bmsInfo.extra = ota.getDeviceTypeName()
                        }
                    }
                }
            }
        }
        // Auto-start needs the "flag" extra, which only startNewTask sets.
        refreshDeviceVersions(autoStart && getIntent().getBooleanExtra("flag", false))
    }

    /**
     * 重新连接蓝牙
     */
    private fun disconnectBleAfterFail() {
        // Only calls LordaZoManager.connect. onUpgradeFailed runs it 6 s after an ECU_BT failure.
        LordaZoManager.getInstance().connect()
    }

    /**
     * 重新连接蓝牙
     */
    private fun disconnectBleAfterSuccess() {
        // Only calls LordaZoManager.connect. onUpgradeSucceeded runs it 6 s after an ECU_BT
        // success.
        LordaZoManager.getInstance().connect()
    }

    /**
     * 重新执行下个升级操作.
     */
    private fun resumeUpgradeAfterDelay() {
        // Posted 3 s after a reconnect. It starts the first pending non-failed module, and does
        // nothing if the activity is finishing or nothing is left.
        if (isFinishing()) return
        val deviceNext = findNextDevice("", false)
        if (deviceNext != null) startUpgrade(deviceNext, 0, false)
    }


    /**
     * Target of the delayed post in startUpgrade. Passing 0 makes the second call go straight on
     * to the transfer.
     */
    private fun startUpgradeDelayed(device: SkateRecord) {
        startUpgrade(device, 0, false)
    }

    /**
     * Called after each module success with that module's record.
     */
    private fun uploadSkateOtaLog(device: SkateRecord) {
        CarManager.uploadSkateOtaLog(serialNumber, device)
    }

    /**
     * Telink failures are always reported with reason 3, after the helper is stopped and detached
     * so it sends no further events.
     */
    override fun onTelinkOtaFail(byConnectFail: Boolean, tag: String?) {
        Logger2.e(TAG, "onTelinkOtaFail")
        TelinkOtaHelper.instance.stop(false)
        TelinkOtaHelper.instance.setCallback(null)
        onUpgradeFailed(ecuBtInfo.name, 3)
    }

    /**
     * Routes the Telink start into onOtaStart with ECU_BT's address code, so both transfer paths
     * share the same state and timing.
     */
    override fun onTelinkOtaStart(tag: String?) {
        dismissLoading()
        TelinkOtaHelper.instance.setUpgrade(false)
        Logger2.d(TAG, "onTelinkOtaStart")
        onOtaStart(BleCommandHelper.getDeviceAddressCode(ecuBtInfo.name))
    }

    /**
     * Auto-connect is turned off before onUpgradeSucceeded, which reconnects explicitly 6 s later.
     */
    override fun onTelinkOtaSuccess(tag: String?) {
        Logger2.d(TAG, "onTelinkOtaSuccess")
        LordaZoManager.getInstance().bleController?.setAutoConnect(false)
        TelinkOtaHelper.instance.stop(true)
        TelinkOtaHelper.instance.setCallback(null)
        onUpgradeSucceeded(ecuBtInfo.name)
    }

    /**
     * Reuses onOtaProgress, so Telink progress uses the same 0..1000 bar and estimate.
     */
    override fun onTelinkOtaProgress(progress: Int, tag: String?) {
        onOtaProgress(BleCommandHelper.getDeviceAddressCode(ecuBtInfo.name), progress)
    }

    /**
     * Pairs with clearEventListener: the button click and connection events are attached here.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.updateNowTv.setOnClickListener(this)
        LordaZoManager.getInstance().addConnectListener(this)
    }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.PN_124)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.N_67_C_20)
    }

    override fun onTitleBarBackIconClick(leftTitle: View?) {
        this.onBackPressed()
    }

    /**
     * Opens the history screen for this car's serial number.
     */
    override fun onTitleBarRightTitleClick(tvTitleRight: TextView?) {
        SkateOtaHistoryActivity.start(this, serialNumber)
    }

    /**
     * Compares against this screen's serial number, so a different connected car does not count.
     */
    private fun isBleReady(): Boolean {
        return LordaZoManager.getInstance().isCarConnected(this.serialNumber)
    }

    /**
     * The STATE_ values are ordered: findNextDevice treats anything above STATE_IDLE as pending,
     * and refreshDeviceVersions excludes IDLE and SUCCESS.
     */
    companion object {
        private const val STATE_IDLE: Int = 0
        private const val STATE_DOWNLOADING = 1
        private const val STATE_WAITING = 2
        private const val STATE_READY = 3
        private const val STATE_UPGRADING = 4
        private const val STATE_SUCCESS = 5
        private const val STATE_FAILED = 6

        /**
         * what codes posted by downloadOtaFile and handled in handleMessage.
         */
        private const val MSG_PROGRESS = 1
        private const val MSG_DOWNLOAD_SUCCESS = 2
        private const val MSG_DOWNLOAD_FAIL = 3

        /**
         * Started for a result, so the "needUpdate" extra set in onBackPressed reaches the caller.
         */
        fun start(activity: Activity, reqCode: Int) {
            val intent = Intent(activity, SkateOtaActivity::class.java)
            activity.startActivityForResult(intent, reqCode)
        }

        /**
         * Opens the screen from a non-activity context and sets "flag", which lets
         * applyServerOtaList auto-start the upgrade.
         */
        fun startNewTask(context: Context) {
            val intent = Intent(context, SkateOtaActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("flag", true)
            context.startActivity(intent)
        }
    }
}
