/*
 * Drives alpha animations for the views this ConstraintLayout helper references, resolving them by
 * id from the given layout on every call through getViews. startAlphaAnimation runs at most once
 * per instance, guarded by the made flag, while fadeInViews can be repeated and also makes each
 * view visible first. Attaching to the window and changes to visibility or elevation re-apply the
 * helper's layout features, and a separate id-to-view map serves cached lookups until
 * clearViewCache empties it.
 */
package com.vallaren.cloud.modules.achievement.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

class AlphaConstraintHelper : ConstraintHelper {
    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set by the first startAlphaAnimation call; later calls return at once, so the duration and
     * repeat settings they pass are ignored.
     */
    private var made = false

    /**
     * 透明度变化动画
     */
    fun startAlphaAnimation(
        constraintLayout: ConstraintLayout,
        duration: Long,
        repeatCount: Int,
        repeatMode: Int
    ) {

        if (!made) {
            made = true
        } else {
            return
        }

        for (view in getViews(constraintLayout)) {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                this.duration = duration
                this.repeatCount = repeatCount
                this.repeatMode = repeatMode

                start()
            }
        }
    }

    fun fadeInViews(constraintLayout: ConstraintLayout) {
        for (view in getViews(constraintLayout)) {
            view?.setVisibility(VISIBLE)

            val all = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(500L)
            all.start()
        }
    }

    private var views: Array<View?>? = null
    /**
     * One array is reused while the number of referenced ids stays the same and is reallocated
     * when mCount changes, e.g. from 3 to 4; an id missing from the layout leaves a null slot.
     */
    override fun getViews(layout: ConstraintLayout): Array<View?> {
        if (views == null) {
            views = arrayOfNulls<View>(mCount)
        } else if (views!!.size != mCount) {
            views = arrayOfNulls<View>(mCount)
        }
        for (i in 0 until mCount) {
            val id = mIds[i]
            views!![i] = layout.findViewById(id)
        }
        return views!!
    }

    override fun init(attrs: AttributeSet?) {
        super.init(attrs)
        mUseViewMeasure = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyLayoutFeatures()
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        applyLayoutFeatures()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        applyLayoutFeatures()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only found views are stored: a miss returns null from the whole function without caching, so
     * the next call for that id searches again.
     */
    fun findViewCached(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

}
