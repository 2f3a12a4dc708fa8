/*
 * Screen that shows and changes one on/off function of the current skate device over BLE, chosen
 * by the "from" value: cruise, no-zero-start or fast lock. refresh reads the device field
 * foc_k_function_status1 and takes one flag from it as the starting switch state. The switch
 * listener enables the title-bar save button only while the switch differs from that state. Saving
 * sends a command code chosen by source and switch position. On success it updates the cached car
 * where applicable, returns the chosen state text to the caller and finishes. carSn and fromSource
 * survive recreation through saveState and restoreState.
 */
package com.vallaren.cloud.modules.skate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SkateStateSettingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.skate.model.SkateCruiseSettingModel
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.MathUtil
import app.config.ThemeManager
import app.toast2.ToastUtils
import java.util.Collections

/**
 * 文件描述：滑板车功能开关状态设置页
 */
class SkateStateSettingActivity :
    SkateWithBleStateBaseActivity<SkateStateSettingActivityBinding, SkateCruiseSettingModel>() {

    /**
     * Selects which function this screen edits. The initial 0 equals fromCruise, so an unset value
     * behaves as the cruise screen in every branch below.
     */
    private var fromSource = 0
    /**
     * Switch state last read from the device, used as the baseline for detecting an unsaved
     * change. It stays false until a read succeeds.
     */
    private var initialChecked = false
    /**
     * Read once when the activity is constructed; applyDarkTheme relies on this value.
     */
    private val lightMode = ThemeManager.getInstance().isLightMode()
    private var carSn: String = ""

    /**
     * Uses the same "sn" and "from" keys that start() puts in the launch bundle and that
     * restoreState reads.
     */
    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", carSn)
        outState.putInt("from", fromSource)
    }

    override fun getTitleBarText(): String {
        // Unknown sources fall back to the no-zero-start title, the same as fromNoZeroStart.
        return when (fromSource) {
            fromCruise -> getString(R.string.Text_1281_C)
            fromNoZeroStart -> getString(R.string.Text_1282_C)
            fromFastLock -> getString(R.string.Text_1519_C)
            else -> getString(R.string.Text_1282_C)
        }
    }

    override fun initViews() {
        super.initViews()
        setTitleBarRightText(getString(R.string.BT_25))
        // Save stays disabled until the switch differs from initialChecked.
        setTitleBarRightEnabled(false)
        when (fromSource) {
            fromCruise -> {
                binding.stateTv.setText(getString(R.string.Text_1281_C))
                binding.descTv.setText(getString(R.string.Text_1303_L))
            }

            fromFastLock -> {
                binding.stateTv.setText(getString(R.string.Text_1519_C))
                binding.descTv.setText(getString(R.string.Text_1520_L))
            }

            else -> {
                binding.stateTv.setText(getString(R.string.Text_1282_C))
                binding.descTv.setText(getString(R.string.Text_1304_L))
            }
        }
        applyDarkTheme()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // The defaults keep the current field values when a key is missing.
        carSn = savedInstanceState.getString("sn", carSn)
        fromSource = savedInstanceState.getInt("from", fromSource)
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        showLoadingDialog()
        // Reads the single status field whose flags hold the state of each function shown by this
        // screen.
        val fieldCommand = SkateFieldProtocol.readField("foc_k_function_status1")
        SkateHelper.sendCommands(
            "read.foc_k_function_status1",
            Collections.singletonList(fieldCommand),
            object : BleCommand.ResultCallback {
                override fun onSuccess(response: String) {
                    // The reply can arrive after the user has left, so all UI work is skipped once
                    // the activity is finishing.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // An unparseable response returns with the loading dismissed but leaves the
                    // switch and the baseline untouched.
                    val json = JsonUtils2.parseJsonObject(response) ?: return
                    val status = JsonUtils2.getLong(json, "foc_k_function_status1")
                    // 各功能在 foc_k_function_status1 中对应的状态位
                    initialChecked = if (fromSource == fromFastLock) {
                        MathUtil.hasLongFlag(
                            status,
                            65536
                        )
                    } else if (fromSource == fromCruise) {
                        MathUtil.hasLongFlag(
                            status,
                            4
                        )
                    } else {
                        MathUtil.hasLongFlag(
                            status,
                            2
                        )
                    }
                    // initialChecked is assigned first. If this call fires the change listener,
                    // the switch then equals the baseline and save stays disabled.
                    binding.switchBtn.setCheckedImmediately(initialChecked)
                }

                override fun onError(error: NiuBleException) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.showToast(
                        BleCommandHelper.getNiuBleExceptionMessage(
                            applicationContext,
                            error
                        )
                    )
                }
            })
    }

    override fun setEventListener() {
        super.setEventListener()
        registerBle()
        // Example: the device reports on and the user turns it off, so save is enabled. Turning it
        // back on disables save again, so only a real change can be submitted.
        binding.switchBtn.setOnCheckedChangeListener { view: CompoundButton, isChecked: Boolean ->
            if (initialChecked == isChecked) {
                setTitleBarRightEnabled(false)
            } else {
                setTitleBarRightEnabled(true)
            }
        }
    }

    private fun applyDarkTheme() {
        // Light mode keeps the layout colors; only dark mode overrides the root, the state row and
        // the label.
        if (lightMode) {
            return
        }
        binding.rootContentView.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.app_bg_dark
            )
        )
        binding.stateLayout.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.color_292929
            )
        )
        binding.stateTv.setTextColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.dark_text_color
            )
        )
    }

    override fun getViewModelClass(): Class<SkateCruiseSettingModel> {
        return SkateCruiseSettingModel::class.java
    }

    override fun createViewBinding(): SkateStateSettingActivityBinding {
        return SkateStateSettingActivityBinding.inflate(layoutInflater)
    }

    protected override fun onTitleBarRightTitleClick(rightView: TextView?) {
        submitSetting()
    }

    private fun submitSetting() {
        showLoadingDialog()
        // 根据来源和开关状态选择要下发的指令码
        val cmd = if (fromSource == fromCruise) {
            // Codes come in pairs by source: cruise uses 7 for on and 8 for off, fast lock uses 18
            // and 19, and any other source uses 5 and 6.
            if (binding.switchBtn.isChecked)
                7
            else
                8
        } else if (fromSource == fromFastLock) {
            if (binding.switchBtn.isChecked)
                18
            else
                19
        } else {
            if (binding.switchBtn.isChecked)
                5
            else
                6
        }
        // The switch is read again inside the callback, so the stored values and the result
        // reflect its position when the reply arrives.
        SkateHelper.sendCmdToCurrent(cmd, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.PN_109)
                // Only cruise and no-zero-start update the cached car, with 1 for on and 2 for
                // off; fast lock writes nothing here. If getCarBySn returns null, the update is
                // skipped.
                if (fromSource == fromCruise) {
                    CarManager.getInstance().getCarBySn(carSn)?.cruiseControl = if (binding.switchBtn.isChecked) 1 else 2
                } else if (fromSource == fromNoZeroStart) {
                    CarManager.getInstance().getCarBySn(carSn)?.noZeroStart = if (binding.switchBtn.isChecked) 1 else 2
                }
                val intent = Intent()
                val stateRes = if (binding.switchBtn.isChecked)
                    R.string.Text_1297_C
                else
                    R.string.Text_1298_C
                // The caller receives the localized on/off label under "state", delivered for the
                // requestCode given to start().
                intent.putExtra("state", getString(stateRes))
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onError(error: NiuBleException) {
                if (isFinishing) {
                    return
                }
                // On failure the screen stays open with the switch unchanged, so the user can
                // submit again.
                dismissLoading()
                ToastUtils.showToast(
                    BleCommandHelper.getNiuBleExceptionMessage(
                        applicationContext,
                        error
                    )
                )
            }
        })
    }

    companion object {
        /**
         * Values that callers pass as "from" to start(). They pick the title, the description, the
         * status flag and the command pair.
         */
        const val fromCruise = 0
        const val fromNoZeroStart = 1
        const val fromFastLock = 2

        /**
         * Launches the screen for a result. The caller gets the "state" text back through
         * onActivityResult with the same requestCode.
         */
        fun start(act: Activity, sn: String, from: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            bundle.putInt("from", from)
            val intent =
                ActivityNavigator.createIntentWithBundle(act, SkateStateSettingActivity::class.java, bundle)
            act.startActivityForResult(intent, requestCode)
        }
    }
}
