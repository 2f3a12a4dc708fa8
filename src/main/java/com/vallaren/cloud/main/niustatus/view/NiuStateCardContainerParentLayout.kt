/*
 * Wraps a NestedScrollView, found by id after inflation, and forwards every NestedScrollingChild
 * call to it, so outer scrolling parents see that view's nested-scroll state. canScrollVertically
 * is derived from the same view, and height changes go to an optional listener. All of these
 * methods read a lateinit field set in onFinishInflate, so they cannot run before inflation
 * completes.
 */
package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.widget.NestedScrollView
import com.vallaren.cloud.R

class NiuStateCardContainerParentLayout : FrameLayout, NestedScrollingChild {
    private lateinit var niuStateCardScrollView: NestedScrollView
    private var sizeChangedListener: OnSizeChangedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returns true when the scroll view can scroll in the given direction, or when it cannot but
     * is scrolled away from the top. For example, at the bottom with scrollY 500 and a positive
     * direction, the result is true. At scrollY 0 with no scrollable content, the result is false.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return if (!niuStateCardScrollView.canScrollVertically(direction)) {
            when {
                niuStateCardScrollView.scrollY > 0 -> {
                    true // ScrollView 自身可以滚动
                }
                else -> {
                    false // ScrollView 自身也不可以滚动
                }
            }
        } else {
            true // ScrollView 可以滚动
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        niuStateCardScrollView =
            findViewById(R.id.niuStateContentScrollContainer)
    }

    /**
     * 当容器大小发生改变时的回调
     */
    fun interface OnSizeChangedListener{
        fun onContainerSizeChanged(h: Int,oldh:Int)
    }

   /**
    * Passes only the new and old heights. The widths are not reported.
    */
   override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
       sizeChangedListener?.onContainerSizeChanged(h,oldh)
    }

    /**
     * Caches findViewById results by id until clearViewCache is called. Null results are not
     * stored.
     */
    val TAG_VIEW_CACHE = LinkedHashMap<Int, View>()
    fun clearViewCache() {
        TAG_VIEW_CACHE.clear()
    }

    fun findCachedViewById(id: Int): View? {
        var cachedView = TAG_VIEW_CACHE[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                TAG_VIEW_CACHE[id] = cachedView
            }
        }
        return cachedView
    }

    /**
     * Each nested-scrolling method here returns whatever the inner scroll view returns, so this
     * layout adds no handling of its own.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return niuStateCardScrollView.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return niuStateCardScrollView.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return niuStateCardScrollView.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return niuStateCardScrollView.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return niuStateCardScrollView.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return niuStateCardScrollView.isNestedScrollingEnabled()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        niuStateCardScrollView.setNestedScrollingEnabled(enabled)
    }

    fun setOnNiuStateCardContainerSizeChangedListener(
        listener: OnSizeChangedListener?
    ) {
        sizeChangedListener = listener
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return niuStateCardScrollView.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        niuStateCardScrollView.stopNestedScroll()
    }



}
