/*
 * Shows one vehicle's details and management actions, and keeps that screen in step with the
 * server, the Bluetooth link and app-wide events. initViews takes the car for the "sn" extra from
 * CarManager, fills the fixed rows and calls refreshCarInfo; refresh then fetches smart-service
 * status and, when missing, full details, which replace carManageBean and redraw the rows. The OTA
 * row is fed by Bluetooth version reads, then requestOtaVersions, then updateOtaState. Row clicks
 * go through onClick to dialogs, other screens or server toggles, and results come back in
 * onActivityResult. carManageBean and otaBean are the shared state, and EventBus registration is
 * tied to setEventListener and clearEventListener.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.OTABean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.CarManagerGovaMainActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.bean.SetTimezoneBean
import com.vallaren.cloud.modules.carmanager.dialog.CarManagerInviteBindDialog
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import com.vallaren.view.SwitchButton
import app.config.AppConfig
import app.config.ThemeManager
import app.event.CarManageHolder
import app.event.DeviceUpdateEvent
import app.event.MainThreadEvent
import app.common.LanguageManager
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils
import java.lang.ref.WeakReference

/**
 * 描述：GOVA车辆管理主页面
 */
class GovaDeviceManagerMainActivity : CarManagerBaseActivity(), View.OnClickListener,
    StoragePermissionRequester {

    /**
     * Request codes used to match each screen launched for a result with its branch in
     * onActivityResult.
     */
    companion object {
        private const val TAG = "GovaDeviceManagerMainActivityTag"
        private const val REQUEST_CODE_CAR_NAME = 1
        private const val REQUEST_CODE_TIMEZONE = 3
        private const val REQUEST_CODE_FINISH = 4
        private const val REQUEST_CODE_OTA = 6
    }

    /**
     * Inflated on first access; createContentView touches it first, so its root becomes the
     * content view before initViews runs.
     */
    private val viewBinding by lazy {
        CarManagerGovaMainActivityBinding.inflate(layoutInflater)
    }

    /**
     * The first access inflates the stub once and sets it INVISIBLE rather than GONE, so it still
     * takes part in layout while hidden. The child view it returns is shared by the QR code dialog
     * and the invite dialog.
     */
    private val screenShootView: View by lazy {
        viewBinding.snQrcodeScreenShootViewStub.inflate().apply {
            visibility = View.INVISIBLE
        }.findViewById<View>(R.id.screentShootView)
    }

    /**
     * Built on first access, which is either the add-user click or the isShowing check in
     * onPermissionGranted. It binds whichever carManageBean object is held at that moment.
     */
    private val inviteBindDialog: CarManagerInviteBindDialog by lazy {
        CarManagerInviteBindDialog(this).apply {
            bindCarData(carManageBean)
            screenShootView = this@GovaDeviceManagerMainActivity.screenShootView
        }
    }

    /**
     * Created once in showQrCodeDialog with the sn and skuName current at that time, then reused
     * for every later show.
     */
    private var qrCodeDialog: CarSnQrCodeDialog? = null

    /**
     * Starts as an empty bean. initViews replaces it with the cached car for the sn, and a details
     * fetch in refresh replaces it again.
     */
    var carManageBean = CarManageBean()

    /**
     * Latest OTA state. When null, updateOtaState hides the upgrade row, and the row's click does
     * nothing.
     */
    private var otaBean: OTABean? = null

    private var ridePositionSwitchButton: SwitchButton? = null
    private var ridePositionTipView: TextView? = null
    /**
     * Null until refreshCarInfo inflates the GPS row; the toggle callbacks and the dialog listener
     * read them to show or revert the switch state.
     */
    private var gpsSwitchButton: SwitchButton? = null
    private var gpsStatusTextView: TextView? = null

    /**
     * Stores the server's deadline and remaining time on carManageBean. It then calls the event
     * handler directly, wrapping the same bean, so the row is redrawn exactly as when the event
     * arrives from elsewhere.
     */
    private fun requestSmartServiceStatus() {
        ServiceApi.getSmartServiceStatus(
            carManageBean.sn,
            carManageBean.productType,
            object : RequestCallback<SmartServiceStatusBean>() {
                override fun onResult(result: ResultSupport<SmartServiceStatusBean>) {
                    // Replies can land after the activity has begun finishing; returning here
                    // keeps them from touching views or state.
                    if (isFinishing) return

                    Logger2.info(TAG, "requestCarSmartServiceStatus success")
                    val statusBean = result.data
                    // With no data the row keeps whatever text it already shows.
                    if (statusBean == null) {
                        Logger2.warn(TAG, "requestCarSmartServiceStatus success, statusBean is null!!!")
                        return
                    }
                    carManageBean.setSmartServiceDeadlineAndReamingTime(
                        statusBean.deadline,
                        statusBean.remainingTime
                    )

                    onSmartServiceStatusRefreshEvent(CarManageHolder(carManageBean))
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(TAG, "requestCarSmartServiceStatus onError=$msg, status=$status")
                }
            })
    }

    /**
     * Redraws the detail rows from carManageBean. It runs from initViews and again after refresh
     * fetches full details, so every step must tolerate running twice.
     */
    private fun refreshCarInfo() {
        viewBinding.carTypeBtn.setRightText(carManageBean.skuName ?: "")

        // Only the owner of a car with a known sn gets OTA checking and the bound-user count.
        if (carManageBean.isMaster && carManageBean.sn.isNotEmpty()) {//是否主用户有权限相关操作
            //OTA升级是否支持
            val supportFota = carManageBean.isSupportFota
            // Shows the upgrade row at once, before any server reply. The later checkOtaUpdate
            // result replaces this placeholder otaBean.
            if (supportFota) {
                updateOtaState(OTABean().apply {
                    isSupportUpdate = true
                })
            }

            // Picks how versions reach the server. Connected over BLE v2.0: the full version map
            // is read. Connected and isConnectSupported: only the ECU BT version is read. Not
            // connected: no versions are sent, only the OTA check runs.
            if (supportFota || CarType.isGovaFamily(carManageBean.productType)) {
                val connected = LordaZoManager.getInstance().isCarConnected(carManageBean.sn)
                if (connected && LordaZoManager.getInstance().isBleV20) {
                    // The Bluetooth error argument is not inspected; whatever map comes back is
                    // passed on.
                    BleCommandHelper.readOtaVersions(object : BiConsumer2<Map<String, String>, NiuBleException?> {
                        override fun accept(
                            t1: Map<String, String>,
                            t2: NiuBleException?
                        ) {
                            requestOtaVersions(t1)
                        }
                    }, carManageBean.productType)
                } else if (connected && LordaZoManager.getInstance().isConnectSupported) {
                    BleCommandHelper.readEcuBtVersion(object : BiConsumer2<String, NiuBleException?> {
                        override fun accept(t1: String, t2: NiuBleException?) {
                            // A single version is wrapped under "ecu_bt_ver" so requestOtaVersions
                            // handles it like a full map. An empty read falls back to a check
                            // without versions, which also skips updateCarConfig.
                            if (t1.isNotEmpty()) {
                                val map = HashMap<String, String>()
                                map["ecu_bt_ver"] = t1
                                requestOtaVersions(map)
                            } else {
                                requestOtaVersions()
                            }
                        }
                    })
                } else {
                    requestOtaVersions()
                }
            }

            viewBinding.bindManagerBtn.setRightText(carManageBean.bindNum.toString())
        }

        // GPS and timezone settings are offered only to the owner, and only in overseas builds.
        if (carManageBean.isMaster && AppConfig.isOverseas) {
            val gpsFeatures = carManageBean.gpsSwitchFeatures
            Logger2.info(TAG, "gpsFeature=${gpsFeatures}")
            if (gpsFeatures != null && gpsFeatures.isSupport) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.carSettingsLayout, View.VISIBLE)
                // A ViewStub can be inflated only once, so a null gpsSwitchButton marks the first
                // pass. Later calls skip this block and leave the switch as the user or the toggle
                // callbacks set it.
                if (gpsSwitchButton == null) {
                    val gpsMenuView = viewBinding.gpsSettingsViewStub.inflate()
                    val gpsStatusTxt = gpsMenuView.findViewById<TextView>(R.id.gpsMenuStatusTxt)
                    val gpsSwitchBtn = gpsMenuView.findViewById<SwitchButton>(R.id.gpsMenuSwitchBtn)
                    val gpsDescView = gpsMenuView.findViewById<TextView>(R.id.gpsMenuDesc)

                    if (AppConfig.isOverseas) {
                        val language = LanguageManager.getSavedLanguageOrDefault()
                        // A saved language starting with "es" gets a 15sp description text.
                        if (language.startsWith("es")) {
                            gpsDescView.textSize = 15f
                        }
                    }

                    if (ThemeManager.getInstance().isDarkMode()) {
                        val textColor = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
                        val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
                        gpsMenuView.setBackgroundResource(R.drawable.rect_303133_r5)
                        gpsDescView.setTextColor(textColor)
                        viewBinding.gpsLine.setBackgroundColor(bgColor)
                    }

                    gpsSwitchBtn.setOnClickListener(this)
                    viewBinding.gpsSettingsBtnLayout.visibility = View.VISIBLE
                    // Unchecked pairs with E2_1_Text_04 and checked with E2_1_Text_05;
                    // toggleGpsSwitch uses the same pairing when it updates the label.
                    if (gpsFeatures.isStatusOff) {
                        gpsSwitchBtn.setCheckedImmediately(false)
                        gpsStatusTxt.setText(R.string.E2_1_Text_04)
                    } else {
                        gpsSwitchBtn.setCheckedImmediately(true)
                        gpsStatusTxt.setText(R.string.E2_1_Text_05)
                    }
                    gpsStatusTextView = gpsStatusTxt
                    gpsSwitchButton = gpsSwitchBtn
                }
            }

            // The timezone row starts as "-"; loadTimezone, started from initViews, writes the
            // city once the server replies.
            if (isTimezoneSwitchVisible()) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.timeZoneBtn, View.VISIBLE)
                viewBinding.timeZoneBtn.setRightText("-")
            }

            // The settings card is shown whenever at least one of its rows is visible.
            if (viewBinding.timeZoneBtn.visibility == View.VISIBLE
                || viewBinding.gpsSettingsBtnLayout.visibility == View.VISIBLE
            ) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.carSettingsLayout, View.VISIBLE)
            }
        }

        viewBinding.motorNumberValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.engineNo))

        viewBinding.batterySpecValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.batteryInfo))

        // A null permission leaves only the owner able to use these actions. Each button also
        // needs its own support flag. Example: a non-owner with isRemoteStart true on a car with
        // isSupportRestartEcu false sees no restart row, and the reset row follows
        // isSupportResetFactorySetting.
        val permission = carManageBean.permission
        val canRemoteStart = carManageBean.isMaster || permission?.isRemoteStart == true

        viewBinding.collectorResetBtn.visibility =
            if (canRemoteStart && carManageBean.isSupportRestartEcu) View.VISIBLE else View.GONE
        viewBinding.resetSettingBtn.visibility =
            if (canRemoteStart && carManageBean.isSupportResetFactorySetting) View.VISIBLE else View.GONE
    }

    /**
     * A null bean, or one without isSupportUpdate, hides the whole row. Otherwise the bean gets
     * the current sn, and isNeedUpdate chooses between a red dot drawable with empty text and a
     * hidden right text.
     */
    private fun updateOtaState(bean: OTABean?) {
        otaBean = bean
        if (otaBean != null && otaBean!!.isSupportUpdate) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn, View.VISIBLE)
            otaBean!!.sn = carManageBean.sn
            if (otaBean!!.isNeedUpdate) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn.rightTextView, View.VISIBLE)
                viewBinding.otaUpgradeBtn.rightTextView.text = ""
                viewBinding.otaUpgradeBtn.rightTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    DisplayViewUtils.getDrawableCompat(application, R.drawable.round_red),
                    null
                )
            } else {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn.rightTextView, View.INVISIBLE)
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn, View.GONE)
        }
    }

    /**
     * translucentStatusBar runs before the layout is handed over; initViews later pads the content
     * when the status bar is translucent.
     */
    override fun createContentView(): View? {
        translucentStatusBar()
        return viewBinding.root
    }

    override fun initViews() {
        super.initViews()

        getTitleBarView()?.background = null
        // Pushes the content below the status bar so the transparent title area does not overlap
        // it.
        if (isStatusTranslucent) {
            viewBinding.rootContentView.setPadding(0, getStatusBarHeight(), 0, 0)
        }

        // A missing or empty "sn", or one not found in CarManager, leaves the empty default bean.
        // Its empty sn hides the owner controls below and makes onClick ignore every click.
        val sn = intent.getStringExtra("sn") ?: ""
        val selectedCar = if (!TextUtils.isEmpty(sn)) {
            CarManager.getInstance().getCarBySn(sn)
        } else null
        if (selectedCar != null) {
            //取出当前页面选中车
            carManageBean = selectedCar
        }

        val tvProductName = viewBinding.carNameBtn.rightTextView
        tvProductName.maxLines = 1
        // Falls back to the sn when the car has no name.
        viewBinding.carNameBtn.setRightText(if (TextUtils.isEmpty(carManageBean.name)) carManageBean.sn else carManageBean.name)

        // Uses the same condition as refresh, so the smart-service row is shown only when its
        // status is also fetched.
        if (isDeviceSupported()) {
            viewBinding.smartServiceBtn.visibility = View.VISIBLE
        }
        if (isTimezoneSwitchVisible()) {
            loadTimezone(carManageBean.sn)
        }
        // The owner gets the QR icon and a clickable name row. Everyone else loses the rename
        // arrow and the QR icon, and the screenshot stub is set to GONE.
        if (carManageBean.isMaster && carManageBean.sn.isNotEmpty()) {
            //更新标题栏二维码图标
            setTitleBarRightIcon(R.mipmap.qr_code_on_dark)
            viewBinding.carNameBtn.setOnClickListener(this)
        } else {
            viewBinding.carNameBtn.setRightIconVisible(false)
            setTitleBarRightIconVisibility(View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.snQrcodeScreenShootViewStub, View.GONE)
        }

        //车头编号
        viewBinding.snValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.sn))
        viewBinding.carFrameValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.frameNo))

        refreshCarInfo()

        if (ThemeManager.getInstance().isDarkMode()) {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)

            viewBinding.rootContentView.setBackgroundColor(bgColor)
            viewBinding.carManagerBg.setBackgroundColor(bgColor)
            viewBinding.collectorResetBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            viewBinding.unbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)

            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carInfoLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carPropLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carSettingsLayout)
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E2_1_Header_01_32)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    /**
     * Ignored when checkNetworkState() returns true, or for an owner whose car has no sn; for
     * non-owners the icon was already made invisible in initViews.
     */
    override fun onTitleBarRightIconClick(view: View?) {
        super.onTitleBarRightIconClick(view)

        if (DisplayViewUtils.checkNetworkState()) return

        if (carManageBean.isMaster && carManageBean.sn.isEmpty()) return

        showQrCodeDialog()
        StatisticReporter.reportQrCodeClick()
    }

    /**
     * Runs after initViews. The details fetch happens only for a known sn whose bean lacks
     * details; on success the fetched bean replaces carManageBean entirely before the rows are
     * redrawn.
     */
    protected override fun refresh() {
        super.refresh()
        if (isFinishing) return

        if (isDeviceSupported()) {
            requestSmartServiceStatus()
        }

        if (carManageBean.sn.isNotEmpty() && !carManageBean.hasDetails()) {
            CarManager.fetchScooterDetail(
                carManageBean.sn,
                true,
                object : RequestCallback<CarManageBean?>() {
                    override fun onResult(result: ResultSupport<CarManageBean?>) {
                        if (isFinishing) return

                        Logger2.info(TAG, "requestScooterDeviceDetails success")
                        // Null data keeps the current bean and rows.
                        if (result.data == null) return
                        carManageBean = result.data!!
                        refreshCarInfo()
                    }

                    override fun onFailure(msg: String, status: Int) {

                        Logger2.warn(TAG, "requestScooterDeviceDetails onError=$msg, status=$status")
                    }
                })
        }
    }

    /**
     * Registration here must be balanced by the unregister in clearEventListener: greenrobot
     * EventBus throws when the same subscriber is registered twice.
     */
    protected override fun setEventListener() {
        super.setEventListener()

        EventBus.getDefault().register(this)

        viewBinding.bindManagerBtn.setOnClickListener(this)
        viewBinding.carIdBtn.setOnClickListener(this)
        viewBinding.addBindUserBtn.setOnClickListener(this)
        viewBinding.snValueBtn.setOnClickListener(this)
        viewBinding.motorNumberValueBtn.setOnClickListener(this)
        viewBinding.carFrameValueBtn.setOnClickListener(this)
        viewBinding.collectorResetBtn.setOnClickListener(this)
        viewBinding.resetSettingBtn.setOnClickListener(this)
        viewBinding.unbindBtn.setOnClickListener(this)
        viewBinding.otaUpgradeBtn.setOnClickListener(this)
        viewBinding.smartServiceBtn.setOnClickListener(this)
        viewBinding.timeZoneBtn.setOnClickListener(this)
    }

    protected override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        viewBinding.carNameBtn.setOnClickListener(null)
        viewBinding.bindManagerBtn.setOnClickListener(null)
        viewBinding.carIdBtn.setOnClickListener(null)
        viewBinding.snValueBtn.setOnClickListener(null)
        viewBinding.motorNumberValueBtn.setOnClickListener(null)
        viewBinding.carFrameValueBtn.setOnClickListener(null)
        viewBinding.collectorResetBtn.setOnClickListener(null)
        viewBinding.resetSettingBtn.setOnClickListener(null)
        viewBinding.unbindBtn.setOnClickListener(null)
        viewBinding.otaUpgradeBtn.setOnClickListener(null)
        viewBinding.addBindUserBtn.setOnClickListener(null)
        viewBinding.smartServiceBtn.setOnClickListener(null)
        viewBinding.timeZoneBtn.setOnClickListener(null)
    }

    /**
     * The permission requester is set again before every show, so storage-permission requests made
     * by the dialog come back to toRequestStoragePermission and onPermissionGranted here.
     */
    private fun showQrCodeDialog() {
        if (null == qrCodeDialog) {
            qrCodeDialog = CarSnQrCodeDialog(
                this,
                carManageBean.sn,
                carManageBean.skuName
            )
            qrCodeDialog!!.setScreenShootView(screenShootView)
        }

        if (!qrCodeDialog!!.isShowing) {
            qrCodeDialog!!.setPermissionRequester(this)
            qrCodeDialog!!.show()
        }
    }

    /**
     * Shown when an unfinished loss report blocks unbinding. The left button opens the loss report
     * flow with the application context, and the right button runs no action here.
     */
    private fun showLoseReportDialog() {
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitleVisibility(View.GONE)
        dialog.setMessageRes(R.string.C_224_L)
        dialog.setLeftButtonText(R.string.E_268_C_12)
        dialog.setRightButtonText(R.string.BT_02)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                val context = applicationContext
                AppRouter.getInstance().toLoseReport(context)
            }

            override fun onRightBtnClick(rightBtn: View?) {}
        })
        dialog.show()
    }

    /**
     * Smart service applies only to domestic builds and Gova-family product types.
     */
    private fun isDeviceSupported(): Boolean {
        return AppConfig.isDomesticBuild && CarType.isGovaFamily(carManageBean.productType)
    }

    /**
     * turnOn is the switch's checked state as read by the caller. On success the feature status is
     * updated on this bean and on CarManager's cached copy, which can be a different object after
     * refresh replaced carManageBean, and a DeviceUpdateEvent is posted for the sn. On failure the
     * switch is set back to !turnOn.
     */
    private fun toggleGpsSwitch(turnOn: Boolean) {
        StatisticReporter.reportGpsState(turnOn)
        showLoadingDialog()
        CarManager.setGpsSwitch(carManageBean.sn, turnOn, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                val gpsFeatures = carManageBean.gpsSwitchFeatures
                gpsFeatures?.let {
                    // setStatus returns whether the status changed; the bean is cached locally
                    // only in that case.
                    val changeed = it.setStatus(turnOn)
                    if (changeed) {
                        LocalCacheAdapter.cacheCarManageBean(carManageBean, false)
                    }
                    gpsStatusTextView?.setText(if (turnOn) R.string.E2_1_Text_05 else R.string.E2_1_Text_04)
                }

                val cachedCar = CarManager.getInstance().getCarBySn(carManageBean.sn)
                cachedCar?.let {
                    val cachedGpsFeatures = it.gpsSwitchFeatures
                    cachedGpsFeatures?.setStatus(turnOn)
                }

                EventBus.getDefault()
                    .post(DeviceUpdateEvent(carManageBean.sn, 10))
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                gpsSwitchButton?.setCheckedImmediately(!turnOn)
                // For this one status code a two-button dialog shows the server message instead of
                // a toast. Its right button, through DialogClickListener, flips the switch back
                // and retries.
                if (status == 1330) {
                    val dialog = TwoButtonMsgDialog(this@GovaDeviceManagerMainActivity)
                    dialog.setTitle(R.string.PN_110)
                    dialog.setMessage(msg)
                    dialog.setLeftButtonText(R.string.BT_02)
                    dialog.setRightButtonText(R.string.BT_01)
                    dialog.setAutoDismiss(false)
                    dialog.setButtonClickListener(DialogClickListener(this@GovaDeviceManagerMainActivity))
                    dialog.show()
                } else {
                    ToastUtils.showToast(msg)
                }
            }
        })
    }

    /**
     * Like the GPS toggle: success shows the tip only while the setting is off, and failure
     * reverts the switch to !turnOn and shows the server message.
     */
    private fun toggleRidePositionSwitch(turnOn: Boolean) {
        showLoadingDialog()
        CarManager.setMeetPermission(
            carManageBean.sn,
            turnOn,
            object : RequestCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) return
                    dismissLoading()
                    ridePositionTipView?.setVisibility(if (turnOn) View.GONE else View.VISIBLE)
                    if (turnOn) {
                        StatisticReporter.reportAuthOpen()
                    } else {
                        StatisticReporter.reportAuthClose()
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.showToast(msg)
                    ridePositionSwitchButton?.setCheckedImmediately(!turnOn)
                }
            })
    }

    /**
     * Fetches every device group and copies the sub-devices of the first group whose snId equals
     * this car's sn; with no match the list is empty. The unbind notes screen is opened with
     * REQUEST_CODE_FINISH, so its RESULT_OK closes this screen. On failure nothing is opened.
     */
    private fun loadDeviceList() {
        showLoadingDialog()
        CarManager.getMyDevices(object : RequestCallback<List<MyDeviceBean>?>() {
            override fun onResult(result: ResultSupport<List<MyDeviceBean>?>) {
                if (isFinishing) return
                dismissLoading()

                val deviceList = ArrayList<MyDeviceBean.Device>()
                val myDeviceBeanList = result.data
                if (myDeviceBeanList != null && !myDeviceBeanList.isEmpty()) {
                    for (myDeviceBean in myDeviceBeanList) {
                        if (myDeviceBean.snId == carManageBean.sn) {
                            myDeviceBean.devicesArray?.let {
                                deviceList.addAll(it)
                            }
                            break
                        }
                    }
                }
                ActivityNavigator.openCarUnbindNotes(
                    this@GovaDeviceManagerMainActivity,
                    carManageBean,
                    deviceList,
                    REQUEST_CODE_FINISH
                )
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * Overseas builds skip the loss-report query. Otherwise "SUCCESS" in t2 means the query
     * worked, and t1 true means an unfinished loss report blocks unbinding. Any other t2 is shown
     * as a message and unbinding stops.
     */
    private fun checkUncompletedLoseReport() {
        if (AppConfig.isOverseas) {
            loadDeviceList()
            return
        }

        showLoadingDialog()
        AppRouter.getInstance().queryCarState(carManageBean.sn, object : BiConsumer2<Boolean, String> {
            override fun accept(t1: Boolean, t2: String) {
                if (isFinishing) return

                Logger2.debug(TAG, "checkUncompletedLoseReport, $t1 , $t2")
                dismissLoading()

                if ("SUCCESS" == t2) {
                    if (t1) {
                        dismissLoading()
                        showLoseReportDialog()
                    } else {
                        loadDeviceList()
                    }
                } else {
                    ToastUtils.showToast(t2)
                }
            }
        })
    }

    /**
     * Invoked by the QR and invite dialogs through StoragePermissionRequester; the grant comes
     * back in onPermissionGranted.
     */
    override fun toRequestStoragePermission() {
        createBleLocationParams()
        showPermissionDialog(createDefaultStorageParams())
    }

    override fun onPermissionGranted(reqCode: Int) {
        Logger2.debug(TAG, "---onRequestPermissionSuccess---reqCode=$reqCode")
        // For request code 1, whichever of the two dialogs is showing retries its save. Reading
        // inviteBindDialog here creates it if it was never opened.
        if (reqCode == 1) {
            // 申请权限完成后，判断是否需要保存截屏
            if (null != qrCodeDialog && qrCodeDialog!!.isShowing) {
                qrCodeDialog!!.saveScreenshot()
            }
            if (inviteBindDialog.isShowing()) {
                inviteBindDialog.checkPermissionAndSave()
            }
        }
    }

    override fun onRationaleCancelled(reqCode: Int) {
        Logger2.warn(TAG, "---onRequestPermissionCancel---reqCode=$reqCode")
    }

    /**
     * Owners in domestic builds first pass the loss-report check, and other owners go straight to
     * the device list. Non-owners open the notes screen with no device list and request code 4,
     * the same value as REQUEST_CODE_FINISH, so a RESULT_OK also closes this screen.
     */
    private fun handleUnbind() {
        if (carManageBean.isMaster) {
            if (AppConfig.isDomestic) {
                checkUncompletedLoseReport()
            } else {
                loadDeviceList()
            }
        } else {
            ActivityNavigator.openCarUnbindNotes(this, carManageBean, null, 4)
        }
    }

    /**
     * Shared by initViews, which starts the timezone load, and refreshCarInfo, which shows the
     * row.
     */
    private fun isTimezoneSwitchVisible(): Boolean {
        return AppConfig.isOverseas && carManageBean.isMaster
                && carManageBean.isSupportTimezoneSwitch
    }

    /**
     * Only a successful reply changes the row; an empty city shows as a dash. A failure leaves the
     * "-" placeholder.
     */
    private fun loadTimezone(sn: String) {
        CarManager.getMotorTimezone(sn, object : RequestCallback<SetTimezoneBean?>() {
            override fun onResult(result: ResultSupport<SetTimezoneBean?>) {
                if (isFinishing) return

                result.data?.let {
                    viewBinding.timeZoneBtn.setRightText(DisplayViewUtils.getOrDash(it.timezoneCity))
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
            }
        })
    }

    /**
     * Only RESULT_OK replies are handled. A rename updates the row text only, not
     * carManageBean.name. An empty or missing timezone shows as a dash.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CAR_NAME -> if (null != data) {
                    val newName = data.getStringExtra("name") ?: ""
                    if (newName.length > 0) {
                        //修改车辆名称
                        viewBinding.carNameBtn.setRightText(newName)
                    }
                }

                REQUEST_CODE_TIMEZONE -> {
                    val timezone = data?.getStringExtra("data") ?: ""
                    viewBinding.timeZoneBtn.setRightText(DisplayViewUtils.getOrDash(timezone))
                }

                REQUEST_CODE_FINISH -> {
                    finish()
                }

                REQUEST_CODE_OTA -> {
                    val currentCar = carManageBean
                    // A missing "isAutoOtaOpen" extra, or missing data, sets the auto-OTA status
                    // to false; the bean is cached only when setStatus reports a change.
                    currentCar.autoOtaUpdate?.setStatus(
                        data?.getBooleanExtra("isAutoOtaOpen", false) ?: false
                    )?.let {
                        if (it) LocalCacheAdapter.cacheCarManageBean(currentCar, false)
                    }

                    // 如果从OTA升级页面跳转回来，需要更新版本状态
                    if (carManageBean.isSupportFota) {
                        // With FOTA the red dot is cleared unless the OTA screen returned hasNew
                        // true. Example: no data returned clears the dot.
                        if (data == null || !data.getBooleanExtra("hasNew", false)) {
                            viewBinding.otaUpgradeBtn.rightTextView.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    } else {
                        val version = data?.getStringExtra("version")
                        // Without FOTA, the dot is cleared only when the returned version equals
                        // the offered version.
                        if (!TextUtils.isEmpty(version) && version == otaBean?.version) {
                            otaBean?.nowVersion = version
                            viewBinding.otaUpgradeBtn.rightTextView.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * When versions are given, the six known keys are read, with missing ones as empty strings,
     * and only the non-empty values plus sn are sent through updateCarConfig. On BLE v2.0 an empty
     * ecu_bt_ver falls back to db_sw_ver. Example: {db_sw_ver:"V1"} gives ecu_bt_ver=V1,
     * db_sw_ver=V1 and sn. The OTA check always runs afterwards with the original map, which may
     * be null.
     */
    private fun requestOtaVersions(otaVers: Map<String, String>? = null) {
        if (otaVers != null) {
            val params = HashMap<String, Any>()
            val ecuBtVer = otaVers["ecu_bt_ver"] ?: ""
            val dbSwVer = otaVers["db_sw_ver"] ?: ""
            val focMode = otaVers["foc_mode"] ?: ""
            val focSn = otaVers["foc_sn"] ?: ""
            val bmsSVer = otaVers["bms_s_ver"] ?: ""
            val bmsSnId = otaVers["bms_sn_id"] ?: ""
            var ble2Version = ""
            if (TextUtils.isEmpty(ecuBtVer) && LordaZoManager.getInstance().isBleV20) {
                ble2Version = dbSwVer
            } else {
                ble2Version = ecuBtVer
            }

            if (ble2Version.isNotEmpty()) params.put("ecu_bt_ver", ble2Version)
            if (dbSwVer.isNotEmpty()) params.put("db_sw_ver", dbSwVer)
            if (focMode.isNotEmpty()) params.put("foc_mode", focMode)
            if (focSn.isNotEmpty()) params.put("foc_sn", focSn)
            if (bmsSVer.isNotEmpty()) params.put("bms_s_ver", bmsSVer)
            if (bmsSnId.isNotEmpty()) params.put("bms_sn_id", bmsSnId)
            params.put("sn", carManageBean.sn)
            CarManager.updateCarConfig(carManageBean.sn, params)
        }

        CarManager.checkOtaUpdate(
            carManageBean,
            otaVers,
            object : RequestCallback<OTABean>() {
                override fun onResult(result: ResultSupport<OTABean>) {
                    if (isFinishing) return

                    // Null data hides the upgrade row through updateOtaState.
                    updateOtaState(result.data)
                }

                override fun onFailure(msg: String, status: Int) {

                }
            })
    }

    /**
     * Every click is dropped when checkNetworkState() returns true or the car has no sn, so the
     * branches below can rely on a non-empty sn.
     */
    override fun onClick(v: View?) {
        if (v == null
            || DisplayViewUtils.checkNetworkState()
            || carManageBean.sn.isEmpty()
        ) return

        when (v.id) {
            R.id.verifySensorBtn -> {
                CarVerifySensorActivity.start(
                    applicationContext,
                    carManageBean.eid, carManageBean.sn, false
                )
            }

            R.id.gpsMenuSwitchBtn -> {
                // Reads the switch's state at click time; a missing switch counts as off.
                toggleGpsSwitch(gpsSwitchButton?.isChecked ?: false)
            }

            R.id.ridePositionMenuSwitchBtn -> {
                toggleRidePositionSwitch(ridePositionSwitchButton!!.isChecked)
            }

            R.id.carNameBtn -> {
                UpdateDeviceNameActivity.start(
                    this, carManageBean.sn, carManageBean.name, REQUEST_CODE_CAR_NAME
                )
            }

            // The requester is set before showing, so a storage-permission request from the dialog
            // returns to this activity.
            R.id.addBindUserBtn -> {
                inviteBindDialog.permissionRequester = this
                inviteBindDialog.show()
            }

            // Bind management and vehicle ID screens open only for the owner; for others the click
            // does nothing.
            R.id.bindManagerBtn -> {
                if (carManageBean.isMaster) {
                    ActivityNavigator.toBindManager(
                        this,
                        carManageBean.sn,
                        carManageBean.isMaster
                    )
                    StatisticReporter.reportBindManagerClick()
                }
            }

            R.id.carIdBtn -> {
                if (carManageBean.isMaster) {
                    val intent = Intent(applicationContext, VehicleIdInfoActivity::class.java)
                    intent.putExtra("sn", carManageBean.sn)
                    startActivity(intent)
                }
            }

            // Copies the value to the clipboard and shows E2_1_Text_01; the frame and motor number
            // rows do the same.
            R.id.snValueBtn -> {
                StringUtils.copyToClipboard(
                    carManageBean.sn,
                    applicationContext
                )
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }

            R.id.carFrameValueBtn -> {
                StringUtils.copyToClipboard(
                    carManageBean.frameNo,
                    applicationContext
                )
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }

            R.id.motorNumberValueBtn -> {
                StringUtils.copyToClipboard(
                    carManageBean.engineNo,
                    applicationContext
                )
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }

            // carOptConfirm receives the operation name and the sn; the factory reset row uses the
            // same call with a different name.
            R.id.collectorResetBtn -> {
                //重启ECU
                carOptConfirm(carManageBean.sn, "restart_ecu")
            }

            R.id.resetSettingBtn -> {
                //恢复出厂设置
                carOptConfirm(carManageBean.sn, "reset_factory_setting")
            }

            // For owners, showConfirmStopDialog returns true when it took over; unbinding then
            // waits for its consumer to receive true. When it returns false, or for non-owners,
            // unbinding starts at once.
            R.id.unbindBtn -> {
                StatisticReporter.reportUnbindClick()
                if (carManageBean.isMaster) {
                    val checked = LinkRidingDataHandler.showConfirmStopDialog(
                        this,
                        3,
                        object : Consumer<Boolean> {
                            override fun accept(t: Boolean) {
                                if (t) {
                                    handleUnbind()
                                }
                            }
                        })
                    if (checked) return
                }

                handleUnbind()
            }

            // Needs an OTA result first; the OTA screen's reply is handled under REQUEST_CODE_OTA.
            R.id.otaUpgradeBtn -> {
                if (otaBean != null) {
                    StatisticReporter.reportOtaUpdateButton()
                    ActivityNavigator.startOtaUpdateForResult(this, carManageBean, REQUEST_CODE_OTA)
                }
            }

            R.id.timeZoneBtn -> {
                // The sn travels inside a nested Bundle under "bundle", and the chosen timezone
                // comes back as the "data" extra.
                val intent = Intent(applicationContext, TimezoneSettingActivity::class.java)
                val bundle = Bundle()
                bundle.putString("sn", carManageBean.sn)
                intent.putExtra("bundle", bundle)
                startActivityForResult(intent, REQUEST_CODE_TIMEZONE)
            }

            // The row is visible only in domestic builds, and the click is checked against the
            // same flag.
            R.id.smartServiceBtn -> if (AppConfig.isDomesticBuild) {
                val context = applicationContext
                ActivityNavigator.openSmartService(context, carManageBean.sn)
            }
        }
    }

    /**
     * Event code 0 marks the offered version as installed, so the dot disappears. updateOtaState
     * runs for every code; with a null otaBean it hides the upgrade row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {
        if (isFinishing) return

        when (event.code) {
            0 -> {
                if (otaBean != null) {
                    otaBean?.run {
                        nowVersion = version
                        isNeedUpdate = false
                    }
                }
            }
        }
        updateOtaState(otaBean)
    }

    /**
     * Events for other cars are ignored. A row with an empty deadline, or a remaining time above
     * -1, shows the formatted deadline in grey. Otherwise it shows PN_93 in red. Example: a set
     * deadline with remaining time -1 gives the red text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartServiceStatusRefreshEvent(event: CarManageHolder) {
        if (isFinishing) return

        Logger2.info(TAG, "onSmartServiceStatusRefreshEvent, event.sn = " + event.carManageBean.sn)
        if (event.carManageBean.sn == carManageBean.sn) {
            carManageBean.setSmartServiceDeadlineAndReamingTime(
                event.carManageBean.smartServiceDeadline,
                event.carManageBean.smartServiceRemainingTime
            )

            val daenLineStr = carManageBean.smartServiceDeadline
            if (daenLineStr.isEmpty() || carManageBean.smartServiceRemainingTime > -1) {
                viewBinding.smartServiceBtn.setRightTextColorRes(R.color.main_grey_txt_color)
                viewBinding.smartServiceBtn.setRightText(
                    String.format(
                        getString(R.string.Text_1698_L),
                        DisplayViewUtils.formatDeadLine(daenLineStr)
                    )
                )
            } else {
                viewBinding.smartServiceBtn.setRightText(R.string.PN_93)
                viewBinding.smartServiceBtn.setRightTextColorRes(R.color.color_ff2f23)
            }
        }
    }

    /**
     * Holds the activity weakly, so the dialog listener does not keep a finished activity alive.
     * Because onFailure already reverted the switch to !turnOn, flipping it here restores the
     * state the user chose, and toggleGpsSwitch retries that same request. The left button does
     * nothing.
     */
    class DialogClickListener : TwoButtonDialog.ButtonClickListener {
        private val activity: WeakReference<GovaDeviceManagerMainActivity>

        constructor(activity: GovaDeviceManagerMainActivity) {
            this.activity = WeakReference(activity)
        }

        override fun onLeftBtnClick(leftBtn: View?) {
        }

        override fun onRightBtnClick(rightBtn: View?) {
            activity.get()?.run {
                val newState = !gpsSwitchButton!!.isChecked
                gpsSwitchButton!!.setChecked(newState)
                toggleGpsSwitch(newState)
            }
        }
    }
}
