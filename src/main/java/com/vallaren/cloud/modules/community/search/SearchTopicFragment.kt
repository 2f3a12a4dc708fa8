package com.vallaren.cloud.modules.community.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.CommonLoadMoreListBinding
import com.vallaren.cloud.modules.community.topic.TopicDetailsActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The topics tab of the search results: topics matching the keyword (highlighted), page by page; a
 * topic opens its page.
 */
class SearchTopicFragment : BaseMVVMFragment<CommonLoadMoreListBinding, SearchViewModel>() {

    private var searchStr = ""
    private var firstLoad = true
    private var pageNum = 1

    private fun observeData() {
        viewModel.topicList.observe(viewLifecycleOwner) {
            dismissLoading()
            getBinding().loadMore.finishLoadMore()
            val adapter = getBinding().rvList.adapter as SearchTopicAdapter
            adapter.searchText = searchStr
            if (pageNum == 1) {
                adapter.setList(it)
            } else if (!it.isNullOrEmpty()) {
                adapter.addData(it)
            }
        }

        // A new keyword starts again from the first page.
        LiveEventBus.get<String>("key_search_str").observe(viewLifecycleOwner) {
            searchStr = it
            pageNum = 1
            loadData()
        }
    }

    private fun initView() {
        getBinding().loadMore.setOnLoadMoreListener {
            pageNum++
            loadData()
        }
        val topicAdapter = SearchTopicAdapter(searchStr)
        topicAdapter.setEmptyView(R.layout.empty_search_result)
        topicAdapter.setOnItemClickListener { _, view, position ->
            val topic = topicAdapter.getItem(position)
            TopicDetailsActivity.start(view.context, topic.id, topic.title ?: "")
        }
        getBinding().rvList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = topicAdapter
        }
    }

    private fun loadData() {
        viewModel.searchTopicList(searchStr, pageNum)
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            showLoadingDialog()
            loadData()
        }
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CommonLoadMoreListBinding {
        return CommonLoadMoreListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            searchStr = getString(KEY_SEARCH_STR, "")
        }
        observeData()
        initView()
    }

    companion object {
        const val KEY_SEARCH_STR = "key_search_str"

        fun newInstance(searchStr: String): SearchTopicFragment {
            return SearchTopicFragment().apply {
                arguments = Bundle().apply { putString(KEY_SEARCH_STR, searchStr) }
            }
        }
    }
}
