/*
 * Shows a vehicle's speed limits for three drive modes and edits two of them: sport (high) and
 * standard (mid) by slider, while economy (low) is shown only as text. Saved values come from
 * viewModel.speedLimit after fetchSpeedLimit and, when the BLE link is up and the vehicle is not
 * on the bus protocol, also from bleSpeedLimit; both paths end in setSpeedLimit, which moves the
 * bars. Dragging the sport bar also moves the standard bar's cap. On release, a BLE-direct session
 * sends at once through updateSpeedLimitByBle; otherwise the value is buffered in the pending
 * fields and the save button submits it through updateSpeedLimit. A failure reported on
 * updateResult or confirmResult snaps the bars back to highSpeedRatio and midSpeedRatio.
 */
package com.vallaren.cloud.modules.carmanager.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkSettingSpeedLimitActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.carmanager.bean.SpeedLimitBean
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingSpeedLimitViewModel
import com.vallaren.cloud.modules.carmanager.view.SpeedLimitSeekBar
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.NetworkUtils
import app.toast2.ToastUtils
import log.Logger2

class CarLinkSettingSpeedLimitActivity : BaseMVVMBlePermissionActivity<CarLinkSettingSpeedLimitActivityBinding, CarLinkSettingSpeedLimitViewModel>() {

    /**
     * Latest bean from the cloud, BLE or a successful confirm. Its tranProgressBarRatio converts
     * slider positions for every release and label, and its lowSpeedRatio is kept when the bars
     * are restored.
     */
    private var speedLimitBean: SpeedLimitBean = SpeedLimitBean()
    /**
     * Last saved sport-mode ratio. 0 means nothing has arrived yet, which the BLE observer relies
     * on so that it fills the value only once.
     */
    private var highSpeedRatio: Int = 0
    // 中速（对应用户侧“标准模式”）档位比例
    private var midSpeedRatio: Int = 0
    /**
     * Public so it can be set from outside this class; when true, the next successful
     * confirmResult clears it and finishes the activity.
     */
    var finishOnSave: Boolean = false
    // 蓝牙已连接且车辆不走旧协议时，滑杆改动直接下发
    private val isConnectBleA: Boolean
        get() {
            // Read fresh on every access, so if the link drops between two drags, the later
            // release switches from sending directly to buffering.
            val helper = CarLinkSettingHelper.instance
            return helper.isBleConnected() && !helper.isBusProtocol(mCarManageBean)
        }
    // 用户在画面上拖动的未保存比例（null = 未调整）
    private var pendingHighSpeedRatio: Int? = null
    /**
     * Set only on a release in the buffering path and cleared only when a confirm fails, so after
     * a successful save they stay set and count as unchanged only while they equal the updated
     * saved values.
     */
    private var pendingMidSpeedRatio: Int? = null
    /**
     * Read once when the activity is created and reused for every label, except for the standard
     * bar's live label.
     */
    private val speedUnit: String = UnitUtils.getMetricSymbol("speed")

    private fun isHighRatioChanged(highSpeedRatio: Int): Boolean {
        return this.highSpeedRatio != highSpeedRatio
    }

    private fun isMidRatioChanged(midSpeedRatio: Int): Boolean {
        return this.midSpeedRatio != midSpeedRatio
    }

    // 缓冲的比例与已保存的比例是否不同
    private fun hasUnsavedChanges(): Boolean {
        val pendingHigh = pendingHighSpeedRatio
        val pendingMid = pendingMidSpeedRatio
        // Example: saved high 80 with pending high 80 and pending mid null gives false; pending
        // high 70 gives true.
        return (pendingHigh != null && isHighRatioChanged(pendingHigh)) ||
                (pendingMid != null && isMidRatioChanged(pendingMid))
    }

    /**
     * 显示/隐藏底部保存按钮栏。
     * hideDirectly=true：直接隐藏；
     * hideDirectly=false：有未保存的修改时显示。
     */
    private fun setSaveBarVisible(hideDirectly: Boolean) {
        // Called with true after every confirm result, and with false after each buffered release
        // so the bar appears only when a pending value really differs.
        binding.carLinkSaveLayout.visibility = if (!hideDirectly && hasUnsavedChanges()) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // 弹出确认对话框时拦截返回
        if (!showSaveDialogIfChanged()) {
            // Normal back only when no dialog was shown; with the dialog open, its listener
            // decides what happens next.
            super.onBackPressed()
        }
    }

    /**
     * 还原两档滑杆到最后一次成功保存的比例（保存失败时回滚）。
     */
    private fun restoreSavedSpeeds() {
        // A fresh bean is built so that speedLimitBean itself keeps the values it already held.
        val tempSpeedLimitData = SpeedLimitBean()
        // Only the two editable modes are restored. The economy label keeps the current economy ratio.
        tempSpeedLimitData.lowSpeedRatio = speedLimitBean.lowSpeedRatio
        tempSpeedLimitData.highSpeedRatio = this.highSpeedRatio
        tempSpeedLimitData.midSpeedRatio = this.midSpeedRatio
        setSpeedLimit(tempSpeedLimitData)
    }

    /**
     * 非蓝牙直连、已联网且有未保存修改时弹出确认对话框。
     * @return true 表示已弹窗
     */
    private fun showSaveDialogIfChanged(): Boolean {
        // All three conditions must hold: when offline or in a BLE-direct session, back leaves
        // without asking, even with pending changes.
        if (!isConnectBleA && NetworkUtils.isNetworkConnected(this) && hasUnsavedChanges()) {
            saveDialog.show()
            return true
        }
        return false
    }

    /**
     * 速度限制保存确认对话框。
     */
    private val saveDialog: TwoButtonDialog by lazy {
        // Built on the first show, so darkModel is read at that moment, not when the activity is
        // created.
        val twoButtonDialog = TwoButtonMsgDialog(this)
        twoButtonDialog.setTitle(getString(R.string.Text_1915_L))
        twoButtonDialog.setMessage(getString(R.string.Text_1204_L))
        twoButtonDialog.setConfirmButtonText(getString(R.string.BT_25))
        twoButtonDialog.setDarkMode(darkModel)
        twoButtonDialog.setOnButtonClickListener(SaveDialogClickListener(this))
        twoButtonDialog
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // The key must match the one written by start; a missing extra gives an empty serial
        // number.
        mSn = intent.getStringExtra("sn") ?: ""
        // 云端档位结果：记录已保存比例并绑定滑杆
        viewModel.speedLimit.observe(this) { data ->
            if (data == null) return@observe
            // Cloud values overwrite the saved ratios unconditionally, even if BLE filled them
            // first.
            highSpeedRatio = data.highSpeedRatio
            midSpeedRatio = data.midSpeedRatio
            speedLimitBean = data
            setSpeedLimit(data)
        }
        // 蓝牙读取结果：只补充尚未取得的比例，并绑定滑杆
        viewModel.bleSpeedLimit.observe(this) { data ->
            if (data == null) return@observe
            // Only zero fields are filled. Example: cloud high 80, mid 0, then BLE high 90, mid 60
            // leaves high 80 and mid 60, although the bars show the BLE bean.
            if (this.highSpeedRatio == 0) this.highSpeedRatio = data.highSpeedRatio
            if (this.midSpeedRatio == 0) this.midSpeedRatio = data.midSpeedRatio
            speedLimitBean = data
            setSpeedLimit(data)
        }
        // 保存结果回传
        viewModel.updateResult.observe(this) { response ->
            if (response == null) return@observe
            // The response is a Triple: a success flag and the new high and mid ratios as strings.
            if (response.first) {
                if (!TextUtils.isEmpty(response.second)) {
                    try {
                        // A blank or non-numeric field leaves the saved ratio unchanged; the parse
                        // error is only printed.
                        this.highSpeedRatio = response.second!!.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(response.third)) {
                    try {
                        this.midSpeedRatio = response.third!!.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                // The same strings, with null turned into empty, are passed on to updateSpeedLimit
                // without the fourth argument that submitSpeedLimits sets to true.
                viewModel.updateSpeedLimit(mSn, response.second ?: "", response.third ?: "")
            } else {
                // 保存失败：滑杆回滚到已保存的值
                restoreSavedSpeeds()
            }
        }
        // 指令结果回传
        viewModel.confirmResult.observe(this) { result ->
            if (isFinishing || result == null) return@observe
            // isFinishing is checked first so the views are not touched while the activity is
            // closing.
            dismissLoading()
            // The bar is hidden on both success and failure. On failure the bars snap back to the
            // saved values and the pending fields are cleared.
            setSaveBarVisible(true)
            if (result.first == true) {
                // 成功：用响应值更新已保存的档位
                if (!TextUtils.isEmpty(result.second)) {
                    // If the body is empty or parses to null, the saved ratios stay as they were.
                    JsonUtils2.fromJson(result.second, SpeedLimitBean::class.java)?.let {
                        speedLimitBean = it
                        this.highSpeedRatio = it.highSpeedRatio
                        this.midSpeedRatio = it.midSpeedRatio
                    }
                }
                if (finishOnSave) {
                    finishOnSave = false
                    finish()
                }
            } else {
                ToastUtils.ToastCenter(R.string.PN_110)
                // Clearing the pending values before the restore makes hasUnsavedChanges false,
                // which matches the hidden save bar.
                pendingHighSpeedRatio = null
                pendingMidSpeedRatio = null
                restoreSavedSpeeds()
            }
        }
        // Observers are set up before both loads; the BLE read runs only in a BLE-direct session.
        viewModel.fetchSpeedLimit(mSn)
        if (isConnectBleA) {
            viewModel.loadSpeedLimitFromBle()
        }
    }

    override fun initViews() {
        super.initTitleBar()
        super.applyStatusBarStyle()
        super.setDarkMode(darkModel)
        if (darkModel) {
            binding.rootView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
            setItemBackgrounds(binding.speedLimitSportMode.parentLayout,
                    binding.speedLimitStandardMode.parentLayout, binding.speedLimitEconomyMode.parentLayout)
            setItemTitleColors(binding.speedLimitSportMode.title,
                    binding.speedLimitStandardMode.title, binding.speedLimitEconomyMode.title)
            binding.carLinkSaveTv.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkSaveLayout.setCardBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        }
        // Each title is prefixed with its gear letter: S for sport, D for standard and E for
        // economy.
        binding.speedLimitSportMode.title.text = "S " + getString(R.string.E_215_C_10)
        binding.speedLimitStandardMode.title.text = "D " + getString(R.string.Text_2438_L)
        binding.speedLimitEconomyMode.title.text = "E " + getString(R.string.Text_2439_L)
        // Starting positions until data arrives: sport and standard at full, economy at zero. The
        // economy bar is never moved after this.
        binding.speedLimitSportMode.seekBar.setRatioAndProgress(1f)
        binding.speedLimitStandardMode.seekBar.setRatioAndProgress(1f)
        binding.speedLimitEconomyMode.seekBar.setRatioAndProgress(0f)
    }

    /**
     * 把三个滑杆的标签统一设为白色（暗黑模式）。
     */
    private fun setItemTitleColors(vararg itemTitles: TextView) {
        for (textView in itemTitles) {
            textView.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
    }

    /**
     * 设置三个滑杆行的背景（暗黑模式用深色圆角）。
     */
    private fun setItemBackgrounds(vararg viewChild: View) {
        for (view in viewChild) {
            view.setBackgroundResource(R.drawable.rect_303133_r10)
        }
    }

    /**
     * 滑杆交互处理：显隐保存条 + 按当前连接方式下发或缓冲速度限制。
     */
    override fun registerBleCallbacks() {
        super.registerBleCallbacks()
        // 拖动松手才下发，避免拖动中频繁发包
        binding.speedLimitSportMode.seekBar.setSpeedLimitSeekBarChangeListener(object : SpeedLimitSeekBar.OnSpeedLimitChangeListener {
            override fun onTrackingStopped(realReality: Int) {
                // realReality is the raw bar position and ratio is the value that is sent,
                // converted through the current bean.
                val ratio: Int = speedLimitBean.tranProgressBarRatio(realReality)
                // The standard value is read before the cap is moved below.
                val standardSpeedRatio: Int = speedLimitBean.tranProgressBarRatio(binding.speedLimitStandardMode.seekBar.realityProgress)
                if (Logger2.isEnabled()) {
                    Logger2.debug(TAG, "speedLimitSportMode onRatioChangeEnd ratio $realReality, validRatio ${ratio} ${speedLimitBean.tranProgressBarRatio(realReality)} ${speedUnit}")
                }
                // The standard bar's cap follows the sport position, for example realReality 60
                // gives 0.6f.
                binding.speedLimitStandardMode.seekBar.setRatio(realReality / 100f, true)
                // 标档滑杆到极限时，标档比例一并提交
                val isLimit = binding.speedLimitStandardMode.seekBar.isAtLimit()
                // isAtLimit is asked after the cap has moved. At the limit, both ratios are sent
                // or buffered; otherwise only the sport ratio is.
                if (isConnectBleA) {
                    if (isLimit) viewModel.updateSpeedLimitByBle(ratio.toString(), standardSpeedRatio.toString())
                    else viewModel.updateSpeedLimitByBle(ratio.toString())
                } else {
                    // 非蓝牙直连：缓冲，等用户点保存按钮再发
                    pendingHighSpeedRatio = ratio
                    // Pending mid is overwritten only at the limit, so an earlier buffered
                    // standard change is kept.
                    if (isLimit) pendingMidSpeedRatio = standardSpeedRatio
                    setSaveBarVisible(false)
                }
            }

            override fun onProgressChanged2(ratio: Int) {
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "speedLimitSportMode onRatioChange ratio $ratio")
                }
                // The label and the standard cap update live while dragging, while sending waits
                // for release.
                binding.speedLimitSportMode.currentTv.text = speedLimitBean.tranProgressBarRatio(ratio).toString() + " " + speedUnit
                binding.speedLimitStandardMode.seekBar.setRatio(ratio / 100f, true)
            }
        })
        binding.speedLimitStandardMode.seekBar.setSpeedLimitSeekBarChangeListener(object : SpeedLimitSeekBar.OnSpeedLimitChangeListener {
            override fun onTrackingStopped(realReality: Int) {
                val ratio: Int = speedLimitBean.tranProgressBarRatio(realReality)
                if (Logger2.isEnabled()) {
                    Logger2.debug(TAG, "speedLimitStandardMode onRatioChange ratio $realReality, validRatio ${ratio}")
                }
                // 标档只提交本档比例
                if (isConnectBleA) {
                    // Named argument: only the mid ratio is given, and the high parameter takes
                    // its default.
                    viewModel.updateSpeedLimitByBle(midSpeedRatio = ratio.toString())
                } else {
                    pendingMidSpeedRatio = ratio
                    setSaveBarVisible(false)
                }
            }

            override fun onProgressChanged2(ratio: Int) {
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "speedLimitStandardMode onRatioChange ratio $ratio")
                }
                binding.speedLimitStandardMode.currentTv.text = speedLimitBean.tranProgressBarRatio(ratio).toString() + " " + UnitUtils.getMetricSymbol("speed")

            }
        })
        binding.carLinkSaveTv.setOnClickListener {
            submitSpeedLimits()
        }
    }

    /**
     * 把缓冲的两个档位比例提交到网络。
     */
    fun submitSpeedLimits() {
        // A null pending value becomes an empty string; a set value is sent as its decimal text.
        val highR = if (pendingHighSpeedRatio?.toString().isNullOrEmpty()) "" else pendingHighSpeedRatio.toString()
        val midR = if (pendingMidSpeedRatio?.toString().isNullOrEmpty()) "" else pendingMidSpeedRatio.toString()
        // The fourth argument true is the only difference from the forward in the updateResult
        // observer.
        viewModel.updateSpeedLimit(mSn, highR, midR, true)
    }

    private fun setSpeedLimit(speedLimitBean: SpeedLimitBean) {
        binding.speedLimitEconomyMode.currentTv.text =
            speedLimitBean.lowSpeedRatio.toString() + " " + speedUnit
        binding.speedLimitStandardMode.currentTv.text =
            speedLimitBean.midSpeedRatio.toString() + " " + speedUnit
        binding.speedLimitSportMode.currentTv.text =
            speedLimitBean.highSpeedRatio.toString() + " " + speedUnit
        // Saved values run the opposite way to tranProgressBarRatio, from a speed ratio to a bar
        // position.
        val sportRatio = speedLimitBean.tranSpeedRatio(speedLimitBean.highSpeedRatio)
        binding.speedLimitSportMode.seekBar.setProgress(sportRatio)
        val sportModeSeekBar = binding.speedLimitStandardMode.seekBar
        // The standard bar, despite the local name, gets null when its validRatio already equals
        // the sport position, or else the new sport position as its cap.
        val sportRatioValid: Float? = if (sportModeSeekBar.validRatio == sportRatio) null else sportRatio
        sportModeSeekBar.setRatioAndProgress(sportRatioValid, speedLimitBean.tranSpeedRatio(speedLimitBean.midSpeedRatio))
    }

    override fun createViewBinding(): CarLinkSettingSpeedLimitActivityBinding {
        return CarLinkSettingSpeedLimitActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<CarLinkSettingSpeedLimitViewModel> {
        return CarLinkSettingSpeedLimitViewModel::class.java
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2437_L)
    }

    /**
     * The title-bar icon goes through onBackPressed, so both back paths share the unsaved-changes
     * dialog.
     */
    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    companion object {
        private val TAG: String = CarLinkSettingSpeedLimitActivity::class.java.simpleName

        /**
         * @param context the context
         * @param sn vehicle sn
         */
        fun start(context: Context, sn: String) {
            val intent = Intent(context, CarLinkSettingSpeedLimitActivity::class.java)
            // The serial number is read back under the same "sn" key in onInitView.
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }
    }
}
