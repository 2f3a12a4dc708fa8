/*
 * Fills a FloatLayout with the topics of the activity's activitiesDetail, one flow_item per topic.
 * Each item shows the topic title with its first character coloured. A click on an item opens
 * TopicDetailsActivity with that topic's id and title. The item count and the topic data are both
 * read live from the activity.
 */
package com.vallaren.cloud.modules.community.detail

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.topic.TopicDetailsActivity
import com.vallaren.cloud.utils.FloatLayout

/**
 * 文章详情中话题显示的适配器
 */
class TopicFloatAdapter(private val activity: ActivititesDetailsActivity) : FloatLayout.FloatAdapter() {

    override fun bindView(view: View, position: Int) {
        // The topic list is read from the activity at bind time, so position must be below its
        // current size, which is what getItemCount reports.
        val spannableText = SpannableStringBuilder(activity.activitiesDetail.topic[position].title)
        val span = ForegroundColorSpan(activity.resources.getColor(R.color.color_DF001F))
        // Colours only the first character. An empty title is left uncoloured, because the range
        // 0..1 would run past the end.
        if (spannableText.isNotEmpty()) {
            spannableText.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val textView = view.findViewById<TextView>(R.id.flow_text)
        textView.text = spannableText
        // The listener keeps only the position, so openTopic looks up the id and title in the list
        // again when the click happens.
        view.setOnClickListener { v: View ->
            openTopic(activity,position, v)
        }
    }

    private fun openTopic(activity: ActivititesDetailsActivity,position: Int, v: View?) {
        val addressId = activity.activitiesDetail.topic[position].id
        val addressTitle = activity.activitiesDetail.topic[position].title

        TopicDetailsActivity.start(activity,addressId, addressTitle)
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_item
    }

    override fun getItemCount(): Int {
        // An empty topic list gives 0 items, so bindView is never called.
        return activity.activitiesDetail.topic.size
    }
}
