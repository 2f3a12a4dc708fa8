/*
 * Plays one recorder video streamed from the device and lets the user download it, with a delete
 * path that returns a result to the caller. start passes the RecorderFile as the "date" extra,
 * onInitView reads it into recorderFile, and initVideoPlayer and downloadFile both build the same
 * device URL from its filePath. Each tap on the fullscreen or back control calls
 * OrientationUtils.resolveByClick and then switchScreenOrientation, which swaps the player between
 * its saved portrait layout and full screen. EventBus registration in setEventListener is paired
 * with unregistration in clearEventListener, and a recorder disconnect event closes the screen.
 */
package com.vallaren.cloud.modules.recorder

import com.vallaren.cloud.modules.recorder.util.DeviceConfig
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ThemeManager
import app.event.AvailabilityFlag
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.DrivingRecorderAlbumPlayActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.recorder.model.DrivingRecorderViewModel
import com.vallaren.cloud.modules.recorder.util.DownManagerUtil
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ThreadUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.player.PlayerTypeSwitcher
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class DrivingRecorderPlayActivity :
    BaseMVVMActivity<DrivingRecorderAlbumPlayActivityBinding, DrivingRecorderViewModel>() {

    companion object {
        const val TAG = "DrivingRecorderPlayActivity"
        /**
         * The file travels as a Serializable extra under "date", the same key onInitView reads and
         * the delete result returns; request code 10 identifies this screen's result to the
         * caller.
         */
        fun start(context: Activity, data: DrivingRecorderCommandResultBean.RecorderFile) {
            val intent = Intent(context, DrivingRecorderPlayActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("date", data)
            context.startActivityForResult(intent, 10)
        }
    }

    /**
     * Portrait layout params of the player, captured in the landscape branch of
     * switchScreenOrientation and restored in the portrait branch; being lateinit, the portrait
     * branch must follow at least one landscape pass.
     */
    private lateinit var videoParameter: ConstraintLayout.LayoutParams
    private var orientationUtils: OrientationUtils? = null
    /**
     * Replaced on every download and kept so onDestroy can unregister its completion receiver.
     */
    var downManagerUtil: DownManagerUtil? = null
    override fun getViewModelClass(): Class<DrivingRecorderViewModel> {
        return DrivingRecorderViewModel::class.java
    }

    override fun createViewBinding(): DrivingRecorderAlbumPlayActivityBinding {
        return DrivingRecorderAlbumPlayActivityBinding.inflate(layoutInflater)
    }

    internal var recorderFile: DrivingRecorderCommandResultBean.RecorderFile? = null

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // The cast is to a non-null type, so a missing or mismatched extra throws here instead of
        // leaving recorderFile null.
        recorderFile = intent.getSerializableExtra("date") as DrivingRecorderCommandResultBean.RecorderFile

        // Player setup errors, such as a filePath shorter than three characters, are printed and
        // leave the screen open without playback.
        try {
            initVideoPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // True finishes with RESULT_OK and the same RecorderFile under "date"; false keeps the
        // screen open and only shows a toast.
        viewModel.cyclicEnabled.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK, Intent().putExtra("date", recorderFile))
                finish()
            } else {
                ToastUtils.showToast(getString(R.string.E1_2_Text_03))
            }
        }

        viewModel.errorMessage.observe(this) {
            ToastUtils.showToast(it)
        }

    }

    override fun initViews() {
        super.initViews()
        binding.drivingRecorderPlayView.titleTextView.setVisibility(View.GONE)
        // The player's own back button stays hidden in portrait; switchScreenOrientation shows it
        // only in full screen.
        binding.drivingRecorderPlayView.getBackButton().setVisibility(View.GONE)
        binding.drivingRecorderVideoOptionLayout.albumDeleteBtn.visibility = View.GONE
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
            val whiteColor = DisplayViewUtils.getColorCompat(this, R.color.white_80)
            binding.drivingRecorderPlayQuality.setTextColor(whiteColor)
            binding.drivingRecorderVideoOptionLayout.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_292929))
            binding.drivingRecorderVideoOptionLayout.albumDownloadBtn.setTextColor(whiteColor)
            binding.drivingRecorderVideoOptionLayout.albumDeleteBtn.setTextColor(whiteColor)
        }
    }


    private fun initVideoPlayer() {
        if (recorderFile == null) return
        val file = recorderFile!!
        PlayerTypeSwitcher.switchPlayerType(2)
        // Drops the first three characters of filePath and turns backslashes into slashes, so
        // "abc\dir\f.mp4" becomes "/dir/f.mp4", which is appended to DEVICE_BASE_URL; downloadFile
        // builds the identical URL.
        val url =
            DeviceConfig.DEVICE_BASE_URL + file.filePath.substring(
                3,
                file.filePath.length
            ).replace("\\", "/", false)
        Logger2.d(TAG, "url $url")

        binding.drivingRecorderPlayView.setUp(url, false, "")
        //允许手势操作
        binding.drivingRecorderPlayView.setIsTouchWiget(true)
        //启动
        binding.drivingRecorderPlayView.startPlayLogic()
        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, binding.drivingRecorderPlayView)
        // Sensor rotation is off, so orientation changes only through resolveByClick from the
        // fullscreen button, the back button or onBackPressed.
        orientationUtils!!.setEnable(false)
    }

    override fun setEventListener() {
        // Must be balanced by the unregister in clearEventListener, since EventBus throws when the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this)

        binding.drivingRecorderPlayView.fullscreenButton.setOnClickListener { view: View? ->
            orientationUtils?.resolveByClick()
            switchScreenOrientation()
        }
        binding.drivingRecorderPlayView.getBackButton().setOnClickListener { view: View? ->
            orientationUtils?.resolveByClick()
            switchScreenOrientation()
        }

        //删除录像文件
        binding.drivingRecorderVideoOptionLayout.albumDeleteBtn.setOnClickListener {
            // A fresh listener is set on each tap, while the lazy dialog itself is built once and
            // reused.
            delDialog.setButtonClickListener(DeleteConfirmListener(this))
            delDialog.show()
        }
        //下载录像文件
        binding.drivingRecorderVideoOptionLayout.albumDownloadBtn.setOnClickListener {
            downloadDialog.setButtonClickListener(DownloadConfirmListener(this))
            downloadDialog.show()
        }
    }

    /**
     * Both dialogs share title, button texts and colours and differ only in their message; in both
     * listeners the right button confirms and the left one only dismisses.
     */
    private val delDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftBtnText(getString(R.string.BT_02))
            setRightBtnText(getString(R.string.BT_01))
            setLeftBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderPlayActivity, R.color.l_black))
            setRightBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderPlayActivity, R.color.color_orange_red))
            setMessage(getString(R.string.Text_1625_L))
        }
    }
    private val downloadDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftBtnText(getString(R.string.BT_02))
            setRightBtnText(getString(R.string.BT_01))
            setLeftBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderPlayActivity, R.color.l_black))
            setRightBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderPlayActivity, R.color.color_orange_red))
            setMessage(getString(R.string.Text_1626_L))
        }
    }


    private class DeleteConfirmListener(private val activity: DrivingRecorderPlayActivity) :
        TwoButtonDialog.ButtonClickListener {
        override fun onRightBtnClick(rightBtn: View?) {
            activity.delDialog.dismiss()
            // The null check guards the !! below; the delete request gets the raw device filePath,
            // not the URL.
            if (activity.recorderFile != null) {
                activity.viewModel.deleteFile(activity.recorderFile!!.filePath)
            }
        }

        override fun onLeftBtnClick(leftBtn: View?) {
            activity.delDialog.dismiss()
        }
    }

    private class DownloadConfirmListener(private val activity: DrivingRecorderPlayActivity) :
        TwoButtonDialog.ButtonClickListener {
        override fun onRightBtnClick(rightBtn: View?) {
            activity.downloadDialog.dismiss()
            // Without storage permission the download is deferred: the permission dialog is shown
            // and onPermissionGranted with request code 1 calls downloadFile again.
            if (PermissionUtils.hasStoragePermissions(activity)) {
                activity.downloadFile()
            } else {
                activity.initPermissionHelper()
                activity.showPermissionDialog(activity.createDefaultStorageParams())
            }
        }

        override fun onLeftBtnClick(leftBtn: View?) {
            activity.downloadDialog.dismiss()
        }
    }


    /**
     * Downloads the device file into the local path from ImageUtils.getVideoPath and, on success,
     * copies it to the public directory; nothing happens when recorderFile is null.
     */
    fun downloadFile(){
        val file = recorderFile
        if (file != null) {
            val url =
                DeviceConfig.DEVICE_BASE_URL + file.filePath.substring(
                    3,
                    file.filePath.length
                ).replace("\\", "/", false)
            Logger2.d(TAG, "down url $url name ${file.fileName}")
            val downloadedFile = File(ImageUtils.getVideoPath(file.fileName))
            downManagerUtil = DownManagerUtil(this).apply {
                startDownload(
                    url,
                    file.fileName,
                    downloadedFile,
                    object : Consumer<Int> {
                        override fun accept(t: Int) {
                            // Only STATUS_FAILED and STATUS_SUCCESSFUL are handled; any other
                            // status value passed to the callback is ignored.
                            when (t) {
                                // A failed download only closes the loading dialog; a successful
                                // one is copied to the public folder and shown as finished.
                                DownloadManager.STATUS_FAILED -> dismissLoading()
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    // The public copy runs on a worker thread and is not awaited,
                                    // so the finished dialog and toast can appear before the copy
                                    // ends.
                                    ThreadUtils.execute {
                                        ImageUtils.saveVideoToPublicDirectory(
                                            this@DrivingRecorderPlayActivity,
                                            downloadedFile.path,
                                            downloadedFile.name, ""
                                        )
                                    }
                                    showDownloadProgress(true)
                                }
                            }
                        }
                    })
            }
            // Shows "0/1" right after the download starts; the button is made unclickable so a
            // second tap cannot start a parallel download.
            showDownloadProgress(false)
            binding.drivingRecorderVideoOptionLayout.albumDownloadBtn.isClickable = false
        }
    }

    private  fun showDownloadProgress(isFinish: Boolean) {
        // One loading dialog serves both states: false shows "0/1", true shows "1/1" and, 500 ms
        // later on the main looper, dismisses it and toasts completion so the finished count stays
        // visible briefly.
        showLoadingDialog(
            getString(R.string.Text_1627_L),
            if (isFinish) "1/1" else "0/1", false
        )
        if (isFinish) {
            Handler(Looper.getMainLooper()).postDelayed({
                dismissLoading()
                ToastUtils.showToast(getString(R.string.Text_1629_L))
            }, 500)
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1628_L)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        orientationUtils?.let {
            // A screenType of 8 or 0 is the case switchScreenOrientation logs as landscape; there,
            // back first returns to portrait and keeps the activity open.
            if (it.screenType == 8 || it.screenType == 0) {
                it.resolveByClick()
                switchScreenOrientation()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the players held by GSYVideoManager, then drops the download receiver if a
        // download was started.
        GSYVideoManager.releaseAllVideos()
        downManagerUtil?.unregisterCompletionReceiver()

    }

    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        // Null-safe because initVideoPlayer may have failed before creating orientationUtils.
        orientationUtils?.releaseListener()
    }

    //横竖屏切换
    private fun switchScreenOrientation() {
        orientationUtils?.let {
            Logger2.d(TAG, "${it.orientationOption}")
            if (it.screenType == 8 || it.screenType == 0) {
                Logger2.d(TAG, "screen is land")
                // Hides the status bar in full screen; the portrait branch restores it through
                // applyStatusBarStyle.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                //横向比例适配
                videoParameter = binding.drivingRecorderPlayView.layoutParams as ConstraintLayout.LayoutParams
                binding.drivingRecorderPlayView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        DensityUtil.getDisplayHeight(this),
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                binding.drivingRecorderAlbumPlayGroup.visibility = View.GONE
                binding.drivingRecorderPlayView.backButton.visibility = View.VISIBLE
            } else {
                Logger2.d(TAG, "screen is port")
                applyStatusBarStyle()
                //竖屏恢复比例
                binding.drivingRecorderPlayView.layoutParams = videoParameter
                binding.drivingRecorderAlbumPlayGroup.visibility = View.VISIBLE
                binding.drivingRecorderPlayView.backButton.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity lifecycle: paused in onPause and resumed in onResume.
        binding.drivingRecorderPlayView.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.drivingRecorderPlayView.onVideoResume()
    }


    /**
     * 设备状态连接监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        // Either an unavailable flag or a failed recorder connection check opens the connection
        // screen and closes this one; events arrive on the main thread.
        if (!networkConnectStateEvent.available || !DrivingRecorderManager.isConnectedToRecorder(this)) {
            NavigationUtils.openDrivingRecorderConnection(this)
            NavigationUtils.registerDrivingRecorderActivities()
            finish()
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        super.onPermissionGranted(requestCode)
        // Request code 1 is the grant this screen treats as resuming a deferred download.
        if (requestCode == 1) {
            downloadFile()
        }
    }
}
