package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A round vehicle-state button (power, alarm, seat) on the vehicle card and the binding screens.
 * iconType says which state it stands for; changeState takes a new state code and pulses the
 * button, setState shows on or off, animateSize grows or shrinks it.
 */
class CarStateIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var iconType: Short = 0

    /** The last state code shown. */
    var state: Short = 0
        private set

    var nightMode: Boolean = false
        private set

    fun setIconType(type: Int) {
        iconType = type.toShort()
    }

    fun setNightMode(night: Boolean) {
        nightMode = night
        refreshDrawableState()
    }

    fun setState(on: Boolean) {
        isSelected = on
    }

    fun changeState(state: Short) {
        this.state = state
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L)
            .withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(150L).start() }.start()
    }

    fun changeState(state: Int) = changeState(state.toShort())

    fun animateSize(enlarge: Boolean) {
        val scale = if (enlarge) 1.2f else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(300L).start()
    }
}
