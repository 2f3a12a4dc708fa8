/*
 * Shows and edits, for the car named by the "sn" extra, whether smart launch mode is on and the
 * signal threshold used for phone sensing. Changes are written to the vehicle over Bluetooth and
 * then reported through CarManager's HTTP calls. initData seeds the saved and chosen values from
 * the cached car, and refresh loads the sensing config together with its operating steps. On the
 * first window focus, or on a connect event, the vehicle itself is read and becomes the new
 * baseline. Two pairs of fields, saved versus chosen mode and original versus chosen threshold,
 * decide whether save is enabled, what doSave writes and whether leaving asks for confirmation.
 */
package com.vallaren.cloud.modules.carmanager

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseBlePermissionActivity
import com.vallaren.cloud.databinding.CarLaunchDashboardBleSettingsActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoConnectActivity
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.LordaZoPairingActivity
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.modules.carmanager.view.AccuracyThreeNodesToggleButton
import com.vallaren.cloud.modules.carmanager.view.CarLaunchStepItemView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.MathUtil
import com.vallaren.utils.DensityUtil as DensityUtils
import datapoint.DataPointTable
import drawable.DrawableBuilder
import event.CarBleOperateEvent
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.Dimens
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils
import kotlin.math.abs

/**
 * viewBinding is lateinit and is set only in createContentView, so every hook that touches views
 * relies on createContentView having run first. handler, the loading dialog and the title bar
 * helpers come from BaseBlePermissionActivity.
 */
class CarLaunchDashboardBleSettingsActivity : BaseBlePermissionActivity(), View.OnClickListener {
    private val logTag = "CarLaunchDashboardBleSettingsActivity"
    /**
     * Stays empty when the extra is missing. checkBleReady and onClick then skip their bound-car
     * comparison.
     */
    private var carSn = ""
    /**
     * Holds a default instance until refresh succeeds. Its curModeId drives the switch, and its
     * smartMode supplies the operating steps.
     */
    private var sensingConfig = BleSensingConfig()

    /**
     * Baseline threshold. The slider listener and isThresholdChanged compare against it, and it is
     * reset from the cached car or from each vehicle read.
     */
    private var originUnlockRssi = 0        // 没设置之前的靠近远离模式
    /**
     * Follows the slider while connected, and is what doSave writes when isThresholdChanged is
     * true.
     */
    private var optionUnlockRssi = 0        // 用户选择的靠近远离感应模式
    private lateinit var viewBinding: CarLaunchDashboardBleSettingsActivityBinding
    /**
     * Created lazily on the first back press with pending changes, then reused.
     */
    private var exitDialog: TwoButtonMsgDialog? = null
    /**
     * One-shot flag, so that onWindowFocusChanged loads state only on the first focus gain.
     */
    private var firstFocusPending = true
    private var isDarkMode = false
    private var smartModeChecked = false        // 智能位开关是否被点击
    /**
     * The mode treated as already stored. It comes from carLaunchMode at start and is replaced by
     * each vehicle read. isSmartModeChanged compares the pending switch choice against it.
     */
    private var savedSmartMode = false

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string rather than null.
        carSn = intent.getStringExtra("sn") ?: ""
        val car = CarManager.getInstance().getCarBySn(carSn)
        // A null isSupportDashboardBle counts as unsupported. finish and return skip all further
        // setup, including the title bar.
        if (car == null || car.isSupportDashboardBle != true) {
            ToastUtils.show(R.string.Text_1452_L)
            finish()
            return
        }
        initTitleBar()
        // Mode id 2 means smart launch here and in every place below that builds a mode id. Any
        // other value is treated as the non-smart mode, which is written as 1.
        savedSmartMode = car.carLaunchMode.toInt() == 2
        smartModeChecked = savedSmartMode
        optionUnlockRssi = car.bleKyeSensingSignalThreshold
        originUnlockRssi = optionUnlockRssi
        // Save starts disabled. Only the slider listener and onSmartModeToggled switch it on or
        // off afterwards.
        setTitleBarRightEnabled(false)
        viewBinding.toggleBtn.setNeedDrawCircle(true)
        viewBinding.toggleBtn.setLineColor(
            ViewUtils.getColor(
                applicationContext,
                R.color.color_cfd7e2
            )
        )
        // Dragging is allowed only if the vehicle is connected at this moment.
        // onLordaZoOperateEvent later locks or unlocks the slider as connection events arrive.
        viewBinding.toggleBtn.moveEnable = LordaZoManager.getInstance().isConnected

        // Read once. Every dark-mode colour choice in this class uses this cached flag.
        isDarkMode = ThemeConfig.getInstance().isDarkMode()

        if (isDarkMode) {
            val background = ViewUtils.getColor(applicationContext, R.color.app_bg_dark)
            val textColor = ViewUtils.getColor(applicationContext, R.color.dark_text_color)
            viewBinding.rootContentView.setBackgroundColor(background)
            viewBinding.menuLayout.setBackgroundColor(background)
            viewBinding.launchModeContainerLayout.setBackgroundColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.light_text_color
                )
            )
            viewBinding.smartLaunchModeLine.setBackgroundColor(background)
            viewBinding.smartLaunchModeName.setTextColor(textColor)
            viewBinding.smartModeLaunchMenuSwitchBtn.setTextColor(textColor)
            viewBinding.smartLaunchModeLayout.background =
                DrawableBuilder.createRoundDrawable(
                    Dimens.unit * 4,
                    ViewUtils.getColor(applicationContext, R.color.color_343434)
                )
            viewBinding.smartModeLabelTv.setTextColor(textColor)
            viewBinding.autoUnlockSettingTipTv.setTextColor(textColor)
            viewBinding.autoUnlockSettingLayout.setBackgroundColor(
                ViewUtils.getColor(
                    this,
                    R.color.color_292929
                )
            )
        } else {
            // Light mode only needs the rounded background. Text and panel colours come from the
            // layout.
            viewBinding.smartLaunchModeLayout.background =
                DrawableBuilder.createRoundDrawable(
                    Dimens.unit * 4,
                    ViewUtils.getColor(applicationContext, R.color.color_f1f2f5)
                )
        }
        viewBinding.smartLaunchModeName.text =
            resources.getString(R.string.car_launch_smart_mode_label)

        // Draws from the default sensingConfig until refresh returns with server data.
        refreshSmartModePanel()
    }

    override fun refresh() {
        super.refresh()
        // Skips the request when initData has already called finish.
        if (isFinishing) {
            return
        }
        showLoadingDialog()
        CarManager
            .getBleSensingConfig(carSn, object : HttpCallback<BleSensingConfig>() {
                override fun onError(msg: String, statusCode: Int) {
                    // Responses arriving after the screen started finishing are dropped without
                    // touching views.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onSuccess(result: ResultSupport<BleSensingConfig>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // Null data keeps the previous config and the current view.
                    val data = result.data ?: return
                    sensingConfig = data
                    // Only the switch, the panel visibility and the steps are redrawn.
                    // smartModeChecked and savedSmartMode are left unchanged.
                    refreshSmartModePanel()
                }
            })
    }

    /**
     * 刷新智能位设置面板
     */
    private fun refreshSmartModePanel() {
        Logger.i(logTag, "refreshSmartModePanel curModeId ${sensingConfig.curModeId}")
        // Example: curModeId 2 checks the switch and shows the auto-unlock panel. Any other id
        // unchecks it and hides the panel.
        viewBinding.smartModeLaunchMenuSwitchBtn.isChecked = sensingConfig.curModeId == 2.toShort()
        viewBinding.autoUnlockSettingLayout.visibility =
            if (viewBinding.smartModeLaunchMenuSwitchBtn.isChecked) View.VISIBLE else View.GONE
        // 刷新操作步骤视图，最多显示3个
        val operatingSteps = sensingConfig.smartMode?.operatingSteps
        // An empty or null list leaves any step views added by an earlier call in place.
        if (!operatingSteps.isNullOrEmpty()) {
            // Clears old steps so repeated refreshes do not stack duplicates.
            if (viewBinding.smartLaunchModeStep.childCount > 0)
                viewBinding.smartLaunchModeStep.removeAllViews()
            // Three equal columns after 36 dp of margin. Example: on a 1080 px screen at density
            // 3, 36 dp is 108 px, so each item is (1080 - 108) / 3 = 324 px wide.
            val width =
                (DensityUtils.getScreenWidth(applicationContext) - DensityUtils.dpToPx(this, 36.0f)) / 3
            Logger.i(
                logTag,
                "stepLists ${operatingSteps.size} childView ${viewBinding.smartLaunchModeStep.childCount}"
            )
            operatingSteps.forEach {
                // This return leaves refreshSmartModePanel itself, not just the lambda. Steps
                // after the third are never added.
                if (viewBinding.smartLaunchModeStep.childCount >= 3) {
                    return
                }
                val itemView = CarLaunchStepItemView(this)
                val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                itemView.layoutParams = layoutParams
                itemView.updateStep(isDarkMode, it.stepName, it.stepImg)
                viewBinding.smartLaunchModeStep.addView(itemView)
            }

        }
    }

    /**
     * 远距离、近距离、中距离的选中状态
     */
    private fun updateRssiTextStyle(optionUnLockRssi: Int) {
        // Only -55 and -80 are matched exactly, and values between them highlight the middle
        // label. Any other value takes the else branch, and there every label is drawn plain.
        // Colours are changed only in dark mode, so light mode keeps the colours from the layout.
        when (optionUnLockRssi) {
            -55 -> {
                viewBinding.autoUnlockTimeCloseTv.typeface = Typeface.DEFAULT_BOLD
                viewBinding.autoUnlockTimeMiddleTv.typeface = Typeface.DEFAULT
                viewBinding.autoUnlockTimeFarTv.typeface = Typeface.DEFAULT

                if (isDarkMode) {
                    viewBinding.autoUnlockTimeCloseTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.dark_text_color
                        )
                    )
                    viewBinding.autoUnlockTimeMiddleTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.main_grey_txt_color
                        )
                    )
                    viewBinding.autoUnlockTimeFarTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.main_grey_txt_color
                        )
                    )
                }
            }

            in -79..-56 -> {
                // Example: a threshold of -68 lands here. The middle label becomes bold and, in
                // dark mode, it is the only label drawn in the light text colour.
                viewBinding.autoUnlockTimeCloseTv.typeface = Typeface.DEFAULT
                viewBinding.autoUnlockTimeMiddleTv.typeface = Typeface.DEFAULT_BOLD
                viewBinding.autoUnlockTimeFarTv.typeface = Typeface.DEFAULT

                if (isDarkMode) {
                    viewBinding.autoUnlockTimeMiddleTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.dark_text_color
                        )
                    )
                    viewBinding.autoUnlockTimeCloseTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.main_grey_txt_color
                        )
                    )
                    viewBinding.autoUnlockTimeFarTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.main_grey_txt_color
                        )
                    )
                }
            }

            -80 -> {
                viewBinding.autoUnlockTimeCloseTv.typeface = Typeface.DEFAULT
                viewBinding.autoUnlockTimeMiddleTv.typeface = Typeface.DEFAULT
                viewBinding.autoUnlockTimeFarTv.typeface = Typeface.DEFAULT_BOLD

                if (isDarkMode) {
                    viewBinding.autoUnlockTimeFarTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.dark_text_color
                        )
                    )
                    viewBinding.autoUnlockTimeCloseTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.main_grey_txt_color
                        )
                    )
                    viewBinding.autoUnlockTimeMiddleTv.setTextColor(
                        ViewUtils.getColor(
                            this@CarLaunchDashboardBleSettingsActivity,
                            R.color.main_grey_txt_color
                        )
                    )
                }
            }

            else -> {
                viewBinding.autoUnlockTimeCloseTv.typeface = Typeface.DEFAULT
                viewBinding.autoUnlockTimeMiddleTv.typeface = Typeface.DEFAULT
                viewBinding.autoUnlockTimeFarTv.typeface = Typeface.DEFAULT

                if (!isDarkMode) {
                    // This returns from the whole method. In light mode no colour is ever set by
                    // this class, so there is nothing to reset.
                    return
                }
                // 给默认值
                viewBinding.autoUnlockTimeMiddleTv.setTextColor(
                    ViewUtils.getColor(
                        this@CarLaunchDashboardBleSettingsActivity,
                        R.color.main_grey_txt_color
                    )
                )
                viewBinding.autoUnlockTimeCloseTv.setTextColor(
                    ViewUtils.getColor(
                        this@CarLaunchDashboardBleSettingsActivity,
                        R.color.main_grey_txt_color
                    )
                )
                viewBinding.autoUnlockTimeFarTv.setTextColor(
                    ViewUtils.getColor(
                        this@CarLaunchDashboardBleSettingsActivity,
                        R.color.main_grey_txt_color
                    )
                )
            }
        }
    }

    /**
     * 刷新自动解锁面板
     */
    private fun refreshUnlockNodePanel(nodePositionPercent: Float) {
        Logger.i(logTag, "refreshAutoUnLockPanel nodePositionPercent $nodePositionPercent")
        // The view only moves its node here; the threshold labels are styled separately by
        // updateRssiTextStyle.
        viewBinding.toggleBtn.setNodePercent(nodePositionPercent)
    }

    /**
     * 靠近远离信号强度转换
     */
    private fun rssiToNodePercent(rssi: Int): Float {
        var mRssi = rssi
        // Clamps into -80..-55 first. Example: -40 becomes -55 and -90 becomes -80.
        if (mRssi > -55) {
            mRssi = -55
        } else if (mRssi < -80) {
            mRssi = -80
        }
        // Maps -55 to 0 and -80 to 1. Example: -55 gives 1 - 25/25 = 0, -80 gives 1 - 0 = 1, and
        // -67 gives 1 - 13/25 = 0.48.
        return 1 - abs((mRssi + 80).toFloat() / 25)
    }

    /**
     * 滑动进度转 rssi
     */
    private fun nodePercentToRssi(nodePositionPercent: Float): Int {
        // Inverse mapping: percent 0 gives 25 - 80 = -55, and 1 gives -80. toInt truncates, so 0.5
        // gives 12.5 → 12 → -68, one below the exact midpoint value.
        return ((1 - nodePositionPercent) * 25).toInt() - 80
    }

    /**
     * 智能位设置模式是否修改
     */
    private fun isSmartModeChanged(): Boolean {
        return smartModeChecked != savedSmartMode
    }

    /**
     * 检查靠近远离模式,是否有改变,且只在智能模式开启时设置
     */
    private fun isThresholdChanged(): Boolean {
        // Threshold edits count only while the switch is on. Turning it off hides the panel and
        // leaves the threshold out of both the save and the exit check.
        return smartModeChecked && (originUnlockRssi != optionUnlockRssi)
    }

    /**
     * 更新手机感应方式
     */
    private fun updateBleSensingState(curModeId: Short) {
        // Request body for the server. cur_sensing_device and auto_off_duration are always sent as
        // 0 from this screen.
        val params = HashMap<String, Any>()
        params["sn"] = carSn
        params["cur_select_mode_id"] = curModeId
        params["cur_sensing_device"] = 0
        params["auto_off_duration"] = 0
        // The result is only logged. A failure neither changes local state nor tells the user.
        CarManager.updateSensingConfig(params, object : HttpCallback<String>() {
            override fun onError(msg: String, statusCode: Int) {
                Logger.e(logTag, "updateBleSensingState onError $msg")
            }

            override fun onSuccess(result: ResultSupport<String>) {
                Logger.i(logTag, "updateBleSensingState success")
            }
        })
    }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.BT_25)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1660_L)
    }

    override fun createContentView(): View {
        setTitleBarMarginTop()
        // Assigns the lateinit binding that all other methods use.
        viewBinding = CarLaunchDashboardBleSettingsActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun setEventListener() {
        super.setEventListener()
        // Listeners are not registered on a finishing screen. clearEventListener still
        // unregisters from EventBus.
        if (isFinishing) {
            return
        }
        // Registration lets onLordaZoOperateEvent receive CarBleOperateEvent on the main thread.
        // clearEventListener unregisters it.
        EventBus.getDefault().register(this)

        viewBinding.smartLaunchModeLayout.setOnClickListener(this)
        viewBinding.smartModeLaunchMenuSwitchBtn.setOnClickListener(this)
        viewBinding.bleSensingHelpTv.setOnClickListener(this)
        viewBinding.toggleBtn.setAccuracyNodesToggleChangeListener(object :
            AccuracyThreeNodesToggleButton.AccuracyNodesChangeListener {
            override fun onNodePercentChanged(nodePositionPercent: Float) {
                Logger.i(logTag, "onNodesChange $nodePositionPercent")
                // While disconnected, moving the slider changes no state and no styling.
                if (!LordaZoManager.getInstance().isConnected) {
                    return
                }
                // Converts the node to a threshold. Save is enabled only when it differs from
                // originUnlockRssi, but optionUnlockRssi follows the slider in both branches.
                val optionRssiValue = nodePercentToRssi(nodePositionPercent)
                if (optionRssiValue != originUnlockRssi) {
                    setTitleBarRightEnabled(true)
                    optionUnlockRssi = optionRssiValue
                    Logger.i(
                        logTag,
                        "setNodesToggleChangeListener originUnLockRssi $originUnlockRssi optionUnlockRssi $optionUnlockRssi"
                    )
                } else {
                    setTitleBarRightEnabled(false)
                    optionUnlockRssi = optionRssiValue
                }
                updateRssiTextStyle(optionRssiValue)
            }

            override fun onTouchDown() {
                // checkBleReady may open the pairing or connect screen. The touch is handed back
                // to the view only when the bound car is connected.
                if (checkBleReady()) {
                    viewBinding.toggleBtn.handleLastTouch()
                }
            }
        })
    }

    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        viewBinding.smartLaunchModeLayout.setOnClickListener(null)
        viewBinding.bleSensingHelpTv.setOnClickListener(null)
        viewBinding.toggleBtn.setNodesToggleChangeListener(null)
    }

    private fun checkBleReady(): Boolean {
        val lordaZoManager = LordaZoManager.getInstance()
        // A phone bound to a different car fails silently, with no screen opened.
        if (carSn.isNotEmpty() && lordaZoManager.carSn != carSn) {
            return false
        }
        if (!lordaZoManager.isPaired()) {
            // Not paired: opens pairing with the application context and reports not ready.
            LordaZoPairingActivity.start(applicationContext, isDarkMode)
            return false
        }
        if (!lordaZoManager.isConnected) {
            // Paired but not connected: opens the connect screen from this activity.
            LordaZoConnectActivity.start(this, isDarkMode)
            return false
        }
        return true
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        // Saving needs a matching, paired, connected car. Otherwise the check may open a pairing
        // or connect screen instead.
        if (!checkBleReady()) {
            return
        }
        doSave()
    }

    private fun doSave() {
        Logger.d(logTag, "doSave")
        showLoadingDialog(resources.getString(R.string.PN_108), false)
        val lordaZoManager = LordaZoManager.getInstance()
        // Holds at most two fields: the mode command and the threshold.
        val writeList: MutableList<DataField> = ArrayList(2)
        if (isSmartModeChanged()) {
            // The command value depends on isBleV20 and the switch state. The strings are passed
            // to writeDataPoint as they are.
            val enableValue = if (lordaZoManager.isBleV20) {
                if (smartModeChecked) "30" else "31"
            } else {
                if (smartModeChecked) "7" else "8"
            }
            val writeCmd = DataPointTable.writeDataPoint("ecu_bt_cmd", enableValue)
            writeList.add(writeCmd)
        }
        if (isThresholdChanged()) {
            // The threshold is sent as its decimal text. Example: -68 is written as "-68".
            val writeCmd = DataPointTable.writeDataPoint("ecu_bt_blekey_signal_threshold", optionUnlockRssi.toString())
            writeList.add(writeCmd)
        }
        // Both fields go out in one write to the MAC of the car the manager is bound to.
        BleCommandHelper.writeFieldsForMac("write.btStatus_signal_threshold", writeList,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    if (isFinishing) {
                        return
                    }
                    // On failure the loading dialog closes and a readable error is shown. The
                    // pending choices stay, so the user can retry.
                    dismissLoading()
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                }

                override fun onSuccess(response: String) {
                    // onSaveSuccess does not change smartModeChecked, savedSmartMode or either
                    // threshold. The checks below therefore still see the pending changes and
                    // report them to the server.
                    dismissLoading()
                    onSaveSuccess()
                    if (isSmartModeChanged()) {
                        // Converts the switch to the server's mode id: 2 when on, 1 when off.
                        val modeId = (if (smartModeChecked) 2 else 1).toShort()
                        updateBleSensingState(modeId)
                    }
                    if (isThresholdChanged()) {
                        setBleKeySignalThreshold(optionUnlockRssi)
                    }
                }
            }, mac = lordaZoManager.mac)
    }

    /**
     * 写入靠近远离设置
     */
    private fun setBleKeySignalThreshold(optionUnLockRssi: Int) {
        CarManager
            .updateBleKeySignal(carSn, optionUnLockRssi, object : HttpCallback<String>() {
                // Only logged. The local and cached values keep the new threshold even if this
                // call fails.
                override fun onError(msg: String, statusCode: Int) {
                    Logger.e(logTag, "setBlekeySignalThreshold fail")
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    Logger.i(
                        logTag,
                        "setBlekeySignalThreshold success optionUnLockRssi $optionUnLockRssi"
                    )
                }
            })
    }

    /**
     * 保存设置成功
     */
    private fun onSaveSuccess() {
        dismissLoading()
        ToastUtils.show(R.string.PN_109)
        // The local config follows the saved choice: 2 for smart mode, 1 otherwise.
        sensingConfig.curModeId = (if (smartModeChecked) 2 else 1).toShort()
        // Reports the new mode id for statistics together with this car's sn.
        StatisticReporter.reportLaunchSettings("0", sensingConfig.curModeId, 0, carSn)

        // 更新CarManager数据
        CarManager.getInstance().getCarBySn(carSn)?.apply {
            // Same test as isSmartModeChanged. A changed mode updates the cached car and posts
            // event type 2.
            if (savedSmartMode != smartModeChecked) {
                carLaunchMode = (if (smartModeChecked) 2 else 1).toShort()
                EventBus.getDefault().post(CarBleOperateEvent(carSn, 2))
            }
            // The cached threshold is updated only under the same rule as the write: smart mode on
            // and the value changed.
            if (isThresholdChanged()) {
                bleKyeSensingSignalThreshold = optionUnlockRssi
            }
        }
        // Closes the screen after 1000 ms unless it is already finishing. onDestroy drops this
        // callback if the screen goes first.
        handler?.postDelayed({
            if (!isFinishing) {
                finishAfterSettings(carSn)
            }
        }, 1000)
    }

    /**
     * 读取车辆上的感应配置
     */
    private fun readBleSensingState() {
        val lordaZoManager = LordaZoManager.getInstance()
        val requestCmds: MutableList<DataField> = ArrayList(2)
        // Both data points are requested together. The reply is read below as one JSON object
        // keyed by the data point names.
        requestCmds.add(DataPointTable.readDataPoint("ecu_bt_status"))
        requestCmds.add(DataPointTable.readDataPoint("ecu_bt_blekey_signal_threshold"))

        BleCommandHelper.sendFieldsForMac("read.btStatus_signal_threshold", requestCmds,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                }

                override fun onSuccess(response: String) {
                    if (isFinishing) {
                        return
                    }
                    // A null parse result does nothing: no state change, no redraw and no server
                    // update.
                    val jsonObject = JsonUtils.parseJsonObject(response)
                    if (jsonObject != null) {
                        val btStatus = jsonObject.getIntValue("ecu_bt_status")
                        val optionUnLockRssi =
                            jsonObject.getIntValue("ecu_bt_blekey_signal_threshold")
                        val isNewProtocol = lordaZoManager.isBleV20
                        // The status bit that marks smart mode depends on isBleV20. Bit set gives
                        // mode 2, bit clear gives mode 1.
                        val curModeId =
                            if (MathUtil.hasFlag(btStatus, if (isNewProtocol) 0x8000 else 0x20)) 2 else 1
                        // This runs before savedSmartMode is overwritten below, so it compares the
                        // mode just read from the vehicle with the earlier saved mode. When they
                        // differ, the server is sent the mode just read from the vehicle.
                        if ((curModeId == 2) != savedSmartMode) {
                            updateBleSensingState(curModeId.toShort())
                        }

                        // When the threshold just read from the vehicle differs from the original
                        // value, it is pushed to the server.
                        if (optionUnLockRssi != originUnlockRssi) {
                            setBleKeySignalThreshold(optionUnLockRssi)
                        }

                        val smartModeAfter = curModeId == 2
                        // These assignments make the vehicle values the new baseline. Afterwards
                        // isSmartModeChanged and isThresholdChanged both return false, so any
                        // unsaved choice is dropped.
                        savedSmartMode = smartModeAfter
                        smartModeChecked = smartModeAfter
                        originUnlockRssi = optionUnLockRssi
                        optionUnlockRssi = originUnlockRssi
                        sensingConfig.curModeId = curModeId.toShort()
                        // Moves the slider node and restyles the labels to match the threshold the
                        // vehicle reported.
                        refreshUnlockNodePanel(rssiToNodePercent(originUnlockRssi))
                        updateRssiTextStyle(originUnlockRssi)
                        // Keeps the cached car in step with the vehicle. A mode change is posted
                        // with event type 2, which onLordaZoOperateEvent ignores.
                        CarManager.getInstance().getCarBySn(carSn)?.apply {
                            // The threshold is copied to the cached car even when it has not
                            // changed.
                            bleKyeSensingSignalThreshold = optionUnLockRssi
                            if (carLaunchMode.toInt() != curModeId) {
                                carLaunchMode = curModeId.toShort()
                                EventBus.getDefault()
                                    .post(CarBleOperateEvent(carSn, 2))
                            }
                        }
                    }
                }
            }, mac = lordaZoManager.mac)
    }

    /**
     * 返回到上一个界面
     */
    private fun finishAfterSettings(sn: String) {
        // Every branch ends in finish(). The checks only decide which log line, if any, is
        // written.
        if (TextUtils.isEmpty(LordaZoManager.getInstance().carSn)) {
            Logger.e(logTag, "afterSettings currentSn is null/empty")
            finish()
            return
        }
        if (sn != LordaZoManager.getInstance().carSn) {
            Logger.e(logTag, "afterSettings other car")
            finish()
            return
        }
        finish()
    }

    /**
     * 交互设置改变显示退出确认弹窗
     */
    private fun showExitDialog() {
        // The dialog is built once, with its listener, and shown again on later back presses.
        if (exitDialog == null) {
            exitDialog = TwoButtonMsgDialog(this).apply {
                setTitleRes(R.string.Text_1254_L)
                setMessageRes(R.string.Text_1204_L)
                setRightButtonText(R.string.BT_25)
                // The buttons do not close the dialog by themselves. Left closes the screen
                // unsaved; right saves, and the screen then closes through onSaveSuccess.
                setAutoDismiss(false)
                if (isDarkMode) {
                    setDarkMode(isDarkMode)
                }
                setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View?) {
                        finish()
                    }

                    override fun onRightBtnClick(rightBtn: View?) {
                        doSave()
                    }
                })
            }
        }
        exitDialog?.show()
    }

    /**
     * 智能模式开关切换
     */
    private fun onSmartModeToggled(smartModeOn: Boolean) {
        smartModeChecked = smartModeOn
        // Save is enabled only while the switch differs from the saved mode.
        val hasChanged = smartModeOn != savedSmartMode
        if (hasChanged) {
            setTitleBarRightEnabled(true)
        } else {
            setTitleBarRightEnabled(false)
        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Leaves at once when nothing is pending. Otherwise the confirmation dialog is shown.
        if (!isSmartModeChanged() && !isThresholdChanged()) {
            super.onBackPressed()
            return
        }
        showExitDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLordaZoOperateEvent(event: CarBleOperateEvent) {
        Logger.d(logTag, "onLordaZoOperateEvent ${event.type}")
        // Type 2 events are ignored. Every other event first locks the slider. Only a type 1
        // event for this car while connected unlocks it again and re-reads the vehicle state.
        if (event.type == 2) {
            return
        }
        // The slider stays locked for all handled events except a type 1 event for this car while
        // connected.
        viewBinding.toggleBtn.moveEnable = false
        when (event.type) {
            1 -> {
                if (event.sn != carSn) {
                    return
                }
                if (LordaZoManager.getInstance().isConnected) {
                    viewBinding.toggleBtn.moveEnable = true
                    // Re-reading resets the baseline, which also discards unsaved choices on this
                    // screen.
                    readBleSensingState()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Null views and rapid repeated clicks are ignored.
        if (v == null || ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.smartModeLaunchMenuSwitchBtn -> {
                val lordaZoManager = LordaZoManager.getInstance()
                // A phone bound to another car returns here without touching the switch or the
                // panel.
                if (carSn.isNotEmpty() && lordaZoManager.carSn != carSn) {
                    return
                }
                if (lordaZoManager.isPaired().not()) {
                    LordaZoPairingActivity.start(applicationContext, isDarkMode)
                    // Restores the switch to the pending choice while pairing is opened.
                    viewBinding.smartModeLaunchMenuSwitchBtn.isChecked = smartModeChecked
                    return
                }
                if (lordaZoManager.isConnected.not()) {
                    LordaZoConnectActivity.start(this, isDarkMode)
                    // Restores the switch to the pending choice while the connect screen is
                    // opened.
                    viewBinding.smartModeLaunchMenuSwitchBtn.isChecked = smartModeChecked
                    return
                }
                // Panel visibility follows the switch's state after the click, and
                // onSmartModeToggled then updates the pending choice and the save button.
                viewBinding.autoUnlockSettingLayout.visibility =
                    if (viewBinding.smartModeLaunchMenuSwitchBtn.isChecked) View.VISIBLE else View.GONE
                onSmartModeToggled(viewBinding.smartModeLaunchMenuSwitchBtn.isChecked)
            }

            R.id.bleSensingHelpTv -> {
                // Opens the distance sensing help page, with a title, using the document URL key.
                IntentUtils.openWebPageWithTitle(
                    applicationContext, UrlApiConstant.getDocumentUrl("DistanceSensingHelpDoc"),
                    resources.getString(R.string.Text_1428_L)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the delayed finish posted by onSaveSuccess so it cannot run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs once, on the first gain of focus, after the views are laid out.
        if (hasFocus && firstFocusPending) {
            firstFocusPending = false
            val lordaZoManager = LordaZoManager.getInstance()
            // When connected, the vehicle's values become the baseline. Otherwise the cached car's
            // threshold is used.
            if (lordaZoManager.isConnected) {
                readBleSensingState()
            } else {
                val car = CarManager.getInstance().getCarBySn(carSn)
                if (car != null) {
                    // optionUnlockRssi is not touched here; initData already set it from the same
                    // cached field.
                    originUnlockRssi = car.bleKyeSensingSignalThreshold
                    Logger.i(logTag, "car manager get rssi $originUnlockRssi")
                    refreshUnlockNodePanel(rssiToNodePercent(originUnlockRssi))
                    updateRssiTextStyle(originUnlockRssi)
                }
            }
        }
    }
}
