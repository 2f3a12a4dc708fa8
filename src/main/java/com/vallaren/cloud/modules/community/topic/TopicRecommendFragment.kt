/*
 * Shows one topic's pinned feed in a pull-to-refresh list driven by TopicViewModel. The list takes
 * its data from pinnedLiveData, and each emitted list replaces the adapter's contents. The topic
 * id and sort order come from newInstance's arguments and are read in initView. The first page is
 * requested before the event-bus subscriptions exist. Those subscriptions update the version
 * string, reload on "topic_refresh", and close the load-more spinner when the posted id equals
 * loadMoreId.
 */
package com.vallaren.cloud.modules.community.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import community.AdapterBinder
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentTopicFeedBaseBinding
import com.vallaren.cloud.modules.community.topic.model.TopicViewModel
import com.vallaren.utils.DensityUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class TopicRecommendFragment : BaseMVVMFragment<FragmentTopicFeedBaseBinding, TopicViewModel>() {

    /**
     * No code here changes this private value, so each loadData request asks for page 1. More
     * items come through loadMoreData.
     */
    private var page = 1 //默认1
    var topicId = 0
    var sortBy = 0
    /**
     * Only the "ver_string" event replaces this value. Because that observer is registered after
     * the initial load, the first request uses the starting value.
     */
    var verString = ""

    private fun observeLiveData() {
        LiveEventBus.get<String>("ver_string").observe(viewLifecycleOwner) {
            verString = it
        }
        LiveEventBus.get<String>("topic_refresh").observe(viewLifecycleOwner) {
            loadData(true)
        }
        // Only the id equal to loadMoreId ends the load-more spinner. Other ids posted on the same
        // cacheKey are ignored.
        LiveEventBus.get<Int>(viewModel.cacheKey).observe(viewLifecycleOwner) {
            if (it == viewModel.loadMoreId) {
                binding.pullToRefreshLayout.finishLoadMore()
            }

        }
        viewModel.pinnedLiveData.observe(viewLifecycleOwner) {
            // The cast depends on the TopicFeedAdapter installed in initView. setList replaces all
            // existing rows with the new list.
            val adapter = binding.rvTopicFeedBase.adapter as TopicFeedAdapter
            adapter.setList(it)
        }

    }

    fun loadData(isRefresh: Boolean = false) {
        viewModel.refreshData(page, sortBy, topicId, verString, isRefresh)
    }

    fun initView() {
        // requireArguments fails when no arguments were set, which newInstance always provides.
        // Absent keys default to 0.
        sortBy = requireArguments().getInt("sort_by")
        topicId = requireArguments().getInt("topic_id")
        val adapter = TopicFeedAdapter(topicId)
        with(binding.rvTopicFeedBase) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(TopicReItemDecoration(DensityUtil.dip2px(context, 41f)))
        }
        AdapterBinder.observeFollowUpdatesQuick(adapter, owner = viewLifecycleOwner)
        adapter.setEmptyView(R.layout.empty_search_result)

        binding.pullToRefreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreData(sortBy, topicId, verString)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView fills sortBy and topicId before loadData sends them. Swapping these two calls
        // would send 0 for both.
        initView()
        loadData()
        observeLiveData()
    }

    override fun getViewModelClass(): Class<TopicViewModel> {
        return TopicViewModel::class.java
    }

    override fun createViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): FragmentTopicFeedBaseBinding {
        return FragmentTopicFeedBaseBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The keys used here must stay identical to those read in initView. Their order does not
         * matter.
         */
        fun newInstance(sortBy: Int, topicId: Int) = TopicRecommendFragment().apply {
            arguments = Bundle().apply {
                putInt("topic_id", topicId)
                putInt("sort_by", sortBy)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
