/*
 * Runs a three-step lost-vehicle report inside one horizontally scrolling layout: step 1 picks a
 * car, step 2 works with a location, and step 3 holds the contact fields. `currentStep` (1 to 3)
 * sets both the scroll offset and the title bar's right button, which moves forward; back moves
 * one page back or closes the screen. The step views call back through `ReportFormListener`, and
 * step 2 also receives this screen's lifecycle events and saved state. On submit, the chosen car's
 * sn and the fields from steps 2 and 3 go into one map and are posted. On success the screen opens
 * the success page, posts an event, reports statistics and, in the domestic config, logs a privacy
 * event.
 */
package com.vallaren.cloud.modules.losereport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfig
import app.map.listener.LocationActivateListener
import app.map.listener.LocationPermissionListener
import app.toast2.ToastUtils
import app.util.pair.IdIndexPair
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.common.countrycode.CountryActivity
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.view.CarReportLoseStep2View
import com.vallaren.cloud.modules.losereport.view.CarReportLoseStep3View
import com.vallaren.cloud.modules.losereport.view.CarReportStep1View
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.HorizontalScrollLinearLayout
import com.vallaren.utils.DensityUtil
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * 车防盗上报_3步
 */
class CarLoseReportActivity : BaseRequestPermissionActivity(), ReportFormListener,
    LocationActivateListener, LocationPermissionListener {
    private val logTag = "CarLoseReportActivityTAG"
    /**
     * Current page, kept in 1..3; it is saved across recreation under "currentStep" and restored
     * in initValue.
     */
    private var currentStep = 1
    private lateinit var scrollContentLayout: HorizontalScrollLinearLayout
    private lateinit var step1View: CarReportStep1View
    private lateinit var step2View: CarReportLoseStep2View
    private lateinit var step3View: CarReportLoseStep3View
    /**
     * Read from the "sn" extra in initViews; it becomes an empty string when the extra is absent.
     */
    private var serialNumber: String? = null
    override fun getTitleBarText(): String {
        return getString(R.string.C8_1_Title_01_20)
    }

    override fun getContentView(): Int {
        applyStatusBarStyle()
        return R.layout.lose_report_car_report_activity
    }

    /**
     * 释放所有的步骤页面回调
     */
    override fun clearEventListener() {
        super.clearEventListener()
        // Passing null detaches this screen so the step views hold no reference to it after
        // listeners are cleared.
        step1View.setLoseReportStepCallback(null)
        step2View.setLoseReportStepCallback(null)
        step3View.setLoseReportStepCallback(null)
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // getInt returns 0 when the bundle lacks the key, so a bundle without "currentStep" gives
        // 0; the range check below turns that into step 1.
        currentStep = savedInstanceState?.getInt("currentStep") ?: 1
        if (currentStep < 1 || currentStep > 3) {
            currentStep = 1
        }
        // Scrolls to the restored page and sets the title bar button; the step views are lateinit,
        // so this relies on initViews having run first.
        showCurrentStep()

        // Step 2 gets the saved state and this screen as both its location-activation and
        // location-permission listener.
        step2View.setup(savedInstanceState, this, this)
    }

    override fun initViews() {
        super.initViews()
        val windowWidth = DensityUtil.getDisplayWidth(applicationContext)
        serialNumber = intent.getStringExtra("sn") ?: ""
        scrollContentLayout = findViewById(R.id.scrollContentLayout)
        initTitleBar()
        val topMargin = getStatusBarHeight()
        val params = scrollContentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Puts the scroll content below the status bar plus the title bar height so the pages are
        // not hidden under the title.
        params.topMargin =
            topMargin + DisplayViewUtils.getDimensionPixels(applicationContext, R.dimen.title_height)
        // Three full-width pages with two 10dp gaps; for example a 1080px display with 10dp = 30px
        // gives 3 × 1080 + 60 = 3300px.
        scrollContentLayout.layoutParams.width =
            windowWidth * 3 + DensityUtil.dp2px(applicationContext, 10f) * 2
        step1View = scrollContentLayout.findViewById(R.id.carReportLoseStep1)
        step1View.layoutParams.width = windowWidth
        step2View = scrollContentLayout.findViewById(R.id.carReportLoseStep2)
        step2View.layoutParams.width = windowWidth
        step3View = scrollContentLayout.findViewById(R.id.carReportLoseStep3)
        step3View.layoutParams.width = windowWidth
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (reqCode == 4) {
            step2View.release()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 200 matches the one used in onPickCountryCode, so only the country picker's
        // result is handled here.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val countryCode = data.getStringExtra("phoneCode")
                // A missing or empty "phoneCode" leaves step 3's current country code unchanged.
                if (!TextUtils.isEmpty(countryCode)) {
                    step3View.setCountryCode(countryCode)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        step2View.destroy()
    }

    override fun onLocationActivate(hasLocationPermission: Boolean) {
        Logger2.debug(logTag, "------onLocationActivate-----hasLocationPermission = $hasLocationPermission")

        // When permission is already held, nothing is requested here.
        if (!hasLocationPermission) {
            //没有权限时才弹
            //申请位置权限;
            toRequestLocationPermission()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        step2View.handleLowMemory()
    }

    override fun onPause() {
        super.onPause()
        step2View.pause()
    }

    override fun onPickCountryCode() {
        DisplayViewUtils.hideSoftInput(step3View)
        val intent = Intent(applicationContext, CountryActivity::class.java)
        startActivityForResult(intent, 200)
    }

    override fun onResume() {
        super.onResume()
        step2View.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentStep", currentStep)
        step2View.saveState(outState)
    }

    /**
     * Enables the forward button only when step 1 has a checked car or step 2 has a valid
     * location; any other step leaves the button state unchanged.
     */
    override fun onStepCallback(stepIndex: Int) {
        when (stepIndex) {
            1 -> {
                val checked = step1View.hasCheckedItem()
                setTitleBarRightEnabled(checked)
            }
            2 -> {
                setTitleBarRightEnabled(step2View.hasValidLocation())
            }
            else -> {
            }
        }
    }

    override fun onSubmitLoseReport() {
        val reportCar = step1View.getChecked()
        // Without a checked car in step 1 nothing is sent and no message is shown.
        if (reportCar == null) {
            Logger2.warn(logTag, "not selected car")
            return
        }

        val snid = reportCar.snId
        val params = HashMap<String, String>()
        params["type"] = "1"
        // The `!!` throws if the checked car has a null snId.
        params["sn"] = snid!!
        // Steps 2 and 3 write their fields into the same map; reportTheftInfo later reads "lat",
        // "lng", "countryCode", "phone" and "email" from it.
        step2View.fillRequestParams(params)
        step3View.collectFormData(params)
        ServiceApiManager.submitTheftReport(params, object : RequestCallback<LoseReportBean>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(logTag, "postLoseReport, onError: $msg")
                // The callback can arrive after the screen has started finishing, so UI work is
                // skipped in that case.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(results: ResultSupport<LoseReportBean>) {
                Logger2.debug(logTag, "postLoseReport, onSuccess")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val data = results.data
                // A response with no data is handled like a failure: the localized message goes
                // through onFailure with status 100, which dismisses loading and shows a toast.
                if (data == null) {
                    val message = getString(R.string.B44_Text_01)
                    onFailure(message, 100)
                } else {
                    // The success screen receives the report id, the `isCanLock` flag as
                    // "extra_mode", and the car's sn.
                    val intent = Intent(applicationContext, CarLoseReportSuccessActivity::class.java)
                    intent.putExtra("id", data.id)
                    intent.putExtra("extra_mode", data.isCanLock)
                    intent.putExtra("sn", snid)
                    startActivity(intent)
                    finish()
                    // Posted after finish() is called; the statistics and the privacy log below
                    // still run in this callback.
                    EventBus.getDefault().post(IdIndexPair("", 1))
                    val bean = CarManager.getInstance().getCarBySn(snid)
                    if (bean != null) {
                        StatisticReporter.reportLoseVehicleType(bean.skuName ?: "")
                    }
                    // The privacy event is only recorded when the app config is domestic.
                    if (AppConfig.isDomestic) {
                        //Log 记录盗抢报案信息
                        reportTheftInfo(params)
                    }
                }
            }
        })
    }

    /**
     * Log 记录盗抢申请信息,只在国内创建
     */
    private fun reportTheftInfo(params: Map<String, String>) {
        // Collects only the values that are present; the upload is skipped when the map stays
        // empty.
        val secreMap = HashMap<String, Any>()
        // 车辆上报位置,必须要有经纬度且在国内
        val dbCarGeohash = LocationStore.getInstance().latLng
        try {
            // A missing key gives null and skips the location entry; a non-numeric value throws
            // NumberFormatException, which is logged below.
            val realTimeLat = params["lat"]?.toDouble()
            val realTimeLng = params["lng"]?.toDouble()
            if (realTimeLat != null && realTimeLng != null) {
                if (UnitUtils.isInsideRegion(realTimeLat, realTimeLng)) {
                    // The region check uses the submitted lat/lng, while the stored value is
                    // LocationStore's latLng, indices 0 and 1 joined by a comma.
                    secreMap["phone_location"] = dbCarGeohash[0].toString() + "," + dbCarGeohash[1]
                }
            }
        } catch (e: NumberFormatException) {
            Logger2.error(logTag, e.toString())
        }

        // 手机号+邮箱
        val phoneCountryCode = params["countryCode"]
        val phone = params["phone"]
        // Both parts are required; for example countryCode "44" and phone "7700900" give "+44
        // 7700900".
        if (!phone.isNullOrEmpty() && !phoneCountryCode.isNullOrEmpty()) {
            secreMap["user_phone_number"] = "+$phoneCountryCode $phone"
        }

        val email = params["email"]
        if (!email.isNullOrEmpty()) {
            secreMap["user_email"] = email.toString()
        }

        if (secreMap.isNotEmpty()) {
            // 上传Log名称
            AccountManager.collectPrivacyEvent("report_theft", secreMap)
        }
    }

    private fun goPreviousStep(view: View) {
        // The keyboard may be open for step 3's form, so it is closed before leaving that page.
        if (currentStep == 3) {
            // 隐藏键盘
            DisplayViewUtils.hideKeyboardForActivity(this)
        }
        // Steps 2 and 3 move back one page inside this screen; on step 1 the screen
        // closes.
        if (currentStep in 2..3) {
            currentStep -= 1
            showCurrentStep()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back never goes straight to the system default; on step 1 goPreviousStep calls finish().
        goPreviousStep(scrollContentLayout)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        // On step 3 the button text is empty and clicks do nothing; the clamp below keeps
        // currentStep at most 3.
        if (currentStep >= 3) {
            return
        }
        currentStep += 1
        if (currentStep > 3) {
            currentStep = 3
        }
        showCurrentStep()
    }

    override fun toRequestLocationPermission() {
        // The permission helper is set up before the location params are built and the dialog is
        // shown.
        initPermissionHelper()
        val params = createLocationParams()
        showPermissionDialog(params)
    }

    /**
     * 根据不同的页码设置不同的滚动位置
     */
    private fun showCurrentStep() {
        // Steps 1 and 2 show the same forward text and refresh its enabled state; step 3 clears
        // the text, and submission is started through onSubmitLoseReport instead.
        when (currentStep) {
            1 -> {
                setTitleBarRightText(resources.getString(R.string.BT_05))
                onStepCallback(1)
            }
            2 -> {
                setTitleBarRightText(resources.getString(R.string.BT_05))
                onStepCallback(2)
                // The car checked in step 1 is handed to step 2 each time step 2 is shown; if none
                // is checked, step 2 keeps its previous car.
                step1View.getChecked()?.let {
                    step2View.setCheckedCar(currentStep == 2, it)
                }

            }
            3 -> {
                setTitleBarRightText("")
            }
            else -> {
            }
        }
        // 滚动到当前页面
        val stepWidth = DensityUtil.getDisplayWidth(applicationContext) + DensityUtil.dp2px(applicationContext, 10f)
        val scrollOffset = (currentStep - 1) * stepWidth
        scrollContentLayout.smoothScrollToX(scrollOffset)
    }

    /**
     * 绑定所有的步骤页回调事件
     */
    override fun setEventListener() {
        super.setEventListener()
        // The same screen handles callbacks from all three steps, and onStepCallback tells them
        // apart by step index.
        step1View.setLoseReportStepCallback(this)
        step2View.setLoseReportStepCallback(this)
        step3View.setLoseReportStepCallback(this)
    }
}
