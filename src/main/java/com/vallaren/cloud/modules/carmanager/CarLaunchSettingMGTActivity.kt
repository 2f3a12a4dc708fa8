/*
 * Lets the user choose a car's launch mode between the normal and smart modes defined by the
 * server, pick a sensing key type, and save the choice. The car SN comes from the intent in
 * initViews, and refresh loads the server config into sensingConfig. Meanwhile launchModeId,
 * autoOffSeconds and sensingType hold the on-screen choice, and hasChanges compares the two to
 * enable Save or to prompt on back. Each mode has a looping video, played first from its server
 * URL and later from a cached download. Saving sends only the changed fields, then polls through
 * the activity handler until the server reports the new values or a timeout fires, and finally
 * updates local caches and may start pairing or a connection.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Intent
import android.media.MediaPlayer
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.ScooterDeviceFeatures
import com.vallaren.cloud.databinding.CarLaunchSettingMgtActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.dialog.VerticalTwoBtnMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.LordaZoPairingActivity
import com.vallaren.cloud.modules.lordazo.LordaZoSensingKeySettingsActivity
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.BindStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.net.http.okhttp.callback.FileCallBack
import com.vallaren.utils.FileUtils
import com.vallaren.utils.StringUtils
import drawable.DrawableBuilder
import event.CarBleOperateEvent
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import session.Dimens
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class CarLaunchSettingMGTActivity : BaseActivityNew(), View.OnClickListener {

    companion object {
        private const val LOG_TAG = "CarLaunchSettingMGTActivityTag"

        /**
         * Request code for the sensing key settings screen; onActivityResult reads the returned
         * type only when this code matches.
         */
        private const val REQUEST_SENSING_TYPE: Int = 0x01
    }

    /**
     * Read from the theme in initViews; both dialogs copy it when first built, and it is passed on
     * to the sensing settings and pairing screens.
     */
    private var darkMode: Boolean = false

    /**
     * Mode currently chosen on screen. It differs from sensingConfig.curModeId until a save is
     * confirmed, which is what hasChanges and doSave look for.
     */
    private var launchModeId: Short = 0
    /**
     * Built on the first back press that has changes, then reused for later ones.
     */
    private var unsavedDialog: TwoButtonMsgDialog? = null

    /**车辆SN*/
    internal var carSn: String = ""

    private lateinit var binding: CarLaunchSettingMgtActivityBinding

    private var smartKeyFeature: ScooterDeviceFeatures = ScooterDeviceFeatures()
    /**
     * Last config known from the server, or placeholder values set in initViews before refresh
     * answers. Each successful refresh replaces it whole, and onSetSuccess patches it once a save
     * is confirmed.
     */
    private var sensingConfig = BleSensingConfig()
    /**
     * Pending auto-off duration; it counts as a change only while the smart mode is chosen.
     */
    private var autoOffSeconds: Int = 10
    /**
     * Pending sensing key type code, set from the server or from the settings screen result, and
     * compared with smartKeyFeature.bleKeyType.
     */
    private var sensingType = ""
    /**
     * Each path starts as a server video URL. It is replaced by a local cache path once
     * downloadVideo finishes, or by an empty string if the downloaded file cannot be moved into
     * place.
     */
    private var normalVideoPath: String = ""
    private var smartVideoPath: String = ""
    /**
     * Stays true until the first video prepares, or until refresh finds there is no video to wait
     * for, so one loading dialog covers both steps.
     */
    private var initialLoading = AtomicBoolean(true)


    /** 智能感应内测、公测聆听dialog */
    private val betaDialog by lazy {
        // Built lazily, so it takes the darkMode value from the moment it is first shown.
        VerticalTwoBtnMsgDialog(this).apply {
            setTitle(R.string.Text_1403_L)
            setMessageText(R.string.Text_1133_L)
            setTopText(R.string.Text_1404_L)
            setMessageGravity(Gravity.LEFT)
            setDarkMode(darkMode)
            setListener(CarLaunchSettingMgtBetaListener(this@CarLaunchSettingMGTActivity))
        }
    }


    /**显示内测公测弹出框，只有内测、公测用户下点击智能感应模式弹出聆听dialog*/
    private fun showBetaDialogIfNeeded() {
        // Shown only when the bind store says this SN needs the tip, and never stacked over a copy
        // that is already showing.
        if (!BindStore.getInstance().needShowBetaTip(carSn)) return
        if (betaDialog.isShowing) return
        betaDialog.show()
    }


    override fun getTitleBarText(): String {
        return getString(R.string.Text_1419_C)
    }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.BT_25)
    }

    /**
     * A pending choice turns back into the unsaved prompt; with no difference the screen closes
     * normally.
     */
    override fun onBackPressed() {
        if (hasChanges()) {
            showUnsavedDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = CarLaunchSettingMgtActivityBinding.inflate(layoutInflater)
        return binding.root
    }



    /**
     * The title bar back icon goes through the same unsaved-changes check as the system back key.
     */
    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        doSave()
    }

    override fun initViews() {
        super.initViews()

        // A missing extra leaves an empty SN, which finds no car, so the screen closes below.
        carSn = intent.getStringExtra("sn") ?: ""
        val scooter = CarManager.getInstance().getCarBySn(carSn)
        val feature = scooter?.smartKeyFeature

        //资源空处理,不支持移动设备钥匙
        if (feature == null || !feature.isSupport) {
            ToastUtils.show(R.string.Text_1452_L)
            finish()
            return
        }
        initLoading()
        smartKeyFeature = feature
        Logger.debug(LOG_TAG, "initView   smartKeyFeature.bleKeyType = ${smartKeyFeature.bleKeyType}")
        // Save stays disabled until the choice differs from the config; updateTitleBarRight
        // enables it again.
        setTitleBarRightEnabled(false)

        val context = applicationContext
        darkMode = ThemeConfig.getInstance().isDarkMode()
        if (darkMode) {
            val bgColor = ViewUtils.getColor(context, R.color.color_222222)
            val textColor = ViewUtils.getColor(context, R.color.dark_text_color)
            binding.rootContentView.setBackgroundColor(bgColor)
            binding.bleSensingState.setBackgroundResource(R.drawable.button_layout_bg_selector_d)
            binding.launchModeTitle.setTextColor(textColor)
            binding.bleSensingState.setLeftTextColor(textColor)
            binding.bleSensingState.setRightTextColor(ViewUtils.getColor(context, R.color.d_gray_100))

            binding.normalLaunchModeName.setTextColor(textColor)
            binding.smartLaunchModeName.setTextColor(textColor)
            binding.autoColorLayoutLine.setBackgroundColor(bgColor)

            val modeBackground: MaterialShapeDrawable = DrawableBuilder
                .createRoundDrawable(Dimens.dp * 4, ViewUtils.getColor(context, R.color.color_343434))
            binding.normalLaunchModeLayout.background = modeBackground
            binding.smartLaunchModeLayout.background = modeBackground
        } else {
            binding.menuLayout.setBackgroundColor(ViewUtils.getColor(context, R.color.i_white))
            binding.autoColorLayoutLine.setBackgroundColor(ViewUtils.getColor(context, R.color.color_e5e5e5))
            val modeBackground: MaterialShapeDrawable = DrawableBuilder
                .createRoundDrawable(Dimens.dp * 4, ViewUtils.getColor(context, R.color.color_f1f2f5))
            binding.launchModeTitle.setTextColor(ViewUtils.getColor(context, R.color.color_2c2d2e))
            binding.normalLaunchModeLayout.background = modeBackground
            binding.smartLaunchModeLayout.background = modeBackground
        }

        // Placeholder values shown until refresh replaces sensingConfig. The 5, 10, 15 list is not
        // empty, so refreshUI also runs refreshLaunchModeState on this first pass.
        sensingConfig.curSensingDevice = smartKeyFeature.bleKeyType
        sensingConfig.autoOffDuration = 10
        sensingConfig.autoFffValueArray = intArrayOf(5, 10, 15)
        // Seeding the pending values from the same placeholder makes hasChanges start out false.
        launchModeId = sensingConfig.curModeId
        autoOffSeconds = sensingConfig.autoOffDuration
        sensingType = smartKeyFeature.bleKeyType

        binding.launchMstVideo.setLooping(true)

        // A playback error must still clear the loading dialog, or a failed first video would
        // leave it up.
        binding.launchMstVideo.getVideoView().setOnErrorListener { mp, what, extra ->
            dismissLoading()
            false
        }

        // Every prepared video starts at once. The first one to prepare while the initial dialog
        // is showing also dismisses the dialog and ends the initial-loading phase.
        binding.launchMstVideo.getVideoView().setOnPreparedListener { player ->
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            // The cover background is hidden only when the first frame really renders, not when
            // the video is prepared.
            binding.launchMstVideo.getVideoView().setOnInfoListener { mp, what, extra ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.launchMstVideo.getVideoBg().visibility = View.GONE
                }
                true
            }
            binding.launchMstVideo.getVideoView().start()
            if (initialLoading.get() && isLoadingDialogShowing) {
                dismissLoading()
                initialLoading.set(false)
            }
        }

        // Draws the placeholder state right away; refresh draws it again when the server config
        // arrives.
        refreshUI()
    }

    override fun refresh() {
        super.refresh()
        // The loading dialog stays up during the request; onSuccess may leave it for the video
        // prepared listener to dismiss.
        if (isFinishing) return
        showLoadingDialog()
        CarManager.getBleSensingConfig(carSn, object : HttpCallback<BleSensingConfig>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onSuccess(result: ResultSupport<BleSensingConfig>) {
                if (isFinishing) return
                //数据空处理
                if (result.data == null) {
                    dismissLoading()
                    return
                }
                // The server config replaces the placeholder whole, including its auto-off list.
                sensingConfig = result.data!!
                // A non-empty server device overrides the feature's key type, so the stored type
                // and the pending sensingType both follow the server.
                if (sensingConfig.curSensingDevice.isNotEmpty() && sensingConfig.curSensingDevice != smartKeyFeature.bleKeyType) {
                    smartKeyFeature.bleKeyType = sensingConfig.curSensingDevice
                }
                Logger.debug(LOG_TAG, "getBleSensingConfig   smartKeyFeature.bleKeyType = ${smartKeyFeature.bleKeyType}")
                launchModeId = sensingConfig.curModeId
                autoOffSeconds = sensingConfig.autoOffDuration
                sensingType = smartKeyFeature.bleKeyType
                // Keeps the LordaZo cache in step with the launch mode and key type just loaded.
                LordaZoManager.getInstance().updateLaunchMode(carSn, sensingConfig.curModeId, smartKeyFeature.bleKeyType)

                val scooter = CarManager.getInstance().getCarBySn(carSn)
                scooter?.let {
                    // The event is posted only when the cached car's launch mode really changes.
                    if(it.carLaunchMode != sensingConfig.curModeId) {
                        it.carLaunchMode = sensingConfig.curModeId
                        EventBus.getDefault().post(CarBleOperateEvent(carSn, 2))
                    }
                }

                // Only non-empty URLs replace a path, so a mode without a video keeps its earlier
                // path.
                if (sensingConfig.normalMode != null && sensingConfig.normalMode.videoUrl != null && sensingConfig.normalMode.videoUrl.isNotEmpty()) {
                    normalVideoPath = sensingConfig.normalMode.videoUrl
                }
                if (sensingConfig.smartMode != null && sensingConfig.smartMode.videoUrl != null && sensingConfig.smartMode.videoUrl.isNotEmpty()) {
                    smartVideoPath = sensingConfig.smartMode.videoUrl
                }

                refreshUI()

                // Plays the current mode's video from its URL; the downloads below affect only
                // later mode switches.
                refreshModeVideo(sensingConfig.curModeId)

                // Example: curModeId equals the smart id and smartVideoPath is set, so
                // modeHasVideo is true, and on the first load the dialog stays up for the prepared
                // listener. With no video, or on any later refresh, it is dismissed here.
                val modeHasVideo = (sensingConfig.curModeId == sensingConfig.normalMode?.modeId && normalVideoPath.isNotEmpty()) ||
                        (sensingConfig.curModeId == sensingConfig.smartMode?.modeId && smartVideoPath.isNotEmpty())
                if (!modeHasVideo || !initialLoading.get()) {
                    initialLoading.set(false)
                    dismissLoading()
                }

                // Downloads start only when both modes have a URL. Index 0 is the normal video and
                // 1 the smart video, matching saveVideoPath.
                if (normalVideoPath.isNotEmpty() && smartVideoPath.isNotEmpty()) {
                    val videoPaths: MutableList<String> = mutableListOf()
                    videoPaths.add(normalVideoPath)
                    videoPaths.add(smartVideoPath)
                    videoPaths.forEachIndexed { index, it ->
                        downloadVideo(it, index)
                    }
                }
            }
        })
    }


    override fun setEventListener() {
        super.setEventListener()
        // Skipped once the activity is finishing, for example after initViews has rejected an
        // unsupported car.
        if (isFinishing) return
        binding.bleSensingState.setOnClickListener(this)
        binding.normalLaunchModeLayout.setOnClickListener(this)
        binding.smartLaunchModeLayout.setOnClickListener(this)
        binding.bleSensingHelpTv.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.bleSensingState.setOnClickListener(null)
        binding.normalLaunchModeLayout.setOnClickListener(null)
        binding.smartLaunchModeLayout.setOnClickListener(null)
        binding.bleSensingHelpTv.setOnClickListener(null)
    }

    /**
     * Video playback follows the activity's resume and pause.
     */
    override fun onResume() {
        super.onResume()
        binding.launchMstVideo.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.launchMstVideo.pause()
    }

    /**
     * A mode change always counts, while duration and key type count only when the smart mode is
     * chosen. Example: server curModeId 1 and launchModeId 2 give true. Both at smart id 2 with
     * bleKeyType "2" and sensingType "3" also give true. Both at the normal id give false whatever
     * the other values are.
     */
    private fun hasChanges(): Boolean {
        if (sensingConfig.curModeId != launchModeId) {
            return true
        }
        if (launchModeId == sensingConfig.smartMode?.modeId) {
            if (sensingConfig.autoOffDuration != autoOffSeconds || smartKeyFeature.bleKeyType != sensingType) {
                return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        v ?: return

        // Rapid repeated taps are dropped.
        if (ViewUtils.isFastClick()) return

        when (v.id) {
            R.id.bleSensingState -> {
                val intent = Intent(applicationContext, LordaZoSensingKeySettingsActivity::class.java)
                intent.putExtra("sn", carSn)
                intent.putExtra("extra_mode", darkMode)
                intent.putExtra("bleSensingType", sensingType)
                startActivityForResult(intent, REQUEST_SENSING_TYPE)
            }
            R.id.normalLaunchModeLayout -> {
                // refreshUI sets the tags from the server mode ids; while a mode is absent its tag
                // is null and the tap does nothing.
                if (binding.normalLaunchModeLayout.tag is Short) {
                    switchLaunchMode(binding.normalLaunchModeLayout.tag as Short)
                }
            }
            R.id.smartLaunchModeLayout -> {
                if (binding.smartLaunchModeLayout.tag is Short) {
                    // The beta tip comes before the switch, and the sensing row is shown even when
                    // the smart mode was already chosen.
                    showBetaDialogIfNeeded()
                    switchLaunchMode(binding.smartLaunchModeLayout.tag as Short)
                    ViewUtils.setVisibility(binding.bleSensingState, View.VISIBLE)
                }
            }
            R.id.bleSensingHelpTv -> {
                IntentUtils.openWebPageWithTitle(applicationContext, UrlApiConstant.getDocumentUrl("DistanceSensingHelpDoc"),
                    resources.getString(R.string.Text_1428_L))
            }
        }
    }

    /**
     * With onlyBleSenseType true, only the key type text is refreshed; otherwise the whole mode
     * area is drawn again from sensingConfig.
     */
    private fun refreshUI(onlyBleSenseType: Boolean = false) {
        refreshSensingTypeText()
        if(onlyBleSenseType){
            return
        }
        // A current mode that matches neither configured mode falls back to the normal one.
        // Example: curModeId 3 with normal 1 and smart 2 becomes 1; if normalMode is null, the id
        // is left as it is.
        if (!(sensingConfig.normalMode != null && sensingConfig.curModeId == sensingConfig.normalMode.modeId)
            && !(sensingConfig.smartMode != null && sensingConfig.curModeId == sensingConfig.smartMode.modeId)
            && sensingConfig.normalMode != null
        ) {
            sensingConfig.curModeId = sensingConfig.normalMode.modeId
        }
        // The tags carry the mode ids that onClick and switchLaunchMode compare against.
        binding.normalLaunchModeLayout.tag = sensingConfig.normalMode?.modeId
        binding.smartLaunchModeLayout.tag = sensingConfig.smartMode?.modeId

        if (Logger.isDebug()) {
            Logger.info(LOG_TAG, "refreshUI mBleSensingConfig.curModeId = ${sensingConfig.curModeId}")
            Logger.info(LOG_TAG, "refreshUI normalLaunchModeLayout.tag = ${binding.normalLaunchModeLayout.tag}")
            Logger.info(LOG_TAG, "refreshUI smartLaunchModeLayout.tag = ${binding.smartLaunchModeLayout.tag}")
        }

        if (sensingConfig.normalMode != null) {
            binding.normalLaunchModeName.text = sensingConfig.normalMode.modeName
            binding.modeDescTv.text = resources.getString(R.string.Text_1526_L)
        }

        // When both modes exist, this description overwrites the one set for the normal mode.
        if (sensingConfig.smartMode != null) {
            binding.smartLaunchModeName.text = sensingConfig.smartMode.modeName
            binding.modeDescTv.text = resources.getString(R.string.Text_1377_L)
        }

        // force makes the switch run again even when curModeId already equals launchModeId, so the
        // check marks and the video are redrawn.
        switchLaunchMode(sensingConfig.curModeId, true)

        // Resets the pending duration to the config value, dropping any pending change.
        autoOffSeconds = sensingConfig.autoOffDuration

        // Visibility follows launchModeId, which the switch above sets only if curModeId matched
        // one of the tags.
        if (launchModeId == sensingConfig.smartMode?.modeId) {
            ViewUtils.setVisibility(binding.bleSensingState, View.VISIBLE)
            ViewUtils.setVisibility(binding.bleSensingHelpTv, View.VISIBLE)
        } else {
            ViewUtils.setVisibility(binding.bleSensingState, View.INVISIBLE)
            ViewUtils.setVisibility(binding.bleSensingHelpTv, View.INVISIBLE)
        }
        // The Save button state is checked again only when the config carries a non-empty auto-off
        // list.
        if (sensingConfig.autoFffValueArray?.isNotEmpty() == true) {
            refreshLaunchModeState()
        }
    }

    /**
     * Codes other than the four listed leave the right-hand text unchanged.
     */
    private fun refreshSensingTypeText() {
        Logger.info(LOG_TAG, "refreshBleSensingType.bleKeyType = $sensingType")
        when (sensingType) {
            "1" -> binding.bleSensingState.setRightText(resources.getString(R.string.B_8_C_12))
            "2" -> binding.bleSensingState.setRightText(resources.getString(R.string.Text_1229_C))
            "3" -> binding.bleSensingState.setRightText(resources.getString(R.string.Text_1230_C))
            "4" -> binding.bleSensingState.setRightText(resources.getString(R.string.Text_1231_C))
        }
    }


    private fun refreshLaunchModeState() {
        updateTitleBarRight()
    }

    fun downloadVideo(url: String, index: Int) {
        val split = url.split("/")
        if (split.isEmpty()) {
            return
        }
        val item = split[split.size - 1]
        // The cache name is the last path segment, so a/b/clip.mp4 gives clip.mp4, and an existing
        // non-empty file is used without downloading.
        val file = File(FileUtils.getCachePath(this, item))
        // The download goes to a temporary file that is moved into place when it finishes, so a
        // failed or interrupted download leaves no file that would count as cached.
        if (!file.exists() || file.length() == 0L) {
            HttpManager.getInstance().downloadFileSimple(url, object : FileCallBack(file.parent, file.name + ".tmp") {
                override fun onResponse(response: File?, id: Int, status: Int) {
                    // A null response or a failed move stores an empty path. refreshModeVideo will
                    // then skip playback for that mode.
                    saveVideoPath(index, if (response != null && response.renameTo(file)) file.absolutePath else "")
                }
            })
        } else {
            saveVideoPath(index, file.absolutePath)
        }
    }

    /**
     * Indexes other than 0 and 1 are ignored.
     */
    private fun saveVideoPath(index: Int, path: String) {
        when (index) {
            0 -> {
                normalVideoPath = path
            }
            1 -> {
                smartVideoPath = path
            }
        }
    }

    /**
     * Without force, choosing the mode already shown does nothing. A mode that matches neither tag
     * returns before launchModeId changes, so launchModeId only ever takes an id held in a tag.
     */
    private fun switchLaunchMode(mode: Short, force: Boolean = false) {
        if (mode == launchModeId && !force) {
            return
        }

        if (binding.normalLaunchModeLayout.tag is Short && mode == binding.normalLaunchModeLayout.tag) {
            ViewUtils.setVisibility(binding.bleSensingState, View.INVISIBLE)
            ViewUtils.setVisibility(binding.ivNormalMode, View.VISIBLE)
            ViewUtils.setVisibility(binding.ivSmartMode, View.INVISIBLE)
            ViewUtils.setVisibility(binding.bleSensingHelpTv, View.INVISIBLE)
        } else if (binding.smartLaunchModeLayout.tag is Short && mode == binding.smartLaunchModeLayout.tag) {
            ViewUtils.setVisibility(binding.bleSensingState, View.VISIBLE)
            ViewUtils.setVisibility(binding.ivNormalMode, View.INVISIBLE)
            ViewUtils.setVisibility(binding.ivSmartMode, View.VISIBLE)
            ViewUtils.setVisibility(binding.bleSensingHelpTv, View.VISIBLE)
        } else {
            return
        }
        // The choice is stored only after a tag matched; the Save button and the video then follow
        // it.
        launchModeId = mode
        updateTitleBarRight()
        refreshModeVideo(launchModeId)
    }

    /**
     * A mode whose path is empty, or that matches neither config mode, leaves the current video
     * playing.
     */
    private fun refreshModeVideo(mode: Short) {
        if (mode == sensingConfig.normalMode?.modeId && normalVideoPath.isNotEmpty()) {
            // Pauses before loading the new path; the prepared listener then starts the new video.
            binding.launchMstVideo.pause()
            binding.launchMstVideo.setVideoPath(normalVideoPath)
        } else if (mode == sensingConfig.smartMode?.modeId && smartVideoPath.isNotEmpty()) {
            binding.launchMstVideo.pause()
            binding.launchMstVideo.setVideoPath(smartVideoPath)
        }
    }

    private fun showUnsavedDialog() {
        if (unsavedDialog == null) {
            // The left button closes and discards the pending choice; the right button runs the
            // same save as the title bar.
            unsavedDialog = TwoButtonMsgDialog(this).apply {
                setTitleRes(R.string.Text_1254_L)
                setMessageRes(R.string.Text_1204_L)
                setRightButtonText(R.string.BT_25)
                setCancelableOutside(false)
                if (darkMode) {
                    setDarkMode(darkMode)
                }
                setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View?) {
                        finish()
                    }

                    override fun onRightBtnClick(rightBtn: View?) {
                        doSave()
                    }
                })
            }
        }
        unsavedDialog?.show()
    }

    private fun updateTitleBarRight() {
        val hasChanges = hasChanges()
        setTitleBarRightEnabled(hasChanges)
    }

    /**
     * The mode id is sent only when it changed. With the smart mode chosen, the duration is sent
     * when it changed and the device is always sent as an integer. Example: bleKeyType "2" and
     * sensingType "3" send 3; if both are equal and non-empty, the current type is sent; if both
     * are empty, "4" is parsed and sent.
     */
    private fun doSave() {
        Logger.debug(LOG_TAG, "doSave")
        showLoadingDialog(resources.getString(R.string.PN_108), false)
        val params: HashMap<String, Any> = HashMap()
        params["sn"] = carSn
        if (sensingConfig.curModeId != launchModeId) {
            params["cur_select_mode_id"] = launchModeId
        }
        if (launchModeId == sensingConfig.smartMode?.modeId) {
            if (sensingConfig.autoOffDuration != autoOffSeconds) {
                params["auto_off_duration"] = autoOffSeconds
            }
            if (smartKeyFeature.bleKeyType != sensingType) {
                params["cur_sensing_device"] = StringUtils.parseInt(sensingType)
            } else {
                if (smartKeyFeature.bleKeyType != null && smartKeyFeature.bleKeyType.isNotEmpty()) {
                    params["cur_sensing_device"] = StringUtils.parseInt(smartKeyFeature.bleKeyType)
                } else {
                    params["cur_sensing_device"] = StringUtils.parseInt("4")
                }
            }
        }
        // Success of this request only starts the confirmation; the loading dialog stays up until
        // polling confirms or the timeout fires.
        CarManager.setBleSensingConfig(params, object : HttpCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) return
                handler?.sendEmptyMessageDelayed(MSG_POLL, 2000L) // 2秒后开始轮询
                // If the timeout fires, it removes any pending poll. A poll request already in
                // flight that returns afterwards is ignored.
                handler?.sendEmptyMessageDelayed(MSG_TIMEOUT, 8000L) // 8秒后超时
            }
        })
    }

    /**
     * Handler codes: MSG_POLL reads the config again and MSG_TIMEOUT ends the wait.
     */
    private val MSG_POLL = 1
    private val MSG_TIMEOUT = 2

    /**
     * Each poll answer schedules the next poll itself, so the timeout only has to remove the
     * queued poll, dismiss the dialog and show a toast.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_POLL -> queryBleSensingConfig()
            MSG_TIMEOUT -> {
                handler?.removeMessages(MSG_POLL)
                dismissLoading()
                ToastUtils.show(R.string.PN_110)
            }
        }
    }

    private fun queryBleSensingConfig() {
        CarManager.getBleSensingConfig(carSn, object : HttpCallback<BleSensingConfig>() {
            override fun onFailure(msg: String, status: Int) {
                // Once the timeout has fired or been removed, no MSG_TIMEOUT is pending and late
                // answers are dropped; otherwise a failure retries after 1.5 s.
                if (isFinishing || handler?.hasMessages(MSG_TIMEOUT) != true) return
                handler?.sendEmptyMessageDelayed(MSG_POLL, 1500L)
            }

            override fun onSuccess(result: ResultSupport<BleSensingConfig>) {
                if (isFinishing || handler?.hasMessages(MSG_TIMEOUT) != true) return
                // The server mode must equal launchModeId, and for the smart mode the duration and
                // device must also match. Example: polls run at 2 s and then 1.5 s after each
                // answer, until one matches or the 8 s timeout fires.
                val success = result.data?.curModeId == launchModeId &&
                        (launchModeId == sensingConfig.normalMode?.modeId ||
                                (launchModeId == sensingConfig.smartMode?.modeId && result.data?.autoOffDuration == autoOffSeconds &&
                                        result.data?.curSensingDevice == sensingType))

                if (success) {
                    handler?.removeMessages(MSG_TIMEOUT)
                    // Removing the timeout first makes any poll answer still in flight drop out.
                    onSetSuccess(result.data?.curSensingDevice)
                } else {
                    handler?.sendEmptyMessageDelayed(MSG_POLL, 1500L)
                }
            }
        })
    }

    /**
     * Copies the confirmed choice into sensingConfig and smartKeyFeature so that hasChanges turns
     * false. It then updates the caches, reports statistics and checks pairing a second later.
     */
    private fun onSetSuccess(sensingDeviceType: String?) {
        dismissLoading()
        // 全局提示语：设置成功
        ToastUtils.show(R.string.PN_109)

        if (Logger.isDebug()) {
            Logger.debug(LOG_TAG, "setSuccess, mNewSensingType=$sensingType, sensingDeviceType=$sensingDeviceType")
            Logger.debug(LOG_TAG, "setSuccess, bleKeyType=${smartKeyFeature.bleKeyType}")
            Logger.debug(LOG_TAG, "setSuccess, mNewLaunchModeId=$launchModeId")
            Logger.debug(LOG_TAG, "setSuccess, mNewPowerOffSeconds=$autoOffSeconds")
        }

        sensingConfig.curModeId = launchModeId

        // The key type is updated and reported only when the confirmed device is non-null and
        // differs from the stored one.
        if (sensingDeviceType != null && sensingDeviceType != smartKeyFeature.bleKeyType) {
            sensingType = sensingDeviceType
            smartKeyFeature.bleKeyType = sensingType
            StatisticReporter.reportBleSensingType(sensingType, carSn)
        }

        if (launchModeId == sensingConfig.smartMode?.modeId) {
            sensingConfig.autoOffDuration = autoOffSeconds
        }

        // 更新本地缓存
        LordaZoManager.getInstance().updateLaunchMode(carSn, launchModeId, sensingType)

        val scooter = CarManager.getInstance().getCarBySn(carSn)
        scooter?.let {
            if(it.carLaunchMode != launchModeId) {
                it.carLaunchMode = launchModeId
                EventBus.getDefault().post(CarBleOperateEvent(carSn, 2))
            }
        }

        StatisticReporter.reportLaunchSettings(sensingType, launchModeId, autoOffSeconds, carSn)
        // The delayed check is skipped if the activity is finishing, and onDestroy removes it if
        // it is still pending.
        handler?.postDelayed({
            if(!isFinishing)
                checkSettingsApplied(carSn)
        },1000L)
    }

    /**
     * Closes the screen unless the LordaZo manager tracks this same SN. It goes further only for a
     * confirmed smart mode with the phone key enabled. Then an unpaired state opens pairing, a
     * pairing with this car connects, and a pairing with another car first switches to this car's
     * saved connect info.
     */
    private fun checkSettingsApplied(sn:String){
        Logger.debug(LOG_TAG, "afterSettings  $sensingType")
        if(TextUtils.isEmpty(LordaZoManager.getInstance().carSn)){
            Logger.warn(LOG_TAG, "afterSettings currentSn is null/empty")
            finish()
            return
        }else if(sn != LordaZoManager.getInstance().carSn){
            Logger.warn(LOG_TAG, "afterSettings other car")
            finish()
            return
        }

        if(sensingConfig.smartMode != null && sensingConfig.curModeId == sensingConfig.smartMode!!.modeId && smartKeyFeature.isEnablePhoneBleKey){
            Logger.info(LOG_TAG, "afterSettings isPaired = ${LordaZoManager.getInstance().isPaired()}")
            if (!LordaZoManager.getInstance().isPaired()) {
                //配对未全部配置过
                LordaZoPairingActivity.start(applicationContext,darkMode)
                finish()
            } else {
                //是否是此车辆配对
                if (LordaZoManager.getInstance().isCurrentCar(sn)) {
                    //是当前的车辆
                    finish()
                    // finish runs first; connect starts only when the manager is neither connected
                    // nor connecting, so no second attempt begins.
                    if (!LordaZoManager.getInstance().isConnected() && !LordaZoManager.getInstance().isConnecting()) {
                        LordaZoManager.getInstance().connect()
                    }
                } else {
                    val info = LordaZoManager.getInstance().getConnectInfo(sn)
                    if(info != null){
                        LordaZoManager.getInstance().switchNativeCar(sn,info)
                        finish()
                        if (!LordaZoManager.getInstance().isConnected() && !LordaZoManager.getInstance().isConnecting()) {
                            LordaZoManager.getInstance().connect()
                        }
                        return
                    }
                }
            }
        }else {
            finish()
        }
    }

    /**
     * An empty or missing key type from the settings screen is ignored. Otherwise it becomes the
     * pending type, and only the key text and the Save button update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(LOG_TAG, "onActivityResult resultCode = $resultCode, requestCode = $requestCode")
        if (resultCode == RESULT_OK) {
            data?.let {
                if (requestCode == REQUEST_SENSING_TYPE) {
                    val bleKeyType = it.getStringExtra("bleSensingType") ?: ""
                    if (bleKeyType.isNotEmpty()) {
                        sensingType = bleKeyType
                        updateTitleBarRight()
                        refreshUI(true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending polls, the timeout and the delayed pairing check so none of them run
        // after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

}
