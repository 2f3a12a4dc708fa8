/*
 * Wraps an inflated layout holding a VideoView, a background ImageView and a close button into one
 * playback view. Setting a uri or path loads the same source into the background image. Once
 * prepared, playback starts, and the background is hidden when the first frame renders. Two
 * pause/resume pairs share the wasPlaying flag. pausePlayback and resumePlayback also save and
 * seek to the position and report it to durationListener, while pause and resume only toggle
 * playback and are what window visibility drives when autoPauseEnabled is set. On completion the
 * video can loop, and the duration and player are passed to the listeners.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SimpleVideoViewBinding
import com.vallaren.lib.image.ImageLoader

class SimpleVideoView: RelativeLayout{
    /**
     * Every constructor inflates the layout and assigns this before binding the listeners.
     */
    private var binding: SimpleVideoViewBinding
    /**
     * Position in milliseconds, stored by pausePlayback and reset to 0 by resumePlayback.
     */
    private var savedPosition: Int = 0
    private var wasPlaying = false
    private var loopPlayback = false
    /**
     * Receives milliseconds: the current position on pausePlayback or close, or the full duration
     * on completion.
     */
    private var durationListener: ((Int) -> Unit)? = null
    private var completionListener: ((MediaPlayer) -> Unit)? = null
    private var autoPauseEnabled = false


    constructor(context: Context) : super(context) {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.simple_video_view, this, true)
        binding = SimpleVideoViewBinding.bind(view)
        bindListeners()
    }

    private fun bindListeners() {
        binding.simpleVideoView.setOnPreparedListener(::onVideoPrepared)
        binding.simpleVideoView.setOnCompletionListener(::onVideoCompletion)
        binding.simpleVideoClose.setOnClickListener(::onCloseClicked)
    }

    private fun onVideoPrepared(mp: MediaPlayer?) {
        mp?.apply {
            // A failure here is only printed, and playback still starts below.
            try {
                setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The info listener is registered only after preparation, and again on each prepare.
        binding.simpleVideoView.setOnInfoListener(::onVideoInfo)
        binding.simpleVideoView.start()
    }

    private fun onVideoCompletion(mp: MediaPlayer?) {
        // When looping, playback restarts and the listeners are still notified on every
        // completion.
        if (loopPlayback) {
            binding.simpleVideoView.start()
        }
        durationListener?.invoke(binding.simpleVideoView.duration)
        completionListener?.invoke(mp!!)
    }

    private fun onCloseClicked(view: View?) {
        // Clearing wasPlaying stops a later resume() or resumePlayback() from restarting the
        // closed video.
        visibility = GONE
        wasPlaying = false
        // The position is reported and playback stopped only if the video was playing at close
        // time.
        if(binding.simpleVideoView.isPlaying){
            durationListener?.invoke(binding.simpleVideoView.currentPosition)
            binding.simpleVideoView.stopPlayback()
        }
    }

    private fun onVideoInfo(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            binding.simpleVideoBg.visibility = View.GONE
        }
        // Returning true marks every info event as handled, not only the rendering start.
        return true
    }

    fun pausePlayback(){
        if (binding.simpleVideoView.isPlaying) {
            // For example, pausing at 12000 ms stores 12000 and reports it, and resumePlayback
            // then seeks back to 12000.
            savedPosition = binding.simpleVideoView.currentPosition
            wasPlaying = true
            binding.simpleVideoView.pause()
            durationListener?.invoke(savedPosition)
        }
    }

    fun resumePlayback(){
        if (wasPlaying) {
            // The background covers the video again until the next rendering-start event hides it.
            binding.simpleVideoBg.visibility = VISIBLE
            binding.simpleVideoView.seekTo(savedPosition)
            savedPosition = 0
            wasPlaying = false
            binding.simpleVideoView.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Playback is stopped here without reporting a position to durationListener.
        binding.simpleVideoView.stopPlayback()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if(!autoPauseEnabled){
            return
        }
        // Only VISIBLE and GONE are handled, so INVISIBLE leaves playback as it is.
        when (visibility) {
            View.VISIBLE -> {
                resume()
            }
            View.GONE -> {
                pause()
            }
        }
    }

    /**
     * Unlike pausePlayback, this saves no position and calls no listener, so resume continues from
     * wherever the player paused.
     */
    fun pause(){
        if (binding.simpleVideoView.isPlaying) {
            binding.simpleVideoView.pause()
            wasPlaying = true
        }
    }

    fun resume(){
        // wasPlaying is cleared once playback restarts, so only a paused video is started again.
        if(wasPlaying){
            wasPlaying = false
            binding.simpleVideoView.start()
        }
    }

    /**
     * 对齐控制关闭按钮
     *
     * @param type 对齐类型
     */
    fun alignControlButton(type: Int) {
        binding.simpleVideoClose.visibility = View.VISIBLE
        binding.simpleVideoClose.bringToFront()
        val llp = binding.simpleVideoClose.layoutParams as LayoutParams
        // The type is passed straight to addRule as a rule verb, and rules added earlier stay, so
        // successive calls combine.
        llp.addRule(type)
        // Reassigning the params is what applies the new rule to the layout.
        binding.simpleVideoClose.layoutParams = llp
    }

    fun setVideoUri(uri: Uri){
        ImageLoader.loadUri(context,uri,binding.simpleVideoBg)
        binding.simpleVideoView.setVideoURI(uri)
    }

    fun setVideoPath(path: String){
        ImageLoader.loadImage(context,path,binding.simpleVideoBg)
        // A failure to set the path is only printed, and the background image has already been
        // requested.
        try {
            binding.simpleVideoView.setVideoPath(path)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.simple_video_view, this, true)
        binding = SimpleVideoViewBinding.bind(view)
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.simple_video_view, this, true)
        binding = SimpleVideoViewBinding.bind(view)
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.simple_video_view, this, true)
        binding = SimpleVideoViewBinding.bind(view)
        bindListeners()
    }

    /**
     * This decides whether onWindowVisibilityChanged pauses and resumes playback.
     */
    fun setAutoPauseEnabled(isEnabled: Boolean){
        this.autoPauseEnabled = isEnabled
    }

    fun getVideoBg(): ImageView{
        return binding.simpleVideoBg
    }

    fun getVideoView(): VideoView{
        return binding.simpleVideoView
    }

    /**
     * Passing null removes the completion listener.
     */
    fun setOnCompletionListener(listener: ((MediaPlayer) -> Unit)?){
        this.completionListener = listener
    }

    /**
     * This is checked on each completion, so it can be changed during playback.
     */
    fun setLooping(loop: Boolean){
        this.loopPlayback = loop
    }

    fun setOnPlayDurationListener(listener: (position: Int) -> Unit){
        this.durationListener = listener
    }

}
