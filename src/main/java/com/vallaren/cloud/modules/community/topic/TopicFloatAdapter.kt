/*
 * Binds topics into clickable tag items that sit 10 dp apart. Tapping a tag's text opens that
 * topic's detail screen with its id and title.
 */
package com.vallaren.cloud.modules.community.topic

import com.vallaren.cloud.utils.DisplayViewUtils
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2

/**
 * 话题标签列表，标题首字高亮
 */
class TopicFloatAdapter(data: List<TopicBean>) : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.flow_item, data as MutableList<TopicBean>) {

    /**
     * This lint annotation marks convert as needing API level 23 (M) or newer.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        val itemView = holder.itemView
        // The cast needs the parent to give item views margin layout params. Assigning
        // layoutParams back afterwards makes the view apply the new right margin.
        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Converts 10 dp to pixels for the device's screen density, so the gap looks the same size
        // on all screens.
        lp.rightMargin = DensityUtil.dip2px(itemView.context, 10f)
        itemView.layoutParams = lp
        val ssb = SpannableStringBuilder(item.title)
        val foregroundColorSpan = ForegroundColorSpan(DisplayViewUtils.getColor(R.color.color_DF001F))
        // Colours only the first character, covering the range 0 to 1. An empty title is left
        // uncoloured, because the end index would be past the text length.
        if (ssb.isNotEmpty()) {
            ssb.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val tvContent = holder.getView<TextView>(R.id.flow_text)
        tvContent.text = ssb
        // Each bind sets a new listener that replaces the old one, so a recycled row opens the
        // topic it now shows rather than a topic it showed earlier.
        tvContent.setOnClickListener {
            TopicDetailsActivity.start(context, item.id, item.title)
        }
    }

}
