/*
 * Shows a story thumbnail as a full-width image and opens the story dialog when tapped.
 * setStoryData hides the view, stores the bean, and requests a scaled bitmap; the callback applies
 * it only if the same bean is still current. It then sizes the view from the bitmap's aspect ratio
 * and makes it visible. The click listener exists only while the view is attached, and onClick
 * hands the stored bean to NiuStatusManager and reports a statistic.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.MainDialogItemBean
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil as DensityUtils
import kotlin.math.min

class NiuStateCardStoryCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr), View.OnClickListener {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var storyData: MainDialogItemBean? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnClickListener(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    override fun onClick(v: View?) {
        // The click is ignored when the view is null or when DisplayViewUtils.checkNetworkState()
        // returns true.
        if (v == null || DisplayViewUtils.checkNetworkState()) return
        val data = storyData ?: return
        // The view's own context is preferred when it is a BaseActivityNew, otherwise the top of
        // ActivityStack is used; if neither qualifies, nothing is shown.
        val activity =
            if (context is BaseActivityNew) context as BaseActivityNew
            else (ActivityStack.getTopActivity() as? BaseActivityNew) ?: return
        NiuStatusManager.getInstance().showMainDialogs(activity, listOf(data))
        StatisticReporter.reportStoryClick(data.storyId, data.title)
    }

    fun setStoryData(data: MainDialogItemBean?) {
        // The view stays hidden until a bitmap with positive dimensions arrives; a thumb that is
        // not an image URL also clears the old bitmap.
        visibility = GONE
        this.storyData = data

        val recommend = data?.thumb ?: ""
        if (!ImageUtils.isImageUrl(recommend)) {
            setImageBitmap(null)
            return
        }
        val displayWidth = DensityUtils.getDisplayWidth(context)
        val width = (displayWidth * 1.1f).toInt()
        // The image is requested at 1.1 times the screen width by 2.2 times it; for a 1080 px
        // display that is 1188 x 2376.
        val height = (displayWidth * 2 * 1.1f).toInt()
        val imageUrl = ImageUtils.buildImageUrlWithSize(recommend, width, height)
        ImageLoader.getBitmap(context, imageUrl) {
            // The identity check drops results from earlier setStoryData calls that finish after
            // newer data was set.
            if (storyData !== data) return@getBitmap
            if (it.width > 0 && it.height > 0) {
                layoutParams.width = displayWidth
                // The height is the width times the bitmap's height/width ratio, capped at 2; a
                // 600x1500 bitmap (ratio 2.5) on a 1080 px screen gives 2160.
                layoutParams.height = (displayWidth * min(it.height.toFloat() / it.width, 2.0f)).toInt()
                visibility = VISIBLE
                setImageBitmap(it)
            } else {
                visibility = GONE
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    // 缓存 findViewById 结果
    fun getCachedView(viewId: Int): View? {
        // Only non-null lookups are cached, so a missing id is searched again on every call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
