package com.vallaren.cloud.modules.riding.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * The button that asks for the vehicle's location again; it spins while the answer is awaited.
 */
class RefreshLocationBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var rotation: ObjectAnimator? = null

    val isLoading: Boolean
        get() = rotation?.isRunning == true

    fun startLoading() {
        if (isLoading) return
        isEnabled = false
        rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun stopLoading() {
        rotation?.cancel()
        rotation = null
        setRotation(0f)
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }
}
