/*
 * Shows a user's posts as a paged list, with an empty view that depends on whether the profile is
 * the viewer's own. newInstance stores the user id and the mSelf flag, and initViews reads them,
 * builds the RecyclerView and adapter, then requests the first page. loadData asks
 * UserRepository.getUserArticles for the page after lastId, and its callback resets the list when
 * lastId is 0, appends the items and advances lastId to the last item's id. onRefresh restarts
 * from 0, while onLoadMore continues from the current cursor.
 */
package com.vallaren.cloud.modules.community.myself

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.store.LoginManager
import app.toast2.ToastUtils
import app.community.api.UserRepository
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.FragmentZoneRecylerviewBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleListBean
import com.vallaren.cloud.modules.community.myself.adapter.ZoneDynamicAdapter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.decoration.CommonDecoration
import log.Logger2

/**
 * 圈子-动态
 */
class ZoneDynamicFragment : BaseMVVMFragment<FragmentZoneRecylerviewBinding, BaseViewModel>() {
    companion object {
        fun newInstance(uid: String, mSelf: Boolean): ZoneDynamicFragment {
            val fragment = ZoneDynamicFragment()
            val bundle = Bundle().apply {
                putString("id", uid)
                // readArguments reads this flag with a default of true when it is absent.
                putBoolean("mSelf", mSelf)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Paging cursor: 0 means the first page and makes the callback clear the list; after each
     * non-empty page it holds the id of that page's last item.
     */
    var lastId = 0
    var adapter: ZoneDynamicAdapter? = null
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
        // Must come before initView, which picks the empty view from isSelf, and before loadData,
        // which sends userId.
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
        Logger2.debug("getStringExtra", "动态-getIntent-user_id--$userId--mSelf--$isSelf")
    }

    private fun initPageData() {
        lastId = 0
        loadData()
    }

    private fun initView() {
        val emptyView: View
        // Your own profile gets the layout with the toWriteOne button; other profiles get the same
        // empty layout that ZoneCollectFragment uses.
        if(isSelf) {
            emptyView = View.inflate(requireContext(), R.layout.layout_zone_self_empty_view, null)
        } else {
            emptyView = View.inflate(requireContext(), R.layout.layout_zone_other_empty_view, null)
        }
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            adapter = ZoneDynamicAdapter(articles!!)
            it.adapter = adapter
            // 8 dp is converted to pixels for the gap between rows.
            it.addItemDecoration(CommonDecoration.create(DensityUtils.dp2px(context, 8f)))

            // Without braces this if covers only the click listener below, so setEmptyView runs in
            // both cases.
            if (isSelf)
            emptyView.findViewById<TextView>(R.id.toWriteOne).setOnClickListener { v: View? ->
                if (LoginManager.getInstance().isBusy) {
                    ToastUtils.showToast(R.string.Text_1960_L)
                } else {
                    NavigationUtils.openSendMoments(getHostActivity(), "")
                }
            }
            adapter?.setEmptyView(emptyView)
        }

    }

    fun onLoadMore() {
        loadData()
    }

    fun onRefresh() {
        initPageData()
    }

    private fun loadData() {
        Logger2.debug("ZoneDynamicFragment", "动态-getData-user_id--$userId--mSelf--$isSelf")
        UserRepository.getInstance()
            .getUserArticles(lastId, userId, 2, object : ResultCallback<ArticleListBean>() {
                override fun onResult(result: ResultSupport<ArticleListBean>) {
                    // The reply can arrive after the fragment is detached, and then nothing is
                    // changed.
                    if (!isAdded) return
                    Logger2.debug("ZoneDynamicFragment", "userHomePostsList success")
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
                            // neither, so the next load repeats the same cursor.
                            lastId = pageData[pageData.size - 1].id
                        }
                        adapter?.let {
                            it.notifyDataSetChanged()
                            // Not reached when data is null.
                            it.loadMoreModule.loadMoreComplete()
                        }
                    }
                }

                // Failures are only logged; rows and lastId are left unchanged.
                override fun onFailure(msg: String, status: Int) {
                    Logger2.error("ZoneDynamicFragment", "userHomePostsList fail: $msg")
                }
            })
    }

}
