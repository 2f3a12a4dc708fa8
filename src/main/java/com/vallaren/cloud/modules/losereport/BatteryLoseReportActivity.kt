/*
 * Runs a three-step battery loss report inside one activity. The three step views sit side by side
 * in a horizontal scrolling layout, each one screen wide with a 10dp gap between them, and
 * currentStep picks which view is scrolled into view. The right title-bar text moves forward a
 * step, and back moves back a step or leaves the activity. The step views call back through
 * ReportFormListener, which enables moving forward and opens the country picker. Submitting merges
 * params from all three views, posts them, and on success opens the success screen, while
 * lifecycle calls are passed on to the step-2 map.
 */
package com.vallaren.cloud.modules.losereport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.common.countrycode.CountryActivity
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.view.BatteryReportLoseStep2View
import com.vallaren.cloud.modules.losereport.view.CarReportLoseStep3View
import com.vallaren.cloud.modules.losereport.view.CarReportStep1View
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.HorizontalScrollLinearLayout
import com.vallaren.utils.DensityUtil
import app.config.AppConfig
import app.map.listener.LocationActivateListener
import app.map.listener.LocationPermissionListener
import log.Logger2
import app.toast2.ToastUtils
import app.util.pair.IdIndexPair
import org.greenrobot.eventbus.EventBus

class BatteryLoseReportActivity : BaseRequestPermissionActivity(), LocationActivateListener,
    LocationPermissionListener, ReportFormListener {


    private val tag = "BatteryLoseReportActivityTAG"
    /**
     * Kept between 1 and 3, saved under "currentStep" and clamped again on restore.
     */
    private var currentStep = 1
    private lateinit var scrollContentLayout: HorizontalScrollLinearLayout
    private lateinit var batteryReportLoseStep2: BatteryReportLoseStep2View
    private lateinit var batteryReportLoseStep1: CarReportStep1View
    private lateinit var batteryReportLoseStep3: CarReportLoseStep3View

    override fun getContentView(): Int {
        translucentStatusBar()
        return R.layout.lose_report_battery_report_activity
    }

    /**
     * Needs scrollContentLayout, so initViews must have run before this is first called from
     * initValue.
     */
    private fun updateStepView() {
        when (currentStep) {
            1 -> {
                // Steps 1 and 2 also re-check whether moving forward is allowed through
                // onStepCallback.
                setTitleBarRightText(resources.getString(R.string.BT_05))
                onStepCallback(1)
            }

            2 -> {
                setTitleBarRightText(resources.getString(R.string.BT_05))
                onStepCallback(2)
            }

            3 -> {
                // The last step has no forward action, so the right text is cleared.
                setTitleBarRightText("")
            }
        }
        // Each earlier step adds one screen width plus one 10dp gap. For example, with a 1080px
        // screen and a 30px gap, step 3 scrolls to 2*1080 + 2*30 = 2220.
        val displayWidth = DensityUtil.getDisplayWidth(applicationContext)
        val scrollDistance =
            displayWidth * (currentStep - 1) + (DensityUtil.dp2px(applicationContext, 10f)) * (currentStep - 1)
        scrollContentLayout.smoothScrollToX(scrollDistance)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C8_1_Title_02_20)
    }

    private fun reportTheftInfo(params: HashMap<String, String>) {
        val event = HashMap<String, Any>()
        // The location recorded is the stored one from LocationStore; the lat/lng in params only
        // decide whether it is recorded.
        val carLatlng = LocationStore.getInstance().getLatLng()
        // A lat or lng that does not parse skips only the location, and phone and email are still
        // added.
        try {
            val latFromParams = params["lat"]?.toDouble()
            val lngFromParams = params["lng"]?.toDouble()
            if (latFromParams != null && lngFromParams != null) { // 对参数中的经纬度坐标进行校验
                if (UnitUtils.isInsideRegion(latFromParams, lngFromParams)) {
                    event["phone_location"] = "${carLatlng[0]},${carLatlng[1]}"
                }
            }
        } catch (e: NumberFormatException) {
            Logger2.error(tag, e.toString())
        }
        val countryCode = params["countryCode"]
        val phoneFromParams = params["phone"]
        // Phone needs both parts, so countryCode "44" with phone "123" gives "+44 123".
        if (!phoneFromParams.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
            event["user_phone_number"] = "+$countryCode $phoneFromParams"
        }
        val emailFromParams = params["email"]
        if (!emailFromParams.isNullOrEmpty()) {
            event["user_email"] = emailFromParams
        }
        // Nothing is collected when no field qualified.
        if (event.isNotEmpty()) {
            AccountManager.collectPrivacyEvent("report_theft", event)
        }
    }

    /**
     * Undoes setEventListener so the step views no longer hold this activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        batteryReportLoseStep1.setLoseReportStepCallback(null)
        batteryReportLoseStep2.setLoseReportStepCallback(null)
        batteryReportLoseStep3.setLoseReportStepCallback(null)
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // A non-null bundle without the key gives 0, and the check below turns that, or any
        // out-of-range value, into step 1.
        currentStep = savedInstanceState?.getInt("currentStep") ?: 1
        if (currentStep < 1 || currentStep > 3) {
            currentStep = 1
        }
        updateStepView()
        // The same bundle also carries the map state written by saveMapState in
        // onSaveInstanceState.
        batteryReportLoseStep2.initialize(savedInstanceState, this, this)
    }

    override fun initViews() {
        super.initViews()
        val displayWidth = DensityUtil.getDisplayWidth(applicationContext)
        scrollContentLayout = findViewById(R.id.scrollContentLayout)
        initTitleBar()
        val marginLayoutParams =
            scrollContentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar is made translucent in getContentView, so the content is pushed below
        // both the status bar and the title bar.
        marginLayoutParams.topMargin =
            getStatusBarHeight() + DisplayViewUtils.getDimensionPixels(
                applicationContext,
                R.dimen.title_height
            ) // 设置margin params 重新布局
        // Three screens plus two gaps. With a 1080px screen and a 30px gap this gives 3*1080 +
        // 2*30 = 3300.
        scrollContentLayout.layoutParams.width =
            displayWidth * 3 + (DensityUtil.dp2px(applicationContext, 10f)) * 2
        batteryReportLoseStep1 =
            scrollContentLayout.findViewById(R.id.batteryReportLoseStep1)
        // Each step is exactly one screen wide, which matches the scroll distances in
        // updateStepView.
        batteryReportLoseStep1.layoutParams.width = displayWidth
        batteryReportLoseStep2 =
            scrollContentLayout.findViewById(R.id.batteryReportLoseStep2)
        batteryReportLoseStep2.layoutParams.width = displayWidth
        batteryReportLoseStep3 =
            scrollContentLayout.findViewById(R.id.batteryReportLoseStep3)
        batteryReportLoseStep3.layoutParams.width = displayWidth
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (reqCode == 4) {
            batteryReportLoseStep2.reloadMap()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used in onPickCountryCode; a cancelled pick or an empty code
        // leaves step 3 unchanged.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val phoneCode = data.getStringExtra("phoneCode")
                if (!TextUtils.isEmpty(phoneCode)) {
                    batteryReportLoseStep3.setCountryCode(phoneCode!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the step-2 map together with the activity.
        batteryReportLoseStep2.release()
    }

    override fun onLocationActivate(hasLocationPermission: Boolean) {
        Logger2.debug(
            tag,
            "------onLocationActivate-----hasLocationPermission = $hasLocationPermission"
        )
        // Asks for permission only when it is missing.
        if (!hasLocationPermission) {
            toRequestLocationPermission() // 请求位置权限
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        batteryReportLoseStep2.handleLowMemory()
    }

    override fun onPause() {
        super.onPause()
        batteryReportLoseStep2.pauseMap()
    }

    override fun onPickCountryCode() {
        // Hides the keyboard before the country picker covers the form.
        DisplayViewUtils.hideSoftInput(batteryReportLoseStep3)
        startActivityForResult(
            Intent(applicationContext, CountryActivity::class.java),
            200
        )
    }

    override fun onResume() {
        super.onResume()
        batteryReportLoseStep2.resumeMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in initValue on recreation.
        outState.putInt("currentStep", currentStep)
        batteryReportLoseStep2.saveMapState(outState)
    }

    override fun onStepCallback(stepIndex: Int) {
        when (stepIndex) {
            // Only steps 1 and 2 gate the right text; step 3 has no branch, so its enabled state
            // stays as it was.
            1 -> setTitleBarRightEnabled(batteryReportLoseStep1.hasCheckedItem())
            2 -> setTitleBarRightEnabled(batteryReportLoseStep2.hasLocation())
        }
    }

    override fun onSubmitLoseReport() {
        // Without a selected battery nothing is sent and no message is shown.
        val checkedItem = batteryReportLoseStep1.getChecked()
        if (checkedItem == null) {
            Logger2.warn(
                tag,
                "not selected battery"
            )
            return
        }
        val params: HashMap<String, String> = HashMap()
        params["type"] = "2"
        params["sn"] = checkedItem.belongSn!!
        params["bmsId"] = checkedItem.bmsId!!
        // Step 2 and then step 3 add their own entries to the same map before it is sent.
        batteryReportLoseStep2.fillRequestParams(params)
        batteryReportLoseStep3.collectFormData(params)
        ServiceApiManager.submitTheftReport(params, object : RequestCallback<LoseReportBean>() {
            override fun onFailure(msg: String, type: Int) {
                Logger2.warn(
                    tag,
                    "postLoseReport, onError: $msg"
                )
                // Skips UI work once the activity is closing.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<LoseReportBean?>) {
                Logger2.debug(
                    tag,
                    "postLoseReport, onSuccess"
                )
                if (isFinishing) {
                    return
                }
                dismissLoading()
                if (result.data == null) {
                    // A success reply without data is handled as a failure, which shows this
                    // string as a toast.
                    onFailure(getString(R.string.B44_Text_01), 100)
                } else {
                    startActivity(
                        Intent(
                            applicationContext,
                            BatteryLoseReportSuccessActivity::class.java
                        )
                    )
                    // Finishes this screen so that back from the success screen does not return to
                    // the form.
                    finish()
                    EventBus.getDefault()
                        .post(IdIndexPair("", 1))

                    if (AppConfig.isDomestic) {
                        // Reuses the sent params, reading lat, lng, countryCode, phone and email
                        // from them if the step views set those keys.
                        reportTheftInfo(params)
                    }
                }
            }
        })
    }

    override fun onTitleBarBackIconClick(v: View) {
        // Leaving step 3 hides the keyboard opened by its form.
        if (currentStep == 3) {
            DisplayViewUtils.hideKeyboardForActivity(this)
        }
        // Steps 2 and 3 move back one step, while step 1 uses the default back handling.
        if (currentStep > 1 && currentStep <= 3) {
            currentStep--
            updateStepView()
        } else {
            super.onTitleBarBackIconClick(v)
        }
    }

    override fun onBackPressed() {
        // The system back button follows the same step-by-step path as the title-bar back icon.
        onTitleBarBackIconClick(scrollContentLayout)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        // Already on the last step, so there is nothing to advance to; the clamp below keeps
        // currentStep at 3 or lower.
        if (currentStep >= 3) {
            return
        }
        currentStep++
        if (currentStep > 3) {
            currentStep = 3
        }
        updateStepView()
    }

    override fun toRequestLocationPermission() {
        // Sets up the permission helper before showing the location dialog.
        initPermissionHelper()
        showPermissionDialog(createLocationParams())
    }

    override fun setEventListener() {
        super.setEventListener()
        batteryReportLoseStep1.setLoseReportStepCallback(this)
        batteryReportLoseStep2.setLoseReportStepCallback(this)
        batteryReportLoseStep3.setLoseReportStepCallback(this)
    }


}
