package com.vallaren.cloud.modules.community.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivitySearchTopicContentBinding
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Picking a topic for a post by typing: each change of the text searches the topics again, more come
 * on scrolling; the topic picked goes back on "key_topic_add_text" and the screen closes.
 */
class SearchTopicItemListActivity : BaseMVVMActivity<ActivitySearchTopicContentBinding, SearchViewModel>() {

    private val topics = mutableListOf<TopicBean>()
    private lateinit var topicAdapter: SearchAddTopicItemAdapter
    private var keyword = ""
    private var page = 1

    override fun createViewBinding(): ActivitySearchTopicContentBinding {
        return ActivitySearchTopicContentBinding.inflate(layoutInflater)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        setTitleBarVisible(false)
        topicAdapter = SearchAddTopicItemAdapter("", topics)
        binding.topicList.layoutManager = LinearLayoutManager(this)
        binding.topicList.adapter = topicAdapter
        topicAdapter.setOnItemClickListener { _, _, position ->
            LiveEventBus.get<TopicBean>("key_topic_add_text").post(topicAdapter.getItem(position))
            finish()
        }
        binding.loadMoreLayout.setOnLoadMoreListener {
            page++
            viewModel.searchCommunityList(keyword, page)
        }
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                keyword = s?.toString()?.trim() ?: ""
                topicAdapter.updateEtText(keyword)
                page = 1
                if (keyword.isEmpty()) {
                    topicAdapter.setList(null)
                } else {
                    viewModel.searchCommunityList(keyword, page)
                }
            }
        })
        viewModel.communityTopicList.observe(this) {
            binding.loadMoreLayout.finishLoadMore()
            if (page == 1) {
                topicAdapter.setList(it)
            } else if (!it.isNullOrEmpty()) {
                topicAdapter.addData(it)
            }
        }
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }
}
