/*
 * Lets the user switch a custom top-speed limit on or off for a skate device over BLE and pick
 * that limit on a slider. refresh reads three device fields into speedLimitOn, maxSpeed and
 * defaultMaxSpeed, which form the baseline, and places the switch and slider to match. The switch
 * and slider listeners compare the controls with that baseline to enable the title-bar save
 * action. Saving runs through confirmSpeedChange, which may ask for confirmation, then
 * sendCustomSpeed, which writes the command, updates the cached car, returns the switch state as
 * the result and finishes. The slider label and progressToSpeed both map progress 0..1 onto
 * 4..maxSpeed, so they depend on refresh having set maxSpeed.
 */
package com.vallaren.cloud.modules.skate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SkateCustomActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.skate.model.SkateCustomModel
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.utils.MathUtil
import com.view.SeekBarWithText
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import kotlin.math.roundToInt

class SkateCustomActivity : SkateWithBleStateBaseActivity<SkateCustomActivityBinding, SkateCustomModel>() {
    /**
     * Saved under "sn" in saveState and read back in restoreState; used after a successful write
     * to find the cached car.
     */
    private var carSn = ""

    /**
     * Baseline switch state as read from the device; a changed switch is compared against it.
     */
    private var speedLimitOn = false
    /**
     * Upper end of the slider in shown km/h, never below 4 after a successful read.
     */
    private var maxSpeed = DEFAULT_MAX_SPEED //最高限速
    /**
     * Baseline limit in shown km/h, clamped to at most maxSpeed.
     */
    private var defaultMaxSpeed = DEFAULT_MAX_SPEED //默认限速
    private val progressInterpolator = object : SeekBarWithText.TextFormatter {
        override fun format(progress: Float): String {
            // Maps progress linearly so that 0 shows 4km/h and 1 shows maxSpeed; with maxSpeed 25
            // and progress 0.762 this gives 4 + 16.0 = 20km/h.
            return "${(4 + progress * (maxSpeed - 4)).roundToInt()}km/h"
        }
    }
    /**
     * When light mode is on, applyThemeColors returns at once and the layout's own colours stay.
     */
    private val skipDarkTheme = ThemeManager.getInstance().isLightMode()

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", carSn)
    }

    override fun initViews() {
        super.initViews()
        setTitleBarRightText(getString(R.string.BT_25))
        setTitleBarRightEnabled(false)
        if (AppConfig.isOverseas) {
            // Overseas builds get one extra line appended to the description text.
            binding.customDescTv.append("\n".plus(resources.getString(R.string.Text_1662_L)))
        }
        applyThemeColors()
    }

    private fun applyThemeColors() {
        if (skipDarkTheme) return
        binding.rootContentView.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark))
        val textColor = DisplayViewUtils.getColor(this, R.color.dark_text_color)
        val cardColor = DisplayViewUtils.getColor(this, R.color.color_292929)
        binding.customStateLayout.setBackgroundColor(cardColor)
        binding.customSetLayout.setBackgroundColor(cardColor)
        binding.customStateTv.setTextColor(textColor)
        binding.customSetTitle.setTextColor(textColor)
        binding.seekbarView.setTextColor(Color.WHITE)
        binding.seekbarView.setProgressColors(0x33cfd7e2, 0xffcfd7e2.toInt())
    }

    override fun getViewModelClass(): Class<SkateCustomModel> {
        return SkateCustomModel::class.java
    }

    override fun createViewBinding(): SkateCustomActivityBinding {
        return SkateCustomActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1283_C)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        confirmSpeedChange()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        carSn = savedInstanceState.getString("sn", carSn)
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        // Reads all three fields in one batch, so both callbacks handle them together; the loading
        // dialog is dismissed in either callback.
        SkateHelper.sendCommands(
            "read.customSpeed",
            ArrayList<DataField>(3).apply {
                add(SkateFieldProtocol.readField("foc_k_function_status1"))
                add(SkateFieldProtocol.readField("foc_k_max_speed"))
                add(SkateFieldProtocol.readField("foc_k_def_max_speed"))
            },
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                    binding.seekbarView.setInterpolator(progressInterpolator)
                    // On a failed read the slider is pushed to the top and the speed views are
                    // hidden, so the screen shows the limit as off.
                    binding.seekbarView.setProgress(1f)
                    setSpeedViewsVisible(false)
                    binding.seekbarView.setInterpolator(progressInterpolator)
                }

                override fun onSuccess(responseData: String) {
                    if (isFinishing) return
                    dismissLoading()
                    JsonUtils2.parseJsonObject(responseData)?.let { jsonObject ->
                        speedLimitOn = MathUtil.hasLongFlag(JsonUtils2.getLong(jsonObject, "foc_k_function_status1"), 0x800)
                        // The device values are ten times the shown km/h, so a raw 250 becomes 25;
                        // anything below 40 is raised to 4.
                        maxSpeed = Math.max(JsonUtils2.getInt(jsonObject, "foc_k_max_speed") / 10, 4)
                        defaultMaxSpeed = Math.max(JsonUtils2.getInt(jsonObject, "foc_k_def_max_speed") / 10, 4)
                        // Keeps the baseline inside the slider range so that the progress computed
                        // below stays at or under 1.
                        if (defaultMaxSpeed > maxSpeed) {
                            defaultMaxSpeed = maxSpeed
                        }
                        with(binding) {
                            switchCustom.setCheckedImmediately(speedLimitOn)
                            seekbarView.setInterpolator(progressInterpolator)
                            // When maxSpeed is 4 the range is empty and the division would be by
                            // zero, so the slider is set to its end instead; for example default
                            // 20 and max 25 give 16/21, about 0.762.
                            if (maxSpeed > 4) {
                                seekbarView.setProgress((defaultMaxSpeed - 4f) / (maxSpeed - 4))
                            } else {
                                seekbarView.setProgress(1f)
                            }
                            seekbarView.postInvalidate()
                        }
                        setSpeedViewsVisible(speedLimitOn)
                        // Runs after the controls are set, so right after a read the save action
                        // is disabled because nothing differs from the baseline.
                        updateRightTitleEnabled()
                    }
                }
            },
        )
    }

    override fun setEventListener() {
        super.setEventListener()
        registerBle()
        // Toggling shows or hides the slider card and rechecks whether anything changed.
        binding.switchCustom.setOnCheckedChangeListener { _, isChecked ->
            updateRightTitleEnabled()
            setSpeedViewsVisible(isChecked)
        }
        binding.seekbarView.setOnProgressChangedListener(object : SeekBarWithText.OnProgressChangedListener {
            override fun onProgressChanged(progress: Float) {
                updateRightTitleEnabled()
            }
        })
    }

    private fun updateRightTitleEnabled() {
        val isOn = binding.switchCustom.isChecked
        // Any change of the switch enables saving.
        var enabled = isOn != speedLimitOn
        if (isOn) {
            // While the switch is on, a slider value that differs from the baseline also enables
            // saving; both sides are compared at ten times km/h.
            enabled = enabled || defaultMaxSpeed * 10 != progressToSpeed(binding.seekbarView.getProgress())
        }
        setTitleBarRightEnabled(enabled)
    }

    private fun progressToSpeed(progress: Float): Int {
        // Returns the device value, ten times the rounded km/h, so progress 0.762 with maxSpeed 25
        // gives 200.
        return (4 + progress * (maxSpeed - 4)).roundToInt() * 10
    }

    private fun setSpeedViewsVisible(isOpen: Boolean) {
        // INVISIBLE rather than GONE keeps the hidden views' space in the layout, so the page does
        // not shift when the switch is toggled.
        binding.customSetTitle.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
        binding.customSetLayout.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
    }

    private fun confirmSpeedChange() {
        val isOn = binding.switchCustom.isChecked
        val speed = progressToSpeed(binding.seekbarView.getProgress())
        // A value above 320, for example a slider reading of 33 km/h that gives 330, needs
        // confirmation first; turning the limit off never does.
        if (isOn && speed > 320) {
            val dialog = TwoButtonMsgDialog(this)
            dialog.setTitleVisibility(View.GONE)
            dialog.getMessageView().paint.typeface = Typeface.DEFAULT
            dialog.getMessageView().textSize = 14f
            dialog.setMessageGravity(Gravity.LEFT)
            dialog.setMessage(R.string.Text_1729_L)
            dialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(v: View?) {
                    super.onLeftBtnClick(v)
                    // Only the left button goes on to send; the right button sends nothing.
                    sendCustomSpeed(isOn, speed)
                }

                override fun onRightBtnClick(v: View?) {
                    super.onRightBtnClick(v)
                }
            })
            dialog.show()
            return
        }
        sendCustomSpeed(isOn, speed)
    }

    private fun sendCustomSpeed(isOn: Boolean, speed: Int) {
        showLoadingDialog()
        SkateHelper.sendCommandsQueued(
            "write.customSpeed",
            ArrayList<DataField>(2).apply {
                // The command value depends only on the switch; the speed field is added just when
                // the limit is on, so the list holds one or two fields.
                add(SkateFieldProtocol.encodeField("foc_k_cmd", if (isOn) "10" else "11"))
                if (isOn) {
                    add(SkateFieldProtocol.encodeField("foc_k_def_max_speed", speed.toString()))
                }
            },
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                }

                override fun onSuccess(responseData: String) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(R.string.PN_109)
                    // The cached car keeps the written value while the limit is on and -1 when it
                    // is off; nothing changes if no car matches carSn.
                    CarManager.getInstance().getCarBySn(carSn)?.customMode = if (isOn) speed else -1
                    // The caller learns the new switch state through the "isOn" extra.
                    setResult(RESULT_OK, Intent().apply { putExtra("isOn", isOn) })
                    finish()
                }
            },
        )
    }

    companion object {
        private const val DEFAULT_MAX_SPEED = 32

        /**
         * Puts the serial under the same "sn" key that saveState and restoreState use, and starts
         * the screen for a result under requestCode.
         */
        fun start(act: Activity, sn: String, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            act.startActivityForResult(NavigationUtils.createIntentWithBundle(act, SkateCustomActivity::class.java, bundle), requestCode)
        }
    }
}
