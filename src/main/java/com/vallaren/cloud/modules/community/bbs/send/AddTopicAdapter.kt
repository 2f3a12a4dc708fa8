/*
 * Shows the topics picked for a post as a list, each with its title formatted by
 * AdapterBinder.formatTopicTag and a delete icon. Tapping the icon removes that topic from the
 * adapter and posts the removed TopicBean on the "delete_topic" LiveEventBus channel, so other
 * screens can drop it as well. setData replaces the whole list.
 */
package com.vallaren.cloud.modules.community.bbs.send

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.visible
import community.AdapterBinder

class AddTopicAdapter(data: List<TopicBean>) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.add_topic_item, data as MutableList<TopicBean>) {
    protected override fun convert(helper: BaseViewHolder, bean: TopicBean) {
        val addTopic = helper.getView<TextView>(R.id.add_topic)
        val topicDeletionImg = helper.getView<ImageView>(R.id.topic_deletion_img)
        // A null or empty title only hides the delete icon, so that row cannot be removed by
        // tapping.
        if (!TextUtils.isEmpty(bean.title)) {
            // Titles without a leading "#" are formatted as they are.
            // replace strips every "#", not only the first.
            if (bean.title.startsWith("#")) {
                addTopic.setText(AdapterBinder.formatTopicTag(bean.title.replace("#", "")))
            } else {
                addTopic.setText(AdapterBinder.formatTopicTag(bean.title))
            }
            topicDeletionImg.visible()
        } else {
            topicDeletionImg.gone()
        }
        // The listener is attached on every bind, but it can only fire while the icon is visible.
        topicDeletionImg.setOnClickListener { v: View ->
            onDeleteClick(
                bean,
                v
            )
        }
    }

    private fun onDeleteClick(bean: TopicBean, v: View) {
        // The item is removed before the event is posted, so subscribers see a list that no longer
        // holds the bean.
        this.remove(bean)
        com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("delete_topic").post(
            bean
        )
    }

    fun setData(data: List<TopicBean>) {
        // setList replaces the current items rather than appending to them.
        setList(data)
    }
}
