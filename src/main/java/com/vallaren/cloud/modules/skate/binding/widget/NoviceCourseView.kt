package com.vallaren.cloud.modules.skate.binding.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.NoviceCourseBean
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.lib.image.ImageLoader

/**
 * The scooter's novice course, one step at a time: the step's title, its picture or video and
 * its text, and a button to the next step. Past the last step the listener hears onComplete.
 */
class NoviceCourseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface CourseSuccessListener {
        fun onComplete()
    }

    private val titleView = TextView(context)
    private val imageView = ImageView(context)
    private val videoView = VideoView(context)
    private val descView = TextView(context)
    private val nextButton = Button(context)

    private var items: List<NoviceCourseBean.Item> = emptyList()
    private var version = ""
    private var skuName = ""
    private var step = -1
    private var listener: CourseSuccessListener? = null
    private var finished = false

    val currentStep: Int
        get() = step

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        titleView.textSize = 20f
        addView(titleView)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f))
        addView(descView)
        nextButton.text = "Next"
        nextButton.setOnClickListener { goToNextStep() }
        addView(nextButton)
    }

    fun setCourseData(course: NoviceCourseBean, version: String?, skuName: String?) {
        items = course.items ?: emptyList()
        this.version = version ?: ""
        this.skuName = skuName ?: ""
        step = -1
        finished = false
    }

    fun setOnNoviceCourseSuccess(listener: CourseSuccessListener?) {
        this.listener = listener
    }

    fun updateTextColor() {
        val color = SkateColors.getDarkTextColor(context)
        titleView.setTextColor(color)
        descView.setTextColor(color)
    }

    /** Shows the next step, or reports the course complete after the last one. */
    fun goToNextStep() {
        if (finished) return
        videoView.stopPlayback()
        step++
        if (step >= items.size) {
            finished = true
            listener?.onComplete()
            return
        }
        val item = items[step]
        titleView.text = item.title
        descView.text = item.tutorialDesc
        if (item.isImage || item.tutorialVideo.isEmpty()) {
            videoView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            ImageLoader.loadWithPlaceholderAndError(context, item.tutorialImg, imageView, R.drawable.d_gray100_img)
        } else {
            imageView.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            videoView.setVideoURI(Uri.parse(item.tutorialVideo))
            videoView.start()
        }
    }

    fun pauseVideo() {
        if (videoView.isPlaying) videoView.pause()
    }

    fun resumeVideo() {
        if (!finished && videoView.visibility == View.VISIBLE) videoView.start()
    }

    /** Ends the course without reporting it complete (skip). */
    fun finish() {
        finished = true
        videoView.stopPlayback()
    }
}
