/*
 * Shows the device's current BLE firmware version and, when a newer one is known, offers an
 * upgrade button that opens AeroNordicUpgradeProgressActivity. adjustContentLayout reads the
 * intent extras (title, version package, MAC, current version, device type) into fields, and
 * initData then decides the view state from them. If AeroSettingsCache reports an upgrade already
 * in progress, the versions and MAC come from DfuUpgradeManager instead and the upgrade controls
 * are shown. Otherwise a non-sensor device must be connected, and the upgrade controls appear only
 * when nordicVersion reports a new version. EventBus is registered in setEventListener and
 * unregistered in clearEventListener, so a successful AeroUpgradeFinishEvent can refresh the
 * current version while the screen is attached.
 */
package com.vallaren.aero.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.bean.AeroNordicVersion
import com.vallaren.aero.setting.dfu.DfuUpgradeManager
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingUpgradeActivityBinding
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.DisplayViewUtils
import events.AeroUpgradeFinishEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BLE-MCU 蓝牙固件升级，发现新版本，准备升级
 */
class AeroNordicUpgradeActivity : AeroBaseActivity(), View.OnClickListener {

    /**
     * Lazily inflated binding: createContentView returns its root, and every view update below
     * uses it.
     */
    private val _viewBinding by lazy { AeroCommonSettingUpgradeActivityBinding.inflate(layoutInflater) }

    /**
     * 初始版本信息
     */
    var nordicVersion: AeroNordicVersion? = null

    /**
     * 用于todfu的mac地址
     */
    var bleMac: String = ""

    /**
     * 当前版本号
     */
    var currentVersion: String = ""

    /**
     * 目标版本号(升级后)
     */
    var targetVersion: String = ""

    /**
     * 是否蓝牙传感器
     */
    var isBleSensor: Boolean = false


    /**
     * Intent extra keys read in adjustContentLayout.
     */
    companion object {
        const val TAG = "AeroNordicUpgradeActivityTag"

        /**
         * 标题
         */
        const val PAGE_TITLE = "pageTitle"

        /**
         * 升级包详情
         */
        const val NORDIC_VERSION = "nordicVersion"

        /**
         * 当前版本
         */
        const val CURRENT_VERSION = "currentVersion"

        /**
         * 蓝牙mac地址
         */
        const val BLE_MAC = "bleMac"

        /**
         * 蓝牙设备类型
         */
        const val BLE_DEVICE_TYPE = "bleDeviceType"
    }


    override fun adjustContentLayout() {
        super.adjustContentLayout()
        if (shouldAdjustTopMargin()) {
            // The status bar height is added to the current-version block's top margin only when
            // the base class asks for it.
            val l = _viewBinding.currentVersionLayout.layoutParams as ViewGroup.MarginLayoutParams
            l.topMargin += getStatusBarHeight()
        }

        // An empty or missing title keeps the default title from getTitleBarText.
        val pageTitle = intent.getStringExtra(PAGE_TITLE) ?: ""
        if (pageTitle.isNotEmpty()) {
            setTitleBarText(pageTitle)
        }

        // The extra is kept only if it deserializes to AeroNordicVersion; otherwise nordicVersion
        // stays null and initData shows the newest state.
        val nordicData = intent.getSerializableExtra(NORDIC_VERSION)
        if (nordicData is AeroNordicVersion) {
            nordicVersion = nordicData
        }

        bleMac = intent.getStringExtra(BLE_MAC) ?: ""
        currentVersion = intent.getStringExtra(CURRENT_VERSION) ?: ""
        val deviceType = intent.getStringExtra(BLE_DEVICE_TYPE) ?: ""
        // "1" sets false and "2" sets true; any other value leaves isBleSensor unchanged, so it
        // stays false on first read.
        if ("1" == deviceType) {
            isBleSensor = false
        } else if ("2" == deviceType) {
            isBleSensor = true
        }
        Logger2.info(TAG, "initViews,  isBleSensor = $isBleSensor , $bleMac")

        // The JSON is built only when debug logging is on.
        if (Logger2.isDebugEnabled()) {
            if (nordicVersion != null) {
                Logger2.info(TAG, "initViews, ${JsonUtils2.toJson(nordicVersion)}")
            } else {
                Logger2.warn(TAG, "initViews, nordicVersion is null!")
            }
        }

    }

    override fun createContentView(): View? {
        return _viewBinding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_67_C_20)
    }

    override fun setEventListener() {
        super.setEventListener()
        _viewBinding.toUpgradeBtn.setOnClickListener(this)
        EventBus.getDefault().register(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        _viewBinding.toUpgradeBtn.setOnClickListener(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        initData()
    }

    override fun initData() {
        super.initData()

        // With an upgrade running, the DfuUpgradeManager values replace the intent extras (bleMac
        // is taken from its url property), the connection check is skipped, and the upgrade
        // controls are always shown.
        if (AeroSettingsCache.isUpgrading()) {
            //有升级任务进行中
            currentVersion = DfuUpgradeManager.getInstance().currentVersion
            targetVersion = DfuUpgradeManager.getInstance().targetVersion
            bleMac = DfuUpgradeManager.getInstance().url
            // An empty version is shown as "-".
            val dashesAnyway = (if (currentVersion.isEmpty()) "-" else currentVersion)
            _viewBinding.currentVersionTv.setText(dashesAnyway)
            showNewestVersion(true)
            return
        }

        // Only non-sensor devices need a live connection here; for a BLE sensor this check is
        // skipped.
        if (!isBleSensor) {
            //判断蓝牙已连接
            if (!isConnected()) {
                toastConnectionFail()
                return
            }
        }

        val dashesAnyway = (if (currentVersion.isEmpty()) "-" else currentVersion)
        _viewBinding.currentVersionTv.setText(dashesAnyway)

        // targetVersion is set here from the package version only when isHasnew is true; a null
        // package or no new version falls through to the newest state.
        if (nordicVersion != null) {
            if (nordicVersion!!.isHasnew) {
                //发现新版本
                targetVersion = nordicVersion!!.version
                showNewestVersion(true)
                return
            }
        }
        showNewestVersion(false)
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) return
        if (v?.id == R.id.toUpgradeBtn) {
            if (isBusyAndToast()) return

            val intent = Intent(applicationContext, AeroNordicUpgradeProgressActivity::class.java)
            // The current title bar text is forwarded so the progress screen shows the same title,
            // along with the package url, both versions and the MAC.
            intent.putExtra(AeroNordicUpgradeProgressActivity.getPageTitleKey(), textTitleView?.text?.toString() ?: "")
            intent.putExtra(AeroNordicUpgradeProgressActivity.getUrlKey(), nordicVersion!!.url)
            intent.putExtra(AeroNordicUpgradeProgressActivity.getCurrentVersionKey(), currentVersion)
            intent.putExtra(AeroNordicUpgradeProgressActivity.getTargetVersionKey(), targetVersion)
            intent.putExtra(AeroNordicUpgradeProgressActivity.getBleMacKey(), bleMac)
            startActivity(intent)
            return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroUpgradeFinishEvent(event: AeroUpgradeFinishEvent) {
        Logger2.info(TAG, "onAeroUpgradeFinishEvent\uff0c $event")
        if (isFinishing) return
        if (event.success) {
            currentVersion = event.version
            _viewBinding.currentVersionTv.setText(currentVersion)
            showNewestVersion(false)
        }
    }

    /**
     * When has is true the upgrade button and tip are shown; otherwise the newest icon and text
     * are set and the upgrade button and tip are hidden.
     */
    private fun showNewestVersion(has: Boolean) {
        // Showing the controls does not reset the status icon or description text; only the false
        // branch sets them.
        if (has) {
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.toUpgradeBtn, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.toUpgradeTipTv, View.VISIBLE)
            return
        }
        _viewBinding.statusImageView.setImageResource(R.mipmap.aero_icon_upgrade_newest)
        _viewBinding.currentVersionDescTv.setText(resources.getString(R.string.N_85_L))
        // INVISIBLE rather than GONE keeps the button and tip's space in the layout.
        DisplayViewUtils.setVisibilityIfChanged(_viewBinding.toUpgradeBtn, View.INVISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(_viewBinding.toUpgradeTipTv, View.INVISIBLE)
    }
}
