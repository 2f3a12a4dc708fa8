package com.vallaren.cloud.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.IOException

/**
 * Plays one sound at a time from a URL or path, for the sound previews: setting the data source
 * (or play) prepares it, and the callback hears when it is ready, how far it got, and how it ended.
 */
class MediaPlayerUtil {

    interface PlaybackCallback {
        fun onPrepared()

        /** Position in milliseconds, about twice a second while playing. */
        fun onProgress(curTimeInt: Int)

        fun onCompletion()

        /** True when the error was handled. */
        fun onError(): Boolean
    }

    private var player: MediaPlayer? = null
    private var callback: PlaybackCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressTask = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.isPlaying) {
                callback?.onProgress(p.currentPosition)
                handler.postDelayed(this, 500)
            }
        }
    }

    /** The sound being played; setting it starts preparing that sound. */
    var dataSource: String? = null
        @Throws(IOException::class)
        set(value) {
            field = value
            if (value != null) {
                prepare(value)
            }
        }

    fun initPlayer() {
        if (player != null) return
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            setOnPreparedListener { callback?.onPrepared() }
            setOnCompletionListener {
                handler.removeCallbacks(progressTask)
                callback?.onCompletion()
            }
            setOnErrorListener { _, _, _ ->
                handler.removeCallbacks(progressTask)
                callback?.onError() ?: false
            }
        }
    }

    fun setPlaybackCallback(callback: PlaybackCallback?) {
        this.callback = callback
    }

    @Throws(IOException::class)
    fun play(url: String) {
        dataSource = url
    }

    @Throws(IOException::class)
    private fun prepare(source: String) {
        initPlayer()
        val p = player ?: return
        handler.removeCallbacks(progressTask)
        p.reset()
        p.setDataSource(source)
        p.prepareAsync()
    }

    fun start() {
        val p = player ?: return
        p.start()
        handler.post(progressTask)
    }

    fun stop() {
        handler.removeCallbacks(progressTask)
        val p = player ?: return
        if (p.isPlaying) {
            p.stop()
        }
        p.reset()
    }

    fun reset() {
        handler.removeCallbacks(progressTask)
        player?.reset()
    }

    fun release() {
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
    }
}
