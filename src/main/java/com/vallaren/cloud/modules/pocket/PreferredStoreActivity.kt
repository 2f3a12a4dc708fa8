/*
 * Lets the user link a device, identified by the "sn" extra, to a service store, either by
 * scanning a store QR code or by submitting from the fallback panels. Intent extras pick the
 * starting step, and updateScanStep shows the matching panel. Decoded text goes to the view model.
 * Its results come back through live data observed in onInitView, which loads the branch, fills
 * the store panel and routes the bind result. The camera is opened in onResume once the preview
 * surface exists and released in onPause. The beep player is set up by a message posted 400 ms
 * after initScanner.
 */
package com.vallaren.cloud.modules.pocket

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.google.zxing.Result
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.BindDeviceResult
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.StoreIdBean
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.ActivityPreferredStoreBinding
import com.vallaren.cloud.modules.bind.BindingActiveActivity
import com.vallaren.cloud.modules.pocket.bean.PreferredStore
import com.vallaren.cloud.modules.pocket.model.PreferredStoreModel
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.PhoneUtil
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.view.TagCloudView
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.StringUtils
import com.zxing.camera.CameraManager
import com.zxing.decoding.CaptureActivityHandler
import com.zxing.decoding.InactivityTimer
import com.zxing.view.ViewfinderView
import app.config.ThemeManager
import app.toast2.ToastUtils
import log.Logger2
import java.io.IOException
import java.text.MessageFormat
import java.util.ArrayList

/**
 * 推荐服务门店页面
 */
class PreferredStoreActivity : BaseMVVMActivity<ActivityPreferredStoreBinding, PreferredStoreModel>(),
    View.OnClickListener, SurfaceHolder.Callback,
    CaptureActivityHandler.CaptureActivityHolder {
    /**
     * Created in initCamera only when null and discarded in onPause; it is also sent
     * restart_preview to resume scanning after an empty decode or a store lookup that fails.
     */
    private var captureHandler: CaptureActivityHandler? = null

    /**
     * True while the preview surface exists. onResume opens the camera directly when it is true,
     * and otherwise waits for surfaceCreated.
     */
    private var hasSurface: Boolean = false

    private var inactivityTimer: InactivityTimer? = null

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Stays false until the delayed TIME_INIT_BEEP_PLAYER message arrives, so a decode in the
     * first 400 ms gets neither beep nor vibration.
     */
    private var playBeep: Boolean = false

    private var vibrate: Boolean = false

    /**
     * Set by the branchesLiveData observer and read by fillShopInfo when step 4 is shown.
     */
    private var branchInfo: BranchesListBean? = null

    /**
     * Last bind result from bindResultLiveData. The messageLiveData observer passes it to
     * openBindSuccess even if no result has arrived yet.
     */
    private var bindResult: BindDeviceResult? = null

    /**
     * Built by fillShopInfo. Null means no store was chosen, which sends handleBindResult straight
     * to the success page.
     */
    private var preferredStore: PreferredStore? = null

    /**
     * "bundle" extra. A non-empty value other than "0" makes onInitView load that branch without
     * scanning.
     */
    private var bundleData: String? = null

    /**
     * "flag" extra, true by default. When a store is chosen, true saves the store after binding
     * and false skips straight to success.
     */
    private var flag: Boolean = false

    private var surfaceView: SurfaceView? = null

    private var viewfinderView: ViewfinderView? = null

    private val logTag: String? = PreferredStoreActivity::class.simpleName

    /**
     * 1 is scanning, 2 and 5 use the online panel, 3 is the no-store panel and 4 is store details.
     * It is read from the "type" extra with 1 as the default.
     */
    private var scanStep: Int = 1

    private var serialNumber: String? = ""

    /**
     * "ext_source" extra, passed unchanged to bindCar.
     */
    private var extSource: Int = 1

    private var scannedText: String = ""

    /**
     * Copied into PreferredStore.qrScanned. It starts at 2 and becomes 1 only when a scanned store
     * id arrives through storeIdLiveData, so the "bundle" path keeps 2.
     */
    private var scanSource = 2

    companion object {
        /** 蜂鸣器音量 */
        private const val BEEP_VOLUME: Float = 0.10f

        /** 初始化提示音的消息 */
        private const val TIME_INIT_BEEP_PLAYER: Int = 1
    }

    /**
     * Request code 2 is shared with onPermissionGranted and onRationaleCancelled. When access is
     * already granted, calling onPermissionGranted(2) directly runs the same path as a granted
     * dialog.
     */
    private fun checkCameraPermission() {
        val context = applicationContext
        if (PermissionUtils.hasCameraPermission(context)) {
            onPermissionGranted(2)
        } else {
            initPermissionHelper()
            //  申请相机权限
            showPermissionDialog(createCameraParamsWithTips(getString(R.string.check_camera_permission_for_scan_qrcode)))
        }
    }

    /**
     * Hides the cloud when there are no service tags. Otherwise it applies the dark or light
     * styling and shows only the non-empty entries, so ["Wash", "", null] becomes ["Wash"].
     */
    private fun setServeTags(branchInfo: BranchesListBean, tagCloudView: TagCloudView) {
        val serveTag = branchInfo.getServeTag()
        if (!serveTag.isNullOrEmpty()) {
            if (ThemeManager.getInstance().isDarkMode()) {
                tagCloudView.setmSpecifyBackground(R.drawable.breathe_tag_red_dark_bg)
                tagCloudView.setmTagColor(
                    DisplayViewUtils.getColorCompat(
                        this,
                        R.color.color_ed8989
                    )
                )
            } else {
                tagCloudView.setmSpecifyBackground(R.drawable.breathe_tag_red_bg)
            }
            val filter = serveTag.asList().filterNot { it.isNullOrEmpty() }
            tagCloudView.setTags(ArrayList(filter))
        } else {
            tagCloudView.setVisibility(View.GONE)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillShopInfo() {
        val storeData = branchInfo
        if (storeData != null) {
            // 获取门店数据，下一个页面展示
            preferredStore = PreferredStore(
                storeData.id,
                storeData.name,
                storeData.address,
                storeData.contact_number,
                storeData.lat.toString(),
                storeData.lng.toString(),
            ).also {
                it.qrScanned = scanSource
            }
            // Opening hours are shown only when both ends are non-empty, for example "08:00 -
            // 20:00". If either is missing, the layout's own text stays.
            val timeStart = branchInfo?.open_time_start
            val timeEnd = branchInfo?.open_time_end
            if (!TextUtils.isEmpty(timeEnd) && !TextUtils.isEmpty(timeStart)) {
                binding.shopInfo.businessTimeText.text = "$timeStart - $timeEnd"
            }
            val contactNumber = branchInfo?.contact_number
            if (!TextUtils.isEmpty(contactNumber)) {
                binding.shopInfo.telText.text = contactNumber
            }
            val manager = branchInfo?.manager
            if (!TextUtils.isEmpty(manager)) {
                binding.shopInfo.shopOwnerText.text =
                    manager
            }
            binding.shopInfo.websiteNameView.text = storeData.name ?: ""
            binding.shopInfo.scoreRatingBar.rating = storeData.getValidStarScore()
            binding.shopInfo.scoreText.text = storeData.starShow
            // MessageFormat puts servicequantity into the localized order-count pattern.
            binding.shopInfo.orderCountText.text = MessageFormat.format(
                getString(R.string.PN_79),
                storeData.servicequantity
            )
            binding.shopInfo.placeViewsText.text = formatViews(storeData.views)
            bindTags(storeData, binding.shopInfo.tagCloud)
            setServeTags(storeData, binding.shopInfo.serviceTagCloud)
            binding.shopInfo.addressText.text =
                storeData.address ?: ""
        }
    }

    /**
     * The cloud is shown only when getTags returns an array and isTagsValidate accepts it; in
     * every other case it is hidden.
     */
    private fun bindTags(branchInfo: BranchesListBean, tagCloudView: TagCloudView) {
        val tagsValidate = branchInfo.getTags()
        if (tagsValidate != null && branchInfo.isTagsValidate(tagsValidate)) {
            if (ThemeManager.getInstance().isDarkMode()) {
                tagCloudView.setmSpecifyBackground(R.drawable.breathe_tag_dark_bg)
                tagCloudView.setmTagColor(
                    DisplayViewUtils.getColorCompat(
                        this,
                        R.color.color_888e99
                    )
                )
            } else {
                tagCloudView.setmSpecifyBackground(R.drawable.breathe_tag_bg)
            }
            val filter = tagsValidate.asList().filterNot { it.isNullOrEmpty() }
            tagCloudView.setTags(ArrayList(filter))
        } else {
            tagCloudView.setVisibility(View.GONE)
        }
    }

    /**
     * Counts below 10000 are shown as they are. Larger counts are divided by 10000 and given a
     * unit label, so 25300 becomes 2.53 before formatFloatOneDecimal formats it, followed by the
     * E_385_C label.
     */
    private fun formatViews(views: String?): String {
        val intViews = StringUtils.parseInt(views)
        return if (intViews < 10000) {
            String.format(
                getString(R.string.Text_1587_L),
                "$intViews"
            )
        } else {
            val unit = StringUtils.formatFloatOneDecimal(intViews / 10000f)
            val unitLabel = getString(R.string.E_385_C)
            val format = getString(R.string.Text_1587_L)
            String.format(format, "$unit$unitLabel")
        }
    }

    /**
     * Runs only when beeping is enabled and no player exists yet, so repeated calls create at most
     * one player.
     */
    private fun initBeepPlayer() {
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys control the music stream, which the beep uses, while
            // this screen is in front.
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer?.let {
                it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // Rewinding on completion lets the next start() in playFeedback play the beep
                // again from the beginning.
                it.setOnCompletionListener { player -> player!!.seekTo(0) }
                val file = resources.openRawResourceFd(R.raw.beep)
                try {
                    it.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                    file.close()
                    it.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                    it.prepare()
                } catch (e: IOException) {
                    // When loading fails, the player is dropped, so playFeedback's null-safe start
                    // skips the beep silently.
                    mediaPlayer = null
                }
            }
        }
    }

    /**
     * If opening the driver fails, the error is logged and no capture handler is created, so no
     * decoding happens. The handler is built only once. If starting the preview fails, it is shut
     * down, cleared and a toast is shown.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        try {
            // 打开照相机
            CameraManager.get().openDriver(surfaceHolder)
        } catch (throwable: Throwable) {
            Logger2.logException(throwable)
            return
        }
        if (captureHandler == null) {
            try {
                captureHandler = CaptureActivityHandler(this, this)
                captureHandler?.startPreview()
            } catch (throwable: Throwable) {
                Logger2.logException(throwable)
                captureHandler?.quitSynchronously()
                captureHandler = null
                ToastUtils.showToast(R.string.B_77_C_12)
            }
        }
    }

    /**
     * Checks permission, then initializes CameraManager with the current display rotation, then
     * starts the inactivity timer. It posts the beep setup 400 ms later and resets hasSurface so
     * onResume waits for surfaceCreated.
     */
    private fun initScanner() {
        checkCameraPermission()
        CameraManager.init(
            application,
            windowManager.defaultDisplay.rotation
        )
        inactivityTimer = InactivityTimer(this)
        handler.sendEmptyMessageDelayed(TIME_INIT_BEEP_PLAYER, 400L)
        hasSurface = false
    }

    /**
     * A non-empty sn means the device is bound: with no chosen store, or with flag false, it opens
     * the success page and finishes; with flag true, it saves the store first. If sn is empty but
     * type is set and a serial exists, it opens activation instead. If neither holds, nothing
     * happens.
     */
    private fun handleBindResult(activity: PreferredStoreActivity, bindResult: BindDeviceResult) {
        activity.bindResult = bindResult
        if (!TextUtils.isEmpty(bindResult.sn)) {
            if (activity.preferredStore == null) {
                AppRouter.getInstance().openBindSuccess(applicationContext, activity.bindResult)
                activity.finish()
            } else {
                if (activity.flag) {
                    activity.viewModel.saveStore(activity.serialNumber, activity.preferredStore)
                } else {
                    AppRouter.getInstance().openBindSuccess(applicationContext, activity.bindResult)
                    activity.finish()
                }
            }
        } else if (!TextUtils.isEmpty(bindResult.type) && activity.serialNumber != null) {
            BindingActiveActivity.startFromPreferred(
                activity.getApplicationContext(),
                activity.serialNumber!!,
                CarType.isNativeFamily(bindResult.productType),
                activity.flag,
                activity.preferredStore
            )
        }
    }

    /**
     * Called on every decode. Each effect depends on the flags set in handleMessage, and the beep
     * also needs a player that loaded without error.
     */
    private fun playFeedback() {
        if (playBeep) {
            mediaPlayer?.start()
        }
        if (vibrate) {
            PhoneUtil.vibrate(applicationContext)
        }
    }

    /**
     * Appends rather than sets, so each call adds another colon; it is called only from initViews.
     */
    private fun setColonLabels() {
        binding.shopInfo.businessTimeTitle.append(":")
        binding.shopInfo.telTitleText.append(":")
        binding.shopInfo.shopOwnerTitleText.append(":")
    }

    /**
     * 显示扫描面板
     */
    private fun showScanPanel(panel: View, isSubmitBtnShow: Boolean) {
        // Every panel is hidden before the requested one is shown, so at most one panel is
        // visible.
        binding.btnSubmit.visibility = if (isSubmitBtnShow) View.VISIBLE else View.GONE
        binding.scanCode.scanCodeLl.visibility = View.GONE
        binding.storeOnline.onlineLayout.visibility = View.GONE
        binding.shopNo.shopNoLl.visibility = View.GONE
        binding.shopInfo.shopInfoLayout.visibility = View.GONE
        panel.visibility = View.VISIBLE
    }

    /**
     * Changes colors only in dark mode; light mode keeps the layout's defaults.
     */
    private fun applyThemeColors() {
        StatusBarUtils.applyThemeStatusBar(this, binding.statusBar)
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.preferredLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
            binding.btnBack.setImageResource(R.mipmap.icon_back_white)

            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.tvTitle.setTextColor(textColor)
            binding.scanCode.storeScanHint.setTextColor(textColor)
            binding.btnSubmit.setBackgroundResource(R.drawable.rect_303133_r5)
            binding.btnSubmit.setTextColor(textColor)
            binding.scanCode.sfvCapture.setBackgroundResource(R.drawable.rect_222_stroke_scan)
            binding.storeOnline.onlineLayout.setBackgroundResource(R.drawable.rect_303133_r5)
            binding.storeOnline.titleText.setTextColor(textColor)
            binding.shopNo.shopNoLl.setBackgroundResource(R.drawable.rect_303133_r5)
            binding.shopNo.shopNoTitle.setTextColor(textColor)
            binding.shopInfo.websiteNameView.setTextColor(textColor)
            binding.shopInfo.serviceTagCloud.setmTagColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.niu_main_color_red
                )
            )
            binding.shopInfo.shopInfoLayout.setBackgroundResource(R.drawable.rect_303133_r5)
            binding.shopInfo.shopOwnerTitleText.setTextColor(textColor)
            binding.shopInfo.businessTimeTitle.setTextColor(textColor)
            binding.shopInfo.telTitleText.setTextColor(textColor)
        }
    }

    /**
     * Values outside 1 to 5 fall back to the scanning panel. Step 5 reuses the online panel with
     * other texts, and step 4 fills store details after showing its panel.
     */
    private fun updateScanStep() {
        when (scanStep) {
            1 -> showScanPanel(binding.scanCode.scanCodeLl, false)
            2 -> showScanPanel(binding.storeOnline.onlineLayout, true)
            3 -> showScanPanel(binding.shopNo.shopNoLl, true)
            4 -> {
                showScanPanel(binding.shopInfo.shopInfoLayout, true)
                fillShopInfo()
            }
            5 -> {
                binding.storeOnline.titleText.text =
                    getString(R.string.Text_1842_L)
                binding.storeOnline.contentText.text =
                    getString(R.string.Text_1918_L)
                showScanPanel(binding.storeOnline.onlineLayout, true)
            }
            else -> showScanPanel(binding.scanCode.scanCodeLl, false)
        }
    }

    override fun initViews() {
        super.initViews()
        applyThemeColors()

        // The extras are read before updateScanStep so the first panel follows "type". surfaceView
        // is set before onResume dereferences it.
        serialNumber = getIntent().getStringExtra("sn")
        extSource = getIntent().getIntExtra("ext_source", 1)
        scanStep = getIntent().getIntExtra("type", 1)
        bundleData = getIntent().getStringExtra("bundle")
        flag = getIntent().getBooleanExtra("flag", true)

        updateScanStep()
        surfaceView = binding.scanCode.sfvCapture
        viewfinderView = binding.scanCode.vfvCapture
        initScanner()
        setColonLabels()
    }

    /**
     * A "bundle" store id skips scanning. The observers then connect the view-model results to the
     * UI in the order id, branch, bind result and message.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        if (!TextUtils.isEmpty(bundleData) && !TextUtils.equals(bundleData, "0")) {
            // 当传门店的时候，直接去下一级去
            bundleData?.let { viewModel.loadBranches(it) }
        }
        // A usable store id loads its branch and marks the store as scanned. A null, empty or "0"
        // id restarts the preview and shows the failure result page.
        viewModel.storeIdLiveData.observe(this) { storeIdBean: StoreIdBean? ->
            if (storeIdBean != null && !TextUtils.isEmpty(storeIdBean.storeId) && !TextUtils.equals(
                    storeIdBean.storeId,
                    "0"
                )
            ) {
                viewModel.loadBranches(storeIdBean.storeId)
                scanSource = 1
            } else {
                captureHandler?.sendEmptyMessage(R.id.restart_preview)
                CommonRequestResultActivity.start(
                    this,
                    getString(R.string.Text_1754_L),
                    getString(R.string.Text_1755_L),
                    0, getString(R.string.BT_17)
                )
            }
        }
        // Any branch result, even null, moves to step 4, but fillShopInfo fills the panel only
        // when the branch is non-null.
        viewModel.branchesLiveData.observe(this) { branch: BranchesListBean? ->
            branchInfo = branch
            scanStep = 4
            updateScanStep()
        }
        val activity = this
        viewModel.bindResultLiveData.observe(this) { bindResult: BindDeviceResult -> handleBindResult(activity, bindResult) }
        // Any message opens the success page with the last bind result and closes this screen.
        viewModel.messageLiveData.observe(this) {
            AppRouter.getInstance().openBindSuccess(applicationContext, bindResult)
            finish()
        }
    }

    override fun createViewBinding(): ActivityPreferredStoreBinding {
        return ActivityPreferredStoreBinding.inflate(
            layoutInflater
        )
    }

    override fun getViewModelClass(): Class<PreferredStoreModel> {
        return PreferredStoreModel::class.java
    }

    /**
     * Relies on initViews having set viewfinderView; calling it earlier throws.
     */
    override fun getViewfinderView(): ViewfinderView {
        return viewfinderView!!
    }

    /**
     * Decodes the scan-border bitmap from resources on each call and has the viewfinder draw it.
     */
    override fun drawViewfinder() {
        viewfinderView!!.drawRectAll(BitmapFactory.decodeResource(resources, R.mipmap.icon_bg_scan_border), true)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.btnBack.setOnClickListener(null)
        binding.btnSubmit.setOnClickListener(null)
        binding.scanCode.storeScanShopNo.setOnClickListener(null)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.btnBack.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.scanCode.storeScanShopNo.setOnClickListener(this)
    }

    /**
     * Leaving step 3 returns to the scanning step; every other step closes the screen.
     */
    fun back() {
        if (scanStep == 3) {
            scanStep = 1
            updateScanStep()
        } else {
            finish()
        }
    }

    /**
     * The capture handler calls this with each decoded result. It resets the inactivity timer and
     * gives feedback. Empty text shows a toast and restarts the preview; otherwise the text and
     * serial go to bindServiceStore.
     */
    override fun handleDecode(rawResult: Result?, barcode: Bitmap?) {
        inactivityTimer!!.onActivity()
        playFeedback()
        val qrCode: String = rawResult!!.text
        scannedText = qrCode
        Logger2.logDebug(logTag, "--handleDecode--$qrCode")
        if (TextUtils.isEmpty(qrCode)) {
            ToastUtils.showToast(R.string.A4_2_Text_04)
            captureHandler?.sendEmptyMessage(R.id.restart_preview)
        } else {
            viewModel.bindServiceStore(qrCode, serialNumber, this)
        }
    }

    /**
     * Handles the message posted by initScanner. The beep is disabled when the ringer is silent or
     * on vibrate, but vibration is still switched on.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == TIME_INIT_BEEP_PLAYER) {
            playBeep = true
            val audioService = getSystemService(AUDIO_SERVICE) as AudioManager
            if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false
            }
            initBeepPlayer()
            vibrate = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                back()
            }

            // Binds with the serial and source extras. From the no-store step it also reports a
            // warranty-without-store event, using an empty string when the serial is null.
            R.id.btnSubmit -> {
                viewModel.bindCar(
                    this,
                    serialNumber,
                    extSource
                )
                if (scanStep == 3) {
                    StatisticReporter.reportWarrantyNoStore(serialNumber ?: "")
                }
            }

            // The no-store link switches to step 3, which back() and onBackPressed send back to
            // step 1.
            R.id.storeScanShopNo -> {
                scanStep = 3
                updateScanStep()
            }
        }
    }

    override fun onDestroy() {
        // The non-null assertion depends on initScanner having run in initViews.
        inactivityTimer!!.shutdown()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The handler is stopped synchronously before the driver closes so decoding ends before
        // the camera is released. Clearing it lets initCamera build a new one on resume.
        if (captureHandler != null) {
            captureHandler?.quitSynchronously()
            captureHandler = null
        }
        CameraManager.get()?.closeDriver()
    }

    override fun onResume() {
        super.onResume()

        // When the surface already exists, for example after a pause, the camera reopens at once;
        // otherwise the callback opens it in surfaceCreated.
        val surfaceHolder = surfaceView!!.holder

        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger2.logDebug(logTag, "--surfaceDestroyed--" + hasSurface)
        // The guard opens the camera only once per surface, even if onResume already registered
        // the callback.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger2.logDebug(logTag, "--surfaceDestroyed--")
        // Clearing the flag makes the next onResume wait for a new surface instead of using the
        // destroyed one.
        hasSurface = false
    }

    override fun onBackPressed() {
        // Step 3 returns to scanning through back(); other steps use the default back handling.
        if (scanStep == 3) {
            back()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRationaleCancelled(reqCode: Int) {
        super.onRationaleCancelled(reqCode)
        Logger2.logWarning(logTag, "--onRequestPermissionCancel--$reqCode")
        // Refusing camera access closes the screen, because every step begins at or depends on
        // scanning.
        if (reqCode == 2) {
            //取消了相机权限申请
            finish()
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        Logger2.logDebug(logTag, "--onRequestPermissionSuccess--$reqCode")
        // Initializes CameraManager again with the current rotation; when permission was already
        // held, this follows the call in checkCameraPermission, so it runs twice during
        // initScanner.
        if (reqCode == 2) {
            //同意了相机权限申请
            CameraManager.init(
                application,
                windowManager.defaultDisplay.rotation
            )
        }
    }
}
