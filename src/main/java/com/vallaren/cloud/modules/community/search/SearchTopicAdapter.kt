/*
 * Binds one topic search row: the title with the search text highlighted in blue, an optional
 * cover image, an optional description, and labelled post and view counts. searchText is read at
 * bind time, so changing it affects only the rows bound afterwards. Every optional part is either
 * set or hidden in each call, so a recycled row shows nothing from a previous topic.
 */
package com.vallaren.cloud.modules.community.search

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.widget.util.loadImageInternal

class SearchTopicAdapter(searchText: String) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(
        R.layout.view_search_topic_item
    ) {

    /**
     * Nullable even though the constructor takes a non-null value; it goes straight to
     * highlightKeyword.
     */
    var searchText: String? = searchText

    /**
     * The title is cleared when an item has none, so a recycled holder does not keep the previous
     * title.
     */
    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        val coverIv = holder.getView<ImageView>(R.id.topic_iv_cover)
        val desTv: TextView = holder.getView<TextView>(R.id.topic_tv_content)
        if (!TextUtils.isEmpty(item.title)) {
            holder.setText(
                R.id.topic_tv_title,
                DisplayViewUtils.highlightKeyword(context.resources.getColor(R.color.i_blue), item.title, searchText)
            )
        } else {
            holder.setText(R.id.topic_tv_title, "")
        }
        if (!TextUtils.isEmpty(item.cover_image)) {
            coverIv.setVisibility(View.VISIBLE)
            // The image URL is built from the view's layout-param width and height, so the
            // requested size follows what the layout declares.
            val width = coverIv.layoutParams.width
            val height = coverIv.layoutParams.height
            val topicUrl = ImageUtils.buildImageUrlWithSize(item.cover_image, width, height)
            // R.mipmap.ic_default_avatar is passed along with the URL as the default image.
            coverIv.loadImageInternal(topicUrl, R.mipmap.ic_default_avatar)
        }else {
            coverIv.setVisibility(View.GONE)
        }
        // An empty or null description hides the view; otherwise the text is set and the view is
        // shown again after an earlier hide.
        if (!TextUtils.isEmpty(item.desc)) {
            desTv.setText(item.desc)
            desTv.setVisibility(View.VISIBLE)
        }else{
            desTv.setVisibility(View.GONE)
        }
        // Each count is shown as a label, a space, then the value from formatCount, for example
        // the posts label followed by the formatted posts_count.
        holder.setText(
            R.id.posts_text,
            context.getString(R.string.Text_1934_L) + " " + DisplayViewUtils.formatCount(item.posts_count, context)
        )
        holder.setText(
            R.id.read_text,
            context.getString(R.string.Text_1063_L) + " " + DisplayViewUtils.formatCount(item.page_views, context)
        )

    }
}
