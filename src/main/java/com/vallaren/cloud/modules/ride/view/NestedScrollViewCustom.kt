package com.vallaren.cloud.modules.ride.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * The riding screens' scroll view: its scrolling can be switched off, it reports each scroll
 * change, and it tells when a drag ends (onScrollComplete) or turns into a fling (onFling).
 */
class NestedScrollViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollChangeListener {
        fun onScrollChange(v: NestedScrollViewCustom?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    interface OnScrollCompleteCallback {
        fun onScrollComplete()

        fun onFling()
    }

    private var scrollEnable = true
    private var scrollChangeListener: OnScrollChangeListener? = null
    private var scrollCompleteCallback: OnScrollCompleteCallback? = null
    private var flung = false

    fun setScrollEnable(enable: Boolean) {
        scrollEnable = enable
    }

    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollChangeListener = listener
    }

    fun setOnScrollCompleteCallback(callback: OnScrollCompleteCallback?) {
        scrollCompleteCallback = callback
    }

    /** Ends a fling or smooth scroll where it is. */
    fun stopScroll() {
        smoothScrollBy(0, 0)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnable && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollEnable) {
            return false
        }
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            flung = false
        }
        val handled = super.onTouchEvent(ev)
        val action = ev.actionMasked
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            scrollCompleteCallback?.onScrollComplete()
        }
        return handled
    }

    override fun fling(velocityY: Int) {
        flung = true
        scrollCompleteCallback?.onFling()
        super.fling(velocityY)
    }
}
