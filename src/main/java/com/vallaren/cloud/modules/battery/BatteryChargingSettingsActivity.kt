/*
 * Lets the user view and change two charging settings for the vehicle named by the "sn" extra: a
 * discrete charging power gear and a charge upper limit from 80 to 100 percent. Settings always
 * load over HTTP, and also over BLE when the link reports connected. Each applied HTTP result
 * becomes currentBean, and a separate copy becomes oldBean, the rollback point. Dragging a slider
 * edits currentBean; releasing it saves the changed field over BLE when connected, otherwise over
 * HTTP. An HTTP save reported as waiting starts a one-second poll and a 15-second timeout on the
 * handler; timeout or failure copies oldBean back and resets the sliders.
 */
package com.vallaren.cloud.modules.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.SeekBar
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.BatteryChargingSettingsActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.battery.model.BatteryChargingSettingsViewModel
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean
import com.vallaren.cloud.modules.carmanager.view.RectSeekBarLayout
import com.vallaren.cloud.modules.carmanager.view.RectSeekBarLayout.BarState
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.webapi.UrlApiConstant

/**
 * 电池充电功率调整页面。
 *
 * 该页面通过 HTTP 与 BLE 查询并保存充电功率与充电上限设置。
 */
class BatteryChargingSettingsActivity : BaseMVVMActivity<BatteryChargingSettingsActivityBinding, BatteryChargingSettingsViewModel>() {

    /**
     * 页面常量与静态跳转入口。
     */
    companion object {
        private const val TAG = "BatteryChargingSettingsActivity"
        /**
         * Compared against chargePowerStatus, supChargePowerSet and supPowerLimit, so only the
         * exact string "1" counts as enabled or supported.
         */
        private const val ENABLED_FLAG = "1"
        /**
         * Handler message codes: MSG_POLL re-fetches over HTTP, MSG_TIMEOUT ends a pending save
         * and rolls back, and MSG_FAILED rolls back with a toast.
         */
        private const val MSG_POLL = 1
        private const val MSG_TIMEOUT = 2
        private const val MSG_FAILED = 3

        /**
         * 启动充电设置页面。
         */
        fun start(context: Context, sn: String?) {
            // The serial number is required, because onInitView finishes the page when this extra
            // is null or empty.
            val intent = Intent(context, BatteryChargingSettingsActivity::class.java)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }

        /**
         * 跳转充电功率说明页面。
         *
         * @param activity 当前页面实例。
         */
        private fun openChargingGuide(activity: BatteryChargingSettingsActivity, v: View) {
            val weexUrl = UrlApiConstant.getChargingPowerGuide()
            AppLinkRouter.navigate(activity.applicationContext, weexUrl, null, true)
        }
    }

    /**
     * Looked up by serial number and read only in updateControls for the owner and remote-start
     * permission check; it stays null if no car matches.
     */
    private var car: CarManageBean? = null
    private var sn: String = ""

    /**
     * currentBean holds in-progress edits and oldBean the last accepted state; isChanged compares
     * the two, and restoreOldBean copies oldBean back.
     */
    private var currentBean: MachineAlignBean = MachineAlignBean()
    private var oldBean: MachineAlignBean = MachineAlignBean()
    /**
     * Gear list from the HTTP result; slider node i maps to powerGears[i] and powerValues[i].
     */
    private var powerGears: List<MachineAlignBean.PowerGearBean> = mutableListOf()
    /**
     * Parallel lists indexed by the limit slider node, so node 2 reads "90" and shows "90%".
     */
    private val powerLimitValues: List<String> = mutableListOf("80", "85", "90", "95", "100")
    private val powerLimitLabels: List<String> = mutableListOf("80%", "85%", "90%", "95%", "100%")
    /**
     * Rebuilt by bindPowerGears, one entry per gear in gear order.
     */
    private val powerValues: MutableList<String> = ArrayList()
    private val powerLabels: MutableList<String> = ArrayList()
    /**
     * Lets the first HTTP result through even when it matches the default oldBean; later results
     * apply only when they differ.
     */
    private var firstLoad = true
    /**
     * Read by refreshLabels: while false, both value labels show "--" and the hint is hidden.
     */
    private var controlsEnabled = true
    private val isDarkMode = ThemeManager.Companion.getInstance().isDarkMode()
    /**
     * Integer copies of the selected gear's current and remaining minutes; the hint needs both
     * above zero.
     */
    private var chargeCurrent = 0
    private var remainingMinutes = 0

    private var currentText: String = ""
    private var remainingTimeText: String = ""

    /**
     * 控制功率模块可用态。
     */
    private fun setControlsEnabled(enable: Boolean) {
        // Disabled controls are drawn at 40% opacity. refreshLabels reads the controlsEnabled
        // field, not this argument, so the label text follows whatever updateControls last stored.
        val alpha = if (enable) 1f else 0.4f
        binding.reviseChargingPowerCurrentLabel.alpha = alpha
        binding.reviseChargingPowerCurrentValue.alpha = alpha
        binding.reviseChargingPowerTimeLabel.alpha = alpha
        binding.reviseChargingPowerTimeValue.alpha = alpha
        binding.reviseChargingPowerLevel.setSeekBarEnable(enable)
        refreshLabels()
    }

    /**
     * 根据字符串值匹配列表节点索引。
     */
    private fun indexOfValue(values: List<String>, target: String): Int {
        // Returns the first matching index. With no match it falls back to the last index, so "70"
        // against powerLimitValues gives 4 (100%), and an empty list gives -1.
        values.forEachIndexed { index, value ->
            if (value == target) {
                return index
            }
        }
        return values.size - 1
    }

    /**
     * 返回页面使用的 ViewModel 类型。
     */
    override fun getViewModelClass() = BatteryChargingSettingsViewModel::class.java

    /**
     * 创建 ViewBinding。
     */
    override fun createViewBinding() = BatteryChargingSettingsActivityBinding.inflate(layoutInflater)

    /**
     * 返回页面标题。
     */
    override fun getTitleBarText(): String {
        return this.resources.getString(R.string.Text_2625_L)
    }

    /**
     * 处理返回按钮点击。
     */
    override fun onTitleBarBackIconClick(v: View?) {
        finish()
    }

    /**
     * 处理页面内消息。
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // The fetched bean goes to the HTTP observer, which decides whether to schedule
            // another poll.
            MSG_POLL -> viewModel.getSettingsInfoByHttp(sn)
            // The save never showed up within 15 seconds: close the loading dialog, tell the user,
            // and return the sliders to oldBean.
            MSG_TIMEOUT -> {
                dismissLoading()
                ToastUtils.show(R.string.PN_110)
                restoreOldBean()
                // Drops a queued poll so no fetch arrives after the rollback.
                if (handler.hasMessages(MSG_POLL)) {
                    handler.removeMessages(MSG_POLL)
                }
            }

            MSG_FAILED -> {
                Log.w(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.show(R.string.PN_110)
                restoreOldBean()
            }
        }
    }

    /**
     * 解析页面参数并加载设置。
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        sn = intent.getStringExtra("sn") ?: ""
        if (TextUtils.isEmpty(sn)) {
            finish()
            return
        }
        // May be null; updateControls then treats the user as having no permission.
        car = CarManager.getInstance().getCarBySn(sn)
        // HTTP is always queried. BLE is queried as well when it is connected, and both results go
        // through the observers set up in initViews.
        viewModel.getSettingsInfoByHttp(sn)
        if (LordaZoManager.getInstance().isConnected()) {
            viewModel.getSettingsInfoByBle()
        }
    }

    /**
     * 完成页面初始化。
     */
    override fun initViews() {
        applyStatusBarStyle()
        initTitleBar()
        super.initViews()
        initTitleBarRight()
        trans()
        observeViewModel()
    }

    /**
     * 绑定页面交互事件。
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.reviseChargingPowerFaq.setOnClickListener {
            openChargingGuide(this, it)
        }
        // The power slider starts disabled until updateControls decides from the loaded data.
        setControlsEnabled(false)
        // The first setup has only the two end labels and registers the listener. bindPowerGears
        // later calls setupSeekBar again with one label per gear.
        binding.reviseChargingPowerLevel.setupSeekBar(mutableListOf(getString(R.string.Text_2630_L), getString(R.string.Text_2631_L)), null, null, null,
            isDarkMode, object : RectSeekBarLayout.OnBarChangeListener {
                override fun onSeekBarChange(bar: SeekBar?, progress: Int, formUser: Boolean, barState: BarState) {
                    Log.i(TAG, "reviseChargingPowerLevel progress=$progress barState=$barState")
                    // While dragging, only local state and labels change; the save happens once,
                    // on END.
                    if (barState == BarState.SEEKING) {
                        currentBean.chargePowerSetValue.setValue = valueAtNode(powerValues, progress)
                        if (powerGears.isNotEmpty()) {
                            // The progress value indexes powerGears directly, in the same order as
                            // powerValues.
                            val gear = powerGears[progress]
                            // A gear reporting zero or negative current or time shows "--" instead
                            // of a number.
                            currentText = if (gear.cur <= 0) "--" else "${gear.cur}A"
                            chargeCurrent = gear.cur.toInt()
                            remainingTimeText = if (gear.leftTime <= 0) "--" else DateUtils.formatMinute(gear.leftTime.toInt())
                            remainingMinutes = gear.leftTime.toInt()
                            refreshLabels()
                        }
                    } else if (barState == BarState.END) {
                        // saveField sends nothing if the value is back to what oldBean holds, for
                        // example when the user drags away and returns to the original node.
                        saveField("emcu_qc_charge_power_set", currentBean.chargePowerSetValue.setValue)
                    }
                }
            })
        binding.reviseChargingLimitLevel.setupSeekBar(powerLimitLabels, null, null, null,
            isDarkMode, object : RectSeekBarLayout.OnBarChangeListener {
                override fun onSeekBarChange(bar: SeekBar?, progress: Int, formUser: Boolean, barState: BarState) {
                    Log.i(TAG, "reviseChargingLimitLevel progress=$progress barState=$barState")
                    if (barState == BarState.SEEKING) {
                        // For example, progress 3 stores "95".
                        currentBean.powerLimit = valueAtNode(powerLimitValues, progress)
                    } else if (barState == BarState.END) {
                        saveField("emcu_bms_end_soc_set", currentBean.powerLimit)
                    }
                }
            })
    }

    /**
     * 按节点索引获取配置值。
     */
    private fun valueAtNode(values: List<String>, node: Int): String {
        // Returns the element at node, or "" when node is outside the list, including negative
        // values.
        values.forEachIndexed { index, s ->
            if (index == node) {
                return s
            }
        }
        return ""
    }

    /**
     * 应用主题视觉样式。
     */
    private fun trans() {
        // Colors are chosen once from isDarkMode, which is read when the activity is constructed.
        applyStatusBarStyle(isDarkMode)
        binding.reviseChargingPowerLevel.seekBar.setUseShader(true)
        binding.reviseChargingLimitLevel.seekBar.setUseShader(true)
        binding.reviseChargingPowerTop.applyDarkTheme(isDarkMode)
        binding.reviseChargingLimitTop.applyDarkTheme(isDarkMode)
        if (isDarkMode) {
            val bgColor = DisplayViewUtils.getColor(this, R.color.app_bg_dark)
            val textColor =  DisplayViewUtils.getColor(this, R.color.i_white)
            binding.root.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(textColor)
            binding.reviseChargingPowerCl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.reviseChargingLimitCl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.reviseChargingPowerLevel.seekBar.setPaintColor(textColor)
            binding.reviseChargingLimitLevel.seekBar.setPaintColor(textColor)
            binding.reviseChargingPowerCurrentLabel.setBackgroundResource(R.drawable.rect_dadeff_r13_a10)
            binding.reviseChargingPowerCurrentLabel.setTextColor(textColor)
            binding.reviseChargingPowerCurrentValue.setTextColor(textColor)
            binding.reviseChargingPowerTimeLabel.setBackgroundResource(R.drawable.rect_dadeff_r13_a10)
            binding.reviseChargingPowerTimeLabel.setTextColor(textColor)
            binding.reviseChargingPowerTimeValue.setTextColor(textColor)
        } else {
            val bgColor = DisplayViewUtils.getColor(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColor(this, R.color.l_black)
            val sliderPaint = DisplayViewUtils.getColor(this, R.color.color_cfd7e2)
            binding.root.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textColor)
            binding.reviseChargingPowerCl.setBackgroundResource(R.drawable.rect_fff_r10)
            binding.reviseChargingLimitCl.setBackgroundResource(R.drawable.rect_fff_r10)
            binding.reviseChargingPowerLevel.seekBar.setPaintColor(sliderPaint)
            binding.reviseChargingLimitLevel.seekBar.setPaintColor(sliderPaint)
            binding.reviseChargingPowerCurrentLabel.setBackgroundResource(R.drawable.rect_e6eaef_r13)
            binding.reviseChargingPowerCurrentLabel.setTextColor(textColor)
            binding.reviseChargingPowerCurrentValue.setTextColor(textColor)
            binding.reviseChargingPowerTimeLabel.setBackgroundResource(R.drawable.rect_e6eaef_r13)
            binding.reviseChargingPowerTimeLabel.setTextColor(textColor)
            binding.reviseChargingPowerTimeValue.setTextColor(textColor)
        }
    }

    /**
     * 订阅 HTTP/BLE 数据与保存结果。
     */
    private fun observeViewModel() {
        viewModel.getHttpSettingsLiveData().observe(this) { newBean ->
            if (!firstLoad && !isChanged(newBean)) {
                if (handler.hasMessages(MSG_TIMEOUT)) {
                    handler?.sendEmptyMessageDelayed(MSG_POLL, 1000)
                }
                return@observe
            }
            // An accepted result becomes the live state, and a separate copy becomes the rollback
            // point.
            dismissLoading()
            val bleSetValue = newBean.chargePowerSetValue.setValue
            firstLoad = false
            currentBean = newBean
            oldBean = MachineAlignBean.copy(newBean)
            // bindPowerGears must run before updateControls and updateSeekBars, because both read
            // powerGears and powerValues.
            powerGears = newBean.chargePowerSetValue.powerGears
            bindPowerGears()
            currentBean.chargePowerSetValue.setValue = bleSetValue
            updateControls()
            updateSeekBars()
            // A changed result counts as the save arriving, so the pending timeout is cancelled.
            if (handler.hasMessages(MSG_TIMEOUT)) {
                handler.removeMessages(MSG_TIMEOUT)
            }
        }
        // The BLE map supplies only the limit. It is written into currentBean, pushed to HTTP with
        // the final flag false, and accepted as the new oldBean. A missing key becomes the string
        // "null"; indexOfValue then picks the last node, and the failed toInt in updateSeekBars is
        // caught.
        viewModel.getBleSettingsLiveData().observe(this) { map ->
            currentBean.powerLimit = map["emcu_bms_end_soc_set"].toString()
            viewModel.setSettingsInfoByHttp(sn, currentBean, oldBean, false)
            oldBean = MachineAlignBean.copy(currentBean)
            updateSeekBars()
        }
        // true means the HTTP save awaits confirmation, so polling starts every second with a
        // 15-second cutoff; false ends the save and rolls back.
        viewModel.getHttpSaveLiveData().observe(this) { waiting ->
            if (waiting) {
                handler?.sendEmptyMessageDelayed(MSG_POLL, 1000)
                handler?.sendEmptyMessageDelayed(MSG_TIMEOUT, 15000)
            } else {
                dismissLoading()
                restoreOldBean()
            }
        }
        // A BLE save that succeeds is mirrored to HTTP without a loading dialog and accepted as
        // oldBean; a failed one rolls back.
        viewModel.getBleSaveLiveData().observe(this) { success ->
            if (success) {
                viewModel.setSettingsInfoByHttp(sn, currentBean, oldBean, false)
                oldBean = MachineAlignBean.copy(currentBean)
            } else {
                restoreOldBean()
            }
        }
    }

    /**
     * 判断用户配置是否发生变更。
     */
    private fun isChanged(newBean: MachineAlignBean): Boolean {
        // Only the two user-editable fields are compared; any other difference in the bean is
        // ignored.
        return oldBean.chargePowerSetValue.setValue != newBean.chargePowerSetValue.setValue
                || oldBean.powerLimit != newBean.powerLimit
    }

    /**
     * 按当前设置项刷新文案标签。
     */
    private fun refreshLabels() {
        // The hint appears only when a positive remaining time and a positive current are known
        // and the power controls are enabled.
        binding.groupHint.visibility =
            if (remainingMinutes > 0 && chargeCurrent > 0 && controlsEnabled) View.VISIBLE else View.GONE
        binding.reviseChargingPowerCurrentValue.text =
            if (TextUtils.isEmpty(currentText) || !controlsEnabled) "--" else currentText
       binding.reviseChargingPowerTimeValue.text =
            if (TextUtils.isEmpty(remainingTimeText) || !controlsEnabled) "--" else remainingTimeText
    }

    /**
     * 绑定功率离散档位数据。
     */
    private fun bindPowerGears() {
        // With fewer than two gears the previous lists and labels are left untouched.
        if (powerGears.isEmpty() || powerGears.size < 2) {
            return
        }
        powerValues.clear();powerLabels.clear();
        for ((i, gear) in powerGears.withIndex()) {
            powerValues.add(gear.power)
            // The end nodes get localized labels and the middle ones "<power>w"; gears 3000, 7000
            // and 11000 give the first label, "7000w", then the last label.
            when (i) {
                0 ->  powerLabels.add(getString(R.string.Text_2630_L))
                powerGears.size - 1 -> powerLabels.add(getString(R.string.Text_2631_L))
                else -> powerLabels.add("${gear.power}w")
            }
            // The gear that matches the current setting fills the value labels and marks its node.
            if (currentBean.chargePowerSetValue.setValue == gear.power) {
                currentText = if (gear.cur <= 0)"--" else "${gear.cur}A"
                chargeCurrent = gear.cur.toInt()
                remainingTimeText = if (gear.leftTime <= 0) "--" else DateUtils.formatMinute(gear.leftTime.toInt())
                remainingMinutes = gear.leftTime.toInt()
                binding.reviseChargingPowerLevel.setCurrentIndex(i)
            }
        }
        // Relabels the slider to match the new gear count.
        binding.reviseChargingPowerLevel.setupSeekBar(
            powerLabels,
            null,
            null,
            null,
            isDarkMode,
            null
        )
    }

    /**
     * 依据权限与设备能力更新可用控件。
     */
    private fun updateControls() {
        // Either owner status or remote-start permission allows edits; a null car yields false.
        val enable = car?.isMaster == true || car?.permission?.isRemoteStart == true
        // The power slider also needs status "1" and at least two gears, while the limit slider
        // below needs only the permission.
        controlsEnabled = currentBean.chargePowerStatus == ENABLED_FLAG && powerGears.isNotEmpty() && powerGears.size >= 2 && enable
        binding.reviseChargingPowerCl.visibility = if (currentBean.supChargePowerSet == ENABLED_FLAG) View.VISIBLE else View.GONE
        setControlsEnabled(controlsEnabled)
        binding.reviseChargingPowerLevel.setSeekBarEnable(controlsEnabled)
        binding.reviseChargingLimitCl.visibility = if (currentBean.supPowerLimit == ENABLED_FLAG) View.VISIBLE else View.GONE
        binding.reviseChargingLimitLevel.setSeekBarEnable(enable)
    }

    /**
     * 基于当前数据刷新滑块位置。
     */
    private fun updateSeekBars() {
        // A setting not found among the gears lands on the last node; with no gears bound, node is
        // -1.
        val node = indexOfValue(powerValues, currentBean.chargePowerSetValue.setValue)
        Log.i(TAG, "powerToNode=$node")
        binding.reviseChargingPowerLevel.seekBar.progress = node
        binding.reviseChargingPowerLevel.setCurrentIndex(node)
        // A limit below 80 is forced to node 0 (80%), since indexOfValue alone would place "70" at
        // 100%. A non-numeric limit throws inside the try and keeps the fallback node.
        var limitNode = indexOfValue(powerLimitValues, currentBean.powerLimit)
        try {
            if (currentBean.powerLimit.toInt() < 80) limitNode = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.reviseChargingLimitLevel.seekBar.progress = limitNode
        binding.reviseChargingLimitLevel.setCurrentIndex(limitNode)
        refreshLabels()
    }

    /**
     * 回退到修改前状态并刷新 UI。
     */
    private fun restoreOldBean() {
        // Copying keeps later slider edits from changing oldBean.
        currentBean = MachineAlignBean.copy(oldBean)
        updateSeekBars()
    }

    /**
     * 保存字段：蓝牙已连接时通过 BLE 保存，否则通过 HTTP 保存。
     *
     * @param fieldName 字段名。
     * @param fieldValue 字段值。
     */
    private fun saveField(fieldName: String, fieldValue: String) {
        // Nothing is sent when currentBean still equals oldBean.
        if (!isChanged(currentBean)) {
            return
        }
        // Over BLE no loading dialog is shown and the result arrives through the BLE save
        // observer. Over HTTP the final flag is true, and the result arrives through the HTTP save
        // observer.
        if (LordaZoManager.getInstance().isConnected()) {
            viewModel.setSettingsInfoByBle(fieldName, fieldValue)
        } else {
            showLoadingDialog()
            viewModel.setSettingsInfoByHttp(sn, currentBean, oldBean, true)
        }
    }
}
