/*
 * Runs the settings screen: it fills each row from stored preferences, config and the session,
 * paints it for the current theme, and routes every row tap through one click handler. initData
 * sets labels and row visibility, then applyColorMode colors the views. setEventListener and
 * clearEventListener must run as a pair, because they attach and detach the click handler, the
 * EventBus subscription and the verification-code callback. Cache size is measured and the cache
 * is cleared on ThreadUtils worker threads, which report back through the base class handler with
 * message codes 1 and 10. Mileage unit and color mode are changed in child screens started for
 * result, and onActivityResult re-reads the stored values.
 */
package com.vallaren.cloud.system

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import app.common.LanguageManager
import app.config.AppConfig
import app.config.ThemeManager
import com.vallaren.cloud.event.ClearCacheEvent
import app.event.UserActionEvent
import app.event2.Envelope
import app.toast2.ToastUtils

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.verification.VerifyCodeManager
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.SettingsActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.LaunchAdsManager
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.community.myself.BlockUserActivity
import com.vallaren.cloud.modules.ride.util.LocalRideTrackUtil
import com.vallaren.cloud.modules.ride.util.RidingDataHandler
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils

import log.Logger2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import java.text.DecimalFormat

class SettingsActivity : BaseActivityNew(), View.OnClickListener {

    private val TAG = "SettingsActivityTag"
    /**
     * Request codes for the child screens, matched in onActivityResult. They are a separate
     * channel from the handler message codes, so sharing the value 10 with the cache-cleared
     * message does not collide.
     */
    private val REQUEST_CODE_MILEAGE_UNIT = 10
    private val REQUEST_CODE_COLOR_MODE = 11
    private val REQUEST_CODE_RESERVED = 12
    /**
     * Read once when the activity is built and re-read only after a successful color-mode result;
     * it picks every themed resource and is passed to child screens as extra_mode.
     */
    private var isDarkMode = ThemeManager.getInstance().isDarkMode()

    /**
     * The binding is inflated on first access, which happens in createContentView, so every later
     * view lookup uses that one inflated tree.
     */
    private val viewBindingLazy = lazy {
        SettingsActivityBinding.inflate(layoutInflater)
    }
    private val viewBinding: SettingsActivityBinding get() = viewBindingLazy.value

    /**
     * When the verification code state is cleared, the session is logged out and the login screen
     * is opened even if this screen is already finishing; the manager is told the business
     * finished and the screen closes only when it is not yet finishing.
     */
    private val verifyCodeListener = object : VerifyCodeManager.VerifyCodeCallback {
        override fun onCodeCleared() {
            LoginGuard.logout(applicationContext, true)
            LoginGuard.startLogin(applicationContext)
            if (isFinishing) return
            VerifyCodeManager.getInstance().notifyBusinessFinish(true)
            finish()
        }
    }

    /**
     * Repaints the screen from isDarkMode. It runs at the end of initData and again after a
     * color-mode result. For example, when dark the root uses app_bg_dark, the row titles use
     * i_white_alpha80 and the dividers use line_dark; when light the titles use light_text_color
     * and the dividers use line_light.
     */
    private fun applyColorMode() {
        setDarkMode(isDarkMode)
        setDarkMode(isDarkMode)
        if (isDarkMode) {
            DisplayViewUtils.getColor(this, (R.color.color_292929))
        } else {
            DisplayViewUtils.getColor(this, (R.color.i_white))
        }
        val mainTextColor =
            if (isDarkMode) DisplayViewUtils.getColor(this, R.color.i_white) else DisplayViewUtils.getColor(
                this,
                R.color.light_text_color
            )
        val selectTextColor =
            if (isDarkMode) DisplayViewUtils.getColor(this, R.color.i_white_alpha80) else DisplayViewUtils.getColor(
                this,
                R.color.light_text_color
            )
        val dividerColor =
            if (isDarkMode) DisplayViewUtils.getColor(this, R.color.line_dark) else DisplayViewUtils.getColor(
                this,
                R.color.line_light
            )
        val rootViewBackgroundColor =
            if (isDarkMode) DisplayViewUtils.getColor(this, R.color.app_bg_dark) else DisplayViewUtils.getColor(
                this,
                R.color.app_bg_light
            )
        viewBinding.rootContentView.setBackgroundColor(rootViewBackgroundColor)

        //drawable
        val rightDrawable = DisplayViewUtils.getDrawableCompat(
            this,
            if (isDarkMode) R.drawable.ic_arrow_right_dark else R.drawable.ic_arrow_right
        )
        viewBinding.apply {
            // The account button gets the card background and the main text color here, but its
            // left text color is set again further down in this block to selectTextColor, so
            // selectTextColor is what ends up shown.
            viewBinding.accountSecurityButton.apply {
                setBackground(
                    DisplayViewUtils.getDrawableCompat(
                        this@SettingsActivity,
                        if (isDarkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10
                    )
                )
                setLeftTextColor(mainTextColor)
                setRightIconDrawable(rightDrawable)
            }
            // Walks the LinearLayout cards directly under itemLayout and the RelativeLayout rows
            // inside each card, giving each card the themed background and each row the themed
            // arrow. An index equal to childCount makes getChildAt return null, which the is
            // checks pass over.
            itemLayout.let {
                for (i in 0 .. it.childCount) {
                    val v = it.getChildAt(i)
                    if (v is LinearLayout) {
                        v.setBackground(
                            DisplayViewUtils.getDrawableCompat(
                                this@SettingsActivity,
                                if (isDarkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10
                            )
                        )
                        for (j in 0 .. v.childCount) {
                            val cv = v.getChildAt(j)
                            if (cv is RelativeLayout) {
                                for (k in 0 .. cv.childCount) {
                                    val ccv = cv.getChildAt(k)
                                    if (ccv is ImageView) {
                                        ccv.setImageDrawable(rightDrawable)
                                        // Only the first ImageView in a row is the arrow, so the
                                        // search for that row stops there.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            dropOutTv.setBackground(
                DisplayViewUtils.getDrawableCompat(
                    this@SettingsActivity,
                    if (isDarkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10
                )
            )
            // Every row title uses the selected-text color, so one palette switch covers the whole
            // list.
            accountSecurityButton.setLeftTextColor(selectTextColor)
            pushSettingTitleTv.setTextColor(selectTextColor)
            backgroundRunSettingTitle.setTextColor(selectTextColor)
            languageSettingTitle.setTextColor(selectTextColor)
            colorModeTitleTv.setTextColor(selectTextColor)
            mileageUnitTitleTv.setTextColor(selectTextColor)
            clearCachedTitleTv.setTextColor(selectTextColor)
            aboutTitleTv.setTextColor(selectTextColor)
            blockUserTitleTv.setTextColor(selectTextColor)
            infoCollectionTitleTv.setTextColor(selectTextColor)
            thirdPartShareTitleTv.setTextColor(selectTextColor)

            aboutLine.setBackgroundColor(dividerColor)
            languageLine.setBackgroundColor(dividerColor)
            colorLine.setBackgroundColor(dividerColor)
            mileageLine.setBackgroundColor(dividerColor)
            blockUserLine.setBackgroundColor(dividerColor)
            thirdPartShareLine.setBackgroundColor(dividerColor)
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_106)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    /**
     * Fills every row label from stored state before applyColorMode paints the views.
     */
    override fun initData() {
        initTitleBar()
        //语言设置
        val languageNameStringArray = resources.getStringArray(R.array.language_settings_name)
        val languageValueStringArray = resources.getStringArray(R.array.language_settings_value)
        var param = LanguageManager.getCurrentLanguage()
        // Only indexes present in both arrays can pair a name with a value, so the loop uses the
        // shorter length. For example, 5 names and 4 values give 4.
        val length =
            if (languageNameStringArray.size > languageValueStringArray.size) languageValueStringArray.size else languageNameStringArray.size
        var languageName = ""
        // The loop does not break, so if several values match, the last one wins; with no match
        // the label stays empty.
        for (i in 0 until length) {
            if (param.equals(languageValueStringArray[i], true)) {
                languageName = languageNameStringArray[i]
            }
        }
        viewBinding.languageValueTv.text = languageName

        //设置账户与安全
        viewBinding.accountSecurityButton.refresh()
        // The right-hand text of the account button is kept only for Chinese or Korean; every
        // other language hides it.
        if (!LanguageManager.isChineseOrKorean()) {
            viewBinding.accountSecurityButton.rightTextView.visibility = View.GONE
        }

        // Both branches show the mileage row and set the same label: Text_2099_L when the stored
        // unit is miles, otherwise Text_2098_L. The branches differ only in that overseas builds
        // hide the block-user row.
        if (AppConfig.isOverseas) {
            viewBinding.mileageUnitSettings.visibility = View.VISIBLE
            viewBinding.mileageUnitValueTv.setText(if (AppSettingsStore.isMileageUnitMiles()) R.string.Text_2099_L else R.string.Text_2098_L)
            viewBinding.blockUserLayout.visibility = View.GONE
        } else {
            viewBinding.blockUserLayout.visibility = View.VISIBLE
            viewBinding.mileageUnitSettings.visibility = View.VISIBLE
            viewBinding.mileageUnitValueTv.setText(if (AppSettingsStore.isMileageUnitMiles()) R.string.Text_2099_L else R.string.Text_2098_L)
        }
        // Logged-out users get no logout button; onUserLoginEvent shows it again after a login
        // succeeds.
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            viewBinding.dropOutTv.visibility = View.GONE
        }
        updateColorModeText(ThemeManager.getInstance().getColorMode())
        //app 版本号
        viewBinding.appVersionValueTv.text = DisplayViewUtils.getVersionName()
        // setVisibilityIfChanged hides the privacy section on overseas builds.
        if (AppConfig.isOverseas) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.layoutPrivacy, View.GONE)
        }
        // The theme is applied last, so it also colors views whose visibility or text was just set
        // above.
        applyColorMode()
    }

    override fun setEventListener() {
        viewBinding.apply {
            accountSecurityButton.setOnClickListener(this@SettingsActivity)
            pushSettingsLayout.setOnClickListener(this@SettingsActivity)
            backgroundRunSettingsLayout.setOnClickListener(this@SettingsActivity)
            languageSettingsLayout.setOnClickListener(this@SettingsActivity)
            rlColorMode.setOnClickListener(this@SettingsActivity)
            mileageUnitSettings.setOnClickListener(this@SettingsActivity)
            clearCachedLayout.setOnClickListener(this@SettingsActivity)
            aboutLayout.setOnClickListener(this@SettingsActivity)
            blockUserLayout.setOnClickListener(this@SettingsActivity)
            infoCollectionLayout.setOnClickListener(this@SettingsActivity)
            thirdPartShareLayout.setOnClickListener(this@SettingsActivity)
            dropOutTv.setOnClickListener(this@SettingsActivity)
        }
        EventBus.getDefault().register(this@SettingsActivity)
        VerifyCodeManager.getInstance().addCallback(verifyCodeListener)
    }

    /**
     * Mirrors setEventListener step by step. If the EventBus unregister or the callback removal
     * were skipped, both would keep a reference to this activity after it is gone.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.apply {
            accountSecurityButton.setOnClickListener(null)
            pushSettingsLayout.setOnClickListener(null)
            backgroundRunSettingsLayout.setOnClickListener(null)
            languageSettingsLayout.setOnClickListener(null)
            rlColorMode.setOnClickListener(null)
            mileageUnitSettings.setOnClickListener(null)
            clearCachedLayout.setOnClickListener(null)
            aboutLayout.setOnClickListener(null)
            blockUserLayout.setOnClickListener(null)
            infoCollectionLayout.setOnClickListener(null)
            thirdPartShareLayout.setOnClickListener(null)
            dropOutTv.setOnClickListener(null)
        }
        EventBus.getDefault().unregister(this)
        VerifyCodeManager.getInstance().removeCallback(verifyCodeListener)
    }

    /**
     * A fast repeat tap is dropped before any branch runs. The branches that call
     * LoginGuard.needLogin stop there when it returns true, so the target screen is not opened.
     */
    override fun onClick(v: View) {
        if (DisplayViewUtils.isFastClick())
            return
        when (v.id) {
            R.id.accountSecurityBtn -> {
                // 设置账户与安全
                if (LoginGuard.needLogin(applicationContext))
                    return
                startActivity(
                    Intent(
                        applicationContext,
                        AccountSecurityActivity::class.java
                    )
                )
            }
            R.id.pushSettingsLayout -> {
                //消息推送设置页面
                if (LoginGuard.needLogin(applicationContext))
                    return
                StatisticReporter.reportPushSettingClick()
                startActivity(
                    Intent(
                        applicationContext,
                        NewMessageNotifyActivity::class.java
                    )
                )
            }
            R.id.backgroundRunSettingsLayout -> {
                //设置后台运行
                startActivity(
                    Intent(
                        applicationContext,
                        BackgroundPermissionActivity::class.java
                    )
                )
            }

            R.id.languageSettingsLayout -> {
                //语言设置页面
                StatisticReporter.reportLanguageClick()
                val intent = Intent(applicationContext, LanguageSettingsActivity::class.java)
                // The current dark flag is passed to the child screen so it can draw in the same
                // theme.
                intent.putExtra("extra_mode", isDarkMode)
                startActivity(intent)
            }
            R.id.rlColorMode -> {
                //颜色模式设置界面
                val intent = Intent(applicationContext, ColorModeActivity::class.java)
                intent.putExtra("extra_mode", isDarkMode)
                // The chosen mode comes back through onActivityResult with
                // REQUEST_CODE_COLOR_MODE.
                startActivityForResult(intent, REQUEST_CODE_COLOR_MODE)
            }
            R.id.mileageUnitSettings -> {
                //里程单位设置页面
                if (LoginGuard.needLogin(applicationContext))
                    return
                val intent = Intent(applicationContext, MileageUnitSettingActivity::class.java)
                intent.putExtra("extra_mode", isDarkMode)
                startActivityForResult(intent, REQUEST_CODE_MILEAGE_UNIT)
            }

            R.id.clearCachedLayout -> {
                //清除缓存
                StatisticReporter.reportClearCache()
                // The loading dialog stays up until clearCache sends message 10, which
                // handleMessage turns into dismissLoading.
                showLoadingDialog()
                ThreadUtils.execute { clearCache(this@SettingsActivity) }
                // The app's cached data is reset right after the clearing job is queued, so it
                // runs before the files are actually deleted.
                LoginGuard.resetAppData()
            }
            R.id.aboutLayout -> {
                //关于页面
                startActivity(
                    Intent(
                        this@SettingsActivity,
                        AboutActivity::class.java
                    )
                )

            }
            R.id.blockUserLayout -> {
                //屏蔽人管理页面
                if (LoginGuard.needLogin(applicationContext)) return
                BlockUserActivity.start(this)
            }
            R.id.infoCollectionLayout -> {//信息收集说明
                if (LoginGuard.needLogin(applicationContext)) return
                // The information-collection row and the third-party-sharing row below both call
                // openPrivacyWebPage after the same login check.
                ActivityNavigator.openPrivacyWebPage(this)
            }
            R.id.thirdPartShareLayout -> {//第三方信息共享
                if (LoginGuard.needLogin(applicationContext)) return
                ActivityNavigator.openPrivacyWebPage(this)
            }
            R.id.dropOutTv -> {
                //退出登录
                if (LinkRidingDataHandler.showConfirmStopDialog(this, 4 ) { t -> if ( t ) logout() }) return
                val dialog = TwoButtonMsgDialog(this)
                dialog.setTitleVisibility(View.GONE)
                dialog.setMessage(resources.getString(R.string.E5_1_Title_07_38))
                dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onRightBtnClick(rightBtn: View) {
                    }

                    // The left button confirms logout; the right button's handler does nothing
                    // here.
                    override fun onLeftBtnClick(leftBtn: View) {
                        logout()
                    }
                })
                dialog.show()
            }
            else -> {}
        }
    }

    /**
     * Results other than RESULT_OK are ignored. For mileage, the label is re-read from
     * AppSettingsStore. For color mode, the label is updated only when a non-null "data" string
     * came back, but isDarkMode is re-read from ThemeManager and the screen is repainted whenever
     * the "data" extra is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_MILEAGE_UNIT) {
            viewBinding.mileageUnitValueTv.setText(if (AppSettingsStore.isMileageUnitMiles()) R.string.Text_2099_L else R.string.Text_2098_L)
        } else if (requestCode == REQUEST_CODE_COLOR_MODE && data != null && data.hasExtra("data")) {
            val mode = data.getStringExtra("data")
            if (mode != null) {
                updateColorModeText(mode)
            }
            isDarkMode = ThemeManager.getInstance().isDarkMode()
            applyColorMode()
        }
    }

    /**
     * Runs on a worker thread started by refresh. It sums the sizes of the directories that
     * clearCache deletes, counting libCachedImageData only on domestic builds, and posts message 1
     * with the formatted text. If anything throws, the stack trace is printed and nothing is
     * posted, so the label keeps its previous text.
     */
    private fun computeCacheSize(activity: SettingsActivity) {
        try {
            Logger2.i(TAG, ">>>>>getCacheDir()>>" + activity.cacheDir)
            val imageCacheSize = ImageUtils.calculateDirectorySize(File(AppConfig.imageCacheDir))
            val tmpCacheSize = ImageUtils.calculateDirectorySize(File(AppConfig.tmpCacheDir))
            val webViewCacheSize = ImageUtils.calculateDirectorySize(File(AppConfig.webCacheDir))
            val glideCacheSize = ImageUtils.calculateDirectorySize(
                File(
                    activity.applicationContext.cacheDir,
                    "image_manager_disk_cache"
                )
            )
            val flutterImgCacheSize = if (AppConfig.isDomestic)
                ImageUtils.calculateDirectorySize(
                    File(
                        activity.applicationContext.cacheDir,
                        "libCachedImageData"
                    )
                ) else 0L
            Logger2.d(
                TAG, "imageCacheSize=" + imageCacheSize + ", tmpCacheSize=" + tmpCacheSize +
                        ", webViewCacheSize=" + webViewCacheSize + ", glideCacheSize=" + glideCacheSize + ", flutterImgCacheSize=" + flutterImgCacheSize
            )

            val totalSize = imageCacheSize + tmpCacheSize + webViewCacheSize + glideCacheSize + flutterImgCacheSize
            // The bytes are divided by 1024 as a float and then by 1024.0 as a double, and the
            // pattern keeps two decimals. For example, 1,572,864 bytes gives 1.5, shown as "1.50
            // MB", and 0 bytes gives "0.00 MB".
            val sizeStr = DecimalFormat("######0.00").format(totalSize / 1024f / 1024.0) + " MB"
            activity.handler.sendMessage(activity.handler.obtainMessage(1, sizeStr))
        } catch (th: Exception) {
            th.printStackTrace()
        }
    }

    /**
     * Message 10 comes from clearCache: it closes the loading dialog, resets the label and posts
     * ClearCacheEvent for other subscribers. Message 1 comes from computeCacheSize and carries the
     * size text; a null payload falls back to "0.00 MB".
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            10 -> {
                dismissLoading()
                viewBinding.cachedInfoTv.text = "0.00 MB"
                EventBus.getDefault().post(ClearCacheEvent())
            }
            1 -> {
                viewBinding.cachedInfoTv.text = msg.obj?.toString() ?: "0.00 MB"
            }
            else -> {}
        }
    }

    /**
     * 清除缓存
     * 线程池里执行
     */
    private fun clearCache(activity: SettingsActivity) {
        // Deletes the same directories that computeCacheSize measures, plus the cached launch ads.
        // libCachedImageData is deleted here whatever the build region.
        ImageUtils.deleteRecursively(File(AppConfig.imageCacheDir))
        ImageUtils.deleteRecursively(File(AppConfig.tmpCacheDir))
        ImageUtils.deleteRecursively(File(AppConfig.webCacheDir))

        ImageUtils.deleteRecursively(File(activity.applicationContext.cacheDir, "image_manager_disk_cache"))
        ImageUtils.deleteRecursively(File(activity.applicationContext.cacheDir, "libCachedImageData"))

        LaunchAdsManager.clearCachedAds()

        // For a logged-in user, collects the sn of each car for which CarType.isBikeEnabled
        // returns false and passes that list to the local ride-track cleanup. An empty list skips
        // the cleanup entirely.
        if (UserSessionStore.getInstance().isLoggedIn()) {
            val sn: ArrayList<String> = ArrayList()
            val carManageBeans: List<CarManageBean> = CarManager.getInstance().getCarList()
            for (bean in carManageBeans) {
                if (!CarType.isBikeEnabled(bean.productType)) {
                    sn.add(bean.sn)
                }
            }
            // 按当前有效的车SN进行清除无效的骑行数据
            if (sn.size > 0) {
                LocalRideTrackUtil.deleteInvalidateLocalRideTrack(
                    activity.applicationContext,
                    sn
                )
            }
        }
        // Reached only when every step above returns normally; it is the only way the loading
        // dialog from the clear-cache tap is dismissed.
        activity.handler.sendEmptyMessage(10)
    }

    /**
     * 退出登录方法
     */
    private fun logout(flag: Boolean? = null) { // 用户未登录的话，直接结束当前页面
        // A logged-out user has nothing to sign out of, so the screen just closes.
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            finish()
            return
        }
        if (AppConfig.isOverseas) {
            // On overseas builds, any background local ride tracking is stopped before the server
            // logout request is sent.
            RidingDataHandler.getInstance().stopLocalRideTrackBackgroundIfExists(applicationContext , "" , false )
        }
        showLoadingDialog()
        // On failure, the server message is shown and the loading dialog closed, and the user
        // stays logged in. On success, the session is cleared, the login screen is started, this
        // screen finishes and the logout is reported. Both callbacks do nothing if the activity is
        // already finishing.
        UserApi.logout(object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing()) return
                ToastUtils.show(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing()) return
                dismissLoading()
                Logger2.i(TAG, "loginOut success!")
                // 退出登录成功
                LoginGuard.logout(applicationContext, true)
                LoginGuard.startLogin(applicationContext)
                finish()
                StatisticReporter.reportLogout()
            }
        })
    }

    /**
     * Only the "UserLoginSuccess" action matters here: it brings back the logout button that
     * initData hid for a logged-out user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserActionEvent) {
        if (isFinishing) {
            return
        }
        Logger2.i(TAG, "onUserLoginEvent")
        if ("UserLoginSuccess" == event.action) {
            viewBinding.dropOutTv.visibility = View.VISIBLE
        }
    }

    /**
     * Adjusts the block-user count label in place without a server call. Type 1 adds one, type 2
     * subtracts one, and any other type is ignored. For example, a label of "3" with type 2
     * becomes "2", and "1" with type 2 gives 0, which shows as an empty label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRelationshipEvent(event: Envelope) {
        if (isFinishing) {
            return
        }
        val count: Int
        count = if (event.type == 1) {
            1
        } else if (event.type == 2) {
            -1
        } else {
            return
        }
        val number: Int = StringUtils.parseInt(viewBinding.blockUserCountTv.text.toString()) + count

        viewBinding.blockUserCountTv.text = if (number > 0) number.toString() else ""
    }

    /**
     * Maps the stored color mode to its label: "2" is dark, "1" is light, and any other value,
     * including an unknown one, shows the system-default text.
     */
    private fun updateColorModeText(colorMode: String) {
        if (colorMode == "2") {//深色模式
            viewBinding.tvColorMode.text = resources.getString(R.string.E_267_C_20)
        } else if (colorMode == "1") {//浅色模式
            viewBinding.tvColorMode.text = resources.getString(R.string.E_266_C_20)
        } else {//系统默认
            viewBinding.tvColorMode.text = resources.getString(R.string.N_94_C_20)
        }
    }

    /**
     * The block count is fetched only for logged-in users on domestic builds. A null count is
     * shown as "0", and a failure only logs, so the label keeps its old value. The cache size is
     * recomputed on a worker thread on every refresh, whatever the login state.
     */
    override fun refresh() {
        super.refresh()
        if (UserSessionStore.getInstance().isLoggedIn() && AppConfig.isDomestic) {
            UserApi.getBlockCount(object : RequestCallback<Int>() {
                override fun onResult(result: ResultSupport<Int>) {
                    if (isFinishing()) return
                    val count = result.data?.toInt() ?: 0
                    viewBinding.blockUserCountTv.text = count.toString()
                    Logger2.d(TAG, "onSuccess: 获取黑名单" + count)
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.d(TAG, "onError: 获取黑名单个数失败" + msg + "===" + status)
                }
            })
        }
        ThreadUtils.execute { computeCacheSize(this) }
    }
}
