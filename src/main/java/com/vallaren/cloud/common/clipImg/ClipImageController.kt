package com.vallaren.cloud.common.clipImg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.util.WeakHashMap

/**
 * Runs a clip for a screen: it opens the camera or the clip screen (ClipImageActivity) with the frame the
 * screen asks for (round or a rectangle of a height-to-width ratio), and when the clip screen returns it hands
 * the clipped file's path to the screen's listener. The screen forwards its onActivityResult here and
 * releases the controller when it is destroyed. One controller a screen.
 */
class ClipImageController private constructor(private val activity: Activity) {
    private var clipType = ClipImageActivity.TYPE_CIRCLE
    private var ratio = 1f
    private var clipEnabled = true
    private var listener: ((String) -> Unit)? = null
    private var cameraFile: File? = null

    fun setClipMode(mode: Int): ClipImageController = apply { clipType = mode }

    fun setClipType(type: Int): ClipImageController = apply { clipType = type }

    fun setCircleClip(circle: Boolean): ClipImageController = apply {
        clipType = if (circle) ClipImageActivity.TYPE_CIRCLE else ClipImageActivity.TYPE_RECTANGLE
    }

    /** The rectangle's height over its width. */
    fun setAspectRatio(ratio: Float): ClipImageController = apply { this.ratio = ratio }

    fun setClipRatio(ratio: Float): ClipImageController = apply { this.ratio = ratio }

    /** Without clipping, a started clip hands the picture's own path back. */
    fun setClipEnabled(enabled: Boolean): ClipImageController = apply { clipEnabled = enabled }

    /** A free crop is a rectangle frame, a fixed one the frame set by type and ratio. */
    fun setFreeCrop(free: Boolean): ClipImageController = apply {
        if (free) clipType = ClipImageActivity.TYPE_RECTANGLE
    }

    /** The clipped path always comes back through the listener, and the clip screen closes itself. */
    fun setCallbackMode(callback: Boolean): ClipImageController = this

    fun setAutoFinish(autoFinish: Boolean): ClipImageController = this

    fun setOnClipListener(listener: (String) -> Unit): ClipImageController = apply { this.listener = listener }

    fun onResult(listener: (String) -> Unit): ClipImageController = apply { this.listener = listener }

    fun start(uri: Uri) = startClip(uri)

    fun startClip(uri: Uri) {
        val path = ClipImageHolder.sourcePath ?: ClipImageHolder.sourceImage ?: ImageClipHelper.getPath(activity, uri)
        ClipImageHolder.sourcePath = null
        ClipImageHolder.sourceImage = null
        if (!clipEnabled) {
            path?.let { listener?.invoke(it) }
            return
        }
        val intent = Intent(activity, ClipImageActivity::class.java)
            .setData(uri)
            .putExtra("type", clipType)
            .putExtra("path", path)
            .putExtra("clip_rectangle_ratio", ratio)
        activity.startActivityForResult(intent, REQUEST_CLIP)
    }

    /** Takes a picture with the camera; it is clipped when the camera returns. */
    fun openCamera() {
        val file = File(activity.cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
        cameraFile = file
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    /** True when the result was the camera's or the clip screen's. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            REQUEST_CAMERA -> {
                val file = cameraFile
                if (resultCode == Activity.RESULT_OK && file != null && file.exists()) {
                    ClipImageHolder.sourcePath = file.absolutePath
                    startClip(Uri.fromFile(file))
                }
                return true
            }
            REQUEST_CLIP -> {
                val path = data?.getStringExtra("path")
                if (resultCode == Activity.RESULT_OK && !path.isNullOrEmpty()) listener?.invoke(path)
                return true
            }
        }
        return false
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        onActivityResult(requestCode, resultCode, data)

    fun release() {
        listener = null
        instances.remove(activity)
    }

    companion object {
        const val REQUEST_CLIP = 0x71
        const val REQUEST_CAMERA = 0x72
        private val instances = WeakHashMap<Activity, ClipImageController>()

        @JvmStatic
        fun with(activity: Activity): ClipImageController =
            instances.getOrPut(activity) { ClipImageController(activity) }

        @JvmStatic
        fun getInstance(activity: Activity): ClipImageController = with(activity)
    }
}
