/*
 * Plays one video from a URL in a GSY player screen, lets the user save the video to the device,
 * and reports watch time for an article when the screen is destroyed. The URL, title and article
 * id arrive in a bundle built by start(). onInitView restores them from the saved instance state
 * or that intent bundle, and onSaveInstanceState writes them back, so a recreated screen reopens
 * the same video. initPageView must run after restoring, because it closes the screen when the URL
 * is empty and otherwise sets up the player. onPause records the playback position, which
 * onDestroy turns into seconds for the report.
 */
package com.vallaren.cloud.modules.community.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityNewVideoBinding
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.setMultiClick
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.player.PlayerTypeSwitcher
import app.toast2.ToastUtils
import java.io.File

/**
 * 视频播放
 */
class NewVideoActivity : BaseMVVMActivity<ActivityNewVideoBinding, NewVideoViewModel>(),
    PageStatistic {

    /**
     * Assigned in initPageView, and only after the URL check passes.
     */
    private lateinit var videoPlayer: NewVideoPlayer
    private var articleId: Int = 0
    /**
     * Milliseconds of playback captured in each onPause; onDestroy divides it by 1000, so 65400 ms
     * is reported as 65 seconds.
     */
    private var playbackPosition: Long = 0
    /**
     * Null until initPageView creates it, hence the ?. calls in the fullscreen, back and destroy
     * handling.
     */
    private var orientationUtils: OrientationUtils? = null

    /**
     * An empty value means no video; initPageView finishes the activity in that case.
     */
    private var url: String = ""
    private var title: String = ""

    companion object {

        const val BUNDLE_EXTRA = "bundle"

        /**
         * Uses the same keys that restoreVideoState reads, nested in a bundle under BUNDLE_EXTRA.
         * A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
         * an activity from outside an activity.
         */
        fun start(context: Context, url: String, title: String = "", articleId: Int = 0) {
            val intent = Intent(context, NewVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("articleId", articleId)
            bundle.putString("url", url)
            bundle.putString("title", title)
            intent.putExtra(BUNDLE_EXTRA, bundle)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Creates the target file first, swaps the download button for the progress view, and then
     * starts the download. Success is requested in the background, so both callbacks post their UI
     * reset and toast to the main looper.
     */
    private fun downloadVideo() {
        val path = ImageUtils.getPictureFilePath("Video", ".MP4")
        val file = File(path)
        if (!file.exists()) {
            file.createNewFile()
        }

        videoPlayer.btnDownload.visibility = View.INVISIBLE
        videoPlayer.downProgress.visibility = View.VISIBLE

        ImageManager.downloadImage(
            this, null, ImageManager.DownloadBuilder()
                .setUrl(url)
                .setSavePath(path)
                .setSuccessInBackground(true)
                .setCallback(object : ImageManager.DownloadCallback {
                    override fun onSuccess(filePathCallback: String, urlCallback: String) {
                        // Copies the downloaded file into the media store under the video's title
                        // before switching to the main thread.
                        ImageUtils.copyVideoToMediaStoreWithTitle(
                            this@NewVideoActivity.applicationContext,
                            file,
                            "Niu",
                            "video",
                            title
                        )
                        Handler(mainLooper).post {
                            onDownloadSuccess(this@NewVideoActivity)
                        }
                    }

                    override fun onError() {
                        Handler(mainLooper).post {
                            onDownloadError(this@NewVideoActivity)
                        }
                    }

                    // Both outcomes restore the button and hide the progress view so the user can
                    // try again; they differ only in the toast.
                    private fun onDownloadSuccess(activity: NewVideoActivity) {
                        activity.videoPlayer.btnDownload.visibility = View.VISIBLE
                        activity.videoPlayer.downProgress.visibility = View.INVISIBLE

                        ToastUtils.showToast(R.string.Text_1629_L)
                    }

                    private fun onDownloadError(activity: NewVideoActivity) {
                        activity.videoPlayer.btnDownload.visibility = View.VISIBLE
                        activity.videoPlayer.downProgress.visibility = View.INVISIBLE

                        ToastUtils.showToast(R.string.Text_1344_L)
                    }
                })
        )
    }

    private fun initPageView() {
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        PlayerTypeSwitcher.switchPlayerType(1)

        videoPlayer = findViewById(R.id.videoPlayer)

        videoPlayer.setShrinkImageRes(R.mipmap.ic_fullscreen_enter)
        videoPlayer.setEnlargeImageRes(R.mipmap.ic_fullscreen_enter)

        videoPlayer.setUp(url, false, title)

        orientationUtils = OrientationUtils(this, videoPlayer)

        videoPlayer.fullscreenButton.setOnClickListener(::onFullscreenClick)

        videoPlayer.setIsTouchWiget(true)
        videoPlayer.backButton.setOnClickListener(::onBackIconClick)

        videoPlayer.startPlayLogic()
        // The button starts hidden here, but its click handler below is still attached.
        videoPlayer.btnDownload.visibility = View.GONE
        // Downloads at once if storage permission is held; otherwise it asks with request code
        // 101, and onPermissionGranted matches that code to start the download.
        videoPlayer.btnDownload.setMultiClick() {
            if (PermissionUtils.hasStoragePermissions(this)) {
                downloadVideo()
            } else {
                initPermissionHelper()
                showPermissionDialog(createStorageParamsForCode(101))
            }
        }
    }

    private fun onFullscreenClick(view: View) {
        orientationUtils?.resolveByClick()
    }

    private fun onBackIconClick(view: View) {
        onBackPressed()
    }

    fun saveVideoState(bundle: Bundle) {
        bundle.putString("url", url)
        bundle.putString("title", title)
        bundle.putInt("articleId", articleId)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Saved state takes priority over the launch intent; both use the same keys, so
        // restoreVideoState handles either one.
        val bundle = savedInstanceState ?: intent.getBundleExtra(BUNDLE_EXTRA)
        if (bundle != null) {
            restoreVideoState(bundle)
        }
        initPageView()
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (reqCode == 101) {
            downloadVideo()
        }
    }

    override fun onBackPressed() {
        // leave full screen first when in landscape
        if (orientationUtils?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.fullscreenButton.performClick()
            return
        }

        // Detaches the player callbacks before the activity leaves.
        videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases every player and the orientation listener before the report, whatever the
        // position was.
        GSYVideoManager.releaseAllVideos()

        orientationUtils?.releaseListener()

        // Under one second of playback, or with no article id, nothing is reported.
        val duration = playbackPosition
        if (duration < 1000) {
            return
        }

        if (articleId == 0) {
            return
        }

        // Sends whole seconds with the remainder dropped, so 1999 ms reports 1.
        StatisticReporter.reportArticleEventWithDuration(
            "playVideoDuration",
            (duration / 1000).toInt(),
            articleId,
            2
        )
    }

    override fun onPause() {
        super.onPause()

        // Read before pausing so it holds the live position.
        playbackPosition = videoPlayer.currentPositionWhenPlaying

        // When finishing, the position has been read, but the player is not paused again.
        if (isFinishing) {
            return
        }

        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveVideoState(outState)
    }

    /**
     * Missing keys fall back to an empty string and 0, which make initPageView finish and
     * onDestroy skip the report.
     */
    fun restoreVideoState(bundle: Bundle) {
        url = bundle.getString("url", "")
        title = bundle.getString("title", "")
        articleId = bundle.getInt("articleId", 0)
    }

    override fun getViewModelClass(): Class<NewVideoViewModel> {
        return NewVideoViewModel::class.java
    }

    override fun createViewBinding(): ActivityNewVideoBinding {
        return ActivityNewVideoBinding.inflate(layoutInflater)
    }
}
