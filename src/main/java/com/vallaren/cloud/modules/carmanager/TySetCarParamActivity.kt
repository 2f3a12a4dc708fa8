/*
 * Lets the user enter a vehicle's battery type, total voltage and tire size for one device, in one
 * of three modes chosen by the launch action. In bind mode, valid input is handed on to
 * TyConfirmBindActivity. In show mode, the stored values are fetched through CarManager and
 * displayed read-only. In edit mode, they are fetched the same way and later sent back to
 * CarManager. The screen state lives in the string fields, which fillViews pushes into the views
 * and which saveState and restoreState carry across recreation under the same keys that launch
 * puts in its bundle.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.TySetCarParamActivityBinding
import com.vallaren.cloud.dialog.ListDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.bean.TyCarParam
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import app.toast2.ToastUtils

class TySetCarParamActivity : BaseActivityNew(), View.OnClickListener {
    /** 电池参数 */
    private var batteryType = ""
    private var deviceType = ""
    /**
     * Identifies the device; loadCarParam fetches with it and submitCarParam sends it under the
     * key "sn".
     */
    private var deviceId = ""

    /** 整车电压 */
    private var batteryU = ""

    /** 轮胎规格 */
    private var tireSize = ""
    /**
     * Only forwarded to TyConfirmBindActivity in bind mode; submitCarParam does not send it.
     */
    private var brand = ""

    /**
     * 当前执行行为：首次绑定、查看参数、更改参数(参考：[actionBind]、[actionShow]、[actionEdit])
     */
    private var action = actionBind
    /**
     * Inflated on first access, which createContentView triggers, so every later view access
     * reuses the same binding.
     */
    private val viewBinding by lazy {
        TySetCarParamActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.J1_7_Header_01_24)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun saveState(savedInstanceState: Bundle) {
        super.saveState(savedInstanceState)
        savedInstanceState.putString("batteryType", batteryType)
        savedInstanceState.putString("deviceId", deviceId)
        savedInstanceState.putString("deviceType", deviceType)
        savedInstanceState.putString("batteryU", batteryU)
        savedInstanceState.putString("tireSize", tireSize)
        savedInstanceState.putInt("action", action)
        savedInstanceState.putString("brand", brand)
    }

    override fun initViews() {
        super.initViews()
        fillViews()
        // Show mode also skips listener registration in setEventListener, so disabling the two
        // inputs and hiding the button leaves the screen fully read-only.
        if (action == actionShow) {
            viewBinding.batteryUEt.isEnabled = false
            viewBinding.tireSizeValueEt.isEnabled = false
            viewBinding.nextTv.visibility = View.GONE
        }
        if (action == actionEdit) {
            viewBinding.nextTv.text = getString(R.string.BT_25)
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored rather than treated as a click.
        when (v?.id ?: return) {
            R.id.batteryTypeLayout -> {
                showBatteryTypeDialog()
            }

            R.id.nextTv -> {
                if (!validateInput()) return
                // Bind mode sends the trimmed edit-text values rather than the batteryU and
                // tireSize fields, so what the user typed wins over the values passed at launch.
                if (action == actionBind) {
                    TyConfirmBindActivity.launch(
                        this,
                        deviceId,
                        deviceType,
                        batteryType,
                        viewBinding.batteryUEt.text.toString().trim(),
                        viewBinding.tireSizeValueEt.text.toString().trim(),
                        brand
                    )
                } else {
                    submitCarParam()
                }
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // The first three keys fall back to the current field values, while the others fall back
        // to an empty string and action falls back to actionBind.
        batteryType = savedInstanceState.getString("batteryType", batteryType)
        deviceId = savedInstanceState.getString("deviceId", deviceId)
        deviceType = savedInstanceState.getString("deviceType", deviceType)
        batteryU = savedInstanceState.getString("batteryU", "")
        tireSize = savedInstanceState.getString("tireSize", "")
        brand = savedInstanceState.getString("brand", "")
        action = savedInstanceState.getInt("action", actionBind)
    }

    override fun initData() {
        super.initData()
        if (action == actionShow || action == actionEdit) {
            loadCarParam()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        if (action == actionShow) return
        viewBinding.run {
            batteryTypeLayout.setOnClickListener(this@TySetCarParamActivity)
            nextTv.setOnClickListener(this@TySetCarParamActivity)
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.run {
            batteryTypeLayout.setOnClickListener(null)
            nextTv.setOnClickListener(null)
        }
    }

    private fun validateInput(): Boolean {
        val voltage = viewBinding.batteryUEt.text.toString().trim()
        // This local shadows the tireSize field, so the check reads only the text box.
        val tireSize = viewBinding.tireSizeValueEt.text.toString().trim()

        return when {
            // The battery-type text is empty whenever fillViews saw a code other than "1" or "2"
            // and no dialog choice was made since, so that case is caught here.
            TextUtils.isEmpty(viewBinding.batteryTypeValueTv.text.toString().trim()) -> {
                // 电池类型为空
                ToastUtils.show(R.string.J1_8_Title_01_40)
                false
            }

            TextUtils.isEmpty(voltage) -> {
                // 整车电压为空
                ToastUtils.show(R.string.J1_7_Text_04_256)
                false
            }

            TextUtils.isEmpty(tireSize) -> {
                // 轮胎规格为空
                ToastUtils.show(R.string.J1_7_Text_05_256)
                false
            }

            else -> {
                val batU = StringUtils.parseInt(voltage)
                val tireS = StringUtils.parseInt(tireSize)
                // Accepted voltage is 12 through 72 inclusive. 73 is rejected. The result of
                // StringUtils.parseInt is only range-checked here, so a value that does not parse
                // is accepted only if the conversion lands inside this range.
                if (batU < 12 || batU >= 73) {
                    ToastUtils.show(R.string.J1_7_Text_02_256)
                    return false
                }
                // The tire size must be 1 through 50 inclusive. For example, "50" passes and "51"
                // shows the tire-size message.
                if (tireS < 1 || tireS >= 51) {
                    ToastUtils.show(R.string.J1_7_Text_03_256)
                    return false
                }
                true
            }
        }
    }

    private fun fillViews() {
        viewBinding.run {
            // Maps the stored code to a label: "1" and "2" pick the two dialog labels, and any
            // other value, including empty, leaves the label blank.
            batteryTypeValueTv.text = when (batteryType) {
                "1" -> getString(R.string.J1_8_Title_02_16)
                "2" -> getString(R.string.J1_8_Title_03_16)
                else -> ""
            }
            batteryUEt.setText(batteryU)
            tireSizeValueEt.setText(tireSize)
        }
    }

    /**
     * 加载车辆技术参数
     */
    private fun loadCarParam() {
        showLoadingDialog()
        CarManager.getNctParameter(deviceId,
            object : RequestCallback<TyCarParam>() {
                override fun onFailure(msg: String, status: Int) {
                    // Stops here once the activity is finishing so that no view or dialog of a
                    // closing screen is touched. On failure, no message is shown and the fields
                    // keep their launch or restored values.
                    if (isFinishing) return
                    dismissLoading()
                }

                override fun onResult(result: ResultSupport<TyCarParam>) {
                    if (isFinishing) return
                    try {
                        // Null data leaves every field as it was. Null entries in the response
                        // become empty strings, which validateInput will then reject.
                        result.getData()?.run {
                            batteryType = battery_type ?: ""
                            batteryU = voltage ?: ""
                            tireSize = tire_size ?: ""
                            fillViews()
                        }
                    } finally {
                        dismissLoading()
                    }
                }
            })
    }

    /**
     * 提交车辆技术参数到服务端
     */
    private fun submitCarParam() {
        showLoadingDialog()
        // battery_type comes from the field, which only a server load, the launch bundle or a
        // dialog choice sets. Voltage and tire size are taken from the edit texts.
        CarManager.setNctParameter(HashMap<String, Any>().apply {
            put("sn", deviceId)
            put("battery_type", batteryType)
            put("voltage", viewBinding.batteryUEt.text.toString().trim())
            put("tire_size", viewBinding.tireSizeValueEt.text.toString().trim())
        }, object : RequestCallback<String>() {
            // The server message is shown and the screen stays open, so the user can retry.
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                // Any result, whatever its content, closes the screen.
                dismissLoading()
                finish()
            }
        })
    }

    /**
     * 电池类型选择弹窗
     */
    private fun showBatteryTypeDialog() {
        val items = mutableListOf<String>().apply {
            add(getString(R.string.J1_8_Title_02_16))
            add(getString(R.string.J1_8_Title_03_16))
        }
        val dialog = ListDialog.Builder().setContext(this@TySetCarParamActivity)
            .setItems(items).setTitle(getString(R.string.J1_8_Title_01_40)).build()
        // The two items are built in the same order and from the same strings that
        // onBatteryTypeSelected compares against.
        dialog.setOnItemSelectedListener { which, position ->
            onBatteryTypeSelected(which, position)
        }
        dialog.show()
    }

    private fun onBatteryTypeSelected(which: String, position: Int) {
        // An empty selection changes neither the label nor the code.
        if (which == "") return
        viewBinding.batteryTypeValueTv.text = which
        // Only the first label maps to "1"; any other text, not just the second label, maps to
        // "2".
        batteryType = when (which) {
            getString(R.string.J1_8_Title_02_16) -> "1"
            else -> "2"
        }
    }

    companion object {
        /**
         * 仅携带设备ID启动车辆参数设置界面
         */
        fun start(context: Context, deviceId: String, action: Int) {
            // Every value except the device ID is empty, so the screen has nothing to show until
            // loadCarParam fills it in show or edit mode. In bind mode, the user must enter every
            // value.
            launch(context, deviceId, "", "", "", "", "", action)
        }

        /**
         * 启动车辆参数设置界面
         *
         * @param deviceId 设备ID
         * @param deviceType 设备型号
         * @param batteryType 电池类别
         * @param batteryU 整车电压
         * @param tireSize 轮胎规格
         * @param action 执行的动作("绑定 - 0"、"查看 - 1"、"编辑 - 2")，参考[actionBind]、[actionShow]、[actionEdit]
         */
        fun launch(
            context: Context,
            deviceId: String,
            deviceType: String,
            batteryType: String,
            batteryU: String,
            tireSize: String,
            brand: String,
            action: Int = actionBind
        ) {
            // Uses the same key names that saveState writes and restoreState reads.
            context.startActivity(
                ActivityNavigator.createIntentWithBundle(
                    context,
                    TySetCarParamActivity::class.java,
                    Bundle().apply {
                        putString("deviceId", deviceId)
                        putString("batteryType", batteryType)
                        putString("deviceType", deviceType)
                        putString("batteryU", batteryU)
                        putString("tireSize", tireSize)
                        putInt("action", action)
                        putString("brand", brand)
                    }
                )
            )
        }

        /** 当前执行首次绑定车辆时设置车辆技术参数操作 */
        const val actionBind = 0

        /** 当前执行仅显示车辆技术参数操作 */
        const val actionShow = 1

        /** 当前执行编辑车辆技术参数操作 */
        const val actionEdit = 2
    }
}
