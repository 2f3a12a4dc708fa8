/*
 * Shows one circle's feed in a pull-to-refresh list backed by CircleFeedBaseViewModel.
 * onViewCreated builds the list, requests the first page, then subscribes to the view model's
 * LiveData and to LiveEventBus channels. refreshLiveData replaces the adapter's list, a no-more
 * signal adds a footer once, and matching load-finished events stop the refresh spinner.
 */
package com.vallaren.cloud.modules.community.circle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import community.AdapterBinder
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentTopicFeedBaseBinding
import com.vallaren.cloud.modules.community.circle.adapter.CircleFeedAdapter
import com.vallaren.cloud.modules.community.circle.model.CircleFeedBaseViewModel
import com.vallaren.cloud.modules.community.topic.TopicReItemDecoration
import com.vallaren.utils.DensityUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import log.Logger2
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CircleNewstFragment : BaseMVVMFragment<FragmentTopicFeedBaseBinding, CircleFeedBaseViewModel>() {
    /**
     * Set from the circle_id argument in initView and 0 before that, so loadData must not run
     * first.
     */
    var circleId = 0
    /**
     * Latch for the isFinishReading post; once true, later bottom hits post nothing until it is
     * reset.
     */
    var reachedBottom: Boolean = false

    companion object {
        /**
         * initView reads circle_id back through requireArguments, so the fragment must be created
         * here or given the same argument key.
         */
        fun newInstance(sort_by: Int, circle_id: Int): CircleNewstFragment {
            val fragment = CircleNewstFragment()
            val bundle = Bundle()
            bundle.putInt("circle_id", circle_id)
            bundle.putInt("sort_by", sort_by)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getViewModelClass(): Class<CircleFeedBaseViewModel> = CircleFeedBaseViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTopicFeedBaseBinding {
        return FragmentTopicFeedBaseBinding.inflate(inflater, parent, false)
    }

    /**
     * Every observer casts the RecyclerView's adapter to CircleFeedAdapter, so this must run after
     * initView has installed it.
     */
    private fun observeMessages() {
        LiveEventBus.get<String>("circle_refresh")
            .observe(
                viewLifecycleOwner
            ) { s: String -> onCircleRefresh(s) }
        LiveEventBus.get<Int>(viewModel.eventName)
            .observe(viewLifecycleOwner) { integer: Int? -> onLoadFinished(integer) }
        viewModel.noMoreLiveData.observe(viewLifecycleOwner) {
            if (it) {
                val adapter = binding.rvTopicFeedBase.adapter as CircleFeedAdapter
                // Checking footerLayout keeps repeated no-more signals from stacking several
                // footers.
                if (adapter.footerLayout == null) {
                    val root = layoutInflater.inflate(R.layout.community_list_no_data_item, null)
                    val maxfoot = root.findViewById<TextView>(R.id.activity_recycleview_maxfoot)
                    maxfoot?.run {
                        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParams?.run {
                            // Adds a 10dp top margin only when the footer text's layout params
                            // support margins.
                            topMargin = DensityUtil.dp2px(this@CircleNewstFragment.context, 10f)
                        }
                    }
                    (binding.rvTopicFeedBase.adapter as CircleFeedAdapter).addFooterView(root)
                }
                binding.pullToRefreshLayout.finishRefresh()
            }
        }
        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            (binding.rvTopicFeedBase.adapter as CircleFeedAdapter).setList(it)
        }
    }

    private fun onCircleRefresh(s: String) {
        if (isUserVisible) {
            // Only a visible fragment reloads; it passes isRefresh true, re-enables load more and
            // calls the adapter's refreshData.
            loadData(true)
            binding.pullToRefreshLayout.setEnableLoadMore(true)
            (binding.rvTopicFeedBase.adapter as CircleFeedAdapter).refreshData()
        }
    }

    fun loadData(isRefresh: Boolean = false) {
        viewModel.refreshFeed(circleId, isRefresh)
    }

    fun initView() {
        this.circleId = requireArguments().getInt("circle_id")
        val adapter = CircleFeedAdapter(circleId)
        binding.rvTopicFeedBase.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(TopicReItemDecoration(DensityUtil.dp2px(context, 41f)))
        }
        AdapterBinder.observeFollowUpdatesQuick(adapter, viewLifecycleOwner)
        adapter.setEmptyView(R.layout.empty_search_result)
        binding.pullToRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> onRefreshAction(refreshLayout) }
        setupScrollListener()
    }

    /**
     * initView sets circleId and the adapter first, loadData then uses circleId, and
     * observeMessages relies on the adapter being in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
        observeMessages()
    }

    private fun onLoadFinished(integer: Int?) {
        if (integer != null) {
            // Load completion arrives on the view model's eventName channel; null and codes other
            // than its eventCode are ignored.
            if (integer == viewModel.eventCode) {
                binding.pullToRefreshLayout.finishRefresh()
            }
        }
    }

    private fun onRefreshAction(refreshLayout: RefreshLayout) {
        // Pull-to-refresh calls loadData with isRefresh false; only the circle_refresh event
        // passes true.
        loadData()
    }

    private fun setupScrollListener() {
        binding.rvTopicFeedBase.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager!!
                val childView = layoutManager.getChildAt(recyclerView.layoutManager!!.childCount - 1)
                val childBottom = childView!!.bottom
                val recyclerBottom = recyclerView.bottom - recyclerView.paddingBottom
                val currentPosition = recyclerView.layoutManager!!.getPosition(childView)
                // Both the last laid-out child's position and its bottom edge must match. With 20
                // items, the post fires only when the child at position 19 ends exactly at the
                // RecyclerView's bottom minus its bottom padding.
                if (childBottom == recyclerBottom && currentPosition == recyclerView.layoutManager!!.itemCount - 1) {
                    if (!reachedBottom) {
                        Logger2.info("recyclerListener", "滑动到底了")
                        reachedBottom = true
                        LiveEventBus.get<Boolean>("isFinishReading").post(true)
                    }
                }
            }
        })
    }
}
