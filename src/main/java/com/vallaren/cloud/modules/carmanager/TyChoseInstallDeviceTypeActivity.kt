/*
 * Shows the install types a device can be bound with, then sends the user on to the next step for
 * the chosen type. The device id and type are held under the "deviceId" and "deviceType" keys,
 * which launch packs, saveState writes and restoreState reads back. refresh calls
 * requestDeviceTypes, and its result goes to bindDeviceTypes, which fills three sections with one
 * row per type. A tap on a row goes through onDeviceTypeSelected, which keeps one highlighted row
 * and its bean. The next button reads that bean in onClick and opens either the scooter list or
 * the car parameter page.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.TyChoseInstallDeviceTypeActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.InstallDeviceTypeBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils

/*******
 * 本类用于：选择安装类型
 */
class TyChoseInstallDeviceTypeActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Holds the highlighted row so the next tap can clear its outline; null means nothing is
     * picked yet, which is how the first pick is detected.
     */
    private var selectedView: TextView? = null //当前选中项
    /**
     * Bean behind selectedView, always set together with it, and read by onClick to choose the
     * next page.
     */
    private var selectedDeviceType: InstallDeviceTypeBean.DeviceTypeBean? = null //当前选中项

    //当前设备[id][type]
    private var deviceId: String = ""
    private var deviceType: String = ""
    /**
     * The binding is inflated on first use, so createContentView, initViews and the listener
     * methods all share one instance.
     */
    private val viewBindingLazy: Lazy<TyChoseInstallDeviceTypeActivityBinding> =
        lazy { TyChoseInstallDeviceTypeActivityBinding.inflate(layoutInflater) }
    private val viewBinding get() = viewBindingLazy.value

    /**
     * Builds one full-width row that is 50dp high, with the bean stored as its tag; height and
     * padding are converted from dp so the rows keep the same size on any screen density.
     */
    private fun createDeviceTypeView(carType: InstallDeviceTypeBean.DeviceTypeBean): TextView {
        val height = DensityUtils.dp2px(this, 50f)
        val padding = DensityUtils.dp2px(this, 12f)
        val textColor =
            DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.light_text_color)
        return TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
            )
            text = carType.carTypeName
            setTextColor(textColor)
            textSize = 15f
            gravity = Gravity.CENTER_VERTICAL
            typeface = Typeface.DEFAULT_BOLD
            tag = carType
            setPadding(padding, 0, padding, 0)
            setBackgroundResource(0)
            // The click passes both the row and its bean, so the highlight and the stored type
            // always change together.
            setOnClickListener { onDeviceTypeSelected(this, carType, it) }
        }
    }

    /**
     * Keeps at most one row highlighted. A tap on the current row does nothing, the first pick
     * brightens the next button, and later picks move the outline from the old row to the new one.
     */
    private fun onDeviceTypeSelected(
        textView: TextView,
        carType: InstallDeviceTypeBean.DeviceTypeBean,
        view: View
    ) {
        if (selectedView === textView) return
        if (selectedView == null) {
            setNextButtonEnabled(true)
        }
        //remove selectedView background
        selectedView?.setBackgroundResource(0)
        textView.setBackgroundResource(R.drawable.rect_iblue_stroke_0000_solid_r4)
        selectedView = textView
        selectedDeviceType = carType
    }

    /**
     * Drops a result that arrives after the page starts finishing or that carries no data. Each of
     * the three groups is hidden when its list is null or empty; otherwise it is shown with one
     * row per entry.
     */
    private fun bindDeviceTypes(data: InstallDeviceTypeBean?) {
        if (isFinishing) return
        if (data == null) return
        //显示政府可用数据
        val gova = data.needList
        if (gova.isNullOrEmpty()) {
            viewBinding.govaLayout.visibility = View.GONE
        } else {
            viewBinding.govaLayout.visibility = View.VISIBLE
            for (carType in gova) {
                viewBinding.govaLayout.addView(createDeviceTypeView(carType))
            }
        }
        //显示不用备案数据
        val num = data.notNeed
        if (num.isNullOrEmpty()) {
            viewBinding.numLayout.visibility = View.GONE
        } else {
            viewBinding.numLayout.visibility = View.VISIBLE
            for (carType in num) {
                viewBinding.numLayout.addView(createDeviceTypeView(carType))
            }
        }

        //显示other数据
        val other = data.other
        if (other.isNullOrEmpty()) {
            viewBinding.otherLayout.visibility = View.GONE
        } else {
            viewBinding.otherLayout.visibility = View.VISIBLE
            // Only the first entry of other gets a row; any further entries are not shown.
            val carType = other[0]
            viewBinding.otherLayout.addView(createDeviceTypeView(carType))
        }
    }

    /**
     * Both callbacks close the loading dialog, but only while the page is not finishing. On
     * failure the server message is shown as a toast, and the sections stay hidden as initViews
     * left them.
     */
    private fun requestDeviceTypes() {
        showLoadingDialog()
        CarManager.getNctBindTypes(object : RequestCallback<InstallDeviceTypeBean>() {
            override fun onFailure(msg: String, errorCode: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<InstallDeviceTypeBean>) {
                if (isFinishing) return
                dismissLoading()
                bindDeviceTypes(result.getData())
            }
        })
    }

    /**
     * Enabled means full opacity and white text; disabled means 0.4 alpha and the 40% white
     * colour. This changes only the look, which is why onClick still checks for a missing
     * selection.
     */
    private fun setNextButtonEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.nextTv.alpha = 1f
            viewBinding.nextTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    com.vallaren.cloud.R.color.i_white
                )
            )
        } else {
            viewBinding.nextTv.alpha = 0.4f
            viewBinding.nextTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    com.vallaren.cloud.R.color.i_white_alpha40
                )
            )
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.nextTv.setOnClickListener(null)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("deviceId", deviceId)
        outState.putString("deviceType", deviceType)
    }

    override fun initViews() {
        super.initViews()
        // The button starts dimmed because no type is picked yet.
        setNextButtonEnabled(false)
        viewBinding.deviceIdValueTv.text = deviceId
        // Maps type keys to display labels. Any v1 key or NCTV1_GOVA's key shows NCT-1, the v3
        // counterparts show NCT-3, and any other key is shown unchanged.
        viewBinding.deviceTypeValueTv.text = when {
            CarType.isNctV1(deviceType) || CarType.NCTV1_GOVA.typeKey == deviceType -> "NCT-1"
            CarType.isNctV3(deviceType) || CarType.NCTV3_GOVA.typeKey == deviceType -> "NCT-3"
            else -> deviceType
        }
        // All sections stay hidden until bindDeviceTypes decides which ones have data.
        viewBinding.govaLayout.visibility = View.GONE
        viewBinding.numLayout.visibility = View.GONE
        viewBinding.otherLayout.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, the click is dropped before any
        // other check.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.nextTv -> {
                val curCarType = selectedDeviceType
                if (curCarType == null) {
                    ToastUtils.show(R.string.Text_1149_L)
                    return
                }
                // Types flagged isBindScooter go to the device list with their deviceList; all
                // others pass their parameters to TySetCarParamActivity.
                if (curCarType.isBindScooter) {
                    val scooters = curCarType.deviceList
                    ChoseInstallDeviceActivity.startWithoutResult(
                        this,
                        scooters,
                        deviceId,
                        deviceType
                    )
                } else {
                    // A missing carParam or field, or a null name, is sent as an empty string, so
                    // the next page always gets non-null values.
                    val batteryType = curCarType.carParam?.batteryType ?: ""
                    val tireSize = curCarType.carParam?.tireSize ?: ""
                    val voltage = curCarType.carParam?.voltage ?: ""
                    val brand = curCarType.carTypeName ?: ""
                    TySetCarParamActivity.launch(
                        this, deviceId, deviceType,
                        batteryType, voltage, tireSize, brand, 0
                    )
                }
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Each getString falls back to the current value, so a missing key leaves the field as it
        // was, which is empty at first.
        deviceId = savedInstanceState.getString("deviceId", deviceId)
        deviceType = savedInstanceState.getString("deviceType", deviceType)
    }

    override fun refresh() {
        super.refresh()
        // Every refresh asks the server again for the type list.
        requestDeviceTypes()
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.nextTv.setOnClickListener(this)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1150_L)
    }

    companion object {
        fun launch(
            context: Context,
            deviceId: String,
            deviceType: String
        ) {
            // Uses the same keys that saveState writes and restoreState reads.
            val args = Bundle().apply {
                putString("deviceId", deviceId)
                putString("deviceType", deviceType)
            }
            context.startActivity(
                NavigationUtils.createIntentWithBundle(
                    context,
                    TyChoseInstallDeviceTypeActivity::class.java, args
                )
            )
        }
    }
}
