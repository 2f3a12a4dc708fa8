/*
 * Shows a background-running permission screen with three rows: location permission,
 * battery-optimization exemption and auto-start settings. Each row opens the matching system
 * setting. Two helper methods set a granted or refused icon on the location and battery rows, and
 * disable a row once its permission is granted. The indicators are refreshed first in
 * setEventListener and then again on every later onResume, so changes made in the settings screens
 * show up on return. Overseas builds hide the location row and skip both its refresh and its
 * click.
 */
package com.vallaren.cloud.system

import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.BackgroundPermissionActivityBinding
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DeviceSettingsHelper
import com.vallaren.utils.PermissionUtils
import app.config.AppConfig
import app.config.ThemeManager

class BackgroundPermissionActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Read once at construction; applyTheme uses it both for setDarkMode and for the choice of
     * colors.
     */
    private val isLightMode = ThemeManager.getInstance().isLightMode()

    private val binding by lazy { BackgroundPermissionActivityBinding.inflate(layoutInflater) }

    /** 首次 onResume 不刷新，setListeners 中已刷新过一次 */
    private var skipNextResume = true

    /**
     * Sets the location row's icon from hasAnyLocationPermission and disables the row once any
     * location permission is granted, so the row's clicks no longer reach onClick; overseas builds
     * return before touching the hidden row.
     */
    private fun updateBatteryOptState() {
        if (AppConfig.isOverseas) return
        if (PermissionUtils.hasAnyLocationPermission(this)) {
            binding.openLocation.setImageResource(R.mipmap.icon_permission_granted)
            binding.locationPermissionLayout.isEnabled = false
        } else {
            binding.openLocation.setImageResource(R.mipmap.icon_permission_refuse)
            binding.locationPermissionLayout.isEnabled = true
        }
    }

    /** 根据电池优化白名单状态刷新图标与入口可用性 */
    private fun updateAutoStartState() {
        // A disabled layout stops delivering clicks, so the exemption request can only be started
        // while the app is not yet ignoring battery optimizations.
        if (PermissionUtils.isIgnoringBatteryOptimizations(this)) {
            binding.openBatteryOpt.setImageResource(R.mipmap.icon_permission_granted)
            binding.batteryOptLayout.isEnabled = false
        } else {
            binding.openBatteryOpt.setImageResource(R.mipmap.icon_permission_refuse)
            binding.batteryOptLayout.isEnabled = true
        }
    }

    private fun applyTheme() {
        setDarkMode(!isLightMode)
        // Light mode only swaps the back icon and the title color; dark mode also recolors the
        // root, the three rows and their titles.
        if (isLightMode) {
            val colorARes: Int = R.color.l_black
            val colorA = DisplayViewUtils.getColorCompat(this, colorARes)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleBar.titleText.setTextColor(colorA)
        } else {
            val colorDRes: Int = R.color.color_303133
            val colorARes: Int = R.color.i_white
            val colorA = DisplayViewUtils.getColorCompat(this, colorARes)
            val colorD = DisplayViewUtils.getColorCompat(this, colorDRes)
            binding.rootLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.app_bg_dark
                )
            )
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleBar.titleText.setTextColor(colorA)
            binding.locationPermissionLayout.setBackgroundColor(colorD)
            binding.batteryOptLayout.setBackgroundColor(colorD)
            binding.autoStartLayout.setBackgroundColor(colorD)
            binding.locationTitle.setTextColor(colorA)
            binding.batteryOptTitle.setTextColor(colorA)
            binding.autoStartTitle.setTextColor(colorA)
        }

    }

    override fun clearEventListener() {
        // Runs the base cleanup before detaching the three rows.
        super.clearEventListener()
        binding.locationPermissionLayout.setOnClickListener(null)
        binding.batteryOptLayout.setOnClickListener(null)
        binding.autoStartLayout.setOnClickListener(null)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        if (AppConfig.isOverseas) {
            //"开启位置授权"设置面板针对国内版,海外版隐藏
            binding.locationPermissionLayout.visibility = View.GONE
        } else {
            binding.locationPermissionLayout.visibility = View.VISIBLE
        }
        initTitleBar()
        // Color value 0 is fully transparent, so the root background that applyTheme sets shows
        // through the title bar.
        binding.titleBar.titleBarLayout.setBackgroundColor(0)
        applyTheme()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //电池优化设置
            R.id.batteryOptLayout -> PermissionUtils.requestIgnoreBatteryOptimizations(this)
            //自启动设置
            R.id.autoStartLayout -> DeviceSettingsHelper.openAutoStartSettings(this)
            //应用权限设置
            R.id.locationPermissionLayout -> {
                // Guard for overseas builds, where this row is hidden and no location state is
                // tracked.
                if (AppConfig.isOverseas) return
                ActivityNavigator.openAppDetailsSettings(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Later resumes, for example after returning from one of the settings screens, fall
        // through and refresh both indicators; the auto-start row has no indicator and is never
        // disabled.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        // 更新权限提示
        updateAutoStartState()
        updateBatteryOptState()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.locationPermissionLayout.setOnClickListener(this)
        binding.batteryOptLayout.setOnClickListener(this)
        binding.autoStartLayout.setOnClickListener(this)

        // Initial refresh of both indicators, done here so the first onResume can skip it.
        updateAutoStartState()
        updateBatteryOptState()
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1872_L)
    }
}
