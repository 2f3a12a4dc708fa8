/*
 * Lists a user's activity posts in a paged load-more list inside a fragment. newInstance stores
 * the uid and the self flag as arguments, and onViewCreated reads them, builds the adapter with
 * its empty view and loads the first page. loadData fetches from the repository with page as a
 * cursor, updates list and drives the adapter's load-more state. onRefresh and onLoadMore restart
 * or continue that paging.
 */
package com.vallaren.cloud.modules.community.myself

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.api.UserRepository
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.FragmentZoneRecylerviewBinding
import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesListBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.modules.community.myself.adapter.ActivitiesAdapter
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.decoration.CommonDecoration
import log.Logger2

class ZoneActivityiesFragment : BaseMVVMFragment<FragmentZoneRecylerviewBinding, BaseViewModel>() {
    /**
     * Cursor for the next request: 0 means the first page, and any other value is the id of the
     * last item received.
     */
    var page = 0
    var adapter: ActivitiesAdapter? = null
    var list: MutableList<CityWideBean>? = ArrayList<CityWideBean>()
    var userId: String = ""
    var isSelf = true
    companion object {
        fun newInstance(uid:String,mSelf:Boolean): ZoneActivityiesFragment {
            val fragment = ZoneActivityiesFragment()
            val args = Bundle()
            args.putString(
                "id",
                uid
            )
            args.putBoolean(
                "mSelf",
                mSelf
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must be parsed before loadData uses userId, and the adapter must exist before
        // the first result arrives so that it can be notified.
        parseArguments()
        initView()
        initPageData();
    }

    private fun loadData() {
        Logger2.d("getStringExtra","文章-getData-user_id--"+userId+"--mSelf--"+isSelf)
        UserRepository.getInstance().getUserActivities(
            page,userId,object :ResultCallback<ActivitiesListBean>(){
                override fun onResult(result: ResultSupport<ActivitiesListBean>) {
                    // Results that arrive after the fragment is detached are ignored.
                    if (!isAdded) return
                    Logger2.d("ZoneActivitiesFragment", "userHomeActivitiesPostsList success")
                    val items: ActivitiesListBean? = result.getData()
                    if (items != null) {
                        val posts: List<CityWideBean>? =  items.items
                        // A page-0 response replaces the list instead of appending to it, which is
                        // how onRefresh drops old posts.
                        if (page == 0) {
                            list!!.clear()
                        }
                        if (posts != null && posts.size > 0) {
                            list!!.addAll(posts)
                            // Moves the cursor to the last item's id. For example, if the last
                            // post has id 41, the next onLoadMore requests page 41.
                            page = posts[posts.size - 1].id
                        }
                        // A non-empty page lets load-more continue, and an empty one marks the
                        // end. If the response data is null, neither the list nor the load-more
                        // state changes.
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                            if (posts != null && posts.size > 0) {
                                adapter!!.loadMoreModule.loadMoreComplete()
                            } else {
                                adapter!!.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }
                // Failures are logged, and load-more is marked as failed so it can be tried again.
                override fun onFailure(msg: String, status: Int) {
                    Logger2.e("ZoneActivitiesFragment", "userHomeActivitiesPostsList fail: " + msg)
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            })
    }

    private fun parseArguments() {
        // Missing arguments default to an empty uid and isSelf set to true.
        userId = requireArguments().getString("id","")
        isSelf = requireArguments().getBoolean("mSelf",true);
        Logger2.d("getStringExtra","文章-getIntent-user_id--"+userId+"--mSelf--"+isSelf)
    }

    private fun initPageData() {
        page = 0;
        loadData()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is built from this fragment's list, which loadData edits before it calls
        // notifyDataSetChanged.
        adapter = ActivitiesAdapter(list!!)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            CommonDecoration.create(
                DensityUtils.dp2px(context, 8f)
            )
        )
        adapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val list = adapter.data
            val `object`: Any? = adapter.data.get(position)
            // Each clicked item is cast to BaseArticleBean, and only articles open
            // ArticleDetailActivity with their id. Other items do nothing on click.
            if ((`object` as BaseArticleBean).isArticle()) {
                ArticleDetailActivity.start(
                    this@ZoneActivityiesFragment.requireContext(),
                    (list.get(position) as BaseArticleBean).id
                )
            }
        })
       // The adapter shows this view when the list has no items.
       val emptyView = View.inflate(requireContext(),
           R.layout.layout_zone_other_empty_view,null)
        adapter?.setEmptyView(emptyView)
    }

    fun onRefresh() {
        // Resets the cursor to 0 before loading, unlike onLoadMore, which keeps the current
        // cursor.
        initPageData()
    }

    fun onLoadMore() {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentZoneRecylerviewBinding {
        return FragmentZoneRecylerviewBinding.inflate(inflater,container,false)
    }

}
