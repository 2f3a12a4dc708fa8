/*
 * Shows the About screen: the app name and version, rows for the user agreement, privacy policy
 * and permission summary, a version check, and an app-store rating row. Overseas and domestic
 * builds show different content. initViews fills and refreshes the rows and then recolours them
 * for dark mode. setEventListener and clearEventListener attach and detach this activity as the
 * click handler. A tap on the update row creates an AppUpgradeHelper if none exists, registers
 * this activity as its listener and runs a check. If prepareDownloadNewApk(true) follows, the
 * activity asks for storage permission, and a grant for request code 1 starts the download and
 * releases the helper.
 */
package com.vallaren.cloud.system

import android.view.View
import android.widget.LinearLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.databinding.AboutActivityBinding
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import app.common.LanguageManager
import app.config.AppConfig
import app.config.ThemeManager
import log.Logger2
import app.toast2.ToastUtils

/**
 * 关于
 */
class AboutActivity : BaseRequestPermissionActivity(),
    View.OnClickListener, AppUpgradeHelper.UpgradeListener {
    /**
     * Inflated on first access in createContentView, so every view used later comes from this one
     * inflation.
     */
    private val binding: AboutActivityBinding by lazy { AboutActivityBinding.inflate(layoutInflater) }

    /**
     * 处理新版本更新
     */
    private var updateManager: AppUpgradeHelper? = null

    override fun getTitleBarText(): String {
        return getString(R.string.PN_107)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    /**
     * 应用深色模式
     */
    private fun applyDarkMode() {
        val isLightMode = ThemeManager.getInstance().isLightMode()
        // Light mode keeps the layout's own colours; only the dark path below overrides them.
        if (isLightMode) {
            return
        }
        val iWhiteColor = DisplayViewUtils.getColor(this, R.color.i_white)
        val mainTextColor = DisplayViewUtils.getColor(this, R.color.dark_text_color)
        val lineColor = DisplayViewUtils.getColor(this, R.color.line_dark)
        //背景色
        binding.contentLayout.setBackgroundColor(
            DisplayViewUtils.getColor(
                this,
                R.color.app_bg_dark
            )
        )
        binding.appNameTv.setTextColor(iWhiteColor)

        //使用协议
        binding.userAgreementLayout.setLeftTextColor(mainTextColor)
        //隐私政策
        binding.privacyPolicyLayout.setLeftTextColor(mainTextColor)
        //权限描述
        binding.permissionSummaryLayout.setLeftTextColor(mainTextColor)
        //版本更新
        binding.checkUpdateLayout.setLeftTextColor(mainTextColor)
        binding.giveGoodCommentLayout.setLeftTextColor(mainTextColor)

        //分割线颜色
        binding.userAgreementLine.setBackgroundColor(lineColor)
        binding.privacyPolicySummaryLine.setBackgroundColor(lineColor)
        binding.goodCommentLine.setBackgroundColor(lineColor)

        // One drawable instance is shared by all four rows below.
        val arrowRight =
            DisplayViewUtils.getDrawableCompat(
                this,
                R.drawable.ic_arrow_right_dark
            )
        //隐私权政策 箭头图标
        binding.privacyPolicyLayout.setRightIconDrawable(arrowRight)
        //权限描述
        binding.permissionSummaryLayout.setRightIconDrawable(arrowRight)
        //版本更新箭头
        binding.checkUpdateLayout.setRightIconDrawable(arrowRight)
        binding.giveGoodCommentLayout.setRightIconDrawable(arrowRight)

        // Both card containers get the same rounded background resource.
        binding.commonLayout.background =
            DisplayViewUtils.getDrawableCompat(
                this,
                R.drawable.rect_303133_r10
            )
        binding.item2.background =
            DisplayViewUtils.getDrawableCompat(
                this,
                R.drawable.rect_303133_r10
            )
    }

    override fun initViews() {
        super.initViews()
        //  深色模式
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)

        // The version text comes from DisplayViewUtils and is also sent with the update-check and
        // rating statistics.
        binding.versionTv.text = DisplayViewUtils.getVersionName()
        binding.userAgreementLayout.refresh()
        binding.privacyPolicyLayout.refresh()
        binding.permissionSummaryLayout.refresh()
        binding.checkUpdateLayout.refresh()
        // Runs after refresh so the dark colours set below are not replaced by the row defaults.
        applyDarkMode()

        //国内 国外版本差别
        if (AppConfig.isOverseas) {
            // The overseas build sets a fixed app name, hides the rating row and hides the phone
            // line.
            binding.appNameTv.text = "Velora"
            // For languages other than Chinese and Korean, the permission label may take two
            // lines, and the row switches to WRAP_CONTENT height so the second line is not cut
            // off.
            if (!LanguageManager.isChineseOrKorean()) {
                binding.permissionSummaryLayout.getLeftTextView().maxLines=2
                binding.permissionSummaryLayout.getLayoutParams().height =
                    LinearLayout.LayoutParams.WRAP_CONTENT
            }
            binding.permissionSummaryLayout.setLeftText(R.string.E_97_C_48)
            DisplayViewUtils.setVisibilityIfChanged(binding.giveGoodCommentLayout, View.GONE)
            binding.copyrightTv.setText(R.string.Text_2007_L)
            // INVISIBLE keeps the phone line's space in the layout, unlike the GONE used for the
            // rating row.
            DisplayViewUtils.setVisibilityIfChanged(binding.servicePhoneTv, View.INVISIBLE)
        } else {
            // Only the domestic build refreshes the rating row, because the overseas build hides
            // it.
            binding.giveGoodCommentLayout.refresh()
            binding.copyrightTv.setText(R.string.E6_1_Title_03_50)
            DisplayViewUtils.setVisibilityIfChanged(binding.servicePhoneTv, View.VISIBLE)
            // The label text is followed by a fixed number.
            val hotLine = getString(R.string.Text_2074_L) + " 400 000 0000"
            binding.servicePhoneTv.text = hotLine
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // Only request code 1 starts the download. Afterwards the listener is cleared and the
        // helper is dropped, so a later tap builds a new one.
        if (reqCode == 1) {
            updateManager?.startDownload(this)
            updateManager?.setListener(null)
            updateManager = null
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.userAgreementLayout.setOnClickListener(this)
        binding.privacyPolicyLayout.setOnClickListener(this)
        binding.permissionSummaryLayout.setOnClickListener(this)
        binding.checkUpdateLayout.setOnClickListener(this)
        binding.giveGoodCommentLayout.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.userAgreementLayout.setOnClickListener(null)
        binding.privacyPolicyLayout.setOnClickListener(null)
        binding.permissionSummaryLayout.setOnClickListener(null)
        binding.checkUpdateLayout.setOnClickListener(null)
        // Detaching the helper's listener here stops upgrade callbacks from reaching the activity
        // once its click handlers are gone.
        updateManager?.setListener(null)
        binding.giveGoodCommentLayout.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id does nothing.
        when (v?.id) {
            //使用协议
            R.id.userAgreementLayout -> {
                ActivityNavigator.openUserAgreement(this)
                StatisticReporter.reportUserAgreementClick()
            }

            R.id.privacyPolicyLayout -> {
                ActivityNavigator.openUserAgreementPage(this)
                StatisticReporter.reportPrivacyClick()
            }

            //应用权限描述
            R.id.permissionSummaryLayout -> ActivityNavigator.openRefundPolicyWeb(this)
            //版本更新
            R.id.checkUpdateLayout -> {
                // The helper is created once and reused on later taps while it is still held. A
                // new check runs on every tap.
                if (updateManager == null) {
                    updateManager = AppUpgradeHelper(false)
                    updateManager!!.setListener(this)
                }
                updateManager!!.checkUpdate(this)
                StatisticReporter.reportCheckNewVersion(DisplayViewUtils.getVersionName())
            }
            R.id.giveGoodCommentLayout -> {
                // Any exception from opening the market becomes a toast, and the praise statistic
                // below is reported either way.
                try {
                    ActivityNavigator.openAppMarket(applicationContext)
                } catch (e: Exception) {
                    ToastUtils.show(R.string.open_app_store_failed)
                }
                StatisticReporter.reportPraiseApp(DisplayViewUtils.getVersionName())
            }
        }
    }


    override fun prepareDownloadNewApk(download: Boolean) {
        Logger2.log(TAG, "---prepareDownloadNewApk--$download")
        if (download) {
            // The permission helper is set up before the dialog is shown, so the grant reaches
            // onPermissionGranted, which starts the download.
            initPermissionHelper()
            showPermissionDialog(createDefaultStorageParams())
        } else {
            // Declining releases the helper, so the next tap on the update row starts from a new
            // instance.
            updateManager?.setListener(null)
            updateManager = null
        }
    }
    companion object {
        private const val TAG = "AboutActivity"
    }
}
