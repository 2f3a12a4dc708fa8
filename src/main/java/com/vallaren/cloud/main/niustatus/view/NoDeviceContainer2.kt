/*
 * Shows the "no device" screen with a muted, looping video from the app's raw resources, played on
 * a TextureView above a static background view, and switches the login and register buttons to
 * match the session state. On API 25 and below, or after a player error, only the static
 * background is shown. onFinishInflate binds the views and registers this class as the surface
 * listener. onSurfaceTextureAvailable wraps the texture in a Surface and calls start() again if
 * playback was wanted. start() builds one MediaPlayer per surface and prepares it asynchronously.
 * onPrepared starts playback, and the first rendered frame hides the background. The prepared,
 * toStart and stopPosition flags carry the caller's intent across these async callbacks, and
 * releasePlayer resets them.
 */
package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.IdRes

import log.Logger2

import com.vallaren.cloud.R
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

import app.config.AppConfig

/**
 * The class acts as its own surface, prepared and error listener, so every player and surface
 * event returns to the methods below.
 */
class NoDeviceContainer2 : FrameLayout, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private var noDeviceBgView: View? = null
    private var textureView: TextureView? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only in onPrepared and cleared in releasePlayer, so start() and resume() never call
     * player.start() on a player that has not finished preparing.
     */
    private var prepared = false
    private var surface: Surface? = null
    /**
     * Playback position in milliseconds, saved by pause() and restored by resume() with seekTo
     * when greater than 0; releasePlayer resets it to 0.
     */
    private var stopPosition: Int = 0
    /**
     * Playback intent: start() and resume() set it, while pause() and releasePlayer clear it.
     * onSurfaceTextureAvailable and onPrepared read it so a late callback starts playback only if
     * it is still wanted.
     */
    private var toStart = false
    //样式变化的View
    private var loginBtn: TextView? = null
    private var registerBtn: View? = null
    private var experienceBtn: View? = null
    private val logTag = "NoDeviceContainer2"
    //region +++++++++++++++++++++++++++ViewFinder
    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache?.clear()
    }
    /**
     * Only non-null lookups are stored, so an id that is missing from the layout is searched again
     * on every call.
     */
    fun findViewCached(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    //endregion++++++++++++++++++++++++++++++++++++++++++++++++++

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 释放 MediaPlayer
     */
    private fun releasePlayer() {
        // The flags are reset first so the next start() builds a fresh player from position 0, and
        // resume() cannot start a player that is gone.
        stopPosition = 0
        toStart = false
        prepared = false
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                player.stop()
            }
            // An exception from release() is logged rather than thrown, and the reference is still
            // dropped below.
            try {
                player.release()
            } catch (e: Throwable) {
                Logger2.logException(e)
            }
            player.setOnInfoListener(null)
            player.setOnPreparedListener(null)
            player.setOnErrorListener(null)
        }
        mediaPlayer = null
    }

    /**
     * Attached in onPrepared. Only the first rendered frame swaps the background for the video, so
     * the empty texture is never visible. It returns true only for that event.
     */
    private fun onPlayerInfo(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger2.info(logTag, "onPrepared onInfo, what=${what} ,extra=${extra}")
        //MEDIA_INFO_BUFFERING_START ：视频播放暂停，下载数据
        //MEDIA_INFO_BUFFERING_END ：数据下载完毕，视频播放
        //MEDIA_INFO_VIDEO_RENDERING_START ：视频准备渲染
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //视频第一帧已经显示出来
            DisplayViewUtils.setVisibilityIfChanged(noDeviceBgView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(textureView, View.VISIBLE)
            return true
        }
        return false
    }

    fun destroy() {
        Logger2.debug(logTag, "destroy")
        releasePlayer()
        // Clearing the tag makes the next start() on a live surface build a new player instead of
        // assuming one exists.
        textureView?.tag = ""
    }

    /**
     * Does nothing on legacy devices or when this container is not visible. Otherwise it records
     * the current position and pauses a playing player.
     */
    fun pause() {
        if (isLegacyDevice()) {
            return
        }

        if (visibility != View.VISIBLE) {
            return
        }

        toStart = false
        if (textureView != null) {
            mediaPlayer?.let { player ->
                stopPosition = player.currentPosition
                Logger2.debug(logTag, "pause, stopPosition = $stopPosition")
                if (player.isPlaying) {
                    player.pause()
                }
            }
        }
    }

    //更新登录状态
    fun updateLoginState() {
        // The view tag holds the last applied state ("loggedIn" or "notLoggedIn"), so the layout
        // changes only on a transition. loginBtn and registerBtn must already be bound by
        // onFinishInflate.
        if (UserSessionStore.getInstance().isLoggedIn) {
            if ("loggedIn" != tag) {
                tag = "loggedIn"
                DisplayViewUtils.setVisibilityIfChanged(registerBtn, View.INVISIBLE)
                val params = loginBtn!!.layoutParams as LayoutParams
                val params2 = registerBtn!!.layoutParams as LayoutParams
                // The login button takes over the register button's bottom margin, so it sits
                // where the hidden register button was.
                params.bottomMargin = params2.bottomMargin
                loginBtn!!.layoutParams = params
                loginBtn!!.setText(R.string.B_109_C_24)
            }
        } else {
            if ("notLoggedIn" != tag) {
                tag = "notLoggedIn"
                DisplayViewUtils.setVisibilityIfChanged(registerBtn, View.VISIBLE)
                val params = loginBtn!!.layoutParams as LayoutParams
                // Domestic builds hide the register button (GONE overrides the VISIBLE set just
                // above) and use a 118dp margin; other builds show it and use 202dp.
                if (AppConfig.isDomestic) {
                    loginBtn!!.setText(R.string.Text_1988_L)
                    DisplayViewUtils.setVisibilityIfChanged(registerBtn, View.GONE)
                    params.bottomMargin = DensityUtil.dp2px(context, 118f)
                } else {
                    loginBtn!!.setText(R.string.BT_11)
                    DisplayViewUtils.setVisibilityIfChanged(registerBtn, View.VISIBLE)
                    params.bottomMargin = DensityUtil.dp2px(context, 202f)
                }
                loginBtn!!.layoutParams = params
            }
        }
    }

    /**
     * Restarts only a player that is already prepared, seeking to the saved position first. If the
     * player is still preparing, toStart = true lets onPrepared start it.
     */
    fun resume() {
        if (isLegacyDevice()) {
            return
        }
        if (visibility != View.VISIBLE) {
            return
        }

        toStart = true
        if (textureView != null) {
            if (mediaPlayer != null) {
                Logger2.debug(logTag, "resume, stopPosition = $stopPosition")
                mediaPlayer?.let { player ->
                    if (prepared && !player.isPlaying) {
                        if (stopPosition > 0) {
                            player.seekTo(stopPosition)
                        }
                        player.start()
                    }
                }
            }
        }
    }

    /**
     * The visibility check runs before the legacy check, so a hidden container on an old device
     * keeps its current view visibility.
     */
    fun start() {
        Logger2.debug(logTag, "start")
        if (visibility != View.VISIBLE) {
            return
        }
        if (isLegacyDevice()) {
            DisplayViewUtils.setVisibilityIfChanged(textureView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(noDeviceBgView, View.VISIBLE)
            return
        }

        toStart = true
        // Without a surface nothing is built yet; toStart stays true, and
        // onSurfaceTextureAvailable calls start() again once the surface exists.
        if (textureView != null && surface != null) {
            // The "setVideoPath" tag marks that a player has been built for the current surface.
            // destroy() and onSurfaceTextureDestroyed clear it.
            if ("setVideoPath" != textureView!!.tag) {
                Logger2.debug(logTag, "start, setVideoPath")
                textureView!!.tag = "setVideoPath"
                mediaPlayer?.let { old ->
                    Logger2.debug(logTag, "start, release old")
                    old.stop()
                    try {
                        old.release()
                    } catch (e: Throwable) {
                        Logger2.logException(e)
                    }
                }
                val mediaPlayer: MediaPlayer = MediaPlayer()
                val url = "android.resource://${context.packageName}/${R.raw.video_home_empty_bg}"
                mediaPlayer.setOnPreparedListener(this)
                mediaPlayer.setOnErrorListener(this)
                try {
                    mediaPlayer.setDataSource(context, Uri.parse(url))
                    mediaPlayer.setSurface(surface)
                    // Muted and looping, so the video acts as a silent background.
                    mediaPlayer.setVolume(0f, 0f)
                    mediaPlayer.isLooping = true
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    // prepareAsync returns at once; playback starts later in onPrepared if toStart
                    // is still true.
                    mediaPlayer.prepareAsync()
                } catch (e: Throwable) {
                    Logger2.logException(e)
                    StatisticReporter.recordException2(e)
                }
                Logger2.debug(logTag, "start, setVideoPath end")
                // Assigned after setup so that pause(), resume() and releasePlayer act on the new
                // player.
                this.mediaPlayer = mediaPlayer
            }
            // On repeat calls with the same surface the player already exists, and it is started
            // only once it is prepared and not already playing.
            if (prepared) {
                mediaPlayer?.let { player ->
                    if (!player.isPlaying) {
                        player.start()
                    }
                }
            }
        }
    }

    /**
     * Releases the player and falls back to the static background. Returning true marks the error
     * as handled, so MediaPlayer does not go on to call a completion listener.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger2.error(logTag, "onError, what${what} ,extra=${extra}")
        releasePlayer()
        DisplayViewUtils.setVisibilityIfChanged(textureView, View.INVISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(noDeviceBgView, View.VISIBLE)
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        loginBtn = findViewById(R.id.niuStateLoginBtn)
        registerBtn = findViewById(R.id.niuStateRegisterBtn)
        experienceBtn = findViewById(R.id.niuStateExperienceBtn)
        noDeviceBgView = findViewById(R.id.noDeviceBgView)
        textureView = findViewById(R.id.textureVideoView)

        //将Logo的位置整体向上偏移
        val ivLogoView = findViewById<View>(R.id.ivNoDeviceLogo)
        // Usable height is the display height minus the bottom tab bar.
        val mainHeight = DensityUtil.getDisplayHeight(context) - resources.getDimension(R.dimen.main_bottom_tab_height).toInt()

        val params = ivLogoView.layoutParams as LayoutParams
        // Example: 2400px display minus a 150px tab bar gives 2250, and 2250 / 3 = 750. At density
        // 3, 240dp = 720px, so topMargin = 720.
        params.topMargin = minOf(mainHeight / 3, DensityUtil.dp2px(context, 240f))

        // On legacy devices the surface listener is never registered, so no surface is ever
        // created and no player is built.
        if (isLegacyDevice()) {
            DisplayViewUtils.setVisibilityIfChanged(textureView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(noDeviceBgView, View.VISIBLE)
            return
        }
        textureView?.let { texture ->
            texture.surfaceTextureListener = this
            // On non-xxhdpi layouts both the top and bottom margins of the video view are reduced
            // by 30dp.
            if (!DisplayViewUtils.isXxhdpiLayout(context)) {
                val params2 = texture.layoutParams as MarginLayoutParams
                val offset = DensityUtil.dp2px(context, 30f)
                params2.topMargin -= offset
                params2.bottomMargin -= offset
            }
        }
    }

    /**
     * Starts the field player rather than mp, and only if toStart is still true. If pause() ran
     * during preparation, the player stays prepared but idle until resume().
     */
    override fun onPrepared(mp: MediaPlayer) {
        prepared = true
        mp.setOnInfoListener { player, what, extra ->
            onPlayerInfo(player, what, extra)
        }
        if (!toStart) {
            return
        }
        mediaPlayer?.let { player ->
            if (!player.isPlaying) {
                player.start()
            }
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        Logger2.debug(logTag, "onSurfaceTextureAvailable, toStart = $toStart")
        // MediaPlayer.setSurface needs a Surface, so the SurfaceTexture is wrapped here and
        // released in onSurfaceTextureDestroyed.
        surface = Surface(surfaceTexture)
        if (toStart) {
            start()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger2.debug(logTag, "onSurfaceTextureDestroyed")
        // Clearing the tag forces a new player on the next surface. The background is shown again
        // only while the view is still attached.
        textureView?.tag = ""
        releasePlayer()
        this.surface?.release()
        this.surface = null
        if (isAttachedToWindow) {
            DisplayViewUtils.setVisibilityIfChanged(noDeviceBgView, View.VISIBLE)
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(logTag, "onSurfaceTextureSizeChanged")
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * The same listener goes to the container and its three buttons, so it has to tell them apart
     * by view. Buttons not yet bound are skipped.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        loginBtn?.setOnClickListener(l)
        registerBtn?.setOnClickListener(l)
        experienceBtn?.setOnClickListener(l)
    }

    private fun isLegacyDevice(): Boolean {
        // True for API 25 (N_MR1) and below.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
    }
}
