/*
 * Shows the community recommend feed: a pull-to-refresh RecyclerView whose BaseBinderAdapter picks
 * a binder by the class of each item. The view model delivers a full list through listLiveData and
 * later pages through appendedListLiveData. Pull-down posts message_refresh, resets the view model
 * and clears the end-of-list footer. Pull-up asks for more articles. Bus events for network errors
 * stop the refresh spinners, and bus events for BBS login or logout reset the feed.
 */
package com.vallaren.cloud.modules.community.recommend

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentRecommendBinding
import com.vallaren.cloud.modules.community.bbs.bean.AlbumBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.TopicAlbumBean
import com.vallaren.cloud.modules.community.bean.TopicListBean
import com.vallaren.cloud.modules.community.common.CommentLoadListener
import com.vallaren.cloud.modules.community.recommend.bean.BannerBean
import com.vallaren.cloud.modules.community.recommend.bean.ShortcutBean
import com.vallaren.utils.DensityUtil as DensityUtils
import community.AdapterBinder
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 推荐
 */
class RecommendFragment : BaseMVVMFragment<FragmentRecommendBinding, RecommendViewModel>(),
    CommentLoadListener {

    override fun getViewModelClass(): Class<RecommendViewModel> = RecommendViewModel::class.java

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Jumps to the top before auto-refresh so the spinner is visible, which also runs the refresh
     * listener.
     */
    override fun showLoading() {
        binding.rvRecommend.scrollToPosition(0)
        binding.pullToRefreshLayout.autoRefresh()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecommendBinding {
        val binding = FragmentRecommendBinding.inflate(inflater, container, false)

        val adapter = BaseBinderAdapter().apply {
            addItemBinder(ShortcutBean::class.java, ShortcutItemBinder())
            // The banner row is one ArrayList item; class erasure means any ArrayList item in the
            // data maps to BannerItemBinder.
            addItemBinder(ArrayList<BannerBean>().javaClass, BannerItemBinder())
            addItemBinder(ArticleBean::class.java, ArticleItemBinder())
            addItemBinder(AlbumBean::class.java, AlbumItemBinder())
            addItemBinder(TopicAlbumBean::class.java, HotTopicItemBinder())
            addItemBinder(TopicListBean::class.java, RecommendTopicItemBinder())
        }

        binding.run {
            rvRecommend.layoutManager = LinearLayoutManager(requireContext())
            rvRecommend.adapter = adapter
            // Spacing in dp is album 26 and article, topic and hot topic 44; the decoration halves
            // it for position 0.
            rvRecommend.addItemDecoration(
                RecommendItemDecoration(
                    DensityUtils.dp2px(rvRecommend.context, 26f),
                    DensityUtils.dp2px(rvRecommend.context, 44f),
                    DensityUtils.dp2px(rvRecommend.context, 44f),
                    DensityUtils.dp2px(rvRecommend.context, 44f)
                )
            )
        }

        // Tied to viewLifecycleOwner, so follow updates stop when the view is destroyed.
        AdapterBinder.observeFollowUpdates(adapter, viewLifecycleOwner)
        adapter.setEmptyView(R.layout.empty_search_result)

        binding.pullToRefreshLayout.run {
            setOnRefreshListener { onMessageRefresh(it) }
            setOnLoadMoreListener { onMessageLoadMore(it) }
        }

        // Observers are in place before initData starts the first load.
        observeData()
        viewModel.initData()
        return binding
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeData() {
        // Observed with viewLifecycleOwner, like the bus events below, so each view's
        // observers are removed together with that view.
        viewModel.listLiveData.observe(viewLifecycleOwner) {
            // A full list replaces the adapter data and ends both refresh and load-more
            // animations.
            viewModel.hideLoading()
            binding.pullToRefreshLayout.run {
                finishLoadMore()
                finishRefresh()
            }
            (binding.rvRecommend.adapter as BaseBinderAdapter).setNewInstance(it.toMutableList())
        }

        viewModel.appendedListLiveData.observe(viewLifecycleOwner) {
            binding.pullToRefreshLayout.finishLoadMore()
            // A null or empty page means the end: load-more is turned off and a no-data footer is
            // added.
            if (it.isNullOrEmpty()) {
                binding.pullToRefreshLayout.setEnableLoadMore(false)
                // Inflated with no parent, and the footer takes its own layout.
                val emptyView = layoutInflater.inflate(R.layout.community_list_no_data_item, null)
                (binding.rvRecommend.adapter as BaseBinderAdapter).addFooterView(emptyView)
            }
            if (it != null && it.size > 0) {
                (binding.rvRecommend.adapter as BaseBinderAdapter).run {
                    data.addAll(it)
                    // Appended rows land at the end of data, and the whole list is rebound.
                    notifyDataSetChanged()
                }
            }
        }

        // Bus events are scoped to the view lifecycle, so a destroyed view gets no events.
        run {
            com.jeremyliao.liveeventbus.LiveEventBus.get<Any>("key_recommend_net_error")
                .observe(viewLifecycleOwner) {
                    onNetError(it)
                }
            com.jeremyliao.liveeventbus.LiveEventBus.get<Any>("key_bbs_logout")
                .observe(viewLifecycleOwner) {
                    onBbsLogout(it)
                }
            com.jeremyliao.liveeventbus.LiveEventBus.get<Any>("key_bbs_login")
                .observe(viewLifecycleOwner) {
                    onBbsLogin(it)
                }
        }
        // Any loading status change only ends the refresh animation and leaves load-more
        // untouched.
        viewModel.loadingStatus.observe(viewLifecycleOwner) {
            binding.pullToRefreshLayout.finishRefresh()
        }
    }

    private fun onMessageLoadMore(it: RefreshLayout) {
        onLoadMore()
    }

    private fun onMessageRefresh(it: RefreshLayout) {
        // Other listeners get message_refresh before this feed resets itself.
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>("message_refresh").post(true)
        onRefresh()
    }

    private fun onNetError(it: Any?) {
        binding.pullToRefreshLayout.run {
            finishLoadMore()
            finishRefresh()
        }
    }

    private fun onBbsLogout(it: Any?) {
        viewModel.resetAndRefresh()
    }

    private fun onBbsLogin(it: Any?) {
        viewModel.resetAndRefresh()
    }

    private fun onLoadMore() {
        viewModel.loadArticleData()
    }

    /**
     * Load-more is turned back on and the footer is removed, so reaching the end again adds just
     * one footer.
     */
    private fun onRefresh() {
        viewModel.resetAndRefresh()
        binding.pullToRefreshLayout.setEnableLoadMore(true)
        (binding.rvRecommend.adapter as BaseBinderAdapter).removeAllFooterView()
    }

}
