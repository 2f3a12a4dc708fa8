/*
 * Shows a feed of recommended-user blocks and articles from FollowViewModel in a list with
 * pull-to-refresh and load-more. The first page is requested on the first onResume only. Later
 * reloads come from the pull gesture, from showLoading, or from a key_bbs_login event, and each of
 * these ends in viewModel.reload. Results arrive through viewModel.feedData, which either replaces
 * the list contents or, when empty, disables load-more and appends a no-data footer. A separate
 * LiveEventBus channel keyed by loadFinishKey ends the refresh or load-more animation according to
 * the posted code.
 */
package com.vallaren.cloud.modules.community.bbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentBbsFeedBaseBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.RecommendUserList
import com.vallaren.cloud.modules.community.bbs.model.FollowViewModel
import com.vallaren.cloud.modules.community.common.CommentLoadListener
import com.vallaren.cloud.modules.community.recommend.ArticleItemBinder
import com.vallaren.cloud.modules.community.recommend.RecommendUserItemBinder
import com.vallaren.utils.DensityUtil
import log.Logger2 as Logger
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * des：关注bbs
 */
class FollowFragment : BaseMVVMFragment<FragmentBbsFeedBaseBinding, FollowViewModel>(), CommentLoadListener {

    /**
     * Cleared on the first onResume, so coming back to this fragment later does not trigger
     * another first-page load.
     */
    private var firstResume = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = BaseBinderAdapter()
        // Items are matched to a binder by their runtime class, so feedData entries are drawn as
        // RecommendUserList or ArticleBean rows.
        adapter.addItemBinder(RecommendUserList::class.java, RecommendUserItemBinder(), null)
        adapter.addItemBinder(ArticleBean::class.java, ArticleItemBinder(), null)
        binding.rvBbsFeedBase.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(BbsFeedItemDecoration(DensityUtil.dp2px(context, 39f)))
        }
        adapter.setEmptyView(R.layout.empty_search_result)

        binding.pullToRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.pullToRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // Replaces the LinearLayoutManager set in the run block above with a new one.
        binding.rvBbsFeedBase.layoutManager = LinearLayoutManager(requireContext())
        observeViewModel()

    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            viewModel.loadFirstPage()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBbsFeedBaseBinding {
        return FragmentBbsFeedBaseBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<FollowViewModel> {
        return FollowViewModel::class.java
    }

    private fun observeViewModel() {
        val observer = androidx.lifecycle.Observer<Int?> {
            // Only refreshCode and loadMoreCode are acted on, and any other posted value is
            // ignored.
            if (it == viewModel.refreshCode) {
                binding.pullToRefreshLayout.finishRefresh()
            } else if (it == viewModel.loadMoreCode) {
                binding.pullToRefreshLayout.finishLoadMore()
            }
        }
        LiveEventBus.get<Int?>(viewModel.loadFinishKey).observe(viewLifecycleOwner, observer)
        LiveEventBus.get<Any?>("key_bbs_login").observe(viewLifecycleOwner) {
            viewModel.reload()
        }
        viewModel.feedData.observe(viewLifecycleOwner) { item ->
            Logger.debug("TTTT", "f: $this  --- v: $viewModel")
            // Both animations are finished on every data delivery, whichever action started the
            // load.
            viewModel.hideLoading()
            binding.pullToRefreshLayout.run {
                finishLoadMore()
                finishRefresh()
                // Each null or empty result adds another no-data footer, and these stay until
                // onRefresh removes them; a non-empty result replaces the whole list through
                // setNewInstance.
                if (item == null || item.isEmpty()) {
                    setEnableLoadMore(false)
                    val view: View = layoutInflater.inflate(R.layout.community_list_no_data_item, null)
                    (binding.rvBbsFeedBase.adapter as BaseBinderAdapter)
                        .addFooterView(view)
                } else {
                    (binding.rvBbsFeedBase.adapter as BaseBinderAdapter)
                        .setNewInstance(item.toMutableList())
                }
            }
        }
    }

    override fun showLoading() {
        // Scrolls to the top first so the autoRefresh indicator is visible. autoRefresh then runs
        // the refresh listener, which leads to onRefresh.
        binding.rvBbsFeedBase.scrollToPosition(0)
        binding.pullToRefreshLayout.autoRefresh()
    }

    private fun onRefresh(it: RefreshLayout) {
        // Undoes what an empty result did by turning load-more back on and removing the no-data
        // footers before reloading.
        binding.pullToRefreshLayout.setEnableLoadMore(true)
        (binding.rvBbsFeedBase.adapter as BaseBinderAdapter).removeAllFooterView()
        LiveEventBus.get<Boolean>("message_refresh").post(true)
        viewModel.reload()
    }

    private fun onLoadMore(it: RefreshLayout) {
        viewModel.loadMoreData()
    }
}
