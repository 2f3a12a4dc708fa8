/*
 * Shows and edits two speed limits on a connected vehicle over BLE: an assist limit and a throttle
 * limit, each with a ceiling and a current default. On start, loadCustomSpeed reads four device
 * fields, scales them down by 10, clamps each default into its range and calls refreshViews to lay
 * out the two seek bars. Dragging a bar only updates its label. Releasing a bar stores the chosen
 * speed and posts a delayed handler message. handleMessage then checks that the vehicle reports
 * zero speed before writing the new default, and a successful write updates the stored default and
 * the activity result.
 */
package com.vallaren.cloud.modules.ebike

import com.vallaren.blesdk.ble.protocol.DataField
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.SeekBar

import log.Logger2

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.EbikeSpeedLimitActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.ebike.model.EBikeSpeedLimitViewModel
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils

import app.common.LanguageManager
import app.config.ThemeManager
import app.toast2.ToastUtils

class EBikeSpeedLimitActivity : BaseMVVMActivity<EbikeSpeedLimitActivityBinding, EBikeSpeedLimitViewModel>() {

    /**
     * Throttle default in display units (device value divided by 10), clamped to
     * [throttleMinSpeed, maxSpeed]; write errors roll the bar back to this value.
     */
    private var defSpeed: Int = 0
    private var assistDefSpeed: Int = 0
    /**
     * Absolute speeds (bar progress plus the bar's minimum) captured when a touch is released;
     * handleMessage reads them after the delay, so a later release overwrites the value before it
     * is sent.
     */
    private var pendingHelpSpeed: Int = 0
    private var pendingThrottleSpeed: Int = 0
    private var carManageBean: CarManageBean? = null

    private var sn: String = ""
    private var isKmHUnit = true

    /**
     * Both minimums stay at 4 in the shown code and act as bar offsets: progress 0 means a speed
     * of 4.
     */
    private var helpMinSpeed = DEFAULT_MIN_SPEED
    /**
     * The ceilings stay at 60 until loadCustomSpeed replaces them with the device values.
     */
    private var assistMaxSpeed = 60
    private var throttleMinSpeed = DEFAULT_MIN_SPEED
    private var maxSpeed = 60

    /**
     * One listener serves both bars and tells them apart by view id.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress set from code, such as in refreshViews or an error rollback, is skipped
            // because that code sets the label itself.
            if (!fromUser) {
                return
            }
            val id = seekBar?.id
            if (id != null && id == R.id.helpSpeedLimitSb) {
                // Progress plus minimum gives the absolute speed; dividing by 1 leaves it
                // unchanged, e.g. progress 10 with minimum 4 shows 14.
                val speed = divideSpeed(seekBar.progress + helpMinSpeed, 1)
                binding.helpSpeedLimitValueText.text = formatSpeed(speed)
            } else if (id != null && id == R.id.throttleSpeedLimitSb) {
                val speed = divideSpeed(seekBar.progress + throttleMinSpeed, 1)
                binding.throttleSpeedLimitValueText.text = formatSpeed(speed)
            }
        }

        override fun onStartTrackingTouch(p0: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            val id = seekBar?.id
            if (id != null && id == R.id.helpSpeedLimitSb) {
                // Debounce: dropping the queued message means that when releases come less than
                // 300 ms apart, only the last one leads to a speed check and a write.
                if (handler.hasMessages(MSG_HELP_SPEED)) {
                    handler.removeMessages(MSG_HELP_SPEED)
                }
                pendingHelpSpeed = seekBar.progress + helpMinSpeed
                handler.sendEmptyMessageDelayed(MSG_HELP_SPEED, 300)
            } else if (id != null && id == R.id.throttleSpeedLimitSb) {
                if (handler.hasMessages(MSG_THROTTLE_SPEED)) {
                    handler.removeMessages(MSG_THROTTLE_SPEED)
                }
                pendingThrottleSpeed = seekBar.progress + throttleMinSpeed
                handler.sendEmptyMessageDelayed(MSG_THROTTLE_SPEED, 300)
            }
        }

    }

    /**
     * Reads both ceilings and both defaults in one batch; failure shows the BLE error message and
     * leaves the views as they are.
     */
    private fun loadCustomSpeed() {
        //查询最大速度
        val list = ArrayList<DataField>()
        list.add(SkateFieldProtocol.readField("foc_k_max_speed"))
        list.add(SkateFieldProtocol.readField("foc_k_def_max_speed"))
        list.add(SkateFieldProtocol.readField("foc_k_assist_max_speed"))
        list.add(SkateFieldProtocol.readField("foc_k_assist_def_max_speed"))
        SkateHelper.sendCommands("read.customSpeed", list, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val gitConfig = JsonUtils2.parseJsonObject(responseData)
                if (Logger2.isDebugEnabled) {
                    Logger2.d(TAG, "gitConfig $gitConfig")
                }
                // If the response does not parse to an object, no field changes and refreshViews
                // is not called.
                gitConfig?.let {
                    // The device reports tenths and integer division drops the fraction, e.g. 255
                    // becomes 25.
                    maxSpeed = divideSpeed(JsonUtils2.getInt(gitConfig, "foc_k_max_speed"), 10)
                    defSpeed = divideSpeed(JsonUtils2.getInt(gitConfig, "foc_k_def_max_speed"), 10)
                    // Example: default 70 with ceiling 60 becomes 60; default 2 becomes the
                    // minimum 4. If the ceiling is below the minimum, only the first branch runs
                    // and the default ends up below the minimum.
                    if (defSpeed > maxSpeed) {
                        defSpeed = maxSpeed
                    } else if (defSpeed < throttleMinSpeed) {
                        defSpeed = throttleMinSpeed
                    }
                    assistMaxSpeed = divideSpeed(JsonUtils2.getInt(gitConfig, "foc_k_assist_max_speed"), 10)
                    assistDefSpeed = divideSpeed(JsonUtils2.getInt(gitConfig, "foc_k_assist_def_max_speed"), 10)
                    if (assistDefSpeed > assistMaxSpeed) {
                        assistDefSpeed = assistMaxSpeed
                    } else if (assistDefSpeed < helpMinSpeed) {
                        assistDefSpeed = helpMinSpeed
                    }
                    refreshViews()
                }
            }
        })

    }

    /**
     * 判断车辆是否读取到当前处于速度0
     */
    private fun readCurrentSpeed(callback: Consumer<Boolean>) {
        // Reports through the callback whether the vehicle's live speed field equals 0; errors
        // report false after showing the BLE error.
        if (!LordaZoManager.getInstance().isConnected()) {
            ToastUtils.showToast(getString(R.string.PN_110))
        }
        // Each callback returns early once the activity is finishing, so the consumer is then
        // never called.
        SkateHelper.sendCommand("read.currentSpeed", SkateFieldProtocol.readField("foc_k_rt_speed"), object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                callback.accept(false)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) {
                    return
                }
                val spJson = JsonUtils2.parseJsonObject(responseData)
                val currentSpeed = JsonUtils2.getInt(spJson, "foc_k_rt_speed")
                dismissLoading()
                // Only an exact 0 counts as stationary; any other value makes the caller refuse
                // the write.
                callback.accept(currentSpeed == 0)
                // On success the loading dialog is dismissed before the callback, which may then
                // show a new one for the write.
                Logger2.d(TAG, "getCurrentSpeed $spJson")
            }

        }
        )
    }

    /**
     * Builds the label from the whole speed and the symbol returned for true; when the unit is not
     * km/h it also appends, in parentheses, the kmToMile result with one decimal and the symbol
     * returned for false.
     */
    private fun formatSpeed(speed: Int): String {
        val sb = StringBuilder()
        sb.append(speed).append(UnitUtils.getUnitSymbol("speed", true))
        if (!isKmHUnit) {
            val value = MathUtil.kmToMile(speed.toFloat())
            sb.append(" (").append(StringUtils.formatFloatOneDecimal(value)).append(UnitUtils.getUnitSymbol("speed", false)).append(")")
        }
        return sb.toString()
    }

    /**
     * Bars run from 0 to ceiling minus minimum, and progress is the default minus minimum, e.g.
     * minimum 4, ceiling 60 and default 25 give a 0..56 bar at 21. Max is set before progress so
     * that the new progress is not clamped to the old max.
     */
    private fun refreshViews() {
        binding.helpSpeedLimitValueText.text = formatSpeed(assistDefSpeed)
        binding.helpSpeedLimitMinText.text = "$helpMinSpeed"
        binding.helpSpeedLimitMaxText.text = "$assistMaxSpeed"
        binding.helpSpeedLimitSeekBar.max = assistMaxSpeed - helpMinSpeed

        binding.throttleSpeedLimitValueText.text = formatSpeed(defSpeed)
        binding.throttleSpeedLimitMinText.text = "$throttleMinSpeed"
        binding.throttleSpeedLimitMaxText.text = "$maxSpeed"
        binding.throttleSpeedLimitSeekBar.max = (maxSpeed - throttleMinSpeed)

        binding.helpSpeedLimitSeekBar.progress = (assistDefSpeed - helpMinSpeed)
        binding.throttleSpeedLimitSeekBar.progress = (defSpeed - throttleMinSpeed)
    }

    /**
     * Multiplies back to device units (25 becomes 250) and queues a write to the assist default
     * field. An error restores the label and bar to the last confirmed assistDefSpeed; success
     * stores the new speed and sets it as the result.
     */
    private fun writeAssistMaxSpeed(speed: Int) {
        showLoadingDialog()
        val speedValue = speed * 10
        val cmdId = "write.foc_k_assist_max_speed"
        SkateHelper.sendCommandQueued(cmdId, SkateFieldProtocol.encodeField("foc_k_assist_def_max_speed", speedValue.toString()), object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                binding.helpSpeedLimitValueText.text = formatSpeed(assistDefSpeed)
                binding.helpSpeedLimitSeekBar.progress = (assistDefSpeed - helpMinSpeed)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                assistDefSpeed = speed
                setResultSpeed(assistDefSpeed)
                ToastUtils.showToast(getString(R.string.PN_109))
            }

        })
    }

    /**
     * Same flow for the throttle default field; errors restore the throttle bar and label to
     * defSpeed.
     */
    private fun writeDefMaxSpeed(speed: Int) {
        showLoadingDialog()
        val speedValue = speed * 10
        val cmdId = "write.foc_k_def_max_speed"
        SkateHelper.sendCommandQueued(cmdId, SkateFieldProtocol.encodeField("foc_k_def_max_speed", speedValue.toString()), object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                binding.throttleSpeedLimitValueText.text = formatSpeed(defSpeed)
                binding.throttleSpeedLimitSeekBar.progress = (defSpeed - throttleMinSpeed)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                defSpeed = speed
                setResultSpeed(defSpeed)
                ToastUtils.showToast(getString(R.string.PN_109))
            }

        })
    }

    /**
     * Each successful write replaces the result, so the caller gets the last speed written by
     * either bar, as a string under "data".
     */
    private fun setResultSpeed(currentSpeed: Int) {
        val intent = Intent()
        intent.putExtra("data", currentSpeed.toString())
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Changes only apply in dark mode; otherwise the layout's own colours stay.
     */
    private fun trans() {
        //沉浸式
        StatusBarUtils.applyThemeStatusBar(this, binding.statusBarView)
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.rootContentLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
            binding.backButton.setImageResource(R.mipmap.icon_back_white)
            val titleColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.baseTitleView.setTextColor(titleColor)
            binding.helpSpeedLimitLayout.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.throttleSpeedLimitLayout.setBackgroundResource(R.drawable.rect_303133_r10)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white_alpha80)
            binding.helpSpeedLimitTitleText.setTextColor(textColor)
            binding.throttleSpeedLimitTitleText.setTextColor(textColor)
        }
    }

    /**
     * Detaches the listeners attached in setEventListener.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.backButton.setOnClickListener(null)
        binding.helpSpeedLimitSeekBar.setOnSeekBarChangeListener(null)
        binding.throttleSpeedLimitSeekBar.setOnSeekBarChangeListener(null)
    }

    /**
     * Only sn and the unit flag are saved; speeds are read from the vehicle again through
     * onInitView.
     */
    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", sn)
        outState.putBoolean("isKmHUnit", isKmHUnit)
    }

    /**
     * Both branches follow one pattern: check that the vehicle is stationary, then write the
     * pending speed. If it is moving, a toast is shown and the bar and label keep the dragged
     * value without a rollback.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_HELP_SPEED -> {
                readCurrentSpeed(object : Consumer<Boolean> {
                    override fun accept(t: Boolean) {
                        if (t) {
                            Logger2.d(TAG, "helpSpeedLimitSb $pendingHelpSpeed")
                            binding.helpSpeedLimitValueText.text = formatSpeed(pendingHelpSpeed)
                            writeAssistMaxSpeed(pendingHelpSpeed)
                        } else {
                            ToastUtils.showToast(getString(R.string.Text_2035_L))
                        }
                    }
                })
            }

            MSG_THROTTLE_SPEED -> {
                readCurrentSpeed(object : Consumer<Boolean> {
                    override fun accept(t: Boolean) {
                        if (t) {
                            Logger2.d(TAG, "throttleSpeedLimitSb $pendingThrottleSpeed")
                            binding.throttleSpeedLimitValueText.text = formatSpeed(pendingThrottleSpeed)
                            writeDefMaxSpeed(pendingThrottleSpeed)
                        } else {
                            ToastUtils.showToast(getString(R.string.Text_2035_L))
                        }
                    }
                })
            }
        }
    }

    /**
     * Integer division that truncates toward zero; callers pass only 1 or 10, so the divisor is
     * never zero.
     */
    private fun divideSpeed(speed: Int, factory: Int): Int {
        return speed / factory
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        loadCustomSpeed()
    }


    /**
     * Chinese or Korean text keeps a 17 sp cap for the value labels; other languages use 16 sp
     * with km/h and 15 sp otherwise. Titles always shrink between 12 and 17 sp.
     */
    override fun initViews() {
        super.initViews()
        applyStatusBarStyle()
        trans()
        var autoSize = 17
        if (!LanguageManager.isChineseOrKorean()) {
            autoSize = if (isKmHUnit) 16 else 15
            binding.helpSpeedLimitValueText.textSize = autoSize.toFloat()
            binding.throttleSpeedLimitValueText.textSize = autoSize.toFloat()
        }
        autoSizeText(binding.helpSpeedLimitTitleText, 12, 17)
        autoSizeText(binding.helpSpeedLimitValueText, 12, autoSize)
        autoSizeText(binding.throttleSpeedLimitTitleText, 12, 17)
        autoSizeText(binding.throttleSpeedLimitValueText, 12, autoSize)
    }

    override fun getViewModelClass(): Class<EBikeSpeedLimitViewModel> {
        return EBikeSpeedLimitViewModel::class.java
    }

    /**
     * Clearing queued messages stops a pending speed check or write from firing after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // A missing key keeps the current sn, while a missing unit flag reads as false.
        sn = savedInstanceState.getString("sn", sn)
        isKmHUnit = savedInstanceState.getBoolean("isKmHUnit")
        carManageBean = CarManager.getInstance().getCarBySn(sn)
    }

    override fun createViewBinding(): EbikeSpeedLimitActivityBinding {
        return EbikeSpeedLimitActivityBinding.inflate(layoutInflater)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.helpSpeedLimitSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.throttleSpeedLimitSeekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    companion object {
        private const val TAG = "EBikeSpeedLimitActivityTag"
        private const val MSG_HELP_SPEED = 0
        private const val MSG_THROTTLE_SPEED = 1
        private const val DEFAULT_MIN_SPEED = 4

        /**
         * Starts the screen for a result; the caller receives the last written speed under the
         * "data" extra.
         */
        fun launch(act: Activity, sn: String, isKmHUnit: Boolean, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            bundle.putBoolean("isKmHUnit", isKmHUnit)
            val intent = ActivityNavigator.createIntentWithBundle(act, EBikeSpeedLimitActivity::class.java, bundle)
            act.startActivityForResult(intent, requestCode)
        }
    }

    /** Lets the text shrink from maxSp down to minSp so that it fits its view. */
    private fun autoSizeText(view: android.widget.TextView, minSp: Int, maxSp: Int) {
        // Uniform auto-sizing in 1 sp steps between the two bounds.
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view, minSp, maxSp, 1, android.util.TypedValue.COMPLEX_UNIT_SP
        )
    }
}
