/*
 * Shows a horizontal row of badge icons, one 28×16dp image per badge with a 4dp end margin.
 * setBadges clears the row and adds each image hidden; ImageLoader reveals an image only when its
 * icon loads. A badge whose icon fails stays GONE and takes no space.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils

// 自定义布局
class BadgeDisplayView : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: android.util.AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    /**
     * A second call replaces the earlier badges, and an empty list leaves the row empty.
     */
    fun setBadges(urls: List<BaseArticleBean.Badges>) {
        removeAllViews()
        for (badges in urls) {
            val imageView = AppCompatImageView(context).apply {
                layoutParams = LayoutParams(
                    DensityUtils.dp2px(context, 28f),
                    DensityUtils.dp2px(context, 16f)
                ).apply {
                    marginEnd = DensityUtils.dp2px(context, 4f)
                }
                visibility = View.GONE
            }
            addView(imageView)
            ImageLoader.loadDrawableWithCallbacks(
                context = context,
                url = badges.iconImage,
                imageView = imageView,
                onSuccess = { imageView.visibility = View.VISIBLE },
                onError = {
                }
            )
        }
        invalidate()
    }
}
