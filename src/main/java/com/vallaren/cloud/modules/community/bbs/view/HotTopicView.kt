/*
 * Shows a titled row of hot topics that setData feeds into a HotTopicAdapter. Tapping a topic
 * reports the click to StatisticReporter and then opens TopicDetailsActivity with the topic's id
 * and title. The read-more button opens AlbumListActivity for the album id and passes 1 as an
 * extra argument.
 */
package com.vallaren.cloud.modules.community.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.databinding.HotTopicAlbumBinding
import com.vallaren.cloud.modules.community.album.AlbumListActivity
import com.vallaren.cloud.modules.community.bbs.HotTopicAdapter
import com.vallaren.cloud.modules.community.bbs.bean.TopicAlbumBean
import com.vallaren.cloud.modules.community.topic.TopicDetailsActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.widget.util.setMultiClick

class HotTopicView : ConstraintLayout {
    private lateinit var binding: HotTopicAlbumBinding

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        binding = HotTopicAlbumBinding.inflate(LayoutInflater.from(context), this)
        binding.rvTopicAlbum.run {
            adapter = HotTopicAdapter(ArrayList()).apply {
                // Inside apply, this is the HotTopicAdapter itself; it is passed so the click
                // handler can read typed topic data instead of going through the untyped adapter
                // argument.
                setOnItemClickListener { adapter, view, position -> onTopicItemClick(this, this@HotTopicView, adapter, view, position) }
            }
        }
    }

    fun setData(itemData: TopicAlbumBean) {
        binding.tvTopicAlbumTitle.text = itemData.title
        (binding.rvTopicAlbum.adapter as HotTopicAdapter).setList(itemData.topic)
        binding.tvInforAlbumReadMore.setMultiClick {
            // The listener is replaced on every setData call, so it uses the itemData passed most
            // recently.
            AlbumListActivity.start(context, itemData.id, 1)
        }
    }

    private fun onTopicItemClick(
        hotTopicAdapter: HotTopicAdapter,
        hotTopicView: HotTopicView,
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        adapter.data
        // The click is reported before navigation, and both steps use the item at the tapped
        // position.
        StatisticReporter.instance.reportTopicClick(
            hotTopicAdapter.data[position].id,
            hotTopicAdapter.data[position].title
        )
        TopicDetailsActivity.start(
            hotTopicView.context, hotTopicAdapter.data[position].id,
            hotTopicAdapter.data[position].title,
        )
    }
}
