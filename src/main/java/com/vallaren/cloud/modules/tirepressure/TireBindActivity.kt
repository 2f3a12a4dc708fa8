/*
 * Binds a tire-pressure sensor, described by the four values in tirePressureBean, to one of the
 * user's vehicles at a front or rear position. refresh loads the vehicles the sensor can go on:
 * with none it shows the empty pane, with one it selects that vehicle, and with several it waits
 * for a pick from ChoseInstallDeviceActivity, which comes back through onActivityResult. Selecting
 * a bindable vehicle fetches its current front and rear bindings and greys out any position
 * already taken; tapping a free position sets position and enables the bind button.
 * bindTirePressure sends the request, and for types where CarType.isNotTireGauge is true it polls
 * the result every 2 seconds until the server confirms or 20 seconds pass. Success reports
 * statistics, opens the success screen, closes this one and stores the sensor mac locally; a
 * failure or timeout offers a retry dialog.
 */
package com.vallaren.cloud.modules.tirepressure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.android.material.shape.MaterialShapeDrawable
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.TireBindActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.carmanager.ChoseInstallDeviceActivity
import com.vallaren.cloud.modules.carmanager.bean.InstallDeviceTypeBean
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.cloud.store.LoginManager
import app.config.ThemeManager
import app.toast2.ToastUtils
import ui.ShapeDrawableFactory

class TireBindActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Vehicle the sensor will be bound to; null until selectDevice runs, and bindTirePressure does
     * nothing while it is null.
     */
    private var selectedDevice: InstallDeviceTypeBean.Device? = null
    /**
     * Server's current bindings for the selected vehicle; a non-empty front or rear device id
     * makes that position button unclickable.
     */
    private var bindedTirePressure: BindedTirePressureBean? = null
    /**
     * Set when a non-gauge bind request is accepted; pollBindStatus measures elapsed time from
     * here.
     */
    private var startTime: Long = 0
    /**
     * Set once polling sees a confirmed result, so the delayed callback stops scheduling further
     * polls.
     */
    private var bindConfirmed = false
    /**
     * Filled by restoreState from the bundle keys id, type, version and mac.
     */
    private var tirePressureBean = TirePressureBean()
    /**
     * Matched in onActivityResult so only results from openDeviceChooser select a vehicle.
     */
    private val requestCode = 100
    /**
     * Either "front" or "rear"; sent with the bind request and used by onBindSuccess to choose
     * which mac slot to write.
     */
    private var position = "front"
    /**
     * With the 2000 ms poll delay, requests go out at about 0, 2, …, 20 s, and the call near 22 s
     * sees more than 20000 ms elapsed and shows the timeout dialog.
     */
    private val timeoutMillis  = 20000
    /**
     * List handed to the chooser screen; cleared and refilled whenever a load returns one or more
     * vehicles.
     */
    private val devices = ArrayList<InstallDeviceTypeBean.Device>()

    /**
     * Read once when the activity object is created, so the lazy colors and drawables below all
     * follow this one value.
     */
    private val isDarkTheme: Boolean = ThemeManager.getInstance().isDarkMode()

    /**
     * Reports the bind as failed, then shows the message with two buttons: the left one retries
     * bindTirePressure and the right one only closes the dialog.
     */
    private fun showMessageDialog(msg: String) {
        val sn = selectedDevice?.sn ?: ""
        StatisticReporter.reportTireBind(sn, tirePressureBean.deviceid,false)
        val twoButtonMsgDialog = TwoButtonMsgDialog(this)
        twoButtonMsgDialog.setTitleVisibility(View.GONE)
        twoButtonMsgDialog.setMessage(msg)
        twoButtonMsgDialog.setLeftButtonText(R.string.BT_07)
        twoButtonMsgDialog.setRightButtonText(R.string.BT_02)
        twoButtonMsgDialog.setDarkMode(ThemeManager.getInstance().isDarkMode())
        twoButtonMsgDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                bindTirePressure()
            }

            override fun onRightBtnClick(rightBtn: View?) {
            }

        })
        twoButtonMsgDialog.show()
    }

    private fun bindTirePressure() {
        // Nothing to bind until a vehicle has been selected.
        selectedDevice?:return
        // When not logged in, the dialog's left button calls this method again, which re-checks
        // login before any request is sent.
        if (!LoginManager.getInstance().isLoggedIn) {
            val twoButtonMsgDialog = TwoButtonMsgDialog(this)
            twoButtonMsgDialog.setTitleVisibility(View.GONE)
            twoButtonMsgDialog.setMessage(getString(R.string.A2_1_Title_09_20))
            twoButtonMsgDialog.setLeftButtonText(R.string.BT_07)
            twoButtonMsgDialog.setRightButtonText(R.string.BT_02)
            twoButtonMsgDialog.setDarkMode(ThemeManager.getInstance().isDarkMode())
            twoButtonMsgDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    bindTirePressure()
                }

                override fun onRightBtnClick(rightBtn: View?) {
                }

            })
            twoButtonMsgDialog.show()
            return
        }
        showLoadingDialog()
        ServiceApi.bindTirePressure(
            selectedDevice?.sn,
            tirePressureBean.deviceid,
            false,
            position,
            1,
            object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    // Callbacks can arrive after the screen starts closing; returning early avoids
                    // touching dialogs on a finishing activity.
                    if (isFinishing) return
                    dismissLoading()
                    showMessageDialog(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) return
                    // For these types an accepted request is not final, so the loading dialog
                    // stays up and polling decides success; other types succeed immediately.
                    if(CarType.isNotTireGauge(tirePressureBean.devicetypevalue)){
                        startTime = System.currentTimeMillis()
                        pollBindStatus()
                        return
                    }
                    dismissLoading()
                    onBindSuccess()
                }

            })
    }

    /**
     * 每隔2秒查询一次绑定结果，超时后弹框提示重试
     */
    private fun pollBindStatus() {
        // Each call first checks the timeout, then schedules the next call and queries the server,
        // so polls keep coming every 2 s whether or not earlier responses have arrived.
        if (isFinishing) return
        if (!isLoadingDialogShowing) {
            showLoadingDialog("", false)
        }
        // Example: startTime 10000 and now 32500 gives 22500 > 20000, so loading is dismissed and
        // the retry dialog shows the timeout text.
        if (System.currentTimeMillis() - startTime > timeoutMillis) {
            //超时
            dismissLoading()
            val msg = getString(R.string.E5_1_Text_01)
            showMessageDialog(msg)
            return
        }
        // Scheduled before the request goes out; bindConfirmed is checked when the delay ends, so
        // a confirmation arriving in between stops the chain.
        viewBinding.btnBind.postDelayed({ if (!bindConfirmed) { pollBindStatus() } }, 2000L)
        ServiceApi.bindTirePressureResult(
            selectedDevice?.sn,
            position,
            tirePressureBean.deviceid,
            true,
            object : RequestCallback<Boolean>() {
                override fun onResult(result: ResultSupport<Boolean>) {
                    if (isFinishing) return
                    // Only an explicit true confirms; false or null data leaves the already
                    // scheduled poll to try again.
                    if(result.data == true){
                        bindConfirmed = true
                        dismissLoading()
                        onBindSuccess()
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    // Failed queries are ignored; the scheduled poll retries and the timeout check
                    // ends the loop.
                    if (isFinishing) return
                }

            }
        )
    }

    /**
     * Called only from selectDevice after selectedDevice has been set, which the non-null
     * assertion relies on.
     */
    private fun loadBindedTirePressure() {
        showLoadingDialog()
        ServiceApi.getTirePressureStatus(selectedDevice!!.sn, object : RequestCallback<BindedTirePressureBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<BindedTirePressureBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                    // With no data both position buttons keep their previous look.
                    if (result.data == null) {
                        return
                    }
                    bindedTirePressure = result.data
                    refreshFrontButton()
                    refreshRearButton()
            }
        })
    }

    /**
     * One dp in pixels, used to size the stroked button backgrounds; lazy so resources are read
     * only when first needed.
     */
    private val dp1 by lazy { DensityUtils.dp2pxFloat(this, 1f) }
    /**
     * dark style
     */
    private fun applyDarkTheme() {
        // The light theme keeps the layout's own colors, so only dark mode recolors views here.
        if (!isDarkTheme) return
        val darkCardColor = DisplayViewUtils.getColorCompat(this, R.color.color_292929)
        val darkTextColor = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)

        // root view
        viewBinding.contentRootView.setBackgroundColor(
            DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
        )
        // tire device layout
        viewBinding.tireDeviceLayout.setBackgroundColor(darkCardColor)
        // device layout
        viewBinding.deviceLayout.setBackgroundColor(darkCardColor)
        // device type, device id labels
        viewBinding.tvDeviceType.setTextColor(darkTextColor)
        viewBinding.tvDeviceId.setTextColor(darkTextColor)
        // device belongs title
        viewBinding.deviceBelongTitle.setTextColor(darkTextColor)
        // car name labels
        viewBinding.noCarTitleTv.setTextColor(darkTextColor)
        viewBinding.tvCarName.setTextColor(darkTextColor)
        // bind position labels
        viewBinding.bindPositionTitle.setTextColor(darkTextColor)
        viewBinding.bindPositionLine.setBackgroundColor(
            DisplayViewUtils.getColorCompat(this, R.color.line_dark)
        )
    }

    /**
     * 加载可绑定的车辆列表
     */
    private fun loadBindableDevices() {
        showLoadingDialog()
        // Asks which vehicles the sensor with tirePressureBean.deviceid can be installed on.
        CarManager.getTireGaugeScooterList(tirePressureBean.deviceid, object : RequestCallback<MutableList<InstallDeviceTypeBean.Device?>?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                showEmptyState()
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<MutableList<InstallDeviceTypeBean.Device?>?>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val list: MutableList<InstallDeviceTypeBean.Device?>? = result.data
                // Null data is handled as a failure: onFailure shows the empty state again,
                // dismisses loading and toasts the string.
                if(list == null){
                    showEmptyState()
                    val msg = getString(R.string.N_247_L)
                    onFailure(msg, 0)
                    return
                }
                // Zero vehicles shows the empty pane, one is selected directly, several show the
                // "choose a vehicle" pane.
                if (list.isEmpty()) {
                    showEmptyState()
                } else if (list.size == 1) {
                    devices.clear()
                    @Suppress("UNCHECKED_CAST")
                    devices.addAll(list as List<InstallDeviceTypeBean.Device>)
                    // The single vehicle is also kept in devices, so the chooser still lists it if
                    // the user opens it.
                    selectDevice(list[0])
                } else {
                    devices.clear()
                    @Suppress("UNCHECKED_CAST")
                    devices.addAll(list as List<InstallDeviceTypeBean.Device>)
                    showMultipleDevices()
                }
            }

        })
    }

    /**
     * finish only schedules the close, so the mac write below still runs after the success screen
     * is started.
     */
    private fun onBindSuccess() {
        val sn = selectedDevice?.sn ?: ""
        StatisticReporter.reportTireBind(sn, tirePressureBean.deviceid, true)
        TirePressureBindSuccessActivity.start(this, sn, tirePressureBean.deviceid, tirePressureBean.devicetype, position, tirePressureBean.devicetypevalue)
        finish()
        var front: String? = null
        var rear: String? = null
        // Only the slot matching position gets the mac; the other slot is passed as null.
        if (position == "front") {
            front = tirePressureBean.mac
        } else {
            rear = tirePressureBean.mac
        }
        TirePressureDataUtil.writeTirePressureMac(sn, tirePressureBean.devicetypevalue, front, rear)
    }

    /**
     * 选择某辆车进行绑定
     */
    private fun selectDevice(device: InstallDeviceTypeBean.Device?) {
        // Any vehicle switch disables the bind button until a position is tapped again, since the
        // new vehicle may have different bindings.
        if (device == null) return
        selectedDevice = device
        setBindEnabled(false)
        showLoadingState()
        // Bindable vehicles show the position picker and fetch existing bindings; others hide it,
        // show the server's reason and dim the vehicle row to half opacity.
        if (selectedDevice?.canBind == true) {
            viewBinding.deviceLayout.alpha = 1f
            viewBinding.bindPositionLine.visibility = View.VISIBLE
            viewBinding.bindPositionTitle.visibility = View.VISIBLE
            viewBinding.bindPositionLayout.visibility = View.VISIBLE
            viewBinding.reasonLayout.visibility = View.INVISIBLE
            loadBindedTirePressure()
        } else {
            viewBinding.bindPositionLine.visibility = View.GONE
            viewBinding.bindPositionTitle.visibility = View.GONE
            viewBinding.bindPositionLayout.visibility = View.GONE
            viewBinding.reasonLayout.visibility = View.VISIBLE
            viewBinding.reasonTv.text = selectedDevice?.reason ?: ""
            viewBinding.deviceLayout.alpha = 0.5f
        }
        // Uses the vehicle name, or its sn when the name is null.
        viewBinding.tvCarName.text = DisplayViewUtils.getOrDash(selectedDevice?.name ?: selectedDevice?.sn)
        viewBinding.tvCarDisplayName.text = DisplayViewUtils.getOrDash(selectedDevice?.deviceType ?: "")
    }

    private fun showDeviceInfo() {
        viewBinding.tvDeviceId.text = DisplayViewUtils.getOrDash(tirePressureBean.deviceid)
        viewBinding.tvDeviceType.text = DisplayViewUtils.getOrDash(tirePressureBean.devicetype)
    }

    private val enableSelectedTxtColor by lazy {
        if(isDarkTheme) DisplayViewUtils.getColorCompat(this, R.color.dark_text_color) else DisplayViewUtils.getColorCompat(this, R.color.l_black)
    }
    /**
     * Outline for a free position; the disabled outline below uses the same shape with a lower
     * alpha byte.
     */
    private val enableBg: MaterialShapeDrawable by lazy {
        if(isDarkTheme)
            ShapeDrawableFactory.createStrokedDrawable(dp1 * 2, Color.TRANSPARENT, 0x66FFFFFF, dp1 / 2f)
        else
            ShapeDrawableFactory.createStrokedDrawable(dp1*2, Color.TRANSPARENT, 0x662C2D2E, dp1/2f)
    }
    private val unenableBg: MaterialShapeDrawable by lazy {
        if(isDarkTheme)
            ShapeDrawableFactory.createStrokedDrawable(dp1 * 2, Color.TRANSPARENT, 0x33FFFFFF, dp1 / 2f)
        else
            ShapeDrawableFactory.createStrokedDrawable(dp1*2, Color.TRANSPARENT, 0x332C2D2E, dp1/2f)
    }

    private val unEnableSelectedTxtColor by lazy {
        if(isDarkTheme) DisplayViewUtils.getColorCompat(this, R.color.i_white_alpha40) else DisplayViewUtils.getColorCompat(this, R.color.light_text_color_40)
    }

    /**
     * Created on first access; createContentView returns its root, so views exist before initViews
     * runs.
     */
    private val viewBinding by lazy {
        TireBindActivityBinding.inflate(layoutInflater)
    }


    /**
     * Restyles the rear button from bindedTirePressure, which also removes any selected highlight
     * set in onClick.
     */
    private fun refreshRearButton( ){
        if(!TextUtils.isEmpty(bindedTirePressure?.rearDeviceId)){
            viewBinding.tvAfter.background= unenableBg
            viewBinding.tvAfter.setTextColor(unEnableSelectedTxtColor)
            viewBinding.tvAfter.isClickable = false
        }else{
            viewBinding.tvAfter.background = enableBg
            viewBinding.tvAfter.setTextColor(enableSelectedTxtColor)
            viewBinding.tvAfter.isClickable = true
        }
    }

    /**
     * 当已经绑定胎压设备，绑定的按钮置灰
     */
    private fun refreshFrontButton() {
        if (!TextUtils.isEmpty(bindedTirePressure?.frontDeviceId)) {
            viewBinding.tvBefore.background = unenableBg
            viewBinding.tvBefore.setTextColor(unEnableSelectedTxtColor)
            viewBinding.tvBefore.isClickable = false
        } else {
            viewBinding.tvBefore.background = enableBg
            viewBinding.tvBefore.setTextColor(enableSelectedTxtColor)
            viewBinding.tvBefore.isClickable = true
        }
    }

    /**
     * The chooser gets the sensor details and the loaded devices, and returns the pick under the
     * "data" extra.
     */
    private fun openDeviceChooser() {
        ChoseInstallDeviceActivity.startSelectForResult(this, tirePressureBean.deviceid, tirePressureBean.devicetype,devices , requestCode)
    }

    /**
     * 未添加车辆的显示状态
     */
    private fun showEmptyState() {
        // These three state methods each leave exactly one of the no-car, unselected and selected
        // panes visible.
        viewBinding.llNoCar.visibility = View.VISIBLE
        viewBinding.rlUnSelectedCar.visibility = View.GONE
        viewBinding.llHaveCarLayout.visibility = View.GONE
        viewBinding.reasonLayout.visibility = View.INVISIBLE
    }

    /**
     * 已选择车辆的显示状态
     */
    private fun showLoadingState() {
        viewBinding.llNoCar.visibility = View.GONE
        viewBinding.rlUnSelectedCar.visibility = View.GONE
        viewBinding.llHaveCarLayout.visibility = View.VISIBLE
        viewBinding.reasonLayout.visibility = View.INVISIBLE
    }

    /**
     * 未选择车的显示状态
     */
    private fun showMultipleDevices() {
        viewBinding.llNoCar.visibility = View.GONE
        viewBinding.rlUnSelectedCar.visibility = View.VISIBLE
        viewBinding.llHaveCarLayout.visibility = View.GONE
        viewBinding.reasonLayout.visibility = View.INVISIBLE
    }

    private fun setBindEnabled(b: Boolean) {
        // A disabled button is also dimmed to 40% opacity.
        viewBinding.btnBind.isEnabled = b
        if(b){
            viewBinding.btnBind.alpha = 1f
        }else{
            viewBinding.btnBind.alpha = 0.4f
        }
    }

    override fun clearEventListener() {
        // Mirrors setEventListener, detaching the same six views.
        super.clearEventListener()
        viewBinding.tvAddCar.setOnClickListener(null)
        viewBinding.btnBind.setOnClickListener(null)
        viewBinding.rlUnSelectedCar.setOnClickListener(null)
        viewBinding.rlCarLayout.setOnClickListener(null)
        viewBinding.tvBefore.setOnClickListener(null)
        viewBinding.tvAfter.setOnClickListener(null)
    }

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        // Writes the same four keys that start puts in the bundle and restoreState reads.
        bundle.putString("id", tirePressureBean.deviceid)
        bundle.putString("type", tirePressureBean.devicetype)
        bundle.putString("version", tirePressureBean.devicetypevalue)
        bundle.putString("mac", tirePressureBean.mac)
    }

    override fun initViews() {
        super.initViews()
        // All panes stay hidden until loadBindableDevices picks one.
        viewBinding.reasonLayout.visibility = View.INVISIBLE
        viewBinding.llNoCar.visibility = View.GONE
        viewBinding.rlUnSelectedCar.visibility = View.GONE
        viewBinding.llHaveCarLayout.visibility = View.GONE
        setBindEnabled(false)
        showDeviceInfo()
        applyDarkTheme()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored; an OK result must carry a Device under "data" to change
        // the selection.
        if(resultCode != Activity.RESULT_OK){
            return
        }else if(requestCode == this.requestCode){
            data ?: return
            val device = data.getSerializableExtra("data")
            if(device != null && device is InstallDeviceTypeBean.Device){
                selectDevice(device)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvAddCar->{
                // Opens the QR scanner so the user can add a vehicle when none is bindable.
                NavigationUtils.openQrCodeScanner(this, "", "tireg")
            }
            R.id.btnBind->{
                bindTirePressure()
            }
            R.id.rlUnSelectedCar->{
                openDeviceChooser()
            }
            R.id.rlCarLayout->{
                openDeviceChooser()
            }
            // A bound position cannot be tapped, so this runs only for a free one; the other
            // button is restyled first so only one position shows the selected background.
            R.id.tvBefore->{
                position = "front"
                refreshRearButton()
                viewBinding.tvBefore.setBackgroundResource(R.drawable.tire_seletced_bg)
                setBindEnabled(true)
            }
            R.id.tvAfter->{
                position = "rear"
                refreshFrontButton()
                viewBinding.tvAfter.setBackgroundResource(R.drawable.tire_seletced_bg)
                setBindEnabled(true)
            }
        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // Missing keys become empty strings rather than null.
        tirePressureBean.deviceid = bundle.getString("id","")
        tirePressureBean.devicetype = bundle.getString("type","")
        tirePressureBean.devicetypevalue = bundle.getString("version","")
        tirePressureBean.mac = bundle.getString("mac","")
    }

    override fun refresh() {
        // Each refresh reloads the vehicle list, which may re-select a single vehicle and reset
        // the bind button.
        super.refresh()
        loadBindableDevices()
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.tvAddCar.setOnClickListener(this)
        viewBinding.btnBind.setOnClickListener(this)
        viewBinding.rlUnSelectedCar.setOnClickListener(this)
        viewBinding.rlCarLayout.setOnClickListener(this)
        viewBinding.tvBefore.setOnClickListener(this)
        viewBinding.tvAfter.setOnClickListener(this)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.A_6_C_24)
    }

    companion object {
        /**
         * Packs the sensor's id, type, version and mac under the keys restoreState reads.
         */
        fun start(context: Context, deviceId: String, deviceType: String,version: String, mac: String){
            val intent = Bundle()
            intent.putString("id", deviceId)
            intent.putString("type", deviceType)
            intent.putString("version",version)
            intent.putString("mac", mac)
            context.startActivity(NavigationUtils.createIntentWithBundle(context, TireBindActivity::class.java, intent))
        }
    }
}
