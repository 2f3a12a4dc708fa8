/*
 * Lets the user choose between a normal and a smart launch mode for the car whose sn arrives in
 * the intent, and for the smart mode also a sensing key type and an auto-off duration, then saves
 * these to the server. initViews seeds a local BleSensingConfig from the car's smartKeyFeature,
 * refresh replaces it with the server copy, and refreshUI builds the step views and the selection
 * from it. User edits go only into selectedModeId, autoOffSeconds and sensingType. hasChanges
 * compares them with sensingConfig and smartKeyFeature.bleKeyType to enable the save button and
 * the exit prompt. doSave sends just the changed fields, then polls through customizeHandler
 * messages until the server echoes the values or the timeout fires. onSetSuccess then commits the
 * values, and afterSettings decides on any BLE follow-up before the page closes.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.ScooterDeviceFeatures
import com.vallaren.cloud.databinding.CarLaunchSettingActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.dialog.VerticalTwoBtnMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.LordaZoPairingActivity
import com.vallaren.cloud.modules.lordazo.LordaZoSensingKeySettingsActivity
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.modules.carmanager.view.CarLaunchStepItemView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.BindStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.StringUtils
import com.view.OnNodeSelectedListener
import drawable.DrawableBuilder
import event.CarBleOperateEvent
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import session.Dimens
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils
import java.text.MessageFormat

/**
 * @Description: 设置启动模式
 */
class CarLaunchSettingActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Lateinit and assigned only in createContentView, so any view access before that call throws.
     */
    private lateinit var binding: CarLaunchSettingActivityBinding
    /**
     * Replaced in initViews by the car's own feature object; its bleKeyType is the saved sensing
     * type that sensingType is compared against.
     */
    private var smartKeyFeature = ScooterDeviceFeatures()
    /**
     * Taken from the "sn" extra, or empty when the extra is absent; it keys every server call,
     * manager lookup and statistic report.
     */
    var sn: String = ""
    private var darkMode = false

    /**
     * Built on the first back press with unsaved edits and reused after that, so its buttons and
     * dark mode are fixed at that first build.
     */
    private var exitDialog: TwoButtonMsgDialog? = null

    /**
     * 设置后的启动模式
     */
    private var selectedModeId: Short = 0
    /**
     * The last saved configuration. It is the baseline hasChanges and doSave diff against, and the
     * source of both mode definitions and the auto-off options. A successful refresh replaces it
     * wholesale.
     */
    private var sensingConfig: BleSensingConfig = BleSensingConfig()
    /**
     * Pending auto-off choice in seconds. It is picked from autoFffValueArray by the toggle and
     * reset to the saved value on every full refreshUI.
     */
    private var autoOffSeconds = 10
    /**
     * Pending sensing key type as a string. It is changed by the key settings page and compared
     * with smartKeyFeature.bleKeyType.
     */
    private var sensingType: String = ""

    /**
     * What codes used on customizeHandler while a save is being verified: msgRetry runs one more
     * verifySavedConfig, and msgTimeout ends the polling.
     */
    private val msgRetry = 1
    private val msgTimeout = 2

    /**
     * The left button discards edits by finishing. The right one saves through doSave. Making the
     * dialog non-cancelable forces one of the two.
     */
    private fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = TwoButtonMsgDialog(this).apply {
                setTitleBarText(getString(R.string.Text_1254_L))
                setLeftBtnText(R.string.Text_1204_L)
                setRightBtnText(R.string.BT_25)
                setCancelable(false)
                if (darkMode) {
                    setDarkMode(true)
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
     * On timeout the pending retry is removed. Because verifySavedConfig callbacks act only while
     * msgTimeout is still queued, a response that arrives after this point also stops the loop.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            msgRetry -> {
                verifySavedConfig()
            }

            msgTimeout -> {
                customizeHandler?.removeMessages(msgRetry)
                dismissLoading()
                ToastUtils.show(R.string.PN_110)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        sn = intent.getStringExtra("sn") ?: ""
        val carBean = CarManager.getInstance().getCarBySn(sn)
        val smartKeyFeature = carBean?.smartKeyFeature
        // Only cars with a supported smart key feature get this page; a missing car or an
        // unsupported feature shows a toast and closes.
        if (smartKeyFeature != null && smartKeyFeature.isSupport) {
            applyStatusBarStyle()
            this.smartKeyFeature = smartKeyFeature
            Logger.debug(TAG, "initView   smartKeyFeature.bleKeyType = ${smartKeyFeature.bleKeyType}")
            // Save starts disabled and is re-enabled by updateTitleBarRight whenever hasChanges
            // turns true.
            setTitleBarRightEnabled(false)
            binding.toggleBtn.setNeedDrawCircle(false)
            // Read once here. Later drawables, step views and both dialogs use this value and do
            // not follow a theme change.
            darkMode = ThemeConfig.getInstance().isDarkMode()
            if (darkMode) {
                val pageBgColor =
                    ViewUtils.getColor(applicationContext, R.color.app_bg_dark)
                val titleColor = ViewUtils.getColor(applicationContext, R.color.dark_text_color)
                binding.rootContentView.setBackgroundColor(pageBgColor)

                // Dark-theme recolouring of the sensing row, mode section, mode buttons and
                // power-off section; the light theme only needs the mode button fill.
                binding.bleSensingState.setBackgroundResource(R.drawable.button_layout_bg_selector_d)
                binding.bleSensingState.setRightTextColor(titleColor)
                binding.bleSensingState.bottomLine.setBackgroundColor(
                    ViewUtils.getColor(
                        applicationContext,
                        R.color.d_gray_100
                    )
                )

                val sectionBgColor =
                    ViewUtils.getColor(applicationContext, R.color.light_text_color)
                binding.launchModeContainerLayout.setBackgroundColor(sectionBgColor)
                binding.normalLaunchModeLine.setBackgroundColor(pageBgColor)
                binding.normalLaunchModeName.setTextColor(titleColor)
                binding.smartLaunchModeLine.setBackgroundColor(pageBgColor)
                binding.smartLaunchModeName.setTextColor(titleColor)
                val btnBg = DrawableBuilder.createRoundDrawable(
                    Dimens.dp * 4.0f,
                    ViewUtils.getColor(applicationContext, R.color.color_343434)
                )
                binding.normalLaunchModeLayout.background = btnBg
                binding.smartLaunchModeLayout.background = btnBg

                binding.powerOffSettingLayout.setBackgroundColor(sectionBgColor)
                binding.powerOffSettingTipTv.setTextColor(titleColor)
            } else {
                val btnBg = DrawableBuilder.createRoundDrawable(
                    Dimens.dp * 4.0f,
                    ViewUtils.getColor(applicationContext, R.color.color_f1f2f5)
                )
                binding.normalLaunchModeLayout.background = btnBg
                binding.smartLaunchModeLayout.background = btnBg
            }
            binding.toggleBtn.setLineColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.color_cfd7e2
                )
            )
            // Local defaults so the page can draw before refresh returns: 10 seconds chosen from
            // the options 5, 10 and 15.
            sensingConfig.curSensingDevice = smartKeyFeature.bleKeyType
            sensingConfig.autoOffDuration = 10
            sensingConfig.autoFffValueArray = intArrayOf(5, 10, 15)
            // Pending values copy the seeded config, so hasChanges starts false whatever curModeId
            // a fresh BleSensingConfig holds.
            selectedModeId = sensingConfig.curModeId
            autoOffSeconds = sensingConfig.autoOffDuration
            sensingType = smartKeyFeature.bleKeyType
            refreshUI()
        } else {
            ToastUtils.show(R.string.Text_1452_L)
            finish()
        }
    }

    /**
     * Only an OK result from the sensing key page with a non-empty bleSensingType is used. It
     * becomes the pending type, and refreshUI(true) updates just the label so other pending edits
     * survive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(TAG, "onActivityResult resultCode = $resultCode, requestCode = $requestCode")
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_BLE_SENSING -> {
                    val bleSensingType = data.getStringExtra("bleSensingType") ?: ""
                    if (bleSensingType.isNotEmpty()) {
                        sensingType = bleSensingType
                        updateTitleBarRight()
                        refreshUI(true)
                    }
                }
            }
        }
    }

    /**
     * With unsaved edits, back shows the save-or-discard dialog instead of closing.
     */
    override fun onBackPressed() {
        if (hasChanges()) {
            showExitDialog()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Rapid repeated taps are dropped by ViewUtils.isFastClick.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.bleSensingHelpTv -> {
                IntentUtils.openWebPageWithTitle(
                    applicationContext,
                    UrlApiConstant.getDocumentUrl("DistanceSensingHelpDoc"),
                    resources.getString(R.string.Text_1428_L)
                )
            }

            R.id.bleSensingState -> {
                val intent = Intent(applicationContext, LordaZoSensingKeySettingsActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("extra_mode", darkMode)
                intent.putExtra("bleSensingType", sensingType)
                startActivityForResult(intent, REQUEST_CODE_BLE_SENSING)
            }

            // The tag holds the mode id that refreshUI stored. When the mode is absent the tag is
            // null, the is-Short check fails and the tap is ignored.
            R.id.normalLaunchModeLayout -> {
                val modeId = binding.normalLaunchModeLayout.tag
                if (modeId is Short) {
                    refreshLaunchMode(modeId)
                }
            }

            // The beta tip is offered before switching. The rows are made visible here too, since
            // refreshLaunchMode returns early when smart is already selected.
            R.id.smartLaunchModeLayout -> {
                val modeId = binding.smartLaunchModeLayout.tag
                if (modeId is Short) {
                    showBetaDialog()
                    refreshLaunchMode(modeId)
                    ViewUtils.setVisibility(binding.bleSensingState, View.VISIBLE)
                    ViewUtils.setVisibility(binding.powerOffSettingLayout, View.VISIBLE)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending retry or timeout so no verification or toast runs after the activity
        // is gone.
        customizeHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Loads the server config and makes it the new baseline. On success the pending mode, auto-off
     * and type are reset to the server's values, LordaZoManager and the car bean are synced, and
     * the page is rebuilt.
     */
    override fun refresh() {
        super.refresh()
        if (isFinishing) return
        showLoadingDialog()
        CarManager
            .getBleSensingConfig(sn, object : HttpCallback<BleSensingConfig>() {
                override fun onFailure(errorMsg: String, httpCode: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(errorMsg)
                }

                override fun onSuccess(result: ResultSupport<BleSensingConfig>) {
                    if (isFinishing) return
                    dismissLoading()
                    val data = result.data ?: return
                    sensingConfig = data
                    // A non-empty server sensing device overrides the local bleKeyType; an empty
                    // one keeps the local value.
                    if (sensingConfig.curSensingDevice.isNotEmpty() && sensingConfig.curSensingDevice != smartKeyFeature.bleKeyType) {
                        smartKeyFeature.bleKeyType = sensingConfig.curSensingDevice
                    }
                    Logger.debug(
                        TAG,
                        "getBleSensingConfig   smartKeyFeature.bleKeyType = ${smartKeyFeature.bleKeyType}"
                    )
                    selectedModeId = sensingConfig.curModeId
                    autoOffSeconds = sensingConfig.autoOffDuration
                    sensingType = smartKeyFeature.bleKeyType
                    LordaZoManager.getInstance().updateLaunchMode(
                        sn,
                        sensingConfig.curModeId,
                        smartKeyFeature.bleKeyType
                    )
                    CarManager.getInstance().getCarBySn(sn)?.let {
                        // The car bean is updated and the event posted only when its stored launch
                        // mode actually differs from the server's.
                        if (it.carLaunchMode != sensingConfig.curModeId) {
                            it.carLaunchMode = sensingConfig.curModeId
                            EventBus.getDefault().post(CarBleOperateEvent(sn, 2))
                        }
                    }
                    refreshUI()
                }

            })
    }

    override fun setEventListener() {
        super.setEventListener()
        if (isFinishing) return
        binding.bleSensingState.setOnClickListener(this)
        binding.normalLaunchModeLayout.setOnClickListener(this)
        binding.smartLaunchModeLayout.setOnClickListener(this)
        binding.toggleBtn.setNodesToggleChangeListener(object : OnNodeSelectedListener {
            override fun onNodeSelected(nodePosition: Int) {
                // Node positions 1 to 3 map to indexes 0 to 2 of the options. With options 5, 10
                // and 15, node 2 gives 10 seconds. A missing index or any other position yields -1
                // and the tap is ignored. The !! throws if the option array is null.
                val autoFffValueArray = sensingConfig.autoFffValueArray!!
                val newAutoFffSetting = when (nodePosition) {
                    1 -> {
                        if (autoFffValueArray.isNotEmpty()) {
                            autoFffValueArray[0]
                        } else {
                            -1
                        }
                    }

                    2 -> {
                        if (autoFffValueArray.size > 1) {
                            autoFffValueArray[1]
                        } else {
                            -1
                        }
                    }

                    3 -> {
                        if (autoFffValueArray.size > 2) {
                            autoFffValueArray[2]
                        } else {
                            -1
                        }
                    }

                    else -> -1
                }
                if (newAutoFffSetting == -1) {
                    return
                }
                autoOffSeconds = newAutoFffSetting
                refreshPowerOffTime(newAutoFffSetting)
            }

        })
        binding.bleSensingHelpTv.setOnClickListener(this)
    }

    /**
     * Mirrors setEventListener so the views hold no listener pointing back at this activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.bleSensingState.setOnClickListener(null)
        binding.normalLaunchModeLayout.setOnClickListener(null)
        binding.smartLaunchModeLayout.setOnClickListener(null)
        binding.toggleBtn.setNodesToggleChangeListener(null)
        binding.bleSensingHelpTv.setOnClickListener(null)
    }

    /**
     * 刷新启动方式
     */
    private fun refreshLaunchMode(modeId: Short, force: Boolean = false) {
        // Selecting the current mode again does nothing unless force is set; refreshUI forces it
        // to repaint after a rebuild. An id that matches neither tag returns before selectedModeId
        // changes.
        if (modeId == selectedModeId && !force) return
        val normalMode = binding.normalLaunchModeLayout.tag
        if (normalMode is Short && modeId == normalMode) {
            // The selected button gets a 4dp-radius fill with a 1dp blue stroke, and the other
            // gets the same fill without a stroke, in the theme's grey.
            val radius: Float = 4 * Dimens.dp
            val pageBgColor = ViewUtils.getColor(
                applicationContext, if (!darkMode)
                    R.color.color_f1f2f5
                else R.color.color_343434
            )
            val selectedBgDrawable: Drawable = DrawableBuilder.createStrokeDrawable(
                radius,
                pageBgColor, ViewUtils.getColor(this, R.color.i_blue), 1 * Dimens.dp
            )
            binding.normalLaunchModeLayout.background = selectedBgDrawable
            val unselectedBgDrawable: Drawable =
                DrawableBuilder.createRoundDrawable(radius, pageBgColor)
            binding.smartLaunchModeLayout.background = unselectedBgDrawable

            // INVISIBLE rather than GONE keeps the smart-only rows' space, so the layout does not
            // jump when switching modes.
            ViewUtils.setVisibility(binding.bleSensingState, View.INVISIBLE)
            ViewUtils.setVisibility(binding.powerOffSettingLayout, View.INVISIBLE)
        } else {
            val smartMode = binding.smartLaunchModeLayout.tag
            if (smartMode is Short && modeId == smartMode) {
                val radius: Float = 4 * Dimens.dp
                val pageBgColor = ViewUtils.getColor(
                    applicationContext, if (!darkMode)
                        R.color.color_f1f2f5
                    else R.color.color_343434
                )
                val selectedBgDrawable: Drawable = DrawableBuilder.createStrokeDrawable(
                    radius,
                    pageBgColor, ViewUtils.getColor(this, R.color.i_blue), 1 * Dimens.dp
                )
                binding.smartLaunchModeLayout.background = selectedBgDrawable
                val unselectedBgDrawable: Drawable =
                    DrawableBuilder.createRoundDrawable(radius, pageBgColor)
                binding.normalLaunchModeLayout.background = unselectedBgDrawable

                ViewUtils.setVisibility(binding.bleSensingState, View.VISIBLE)
                ViewUtils.setVisibility(binding.powerOffSettingLayout, View.VISIBLE)
            } else {
                return
            }
        }
        // The new selection is recorded only after a matching button was found, then the save
        // button is re-evaluated.
        selectedModeId = modeId
        updateTitleBarRight()
    }

    /**
     * 刷新界面
     */
    private fun refreshUI(onlyRefreshBleSenseType: Boolean = false) {
        // The sensing label is always refreshed; with onlyRefreshBleSenseType set, nothing else is
        // touched.
        refreshBleSensingType()
        if (onlyRefreshBleSenseType) {
            return
        }
        // Step rows are rebuilt only when at least one row is empty. When both are already filled,
        // later calls keep the existing step views.
        if (binding.normalLaunchModeStep.childCount == 0 || binding.smartLaunchModeStep.childCount == 0) {
            if (binding.normalLaunchModeStep.childCount > 0) {
                binding.normalLaunchModeStep.removeAllViews()
            }
            if (binding.smartLaunchModeStep.childCount > 0) {
                binding.smartLaunchModeStep.removeAllViews()
            }
            sensingConfig.normalMode?.let {
                binding.normalLaunchModeName.text = it.modeName
                val operatingSteps = it.operatingSteps
                if (!operatingSteps.isNullOrEmpty()) {
                    // Each of three items gets a third of the screen width minus 36dp. A 1080px
                    // screen at 3x density gives (1080 - 108) / 3 = 324px.
                    val itemWidth = (DensityUtils.getScreenWidth(
                        applicationContext
                    ) - DensityUtils.dpToPx(this, 36f)) / 3
                    // At most three step views are added. return@forEach skips only the current
                    // step, so the loop runs on but adds nothing more.
                    operatingSteps.forEach { step ->
                        if (binding.normalLaunchModeStep.childCount < 3) {
                            val carLaunchStepItemView = CarLaunchStepItemView(this)
                            carLaunchStepItemView.layoutParams = LinearLayout.LayoutParams(
                                itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            carLaunchStepItemView.updateStep(
                                darkMode,
                                step.stepName,
                                step.stepImg
                            )
                            binding.normalLaunchModeStep.addView(carLaunchStepItemView)
                        } else {
                            return@forEach
                        }
                    }
                }
            }
            // Same three-item build for the smart mode's steps.
            sensingConfig.smartMode?.let {
                binding.smartLaunchModeName.text = it.modeName
                val operatingSteps = it.operatingSteps
                if (!operatingSteps.isNullOrEmpty()) {
                    val itemWidth = (DensityUtils.getScreenWidth(
                        applicationContext
                    ) - DensityUtils.dpToPx(this, 36f)) / 3
                    operatingSteps.forEach { step ->
                        if (binding.smartLaunchModeStep.childCount < 3) {
                            val carLaunchStepItemView = CarLaunchStepItemView(this)
                            carLaunchStepItemView.layoutParams = LinearLayout.LayoutParams(
                                itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            carLaunchStepItemView.updateStep(
                                darkMode,
                                step.stepName,
                                step.stepImg
                            )
                            binding.smartLaunchModeStep.addView(carLaunchStepItemView)
                        } else {
                            return@forEach
                        }
                    }
                }
            }
        }

        // A saved mode id that matches neither mode falls back to the normal mode's id when a
        // normal mode exists; otherwise it is left as is.
        if (sensingConfig.normalMode == null || sensingConfig.curModeId != sensingConfig.normalMode!!.modeId) {
            if (sensingConfig.smartMode == null || sensingConfig.curModeId != sensingConfig.smartMode!!.modeId) {
                if (sensingConfig.normalMode != null) {
                    sensingConfig.curModeId = sensingConfig.normalMode!!.modeId
                }
            }
        }
        // These tags are what onClick reads to know which mode a button stands for; they are null
        // when that mode is absent.
        binding.normalLaunchModeLayout.tag = sensingConfig.normalMode?.modeId
        binding.smartLaunchModeLayout.tag = sensingConfig.smartMode?.modeId
        if (Logger.isEnabled()) {
            Logger.info(TAG, "refreshUI mBleSensingConfig.curModeId = ${sensingConfig.curModeId}")
            Logger.info(TAG, "refreshUI normalLaunchModeLayout.tag = ${binding.normalLaunchModeLayout.tag}")
            Logger.info(TAG, "refreshUI smartLaunchModeLayout.tag = ${binding.smartLaunchModeLayout.tag}")
        }
        // force makes the repaint happen even though selectedModeId may already equal the saved
        // id.
        refreshLaunchMode(sensingConfig.curModeId, true)

        // Resets the pending auto-off to the saved value, so a full refresh discards an unsaved
        // duration choice.
        autoOffSeconds = sensingConfig.autoOffDuration
        if (sensingConfig.smartMode != null && selectedModeId == sensingConfig.smartMode!!.modeId) {
            ViewUtils.setVisibility(binding.bleSensingState, View.VISIBLE)
            ViewUtils.setVisibility(binding.powerOffSettingLayout, View.VISIBLE)
        } else {
            ViewUtils.setVisibility(binding.bleSensingState, View.INVISIBLE)
            ViewUtils.setVisibility(binding.powerOffSettingLayout, View.INVISIBLE)
        }
        val autoFffValueArray = sensingConfig.autoFffValueArray
        // With no options the toggle and labels are left as they are. Otherwise the node defaults
        // to 1 when the saved duration is not among the first three options. With options 5, 10
        // and 15 and a saved 15, the node is 3.
        if (autoFffValueArray.isNotEmpty()) {
            var computeIndex = 1
            val length = autoFffValueArray.size
            for (i in 0 until 3.coerceAtMost(length)) {
                if (autoFffValueArray[i] == autoOffSeconds) {
                    computeIndex = i + 1
                }
            }
            binding.toggleBtn.setNodePosition(computeIndex)
            val powerOffTime = resources.getString(R.string.N_99_C_20)
            // The first label is always filled. The second and third are filled only when those
            // options exist, and otherwise keep their layout text.
            binding.powerOffTime5sTv.text = MessageFormat.format(powerOffTime, autoFffValueArray[0])
            if (autoFffValueArray.size > 1) {
                binding.powerOffTime10sTv.text = MessageFormat.format(powerOffTime, autoFffValueArray[1])
            }
            if (autoFffValueArray.size > 2) {
                binding.powerOffTime15sTv.text = MessageFormat.format(powerOffTime, autoFffValueArray[2])
            }
            refreshPowerOffTime(autoOffSeconds)
        }
    }

    /**
     * Only the values "1" to "4" set a label; any other value leaves the previous text in place.
     */
    private fun refreshBleSensingType() {
        Logger.info(TAG, "refreshBleSensingType.bleKeyType = $sensingType")
        when (sensingType) {
            "4" -> {
                binding.bleSensingState.setRightText(resources.getString(R.string.Text_1231_C))
            }

            "3" -> {
                binding.bleSensingState.setRightText(resources.getString(R.string.Text_1230_C))
            }

            "2" -> {
                binding.bleSensingState.setRightText(resources.getString(R.string.Text_1229_C))
            }

            "1" -> {
                binding.bleSensingState.setRightText(resources.getString(R.string.B_8_C_12))
            }
        }
    }

    /**
     * Built on first use, so the darkMode it applies is the value at that moment. Its listener
     * keeps a reference to this activity.
     */
    private val betaDialog: VerticalTwoBtnMsgDialog by lazy {
        VerticalTwoBtnMsgDialog(this).apply {
            setTitle(R.string.Text_1403_L)
            setMessageText(R.string.Text_1133_L)
            setTopText(R.string.Text_1404_L)
            setMessageGravity(Gravity.LEFT)
            setDarkMode(darkMode)
            setListener(CarLaunchSettingBetaListener(this@CarLaunchSettingActivity))
        }
    }

    /**
     * Shown only when BindStore says this sn still needs the beta tip, and never stacked on an
     * already visible one.
     */
    private fun showBetaDialog() {
        if (!BindStore.getInstance().needShowBetaTip(sn)) return
        if (betaDialog.isShowing) return
        betaDialog.show()
    }

    /**
     * Mode edits always count. Auto-off and sensing type edits count only while the smart mode is
     * selected. A saved normal mode with the selection switched to smart counts through the mode
     * alone. A saved smart mode with auto-off 10 changed to 15 counts through the duration.
     */
    private fun hasChanges(): Boolean {
        val modeChanged = sensingConfig.curModeId != selectedModeId
        val smartMode = sensingConfig.smartMode
        val smartSelected = smartMode != null && selectedModeId == smartMode.modeId
        return modeChanged || (smartSelected && (sensingConfig.autoOffDuration != autoOffSeconds
                || !TextUtils.equals(smartKeyFeature.bleKeyType, sensingType)))
    }

    private fun updateTitleBarRight() {
        setTitleBarRightEnabled(hasChanges())
    }

    /**
     * The label whose option equals time becomes bold and highlighted while the other two turn
     * grey. When no option matches, label styles stay as they were.
     */
    private fun refreshPowerOffTime(time: Int) {
        Logger.debug(TAG, "refreshPowerOffTime second = $time")
        val autoFffValueArray = sensingConfig.autoFffValueArray!!
        val size = autoFffValueArray.size
        if (size > 0 && time == autoFffValueArray[0]) {
            binding.powerOffTime5sTv.setTypeface(Typeface.DEFAULT_BOLD)
            binding.powerOffTime10sTv.setTypeface(Typeface.DEFAULT)
            binding.powerOffTime15sTv.setTypeface(Typeface.DEFAULT)

            val dGrayColor = ViewUtils.getColor(this, R.color.d_gray_100)
            binding.powerOffTime5sTv.setTextColor(
                if (darkMode) Color.WHITE else ViewUtils.getColor(
                    this, R.color.light_text_color
                )
            )
            binding.powerOffTime10sTv.setTextColor(dGrayColor)
            binding.powerOffTime15sTv.setTextColor(dGrayColor)
        } else if (size > 1 && time == autoFffValueArray[1]) {
            binding.powerOffTime5sTv.setTypeface(Typeface.DEFAULT)
            binding.powerOffTime10sTv.setTypeface(Typeface.DEFAULT_BOLD)
            binding.powerOffTime15sTv.setTypeface(Typeface.DEFAULT)

            val dGrayColor = ViewUtils.getColor(this, R.color.d_gray_100)
            binding.powerOffTime5sTv.setTextColor(dGrayColor)
            binding.powerOffTime10sTv.setTextColor(
                if (darkMode) Color.WHITE else ViewUtils.getColor(
                    this, R.color.light_text_color
                )
            )
            binding.powerOffTime15sTv.setTextColor(dGrayColor)
        } else if (size > 2 && time == autoFffValueArray[2]) {
            binding.powerOffTime5sTv.setTypeface(Typeface.DEFAULT)
            binding.powerOffTime10sTv.setTypeface(Typeface.DEFAULT)
            binding.powerOffTime15sTv.setTypeface(Typeface.DEFAULT_BOLD)

            val dGrayColor = ViewUtils.getColor(this, R.color.d_gray_100)
            binding.powerOffTime5sTv.setTextColor(dGrayColor)
            binding.powerOffTime10sTv.setTextColor(dGrayColor)
            binding.powerOffTime15sTv.setTextColor(
                if (darkMode) Color.WHITE else ViewUtils.getColor(
                    this, R.color.light_text_color
                )
            )
        }
        // The first occurrence of the time's digits in the formatted description is coloured blue.
        // When the digits are not found, the plain text is shown.
        val template = resources.getString(R.string.Text_1237_L)
        val powerOffDescription = String.format(template, time.toString())
        val index = powerOffDescription.indexOf("$time")
        if (index > -1) {
            val spannableString = SpannableString(powerOffDescription)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ViewUtils.getColor(
                        applicationContext, R.color.i_blue
                    )
                ), index, "$time".length + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.powerOffTimeTv.text = spannableString
        } else {
            binding.powerOffTimeTv.text = powerOffDescription
        }
        // Ends by re-evaluating the save button, so a toggle tap enables or disables save.
        updateTitleBarRight()
    }

    /**
     * sn is always sent, and the mode id only when it differs from the saved one. While smart is
     * selected, auto-off is sent only when changed, and a sensing device is always sent as an int.
     * That device is the pending type when it differs from bleKeyType, otherwise bleKeyType, with
     * "4" used when it is null or empty.
     */
    private fun doSave() {
        Logger.debug(TAG, "doSave")
        val message = resources.getString(R.string.PN_108)
        showLoadingDialog(message, false)
        val params = HashMap<String, Any>()
        params["sn"] = sn

        if (sensingConfig.curModeId != selectedModeId) {
            params["cur_select_mode_id"] = selectedModeId
        }
        val smartMode = sensingConfig.smartMode
        if (smartMode != null && selectedModeId == smartMode.modeId) {
            if (sensingConfig.autoOffDuration != autoOffSeconds) {
                params["auto_off_duration"] = autoOffSeconds
            }
            if (!TextUtils.equals(smartKeyFeature.bleKeyType, sensingType)) {
                params["cur_sensing_device"] = StringUtils.parseInt(sensingType)
            } else if (smartKeyFeature.bleKeyType == null) {
                params["cur_sensing_device"] = StringUtils.parseInt("4")
            } else {
                params["cur_sensing_device"] = StringUtils.parseInt(
                    smartKeyFeature.bleKeyType.takeIf {
                        !it.isNullOrEmpty()
                    } ?: "4")
            }
        }
        // A successful post does not finish the page. It starts verification 2000 ms later and
        // arms an 8000 ms timeout, and the loading dialog stays up until one of them ends.
        CarManager.saveCarLaunchSettings(params, object : HttpCallback<String>() {
            override fun onFailure(errorMsg: String, httpCode: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(errorMsg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) return
                customizeHandler?.sendEmptyMessageDelayed(msgRetry, 2000)
                customizeHandler?.sendEmptyMessageDelayed(msgTimeout, 8000)
            }
        })
    }

    /**
     * Makes the pending values the new baseline so hasChanges turns false. It adopts the sensing
     * device the server echoed and reports the type change only when it differs from bleKeyType.
     */
    private fun onSetSuccess(sensingDeviceType: String?) {
        dismissLoading()
        ToastUtils.show(R.string.PN_109)
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "setSuccess, mNewSensingType=$sensingType, sensingDeviceType=$sensingDeviceType")
            Logger.debug(TAG, "setSuccess, bleKeyType=${smartKeyFeature.bleKeyType}")
            Logger.debug(TAG, "setSuccess, mNewLaunchModeId=$selectedModeId")
            Logger.debug(TAG, "setSuccess, mNewPowerOffSeconds=$autoOffSeconds")
        }
        sensingConfig.curModeId = selectedModeId
        sensingDeviceType?.let { sensingConfig.curSensingDevice = it }
        if (sensingDeviceType != null && sensingDeviceType != smartKeyFeature.bleKeyType) {
            sensingType = sensingDeviceType
            smartKeyFeature.bleKeyType = sensingDeviceType
            StatisticReporter.reportBleSensingType(sensingType, sn)
        }
        val smartMode = sensingConfig.smartMode
        // The auto-off duration is committed only for the smart mode, matching what doSave sends.
        if (smartMode != null && selectedModeId == smartMode.modeId) {
            sensingConfig.autoOffDuration = autoOffSeconds
        }
        LordaZoManager.getInstance().updateLaunchMode(sn, selectedModeId, sensingType)
        // The car bean and the event are updated only when the stored launch mode really changed.
        CarManager.getInstance().getCarBySn(sn)?.let {
            if (it.carLaunchMode != selectedModeId) {
                it.carLaunchMode = selectedModeId
                EventBus.getDefault().post(CarBleOperateEvent(sn, 2))
            }
        }
        StatisticReporter.reportLaunchSettings(
            sensingConfig.curSensingDevice.orEmpty(),
            selectedModeId, autoOffSeconds,
            sn
        )
        // The follow-up waits 1000 ms, so the success toast shows before the page closes, and it
        // is skipped if the page is already finishing.
        customizeHandler?.postDelayed({
            if (isFinishing) return@postDelayed
            afterSettings(sn)
        }, 1000)
    }

    /**
     * Only the car that LordaZoManager currently handles gets follow-up BLE work. Any other sn, or
     * no current sn, just closes the page.
     */
    private fun afterSettings(sn: String) {
        Logger.debug(TAG, "afterSettings  $sensingType")
        if (TextUtils.isEmpty(LordaZoManager.getInstance().carSn)) {
            Logger.warn(TAG, "afterSettings currentSn is null/empty")
            finish()
            return
        }

        if (sn != LordaZoManager.getInstance().carSn) {
            //不是当前车，直接返回
            Logger.warn(TAG, "afterSettings other car")
            finish()
            return
        }

        // Uses curModeId, which onSetSuccess has just set to the saved selection.
        val smartMode = this.sensingConfig.smartMode
        val smartSelected = smartMode != null && sensingConfig.curModeId == smartMode.modeId
        if (smartSelected && smartKeyFeature.isEnablePhoneBleKey) { //智能启动、开启蓝牙启动
            Logger.info(TAG, "afterSettings isPaired = ${LordaZoManager.getInstance().isPaired()}")
            // Smart mode with phone BLE key enabled but not paired opens the pairing page and
            // closes this one.
            if (!LordaZoManager.getInstance().isPaired()) { //未配对，且开启了智能启动，跳转到配对流程
                LordaZoPairingActivity.start(applicationContext, darkMode)
                finish()
            } else { //已配对
                // An already connected car closes the page first, then sends one refresh command.
                if (LordaZoManager.getInstance().isCarConnected(sn)) { //已连接
                    finish()
                    LordaZoManager.getInstance().sendRefreshCommand() //同步一次
                } else { //未连接
                    // For a car that is not connected, stored connect info is re-put before the
                    // refresh command. When there is none, nothing happens and the page stays
                    // open.
                    val connectInfo = LordaZoManager.getInstance().getConnectInfo(sn)
                    if (connectInfo != null) { //有连接信息，则保存后同步
                        LordaZoManager.getInstance().putConnectInfo(sn, connectInfo)
                        finish()
                        LordaZoManager.getInstance().sendRefreshCommand() //同步一次
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Polls the server until it reports the saved values. Each response counts only while
     * msgTimeout is still queued, and a failure or a mismatch schedules another try 1500 ms later.
     * Checks therefore run at about 2 s, then 1.5 s after each response, until 8 s.
     */
    private fun verifySavedConfig() {
        CarManager
            .getBleSensingConfig(sn, object : HttpCallback<BleSensingConfig>() {
                override fun onFailure(errorMsg: String, httpCode: Int) {
                    if (isFinishing || customizeHandler?.hasMessages(msgTimeout) != true) return
                    customizeHandler?.sendEmptyMessageDelayed(msgRetry, 1500)
                }

                override fun onSuccess(result: ResultSupport<BleSensingConfig>) {
                    if (isFinishing || customizeHandler?.hasMessages(msgTimeout) != true) return
                    var sensingDeviceType: String? = null
                    // The mode id must match first. A normal mode needs nothing more, a smart mode
                    // also needs auto-off and device type to match, and any other id fails.
                    var checkModeSuccess =
                        result.data != null && result.data!!.curModeId == selectedModeId
                    if (checkModeSuccess) {
                        val autoOffDuration = result.data!!.autoOffDuration
                        sensingDeviceType = result.data!!.curSensingDevice
                        if (sensingConfig.normalMode != null && selectedModeId == sensingConfig.normalMode!!.modeId) {
                            //普通模式
                        } else if (sensingConfig.smartMode != null && selectedModeId == sensingConfig.smartMode!!.modeId) { //智能模式，校验具体配置项
                            checkModeSuccess = autoOffDuration == autoOffSeconds
                                    && sensingDeviceType == sensingType
                        } else {
                            checkModeSuccess = false
                        }
                    }
                    // A match cancels the timeout before onSetSuccess so no timeout toast follows
                    // the success toast.
                    if (checkModeSuccess) {
                        customizeHandler?.removeMessages(msgTimeout)
                        onSetSuccess(sensingDeviceType)
                    } else {
                        customizeHandler?.sendEmptyMessageDelayed(msgRetry, 1500)
                    }
                }
            })
    }

    override fun getTitleBarRightText(): String = resources.getString(R.string.BT_25)
    override fun getTitleBarText(): String = getString(R.string.Text_1419_C)

    override fun onTitleBarBackIconClick(v: View?) {
        onBackPressed()
    }

    /**
     * The title bar's right button saves directly, the same as the exit dialog's save button.
     */
    override fun onTitleBarRightTitleClick(tvRightTitle: TextView?) {
        doSave()
    }

    override fun createContentView(): View {
        // The title bar is set up before the layout is inflated and binding assigned.
        initTitleBar()
        binding = CarLaunchSettingActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        private const val TAG = "CarLaunchSettingActivityTag"
        /**
         * Request code that onActivityResult uses to recognise the sensing key settings page's
         * result.
         */
        private const val REQUEST_CODE_BLE_SENSING = 1
    }
}
