/*
 * Layers a full-size loading image over a fixed background image and spins it on request. The
 * constructor sets the background and adds the image, centred and shrunk to fit if needed.
 * startRotation builds an endless animation the first time it is needed. stopRotation cancels that
 * animation and drops it, so the next start builds a new one. Leaving the window stops the spin,
 * and a findViewById cache is kept alongside.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IdRes
import com.vallaren.cloud.R

/**
 * ota 更新
 */
class OTAUpdatingView : FrameLayout {
    private var rotateAnimation: RotateAnimation? = null
    private val imageView: ImageView = ImageView(context)

    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {


        setBackgroundResource(R.mipmap.ota_auto_update_ota_text)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.setImageResource(R.mipmap.ota_auto_update_ota_loading)
        imageView.layoutParams = layoutParams
        imageView.scaleType=ImageView.ScaleType.CENTER_INSIDE
        addView(imageView)
    }


    fun startRotation() {
        // Returns early while the current animation has started, so repeated calls do not reset
        // the angle.
        if (rotateAnimation != null && rotateAnimation!!.hasStarted()) return
        if (rotateAnimation == null) {
            // The pivot is 0.5/0.5 relative to the image, so it turns about its own centre. One
            // turn takes 2000 ms at constant speed and repeats without end.
            val rotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnim.duration = 2000
            rotateAnim.interpolator = LinearInterpolator()
            rotateAnim.repeatCount = Animation.INFINITE
            rotateAnimation=rotateAnim
            imageView.animation=rotateAnimation
        }

        imageView.startAnimation(rotateAnimation!!)
    }

    fun stopRotation() {
        rotateAnimation?.cancel()
        // Clearing the field lets the next startRotation pass the hasStarted check and build a
        // fresh animation.
        rotateAnimation=null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animation once the view leaves the window.
        stopRotation()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes id: Int): View? {
        // Only found views are cached, so a missing id is looked up again on each call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                view.let { viewCache[id] = it }
            }
        }
        return view
    }
}
