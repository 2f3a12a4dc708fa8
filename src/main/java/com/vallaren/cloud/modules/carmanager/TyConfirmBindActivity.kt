/*
 * Last step of binding a device: it shows the device type and id, takes a code typed by the user,
 * and sends it with the car parameters to CarManager.bindNct. All six values travel in the launch
 * Bundle and through saveState and restoreState under matching keys. setEventListener and
 * clearEventListener add and remove the same watcher and click listeners as a pair. On a
 * successful reply that has data, the earlier type and parameter pages are closed, the success
 * page opens and this page finishes.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.toast2.ToastUtils
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.TyConfirmBindActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.NctBindSuccessBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/*******
 * 本类用于：确认补齐信息
 */
class TyConfirmBindActivity : BaseActivityNew(), View.OnClickListener {
    //当前页面参数
    private var deviceId: String = ""
    /**
     * Like deviceId, these are filled in restoreState, and each stays empty if its key is missing.
     */
    private var deviceType: String = ""
    private var batteryType: String = ""
    private var voltage: String = ""
    private var tireSize: String = ""
    private var brand: String = ""
    private val viewBindingLazy: Lazy<TyConfirmBindActivityBinding> =
        lazy { TyConfirmBindActivityBinding.inflate(layoutInflater) }
    private val viewBinding get() = viewBindingLazy.value
    /**
     * Shows the clear icon only while the input holds non-blank text; for example, typing three
     * spaces keeps it hidden. INVISIBLE keeps the icon's space in the layout, so the field does
     * not shift.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val strValue = viewBinding.inputEt.text
            if (!strValue.trim().isNullOrEmpty()) {
                viewBinding.inputClearIv.visibility = View.VISIBLE
            } else {
                viewBinding.inputClearIv.visibility = View.INVISIBLE
            }
        }
    }

    private fun submitBind() {
        showLoadingDialog()
        // The trimmed text is sent, so leading and trailing spaces never reach the server; onClick
        // has already rejected blank input.
        val numPwd = viewBinding.inputEt.text.trim().toString()
        CarManager.bindNct(
            deviceId, numPwd, batteryType, voltage,
            tireSize, brand, deviceType,
            object : RequestCallback<NctBindSuccessBean>() {
                override fun onFailure(msg: String, errorCode: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<NctBindSuccessBean>) {
                    if (isFinishing) return
                    dismissLoading()
                    // A reply without data stops here once the dialog is closed, so the page stays
                    // open and shows no message.
                    val data = result.getData() ?: return
                    NavigationUtils.registerBindActivities()
                    //绑定成功后,关闭其它页面
                    with(AppManager) {
                        finishActivity(TyChoseInstallDeviceTypeActivity::class.java)
                        finishActivity(TySetCarParamActivity::class.java)
                    }
                    // Missing sn or prodtype values are sent to the success page as empty strings.
                    TyBindSuccessActivity.start(
                        this@TyConfirmBindActivity.applicationContext,
                        deviceId, data.sn ?: "", data.prodtype ?: ""
                    )
                    finish()
                }
            })
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Removes exactly what setEventListener added.
        viewBinding.inputEt.removeTextChangedListener(textWatcher)
        viewBinding.inputClearIv.setOnClickListener(null)
        viewBinding.confirmTv.setOnClickListener(null)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("deviceId", deviceId)
        outState.putString("deviceType", deviceType)
        outState.putString("batteryType", batteryType)
        outState.putString("voltage", voltage)
        outState.putString("tireSize", tireSize)
        outState.putString("brand", brand)
    }

    override fun initViews() {
        super.initViews()
        // Same label rule as the type page: v1 keys and NCTV1_GOVA show NCT-1, v3 keys and
        // NCTV3_GOVA show NCT-3, and anything else is shown unchanged.
        viewBinding.deviceTypeTv.text = when {
            CarType.isNctV1(deviceType) || CarType.NCTV1_GOVA.typeKey == deviceType -> "NCT-1"
            CarType.isNctV3(deviceType) || CarType.NCTV3_GOVA.typeKey == deviceType -> "NCT-3"
            else -> deviceType
        }
        viewBinding.deviceIdTv.text = deviceId
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmTv -> {
                // Checks run in order: an empty device id is reported first, then a blank code,
                // and only after both pass is the request sent.
                if (TextUtils.isEmpty(deviceId)) {
                    ToastUtils.show(R.string.N_247_L)
                    return
                }
                val numPwd = viewBinding.inputEt.text
                if (TextUtils.isEmpty(numPwd.trim().toString())) {
                    ToastUtils.show(com.vallaren.cloud.R.string.A_49_L)
                    return
                }
                submitBind()
            }
            R.id.inputClearIv -> {
                // Clearing the text also fires the watcher, which hides the icon as well; the line
                // after this sets it hidden at once.
                viewBinding.inputEt.setText("")
                viewBinding.inputClearIv.visibility = View.INVISIBLE
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Each value falls back to the current field, so a missing key leaves that field
        // unchanged.
        deviceId = savedInstanceState.getString("deviceId", deviceId)
        deviceType = savedInstanceState.getString("deviceType", deviceType)
        batteryType = savedInstanceState.getString("batteryType", batteryType)
        voltage = savedInstanceState.getString("voltage", voltage)
        tireSize = savedInstanceState.getString("tireSize", tireSize)
        brand = savedInstanceState.getString("brand", brand)
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.inputEt.addTextChangedListener(textWatcher)
        viewBinding.inputClearIv.setOnClickListener(this)
        viewBinding.confirmTv.setOnClickListener(this)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.BT_18)
    }

    companion object {
        /**
         * Packs all six values under the keys restoreState reads back; deviceType is later shown
         * as a label by initViews.
         */
        fun launch(
            context: Context, deviceId: String, deviceType: String,
            batteryType: String, voltage: String, tireSize: String, brand: String
        ) {
            val args = Bundle().apply {
                putString("deviceId", deviceId)
                putString("deviceType", deviceType)
                putString("batteryType", batteryType)
                putString("voltage", voltage)
                putString("tireSize", tireSize)
                putString("brand", brand)
            }
            context.startActivity(
                NavigationUtils.createIntentWithBundle(
                    context,
                    TyConfirmBindActivity::class.java, args
                )
            )
        }
    }
}
