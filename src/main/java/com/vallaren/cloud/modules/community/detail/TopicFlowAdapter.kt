/*
 * Supplies a FloatLayout with one item per topic of the activity's article, showing each title and
 * opening that topic's detail screen when tapped. Every method reads
 * activity.articleDetail.getTopic() afresh, so the count, the binding and the click all index the
 * same list by position.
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

class TopicFlowAdapter(private val activity: ArticleDetailActivity) : FloatLayout.FloatAdapter() {

    override fun bindView(v: View, position: Int) {
        val ssb = SpannableStringBuilder(activity.articleDetail.getTopic()[position].title)
        // Colours only the first character, span 0 to 1; an empty title is left uncoloured, as
        // this span would be out of range.
        if (ssb.isNotEmpty()) ssb.setSpan(
            ForegroundColorSpan(activity.resources.getColor(R.color.color_DF001F)),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textView = v.findViewById<TextView>(R.id.flow_text)
        textView.text = ssb
        // The topic is looked up again when the click happens rather than captured at bind time,
        // so a list that shrinks after binding would make this index fail.
        v.setOnClickListener { openTopicDetail(activity, position, it) }
    }

    override fun getCount(): Int {
        return activity.articleDetail.getTopic().size
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_item
    }

    companion object {
        private fun openTopicDetail(activity: ArticleDetailActivity, position: Int, v: View) {
            // Passes the tapped topic's id and title, both read from the list by position.
            TopicDetailsActivity.start(
                activity,
                activity.articleDetail.getTopic()[position].id,
                activity.articleDetail.getTopic()[position].title
            )
        }
    }
}
