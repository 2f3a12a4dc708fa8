/*
 * Lets the user pick a tire pressure unit (bar, psi or kPa), a temperature unit (C or F) and a
 * pressure range for a car, then saves them. refresh loads the car's bound tire data from the
 * server and seeds both the server units and the current choices from it. Unit clicks and seek bar
 * moves only change fields in the activity and decide whether the title-bar save button is
 * enabled. The range is held in bar internally and is converted to the chosen unit only for
 * display. Saving first writes the bounds to the device over BLE when the connected car supports
 * it, then uploads them to the server; on success it notifies listeners and finishes after a
 * delay.
 */
package com.vallaren.cloud.modules.tirepressure

import com.vallaren.blesdk.ble.protocol.DataField
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.TireUnitSettingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.modules.tirepressure.view.SegmentedSeekBar
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import datapoint.DataPointTable
import log.Logger2
import ui.ShapeDrawableFactory

/**
 * 功能描述：胎压单位设置界面
 * - 支持单位切换和判定阈值调节
 * - 支持深色模式
 */
class TireUnitSettingActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Passes the car Sn under the "sn" key, which is the same key saveState and restoreState use.
     */
    companion object {
        fun start(context: Context, carSn: String) {
            val bundle = Bundle()
            bundle.putString("sn", carSn)
            context.startActivity(
                ActivityNavigator.createIntentWithBundle(context, TireUnitSettingActivity::class.java, bundle)
            )
        }
    }

    // ==================== 状态变量 ====================

    /** 车辆 Sn 码 */
    private var carSn: String = ""
    /** 服务端返回的单位配置 */
    private var serverPressureUnit: String = "bar"
    /**
     * Default units used until refresh succeeds; updateSaveButton compares them, ignoring case,
     * with the current choices.
     */
    private var serverTempUnit: String = "c"
    /**
     * Stays empty until refresh fills it; it decides whether the temperature section is shown and
     * whether saving may go over BLE.
     */
    private var deviceType: String = ""
    /** 当前用户选择的单位 */
    private var pressureUnit: String = "bar"
    /**
     * Stored in lowercase ("c"/"f"), while pressure units keep mixed case ("kPa"), and the
     * exact-match checks further down depend on that.
     */
    private var tempUnit: String = "c"
    /** 深色模式标志 */
    private val darkMode: Boolean = ThemeManager.Companion.getInstance().isDarkMode()

    /** 判定范围最小值 */
    private var pressureMin: Float = 2.00f
    /** 判定范围上限与下限的差值 */
    private var pressureMax: Float = 0.80f
    /** 后台绑定的胎压数据 */
    private var bindedBean: BindedTirePressureBean? = null
    /** Set once the user has moved the range bar. */
    private var rangeChanged: Boolean = false

    // ==================== 延迟初始化组件 ====================

    private val dp1: Float by lazy { DensityUtil.dp2pxFloat(this, 1f) }

    /**
     * Background for unselected pressure-unit buttons; the dark and light variants differ only in
     * the color argument, and it is built lazily because it needs dp1.
     */
    private val enableBackground: MaterialShapeDrawable by lazy {
        if (darkMode) {
            ShapeDrawableFactory.createStrokedDrawable(dp1 * 2, 0, 0x66FFFFFF, dp1 / 2)
        } else {
            ShapeDrawableFactory.createStrokedDrawable(dp1 * 2, 0, 0x662C2D2E, dp1 / 2)
        }
    }

    /**
     * A separate instance with the same settings, used only by the temperature-unit buttons.
     */
    private val tempEnableBackground: MaterialShapeDrawable by lazy {
        if (darkMode) {
            ShapeDrawableFactory.createStrokedDrawable(dp1 * 2, 0, 0x66FFFFFF, dp1 / 2)
        } else {
            ShapeDrawableFactory.createStrokedDrawable(dp1 * 2, 0, 0x662C2D2E, dp1 / 2)
        }
    }

    // ==================== ViewBinding ====================

    private val viewBinding: TireUnitSettingActivityBinding by lazy {
        TireUnitSettingActivityBinding.inflate(layoutInflater)
    }

    // ==================== SeekBar 监听 ====================

    private val seekBarListener = object : SegmentedSeekBar.ProgressChangedListener {
        // Any move of the range bar marks the range as changed and enables saving straight away,
        // without going through updateSaveButton.
        override fun onProgressChanged() {
            rangeChanged = true
            setTitleBarRightEnabled(true)
        }
    }

    // ==================== 初始化方法 ====================

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    /**
     * Keeps the car Sn across recreation so that restoreState can read it back.
     */
    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", carSn)
    }

    /**
     * The save button starts disabled; it is enabled later by a unit change or a range move.
     */
    override fun initViews() {
        super.initViews()
        setTitleBarRightText(getString(R.string.BT_25))
        pressureUnit = serverPressureUnit
        tempUnit = serverTempUnit
        setTitleBarRightEnabled(false)
        applyDarkTheme()
    }

    /**
     * Each pressure-unit branch first reads the current left handle back into bar via
     * getLeftPressure, still in the old unit, and only then switches unit, so the redrawn bar
     * shows the same point converted. For example, a left value of 2.3 bar stays 2.3 bar when the
     * display switches to psi. Clicks on the unit that is already selected change nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvUnitBar -> {
                if (!pressureUnit.equals("bar", true)) {
                    pressureMin = getLeftPressure()
                    pressureUnit = "bar"
                    updatePressureUnitBackground("bar")
                    updateSeekBarUnit(pressureUnit)
                }
            }
            R.id.tvUnitPsi -> {
                if (!pressureUnit.equals("psi", true)) {
                    pressureMin = getLeftPressure()
                    pressureUnit = "psi"
                    updatePressureUnitBackground("psi")
                    updateSeekBarUnit(pressureUnit)
                }
            }
            R.id.tvUnitKpa -> {
                if (!pressureUnit.equals("kPa", true)) {
                    pressureMin = getLeftPressure()
                    pressureUnit = "kPa"
                    updatePressureUnitBackground("kPa")
                    updateSeekBarUnit(pressureUnit)
                }
            }
            R.id.tvUnitC -> {
                if (!tempUnit.equals("c", true)) {
                    tempUnit = "c"
                    updateTempUnitBackground("c")
                }
            }
            R.id.tvUnitF -> {
                if (!tempUnit.equals("f", true)) {
                    tempUnit = "f"
                    updateTempUnitBackground("f")
                }
            }
        }
        // Runs even after a click that changed nothing, so the button state is always worked out
        // again from the current fields.
        updateSaveButton()
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        saveSettings()
    }

    /**
     * Falls back to an empty Sn when the key is absent.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        carSn = savedInstanceState.getString("sn", "")
    }

    /**
     * Fetches the bound tire data; each callback returns early if the activity is finishing, so no
     * UI is touched after it closes.
     */
    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        ServiceApi.getTirePressureStatus(carSn, object : RequestCallback<BindedTirePressureBean>() {
            override fun onResult(result: ResultSupport<BindedTirePressureBean>) {
                if (isFinishing) return
                dismissLoading()
                // With no data a toast is shown, and the units, device type and range minimum keep
                // their defaults.
                if (result.data == null) {
                    ToastUtils.show(R.string.N_247_L)
                    return
                }
                bindedBean = result.data
                // 优先使用前轮数据，没有则使用后轮
                val tire = bindedBean?.front ?: bindedBean?.rear
                // When neither front nor rear tire is present, the defaults are "bar", "c" and the
                // device type "tire_gauge_v2".
                serverPressureUnit = if (tire == null) "bar" else tire.pressure_unit
                serverTempUnit = if (tire == null) "c" else tire.temperature_unit
                deviceType = if (tire == null) "tire_gauge_v2" else tire.devicetypevalue
                // Only the range minimum comes from the server; pressureMax, the range width,
                // keeps its current value.
                pressureMin = tire?.pressure_min ?: 2.0f
                pressureUnit = serverPressureUnit
                tempUnit = serverTempUnit
                refreshUnitSelection()
            }

            override fun onFailure(msg: String, code: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.tvUnitBar.setOnClickListener(this)
        viewBinding.tvUnitPsi.setOnClickListener(this)
        viewBinding.tvUnitKpa.setOnClickListener(this)
        viewBinding.tvUnitC.setOnClickListener(this)
        viewBinding.tvUnitF.setOnClickListener(this)
        viewBinding.tireRangeView.setOnProgressChangedListener(seekBarListener)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.tvUnitBar.setOnClickListener(null)
        viewBinding.tvUnitPsi.setOnClickListener(null)
        viewBinding.tvUnitKpa.setOnClickListener(null)
        viewBinding.tvUnitC.setOnClickListener(null)
        viewBinding.tvUnitF.setOnClickListener(null)
        viewBinding.tireRangeView.setOnProgressChangedListener(null)
    }

    // ==================== 辅助方法 ====================

    private fun refreshUnitSelection() {
        updatePressureUnitBackground(pressureUnit)
        updateTempUnitBackground(tempUnit)
        updateSeekBarUnit(pressureUnit)
        // The temperature title, divider and unit row are shown only for the device type
        // CarType.isTireGaugeV3 accepts.
        if (CarType.isTireGaugeV3(deviceType)) {
            viewBinding.temperatureUnitTitleTv.visibility = View.VISIBLE
            viewBinding.tempUnitDivider.visibility = View.VISIBLE
            viewBinding.tempUnitLayout.visibility = View.VISIBLE
        } else {
            viewBinding.temperatureUnitTitleTv.visibility = View.GONE
            viewBinding.tempUnitDivider.visibility = View.GONE
            viewBinding.tempUnitLayout.visibility = View.GONE
        }
    }

    private fun updateSeekBarUnit(unit: String) {
        // Title is the range label, a middle dot, then the unit text.
        viewBinding.tireRangeTitleTv.text = "${getString(R.string.Text_1262_L)}\u00b7$unit"
        // The selection is given as a start and a width, both in the display unit. The width is
        // conv(min + width) minus conv(min) rather than conv(width), so the right handle lands on
        // the converted upper bound. With the defaults in bar this is start 2.0 and width 0.8.
        val selectedMin = TirePressureDataUtil.convertPressure(pressureMin, unit)
        viewBinding.tireRangeView.setSelection(
            selectedMin,
            TirePressureDataUtil.convertPressure(pressureMin + pressureMax, unit) - selectedMin
        )
        // The bar always spans 1.0 to 4.0 bar, converted to the display unit.
        viewBinding.tireRangeView.setRange(
            TirePressureDataUtil.convertPressure(1.0f, unit),
            TirePressureDataUtil.convertPressure(4.0f, unit)
        )
        // kPa values are shown without decimals; every other unit string gets one decimal.
        viewBinding.tireRangeView.setPrecision(if (unit == "kPa") 0 else 1)
        viewBinding.tireRangeView.updateAll()
    }

    /**
     * Matches exact case only, so a unit string such as "KPA" leaves all three backgrounds as they
     * were. The unselected buttons share the one enableBackground instance.
     */
    private fun updatePressureUnitBackground(unit: String) {
        when (unit) {
            "bar" -> {
                viewBinding.tvUnitBar.setBackgroundResource(R.drawable.tire_seletced_bg)
                viewBinding.tvUnitKpa.background = enableBackground
                viewBinding.tvUnitPsi.background = enableBackground
            }
            "psi" -> {
                viewBinding.tvUnitBar.background = enableBackground
                viewBinding.tvUnitKpa.background = enableBackground
                viewBinding.tvUnitPsi.setBackgroundResource(R.drawable.tire_seletced_bg)
            }
            "kPa" -> {
                viewBinding.tvUnitBar.background = enableBackground
                viewBinding.tvUnitKpa.setBackgroundResource(R.drawable.tire_seletced_bg)
                viewBinding.tvUnitPsi.background = enableBackground
            }
        }
    }

    private fun updateTempUnitBackground(unit: String) {
        // Any unit other than "f" (ignoring case) selects Celsius.
        if (unit.equals("f", true)) {
            viewBinding.tvUnitF.setBackgroundResource(R.drawable.tire_seletced_bg)
            viewBinding.tvUnitC.background = tempEnableBackground
        } else {
            viewBinding.tvUnitC.setBackgroundResource(R.drawable.tire_seletced_bg)
            viewBinding.tvUnitF.background = tempEnableBackground
        }
    }

    private fun updateSaveButton() {
        // The unit choices are compared, ignoring case. Moving the seek bar enables saving
        // through seekBarListener, and a later unit click keeps it enabled once the range was moved.
        val hasChanged = rangeChanged || !pressureUnit.equals(serverPressureUnit, true) ||
                !tempUnit.equals(serverTempUnit, true)
        setTitleBarRightEnabled(hasChanged)
    }

    /** 当前左侧进度换算为 bar 值 */
    private fun getLeftPressure(): Float {
        // Converts the left handle from the display unit back to bar and rounds it to one decimal.
        // For example, 2.34 bar gives Math.round(23.4) = 23, which is 2.3; any unit string other
        // than "psi" or "kPa" is read as bar.
        return when (pressureUnit) {
            "psi" -> roundProgress(MathUtil.psiToBar(viewBinding.tireRangeView.getLeftProgress()), 1)
            "kPa" -> roundProgress(MathUtil.kpaToBar(viewBinding.tireRangeView.getLeftProgress()), 1)
            else -> roundProgress(viewBinding.tireRangeView.getLeftProgress(), 1)
        }
    }

    /**
     * Precision 0 truncates toward zero; any other precision rounds half-up to one decimal.
     */
    private fun roundProgress(progress: Float, precision: Int): Float {
        return if (precision == 0) progress.toInt().toFloat()
        else Math.round(progress * 10f) / 10f
    }

    private fun saveSettings() {
        showLoadingDialog(getString(R.string.C4_8_Text_01), false)
        // A second rounding of an already rounded value, which makes the lower bound exactly one
        // decimal in bar.
        val paMin = Math.round(getLeftPressure() * 10f) / 10f
        // The upper bound is the lower bound plus the stored width, rounded again. With a lower
        // bound of 2.3 and the default width of 0.8 this gives 3.1.
        val paMax = Math.round((pressureMax + paMin) * 10f) / 10f
        // The BLE write is tried only when the device type is a BLE gauge, LordaZoManager is
        // connected to this same car, and the car is marked as supporting BT tire gauges;
        // otherwise saving goes only to the server with syncDevice false.
        if (CarType.isBleTireGauge(deviceType)
            && LordaZoManager.getInstance().getCarSn() == carSn
            && LordaZoManager.getInstance().isConnected()
            && CarManager.getInstance().getCarBySn(carSn)?.isSupportBtTireGauge == true
        ) {
            // The device takes tenths of a bar as integer strings: 2.3 becomes "23" and 3.1
            // becomes "31". The same high and low values are written to both the front and the
            // back wheel fields.
            val minStr = Integer.toString((paMin * 10).toInt())
            val maxStr = Integer.toString((paMax * 10).toInt())
            val updateValues = ArrayList<DataField>(4)
            updateValues.add(DataPointTable.createUpdateValue("emcu_front_wheel_pressure_h", maxStr))
            updateValues.add(DataPointTable.createUpdateValue("emcu_front_wheel_pressure_l", minStr))
            updateValues.add(DataPointTable.createUpdateValue("emcu_back_wheel_pressure_h", maxStr))
            updateValues.add(DataPointTable.createUpdateValue("emcu_back_wheel_pressure_l", minStr))
            BleCommandHelper.writeFieldsForMac(
                "write.pressure_h/l",
                updateValues,
                object : BleCommand.ResultCallback {
                    override fun onSuccess(responseData: String) {
                        Logger2.debug("TireUnitSettingActivity", "read mac by ble success")
                        // The server upload follows only a successful BLE write, and it is told
                        // the device is already in sync; a BLE error stops the save with a toast
                        // and nothing is uploaded.
                        uploadSettings(true, paMin, paMax)
                    }

                    override fun onError(error: NiuBleException) {
                        if (isFinishing) return
                        dismissLoading()
                        ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, error))
                    }
                }
            )
        } else {
            uploadSettings(false, paMin, paMax)
        }
    }

    /**
     * These parameters hide the fields of the same name: here both are absolute bar bounds, and
     * pressureMax is the upper limit, not the width.
     */
    private fun uploadSettings(syncDevice: Boolean, pressureMin: Float, pressureMax: Float) {
        // Note the argument order: the upper bound comes before the lower bound.
        ServiceApi.setTirePressureUnits(carSn, pressureUnit, tempUnit, pressureMax, pressureMin, syncDevice,
            object : RequestCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) return
                    dismissLoading()
                    onSaveSuccess()
                }

                override fun onFailure(msg: String, code: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }
            }
        )
    }

    private fun onSaveSuccess() {
        ToastUtils.show(R.string.PN_109)
        // The activity stays open for 1500 ms so the success toast can be seen, then it notifies
        // and finishes.
        viewBinding.contentRootView.postDelayed({ notifyAndFinish(this) }, 1500)
    }

    /**
     * Broadcasts the car Sn and the units just saved through TirePressureNotifier before closing.
     */
    private fun notifyAndFinish(activity: TireUnitSettingActivity) {
        TirePressureNotifier.getInstance().notifyUnitChanged(
            activity.carSn, activity.pressureUnit, activity.tempUnit
        )
        activity.finish()
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_106)
    }

    // ==================== 深色模式 ====================

    private fun applyDarkTheme() {
        // darkMode is read once when the activity is constructed, so a theme change while the
        // screen is open does not re-run this.
        if (!darkMode) return
        val whiteColor = DisplayViewUtils.getColor(this, R.color.i_white)
        val titleColor = DisplayViewUtils.getColor(this, R.color.dark_text_color)
        val cardColor = DisplayViewUtils.getColor(this, R.color.color_292929)

        viewBinding.unitSettingLayout.setBackgroundColor(cardColor)
        viewBinding.tempUnitLayout.setBackgroundColor(cardColor)
        viewBinding.contentRootView.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark))

        viewBinding.unitTitleTv.setTextColor(titleColor)
        viewBinding.tvUnitDesc.setTextColor(titleColor)

        viewBinding.tvUnitBar.setTextColor(titleColor)
        viewBinding.tvUnitPsi.setTextColor(titleColor)
        viewBinding.tvUnitKpa.setTextColor(titleColor)
        // INVISIBLE rather than GONE, so the divider's space in the layout is kept while it is
        // hidden in dark mode.
        viewBinding.divider.visibility = View.INVISIBLE
        viewBinding.unitSettingTitleTv.setTextColor(titleColor)
        viewBinding.tvUnitC.setTextColor(titleColor)
        viewBinding.tvUnitF.setTextColor(titleColor)
        viewBinding.temperatureUnitTitleTv.setTextColor(titleColor)
        viewBinding.tireRangeTitleTv.setTextColor(titleColor)

        viewBinding.tireRangeView.setLeftAndRightTextColor(whiteColor)
        viewBinding.tireRangeView.setLineColor(0x33CFD7E2.toInt())
    }
}
