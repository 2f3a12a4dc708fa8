/*
 * After each layout pass of this Flow, gives every referenced view a stroked border whose colour
 * marks whether it is selected, read from a Boolean kept in the view's tag. The id-to-view map is
 * filled by findViewCached and emptied by clearViewCache.
 */
package com.vallaren.cloud.modules.achievement.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

class LeaveMessageFlowView : Flow {
    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both shapes are built with the same sizes and a transparent fill and differ only in stroke
     * colour.
     */
    override fun updatePostLayout(container: ConstraintLayout?) {
        val drawable: MaterialShapeDrawable = ShapeDrawableFactory.createStrokedDrawable(
            DensityUtil.dp2pxFloat(context, 2f),
            Color.TRANSPARENT,
            DisplayViewUtils.getColorCompat(context, R.color.l_black_alpha20),
            DensityUtil.dp2pxFloat(context, 1f)
        )
        val drawableSel: MaterialShapeDrawable = ShapeDrawableFactory.createStrokedDrawable(
            DensityUtil.dp2pxFloat(context, 2f),
            Color.TRANSPARENT,
            DisplayViewUtils.getColorCompat(context, R.color.i_blue),
            DensityUtil.dp2pxFloat(context, 1f)
        )

        for (view in getViews(container)) {

            // Every referenced view must carry a Boolean tag; a null or non-Boolean tag makes this
            // cast throw.
            val isSel = view.tag as Boolean
            // newDrawable gives each view its own instance rather than sharing one drawable and
            // its state; a null constantState leaves the view with no background.
            view.background = (if (isSel) drawableSel else drawable).constantState?.newDrawable()
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

}
