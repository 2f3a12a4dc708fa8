/*
 * Shows one battery device, picked by the "sn" intent extra, and lets the user rename it, copy its
 * serial, open warranty and id pages, or unbind it. initData fills the views from the cached
 * CarManageBean for that serial. refresh then starts up to three independent requests (device
 * detail, battery detail, car status), and each callback overwrites the same views and the shared
 * carManageBean or batteryDetails fields. Unbinding goes from confirmation dialog, through a
 * lost-report check and the verify-code screen for master accounts, to unbindDevice. Non-master
 * accounts skip those steps and unbind at once.
 */
package com.vallaren.cloud.modules.battery

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.verification.VerifyCodeManager
import com.vallaren.cloud.databinding.BatteryManagerMainSmartActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.battery.bean.BatteryDetails
import com.vallaren.cloud.modules.carmanager.UpdateDeviceNameActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import log.Logger2

class SmartBatteryManagerMainActivity: BaseActivityNew(), View.OnClickListener {

    companion object {
        /**
         * Passed to UpdateDeviceNameActivity and matched in onActivityResult so that only the
         * rename screen's result updates the name label.
         */
        private const val REQUEST_CODE_UPDATE_NAME = 1
        private const val TAG = "SmartBatteryManagerMainActivityTag"
    }

    /**
     * Inflated on first access, which createContentView triggers before any other view work.
     */
    private val viewBinding: BatteryManagerMainSmartActivityBinding by lazy {
        BatteryManagerMainSmartActivityBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until getBatteryDetail succeeds; while it is null, updateWarrantyInfo hides the
     * whole after-sale section.
     */
    private var batteryDetails: BatteryDetails? = null
    /**
     * Starts as an empty bean so fields can be read before the serial lookup. initData replaces it
     * with the cached car, and a successful fetchScooterDetail replaces it again, so later clicks
     * and unbinding use the latest instance.
     */
    private var carManageBean: CarManageBean = CarManageBean()

    /**
     * Registered in setEventListener and removed in clearEventListener, so a verify-code result
     * reaches unbindDevice only while this screen's listeners are set.
     */
    private val verifyCodeListener: VerifyCodeManager.VerifyCodeCallback = object : VerifyCodeManager.VerifyCodeCallback {
        override fun onCodeCleared() {
            unbindDevice()
        }

    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_98_C_24)
    }


    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * Undoes setEventListener; removing the verify callback stops a later verification from
     * triggering an unbind through this finished screen.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.carNameBtn.setOnClickListener(null)
        viewBinding.warrantyCoverBtn.setOnClickListener(null)
        viewBinding.carIdBtn.setOnClickListener(null)
        viewBinding.unbindBtn.setOnClickListener(null)

        VerifyCodeManager.getInstance().removeCallback(verifyCodeListener)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun initData() {
        super.initData()
        // The root background is cleared so the content view's own background, or the dark colour
        // set below, shows through.
        getRootContainer()?.background = null
        if (isStatusTranslucent) {
            // With a translucent status bar the content would sit under it, so it is pushed down
            // by the status bar height.
            viewBinding.rootContentView.setPadding(0, getStatusBarHeight(), 0, 0)
        }
        // A missing extra becomes an empty string. An empty serial, or no cached car for it,
        // leaves the default bean in place.
        val sn = intent.getStringExtra("sn") ?: ""
        if (! TextUtils.isEmpty(sn)) {
            CarManager.getInstance().getCarBySn(sn)?.let {
                carManageBean = it
            }
        }

        viewBinding.carNameBtn.rightTextView.maxLines = 1
        // Falls back to the serial when the device has no name, so the row is never blank for a
        // named-less device.
        viewBinding.carNameBtn.setRightText(if (TextUtils.isEmpty(carManageBean.getName())) carManageBean.sn else carManageBean.getName())
        viewBinding.carNameBtn.setOnClickListener(this)
        viewBinding.bmsIdValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.sn))
        viewBinding.carTypeBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.skuName))
        // Timestamps render like "2024-01-31, 08:05:09"; refresh and requestCarStatus use the same
        // pattern for the same rows.
        viewBinding.gpsRefreshTimeValueBtn.setRightText(DateUtils.formatDateTime(carManageBean.getGpsTimestamp(), "yyyy-MM-dd, HH:mm:ss"))
        viewBinding.gsmRefreshTimeValueBtn.setRightText(DateUtils.formatDateTime(carManageBean.infoTimestamp, "yyyy-MM-dd, HH:mm:ss"))
        viewBinding.bccuVersionValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.soft_version))
        viewBinding.bmsVerisonValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.getBMS_firmware_ver()))
        // batteryDetails is still null on this first call, so this hides the after-sale layout
        // until refresh loads battery details.
        updateWarrantyInfo()
        if (ThemeManager.getInstance().isDarkMode()) {
            val colorPremium = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            viewBinding.rootContentView.setBackgroundColor(colorPremium)
            viewBinding.carManagerBg.setBackgroundColor(colorPremium)
            viewBinding.unbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carInfoLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.afterSaleLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.permissionLayout)
            LayoutThemeTrans.applyDarkModeToLayout(viewBinding.carPropLayout)
        }


    }

    /**
     * Picks what the warranty rows show from batteryDetails. Null details or a zero warranty start
     * hide the section. Otherwise the start date is shown, and the cover row shows the extended
     * deadline if it is non-zero. If there is no extension but one can be bought, the cover row
     * shows a purchase prompt. In every other case the cover row is hidden. Example: start
     * 1700000000000, extension 0, can buy true gives the section visible with the prompt texts.
     */
    private fun updateWarrantyInfo() {
        if (batteryDetails == null) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.afterSaleLayout, View.GONE)
            return
        }
        val details = batteryDetails

        // Overwrites the type row with the BMS sku. The device-detail callback also writes this
        // row with skuName, so whichever callback lands last decides the text.
        viewBinding.carTypeBtn.setRightText(DisplayViewUtils.getOrDash(details!!.getBmsSku()))
        if (details.getWarrantyStartTime() == 0L) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.afterSaleLayout, View.GONE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.afterSaleLayout, View.VISIBLE)
            viewBinding.warrantyDeadLineValueBtn.setRightText(DateUtils.formatDate(details.getWarrantyStartTime(), "yyyy-MM-dd"))
            if (details.getExtendWarrantyDeadline() != 0L) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.warrantyCoverBtn, View.VISIBLE)
                viewBinding.warrantyDeadLineValueBtn.setLeftText(R.string.Text_1753_L)
                viewBinding.warrantyCoverBtn.setLeftText(R.string.E_282_C_20)
                viewBinding.warrantyCoverBtn.setRightText(DateUtils.formatDate(details.getExtendWarrantyDeadline(), "yyyy-MM-dd"))
            } else {
                if (details.isCanBuyExtendWarranty()) {
                    DisplayViewUtils.setVisibilityIfChanged(viewBinding.warrantyCoverBtn, View.VISIBLE)
                    viewBinding.warrantyDeadLineValueBtn.setLeftText(R.string.Text_1753_L)
                    viewBinding.warrantyCoverBtn.setLeftText(R.string.PN_147)
                    viewBinding.warrantyCoverBtn.setRightText(R.string.BT_35)
                } else {
                    viewBinding.warrantyDeadLineValueBtn.setLeftText(R.string.Text_1753_L)
                    DisplayViewUtils.setVisibilityIfChanged(viewBinding.warrantyCoverBtn, View.GONE)
                }
            }
        }
    }

    /**
     * Only the label changes; carManageBean keeps its old name. An empty returned name is ignored
     * and the current label stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_UPDATE_NAME) {
                val name: CharSequence = data.getStringExtra("name") ?: ""
                if (name.isNotEmpty()) {
                    viewBinding.carNameBtn.setRightText(name)
                }
            }
        }
    }

    /**
     * Shown when a master unbind finds an uncompleted lost report. The left button opens the
     * lost-report flow, and the right button's handler does nothing here.
     */
    private fun showLoseReportDialog() {
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessage(R.string.C_224_L)
            setLeftButtonText(R.string.E_268_C_12)
            setRightButtonText(R.string.BT_02)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    AppRouter.getInstance().openLoseReport(applicationContext)
                }

                override fun onRightBtnClick(rightBtn: View?) {

                }
            })
            show()
        }
    }

    override fun onClick(view: View?) {
        // Clicks are dropped when there is no view or when checkNetworkState returns true. They
        // are also dropped when no serial is known, since every action below needs it.
        if (view == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        val sn = carManageBean.sn
        if (sn.isEmpty()) {
            return
        }
        when (view.id) {
            R.id.unbindBtn -> {
                showUnbindDialog()
                StatisticReporter.reportUnbindClick()
            }

            R.id.carNameBtn -> {
                // The new name comes back through onActivityResult under REQUEST_CODE_UPDATE_NAME.
                UpdateDeviceNameActivity.start(this, carManageBean.sn, carManageBean.getName(), REQUEST_CODE_UPDATE_NAME)
            }

            R.id.warrantyCoverBtn -> {
                ActivityNavigator.openHomeWeb(getApplicationContext())
            }

            R.id.carIdBtn -> {
                ActivityNavigator.openBatteryIdInfoForCar(this, carManageBean)
            }

            R.id.bmsIdValueBtn -> {
                // Copies the serial and confirms with a toast.
                StringUtils.copyToClipboard(carManageBean.sn, applicationContext)
                ToastUtils.showToast(R.string.E2_1_Text_01)
            }
            else -> {}
        }
    }

    /**
     * Does nothing once finishing or without a serial. Otherwise it starts the requests below
     * together, and their callbacks may arrive in any order.
     */
    override fun refresh() {
        super.refresh()
        if (isFinishing) {
            return
        }

        val sn = carManageBean.sn
        if (sn.isNotEmpty()) {
            // The full device record is fetched only when the cached bean lacks details. The
            // loading dialog opened here is dismissed in both callbacks.
            if (! carManageBean.hasDetails()) {
                showLoadingDialog()
                CarManager.fetchScooterDetail(carManageBean.sn, true, object : RequestCallback<CarManageBean?>() {
                    override fun onFailure(msg: String, status: Int) {
                        Logger2.error(TAG, "requestScooterDeviceDetails onError=$msg, status=$status")
                        dismissLoading()
                        ToastUtils.show(msg)
                    }

                    override fun onResult(result: ResultSupport<CarManageBean?>) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.info(TAG, "requestScooterDeviceDetails success")
                        // A successful response with no data leaves the cached bean and views as
                        // they were.
                        if (result.getData() == null) {
                            return
                        }
                        // Replaces the shared bean, so the unbind mode, name and serial used later
                        // come from this fetched record.
                        carManageBean = result.getData()!!
                        //更新
                        viewBinding.carTypeBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.skuName))
                        viewBinding.gpsRefreshTimeValueBtn.setRightText(DateUtils.formatDateTime(carManageBean.getGpsTimestamp(), "yyyy-MM-dd, HH:mm:ss"))
                        viewBinding.gsmRefreshTimeValueBtn.setRightText(DateUtils.formatDateTime(carManageBean.infoTimestamp, "yyyy-MM-dd, HH:mm:ss"))
                        viewBinding.bccuVersionValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.soft_version))
                        viewBinding.bmsVerisonValueBtn.setRightText(DisplayViewUtils.getOrDash(carManageBean.getBMS_firmware_ver()))
                    }
                })
            }
            // Battery details are fetched on every refresh, whether or not device details were
            // needed. Failure only logs, leaving the after-sale section as it was.
            ServiceApi.getBatteryDetail(carManageBean.sn, object : RequestCallback<BatteryDetails?>() {
                override fun onResult(result: ResultSupport<BatteryDetails?>) {
                    Logger2.info(TAG, "getBatteryDetails success")
                    if (isFinishing) {
                        return
                    }

                    if (result.getData() == null) {
                        return
                    }
                    batteryDetails = result.getData()
                    updateWarrantyInfo()
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.error(TAG, "getBatteryDetails onError=$msg, status=$status")
                }
            })
            // Status is fetched separately so the refresh-time rows show current timestamps even
            // when the bean came from cache.
            requestCarStatus(carManageBean.sn)
        }
    }

    /**
     * Paired with clearEventListener; carNameBtn's listener is set in initData instead.
     */
    override fun setEventListener() {
        super.setEventListener()
        viewBinding.warrantyCoverBtn.setOnClickListener(this)
        viewBinding.carIdBtn.setOnClickListener(this)
        viewBinding.bmsIdValueBtn.setOnClickListener(this)
        viewBinding.unbindBtn.setOnClickListener(this)

        VerifyCodeManager.getInstance().addCallback(verifyCodeListener)
    }

    private fun unbindDevice() {
        // Sends 2 for a master account and 1 otherwise. On success it reports the unbind, tells
        // VerifyCodeManager the business step succeeded, removes the car from CarManager with code
        // 11, and closes the screen.
        CarManager.unbindSn(carManageBean.sn, if (carManageBean.isMaster) 2 else 1, UserSessionStore.getInstance().getUid(), object : RequestCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                // VerifyCodeManager is told the step failed so the verification flow can react,
                // and the server message is shown.
                VerifyCodeManager.getInstance().notifyBusinessFinish(false)
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String?>) {
                if (isFinishing) {
                    return
                }
                StatisticReporter.reportUnbindStats(carManageBean.skuName ?: "", carManageBean.sn ?: "")
                VerifyCodeManager.getInstance().notifyBusinessFinish(true)
                CarManager.getInstance().removeCar(applicationContext, carManageBean, 11)
                finish()
            }
        })
    }

    /**
     * The left button confirms the unbind; the right button's handler does nothing.
     */
    private fun showUnbindDialog() {
        TwoButtonMsgDialog(this).apply {
            setTitle(R.string.E2_2_Title_01_24)
            setMessage(R.string.E_109_L)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View) {
                    // Masters must pass the lost-report check and code verification, which end in
                    // verifyCodeListener calling unbindDevice. Others unbind immediately.
                    if (carManageBean.isMaster) {
                        checkUncompletedLoseReport()
                    } else {
                        unbindDevice()
                    }
                    StatisticReporter.reportUnbindChoose()
                }

                override fun onRightBtnClick(rightBtn: View) {

                }
            })
            show()
        }
    }

    private fun checkUncompletedLoseReport() {
        // Overseas builds skip the lost-report query and go straight to sending a verification
        // code for "unbind".
        if (AppConfig.isOverseas) {
            ActivityNavigator.openSendVerifyCode(applicationContext, "unbind")
        } else {
            showLoadingDialog()
            AppRouter.getInstance().queryCarState(carManageBean.sn, object : BiConsumer2<Boolean, String> {
                override fun accept(hasUncompleted: Boolean, status: String) {
                    if (isFinishing) {
                        return
                    }
                    Logger2.debug(TAG, "checkUncompletedLoseReport, $hasUncompleted , $status")
                    dismissLoading()
                    // Only a "SUCCESS" status is trusted. Any other status string is shown to the
                    // user as is, and no verification starts.
                    if ("SUCCESS" == status) {
                        if (hasUncompleted) {
                            // An uncompleted report blocks verification and offers the lost-report
                            // flow instead.
                            showLoseReportDialog()
                        } else {
                            ActivityNavigator.openSendVerifyCode(applicationContext, "unbind")
                        }
                    } else {
                        ToastUtils.show(status)
                    }
                }
            })
        }

    }

    /**
     * Folds the latest status into carManageBean through syncStatus and refreshes only the two
     * timestamp rows. A null payload changes nothing, and failures are only logged.
     */
    private fun requestCarStatus(sn: String) {
        CarManager.getCarStatus(sn, object : RequestCallback<CarStatusDataBean?>() {
            override fun onResult(result: ResultSupport<CarStatusDataBean?>) {
                val carStatusDataBean = result.getData()
                if (carStatusDataBean != null) {
                    carManageBean.syncStatus(carStatusDataBean.toStatusUpdatedBean())
                    viewBinding.gpsRefreshTimeValueBtn.setRightText(DateUtils.formatDateTime(carStatusDataBean.getGpsTimestamp(), "yyyy-MM-dd, HH:mm:ss"))
                    viewBinding.gsmRefreshTimeValueBtn.setRightText(DateUtils.formatDateTime(carStatusDataBean.getInfoTimestamp(), "yyyy-MM-dd, HH:mm:ss"))
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(TAG, "getCarStatusData, fail, msg=$msg")
            }
        })
    }
}
