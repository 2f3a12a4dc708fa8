/*
 * Shows a device's automatic-timezone switch and timezone city, and lets the user change either
 * one. `refresh` loads the current switch state and city through `CarManager.getMotorTimezone`,
 * and also records the starting city in `originalCityName`. Tapping the switch flips
 * `autoTimezoneOn` and the UI right away, then calls `CarManager.setAutoTimezone`, and restores
 * the previous state if the request fails. The city row opens `TimezoneSelectActivity` for a
 * result. A different city, or the city the server returns after a switch change, is kept in
 * `selectedCityName`. `onBackPressed` then hands that city back to the caller under the "data"
 * extra.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.TimezoneSettingsActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.SetTimezoneBean
import com.vallaren.cloud.modules.carmanager.bean.TimezoneListBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.ThemeManager
import app.toast2.ToastUtils

class TimezoneSettingActivity : BaseActivityNew(), View.OnClickListener {

    private val viewBinding by lazy { TimezoneSettingsActivityBinding.inflate(layoutInflater) }

    /**
     * Read from the saved or launch bundle in `restoreState`; when it is missing or empty the
     * screen shows a toast and finishes, so every request below assumes it is non-empty.
     */
    private var sn: String = ""

    /** From [onLoadData] — city name when the screen opened (compared with the city picked from the list). */
    private var originalCityName: String = ""

    /** Set when the user picks a different city from the timezone list or after the auto setting changed (for [onBackPressed]). */
    private var selectedCityName: String? = null

    /**
     * Read once when the activity is constructed, so a theme change while this screen is open is
     * not picked up by `applyDarkColors`.
     */
    private val lightMode = ThemeManager.Companion.getInstance().isLightMode()
    /**
     * Mirrors the switch. It is flipped before the server answers and set back to `!enable` when
     * the request fails.
     */
    private var autoTimezoneOn = true

    private fun applyDarkColors() {
        if (lightMode) return
        viewBinding.contentRootView.setBackgroundColor(
            DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
        )
        val menuBgColor = DisplayViewUtils.getColorCompat(this, R.color.color_292929)
        viewBinding.autoSetLayout.setBackgroundColor(menuBgColor)
        viewBinding.timeZoneSettingsMenu.setBackgroundColor(menuBgColor)

        val textColor = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
        viewBinding.autoSetTitleTv.setTextColor(textColor)
        viewBinding.timezoneSetTitleTv.setTextColor(textColor)

        val lineColor = DisplayViewUtils.getColorCompat(this, R.color.line_dark)
        viewBinding.line.setBackgroundColor(lineColor)
    }

    override fun getTitleBarText(): String = resources.getString(R.string.E_207_C_20)

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * The result is set only when `selectedCityName` is non-null; otherwise the caller receives
     * whatever default result the activity has.
     */
    override fun onBackPressed() {
        // If a timezone city was set, return it to the caller
        if (selectedCityName != null) {
            val data = Intent()
            data.putExtra("data", selectedCityName)
            setResult(Activity.RESULT_OK, data)
        }
        super.onBackPressed()
    }

    override fun initViews() {
        super.initViews()
        // Placeholder state until `refresh` answers and overwrites it with the server's `isOpened`
        // value.
        updateSwitchState(true)  // Default to auto timezone ON
        applyDarkColors()
    }

    override fun clearEventListener() {
        viewBinding.timeZoneSettingsMenu.setOnClickListener(null)
        viewBinding.autoSetTimeZone.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // Any click is ignored while `checkNetworkState()` returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v!!.id) {
            R.id.timeZoneSettingsMenu -> {
                var cityName = viewBinding.timeZoneValueTv.text.toString()
                // A lone dash is treated as no current city and sent to the selector as an empty
                // string.
                if (cityName == "-") cityName = ""

                val intent = Intent(this, TimezoneSelectActivity::class.java)
                val bundle = Bundle()
                bundle.putString("sn", sn)
                bundle.putString("data", cityName)
                intent.putExtra("bundle", bundle)
                startActivityForResult(intent, REQUEST_CODE_TIMEZONE_SELECT)
            }

            R.id.autoSetTimeZone -> {
                // Toggle state
                autoTimezoneOn = !autoTimezoneOn
                updateSwitchState(autoTimezoneOn)
                requestTimezoneChange(autoTimezoneOn)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_TIMEZONE_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            // A null extra stays null and nothing happens; an extra of another type would throw at
            // this cast.
            val selectedTimezone = data.getSerializableExtra("data") as TimezoneListBean.TimezoneBean?
            selectedTimezone?.let { timezone ->
                val cityName = timezone.cityName
                // Picking an empty city, or the city loaded when the screen opened, leaves the
                // label and `selectedCityName` untouched. An earlier pick therefore still stands.
                if (!TextUtils.isEmpty(cityName) && cityName != originalCityName) {
                    viewBinding.timeZoneValueTv.text = cityName
                    selectedCityName = cityName
                }
            }
        }
    }

    override fun saveState(savedInstanceState: Bundle) {
        savedInstanceState.putString("sn", sn)
    }

    override fun restoreState(bundle: Bundle) {
        // `getString` can return null here, so it is mapped to "" and caught by the empty check
        // below.
        sn = bundle.getString("sn") ?: ""
        if (TextUtils.isEmpty(sn)) {
            ToastUtils.show(R.string.N_247_L)
            finish()
        }
    }

    /**
     * Keeps the row and its arrow in step with the switch. The arrow is made INVISIBLE rather than
     * GONE, so the row keeps its layout.
     */
    private fun updateSwitchState(isOn: Boolean) {
        viewBinding.autoSetTimeZone.setCheckedImmediately(isOn)
        if (isOn) {
            // Disable timezone selection when auto timezone is ON
            viewBinding.timeZoneSettingsMenu.isEnabled = false
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.timeZoneForwardSmall, View.INVISIBLE)
        } else {
            viewBinding.timeZoneSettingsMenu.isEnabled = true
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.timeZoneForwardSmall, View.VISIBLE)
        }
    }

    private fun requestTimezoneChange(enable: Boolean) {
        showLoadingDialog(resources.getString(R.string.PN_108), false)
        val loadingStartTime: Long = System.currentTimeMillis()
        CarManager.setAutoTimezone(sn, enable, object : RequestCallback<SetTimezoneBean>() {
            override fun onResult(result: ResultSupport<SetTimezoneBean>) {
                if (isFinishing) return
                // Keeps the loading dialog up for at least 1000 ms. A response after 300 ms waits
                // 700 ms; one after 1500 ms gives max(-500, 0) = 0.
                val delayTime: Long = Math.max(1000 - (System.currentTimeMillis() - loadingStartTime), 0L)
                viewBinding.timeZoneSettingsMenu.postDelayed({
                    if (isFinishing) return@postDelayed
                    dismissLoading()
                    val data = result.data
                    if (data != null) {
                        // The server's city becomes the value returned on back, even if the user
                        // never opened the selector.
                        selectedCityName = data.timezoneCity
                        viewBinding.timeZoneValueTv.text = DisplayViewUtils.getOrDash(selectedCityName)
                        updateSwitchState(enable)
                        if (enable) {
                            // Only disabled when turning auto on; nothing in this class enables it
                            // again.
                            setTitleBarRightEnabled(false)
                        }
                        showResultToast(true)
                    } else {
                        // Revert to previous state on failure
                        autoTimezoneOn = !enable
                        updateSwitchState(autoTimezoneOn)
                        showResultToast(false)
                    }
                }, delayTime)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                // Revert to previous state on failure
                autoTimezoneOn = !enable
                // Reverted at once, before the delayed dialog dismissal below.
                updateSwitchState(autoTimezoneOn)

                // Keep the loading dialog up for at least the same time as in the success case
                val delayTime: Long = Math.max(1000 - (System.currentTimeMillis() - loadingStartTime), 0L)
                viewBinding.timeZoneSettingsMenu.postDelayed({
                    if (isFinishing) return@postDelayed
                    dismissLoading()
                    showResultToast(false)
                }, delayTime)
            }
        })
    }

    private fun showResultToast(success: Boolean) {
        if (success) {
            ToastUtils.show(R.string.PN_109)
        } else {
            ToastUtils.show(R.string.PN_110)
        }
    }

    override fun refresh() {
        if (isFinishing) return

        showLoadingDialog()

        CarManager.getMotorTimezone(sn, object : RequestCallback<SetTimezoneBean>() {
            override fun onResult(result: ResultSupport<SetTimezoneBean>) {
                if (isFinishing) return
                val data = result.data
                if (data != null) {
                    // The server's flag replaces the default ON set in `initViews`.
                    autoTimezoneOn = data.isOpened
                    updateSwitchState(autoTimezoneOn)

                    // Assigned only here; `onActivityResult` compares each picked city against it.
                    originalCityName = data.timezoneCity
                    viewBinding.timeZoneValueTv.text = DisplayViewUtils.getOrDash(data.timezoneCity)
                } else {
                    // A reply with no data leaves the default UI state and shows the same message
                    // used for a missing `sn`.
                    ToastUtils.show(R.string.N_247_L)
                }
                dismissLoading()
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                ToastUtils.show(msg)
                dismissLoading()
            }
        })
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun setEventListener() {
        viewBinding.timeZoneSettingsMenu.setOnClickListener(this)
        viewBinding.autoSetTimeZone.setOnClickListener(this)
    }

    companion object {
        /**
         * Matched in `onActivityResult` to recognise the selector's result.
         */
        private const val REQUEST_CODE_TIMEZONE_SELECT = 10
    }
}
