/*
 * Lets the user pick one of two launch modes for the car identified by sn and, for the smart mode,
 * a BLE sensing type, then saves the choice to the server. sensingConfig holds the last server
 * state, while launchModeId, autoOffDuration and bleSensingType hold pending edits;
 * hasUnsavedChanges compares the two to enable the save button and to guard the back action. A
 * save sends only the changed fields, then polls the config through MSG_REFRESH_CONFIG messages
 * until the server shows the edits or MSG_TIMEOUT fires. On confirmation, onSetSuccess updates the
 * local copies, LordaZoManager and the cached car bean, and afterSettings then decides whether to
 * close, reconnect, switch car or open pairing.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.ScooterDeviceFeatures
import com.vallaren.cloud.databinding.CarLaunchSettingNqiActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.dialog.VerticalTwoBtnMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.LordaZoPairingActivity
import com.vallaren.cloud.modules.lordazo.LordaZoSensingKeySettingsActivity
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.BindStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.StringUtils
import drawable.DrawableBuilder
import event.CarBleOperateEvent
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import session.Dimens
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

/**
 * Settings screen for one car. The base class supplies the title bar, the loading dialog and
 * customizeHandler, and calls the overridden lifecycle hooks below.
 */
class CarLaunchSettingNQIActivity: BaseActivityNew(), View.OnClickListener {

    companion object {
        private const val TAG: String = "CarLaunchSettingActivityTag"

        /**
         * Request code for LordaZoSensingKeySettingsActivity; onActivityResult only acts on
         * results that carry this code.
         */
        private const val REQUEST_BLE_SENSING = 1
    }

    /**
     * Read from the "sn" intent extra in initViews. It is the empty string when the extra is
     * absent.
     */
    var sn: String = ""
    private lateinit var binding: CarLaunchSettingNqiActivityBinding
    //NQI蓝牙感应配置信息
    private var smartKeyFeature: ScooterDeviceFeatures = ScooterDeviceFeatures()
    /**
     * Server baseline. It starts as a default object, gets local defaults in initViews, and is
     * replaced wholesale by a successful refresh.
     */
    private var sensingConfig: BleSensingConfig = BleSensingConfig()

    /**
     * Set once in initViews from ThemeConfig. betaDialog copies it on first use, so the dialog
     * keeps the value it had at that moment.
     */
    private var isDarkMode = false
    //-------试用提示对话框-----------
    private val betaDialog by lazy {
        // Built lazily on the first showBetaDialog call that passes the BindStore check, then
        // reused.
        val dialog = VerticalTwoBtnMsgDialog(this@CarLaunchSettingNQIActivity)
        dialog.setTitle(R.string.Text_1403_L)
        dialog.setMessageText(R.string.Text_1133_L)
        dialog.setTopText(R.string.Text_1404_L)
        dialog.setMessageGravity(Gravity.LEFT)
        dialog.setDarkMode(isDarkMode)
        dialog.setListener(CarLaunchSettingNqiBetaListener(this@CarLaunchSettingNQIActivity))
        dialog
    }

    /**
     * Created on the first back press with unsaved changes, then reused for later ones.
     */
    private var unsavedDialog: TwoButtonMsgDialog? = null
    //------------------------------------------------------------
    private var launchModeId: Short = 0
    /**
     * Pending auto-off value. It starts at 10, the same default initViews writes into
     * sensingConfig, so the initial state has no unsaved change.
     */
    private var autoOffDuration = 10

    //蓝牙感应类型
    private var bleSensingType: String = ""

    /** 关闭页面，对接蓝牙 */
    private fun afterSettings(sn: String) {
        // Runs once a save is confirmed. Every branch that ends in finish() closes the page; only
        // the BLE side effects differ between them.
        Logger.debug(TAG, "afterSettings  $bleSensingType")

        // The BLE follow-up only applies to the car that LordaZoManager currently tracks. With no
        // current car, or a different one, the page simply closes.
        if (TextUtils.isEmpty(LordaZoManager.getInstance().carSn)) {
            Logger.warn(TAG, "afterSettings currentSn is null/empty")
            finish()
            return
        }
        if (sn != LordaZoManager.getInstance().carSn) {
            Logger.warn(TAG, "afterSettings other car")
            // Other car
            finish()
            return
        }

        // onSetSuccess has already copied launchModeId into sensingConfig.curModeId, so this
        // checks the mode that was just saved. Example: smart modeId 2, saved mode 2 and
        // isEnablePhoneBleKey true gives the BLE path; saved mode 1 just closes the page.
        val smartMode = sensingConfig.smartMode
        val isSmartModeEnabled = smartMode != null && sensingConfig.curModeId == smartMode.modeId
        // smart key 开启
        val isSmartKeyOn = isSmartModeEnabled && smartKeyFeature.isEnablePhoneBleKey
        if (!isSmartKeyOn) {
            finish()
            return
        }

        Logger.info(TAG, "afterSettings isPaired = " + LordaZoManager.getInstance().isPaired())
        // A paired manager either reconnects to its current car or switches to this car using
        // saved connection info. An unpaired manager opens the pairing screen instead.
        if (LordaZoManager.getInstance().isPaired()) {
            if (LordaZoManager.getInstance().isCurrentCar(sn)) {
                // finish() only schedules the close, so the connect calls below still run. They
                // act on the LordaZoManager singleton, not on this page.
                finish()

                if (!LordaZoManager.getInstance().isConnected() && !LordaZoManager.getInstance().isConnecting()) {
                    // Not connected yet, start connecting
                    LordaZoManager.getInstance().connect()
                }
            } else {
                // Try to connect with the saved connection info
                val connectInfo = LordaZoManager.getInstance().getConnectInfo(sn)
                if (connectInfo != null) {
                    LordaZoManager.getInstance().switchNativeCar(sn, connectInfo)

                    // Close page directly
                    finish()

                    if (!LordaZoManager.getInstance().isConnected() && !LordaZoManager.getInstance().isConnecting()) {
                        // Not connected yet, start connecting
                        LordaZoManager.getInstance().connect()
                    }
                }
            }
        } else {
            // Launch pair page
            LordaZoPairingActivity.start(applicationContext, isDarkMode)
            finish()
        }
    }

    //显示试用提示对话框
    private fun showBetaDialog() {
        // BindStore decides per sn whether the tip is still due. The isShowing check stops
        // repeated taps on the smart card from stacking the dialog.
        if (!BindStore.getInstance().needShowBetaTip(sn)) {
            return
        }
        if (betaDialog.isShowing) {
            return
        }
        betaDialog.show()
    }

    private fun saveSettings() {
        Logger.debug(TAG, "doSave")
        // The loading dialog stays up until onError, the MSG_TIMEOUT handler or onSetSuccess
        // dismisses it.
        showLoadingDialog(resources.getString(R.string.PN_108), false)
        // Only sn plus the fields that differ from the baseline are sent. Example: baseline mode
        // 1, pending smart mode 2, auto-off 10 on both sides, pending type "2" against stored "1"
        // gives {sn, cur_select_mode_id=2, cur_sensing_device="2"}.
        val map = HashMap<String, Any>()
        map["sn"] = sn
        //判断当前手机的启车模式是否发生了变更
        if (sensingConfig.curModeId != launchModeId) {
            map["cur_select_mode_id"] = launchModeId
        }
        //判断当前手机选中的启车模式是否是智能启动
        val smartMode = sensingConfig.smartMode
        val isSmartModeEnabled = smartMode != null && launchModeId == smartMode.modeId
        if (isSmartModeEnabled) {
            //判断当前手机的自动关机时间是否发生的变更
            if (sensingConfig.autoOffDuration != autoOffDuration) {
                map["auto_off_duration"] = autoOffDuration
            }
            //判断当前蓝牙感应类型是否发生了变更。
            if (smartKeyFeature.bleKeyType != bleSensingType || sensingConfig.curSensingDevice != bleSensingType) {
                map["cur_sensing_device"] = (bleSensingType ?: "")
            }
        }
        CarManager.setBleSensingConfig(map, object : HttpCallback<String>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                // Success here only means the request was accepted. The first poll runs 2 s later,
                // and MSG_TIMEOUT at 8 s limits how long polls keep rescheduling.
                customizeHandler?.sendEmptyMessageDelayed(MSG_REFRESH_CONFIG, 2000)
                customizeHandler?.sendEmptyMessageDelayed(MSG_TIMEOUT, 8000)
            }
        })
    }

    /**
     * Drives the save button and the back-press dialog. In the normal mode only the mode id
     * counts, so changing the sensing type alone there reports no change. The type check compares
     * against smartKeyFeature.bleKeyType.
     */
    private fun hasUnsavedChanges(): Boolean {
        //判断当前手机的启车模式是否发生了变更
        if (sensingConfig.curModeId != launchModeId) {
            return true
        }
        //判断当前手机选中的启车模式是否是是智能启动
        val smartMode = sensingConfig.smartMode
        val isSmartModeEnabled = smartMode != null && launchModeId == smartMode.modeId
        if (isSmartModeEnabled) {
            //判断当前手机的自动关机时间是否发生的变更
            if (sensingConfig.autoOffDuration != autoOffDuration) {
                return true
            }
            //判断当前蓝牙感应类型是否发生了变更。
            return smartKeyFeature.bleKeyType != bleSensingType
        }
        return false
    }

    /**
     * Maps the codes "1" to "4" to label strings. Any other value, including the empty string,
     * leaves the previous text on screen.
     */
    private fun refreshBleSensingTypeLabel() {
        val bleKeyType = bleSensingType
        Logger.info(TAG, "refreshBleSensingType.bleKeyType = $bleKeyType")
        when (bleKeyType) {
            "1" -> {
                binding.nqiBleSensingState.setRightText(resources.getString(R.string.B_8_C_12))
            }

            "2" -> {
                binding.nqiBleSensingState.setRightText(resources.getString(R.string.Text_1229_C))
            }

            "3" -> {
                binding.nqiBleSensingState.setRightText(resources.getString(R.string.Text_1230_C))
            }

            "4" -> {
                binding.nqiBleSensingState.setRightText(resources.getString(R.string.Text_1231_C))
            }
        }
    }

    private fun updateTitleBarRightEnabled() {
        setTitleBarRightEnabled(hasUnsavedChanges())
    }

    /**
     * With onlyBleSenseType true, only the label is updated and the pending mode and auto-off
     * values stay as they are. A full refresh resets both from sensingConfig.
     */
    private fun refreshUI(onlyBleSenseType: Boolean) {
        refreshBleSensingTypeLabel()
        //只刷新蓝牙感应类型时，直接返回。
        if (onlyBleSenseType) {
            return
        }
        //判断当前选中的启车类型是否是经典启车
        val isNormalMode =
            sensingConfig.normalMode != null && sensingConfig.curModeId == sensingConfig.normalMode.modeId
        // A curModeId that matches neither mode is corrected to the normal mode, provided the
        // normal mode exists. Otherwise the value stays unmatched and selectLaunchMode ignores it.
        if (!isNormalMode) {
            //判断当前选中的启车类型是否是NQI启动
            val isSmartMode =
                sensingConfig.smartMode != null && sensingConfig.curModeId == sensingConfig.smartMode.modeId
            if (!isSmartMode) {
                // 当前选中的并非已知的启车方式，修正为经典启车模式
                if (sensingConfig.normalMode != null) {
                    sensingConfig.curModeId = sensingConfig.normalMode.modeId
                }
            }
        }
        // Each card carries its mode id as its view tag, and selectLaunchMode and onClick read the
        // tag back. If a mode is null, its tag is null and that card can never be selected.
        binding.normalLaunchModeLayout.classicLayout.tag = sensingConfig.normalMode?.modeId
        binding.smartLaunchModeLayout.smartLayout.tag = sensingConfig.smartMode?.modeId

        if (Logger.isDebugEnabled()) {
            Logger.info(TAG, "refreshUI mBleSensingConfig.curModeId = " + sensingConfig.curModeId)
            Logger.info(TAG, "refreshUI normalLaunchModeLayout.tag = " + binding.normalLaunchModeLayout.classicLayout.tag)
            Logger.info(TAG, "refreshUI smartLaunchModeLayout.tag = " + binding.smartLaunchModeLayout.smartLayout.tag)
        }

        // force is needed because refresh has already set launchModeId to this value, and a
        // non-forced call would return before restyling the cards.
        selectLaunchMode(sensingConfig.curModeId, true)
        // Resets the pending auto-off value to the baseline, so a full refresh discards an unsaved
        // auto-off edit.
        autoOffDuration = sensingConfig.autoOffDuration
        val smartMode = sensingConfig.smartMode
        val isSmartModeEnabled = smartMode != null && launchModeId == smartMode.modeId
        // Reads launchModeId, which selectLaunchMode has just set when the mode matched a card.
        if (isSmartModeEnabled) {
            //显示蓝牙感应布局和内容
            ViewUtils.setVisibility(binding.nqiBleSensingState, View.VISIBLE)
        } else {
            //不显示蓝牙感应布局和内容
            ViewUtils.setVisibility(binding.nqiBleSensingState, View.INVISIBLE)
        }
        // 只读取前三个自动关机时间值
        if (sensingConfig.autoFffValueArray != null && sensingConfig.autoFffValueArray!!.isNotEmpty()) {
            for (i in sensingConfig.autoFffValueArray!!.indices) {
                if (i < 3) {
                    val childAt = sensingConfig.autoFffValueArray!![i]
                }
            }
        }
    }

    /**
     * A non-forced call with the current mode does nothing. A mode that matches neither tag
     * returns without changing launchModeId or the save button.
     */
    private fun selectLaunchMode(mode: Short, force: Boolean) {
        if (mode == launchModeId && !force) {
            return
        }
        val normalTag = binding.normalLaunchModeLayout.classicLayout.tag
        val smartTag = binding.smartLaunchModeLayout.smartLayout.tag
        if (normalTag is Short && mode == normalTag) {
            // Both branches share this styling. The selected card gets the stroke drawable with
            // the outline color, the other card gets a round drawable with the same fill, and the
            // fill depends on isDarkMode.
            val r = Dimens.dp * 4
            var selectedColor: Int
            if (isDarkMode) {
                selectedColor = Color.parseColor("#ff343535")
            }else{
                selectedColor = ViewUtils.getColor(applicationContext, R.color.color_f1f2f5)
            }
            binding.normalLaunchModeLayout.classicLayout.background = DrawableBuilder.createStrokeDrawable(
                r,
                selectedColor,
                ViewUtils.getColor(this@CarLaunchSettingNQIActivity, R.color.color_DF001F),
                Dimens.dp * 1f
            )
            binding.smartLaunchModeLayout.smartLayout.background = DrawableBuilder.createRoundDrawable(r, selectedColor)
            //不显示蓝牙感应布局和内容
            ViewUtils.setVisibility(binding.nqiBleSensingState, View.INVISIBLE)
        } else if (smartTag is Short && mode == smartTag) {
            val r = Dimens.dp * 4
            var selectedColor: Int
            if (isDarkMode) {
                selectedColor = Color.parseColor("#ff343535")
            }else{
                selectedColor = ViewUtils.getColor(applicationContext, R.color.color_f1f2f5)
            }
            binding.smartLaunchModeLayout.smartLayout.background = DrawableBuilder.createStrokeDrawable(
                r,
                selectedColor,
                ViewUtils.getColor(this@CarLaunchSettingNQIActivity, R.color.color_DF001F),
                Dimens.dp * 1f
            )
            binding.normalLaunchModeLayout.classicLayout.background = DrawableBuilder.createRoundDrawable(r, selectedColor)
            //显示蓝牙感应布局和内容
            ViewUtils.setVisibility(binding.nqiBleSensingState, View.VISIBLE)
        } else {
            return
        }
        // The pending mode changes only after a card matched. The save button is then recomputed
        // against the baseline.
        launchModeId = mode

        updateTitleBarRightEnabled()
    }

    /**
     * Called from polling once the server shows the pending values. Copying those values into the
     * baseline makes hasUnsavedChanges false again.
     */
    private fun onSetSuccess(sensingDeviceType: String?) {
        dismissLoading()
        ToastUtils.show(R.string.PN_109)

        if (Logger.isDebugEnabled()) {
            Logger.debug(
                TAG, "setSuccess, mNewSensingType=" + bleSensingType
                        + ", sensingDeviceType=" + sensingDeviceType
            )
            Logger.debug(
                TAG, "setSuccess, bleKeyType=" + smartKeyFeature.bleKeyType
            )
            Logger.debug(
                TAG, "setSuccess, mNewLaunchModeId=$launchModeId"
            )
            Logger.debug(
                TAG, "setSuccess, mNewPowerOffSeconds=$autoOffDuration"
            )
        }
        //更新当前选中启车方式
        sensingConfig.curModeId = launchModeId
        //更新当前选中蓝牙感应类型
        if (sensingDeviceType != null && sensingDeviceType != smartKeyFeature.bleKeyType) {
            bleSensingType = sensingDeviceType
            smartKeyFeature.bleKeyType = bleSensingType
            StatisticReporter.reportBleSensingType(bleSensingType, sn)
        }
        //更新自动关机时间
        val smartMode = sensingConfig.smartMode
        val isSmartModeEnabled = smartMode != null && launchModeId == smartMode.modeId
        // The auto-off value goes into the baseline only in the smart mode, matching saveSettings,
        // which sends it only in that mode.
        if (isSmartModeEnabled) {
            sensingConfig.autoOffDuration = autoOffDuration
        }

        // Update LordaZoManager
        LordaZoManager.getInstance().updateLaunchMode(sn, launchModeId, bleSensingType)

        // Update car manager bean
        val bean = CarManager.getInstance().getCarBySn(sn)
        // The event is posted only when the cached bean's launch mode actually changes. A car that
        // isn't in CarManager is skipped.
        if (bean != null && bean.carLaunchMode != launchModeId) {
            bean.carLaunchMode = launchModeId
            EventBus.getDefault().post(CarBleOperateEvent(sn, 2))
        }

        //统计上报
        if (sensingDeviceType != null) {
            sensingConfig.curSensingDevice = sensingDeviceType
        }
        val curSensingDevice = sensingConfig.curSensingDevice
        StatisticReporter.reportLaunchSettings(curSensingDevice.orEmpty(), launchModeId, autoOffDuration, sn)

        // afterSettings runs 1 s later, and only if the page isn't already finishing. onDestroy
        // clears pending handler callbacks, which drops this one too.
        customizeHandler?.postDelayed({
            if (!isFinishing) {
                afterSettings(sn)
            }
        }, 1000)
    }

    private fun showUnsavedDialog() {
        // The left button discards the edits by closing the page. The right button saves, and the
        // page then stays open until afterSettings closes it.
        if (unsavedDialog == null) {
            val dialog = TwoButtonMsgDialog(this@CarLaunchSettingNQIActivity)
                dialog.setTitleText(R.string.Text_1254_L)
            dialog.setMsg(R.string.Text_1204_L)
            dialog.setRightButtonText(R.string.BT_25)
            dialog.setCancelOutside(false)
            if (isDarkMode) {
                dialog.setDarkMode(isDarkMode)
            }
            dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(view: View?) {
                    finish()
                }

                override fun onRightBtnClick(view: View?) {
                    // 保存按钮
                    saveSettings()
                }
            })

            unsavedDialog = dialog
        }
        unsavedDialog?.show()
    }

    /**
     * Message codes for customizeHandler, handled in handleMessage. MSG_TIMEOUT still pending is
     * the signal that polling should continue.
     */
    private val MSG_REFRESH_CONFIG = 1
    private val MSG_TIMEOUT = 2

    /**
     * Runs one poll. A failed request, or one whose data doesn't match the pending edits yet, is
     * retried after 1.5 s, but only while MSG_TIMEOUT is still pending.
     */
    private fun queryBleSensingStatus() {
        CarManager.getBleSensingConfig(sn, object : HttpCallback<BleSensingConfig>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                if (customizeHandler?.hasMessages(MSG_TIMEOUT) == true) {
                    customizeHandler?.sendEmptyMessageDelayed(MSG_REFRESH_CONFIG, 1500)
                }
            }

            override fun onSuccess(result: ResultSupport<BleSensingConfig>) {
                if (isFinishing) {
                    return
                }


                // 1、获取当前选中的启车模式，此值已更新，则不轮询
                val newLaunchModeId = result.getData() != null && result.getData()!!.curModeId == launchModeId
                // 2、自动关机时间
                // 判断启车模式是,不是，智能（NQI）启动模式
                val isLaunchModeChanged = if (newLaunchModeId) {
                    // 获取每次轮询刷新的, 自动关机
                    val newAutoPowerOffSeconds = result.getData()?.autoOffDuration

                    // 经典模式不判断自动关机
                    val isNormalMode = sensingConfig.normalMode != null && launchModeId == sensingConfig.normalMode.modeId
                    // The normal mode needs only the mode id to match; auto-off and the sensing
                    // type are not checked.
                    if (isNormalMode) {
                        true
                    } else {
                        // 如果是智能启车方式,去更新自动关机时间
                        val isSmartMode = sensingConfig.smartMode != null &&  launchModeId == sensingConfig.smartMode.modeId
                        if (isSmartMode) {
                            if (newAutoPowerOffSeconds != null && newAutoPowerOffSeconds == autoOffDuration) {
                                result.getData()?.curSensingDevice == bleSensingType
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                } else {
                    false
                }
                if (isLaunchModeChanged) {
                    // saving success
                    customizeHandler?.removeMessages(MSG_TIMEOUT)
                    // 修改本地存储的信息，页面刷新
                    onSetSuccess(result.getData()?.curSensingDevice)
                } else if (customizeHandler?.hasMessages(MSG_TIMEOUT) == true) {
                    customizeHandler?.sendEmptyMessageDelayed(MSG_REFRESH_CONFIG, 1500)
                }
            }
        })
    }

    /**
     * A poll that is already in flight when the timeout fires doesn't reschedule. It can still
     * call onSetSuccess, because a confirmed result doesn't check for the timeout message.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == MSG_REFRESH_CONFIG) {
            // 轮询启车模式，自动关机时间
            queryBleSensingStatus()
        } else if (msg.what == MSG_TIMEOUT) {
            customizeHandler?.removeMessages(MSG_REFRESH_CONFIG)
            dismissLoading()
            ToastUtils.show(R.string.PN_110)
        }
    }

    /**
     * Needs a cached car whose smartKeyFeature exists and isSupport is true; otherwise it shows a
     * toast and closes. Local defaults fill the screen until refresh replaces sensingConfig.
     */
    override fun initViews() {
        super.initViews()

        sn = intent.getStringExtra("sn") ?: ""
        // This local variable shadows the field. The field is assigned only when the feature is
        // supported.
        var smartKeyFeature = CarManager.getInstance().getCarBySn(sn)?.smartKeyFeature

        if (smartKeyFeature != null && smartKeyFeature.isSupport) {
            initTitleBarRight()
            this.smartKeyFeature = smartKeyFeature
            Logger.debug(TAG, "initView   smartKeyFeature.bleKeyType = ${smartKeyFeature.bleKeyType}")
        } else {
            ToastUtils.show(R.string.Text_1452_L)
            finish()
            return
        }
        setTitleBarRightEnabled(false)
        window.statusBarColor = ViewUtils.getColor(
            this@CarLaunchSettingNQIActivity,
            R.color.l_black
        )
        isDarkMode = ThemeConfig.getInstance().isDarkMode()
        if (isDarkMode) {
            val darkColorBg = ViewUtils.getColor(applicationContext, R.color.color_222222)
            val darkColorText = ViewUtils.getColor(applicationContext, R.color.dark_text_color)
            binding.rootContentView.setBackgroundColor(darkColorBg)
            binding.nqiBleSensingState.setBackgroundResource(R.drawable.button_layout_bg_selector_d)
            binding.nqiBleSensingState.setLeftTextColor(darkColorText)
            binding.nqiBleSensingState.setRightTextColor(ViewUtils.getColor(applicationContext, R.color.d_gray_100))
            binding.rootContentView.setBackgroundColor(
                ViewUtils.getColor(this@CarLaunchSettingNQIActivity, R.color.color_222222)
            )

            binding.normalLaunchModeLayout.classicTitle.setTextColor(darkColorText)
            binding.smartLaunchModeLayout.smartTitle.setTextColor(darkColorText)
            val darkColorFrame = ViewUtils.getColor(applicationContext, R.color.color_292929)
            binding.normalLaunchModeLayout.classicLayout.setBackgroundColor(darkColorFrame)
            binding.smartLaunchModeLayout.smartLayout.setBackgroundColor(darkColorFrame)

            binding.nqiLaunchBg.setBackgroundColor(darkColorBg)
            binding.viewNqiOffset.setBackgroundColor(darkColorBg)
        }

        // Local defaults: auto-off 10 with the values 5, 10 and 15, and the device type taken from
        // the car's cached feature.
        sensingConfig.curSensingDevice = smartKeyFeature.bleKeyType
        sensingConfig.autoOffDuration = 10
        sensingConfig.autoFffValueArray = intArrayOf(5, 10, 15)

        binding.smartLaunchModeLayout.smartTitle.text = resources.getString(R.string.car_launch_smart_mode_label)
        binding.smartLaunchModeLayout.smartBetaText.text = "Beta"
        //默认隐藏蓝牙感应布局
        binding.nqiBleSensingState.visibility = View.GONE

        // Init data
        launchModeId = sensingConfig.curModeId
        autoOffDuration = sensingConfig.autoOffDuration

        // The pending type starts equal to the stored type, so hasUnsavedChanges starts false.
        bleSensingType = smartKeyFeature.bleKeyType

        refreshUI(false)
    }

    /**
     * An empty or missing "bleSensingType" result is ignored. A value updates only the pending
     * type and its label, then recomputes the save button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(TAG, "onActivityResult resultCode = $resultCode, requestCode = $requestCode")
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_BLE_SENSING) {
                val value = data.getStringExtra("bleSensingType") ?: ""
                if (value.isNotEmpty()) {
                    bleSensingType = value
                    updateTitleBarRightEnabled()
                    refreshUI(true)
                }
            }
        }
    }

    /**
     * With unsaved changes, back shows the discard-or-save dialog instead of closing.
     */
    override fun onBackPressed() {
        if (hasUnsavedChanges()) {
            showUnsavedDialog()
        } else {
            super.onBackPressed()
        }
    }

    /** 绑定监听 */
    override fun setEventListener() {
        super.setEventListener()
        // initViews may already have called finish() for an unsupported car. In that case no
        // listeners are attached.
        if (isFinishing) {
            return
        }
        binding.nqiBleSensingState.setOnClickListener(this)
        binding.normalLaunchModeLayout.classicLayout.setOnClickListener(this)
        binding.smartLaunchModeLayout.smartLayout.setOnClickListener(this)
    }

    /** 取消监听 */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.nqiBleSensingState.setOnClickListener(null)
        binding.normalLaunchModeLayout.classicLayout.setOnClickListener(null)
        binding.smartLaunchModeLayout.smartLayout.setOnClickListener(null)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        saveSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending polls, the timeout and the delayed afterSettings call so none of them runs
        // after the page is destroyed.
        customizeHandler?.removeCallbacksAndMessages(null)
    }

    /** 创建子View */
    override fun createContentView(): View {
        // binding is lateinit and every other method reads it, so it is assigned here before the
        // views are used.
        applyStatusBarStyle()
        binding = CarLaunchSettingNqiActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /** 加载蓝牙感应配置信息 */
    override fun refresh() {
        // Loads the server config. A failure shows a toast and keeps the local defaults; success
        // with null data also keeps them.
        super.refresh()
        if (isFinishing) {
            return
        }
        showLoadingDialog()
        CarManager.getBleSensingConfig(sn, object : HttpCallback<BleSensingConfig>() {
            override fun onError(msg: String, status: Int) {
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
                if (result.getData() == null) {
                    return
                }
                sensingConfig = result.getData()!!
                // An empty server device type keeps the car's cached type. A non-empty one
                // overwrites that cached feature value.
                if (sensingConfig.curSensingDevice.isNotEmpty()
                    && sensingConfig.curSensingDevice != smartKeyFeature.bleKeyType) {
                    smartKeyFeature.bleKeyType = sensingConfig.curSensingDevice
                }
                Logger.debug(TAG, "getBleSensingConfig   smartKeyFeature.bleKeyType = ${smartKeyFeature.bleKeyType}")

                // 获取启动方式配置项
                launchModeId = sensingConfig.curModeId

                // 获取自动关机时间配置项
                autoOffDuration = sensingConfig.autoOffDuration

                // 蓝牙类型
                bleSensingType = smartKeyFeature.bleKeyType

                // The server state is pushed to LordaZoManager and the cached bean in the same way
                // onSetSuccess pushes a saved state.
                LordaZoManager.getInstance().updateLaunchMode(sn, sensingConfig.curModeId, smartKeyFeature.bleKeyType)

                val bean =  CarManager.getInstance().getCarBySn(sn)
                if (bean != null && bean.carLaunchMode != sensingConfig.curModeId) {
                    bean.carLaunchMode = sensingConfig.curModeId
                    EventBus.getDefault().post(CarBleOperateEvent(sn, 2))
                }
                // UI
                refreshUI(false)
            }
        })
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1419_C)
    }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.BT_25)
    }

    /**
     * isFastClick filters rapid repeated taps. The mode cards act only if their tag holds a Short
     * mode id.
     */
    override fun onClick(v: View?) {
        if (v == null || ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == R.id.bleSensingHelpTv) {
            IntentUtils.openWebPageWithTitle(
                applicationContext,
                UrlApiConstant.getDocumentUrl("DistanceSensingHelpDoc"),
                resources.getString(R.string.Text_1428_L)
            )
        }else if (id == R.id.normalLaunchModeLayout) {
            // 经典启车
            if (binding.normalLaunchModeLayout.classicLayout.tag is Short) {
                selectLaunchMode(binding.normalLaunchModeLayout.classicLayout.tag as Short, false)
            }
        }else if (id == R.id.smartLaunchModeLayout) {
            // 智能启车 （NQI）
            if (binding.smartLaunchModeLayout.smartLayout.tag is Short) {
                //显示试用提示对话框
                showBetaDialog()
                // The beta tip is requested before the selection, so it appears even when the
                // smart mode is already selected.
                selectLaunchMode(binding.smartLaunchModeLayout.smartLayout.tag as Short, false)
                //显示蓝牙感应布局和内容
                ViewUtils.setVisibility(binding.nqiBleSensingState, View.VISIBLE)
            }
        }else if (id == R.id.nqiBleSensingState) {
            // The current pending type is passed in, and the chosen type comes back under
            // "bleSensingType" via REQUEST_BLE_SENSING.
            val intent = Intent(
                applicationContext, LordaZoSensingKeySettingsActivity::class.java
            )
            intent.putExtra("sn", sn)
            intent.putExtra("extra_mode", isDarkMode)
            intent.putExtra("bleSensingType", bleSensingType)
            startActivityForResult(intent, REQUEST_BLE_SENSING)
        }
    }
}
