/*
 * Shows one circle's feed in a RecyclerView inside a pull-to-refresh layout, driven by
 * CircleFeedBaseViewModel. onViewCreated reads the circle id and builds the adapter, requests the
 * first page, then subscribes to the view model's LiveData and to bus events. Feed results replace
 * the adapter's list. A no-more signal adds a single no-data footer and ends load-more. A
 * "circle_refresh" event reloads from the start while the fragment is visible. A scroll listener
 * posts "isFinishReading" the first time the last item's bottom lines up with the list's inner
 * bottom edge.
 */
package com.vallaren.cloud.modules.community.circle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentTopicFeedBaseBinding
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.circle.adapter.CircleFeedAdapter
import com.vallaren.cloud.modules.community.circle.model.CircleFeedBaseViewModel
import com.vallaren.cloud.modules.community.topic.TopicReItemDecoration
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2
import com.jeremyliao.liveeventbus.LiveEventBus
import community.AdapterBinder

/**
 * 圈子动态列表
 */
class CircleRecommendFragment : BaseMVVMFragment<FragmentTopicFeedBaseBinding, CircleFeedBaseViewModel>() {
    companion object {
        /**
         * Packs both values into the arguments Bundle; initView reads "circle_id" back with
         * requireArguments.
         */
        fun getInstance(sortBy: Int, circleId: Int): CircleRecommendFragment {
            val fragment = CircleRecommendFragment()
            val args = Bundle().apply {
                putInt("circle_id", circleId)
                putInt("sort_by", sortBy)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 0 means no circle, and loadFeed sends no request while it stays 0.
     */
    var circleId = 0

    /**
     * Set only in the scroll listener and never cleared here, so "isFinishReading" is posted at
     * most once per fragment instance.
     */
    private var reachedBottom = false // 是否已到列表底部

    var title = ""

    private fun observeViewModel() {
        // The isUserVisible check keeps hidden instances from reloading. Load-more is re-enabled
        // and footers are removed because the no-more path may have disabled or added them.
        LiveEventBus.get<Any?>("circle_refresh").observe(viewLifecycleOwner) {
            if (isUserVisible) {
                loadFeed(true)
                binding.pullToRefreshLayout.setEnableLoadMore(true)
                (binding.rvTopicFeedBase.adapter as CircleFeedAdapter).removeAllFooterView()
            }
        }

        viewModel.eventName.let {
            // The bus key comes from the view model, and only a payload equal to
            // viewModel.eventCode stops the load-more spinner.
            LiveEventBus.get<Int?>(it).observe(viewLifecycleOwner) { event: Int? ->
                if (event == viewModel.eventCode) {
                    binding.pullToRefreshLayout.finishLoadMore()
                }
            }
        }

        viewModel.noMoreLiveData.observe(viewLifecycleOwner) {
            // A false value is ignored. The footer is added only when none exists, so repeated
            // no-more signals never stack footers, while finishLoadMore runs each time.
            if (!it) return@observe
            val adapter = binding.rvTopicFeedBase.adapter as CircleFeedAdapter
            if (adapter.footerLayout == null) {
                val noDataView =
                    layoutInflater.inflate(R.layout.community_list_no_data_item, null)
               val tipView: TextView = noDataView.findViewById(R.id.activity_recycleview_maxfoot)
               val mParam = tipView.layoutParams as RelativeLayout.LayoutParams
               // Converts 10dp to pixels for the tip's top margin.
               mParam.topMargin = DensityUtils.dp2px(tipView.context, 10f)
               tipView.layoutParams = mParam
                val adapter2 = binding.rvTopicFeedBase.adapter as CircleFeedAdapter
                adapter2.addFooterView(noDataView)
            }
            binding.pullToRefreshLayout.finishLoadMore()
        }

        // filterNotNull drops null entries before the adapter replaces its data. A null list is
        // passed through as null.
        viewModel.feedLiveData.observe(viewLifecycleOwner) { cityWideBeans: List<CityWideBean?>? ->
            val adapter = binding.rvTopicFeedBase.adapter as CircleFeedAdapter
            adapter.setList(cityWideBeans?.filterNotNull())
        }
    }

    /**
     * Paging is left to the view model; isRefresh is true only from the "circle_refresh" handler.
     */
    fun loadFeed(isRefresh: Boolean = false) {
        if (circleId != 0) {
            viewModel.loadMoreFeed(circleId, isRefresh)
        }
    }

    fun initView() {
        // Falls back to 0 when the key is absent, which disables loadFeed.
        circleId = requireArguments().getInt("circle_id")

        val adapter = CircleFeedAdapter(circleId)
        binding.rvTopicFeedBase.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(TopicReItemDecoration(DensityUtils.dp2px(context, 41f)))
        }

        AdapterBinder.observeFollowUpdatesQuick(adapter, this.viewLifecycleOwner)

        adapter.setEmptyView(R.layout.empty_search_result)

        binding.pullToRefreshLayout.setOnLoadMoreListener {
            loadFeed()
        }

        setupScrollListener()
    }

    /**
     * initView must run first: loadFeed needs circleId, and the observers cast the adapter it
     * installs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadFeed()
        observeViewModel()
    }

    private fun setupScrollListener() {
        binding.rvTopicFeedBase.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 20 items, the event fires only when the last attached child is at
                // position 19 and its bottom equals recyclerView.bottom minus paddingBottom.
                val lastView = recyclerView.layoutManager!!.getChildAt(recyclerView.layoutManager!!.childCount - 1)!!
                val lastViewBottomY = lastView.bottom
                val recyclerViewBottomY = recyclerView.bottom - recyclerView.paddingBottom
                val lastVisiblePosition = recyclerView.layoutManager!!.getPosition(lastView)

                if (lastViewBottomY == recyclerViewBottomY && lastVisiblePosition == recyclerView.layoutManager!!.itemCount - 1) {
                    if (!reachedBottom) {
                        Logger2.debug("recyclerListener", "滑动到底了")
                        reachedBottom = true
                        LiveEventBus.get<Boolean>("isFinishReading").post(true)
                    }
                }
            }
        })
    }

    override fun getViewModelClass(): Class<CircleFeedBaseViewModel> = CircleFeedBaseViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTopicFeedBaseBinding {
        return FragmentTopicFeedBaseBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
