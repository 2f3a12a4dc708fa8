/*
 * Shows and manages one TY-kit vehicle: it resolves the car from the "sn" intent extra through
 * CarManager, fills the info rows, and on refresh fetches details, smart-service status, OTA
 * firmware and live status, each callback rewriting its own rows. Clicks route to rename,
 * clipboard copy, parameter setup, smart service, sensor check, OTA, ECU restart or factory reset,
 * and the unbind flow, which may first query for an unfinished loss report and then loads the
 * device list before opening the unbind notes screen. All of these read the shared carManageBean
 * and otaInfo fields. EventBus is registered in setEventListener and unregistered in
 * clearEventListener, so the two subscribers only fire between those calls.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Intent
import android.widget.TextView
import android.text.TextUtils
import android.view.View
import app.config.AppConfig
import app.config.ThemeManager
import app.event.CarManageHolder
import app.event.MainThreadEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.OTABean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.databinding.CarManagerTyMainActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * TY 套件 车辆管理界面
 */
class TyDeviceManagerMainActivity : CarManagerBaseActivity(), View.OnClickListener,
    StoragePermissionRequester {
    /**
     * The binding is created on first access, which happens in createContentView, so every later
     * view access goes through this same inflated tree.
     */
    private val viewBinding: CarManagerTyMainActivityBinding by lazy {
        CarManagerTyMainActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Last OTA result from requestFirmwareVersion, updated again by MainThreadEvent; while it is
     * null the OTA row click does nothing.
     */
    private var otaInfo: OTABean? = null
    /**
     * Starts as an empty default bean and is replaced in initViews when the sn is found, and again
     * in refresh once details arrive; an empty sn makes refresh skip all requests and onClick drop
     * every click.
     */
    private var carManageBean = CarManageBean()
    /**
     * Built on the first QR icon click and reused afterwards, so the ViewStub behind it is
     * inflated only once.
     */
    private var qrCodeDialog: CarSnQrCodeDialog? = null
    /**
     * Shown when queryCarState reports an unfinished loss report: the left button opens the loss
     * report page and the right button only closes the dialog.
     */
    private fun showUnbindConfirmDialog() {
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitleVisibility(View.GONE)
        dialog.setMessage(R.string.C_224_L)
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

    /**
     * Loads the user's devices, picks each entry whose snId equals this car's sn, copies its
     * devicesArray (an empty list when null) and opens the unbind notes screen with
     * REQUEST_UNBIND. With no match the loading dialog just closes; with two matches the screen is
     * started twice.
     */
    private fun loadMyDevicesForUnbind() {
        showLoadingDialog()
        CarManager.getMyDevices(object : RequestCallback<List<MyDeviceBean>>() {
            override fun onFailure(msg: String, status: Int) {
                // Returning early while finishing keeps the callback from touching the loading
                // dialog or toasts of a closing activity.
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
                val list = result.data
                // A null list is reported with a toast rather than treated as "no devices".
                if (list == null) {
                    ToastUtils.show(R.string.N_247_L)
                    return
                }
                for (bean in list) {
                    if (bean.snId == carManageBean.sn) {
                        val devicesArray = bean.devicesArray
                        val arrayList = ArrayList<MyDeviceBean.Device>()
                        if (devicesArray != null) {
                            arrayList.addAll(devicesArray)
                        }
                        TyUnbindNotesActivity.startHostUnbind(
                            this@TyDeviceManagerMainActivity,
                            carManageBean.isMaster,
                            carManageBean.sn,
                            carManageBean.eid,
                            arrayList,
                            carManageBean.skuName ?: "",
                            REQUEST_UNBIND
                        )
                    }
                }
            }
        })
    }

    /**
     * Overseas builds skip the loss-report query and go straight to the device list.
     */
    private fun checkUncompletedLoseReport() {
        //解绑前检测是否有未完成的丢失报告
        if (AppConfig.isOverseas) {
            loadMyDevicesForUnbind()
            return
        }
        showLoadingDialog()
        // t2 equal to "SUCCESS" means the query worked; then t1 true means an unfinished report
        // exists and leads to the confirm dialog, t1 false leads to the device list, and any other
        // t2 is shown as a toast.
        AppRouter.getInstance().queryCarState(carManageBean.sn, object : BiConsumer2<Boolean, String> {
            override fun accept(t1: Boolean, t2: String) {
                if (isFinishing) {
                    return
                }
                Logger2.debug(TAG, "checkUncompletedLoseReport, $t1 , $t2")
                dismissLoading()
                if ("SUCCESS" == t2) {
                    if (t1) {
                        dismissLoading()
                        showUnbindConfirmDialog()
                    } else {
                        loadMyDevicesForUnbind()
                    }
                } else {
                    ToastUtils.show(t2)
                }
            }
        })
    }

    //请求车辆的智能服务状态
    private fun requestCarSmartServiceStatus() {
        // On success the deadline and remaining time are stored on the bean and the row is drawn
        // by calling the event subscriber directly, so server data and posted events share one
        // display path; failure only logs and leaves the row unchanged.
        ServiceApi.getSmartServiceStatus(carManageBean.sn,carManageBean.productType, object : RequestCallback<SmartServiceStatusBean>() {
            override fun onResult(result: ResultSupport<SmartServiceStatusBean>) {
                if (isFinishing) {
                    return
                }
                Logger2.info(TAG, "requestCarSmartServiceStatus success")
                val statusBean = result.data
                if (statusBean == null) {
                    Logger2.error(TAG, "requestCarSmartServiceStatus success, statusBean is null!!!")
                    return
                }
                carManageBean.setSmartServiceDeadlineAndReamingTime(
                    statusBean.deadline,
                    statusBean.remainingTime
                )
                // The holder wraps the current bean itself, so the sn check in the subscriber
                // always matches here.
                onSmartServiceStatusRefreshEvent(CarManageHolder(carManageBean))
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(
                    TAG, "requestCarSmartServiceStatus onError=" + msg + ", status=" + status
                )
            }
        })
    }

    /**
     * Mirrors setEventListener and also clears carNameBtn and snValueBtn, which initViews set only
     * for master cars with a non-empty sn.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        viewBinding.smartServiceBtn.setOnClickListener(null)
        viewBinding.carNameBtn.setOnClickListener(null)
        viewBinding.tyCarParamsBtn.setOnClickListener(null)
        viewBinding.otaUpgradeBtn.setOnClickListener(null)
        viewBinding.verifySensorBtn.setOnClickListener(null)
        viewBinding.snValueBtn.setOnClickListener(null)
        viewBinding.collectorResetBtn.setOnClickListener(null)
        viewBinding.resetSettingBtn.setOnClickListener(null)
        viewBinding.unbindBtn.setOnClickListener(null)
    }

    /**
     * The status bar style is applied before the root is handed back, and this first access
     * inflates the lazy binding.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    /**
     * Clears the title bar background and, with a translucent status bar, pads the root by the
     * status bar height so content starts below it.
     */
    override fun initViews() {
        super.initViews()
        val topGroup = getTitleBarView()
        topGroup?.setBackground(null)
        if (isStatusTranslucent) {
            viewBinding.rootContentView.setPadding(0, getStatusBarHeight(), 0, 0)
        }
        val sn = intent.getStringExtra("sn") ?: ""
        // A missing extra or an sn CarManager does not know leaves the empty default bean, which
        // later disables refresh and clicks.
        if (!TextUtils.isEmpty(sn)) { //优先取传递过来的车辆
            val bean = CarManager.getInstance().getCarBySn(sn)
            if (bean != null) {
                carManageBean = bean
            }
        }
        // Shows the name, falling back to the sn when the name is empty.
        viewBinding.carNameBtn.setRightText(
            if (TextUtils.isEmpty(carManageBean.name)) {
                carManageBean.sn
            } else {
                carManageBean.name
            }
        )
        // Only a master car with a non-empty sn gets the QR icon plus rename and copy clicks;
        // every other case hides the icon.
        if (carManageBean.isMaster) {
            if (carManageBean.sn.isNotEmpty()) {
                setTitleBarRightIcon(R.mipmap.qr_code_on_dark)
                viewBinding.carNameBtn.setOnClickListener(this)
                viewBinding.snValueBtn.setOnClickListener(this)
            } else {
                setTitleBarRightIconVisibility(View.INVISIBLE)
            }
        } else {
            setTitleBarRightIconVisibility(View.INVISIBLE)
        }
        refreshCarInfoViews()
        trans()
    }

    /**
     * Applies dark colours only in dark mode; light mode keeps the layout's own backgrounds.
     */
    fun trans() {
        if (ThemeManager.getInstance().isDarkMode()) {
            val color = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            viewBinding.rootContentView.setBackgroundColor(color)
            viewBinding.carManagerBg.setBackgroundColor(color)
            viewBinding.collectorResetBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            viewBinding.resetSettingBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            viewBinding.unbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carInfoLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carSettingsLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carPropLayout)
        }
    }

    /**
     * carNameBtn and snValueBtn are not set here because initViews sets them only for master cars
     * with an sn.
     */
    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        viewBinding.smartServiceBtn.setOnClickListener(this)
        viewBinding.tyCarParamsBtn.setOnClickListener(this)
        viewBinding.otaUpgradeBtn.setOnClickListener(this)
        viewBinding.verifySensorBtn.setOnClickListener(this)
        viewBinding.collectorResetBtn.setOnClickListener(this)
        viewBinding.resetSettingBtn.setOnClickListener(this)
        viewBinding.unbindBtn.setOnClickListener(this)
    }

    //刷新车辆信息
    private fun refreshCarInfoViews() {
        //车型
        viewBinding.carTypeBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.skuName))

        //SN
        viewBinding.snValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.eid))

        //智能服务
        if (!AppConfig.isDomesticBuild) { //目前只有国内版才有智能服务相关
            // On non-domestic builds the smart-service row is hidden, matching the domestic-only
            // branches in refresh and onClick.
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.smartServiceBtn, View.GONE)
        }

        //GPS刷新时间
        viewBinding.gpsRefreshTimeValueBtn.setRightText(
            DateUtils.formatTime(carManageBean.gpsTimestamp, "yyyy-MM-dd, HH:mm:ss")
        )

        //GSM刷新时间
        viewBinding.gsmRefreshTimeValueBtn.setRightText(
            DateUtils.formatTime(carManageBean.infoTimestamp, "yyyy-MM-dd, HH:mm:ss")
        )

        //主车或者有远程启动权限才有的设置
        val isMainCarOrSub =
            carManageBean.isMaster || (carManageBean.permission?.isRemoteStart == true)
        // Example: a non-master car without remote-start permission gets GONE for both rows even
        // if the bean supports the action; a master car shows each row only when its support flag
        // is true.
        viewBinding.collectorResetBtn
            .setVisibility(if (isMainCarOrSub && carManageBean.isSupportRestartEcu) View.VISIBLE else View.GONE)
        viewBinding.resetSettingBtn
            .setVisibility(if (isMainCarOrSub && carManageBean.isSupportResetFactorySetting) View.VISIBLE else View.GONE)
    }

    /**
     * Title text comes from the string resource rather than the car data.
     */
    override fun getTitleBarText(): String = getString(R.string.A_118_C_32)

    /**
     * Runs nothing when finishing or when the sn is empty; otherwise details are fetched only if
     * missing, smart service only on domestic builds, OTA only for master cars, and status data
     * every time. The requests run concurrently, and each callback writes into whichever bean is
     * current when it arrives.
     */
    override fun refresh() {
        super.refresh()
        if (isFinishing) {
            return
        }
        if (carManageBean.sn.isNotEmpty()) {
            if (!carManageBean.hasDetails()) {
                CarManager.fetchScooterDetail(
                    carManageBean.sn,
                    true,
                    object : RequestCallback<CarManageBean>() {
                        override fun onResult(result: ResultSupport<CarManageBean>) {
                            if (isFinishing) {
                                return
                            }
                            Logger2.info(TAG, "requestScooterDeviceDetails success")
                            if (result.data == null) {
                                return
                            }
                            // Replacing the bean rewrites the rows in refreshCarInfoViews, but the
                            // name row and title-bar icon set in initViews are not redrawn.
                            carManageBean = result.data!!
                            refreshCarInfoViews()
                        }

                        override fun onFailure(msg: String, status: Int) {
                            Logger2.error(
                                TAG,
                                "requestScooterDeviceDetails onError=" + msg + ", status=" + status
                            )
                        }
                    })
            }
            if (AppConfig.isDomesticBuild) {
                requestCarSmartServiceStatus()
            }
            //只有主车才能请求此ota接口。
            if (carManageBean.isMaster) {
                requestFirmwareVersion()
            }
            //每次请求车辆状态数据
            val sn = carManageBean.sn
            requestCarStatusData(sn)
        }
    }

    /**
     * The dialog gets the eid, a label plus skuName and the productType; it is then shown only if
     * not already showing, with this activity as its storage permission requester.
     */
    private fun showSnQrCodeDialog() {
        if (qrCodeDialog == null) {
            val skuName =
                resources.getString(R.string.Text_1182_L) + " " + carManageBean.skuName
            qrCodeDialog = CarSnQrCodeDialog(
                this,
                carManageBean.eid,
                skuName,
                carManageBean.productType
            )
            // A ViewStub can be inflated only once, so this stays inside the null branch; the view
            // is made INVISIBLE rather than GONE so it keeps its layout for the screenshot.
            val inflate = viewBinding.snQrcodeScreenShootViewStub.inflate()
            inflate.setVisibility(View.INVISIBLE)
            val screentShootView =
                inflate.findViewById<View>(R.id.screentShootView)
            qrCodeDialog!!.setScreenShootView(screentShootView)
        }
        if (!qrCodeDialog!!.isShowing) {
            qrCodeDialog!!.setPermissionRequester(this)
            qrCodeDialog!!.show()
        }
    }

    /**
     * Non-OK results are ignored; an OK unbind result closes this screen even without data, while
     * the other codes need a data intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_UNBIND) {
            finish()
            return
        }
        if (null == data) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_RENAME -> {
                // Only the row text changes; carManageBean.name keeps its old value.
                val name = data.getStringExtra("name") ?: ""
                if (name.isNotEmpty()) {
                    viewBinding.carNameBtn.setRightText(name)
                }
            }

            REQUEST_OTA_UPDATE -> {
                val otaInfoBean = carManageBean.autoOtaUpdate
                // The bean is cached only when setStatus returns true for the returned auto-update
                // flag.
                if (otaInfoBean != null && otaInfoBean.setStatus(
                        data.getBooleanExtra(
                            "isAutoOtaOpen",
                            false
                        )
                    )
                ) {
                    LocalCacheAdapter.cacheCarManageBean(carManageBean, false)
                }
                val version = data.getStringExtra("version") ?: ""
                // The red dot is removed only when the returned version equals the target version;
                // an empty or missing version leaves the row as it was.
                if (!TextUtils.isEmpty(version) && version == otaInfo?.version) {
                    if (otaInfo != null) {
                        otaInfo!!.nowVersion = version //更新当前版本号
                    }
                    viewBinding.otaUpgradeBtn.rightTextView
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    /**
     * A click is dropped when the view is null, when checkNetworkState returns true or when the
     * car has no sn.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val carSn = carManageBean.sn
        if (carSn.isEmpty()) {
            return
        }
        when (v.id) {
            R.id.carNameBtn -> {
                val sn = carManageBean.sn
                val carName = carManageBean.name
                UpdateDeviceNameActivity.start(this, sn, carName, REQUEST_CODE_RENAME)
            }

            R.id.snValueBtn -> {
                StringUtils.copyToClipboard(carManageBean.eid, applicationContext)
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }
            //TY参数配置
            R.id.tyCarParamsBtn -> if (carManageBean.isMaster) {
                TySetCarParamActivity.start(applicationContext, carManageBean.sn, 2)
            } else {
                TySetCarParamActivity.start(applicationContext, carManageBean.sn, 1)
            }
            //智能服务
            R.id.smartServiceBtn -> {
                if (AppConfig.isDomesticBuild) { //目前只有国内版才有智能服务相关
                    NavigationUtils.openSmartService(applicationContext, carManageBean.sn)
                }
            }
            //车辆检修
            R.id.verifySensorBtn ->
                CarVerifySensorActivity.start(this, carManageBean.eid, carManageBean.sn, false)

            //ota升级
            R.id.otaUpgradeBtn -> if (otaInfo != null) {
                StatisticReporter.instance.reportOtaUpdateButton()
                NavigationUtils.startOtaUpdateForResult(this, carManageBean, REQUEST_OTA_UPDATE)
            }

            // Both resets go through carOptConfirm with an action string that names the operation.
            R.id.collectorResetBtn -> carOptConfirm(carManageBean.sn, "restart_ecu")
            R.id.resetSettingBtn -> carOptConfirm(carManageBean.sn, "reset_factory_setting")
            R.id.unbindBtn -> {
                // Master cars on domestic builds check for a loss report first and other master
                // cars load the device list; non-master cars open the notes screen directly with a
                // null device list.
                if (carManageBean.isMaster) {
                    if (AppConfig.isDomestic) {
                        checkUncompletedLoseReport()
                    } else {
                        loadMyDevicesForUnbind()
                    }
                } else {
                    TyUnbindNotesActivity.startHostUnbind(
                        this, carManageBean.isMaster,
                        carManageBean.sn,
                        carManageBean.eid,
                        null,
                        carManageBean.skuName ?: "",
                        REQUEST_UNBIND
                    )
                }
                // The click is reported as soon as the flow starts, before any async step
                // finishes.
                StatisticReporter.instance.reportUnbindClick()
            }

            else -> {}
        }
    }

    /**
     * Applies the same network gate as onClick; a master car with an empty sn stops here, and any
     * other case shows the QR dialog and reports the click.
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
        StatisticReporter.instance.reportQrCodeClick()
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    /**
     * An event with code 0 marks the stored OTA target as installed and no longer pending; every
     * event then redraws the OTA row, which hides the button when otaInfo is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {
        if (isFinishing) {
            return
        }
        if (event.code == 0 && otaInfo != null) {
            otaInfo!!.nowVersion = otaInfo!!.version
            otaInfo!!.isNeedUpdate = false
        }
        updateOtaInfo(otaInfo)
    }

    /**
     * Acts only on events for this car's sn. A non-empty deadline with remaining time -1 or less
     * shows the red expired text; remaining time 0 or an empty deadline falls to the grey
     * formatted-deadline text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartServiceStatusRefreshEvent(event: CarManageHolder) {
        if (isFinishing) {
            return
        }
        Logger2.info(TAG, "onSmartServiceStatusRefreshEvent, event.sn = " + event.carManageBean.sn)
        if (event.carManageBean.sn == carManageBean.sn) {
            carManageBean.setSmartServiceDeadlineAndReamingTime(
                event.carManageBean.smartServiceDeadline,
                event.carManageBean.smartServiceRemainingTime
            )
            val smartServiceDeadline = carManageBean.smartServiceDeadline
            if (smartServiceDeadline.isNotEmpty() && carManageBean.smartServiceRemainingTime <= -1) {
                viewBinding.smartServiceBtn.setRightText(R.string.PN_93)
                viewBinding.smartServiceBtn.setRightTextColorRes(R.color.color_ff2f23)
            } else {
                viewBinding.smartServiceBtn.setRightTextColorRes(R.color.main_grey_txt_color)
                viewBinding.smartServiceBtn.setRightText(
                    String.format(
                        getString(R.string.Text_1698_L),
                        DisplayViewUtils.formatDeadLine(smartServiceDeadline)
                    )
                )
            }
        }
    }

    /**
     * 请求车辆状态数据
     */
    private fun requestCarStatusData(sn: String) {
        // Merges the response into the bean through syncStatus and redraws the GPS and GSM times
        // from the response timestamps; failure only logs, keeping the times shown by
        // refreshCarInfoViews.
        CarManager.getCarStatus(sn, object : RequestCallback<CarStatusDataBean>() {
            override fun onResult(result: ResultSupport<CarStatusDataBean>) {
                val bean = result.data
                if (bean != null) {
                    carManageBean.syncStatus(bean.toStatusUpdatedBean())
                    //GPS刷新时间
                    viewBinding.gpsRefreshTimeValueBtn.setRightText(
                        DateUtils.formatTime(bean.gpsTimestamp, "yyyy-MM-dd, HH:mm:ss")
                    )

                    //GSM刷新时间
                    viewBinding.gsmRefreshTimeValueBtn.setRightText(
                        DateUtils.formatTime(bean.infoTimestamp, "yyyy-MM-dd, HH:mm:ss")
                    )
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(TAG, "getCarStatusData, fail, msg=$msg")
            }
        })
    }

    /**
     * 请求固件版本
     */
    private fun requestFirmwareVersion() {
        // The result's data, possibly null, goes straight to updateOtaInfo, where null hides the
        // OTA button.
        CarManager.checkOtaUpdate(carManageBean, null, object : RequestCallback<OTABean>() {
            override fun onResult(result: ResultSupport<OTABean>) {
                if (isFinishing) {
                    return
                }
                Logger2.info(TAG, "getFirmwareVersion success")
                updateOtaInfo(result.data)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(TAG, "getFirmwareVersion onError=" + msg + ", status=" + status)
            }
        })
    }

    /**
     * 更新OTA信息
     */
    private fun updateOtaInfo(otaInfoBean: OTABean?) {
        // The info is stored first, so a later click or event sees it even when the early return
        // below skips the row update.
        otaInfo = otaInfoBean
        viewBinding.ecuVersionValueBtn.setRightText(DisplayViewUtils.getOrDash(otaInfoBean?.nowVersion))
        //显示升级按钮
        if (otaInfoBean != null && otaInfoBean.isSupportUpdate) {
            // While the settings block is hidden the button is left as it was.
            if (viewBinding.carSettingsLayout.visibility != View.VISIBLE) {
                return
            }
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn, View.VISIBLE)
            //有新版本，显示小红点
            otaInfoBean.sn = carManageBean.sn
            if (otaInfoBean.isNeedUpdate) {
                DisplayViewUtils.setVisibilityIfChanged(
                    viewBinding.otaUpgradeBtn.rightTextView,
                    View.VISIBLE
                )
                // The text is cleared so only the red dot drawable shows at the row's right.
                viewBinding.otaUpgradeBtn.rightTextView.text = ""
                viewBinding.otaUpgradeBtn.rightTextView
                    .setCompoundDrawablesWithIntrinsicBounds(
                        null, null, DisplayViewUtils.getDrawableCompat(
                            application, R.drawable.round_red
                        ), null
                    )
            } else {
                // No pending update hides the right text while keeping its space.
                DisplayViewUtils.setVisibilityIfChanged(
                    viewBinding.otaUpgradeBtn.rightTextView,
                    View.INVISIBLE
                )
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn, View.GONE)
        }
    }

    /**
     * Request code 1 saves the QR screenshot, and only while the dialog is still showing; other
     * codes are only logged.
     */
    override fun onPermissionGranted(reqCode: Int) {
        Logger2.debug(TAG, "---onRequestPermissionSuccess---reqCode=$reqCode")
        //用户授权成功的回调
        when (reqCode) {
            1 -> if (null != qrCodeDialog && qrCodeDialog!!.isShowing) {
                qrCodeDialog!!.saveScreenshot()
            }
        }
    }

    override fun onRationaleCancelled(reqCode: Int) {
        //用户拒绝授权的回调
        Logger2.error(TAG, "---onRequestPermissionCancel---reqCode=$reqCode")
    }

    /**
     * Called by the QR dialog through StoragePermissionRequester; the helper is set up before the
     * default storage dialog, and the outcome returns through onPermissionGranted or
     * onRationaleCancelled.
     */
    override fun toRequestStoragePermission() {
        initPermissionHelper()
        showPermissionDialog(createDefaultStorageParams())
    }

    /**
     * The request codes tell rename, unbind and OTA results apart in onActivityResult, so they
     * must stay distinct.
     */
    companion object {
        private const val TAG = "TyDeviceManagerMainActivityTag"
        private const val REQUEST_CODE_RENAME = 1
        private const val REQUEST_UNBIND = 4
        private const val REQUEST_OTA_UPDATE = 6 //OTA升级的请求码
    }
}
