/*
 * Runs the firmware upgrade screen for a Bluetooth device, driven by DfuUpgradeManager.
 * adjustContentLayout reads the package URL, both versions and the Bluetooth address from the
 * launching intent, and picks a progress bar. refresh resets the view and schedules startUpgrade,
 * unless an upgrade is already running or the URL is empty. startUpgrade resolves the device and
 * passes everything to the manager. The manager's listener callbacks then switch between the
 * loading dialog, the progress title and the failure state with its retry button.
 */
package com.vallaren.aero.setting

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.toast2.ToastUtils
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.setting.dfu.DfuUpgradeManager
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingUpgradeStatusActivityBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2

class AeroNordicUpgradeProgressActivity : AeroBaseActivity(), View.OnClickListener, DfuUpgradeManager.DfuUpgradeListener {
    private val viewBinding by lazy { AeroCommonSettingUpgradeStatusActivityBinding.inflate(layoutInflater) }

    /**
     * Assigned only in adjustContentLayout, so refresh and onClick throw if they run before it
     * has.
     */
    private lateinit var progressBar: ProgressBar  // 根据车型选择的进度条

    /**
     * These four fields come from intent extras and become empty strings when an extra is missing.
     */
    var nordicSwUrl: String = ""
    var currentVersion: String = ""
    var targetVersion: String = ""
    var bleMac: String = ""

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_67_C_20)
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    /**
     * 初始化视图，必要时调整顶部外边距
     */
    override fun adjustContentLayout() {
        super.adjustContentLayout()

        if (adjustTopMargin()) {
            val layoutParams: ViewGroup.MarginLayoutParams =
                viewBinding.upgradeFailLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Adds the inset to the existing margin in place, so the failure layout sits below the
            // top inset.
            layoutParams.topMargin += this.getTopInset()
        }
        // A missing or empty extra keeps the title returned by getTitleBarText.
        val pageTitle = intent.getStringExtra(PAGE_TITLE_KEY) ?: ""
        if (pageTitle.isNotEmpty()) {
            this.setTitleBarText(pageTitle)
        } // 否则，显示默认标题


        nordicSwUrl = intent.getStringExtra(URL_KEY) ?: ""
        currentVersion = intent.getStringExtra(CURRENT_VERSION_KEY) ?: ""
        targetVersion = intent.getStringExtra(TARGET_VERSION_KEY) ?: ""
        bleMac = intent.getStringExtra(BLE_MAC_KEY) ?: ""
        Logger2.debug(TAG, "initViews, $targetVersion ,  $nordicSwUrl , $bleMac")
        // Scooter types show progressBar2 and others show progressBar1, and the field points at
        // whichever one is visible.
        if (CarShareStore.getInstance().isScooterType) {
            viewBinding.progressBar1.visibility = View.GONE
            viewBinding.progressBar2.visibility = View.VISIBLE
            progressBar = viewBinding.progressBar2
        } else {
            viewBinding.progressBar1.visibility = View.VISIBLE
            viewBinding.progressBar2.visibility = View.GONE
            progressBar = viewBinding.progressBar1
        }
        // Progress values are on a 0 to 100 scale.
        progressBar.max = 100


    }

    override fun refresh() {
        super.refresh()
        viewBinding.upgradeFailLayout.visibility = View.GONE
        viewBinding.retryBtn.visibility = View.GONE
        viewBinding.progressLayout.visibility = View.VISIBLE
        viewBinding.progressTitleTv.text = this.getResources().getString(R.string.N_87_L)
        progressBar.progress = 0
        // While an upgrade runs, the view is still reset to the progress state, but no second
        // upgrade is started.
        if (AeroSettingsCache.isUpgrading()) {
            return
        }
        // Without a package URL there is nothing to flash, so the screen closes with a toast.
        if (nordicSwUrl.isEmpty()) {
            this.finish()
            ToastUtils.showToast(R.string.E1_2_Text_03)
            return
        }
        // Posted to run on the main thread about 100 ms later rather than inline.
        viewBinding.retryBtn.postDelayed({ startUpgrade() }, 100)
    }


    override fun setEventListener() {
        super.setEventListener()
        viewBinding.retryBtn.setOnClickListener(this)
        // The DFU listener is cleared in finish, not in clearEventListener, so callbacks keep
        // arriving until the activity finishes.
        DfuUpgradeManager.getInstance().setListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.retryBtn.setOnClickListener(null)
    }

    /**
     * 开始升级
     */
    private fun startUpgrade() {
        // Repeats the guard because onClick calls this directly, without going through refresh.
        if (AeroSettingsCache.isUpgrading()) {
            return
        }
        val device = BleConnectionManager.getInstance().getBluetoothDevice(bleMac)
        // No device known for bleMac, for example when the extra was missing, fails at once and
        // shows the retry button.
        if (device == null) {
            showFailureState()
            ToastUtils.showToast(R.string.N_38_C)
        } else {
            Logger2.info(TAG, "upgrade, " + device.getAddress() + "  " + device.getName())
            DfuUpgradeManager.getInstance().validateParams(
                currentVersion,
                targetVersion,
                nordicSwUrl,
                device.getAddress(),
                device.getName()
            )
        }
    }

    private fun showFailureState() {
        viewBinding.upgradeFailLayout.visibility = View.VISIBLE
        viewBinding.retryBtn.visibility = View.VISIBLE
        // INVISIBLE, not GONE, keeps the progress area's space in the layout.
        viewBinding.progressLayout.visibility = View.INVISIBLE
        this.dismissLoading()
    }

    override fun finish() {
        super.finish()
        // Detaches after finishing so later manager callbacks no longer reach this activity.
        DfuUpgradeManager.getInstance().setListener(null)
    }

    override fun onBackPressed() {
        // Back is ignored during an upgrade, matching the hidden back button.
        if (AeroSettingsCache.isUpgrading()) {
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, the click does nothing.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v?.id == R.id.retryBtn) {
            viewBinding.upgradeFailLayout.visibility = View.GONE
            viewBinding.retryBtn.visibility = View.GONE
            viewBinding.progressLayout.visibility = View.VISIBLE
            viewBinding.progressTitleTv.text = this.getResources().getString(R.string.N_87_L)
            // Same reset as refresh, but the upgrade starts immediately and the URL is not
            // re-checked.
            progressBar.progress = 0
            startUpgrade()
        }
    }

    override fun onPackageDownloadError() {
        Logger2.debug(TAG, "onPackageDownloadError")
        ToastUtils.showToast(R.string.B80_Text_02)
        this.dismissLoading()
        showFailureState()
    }

    override fun onPackageDownloadStart() {
        Logger2.debug(TAG, "onPackageDownloadStart")
        // The dialog stays up until onStartDfuUpgrade or onPackageDownloadError dismisses it.
        this.showLoadingDialog(this.getResources().getString(R.string.B1_Text_02), false)
    }

    override fun onStartDfuUpgrade() {
        Logger2.debug(TAG, "onStartDfuUpgrade")
        this.dismissLoading()
        // Once the package is downloaded, the title changes from the download text to the upgrade
        // text.
        viewBinding.progressTitleTv.text = this.getResources().getString(R.string.N_189_C_20)
    }

    companion object {
        private const val TAG: String = "AeroNordicUpgradeProgressActivityTag"

        private const val PAGE_TITLE_KEY: String = "pageTitle"
        private const val URL_KEY: String = "url"
        private const val CURRENT_VERSION_KEY: String = "currentVersion"
        private const val TARGET_VERSION_KEY: String = "targetVersion"
        private const val BLE_MAC_KEY: String = "bleMac"
        /**
         * These getters let callers build the launching intent with the same extra names this
         * screen reads.
         */
        public fun getPageTitleKey(): String {
            return PAGE_TITLE_KEY
        }

        public fun getUrlKey(): String {
            return URL_KEY
        }

        public fun getCurrentVersionKey(): String {
            return CURRENT_VERSION_KEY
        }

        public fun getTargetVersionKey(): String {
            return TARGET_VERSION_KEY
        }

        public fun getBleMacKey(): String {
            return BLE_MAC_KEY
        }
    }
}
