/*
 * Lets the user switch a skate's speed display between km/h and mph over Bluetooth. refresh reads
 * the foc_k_function_status1 field, derives the current unit from it and marks the matching row. A
 * tap on either row posts a delayed handler message, and handleMessage then moves the check mark
 * and sends the matching command through applySpeedUnit. unit follows the on-screen choice, and it
 * is put back to focStatus whenever a command fails. On success, the new unit symbol is stored on
 * the car found by sn and returned to the caller as the "unit" result extra.
 */
package com.vallaren.cloud.modules.skate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SkateSpeedUnitActivityBinding
import app.toast2.ToastUtils
import app.config.ThemeManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.skate.model.SkateSpeedUnitModel
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil

class SkateSpeedUnitActivity :
    SkateWithBleStateBaseActivity<SkateSpeedUnitActivityBinding, SkateSpeedUnitModel>(),
    View.OnClickListener {

    companion object {

        /**
         * The activity is started for a result so that the caller receives the "unit" extra set
         * after a successful change.
         */
        fun start(act: Activity, sn: String, requestCode: Int) {
            val param = Bundle()
            param.putString("sn", sn)
            act.startActivityForResult(
                NavigationUtils.createIntentWithBundle(
                    act,
                    SkateSpeedUnitActivity::class.java,
                    param
                ), requestCode
            )
        }
    }

    /**
     * These values are the same 0 and 1 that refresh derives from the device field, so focStatus
     * can be copied straight into unit.
     */
    private val UNIT_KMH = 0
    private val UNIT_MPH = 1

    /**
     * These are message codes for the handler that hold back the tap-driven unit changes.
     */
    private val MSG_SET_KMH = 3
    private val MSG_SET_MPH = 4

    /**
     * Holds the last unit read from or confirmed by the device; unit may differ once the user picks another one.
     */
    private var focStatus = UNIT_KMH

    /**
     * This is the unit currently marked on screen. updateUnitChecks writes it, and applySpeedUnit
     * reads it to choose the command.
     */
    private var unit = UNIT_KMH

    /**
     * Read once, when the activity is constructed. initViews returns early when this is true, so
     * the dark colours are applied only otherwise.
     */
    private val lightMode = ThemeManager.Companion.getInstance().isLightMode()

    private var sn: String = ""

    override fun createViewBinding(): SkateSpeedUnitActivityBinding {
        return SkateSpeedUnitActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SkateSpeedUnitModel> {
        return SkateSpeedUnitModel::class.java
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1284_C)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        sn = bundle.getString("sn", sn)
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("sn", sn)
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        if (lightMode) return

        binding.rootContentView.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.app_bg_dark
            )
        )

        val colorDark = DisplayViewUtils.getColorCompat(this, R.color.color_292929)
        binding.kmhLayout.setBackgroundColor(colorDark)
        binding.mphLayout.setBackgroundColor(colorDark)
        val explicitColorDark = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
        binding.kmhTitleTv.setTextColor(explicitColorDark)
        binding.mphTitleTv.setTextColor(explicitColorDark)

        binding.kmhLine.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.line_light))
    }

    /**
     * Reads the one field from the current device. The check marks are drawn only after the reply
     * or the error, and they show KMH until then because unit starts there.
     */
    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        val fieldList = mutableListOf<DataField>()
        fieldList.add(SkateFieldProtocol.readField("foc_k_function_status1"))
        SkateHelper.sendCommands(
            "read.foc_k_function_status1",
            fieldList,
            object : BleCommand.ResultCallback {
                override fun onError(exception: NiuBleException) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, exception))
                    // After a read error, the check marks are redrawn from the current unit value,
                    // which is UNIT_KMH if nothing has been read yet.
                    updateUnitChecks(unit)
                }

                override fun onSuccess(response: String) {
                    if (isFinishing) return
                    dismissLoading()
                    // If MathUtil.hasLongFlag reports flag 1 on the read value, focStatus becomes
                    // 1 (UNIT_MPH); otherwise it becomes 0. If the response does not parse,
                    // nothing is updated, but the loading dialog is still dismissed.
                    JsonUtils2.parseJsonObject(response)?.let { json ->
                        focStatus =
                            if (MathUtil.hasLongFlag(
                                    JsonUtils2.getLong(
                                        json,
                                        "foc_k_function_status1"
                                    ), 1
                                )
                            ) 1 else 0
                        // unit is aligned with the device state so that a later tap on the same
                        // unit is ignored in handleMessage.
                        unit = focStatus
                        updateUnitChecks(unit)
                    }
                }
            })
    }

    override fun setEventListener() {
        super.setEventListener()

        registerBle()

        binding.mphLayout.setOnClickListener(this)
        binding.kmhLayout.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Clearing the listeners stops taps from posting new messages once event handling is torn
        // down.
        binding.mphLayout.setOnClickListener(null)
        binding.kmhLayout.setOnClickListener(null)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_SET_KMH -> {
                // When the unit is already selected, no command is sent, so repeated delivery of
                // the same unit does nothing.
                if (unit == UNIT_KMH) return

                // The check mark and unit move before the command is sent, and are rolled back
                // if the command fails.
                updateUnitChecks(UNIT_KMH)
                applySpeedUnit()
            }
            MSG_SET_MPH -> {
                if (unit == UNIT_MPH) return

                updateUnitChecks(UNIT_MPH)
                applySpeedUnit()
            }
        }
    }

    /**
     * Any value other than UNIT_KMH marks the mph row. INVISIBLE is used rather than GONE, so both
     * rows keep their layout space.
     */
    private fun updateUnitChecks(unit: Int) {
        this.unit = unit
        if (this.unit == UNIT_KMH) {
            binding.kmhSelectedIv.visibility = View.VISIBLE
            binding.mphSelectedIv.visibility = View.INVISIBLE
        } else {
            binding.kmhSelectedIv.visibility = View.INVISIBLE
            binding.mphSelectedIv.visibility = View.VISIBLE
        }
    }

    /**
     * It reads unit, so updateUnitChecks must run first to set the target unit.
     */
    private fun applySpeedUnit() {
        showLoadingDialog()
        // The km/h choice sends 0x0C and the mph choice sends 0x0D.
        SkateHelper.sendCmdToCurrent(if (unit == UNIT_KMH) 0x0C else 0x0D,
            object : BleCommand.ResultCallback {
                override fun onError(exception: NiuBleException) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, exception))
                    // The rollback to the last confirmed unit restores both the unit field and the
                    // check marks.
                    updateUnitChecks(focStatus)
                }

                override fun onSuccess(response: String) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(R.string.PN_109)
                    // The device has accepted the change, so the chosen unit becomes the new
                    // confirmed state for later rollbacks.
                    focStatus = unit

                    // The second argument is true for km/h. The same symbol is stored on the car
                    // and put in the result intent.
                    val symbol = UnitUtils.getUnitSymbol("speed", unit == UNIT_KMH)
                    CarManager.getInstance().getCarBySn(sn)?.speedUnit = symbol

                    // RESULT_OK carries the symbol under "unit" back to the activity that called
                    // start.
                    setResult(Activity.RESULT_OK, Intent().also {
                        it.putExtra("unit", symbol)
                    })

                    CarManager.getInstance().getCarBySn(sn)?.also {
                        it.speedUnit = symbol
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, the tap is ignored.
        if (DisplayViewUtils.checkNetworkState()) return
        // Repeated taps restart the delay, so only the last one is applied
        when (v?.id) {
            R.id.kmhLayout -> {
                if (handler.hasMessages(MSG_SET_KMH)) handler.removeMessages(MSG_SET_KMH)
                // Example: taps at 0 ms and 200 ms leave one message, which is handled about 300
                // ms after the second tap.
                handler.sendEmptyMessageDelayed(MSG_SET_KMH, 300)
            }
            R.id.mphLayout -> {
                if (handler.hasMessages(MSG_SET_MPH)) handler.removeMessages(MSG_SET_MPH)
                handler.sendEmptyMessageDelayed(MSG_SET_MPH, 300)
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending delayed messages are dropped so that no unit command is sent after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
