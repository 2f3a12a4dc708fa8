/*
 * Screen for entering a car's battery type, voltage and tire size, opened in bind, show or edit
 * mode. launch packs its arguments into a bundle under the same keys that saveState writes and
 * restoreState reads. In show and edit modes, refresh fetches the stored params through CarManager
 * and copies them into the views. Show mode also locks the inputs and hides the next button. When
 * next is pressed, the inputs are validated; bind mode then passes them to TyConfirmBindActivity,
 * while edit mode saves them and closes.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.dialog.ChoiceDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.bean.TyCarParam
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.bean.ApiResponse
import com.vallaren.utils.StringUtils as NumberUtils
import app.toast2.ToastUtils
import android.widget.EditText
import android.widget.TextView

class SetCarParamActivity : BaseActivityNew(), View.OnClickListener {

    private val batteryTypeLayout: View by lazy { findViewById(R.id.batteryTypeLayout) }
    private val batteryTypeValueTv: TextView by lazy { findViewById(R.id.batteryTypeValueTv) }
    private val batteryUEt: EditText by lazy { findViewById(R.id.batteryUEt) }
    private val tireSizeValueEt: EditText by lazy { findViewById(R.id.tireSizeValueEt) }
    private val nextTv: TextView by lazy { findViewById(R.id.nextTv) }

    companion object {
        // What the screen is opened for: binding a new car, only showing, or editing saved params
        const val actionBind = 0
        const val actionShow = 1
        const val actionEdit = 2
        fun launch(
            context: Context,
            deviceId: String,
            deviceType: String,
            batteryType: String,
            batteryU: String,
            tireSize: String,
            brand: String,
            action: Int = 0
        ) {
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("batteryType", batteryType)
            bundle.putString("deviceType", deviceType)
            bundle.putString("batteryU", batteryU)
            bundle.putString("tireSize", tireSize)
            bundle.putInt("action", action)
            bundle.putString("brand", brand)
            context.startActivity(IntentUtils.createIntentWithBundle(context, SetCarParamActivity::class.java, bundle))
        }

        /**
         * Every other argument is empty, which suits show and edit modes because they load the
         * stored values in refresh.
         */
        fun launchWithDeviceId(context: Context, deviceId: String, action: Int) =
            launch(context, deviceId, "", "", "", "", "", action)

    }

    override fun getTitleBarText(): String = getString(R.string.J1_7_Header_01_24)
    override fun getContentView(): Int {
        translucentStatusBar()
        return R.layout.set_car_param_activity
    }

    /**
     * batteryType holds the code "1" or "2", not the label shown; an empty value means no type is
     * chosen.
     */
    private var batteryType: String = ""
    private var deviceId: String = ""
    private var deviceType: String = ""
    private var batteryU: String = ""
    private var tireSize: String = ""
    private var action: Int = actionBind
    private var brand: String = ""

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("batteryType", batteryType)
        bundle.putString("deviceId", deviceId)
        bundle.putString("deviceType", deviceType)
        bundle.putString("batteryU", batteryU)
        bundle.putString("tireSize", tireSize)
        bundle.putInt("action", action)
        bundle.putString("brand", brand)
    }

    /**
     * When a key is missing, batteryU, tireSize and brand fall back to empty rather than their
     * current values, and action falls back to bind mode.
     */
    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        batteryType = bundle.getString("batteryType", batteryType)
        deviceId = bundle.getString("deviceId", deviceId)
        deviceType = bundle.getString("deviceType", deviceType)
        batteryU = bundle.getString("batteryU", "")
        tireSize = bundle.getString("tireSize", "")
        brand = bundle.getString("brand", "")
        action = bundle.getInt("action", actionBind)
    }

    override fun initViews() {
        super.initViews()
        // Values are shown before the mode-specific locking is applied, so show mode displays the
        // passed-in values until the load returns.
        showCarParams()
        if (action == actionShow) {
            batteryUEt.isEnabled = false
            tireSizeValueEt.isEnabled = false
            nextTv.visibility = View.GONE
        }

        if (action == actionEdit) {
            nextTv.text = getString(R.string.BT_25)
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        // Show mode gets no listeners, so neither the battery-type picker nor next reacts to taps;
        // clearEventListener still removes both in every mode.
        if (action != actionShow) {
            batteryTypeLayout.setOnClickListener(this)
            nextTv.setOnClickListener(this)
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        batteryTypeLayout.setOnClickListener(null)
        nextTv.setOnClickListener(null)
    }

    override fun refresh() {
        super.refresh()
        // Bind mode has nothing saved yet, so only show and edit modes fetch from the server.
        if (action == actionShow || action == actionEdit) {
            loadCarParams()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.batteryTypeLayout -> showChoseBatteryTypeDialog()
            R.id.nextTv -> run {
                if (!validateInputs()) return@run
                // Bind mode hands the trimmed values to the confirmation screen without saving
                // anything; edit mode saves here instead.
                if (action == actionBind) {
                    val batteryU = batteryUEt.text.toString().trim()
                    val tireSize = tireSizeValueEt.text.toString().trim()
                    TyConfirmBindActivity.launch(
                        this,
                        deviceId,
                        deviceType,
                        batteryType,
                        batteryU,
                        tireSize,
                        brand
                    )
                } else {
                    saveCarParams()
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears: battery type,
     * empty voltage, empty tire size, voltage range, then tire range. For example, voltage 48 with
     * tire size 60 passes the voltage check but fails the tire check.
     */
    private fun validateInputs(): Boolean {
        val voltageText = batteryUEt.text.trim().toString()
        val tireSizeText = tireSizeValueEt.text.trim().toString()
        val batteryTypeText = batteryTypeValueTv.text.toString()
        // The label is checked rather than the code, and showCarParams blanks it for any code
        // other than "1" or "2".
        if (TextUtils.isEmpty(batteryTypeText.trim())) {
            ToastUtils.show(applicationContext, R.string.J1_8_Title_01_40)
            return false
        }
        if (TextUtils.isEmpty(voltageText)) {
            ToastUtils.show(applicationContext, R.string.J1_7_Text_04_256)
            return false
        }
        if (TextUtils.isEmpty(tireSizeText)) {
            ToastUtils.show(applicationContext, R.string.J1_7_Text_05_256)
            return false
        }
        val voltage = NumberUtils.parseInt(voltageText)
        val tireSizeValue = NumberUtils.parseInt(tireSizeText)
        // Voltage must lie in 12..72, tire size in 1..50
        return if (!(12 <= voltage && 72 >= voltage)) {
            ToastUtils.show(applicationContext, R.string.J1_7_Text_02_256)
            false
        } else if (1 <= tireSizeValue && 50 >= tireSizeValue) {
            true
        } else {
            ToastUtils.show(applicationContext, R.string.J1_7_Text_03_256)
            false
        }
    }

    private fun loadCarParams() {
        showLoadingDialog()
        CarManager.getTyCarParam(deviceId, object : HttpCallback<TyCarParam>() {
            override fun onError(msg: String, code: Int) {
                // Replies can arrive after the screen has closed; returning early avoids touching
                // its views.
                if (isFinishing) return
                dismissLoading()
            }

            override fun onSuccess(result: ApiResponse<TyCarParam>) {
                if (isFinishing) return
                // The finally block dismisses the loading dialog even if copying or showing the
                // values throws; a null data payload leaves the fields as they were.
                try {
                    val tyCarBean = result.data
                    if (tyCarBean != null) {
                        // Null server fields become empty strings, so a missing battery type shows
                        // a blank label that validation later rejects.
                        batteryType = tyCarBean.battery_type ?: ""
                        batteryU = tyCarBean.voltage ?: ""
                        tireSize = tyCarBean.tire_size ?: ""
                        showCarParams()
                    }
                } finally {
                    dismissLoading()
                }
            }
        })
    }

    private fun saveCarParams() {
        showLoadingDialog()
        // The battery type is sent as its code, while voltage and tire size are read fresh from
        // the inputs rather than from the stored fields.
        val params: MutableMap<String, String> = HashMap()
        params["sn"] = deviceId
        params["battery_type"] = batteryType
        val batteryU = batteryUEt.text.toString()
        params["voltage"] = batteryU.trim()
        val tireSize = tireSizeValueEt.text.toString()
        params["tire_size"] = tireSize.trim()
        CarManager.saveTyCarParam(params, object : HttpCallback<String>() {
            // On failure the screen stays open with the user's input, so saving can be retried.
            override fun onError(msg: String, code: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
            }

            // Success closes the screen without a message.
            override fun onSuccess(result: ApiResponse<String>) {
                if (isFinishing) return
                dismissLoading()
                finish()
            }
        })
    }

    /**
     * Offers two labels; choosing the first stores code "1" and any other choice stores "2", and
     * the label is shown at once. Picking a type only updates the field; nothing is sent until
     * next is pressed.
     */
    private fun showChoseBatteryTypeDialog() {
        val list: MutableList<String> = ArrayList()
        list.add(getString(R.string.J1_8_Title_02_16))
        list.add(getString(R.string.J1_8_Title_03_16))
        val dialog = ChoiceDialog.ChoiceDialogBuilder()
            .setContext(this)
            .setItems(list)
            .setTitle(getString(R.string.J1_8_Title_01_40))
            .build()
        dialog.setOnItemSelectListener(object : ChoiceDialog.OnItemSelectListener {
            override fun onItemSelected(strItem: String, position: Int) {
                if (strItem != "") {
                    batteryTypeValueTv.text = strItem
                    batteryType =
                        if ((strItem == getString(R.string.J1_8_Title_02_16))) "1" else "2"
                }
            }
        })
        dialog.show()
    }


    /**
     * Reverses the dialog mapping: "1" and "2" pick their labels, and any other code blanks the
     * label.
     */
    private fun showCarParams() {
        batteryTypeValueTv.text =
            if (batteryType == "1") getString(R.string.J1_8_Title_02_16) else if (batteryType == "2") getString(
                R.string.J1_8_Title_03_16
            ) else ""
        batteryUEt.setText(batteryU)
        tireSizeValueEt.setText(tireSize)
    }
}
