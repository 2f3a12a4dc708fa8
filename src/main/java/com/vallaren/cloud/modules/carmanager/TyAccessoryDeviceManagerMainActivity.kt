/*
 * Shows a management screen for one accessory device, named by the "belongSn" intent extra, and
 * fills its rows from a CarManageBean. initViews takes the cached bean and picks the controls that
 * only a master sees. refresh then sends separate requests for detail, smart-service status,
 * firmware and live status, and each callback rebinds part of the screen. EventBus registration in
 * setEventListener and unregistration in clearEventListener must be paired, because two
 * subscribers redraw the OTA and smart-service rows. Row clicks, unbind and rename results, and
 * the storage-permission flow of the QR dialog all act on the one carManageBean field.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.widget.TextView
import android.content.Intent
import android.view.View
import app.config.AppConfig
import app.config.ThemeManager
import app.event.CarManageHolder
import app.event.MainThreadEvent
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.OTABean
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.databinding.CarManagerAccessoryTyMainActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements StoragePermissionRequester so the QR dialog can call back into this activity to ask
 * for storage permission before it saves a screenshot.
 */
class TyAccessoryDeviceManagerMainActivity : CarManagerBaseActivity(), View.OnClickListener,
    StoragePermissionRequester {
    companion object {
        private const val TAG = "TyAccessoryDeviceManagerMainActivityTag"
        /**
         * Two places test this code: onPermissionGranted, as a permission request code, and
         * onActivityResult, as a request that returns a "name" extra.
         */
        private const val REQUEST_STORAGE_OR_NAME = 1
        private const val REQUEST_UNBIND = 4
        private const val REQUEST_OTA_UPDATE = 6
    }

    /**
     * Stays null until getFirmwareVersion returns, and that runs only for a master. While it is
     * null, the OTA button click does nothing.
     */
    private var otaBean: OTABean? = null
    /**
     * Starts as an empty bean, so bindings work before any lookup. initViews replaces it with the
     * cached car and each successful detail fetch replaces it again, so every later read sees the
     * newest instance.
     */
    private var carManageBean: CarManageBean = CarManageBean()
    /**
     * Built on the first QR click and kept for reuse, since its screenshot view comes from a
     * ViewStub that can be inflated only once.
     */
    private var snQrCodeDialog: CarSnQrCodeDialog? = null
    /**
     * Lazy, so the colors are read on first use. onSmartServiceStatusRefreshEvent reads it before
     * its own branch can set red, so the first capture gets the layout's own color and later
     * active states can restore it.
     */
    private val smartServiceTextColors by lazy { viewBinding.smartServiceBtn.rightTextView.textColors }
    private val viewBinding by lazy {
        CarManagerAccessoryTyMainActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.A_118_C_32)
    }

    override fun createContentView(): View {
        return viewBinding.root
    }

    /**
     * Undoes setEventListener and initViews. Unregistering stops EventBus from delivering events
     * to a screen that is being torn down.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)

        viewBinding.smartServiceBtn.setOnClickListener(null)
        viewBinding.carNameBtn.setOnClickListener(null)
        viewBinding.otaUpgradeBtn.setOnClickListener(null)
        viewBinding.verifySensorBtn.setOnClickListener(null)
        viewBinding.snValueBtn.setOnClickListener(null)
        viewBinding.collectorResetBtn.setOnClickListener(null)
        viewBinding.resetSettingBtn.setOnClickListener(null)
        viewBinding.unbindBtn.setOnClickListener(null)
    }

    override fun initViews() {
        super.initViews()
        // Clearing the base container background lets this layout's own background, or the
        // dark-mode color set below, show through.
        rootContainer.background = null
        // With a translucent status bar the content would start under it, so it is pushed down by
        // the bar height.
        if (isStatusTranslucent) {
            viewBinding.rootContentView.setPadding(0, statusBarHeight, 0, 0)
        }

        // A missing extra becomes "", which skips the lookup. If no car matches, the default empty
        // bean stays and its isMaster decides the controls below.
        val carId = intent.getStringExtra("belongSn") ?: ""
        Logger2.debug(TAG, "initViews  sn=$carId")
        val carBySn = if (carId.isEmpty()) null else CarManager.getInstance().getCarBySn(carId)
        if (carBySn != null)
            carManageBean = carBySn
        // Only a master gets the QR icon and a clickable sn row. For others the icon is made
        // INVISIBLE, which keeps its space in the bar, and the unbind row is removed.
        if (carManageBean.isMaster) {
            setTitleBarRightIcon(R.mipmap.qr_code_on_dark)
            viewBinding.snValueBtn.setOnClickListener(this)
        } else {
            setTitleBarRightIconVisibility(View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.unbindBtn, View.GONE)
        }

        // Binds the data first, then recolors for dark mode, so the dark backgrounds are applied
        // to rows that already hold their text.
        bindCarInfo()

        if (ThemeManager.getInstance().isDarkMode()) {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            viewBinding.rootContentView.setBackgroundColor(bgColor)
            viewBinding.carManagerBg.setBackgroundColor(bgColor)
            viewBinding.collectorResetBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            viewBinding.resetSettingBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            viewBinding.unbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)

            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carInfoLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carSettingsLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carPropLayout)

        }
    }

    /**
     * Shared by initViews and the detail callback in refresh, so it must be safe to run again on a
     * new bean. It only sets text and visibility, and it does not reset the OTA or smart-service
     * rows.
     */
    private fun bindCarInfo() {
        viewBinding.carNameBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.nctNickName))
        // The type row is built as the sku name (or getOrDash's fallback), a space, a localized
        // label, ": ", then the bean name.
        val value =
            DisplayViewUtils.getOrDash(carManageBean.nctSkuName) + " " + resources.getString(
                R.string.Text_1180_L
            ) + ": " + carManageBean.name
        viewBinding.carTypeBtn.setRightText(value)
        viewBinding.snValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.eid))

        // Only ever set to VISIBLE here. A bean that stops being master on rebind keeps whatever
        // visibility the row already had.
        if (carManageBean.isMaster) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.verifySensorBtn, View.VISIBLE)
        }

        // Matches refresh, which asks for smart-service status only on domestic builds, so
        // elsewhere the row never shows stale text.
        if (!AppConfig.isDomesticBuild) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.smartServiceBtn, View.GONE)
        }


        // These two rows are written again by getCarStatus from live status data, so this first
        // value is the cached timestamp.
        val gpsTimeStamp = carManageBean.gpsTimestamp
        val gps = DateUtils.formatDate(gpsTimeStamp, "yyyy-MM-dd, HH:mm:ss")
        viewBinding.gpsRefreshTimeValueBtn.setRightText(gps)

        val gsmTimeStamp = carManageBean.infoTimestamp
        val gsm = DateUtils.formatDate(gsmTimeStamp, "yyyy-MM-dd, HH:mm:ss")
        viewBinding.gsmRefreshTimeValueBtn.setRightText(gsm)


        // Gate: master, or a permission that allows remote start (a null permission counts as not
        // allowed). Each reset row also needs its own support flag. Example: a non-master with
        // isRemoteStart true, isSupportRestartEcu true and isSupportResetFactorySetting false
        // shows the ECU restart row but not the factory reset row.
        val visibility =
            if (carManageBean.isMaster || carManageBean.permission?.isRemoteStart == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        viewBinding.collectorResetBtn.visibility = if (visibility == View.VISIBLE && carManageBean.isSupportRestartEcu) View.VISIBLE else View.GONE
        viewBinding.resetSettingBtn.visibility = if (visibility == View.VISIBLE && carManageBean.isSupportResetFactorySetting) View.VISIBLE else View.GONE
    }

    /**
     * snValueBtn is left out because initViews sets its listener only for a master.
     */
    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        viewBinding.smartServiceBtn.setOnClickListener(this)
        viewBinding.otaUpgradeBtn.setOnClickListener(this)
        viewBinding.verifySensorBtn.setOnClickListener(this)
        viewBinding.collectorResetBtn.setOnClickListener(this)
        viewBinding.resetSettingBtn.setOnClickListener(this)
        viewBinding.unbindBtn.setOnClickListener(this)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    /**
     * Stops when checkNetworkState returns true. Only a master is also stopped by an empty sn, so
     * a non-master reaches the dialog (built from the eid) even without one. The click is reported
     * only once the dialog has been asked to show.
     */
    override fun onTitleBarRightIconClick(view: View) {
        super.onTitleBarRightIconClick(view)
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (carManageBean.isMaster) {
            if (carManageBean.getSn().isNullOrEmpty())
                return
        }
        showQrCodeDialog()
        StatisticReporter.instance.reportQrCodeClick()
    }

    /**
     * On first use it builds the dialog and inflates the stub. The inflated layout is kept
     * INVISIBLE and its image view is handed to the dialog as the screenshot source.
     */
    private fun showQrCodeDialog() {
        snQrCodeDialog ?: let {

            snQrCodeDialog = CarSnQrCodeDialog(
                this, carManageBean.getEid(),
                resources.getString(R.string.Text_1182_L) + " " + carManageBean.nctSkuName,
                carManageBean.nctProductType
            )
            val screenShootView = viewBinding.snQrcodeScreenShootViewStub.inflate()
            screenShootView.setVisibility(View.INVISIBLE)
            val imageView = screenShootView.findViewById<View>(R.id.screentShootView)
            snQrCodeDialog!!.setScreenShootView(imageView)
        }
        // Skips show while it is already showing, so a second tap does not show it twice. The
        // requester is set again before each show.
        if (!snQrCodeDialog!!.isShowing) {
            snQrCodeDialog!!.setPermissionRequester(this)
            snQrCodeDialog!!.show()
        }
    }

    /**
     * Every row passes the same gates: a null view, checkNetworkState returning true, or an empty
     * sn ends the click. This holds even for the copy row, which copies the eid.
     */
    override fun onClick(v: View?) {
        if (v == null || DisplayViewUtils.checkNetworkState()) {
            return
        }

        val sn = carManageBean.sn
        if (sn.isNullOrEmpty()) {
            return
        }
        when (v.id) {
            R.id.smartServiceBtn -> {
                if (AppConfig.isDomesticBuild) {
                    NavigationUtils.openSmartService(
                        applicationContext,
                        carManageBean.sn
                    )
                }
            }

            // Does nothing until getFirmwareVersion has stored a bean. The OTA screen gets the car
            // bean, not the OTA bean.
            R.id.otaUpgradeBtn -> {//ota更新
                otaBean?.run {
                    StatisticReporter.instance.reportOtaUpdateButton()
                    NavigationUtils.startOtaUpdateForResult(
                        this@TyAccessoryDeviceManagerMainActivity,
                        carManageBean,
                        REQUEST_OTA_UPDATE
                    )
                }
            }

            R.id.verifySensorBtn -> {
                CarVerifySensorActivity.start(
                    applicationContext,
                    carManageBean.eid,
                    carManageBean.sn,
                    false
                )
            }
            R.id.snValueBtn -> {
                StringUtils.copyToClipboard(carManageBean.eid, applicationContext)
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            }

            // Both reset rows go through carOptConfirm with an operation key, so confirmation and
            // the request happen there.
            R.id.collectorResetBtn -> {// 重启ECU
                carOptConfirm(carManageBean.sn, "restart_ecu")
            }

            R.id.resetSettingBtn -> {// 恢复出厂设置
                carOptConfirm(carManageBean.sn, "reset_factory_setting")
            }

            // Started for a result with REQUEST_UNBIND; an OK result closes this screen in
            // onActivityResult.
            R.id.unbindBtn -> {//解绑

                StatisticReporter.instance.reportUnbindClick()

                val isMaster = carManageBean.isMaster
                TyUnbindNotesActivity.startUnbind(
                    this,
                    isMaster,
                    carManageBean.sn,
                    carManageBean.eid,
                    carManageBean.skuName ?: "",
                    REQUEST_UNBIND
                )
            }

        }
    }

    /**
     * Sends up to four independent requests at once; their callbacks can arrive in any order.
     * Nothing is sent when the sn is empty, or when the activity is finishing.
     */
    override fun refresh() {
        super.refresh()
        if (isFinishing) {
            return
        }
        if (!carManageBean.getSn().isNullOrEmpty()) {
            CarManager.fetchScooterDetail(
                carManageBean.getSn(),
                true,
                object : ResultCallback<CarManageBean>() {
                    override fun onResult(result: ResultSupport<CarManageBean>) {
                        if (isFinishing) {
                            return
                        }
                        Logger2.info(TAG, "requestScooterDeviceDetails success")
                        // A success with no data keeps the current bean and skips rebinding.
                        result.data ?: return
                        result.data?.let {
                            carManageBean = it
                        }

                        bindCarInfo()
                    }

                    override fun onFailure(msg: String, status: Int) {
                        Logger2.warn(TAG, "requestScooterDeviceDetails onError=$msg, status=$status")
                    }
                })

            if (AppConfig.isDomesticBuild) {
                requestSmartServiceStatus()
            }
            //请求车辆ota信息
            if (carManageBean.isMaster) {
                getFirmwareVersion()
            }

            getCarStatus(carManageBean.sn)
        }

    }

    /**
     * Code 0 sets nowVersion to the bean's version and clears isNeedUpdate. Any code then redraws
     * the OTA row; if no bean was loaded, updateOtaView(null) hides the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {
        if (isFinishing) {
            return
        }
        if (event.code == 0) {
            otaBean?.run {
                setNowVersion(version)
                isNeedUpdate = false
            }
        }
        updateOtaView(otaBean)
    }

    /**
     * Also called directly by requestSmartServiceStatus. Events for other sns are ignored; a
     * matching event copies its deadline and remaining time into this bean before the row is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartServiceStatusRefreshEvent(event: CarManageHolder) {
        if (isFinishing) {
            return
        }
        Logger2.info(
            TAG,
            "onSmartServiceStatusRefreshEvent, event.sn = " + event.carManageBean.getSn()
        )
        if (event.carManageBean.getSn().equals(carManageBean.getSn())) {
            carManageBean.setSmartServiceDeadlineAndReamingTime(
                event.carManageBean.getSmartServiceDeadline(),
                event.carManageBean.getSmartServiceRemainingTime()
            )
            val smartServiceDeadline = carManageBean.getSmartServiceDeadline()
            val defaultTextColors = smartServiceTextColors
            // An empty deadline or a remaining time above -1 shows the normal label. Example:
            // remaining 0 with a deadline shows the formatted deadline, while remaining -1 with a
            // deadline shows the expired text in red.
            if (smartServiceDeadline.isNullOrEmpty() || carManageBean.getSmartServiceRemainingTime() > -1) {
                viewBinding.smartServiceBtn.rightTextView.setTextColor(defaultTextColors)
                viewBinding.smartServiceBtn.setRightText(
                    String.format(
                        getString(R.string.Text_1698_L),
                        DisplayViewUtils.formatDeadLine(smartServiceDeadline)
                    )
                )
            } else {
                // This branch sets the expired label and red color. The branch above restores the
                // original color on a later active status.
                viewBinding.smartServiceBtn.setRightText(R.string.PN_93)
                viewBinding.smartServiceBtn.setRightTextColorRes(R.color.color_ff2f23)
            }
        }
    }

    /**
     * Stores the passed bean even when it is null, so the OTA click and MainThreadEvent handling
     * always use the last value given here.
     */
    private fun updateOtaView(otaBean: OTABean?) {
        this.otaBean = otaBean
        viewBinding.ecuVersionValueBtn.setRightText(DisplayViewUtils.getOrDash(otaBean?.nowVersion))

        if (otaBean?.isSupportUpdate == true) {
            // When the settings section is hidden it returns early. The bean has already been
            // stored and the version row written, but the OTA row is left as it was.
            if (viewBinding.carSettingsLayout.visibility != View.VISIBLE)
                return
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn, View.VISIBLE)
            // Copies this car's sn onto the OTA bean so it carries it into later handling.
            otaBean.sn = carManageBean.sn
            // A pending update shows as a red dot drawable at the end of empty right text. With no
            // update the text view turns INVISIBLE, which keeps its space.
            if (otaBean.isNeedUpdate) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.otaUpgradeBtn.rightTextView, View.VISIBLE)
                viewBinding.otaUpgradeBtn.rightTextView.text = ""
                viewBinding.otaUpgradeBtn.rightTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    DisplayViewUtils.getDrawableCompat(
                        application, R.drawable.round_red
                    ),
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
     * Writes the result into the current bean, then passes that same bean to the event handler.
     * Its sn always matches, so the handler only redraws the row.
     */
    private fun requestSmartServiceStatus() {
        ServiceApi.getSmartServiceStatus(
            carManageBean.getSn(),
            carManageBean.getProductType(),
            object : ResultCallback<SmartServiceStatusBean>() {
                override fun onResult(result: ResultSupport<SmartServiceStatusBean>) {
                    if (isFinishing) {
                        return
                    }
                    Logger2.info(TAG, "requestCarSmartServiceStatus success")
                    val statusBean = result.data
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
     * Passes the whole car bean and null as the second argument. The result, which may be null,
     * goes through updateOtaView.
     */
    private fun getFirmwareVersion() {
        CarManager.checkOtaUpdate(
            carManageBean,
            null,
            object : ResultCallback<OTABean>() {
                override fun onResult(result: ResultSupport<OTABean>) {
                    if (isFinishing) {
                        return
                    }
                    Logger2.info(TAG, "getFirmwareVersion success")
                    updateOtaView(result.data)
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(TAG, "getFirmwareVersion onError=$msg, status=$status")
                }
            })
    }

    /**
     * Syncs the live status into the bean, then writes both time rows from the status data's own
     * timestamps, using the same format as bindCarInfo.
     */
    private fun getCarStatus(sn: String?) {
        CarManager.getCarStatus(sn, object : ResultCallback<CarStatusDataBean>() {
            override fun onResult(data: ResultSupport<CarStatusDataBean>) {
                data.data?.run {
                    carManageBean.syncStatus(toStatusUpdatedBean())
                    viewBinding.gpsRefreshTimeValueBtn.setRightText(
                        DateUtils.formatDate(
                            gpsTimestamp,
                            "yyyy-MM-dd, HH:mm:ss"
                        )
                    )
                    viewBinding.gsmRefreshTimeValueBtn.setRightText(
                        DateUtils.formatDate(
                            infoTimestamp,
                            "yyyy-MM-dd, HH:mm:ss"
                        )
                    )
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(TAG, "getCarStatusData, fail, msg=$msg")
            }
        })
    }

    /**
     * Non-OK results are ignored. Unbind closes the screen without needing data, and every other
     * request is ignored when data is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        if (REQUEST_UNBIND == requestCode) {
            finish()
            return
        } else if (data == null) {
            return
        }

        // An empty or missing name leaves the label as it is. Only the label changes;
        // carManageBean keeps its old nickname until the next detail fetch.
        if (requestCode == REQUEST_STORAGE_OR_NAME) {
            val name = data.getStringExtra("name") ?: ""
            if (name.isNotEmpty()) {
                viewBinding.carNameBtn.setRightText(name)
            }
        }
    }

    /**
     * Called by the QR dialog through StoragePermissionRequester. The helper is set up before the
     * default storage dialog is shown.
     */
    override fun toRequestStoragePermission() {
        initPermissionHelper()
        showPermissionDialog(createDefaultStorageParams())
    }

    /**
     * The screenshot is saved only for REQUEST_STORAGE_OR_NAME and only while the dialog is still
     * on screen. A grant that arrives after it closes does nothing.
     */
    override fun onPermissionGranted(reqCode: Int) {
        Logger2.debug(TAG, "---onRequestPermissionSuccess---reqCode=$reqCode")
        if (reqCode == REQUEST_STORAGE_OR_NAME && snQrCodeDialog != null) {
            if (snQrCodeDialog!!.isShowing) {
                snQrCodeDialog!!.saveScreenshot()
            }
        }
    }

    /**
     * A cancelled rationale is only logged; the dialog gets no notice and no screenshot is taken.
     */
    override fun onRationaleCancelled(reqCode: Int) {
        Logger2.warn(TAG, "---onRequestPermissionCancel---reqCode=$reqCode")
    }
}
