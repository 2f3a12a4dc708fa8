/*
 * Shows a live RTSP preview from a driving recorder through LibVLC and sends the user to the
 * recorder's album, settings, description and connection screens. The view model feeds the URL,
 * mode changes and status flags through LiveData observers registered in initValue. Each URL
 * emission rebuilds the LibVLC player against the surface view sized in initViews. onStop stops
 * playback and detaches the video output, and onStart pushes a known URL again through
 * notifyChanged. Fullscreen toggles swap the surface layout params and the player's window size,
 * keeping the portrait params so they can be restored.
 */
package com.vallaren.cloud.modules.recorder

import android.content.pm.ActivityInfo
import android.widget.TextView
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.DrivingRecorderMainActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.recorder.model.DrivingRecorderViewModel
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import app.config.ThemeManager
import app.event.AvailabilityFlag
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import app.toast2.ToastUtils

class DrivingRecorderMainActivity : BaseMVVMActivity<DrivingRecorderMainActivityBinding, DrivingRecorderViewModel>() {
    private var libVlc: LibVLC? = null
    /**
     * Portrait preview size in pixels, captured on each URL emission and reused by exitFullscreen
     * to restore the player's window size and aspect ratio.
     */
    var videoNormalWidth = 0
    var videoNormalHeight = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Layout params of the portrait preview. Because it is lateinit, reading it before initViews
     * assigns it throws. enterFullscreen refreshes it before swapping in match-parent params, so
     * exitFullscreen can put the portrait params back.
     */
    private lateinit var normalSurfaceViewParameter: ConstraintLayout.LayoutParams
    private var settingsIcon: AppCompatImageView? = null

    // 0 opens the album, 1 opens the settings once the mode change is reported
    internal var pendingAction = -1

    /**
     * Built once on first access and then reused; onAlbumClick installs a fresh button listener
     * before each show.
     */
    internal val albumDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftBtnText(getString(R.string.BT_02))
            setRightBtnText(getString(R.string.BT_01))
            setLeftBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderMainActivity, R.color.l_black))
            setRightBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderMainActivity, R.color.color_orange_red))
            setMessage(getString(R.string.Text_1619_L))
        }
    }

    /**
     * Shown by onSettingClick with a MainConfirmListener bound to this activity.
     */
    internal val settingDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftBtnText(getString(R.string.BT_02))
            setRightBtnText(getString(R.string.BT_01))
            setLeftBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderMainActivity, R.color.l_black))
            setRightBtnTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderMainActivity, R.color.color_orange_red))
            setMessage(getString(R.string.Text_1647_L))
        }
    }

    /**
     * Single-button notice, shown whenever the view model reports formatting as true.
     */
    private val unCheckDialog by lazy {
        OneButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setConfirmText(getString(R.string.BT_01))
            setMessage(getString(R.string.Text_2427_L))
        }
    }

    override fun createViewBinding(): DrivingRecorderMainActivityBinding {
        setImmersive(true)
        val binding = DrivingRecorderMainActivityBinding.inflate(layoutInflater)
        return binding
    }

    override fun initValue(savedInstanceState: Bundle?) {
        viewModel.getDrivingRecordingInfo(true)
        viewModel.rtspUrl.observe(this) { url ->

            if (isFinishing) return@observe

            // Each emission releases the previous LibVLC and MediaPlayer before creating a new pair;
            // the latest pair is released in onDestroy.
            mediaPlayer?.release()
            libVlc?.release()
            libVlc = LibVLC(this)
            mediaPlayer = MediaPlayer(libVlc)

            mediaPlayer?.apply {
                // A scale of 0 lets LibVLC fit the video to the window instead of applying a fixed
                // zoom factor.
                setScale(0f)
                videoScale = MediaPlayer.ScaleType.SURFACE_BEST_FIT
                // Read from the params set in initViews, so initViews must have run before the
                // first URL arrives.
                videoNormalWidth = DensityUtil.getDisplayWidth(this@DrivingRecorderMainActivity)
                videoNormalHeight = normalSurfaceViewParameter.height
                vlcVout.setWindowSize(DensityUtil.getDisplayWidth(this@DrivingRecorderMainActivity), normalSurfaceViewParameter.height)
                vlcVout.setVideoView(binding.surfaceView)
                vlcVout.attachViews()
                // The player keeps its own reference to the media after setMedia, so the local
                // reference is released right away.
                val media = Media(libVlc, Uri.parse(url))
                setMedia(media)
                media.release()
                play()
            }

        }
        // Navigation happens only when the value is exactly 2. While pendingAction is still -1,
        // neither branch runs and no screen opens.
        viewModel.recordDuration.observe(this) {
            if (it == 2) {
                if (pendingAction == 0) {
                    ActivityNavigator.openDrivingRecorderAlbum(this)
                } else if (pendingAction == 1) {
                    ActivityNavigator.openDrivingRecorderSettings(this, true)
                }
            }
        }
        // A false value opens the settings screen directly, without the confirmation dialog or
        // pendingAction.
        viewModel.movieRecording.observe(this) {
            if (!it) {
                ActivityNavigator.openDrivingRecorderSettings(this, true)
            }
        }
        // A true result of the pip style request from a preview tap shows the label returned by
        // DrivingRecorderManager.getPipModeLabel.
        viewModel.pipStyleSet.observe(this) {
            if (isFinishing) return@observe
            if (it) {
                ToastUtils.showToast(DrivingRecorderManager.getPipModeLabel(this))
            }
        }
        viewModel.errorMessage.observe(this) {
            if (isFinishing) return@observe
            ToastUtils.showToast(it)
        }
        // Storage status uses a long toast, unlike the short toast used for errors.
        viewModel.storageStatus.observe(this) {
            if (isFinishing) return@observe
            ToastUtils.showLong(it)
        }
        viewModel.formatting.observe(this) {
            if (isFinishing) return@observe
            if (it) {
                unCheckDialog.show()
            }
        }
    }

    override fun initViews() {
        setTitleBarRightIcon(R.mipmap.icon_tips_white)

        if (ThemeManager.getInstance().isDarkMode()) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        }

        // Converts 40dp to pixels and uses it for both sides of the settings icon.
        val settingsIconSize = DensityUtil.dp2px(this, 40f)
        settingsIcon = AppCompatImageView(this).apply {
            layoutParams = ViewGroup.LayoutParams(settingsIconSize, settingsIconSize)
            setImageResource(R.mipmap.icon_settings_white)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        binding.titleBinding.rightLayout.apply {
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            addView(settingsIcon)
        }

        // The preview height follows the screen width at a fixed aspect ratio
        binding.surfaceView.layoutParams = (binding.surfaceView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // For a 1080 px wide display, 1080 / 1.7666667 ≈ 611.3, which is truncated to 611 px.
            height = (DensityUtil.getDisplayWidth(this@DrivingRecorderMainActivity) / 1.7666667f).toInt()
        }
        // Captured after the height is applied, so the saved portrait params already carry the
        // computed height.
        normalSurfaceViewParameter = binding.surfaceView.layoutParams as ConstraintLayout.LayoutParams
    }

    /**
     * Releases the last player and LibVLC pair. The player goes first because it was created from
     * that LibVLC instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        libVlc?.release()
    }

    /**
     * Runs on the main thread because it navigates and finishes the activity. Events are delivered
     * only between register in setEventListener and unregister in clearEventListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        // Either a lost network or a network that is not linked to the recorder ends this screen.
        if (!networkConnectStateEvent.available || !DrivingRecorderManager.isConnectedToRecorder(this)) {
            Logger2.log(TAG, "startDrivingRecorderConnectionActivity")
            ActivityNavigator.openDrivingRecorderConnection(this)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        val liveData = viewModel.rtspUrl
        // Only a non-null, non-empty URL is pushed again. Before the view model's first value
        // arrives this step is skipped, and the first emission drives playback instead.
        if (liveData.value != null && liveData.value!!.isNotEmpty()) {
            liveData.notifyChanged()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping and detaching on every stop leaves the player idle. Only the URL observer
        // attaches views and calls play again.
        mediaPlayer?.apply {
            stop()
            this.vlcVout.detachViews()
        }
    }

    override fun setEventListener() {
        EventBus.getDefault().register(this)
        settingsIcon?.setOnClickListener(::onSettingsIconClick)
        binding.surfaceView.setOnClickListener(::onPreviewClick)
        binding.fullBtn.setOnClickListener(::enterFullscreen)
        binding.normalBtn.setOnClickListener(::exitFullscreen)
        binding.albumBtn.setOnClickListener(::onAlbumClick)
        settingsIcon?.setOnClickListener(::onSettingClick)
    }

    private fun enterFullscreen(view: View) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Saves the current portrait params before replacing them; exitFullscreen restores exactly
        // this object.
        normalSurfaceViewParameter = binding.surfaceView.layoutParams as ConstraintLayout.LayoutParams
        binding.surfaceView.layoutParams = layoutParams

        mediaPlayer?.apply {
            // The long side comes from the display height plus the status bar height, and the
            // display width becomes the height. For a 1080×2340 display with a 60 px status bar,
            // the window becomes 2400×1080 and the aspect ratio 2400:1080.
            val width = DensityUtil.getDisplayHeight(this@DrivingRecorderMainActivity) + binding.statusBar.height
            vlcVout.setWindowSize(width, DensityUtil.getDisplayWidth(this@DrivingRecorderMainActivity))
            aspectRatio = "${width}:${DensityUtil.getDisplayWidth(this@DrivingRecorderMainActivity)}"
            setScale(0f)
        }

        // Hides the status bar; exitFullscreen calls applyStatusBarStyle in its place.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding.fullBtn.visibility = View.GONE
        binding.normalBtn.visibility = View.VISIBLE
        binding.recordingIv.visibility = View.GONE
        binding.albumBtn.visibility = View.GONE
    }

    private fun exitFullscreen(view: View) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.surfaceView.layoutParams = normalSurfaceViewParameter
        mediaPlayer?.apply {
            // Restores the portrait size saved by the URL observer. For 1080×611, the window
            // becomes 1080×621 while the aspect ratio stays 1080:611.
            vlcVout.setWindowSize(videoNormalWidth, videoNormalHeight + 10)
            aspectRatio = "${videoNormalWidth}:${videoNormalHeight}"
            setScale(0f)
        }

        applyStatusBarStyle()
        binding.fullBtn.visibility = View.VISIBLE
        binding.normalBtn.visibility = View.GONE
        binding.recordingIv.visibility = View.VISIBLE
        binding.albumBtn.visibility = View.VISIBLE
    }

    private fun onAlbumClick(view: View) {
        albumDialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            // Records the album as the target and requests mode 2; navigation waits until
            // recordDuration reports 2.
            override fun onRightBtnClick(rightBtn: View?) {
                pendingAction = 0
                viewModel.changeMode(2)
            }

            override fun onLeftBtnClick(leftBtn: View?) {
                // Only the left button dismisses here; the right button leaves the dialog to the
                // mode change flow.
                albumDialog.dismiss()
            }
        })
        albumDialog.show()
    }

    private fun onSettingClick(view: View) {
        settingDialog.setOnButtonClickListener(MainConfirmListener(this))
        settingDialog.show()
    }

    override fun clearEventListener() {
        EventBus.getDefault().unregister(this)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1605_L)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    override fun onTitleBarRightIconClick(view: View?) {
        ActivityNavigator.openDrivingRecorderDesc(this)
    }

    override fun getViewModelClass(): Class<DrivingRecorderViewModel> {
        return DrivingRecorderViewModel::class.java
    }

    /**
     * Opens the same description screen as the title bar's right icon.
     */
    private fun onSettingsIconClick(v: View) {
        ActivityNavigator.openDrivingRecorderDesc(this)
    }

    /**
     * A tap on the preview asks the view model to set up the pip style; the outcome arrives
     * through pipStyleSet.
     */
    private fun onPreviewClick(v: View) {
        viewModel.setupPipStyle()
    }

    companion object {
        const val TAG = "DrivingRecorderManagerMainActivity"
    }
}
