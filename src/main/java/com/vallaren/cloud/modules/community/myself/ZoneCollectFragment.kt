/*
 * Shows a user's collected articles as a paged list: initViews reads the user id, builds the
 * RecyclerView and its adapter, then loads the first page. Each load passes lastId as a cursor to
 * UserRepository.getUserArticles, and the callback clears the list when lastId is 0, appends the
 * page, moves lastId to the last item's id and tells the adapter to redraw. onRefresh resets the
 * cursor to 0 and so replaces the list, while onLoadMore keeps the cursor and so extends it.
 */
package com.vallaren.cloud.modules.community.myself

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.api.UserRepository
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.FragmentZoneRecylerviewBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleListBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.modules.community.myself.adapter.ZoneCollectAdapter
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.decoration.CommonDecoration
import log.Logger2

/**
 * 圈子-收藏
 */
class ZoneCollectFragment : BaseMVVMFragment<FragmentZoneRecylerviewBinding, BaseViewModel>() {
    companion object {
        /**
         * Puts only the user id under "id" and no "mSelf", so readArguments falls back to true for
         * isSelf.
         */
        fun newInstance(uid: String): ZoneCollectFragment {
            val fragment = ZoneCollectFragment()
            val bundle = Bundle().apply {
                putString("id", uid)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Paging cursor: 0 asks for the first page and tells the callback to clear the list; after
     * each non-empty page it holds the id of that page's last item.
     */
    var lastId = 0
    var adapter: ZoneCollectAdapter? = null
    var userId = ""
    var isSelf = true //是否是自己的中心
    var articles: MutableList<ArticleBean>? = ArrayList()

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentZoneRecylerviewBinding {
        return FragmentZoneRecylerviewBinding.inflate(inflater, container, false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Must run before loadData, which sends userId with the request.
        readArguments() //需要提前读取
        initView()
        initPageData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun readArguments() {
        userId = requireArguments().getString("id", "")
        isSelf = requireArguments().getBoolean("mSelf", true)
        Logger2.debug("getStringExtra", "收藏-getIntent-user_id--$userId--mSelf--$isSelf")
    }

    private fun initPageData() {
        lastId = 0
        loadData()
    }

    private fun initView() {
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            // loadData fills articles and then calls notifyDataSetChanged on this adapter.
            adapter = ZoneCollectAdapter(articles!!)
            it.adapter = adapter
            // 8 dp is converted to pixels for the gap between rows.
            it.addItemDecoration(CommonDecoration.create(DensityUtils.dp2px(context, 8f)))
            adapter?.let { adapter ->
                adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                    val data = baseQuickAdapter.data
                    // Only entries whose isArticle is true open the detail screen, which is given
                    // the item's id; other rows ignore taps.
                    val item = baseQuickAdapter.data[i] as BaseArticleBean
                    if (item.isArticle) {
                        ArticleDetailActivity.start(requireContext(),
                            (data[i] as BaseArticleBean).id)
                    }
                }
                val emptyView = View.inflate(
                    requireContext(),
                    R.layout.layout_zone_other_empty_view, null
                )
                // The adapter shows this view when the list has no rows.
                adapter.setEmptyView(emptyView)
            }
        }

    }

    fun onLoadMore() {
        loadData()
    }

    fun onRefresh() {
        initPageData()
    }

    private fun loadData() {
        Logger2.debug("ZoneCollectFragment", "收藏-getData-user_id--$userId--mSelf--$isSelf")
        UserRepository.getInstance()
            .getUserArticles(lastId, userId, 4, object : ResultCallback<ArticleListBean>() {
                override fun onResult(result: ResultSupport<ArticleListBean>) {
                    // The reply can arrive after the fragment is detached, and then nothing is
                    // changed.
                    if (!isAdded) return
                    Logger2.debug("ZoneCollectFragment", "userHomePostsList success")
                    val data = result.data
                    if (null != data) {
                        val pageData = data.items
                        // lastId is still 0 only for a first load or a refresh, so the old rows
                        // are dropped before the new page is added.
                        if (lastId == 0) {
                            articles!!.clear()
                        }
                        if (pageData?.isNotEmpty() == true) {
                            articles!!.addAll(pageData)
                            // Example: a first page with ids 50, 48, 45 leaves three rows and
                            // lastId 45, which the next onLoadMore sends. An empty page changes
                            // neither, so the next load asks with the same cursor.
                            lastId = pageData[pageData.size - 1].id
                        }
                        adapter?.let {
                            it.notifyDataSetChanged()
                            // Not reached when data is null.
                            it.loadMoreModule.loadMoreComplete()
                        }
                    }
                }

                // Failures are only logged; rows and lastId stay as they were.
                override fun onFailure(msg: String, status: Int) {
                    Logger2.error("ZoneCollectFragment", "userHomePostsList fail: $msg")
                }
            })
    }

}
