/*
 * Shows and edits one vehicle's management page. initViews picks the car from the "sn" extra
 * through CarManager. refresh then requests details, live status, smart-service state and
 * timezone, and for the owner it reads firmware versions over BLE and runs an OTA check; each
 * reply redraws its rows. carManageBean is the state every callback reads, and the detail request
 * may replace it, while otaBean and the GPS switch views are filled later. Clicks go through one
 * onClick dispatcher, child-screen results return through onActivityResult by request code, and
 * setEventListener and clearEventListener must stay paired because they register and unregister
 * EventBus.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.LanguageManager
import app.config.AppConfig
import app.config.ThemeManager
import app.event.CarManageHolder
import app.event.DeviceUpdateEvent
import app.event.MainThreadEvent
import app.toast2.ToastUtils
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.OTABean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.databinding.CarManagerMainActivityBinding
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
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import com.vallaren.view.SwitchButton
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 车辆管理
 */
class CarManagerMainActivity : CarManagerBaseActivity(), View.OnClickListener,
    StoragePermissionRequester {
    /**
     * Request codes for child screens and permission prompts. onActivityResult acts on 1, 3, 4 and
     * 6, and onPermissionGranted acts only on 1, so changing a value here changes which branch a
     * returning result takes.
     */
    companion object {
        private const val TAG = "CarManagerMainActivityTag"

        private const val REQUEST_CODE_1 = 1

        private const val REQUEST_CODE_2 = 2

        //时区设置
        private const val REQUEST_CODE_3 = 3

        //解绑
        private const val REQUEST_CODE_4 = 4

        //OTA升级
        private const val REQUEST_CODE_6 = 6

        private const val REQUEST_CODE_7 = 7

        private const val REQUEST_CODE_8 = 8

        private const val REQUEST_CODE_9 = 9
    }

    /**
     * Inflated on first access, which createContentView triggers; every later view lookup goes
     * through this one binding.
     */
    private val viewBinding: CarManagerMainActivityBinding by lazy {
        CarManagerMainActivityBinding.inflate(layoutInflater)
    }

    /**
     * Starts as an empty bean so sn checks are valid before a car is found. initViews swaps in
     * CarManager's bean for the "sn" extra, and requestMotorDetail may replace it again with the
     * fetched one, so code should read this field at use time rather than keep an older reference.
     */
    internal var carManageBean: CarManageBean = CarManageBean()
    /**
     * Set together with gpsSwitchButton the first time refreshDetails inflates the GPS stub; read
     * with !! in the GPS reply, which can only arrive after that inflation.
     */
    private var gpsStatusTxt: TextView? = null
    private var gpsSwitchButton: SwitchButton? = null
    /**
     * Read with safe calls in switchRidePositionStatus, so these may stay null without failing
     * there.
     */
    private var ridePositionStatusTxt: TextView? = null
    private var ridePositionSwitchButton: SwitchButton? = null
    /**
     * Last bean given to showOtaInfo, null included; onActivityResult and the MainThreadEvent
     * handler update its version fields after an upgrade.
     */
    private var otaBean: OTABean? = null
    private var snQrCodeDialog: CarSnQrCodeDialog? = null
    /**
     * Callback of the newest GPS switch request. Each callback compares itself with this field and
     * drops its reply when a later tap has replaced it, so a slow answer to an older tap cannot
     * undo the newer state.
     */
    private var gpsSwitchCallback: RequestCallback<String>? = null
    /**
     * Built on the first tap of addBindUserBtn, or on a granted permission with code 1.
     * bindCarData runs only at that moment, with whatever carManageBean holds then.
     */
    private val inviteBindDialog by lazy {
        CarManagerInviteBindDialog(this).apply {
            bindCarData(carManageBean)
            screenShootView = this@CarManagerMainActivity.screenShootView
        }
    }

    /**
     * Inflates the screenshot stub once and returns the inner screentShootView, which both the
     * QR-code dialog and the invite dialog receive. It is left INVISIBLE rather than GONE, so it
     * keeps its place in layout while hidden.
     */
    private val screenShootView: View by lazy {
        viewBinding.snQrcodeScreenShootViewStub.inflate()
            .apply {
                this.visibility = View.INVISIBLE
            }
            .findViewById<View>(R.id.screentShootView)
    }

    /**
     * applyStatusBarStyle runs before the root is returned, and reading viewBinding.root here is
     * what triggers the lazy inflation.
     */
    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun initViews() {
        super.initViews()
        getRootContainer()?.background = null
        // With a translucent status bar the content would start under it, so it is pushed down by
        // statusBarHeight.
        if (isStatusTranslucent) {
            viewBinding.rootContentView.setPadding(0, statusBarHeight, 0, 0)
        }
        // A missing or empty extra, or an sn CarManager does not know, leaves the empty default
        // bean in place, and refresh then does nothing.
        val sn = intent.getStringExtra("sn") ?: ""
        val carBean = if (!TextUtils.isEmpty(sn))
            CarManager.getInstance().getCarBySn(sn)
        else null
        if (carBean != null) {
            carManageBean = carBean
        }
        val rightTextView = viewBinding.carNameBtn.rightTextView
        rightTextView.maxLines = 1
        // The name row falls back to the sn when the name is empty, so a car with no name and sn
        // "A1" shows "A1".
        viewBinding.carNameBtn.setRightText(
            if (TextUtils.isEmpty(carManageBean.name)) carManageBean.sn else carManageBean.name)
        // Only an owner whose car has an sn gets the QR title icon and a clickable name row. An
        // owner without sn and every non-owner lose the name arrow, the title icon and the
        // permission layout.
        if (carManageBean.isMaster) {
            if (carManageBean.sn.isNotEmpty()) {
                setTitleBarRightIcon(R.mipmap.qr_code_on_dark)
                viewBinding.carNameBtn.setOnClickListener(this)
            } else {
                viewBinding.carNameBtn.setRightIconVisible(false)
                setTitleBarRightIconVisibility(View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.permissionLayout, View.GONE)
            }
        } else {
            viewBinding.carNameBtn.setRightIconVisible(false)
            setTitleBarRightIconVisibility(View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.permissionLayout, View.GONE)
        }
        viewBinding.snValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.sn))
        viewBinding.carFrameValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.frameNo))
        // The smart-service row exists only on domestic builds; onClick and refresh check the same
        // flag again.
        if (!AppConfig.isDomesticBuild) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.smartServiceBtn, View.GONE)
        }

        // Dark mode recolors the backgrounds and the action buttons by hand and passes the four
        // section layouts to LayoutThemeTrans.
        if (ThemeManager.getInstance().isDarkMode()) {
            val dark_bg_color =
                DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            viewBinding.rootContentView.setBackgroundColor(dark_bg_color)
            viewBinding.carManagerBg.setBackgroundColor(dark_bg_color)
            viewBinding.unbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            viewBinding.collectorResetBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            viewBinding.resetSettingBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carInfoLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carPropLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.permissionLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carSettingsLayout)
        }
        viewBinding.addBindUserBtn.refresh()
    }

    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        viewBinding.smartServiceBtn.setOnClickListener(this)
        viewBinding.otaUpgradeBtn.setOnClickListener(this)
        viewBinding.bindManagerBtn.setOnClickListener(this)
        viewBinding.carIdBtn.setOnClickListener(this)
        viewBinding.addBindUserBtn.setOnClickListener(this)
        viewBinding.snValueBtn.setOnClickListener(this)
        viewBinding.motorNumberValueBtn.setOnClickListener(this)
        viewBinding.carFrameValueBtn.setOnClickListener(this)
        viewBinding.collectorResetBtn.setOnClickListener(this)
        viewBinding.resetSettingBtn.setOnClickListener(this)
        viewBinding.unbindBtn.setOnClickListener(this)
        viewBinding.timeZoneBtn.setOnClickListener(this)
    }

    /**
     * Mirrors setEventListener and also clears carNameBtn. Unregistering matters because EventBus
     * otherwise keeps a reference to this activity and keeps delivering to it.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        viewBinding.smartServiceBtn.setOnClickListener(null)
        viewBinding.otaUpgradeBtn.setOnClickListener(null)
        viewBinding.carNameBtn.setOnClickListener(null)
        viewBinding.bindManagerBtn.setOnClickListener(null)
        viewBinding.carIdBtn.setOnClickListener(null)
        viewBinding.snValueBtn.setOnClickListener(null)
        viewBinding.motorNumberValueBtn.setOnClickListener(null)
        viewBinding.carFrameValueBtn.setOnClickListener(null)
        viewBinding.collectorResetBtn.setOnClickListener(null)
        viewBinding.resetSettingBtn.setOnClickListener(null)
        viewBinding.unbindBtn.setOnClickListener(null)
        viewBinding.addBindUserBtn.setOnClickListener(null)
        viewBinding.timeZoneBtn.setOnClickListener(null)
    }

    /**
     * Returns early for a finishing activity and does nothing without an sn. Details are fetched
     * only when the bean has none, otherwise the held ones are drawn at once. The status,
     * smart-service, timezone and OTA requests run independently, and their replies may arrive in
     * any order.
     */
    override fun refresh() {
        super.refresh()
        if (isFinishing) {
            return
        }
        if (carManageBean.sn.isNotEmpty()) {
            //有sn号
            if (!carManageBean.hasDetails()) {
                requestMotorDetail(carManageBean.sn)
            } else {
                refreshDetails()
            }
            requestCarStatusData(carManageBean.sn)
            if (AppConfig.isDomesticBuild) {
                requestSmartServiceStatus()
            }
            if (isSupportTimezone) {
                requestTimezone(carManageBean.sn)
            }
            if (carManageBean.isMaster) {
                //是车主
                if (carManageBean.isSupportFota) {
                    val otaBean = OTABean()
                    otaBean.setSupportUpdate(true)
                    showOtaInfo(otaBean)
                }
                // Versions are read over BLE only while this car is connected. A V20 link reads
                // the full version map, another supported link reads only the ECU BT version, and
                // any other case runs the OTA check without versions. Errors handed to these
                // callbacks are ignored.
                val lordaZoManager = LordaZoManager.getInstance()
                val bleEnable = lordaZoManager.isCarConnected(carManageBean.sn)
                if (bleEnable && lordaZoManager.isBleV20) {
                    val consumer2 = BiConsumer2 { t1: Map<String, String>, _: NiuBleException? -> getFirmwareOtaVersion(t1) }
                    BleCommandHelper.readOtaVersions(
                        consumer2,
                        carManageBean.productType
                    )
                } else if (bleEnable &&
                    lordaZoManager.isConnectSupported
                ) {
                    // A non-empty ECU BT version is wrapped as {ecu_bt_ver: version}; an empty
                    // read falls back to the version-less check.
                    val consumer3 = BiConsumer2 { t1: String, _: NiuBleException? ->
                        if (t1.isNotEmpty()) {
                            val otaVers: MutableMap<String, String> = HashMap()
                            otaVers["ecu_bt_ver"] = t1
                            getFirmwareOtaVersion(otaVers)
                        } else {
                            getFirmwareOtaVersion(null)
                        }
                    }
                    BleCommandHelper.readEcuBtVersion(consumer3)
                } else {
                    getFirmwareOtaVersion(null)
                }
            }
        }
    }

    /**
     * Given a version map, copies only the non-empty values of the six known keys, adds sn and
     * pushes them with CarManager.updateCarConfig. For example, {ecu_bt_ver: "1.2", db_sw_ver: ""}
     * becomes {ecu_bt_ver: "1.2", sn: the car's sn}, and any other key is dropped. The OTA check
     * then runs whether or not the map was null.
     */
    private fun getFirmwareOtaVersion(otaVers: Map<String, String>?) {
        if (otaVers != null) {
            val params: MutableMap<String, Any?> = HashMap()
            val ecu = otaVers["ecu_bt_ver"] ?: ""
            val db = otaVers["db_sw_ver"] ?: ""
            val foc = otaVers["foc_mode"] ?: ""
            val focSn = otaVers["foc_sn"] ?: ""
            val bms = otaVers["bms_s_ver"] ?: ""
            val bmsSn = otaVers["bms_sn_id"] ?: ""
            if (ecu.isNotEmpty()) {
                params["ecu_bt_ver"] = ecu
            }
            if (db.isNotEmpty()) {
                params["db_sw_ver"] = db
            }
            if (foc.isNotEmpty()) {
                params["foc_mode"] = foc
            }
            if (!TextUtils.isEmpty(focSn)) {
                params["foc_sn"] = focSn
            }
            if (!TextUtils.isEmpty(bms)) {
                params["bms_s_ver"] = bms
            }
            if (!TextUtils.isEmpty(bmsSn)) {
                params["bms_sn_id"] = bmsSn
            }

            val sn = carManageBean.sn
            params["sn"] = sn
            CarManager.updateCarConfig(carManageBean.sn, params)
        }
        // result.data may be null, and showOtaInfo then hides the OTA row.
        CarManager.checkOtaUpdate(carManageBean, otaVers, object : RequestCallback<OTABean>() {
            override fun onResult(result: ResultSupport<OTABean>) {
                if (isFinishing) {
                    return
                }
                Logger2.i(TAG, "getFirmwareOtaVersion success")
                showOtaInfo(result.data)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.e(TAG, "getFirmwareOtaVersion onError=$msg, status=$status")
            }
        })
    }

    /**
     * Copies the deadline and the remaining time into carManageBean, then calls the EventBus
     * handler directly with a holder around the same bean. Its sn check therefore always matches
     * and the row is redrawn. A null body only logs.
     */
    private fun requestSmartServiceStatus() {
        ServiceApi.getSmartServiceStatus(
            carManageBean.sn,
            carManageBean.productType,
            object : RequestCallback<SmartServiceStatusBean>() {
                override fun onResult(result: ResultSupport<SmartServiceStatusBean>) {
                    if (isFinishing) {
                        return
                    }
                    Logger2.i(TAG, "requestCarSmartServiceStatus success")
                    val statusBean = result.data
                    if (statusBean == null) {
                        Logger2.e(
                            TAG,
                            "requestCarSmartServiceStatus success, statusBean is null!!!"
                        )
                        return
                    }
                    carManageBean.setSmartServiceDeadlineAndReamingTime(
                        statusBean.getDeadline(),
                        statusBean.getRemainingTime()
                    )
                    onSmartServiceStatusRefreshEvent(CarManageHolder(carManageBean))
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.e(TAG, "requestCarSmartServiceStatus onError=$msg, status=$status")
                }
            })
    }

    /**
     * Draws the detail rows from carManageBean. It can run twice per screen, once for held details
     * and again after requestMotorDetail, so every step here must tolerate a repeat.
     */
    private fun refreshDetails() {
        viewBinding.carTypeBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.skuName))
        // On overseas builds the frame and motor rows show only when detail data exists and the
        // car is not isKoreaScooter. Other builds keep the visibility the layout gives them.
        if (AppConfig.isOverseas) {
            if (carManageBean.hasDetailsData() && !carManageBean.isKoreaScooter) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.carFrameValueBtn, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.motorNumberValueBtn, View.VISIBLE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.carFrameValueBtn, View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.motorNumberValueBtn, View.GONE)
            }
        }
        // GPS and timezone settings are offered only to an owner on an overseas build.
        if (carManageBean.isMaster && AppConfig.isOverseas) {
            //海外才有GPS设定
            //GPS设定
            val gpsFeature = carManageBean.gpsSwitchFeatures
            Logger2.i(TAG, "gpsFeature=$gpsFeature")
            if (gpsFeature != null && gpsFeature.isSupport) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.carSettingsLayout, View.VISIBLE)
                // A null gpsSwitchButton marks the stub as not yet inflated. A ViewStub can be
                // inflated only once and throws on a second call, so a later refreshDetails skips
                // this block and keeps the switch as the user left it.
                if (gpsSwitchButton == null) {
                    val gpsSettingsViewStub = viewBinding.gpsSettingsViewStub.inflate()
                    val gpsTextView = gpsSettingsViewStub
                        .findViewById<TextView>(R.id.gpsMenuStatusTxt)
                    // This local shadows the field; the field is assigned only after setup
                    // finishes.
                    val gpsSwitchButton = gpsSettingsViewStub
                        .findViewById<SwitchButton>(R.id.gpsMenuSwitchBtn)
                    val gpsMenuDesc =
                        gpsSettingsViewStub.findViewById<TextView>(R.id.gpsMenuDesc)
                    // Languages starting with "es" get the description at text size 15.
                    if (AppConfig.isOverseas) {
                        val currentLanguage = LanguageManager.getSavedLanguageOrDefault()
                        if (currentLanguage.startsWith("es")) {
                            gpsMenuDesc.textSize = 15F
                        }
                    }
                    if (ThemeManager.getInstance().isDarkMode()) {
                        val dark_txt_color =
                            DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
                        val dark_cell_color =
                            DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
                        gpsSettingsViewStub.setBackgroundResource(R.drawable.rect_303133_r5)
                        gpsMenuDesc.setTextColor(dark_txt_color)
                        viewBinding.gpsLine.setBackgroundColor(dark_cell_color)
                    }
                    // Clicks on the switch reach onClick under gpsMenuSwitchBtn.
                    gpsSwitchButton.setOnClickListener(this)
                    viewBinding.gpsSettingsBtnLayout.visibility = View.VISIBLE
                    // The switch starts checked unless the feature reports isStatusOff, and the
                    // status text is picked to match.
                    if (gpsFeature.isStatusOff) {
                        gpsSwitchButton.setCheckedImmediately(false)
                        gpsTextView.setText(R.string.E2_1_Text_04)
                    } else {
                        gpsSwitchButton.setCheckedImmediately(true)
                        gpsTextView.setText(R.string.E2_1_Text_05)
                    }
                    gpsStatusTxt = gpsTextView
                    this.gpsSwitchButton = gpsSwitchButton
                }
            }
            //时区设定
            if (isSupportTimezone) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.timeZoneBtn, View.VISIBLE)
                viewBinding.timeZoneBtn.setRightText("-")
            }
            // The settings section appears when either row is visible. A supported GPS feature has
            // already made it visible above.
            if (viewBinding.timeZoneBtn.visibility == View.VISIBLE || viewBinding.gpsSettingsBtnLayout.visibility == View.VISIBLE) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.carSettingsLayout, View.VISIBLE)
            }
        }
        viewBinding.motorNumberValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.engineNo))
        // These timestamps come from the held bean; requestCarStatusData later overwrites both
        // rows with live values using the same pattern.
        viewBinding.gpsRefreshTimeValueBtn.setRightText(DateUtils.formatDate(
            carManageBean.gpsTimestamp,
            "yyyy-MM-dd, HH:mm:ss"
        ))
        viewBinding.gsmRefreshTimeValueBtn.setRightText(DateUtils.formatDate(
            carManageBean.infoTimestamp,
            "yyyy-MM-dd, HH:mm:ss"
        ))
        // Joins the device and soft versions with ", " and skips empty parts. "H1" and "S2" give
        // "H1, S2", only "S2" gives "S2", and neither gives whatever getOrDash returns for an
        // empty string.
        val deviceInfoBuilder = StringBuilder()
        if (!TextUtils.isEmpty(carManageBean.device_version)) {
            deviceInfoBuilder.append(carManageBean.device_version)
        }
        if (!TextUtils.isEmpty(carManageBean.soft_version)) {
            if (deviceInfoBuilder.isNotEmpty()) {
                deviceInfoBuilder.append(", ")
            }
            deviceInfoBuilder.append(carManageBean.soft_version)
        }
        viewBinding.ecuVersionValueBtn.setRightText(DisplayViewUtils.getOrDash(deviceInfoBuilder.toString()))
        // The reset buttons are offered to the owner, or to a user whose permission allows remote
        // start. Each one also needs the car to support that operation.
        val visible = carManageBean.isMaster || (carManageBean.getPermission()?.isRemoteStart()
            ?: false)
        viewBinding.collectorResetBtn
            .setVisibility(if (visible && carManageBean.isSupportRestartEcu) View.VISIBLE else View.GONE)
        viewBinding.resetSettingBtn
            .setVisibility(if (visible && carManageBean.isSupportResetFactorySetting) View.VISIBLE else View.GONE)
    }

    /**
     * True only for an owner on an overseas build whose car supports switching timezone; refresh
     * and refreshDetails both use it.
     */
    private val isSupportTimezone: Boolean
        get() = AppConfig.isOverseas &&
                carManageBean.isMaster && carManageBean.isSupportTimezoneSwitch

    /**
     * Every click is dropped when checkNetworkState returns true or the car has no sn. Several
     * branches then check ownership or build again before acting.
     */
    override fun onClick(v: View?) {
        if (v == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (carManageBean.sn.isEmpty()) {
            return
        }
        when (v.id) {
            R.id.smartServiceBtn -> if (AppConfig.isDomesticBuild) {
                ActivityNavigator.openSmartService(applicationContext, carManageBean.sn)
            }
            // isChecked is passed as the target state, and on failure switchGpsStatus sets the
            // switch to the opposite value.
            R.id.gpsMenuSwitchBtn -> switchGpsStatus(gpsSwitchButton!!.isChecked)
            R.id.ridePositionMenuSwitchBtn -> switchRidePositionStatus(ridePositionSwitchButton!!.isChecked)
            R.id.otaUpgradeBtn -> if (carManageBean.isMaster) {
                StatisticReporter.reportOtaUpdateButton()
                ActivityNavigator.startOtaUpdateForResult(
                    this,
                    carManageBean,
                    REQUEST_CODE_6
                )
            }
            // The sn, motor-number and frame rows copy their value to the clipboard and show the
            // same notice.
            R.id.snValueBtn -> {
                StringUtils.copyToClipboard(carManageBean.sn, applicationContext)
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }

            R.id.motorNumberValueBtn -> {
                StringUtils.copyToClipboard(carManageBean.engineNo, applicationContext)
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }

            // For an owner, showConfirmStopDialog may take over. When it returns true, the unbind
            // flow starts only once its callback receives true; when it returns false, the flow
            // starts here at once. Non-owners skip the check.
            R.id.unbindBtn -> {
                StatisticReporter.reportUnbindClick()
                if (carManageBean.isMaster) {
                    val isConnectedHandled = LinkRidingDataHandler.showConfirmStopDialog(
                        this,
                        3,
                        object : Consumer<Boolean> {
                            override fun accept(validated: Boolean) {
                                if (validated) {
                                    startUnbindFlow()
                                }
                            }
                        }
                    )
                    if (isConnectedHandled) {
                        return
                    }
                }
                startUnbindFlow()
            }

            // The new name comes back through onActivityResult under REQUEST_CODE_1.
            R.id.carNameBtn -> {
                val sn = carManageBean.sn
                val name = carManageBean.name
                UpdateDeviceNameActivity.start(this, sn, name, REQUEST_CODE_1)
            }

            // Storage permission granted on the dialog's behalf returns to onPermissionGranted,
            // which tells the showing dialog to save.
            R.id.addBindUserBtn -> {
                inviteBindDialog.permissionRequester = this
                inviteBindDialog.show()
            }

            R.id.bindManagerBtn -> {
                ActivityNavigator.openFamilyMain(
                    this,
                    carManageBean.sn,
                    carManageBean.isMaster
                )
                StatisticReporter.reportBindManagerClick()
            }

            R.id.carFrameValueBtn -> {
                StringUtils.copyToClipboard(carManageBean.frameNo, applicationContext)
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }

            R.id.carIdBtn -> if (carManageBean.isMaster) {
                val intent =
                    Intent(applicationContext, VehicleIdInfoActivity::class.java)
                intent.putExtra("sn", carManageBean.sn)
                startActivity(intent)
            }

            R.id.collectorResetBtn -> carOptConfirm(
                carManageBean.sn,
                "restart_ecu"
            )

            R.id.resetSettingBtn -> carOptConfirm(
                carManageBean.sn,
                "reset_factory_setting"
            )

            // The sn travels inside a "bundle" extra, and onActivityResult reads the chosen city
            // back from the "data" extra under REQUEST_CODE_3.
            R.id.timeZoneBtn -> {
                val timezoneIntent =
                    Intent(applicationContext, TimezoneSettingActivity::class.java)
                val timezoneBundle = Bundle()
                timezoneBundle.putString("sn", carManageBean.sn)
                timezoneIntent.putExtra("bundle", timezoneBundle)
                startActivityForResult(timezoneIntent, REQUEST_CODE_3)
            }
        }
    }

    /**
     * Owners go through the lose-report check where it is supported, otherwise straight to the
     * device list; both paths end on the unbind-notes screen. Non-owners open that screen without
     * a device list. Its OK result under REQUEST_CODE_4 closes this activity.
     */
    private fun startUnbindFlow() {
        if (carManageBean.isMaster) {
            if (AppConfig.isLoseReportSupported) {
                checkUncompletedLoseReport()
            } else {
                requestMyDeviceList()
            }
        } else {
            ActivityNavigator.openCarUnbindNotes(this, carManageBean, null, REQUEST_CODE_4)
        }
    }

    /**
     * Keeps the bean even when null and shows the OTA row only for an owner whose bean supports
     * updates. With no update pending the right text is made visible as it is. With one pending,
     * the text is cleared and a red dot drawable is placed at its end.
     */
    private fun showOtaInfo(otaBean: OTABean?) {
        this.otaBean = otaBean
        if (otaBean != null && otaBean.isSupportUpdate && carManageBean.isMaster) {
            //此车支持OTA，显示
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn, View.VISIBLE)
            // Stamps the car's sn on the bean, since the bean kept in otaBean may come from the
            // server without it.
            otaBean.setSn(carManageBean.sn)
            if (!otaBean.isNeedUpdate) {
                DisplayViewUtils.setVisibilityIfChanged(
                    viewBinding.otaUpgradeBtn.rightTextView,
                    View.VISIBLE
                )
            } else {
                DisplayViewUtils.setVisibilityIfChanged(
                    viewBinding.otaUpgradeBtn.rightTextView,
                    View.VISIBLE
                )
                viewBinding.otaUpgradeBtn.rightTextView.text = ""
                viewBinding.otaUpgradeBtn.rightTextView
                    .setCompoundDrawablesWithIntrinsicBounds(
                        null, null, DisplayViewUtils.getDrawableCompat(application,
                            R.drawable.round_red
                        ), null
                    )
            }
        } else {
            //此车支持不支持OTA或不是车主
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn, View.GONE)
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E2_1_Header_01_32)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    /**
     * Ignored when checkNetworkState returns true, or when an owner's car has no sn.
     */
    override fun onTitleBarRightIconClick(view: View?) {
        super.onTitleBarRightIconClick(view)
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (carManageBean.isMaster && carManageBean.sn.isEmpty()) {
            return
        }
        showSnQrCodeDialog()
        StatisticReporter.reportQrCodeClick()
    }

    /**
     * The dialog is built once with the sn and skuName held at that time and reused afterwards.
     * The permission requester is set on every show, and a dialog that is already showing is left
     * alone.
     */
    private fun showSnQrCodeDialog() {
        if (snQrCodeDialog == null) {
            snQrCodeDialog = CarSnQrCodeDialog(
                this, carManageBean.sn,
                carManageBean.skuName
            ).apply {
                setScreenShootView(screenShootView)
            }
        }
        if (!snQrCodeDialog!!.isShowing) {
            snQrCodeDialog!!.setPermissionRequester(this)
            snQrCodeDialog!!.show()
        }
    }

    /**
     * Only request code 1 is acted on: whichever of the QR dialog and the invite dialog is showing
     * retries its save. Reading inviteBindDialog here builds that dialog if it was never opened.
     */
    override fun onPermissionGranted(reqCode: Int) {
        Logger2.d(TAG, "---onRequestPermissionSuccess---reqCode=$reqCode")
        if (REQUEST_CODE_1 == reqCode) {
            if (snQrCodeDialog != null && snQrCodeDialog!!.isShowing) {
                snQrCodeDialog!!.saveScreenshot()
            }
            inviteBindDialog.run {
                if (isShowing) {
                    checkPermissionAndSave()
                }
            }
        }
    }

    override fun onRationaleCancelled(reqCode: Int) {
        Logger2.e(TAG, "---onRequestPermissionCancel---reqCode=$reqCode")
    }

    /**
     * initPermissionHelper must run before showPermissionDialog uses the default storage
     * parameters.
     */
    override fun toRequestStoragePermission() {
        initPermissionHelper()
        showPermissionDialog(createDefaultStorageParams())
    }

    /**
     * Shows loading, reports the statistic and makes cb the current callback before sending, so
     * replies to earlier taps are ignored. On success the feature status changes on this bean and
     * on CarManager's bean for the sn, the cache is written only when setStatus reports a change,
     * and DeviceUpdateEvent is posted with code 10.
     */
    private fun switchGpsStatus(toSwitchOnOrOff: Boolean) {
        Logger2.i(TAG, "switchGpsStatus, to status = $toSwitchOnOrOff")
        StatisticReporter.reportGpsState(toSwitchOnOrOff)
        showLoadingDialog()
        val cb = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                if (gpsSwitchCallback !== this) {
                    return
                }
                dismissLoading()
                // Puts the switch back to its state before the tap.
                gpsSwitchButton!!.setCheckedImmediately(!toSwitchOnOrOff)
                // Status 1330 gets a non-cancelable two-button dialog with the server message,
                // whose right button goes to RightButtonListener; every other failure only shows a
                // toast.
                if (status == 1330) {
                    val dialog = TwoButtonMsgDialog(this@CarManagerMainActivity)
                    dialog.setTitle(R.string.PN_110)
                    dialog.setMessage(msg)
                    dialog.setLeftButtonText(R.string.BT_02)
                    dialog.setRightButtonText(R.string.BT_01)
                    dialog.setDialogCancelable(false)
                    dialog.setButtonClickListener(
                        RightButtonListener(this@CarManagerMainActivity)
                    )
                    dialog.show()
                } else {
                    ToastUtils.show(msg)
                }
            }

            override fun onResult(result: ResultSupport<String>) {
                if (gpsSwitchCallback !== this) {
                    return
                }
                dismissLoading()
                //更新车辆GPS开关状态
                val gpsSwitchFeature = carManageBean.gpsSwitchFeatures
                if (gpsSwitchFeature != null) {
                    val statusChanged = gpsSwitchFeature.setStatus(toSwitchOnOrOff)
                    if (statusChanged) {
                        LocalCacheAdapter.cacheCarManageBean(carManageBean, false)
                    }
                    gpsStatusTxt!!.setText(
                        if (toSwitchOnOrOff) R.string.E2_1_Text_05
                        else R.string.E2_1_Text_04
                    )
                }
                // The same status goes onto the bean CarManager holds for this sn. If that bean is
                // carManageBean itself, the second setStatus changes nothing.
                val carBySn = CarManager.getInstance().getCarBySn(carManageBean.sn)
                if (carBySn != null) {
                    //全局也有一份bean，也要改
                    val gpsSwitch1 = carBySn.gpsSwitchFeatures
                    gpsSwitch1?.setStatus(toSwitchOnOrOff)
                }
                EventBus.getDefault().post(
                    DeviceUpdateEvent(
                        carManageBean.sn, 10
                    )
                )
            }
        }
        gpsSwitchCallback = cb
        CarManager.setGpsSwitch(carManageBean.sn, toSwitchOnOrOff, cb)
    }

    /**
     * Success hides the status text when the permission is enabled, shows it when disabled and
     * reports the choice. Failure shows the message and flips the switch back.
     */
    private fun switchRidePositionStatus(checked: Boolean) {
        showLoadingDialog()
        CarManager.setMeetPermission(carManageBean.sn, checked, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ridePositionStatusTxt?.visibility = if (checked) View.GONE else View.VISIBLE
                if (checked) {
                    StatisticReporter.reportAuthOpen()
                } else {
                    StatisticReporter.reportAuthClose()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
                ridePositionSwitchButton?.setCheckedImmediately(!checked)
            }
        })
    }

    /**
     * Non-OK results are ignored for every request code. Only code 1 also needs a data Intent;
     * codes 6, 3 and 4 act even without one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK)
            return
        // Returning from OTA, the auto-update flag takes the "isAutoOtaOpen" extra, false when it
        // is absent, and the bean is cached only when setStatus reports a change. A car without
        // that feature skips both steps.
        if (requestCode == REQUEST_CODE_6) {
            //OTA升级成功，自动平台开关状态变更
            if (carManageBean.autoOtaUpdate?.setStatus(
                    data?.getBooleanExtra(
                        "isAutoOtaOpen",
                        false
                    ) ?: false
                ) == true
            ) {

                LocalCacheAdapter.cacheCarManageBean(
                    carManageBean, false
                )
            }
            // FOTA cars drop the red dot unless the result says "hasNew". Other cars drop it only
            // when the returned version equals otaBean.version, which is then recorded as
            // nowVersion.
            if (carManageBean.isSupportFota) {
                if (data == null || !data.getBooleanExtra("hasNew", false)) {
                    viewBinding.otaUpgradeBtn.rightTextView
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            } else {
                val version = data?.getStringExtra("version")
                //获取版本号，和otaBean里的版本号比较，一样则表示升级成功，更新otaBean的版本号
                if (!TextUtils.isEmpty(version) && version == otaBean?.version) {
                    otaBean?.nowVersion = version
                    viewBinding.otaUpgradeBtn.rightTextView
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        } else if (REQUEST_CODE_4 == requestCode) {
            // An OK result from the unbind-notes screen closes this page.
            finish()
        } else if (REQUEST_CODE_3 == requestCode) {
            //时区重新设置
            val timezoneCity = data?.getStringExtra("data") ?: ""
            viewBinding.timeZoneBtn.setRightText(DisplayViewUtils.getOrDash(timezoneCity))
        } else if (data != null) {
            if (REQUEST_CODE_1 == requestCode) {
                // Only the row changes; carManageBean.name keeps its old value, and an empty
                // result leaves the row as it was.
                val result = data.getStringExtra("name") ?: ""
                if (result.isNotEmpty()) {
                    viewBinding.carNameBtn.setRightText(result)
                }
            }
        }
    }

    /**
     * Syncs live status into carManageBean and overwrites both refresh-time rows with the returned
     * timestamps; a failure only logs.
     */
    private fun requestCarStatusData(sn: String) {
        CarManager.getCarStatus(sn, object : RequestCallback<CarStatusDataBean>() {
            override fun onResult(result: ResultSupport<CarStatusDataBean>) {
                val carStatusBean = result.getData()
                if (carStatusBean != null) {
                    //同步实时状态信息
                    carManageBean.syncStatus(carStatusBean.toStatusUpdatedBean())
                    viewBinding.gpsRefreshTimeValueBtn.setRightText(DateUtils.formatDate(
                        carStatusBean.gpsTimestamp,
                        "yyyy-MM-dd, HH:mm:ss"
                    ))
                    viewBinding.gsmRefreshTimeValueBtn.setRightText(DateUtils.formatDate(
                        carStatusBean.infoTimestamp,
                        "yyyy-MM-dd, HH:mm:ss"
                    ))
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.e(TAG, "getCarStatusData, fail, msg=$msg")
            }
        })
    }

    /**
     * Replaces carManageBean with the fetched bean and redraws the details; a null body keeps the
     * old bean. Dialogs built earlier still hold the data they were given.
     */
    private fun requestMotorDetail(sn: String) {
        CarManager.fetchScooterDetail(sn, true, object : RequestCallback<CarManageBean>() {
            override fun onResult(result: ResultSupport<CarManageBean>) {
                if (isFinishing) {
                    return
                }
                Logger2.i(TAG, "getMotorDetail success")
                val carManageBean = result.getData() ?: return
                this@CarManagerMainActivity.carManageBean = carManageBean
                refreshDetails()
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.e(TAG, "getMotorDetail onError=$msg, status=$status")
            }
        })
    }

    /**
     * Fills the timezone row with the returned city; failures leave the "-" placeholder.
     */
    private fun requestTimezone(sn: String) {
        CarManager.getMotorTimezone(sn, object : RequestCallback<SetTimezoneBean>() {
            override fun onResult(result: ResultSupport<SetTimezoneBean>) {
                if (isFinishing) {
                    return
                }
                val setTimezoneBean = result.getData()
                if (setTimezoneBean != null) {
                    viewBinding.timeZoneBtn.setRightText(DisplayViewUtils.getOrDash(setTimezoneBean.timezoneCity))
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
            }
        })
    }

    /**
     * Takes devicesArray from the first entry whose snId matches the car's sn. The unbind-notes
     * screen opens with an empty list when nothing matches or that array is null. A failure shows
     * its message and does not open the notes.
     */
    private fun requestMyDeviceList() {
        showLoadingDialog()
        CarManager.getMyDevices(object : RequestCallback<List<MyDeviceBean>>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<List<MyDeviceBean>>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val deviceList = ArrayList<MyDeviceBean.Device>()
                val myDeviceBeans = result.getData()
                if (myDeviceBeans != null && myDeviceBeans.isNotEmpty()) {
                    for (item in myDeviceBeans) {
                        if (item.snId == carManageBean.sn) {
                            val list = item.devicesArray
                            if (list != null) {
                                deviceList.addAll(list)
                            }
                            break
                        }
                    }
                }
                ActivityNavigator.openCarUnbindNotes(
                    this@CarManagerMainActivity,
                    carManageBean, deviceList, REQUEST_CODE_4
                )
            }
        })
    }

    /**
     * Overseas builds skip the lose-report query. Otherwise t2 "SUCCESS" means the query worked:
     * t1 true shows the lose-report dialog and stops the unbind, t1 false goes on to the device
     * list. Any other t2 is shown as a toast.
     */
    private fun checkUncompletedLoseReport() {
        if (AppConfig.isOverseas) {
            requestMyDeviceList()
            return
        }
        showLoadingDialog()
        val checkHasUncompletedLoseReport =
            BiConsumer2 { t1: Boolean, t2: String ->
                if (isFinishing) {
                    return@BiConsumer2
                }
                Logger2.d(TAG, "checkUncompletedLoseReport, $t1 , $t2")
                dismissLoading()
                if ("SUCCESS" == t2) {
                    if (t1) {
                        dismissLoading()
                        showLoseReportDialog()
                    } else {
                        requestMyDeviceList()
                    }
                } else {
                    ToastUtils.show(t2)
                }
            }
        AppRouter.getInstance().queryCarState(
            carManageBean.sn, checkHasUncompletedLoseReport
        )
    }

    /**
     * The left button opens the lose-report page and the right button only closes the dialog;
     * neither one continues the unbind.
     */
    private fun showLoseReportDialog() {
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitleVisibility(View.GONE)
        dialog.setMessageRes(R.string.C_224_L)
        dialog.setLeftButtonText(R.string.E_268_C_12)
        dialog.setRightButtonText(R.string.BT_02)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                AppRouter.getInstance().openLoseReport(applicationContext)
            }

            override fun onRightBtnClick(rightBtn: View?) {}
        })
        dialog.show()
    }

    /***********************Event*********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {
        // Only owners react, and only to code 0. The upgrade is recorded by copying version into
        // nowVersion and clearing the need-update flag, then the row is redrawn. A null otaBean
        // hides the row.
        if (isFinishing) {
            return
        }
        if (!carManageBean.isMaster) {
            return
        }
        if (0 == event.code) {
            //用户手动升级成功
            if (otaBean != null) {
                otaBean?.nowVersion = otaBean?.version
                otaBean?.setNeedUpdate(false)
            }
            showOtaInfo(otaBean)
        }
    }

    //智能服务剩余有效期刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartServiceStatusRefreshEvent(event: CarManageHolder) {
        // Events for other cars are ignored. The direct call from requestSmartServiceStatus passes
        // this same bean, so there the copy changes nothing and only the redraw matters.
        if (isFinishing) {
            return
        }
        Logger2.i(
            TAG, "onSmartServiceStatusRefreshEvent, event.sn = " +
                    event.carManageBean.sn
        )
        if (event.carManageBean.sn == carManageBean.sn) {
            carManageBean.setSmartServiceDeadlineAndReamingTime(
                event.carManageBean.smartServiceDeadline,
                event.carManageBean.smartServiceRemainingTime
            )
            val smartServiceDeadline = carManageBean.smartServiceDeadline
            // A non-empty deadline with remaining time -1 or less shows the PN_93 text in red. For
            // example, remaining 0 or an empty deadline takes the grey branch, which formats the
            // deadline into Text_1698_L.
            if (smartServiceDeadline.isNotEmpty() && carManageBean.smartServiceRemainingTime <= -1) {
                viewBinding.smartServiceBtn.setRightText(R.string.PN_93)
                viewBinding.smartServiceBtn.setRightTextColorRes(R.color.color_ff2f23)
            } else {
                viewBinding.smartServiceBtn.setRightTextColorRes(R.color.main_grey_txt_color)
                viewBinding.smartServiceBtn.setRightText(
                    String.format(
                        getString(R.string.Text_1698_L),
                        DisplayViewUtils.formatDeadLine(smartServiceDeadline)
                    ))
            }
        }
    }
}
