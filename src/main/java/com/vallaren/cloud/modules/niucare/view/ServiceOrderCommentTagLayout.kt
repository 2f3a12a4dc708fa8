/*
 * Builds a grid of fixed-size text tags from a list, placing them in two columns with constraint
 * margins. setTags rebuilds all child views and records each one by index in tagViews.
 * setTagSelected later uses that map to restyle a single tag. Clicking a tag only reports it and
 * its index to the listener, and the look changes only when the caller then calls setTagSelected.
 */
package com.vallaren.cloud.modules.niucare.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderCommentTag
import com.vallaren.cloud.utils.DisplayViewUtils as ResourceUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import java.util.HashMap

class ServiceOrderCommentTagLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * Maps each tag's list index to its view; setTags fills it and setTagSelected reads it.
     */
    private val tagViews = HashMap<Int, TextView>(10)
    private var tagClickListener: OnTagClickListener? = null
    private val selectedBackground = R.drawable.rect_e0192c_r2
    private val unselectedBackground = R.drawable.rect_7c828c_r2
    /**
     * Pixels per dp, used to turn the dp sizes in setTags into pixel sizes.
     */
    private val unitSize = DensityUtils.dp2px(context, 1f)
    private val selectedColor = ResourceUtils.getColorCompat(context, R.color.red_text_color)
    private val unselectedColor = ResourceUtils.getColorCompat(context, R.color.d_gray_100)

    fun setTags(tags: ArrayList<ServiceOrderCommentTag.CommentTag>?) {
        // Existing tags are removed first, so a null or empty list leaves the layout empty.
        removeAllViews()
        if (tags.isNullOrEmpty()) return
        val tagViewHeight = 30
        val tagViewPadding = 12
        var topMargin = 0
        // two tags per row, the next row starts after every second tag
        tags.forEachIndexed { index, commentTag ->
            val tagView = TextView(context)
            tagViews[index] = tagView
            tagView.gravity = Gravity.CENTER
            tagView.text = commentTag.tagName
            tagView.textSize = 12f
            tagView.setBackgroundResource(if (commentTag.isSelected) selectedBackground else unselectedBackground)
            tagView.setTextColor(if (commentTag.isSelected) selectedColor else unselectedColor)
            // Each tag is 114 dp wide and 30 dp high.
            val params = LayoutParams(unitSize * 114, unitSize * tagViewHeight)
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = topMargin
            // Even indexes sit at the left edge. Odd indexes are offset 135 dp and then move the
            // next row down by 30 + 12 = 42 dp, so index 2 is at top 42 dp and index 4 at 84 dp.
            if (index % 2 == 0) {
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftMargin = unitSize * 135
                topMargin += unitSize * (tagViewHeight + tagViewPadding)
            }
            // The listener gets the tag and its index; the view's style is not changed here.
            tagView.setOnClickListener { tagClickListener?.onTagClick(commentTag, index) }
            tagView.layoutParams = params
            addView(tagView)
        }
    }

    fun setTagSelected(index: Int, selected: Boolean) {
        // An index with no recorded view is ignored. The drawables and colors are the same ones
        // setTags uses for selected and unselected tags.
        val textView = tagViews[index]
        if (textView != null) {
            if (selected) {
                textView.setBackgroundResource(R.drawable.rect_e0192c_r2)
                textView.setTextColor(ResourceUtils.getColorCompat(context, R.color.red_text_color))
            } else {
                textView.setBackgroundResource(R.drawable.rect_7c828c_r2)
                textView.setTextColor(ResourceUtils.getColorCompat(context, R.color.d_gray_100))
            }
        }
    }

    fun setTagClickListener(clickListener: OnTagClickListener?) {
        this.tagClickListener = clickListener
    }

    interface OnTagClickListener {
        fun onTagClick(tag: ServiceOrderCommentTag.CommentTag, index: Int)
    }
}
