/*
 * Shows a paged list of circles, either all circles or the user's own, chosen by the "type"
 * argument, loaded through CircleApi into RecommendCircleAdapter inside a PullRefreshLayout. The
 * page counter is the shared state: refresh and onResume reset it to 1, and load-more raises it.
 * initPageData sends page, page_size and the session city code. Its callback replaces the list for
 * page 1 and appends for later pages. An empty response shows a no-data footer and turns load-more
 * off. The type is kept across recreation under the bundle key "type".
 */
package com.vallaren.cloud.modules.community.circle.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.api.CircleApi
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseViewPagerFragment
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.bean.CircleListBean
import com.vallaren.cloud.modules.community.circle.adapter.RecommendCircleAdapter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.widget.util.visible
import com.view.smart_refresh.PullRefreshLayout
import log.Logger2
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The fragment is its own refresh and load-more listener; initViews registers it on the layout.
 */
class RecommentCircleFragment : BaseViewPagerFragment(), OnRefreshLoadMoreListener {

    override fun getLayoutId(): Int = R.layout.fragment_recomment_circle

    /**
     * Empty until restoreData runs. Any value other than ALL_CIRCLE_TYPE, including empty, routes
     * requests to getMyCircles.
     */
    private var circleType = ""
    private val TAG: String = RecommentCircleFragment::class.java.simpleName

    /**
     * 1-based page index sent as "page"; onRefresh and onResume reset it to 1.
     */
    private var page = 1

    private var pageSize = 20

    private var refreshLayout: PullRefreshLayout? = null

    private var cityView: TextView? = null

    private var circleAdapter: RecommendCircleAdapter? = null

    fun initPageData() {
        val callback = object : RequestCallback<CircleListBean>() {
            override fun onFailure(msg: String, status: Int) {
                // The response may arrive after the fragment is detached, so each callback returns
                // early when isAdded is false.
                if (!isAdded) return
                Logger2.error(TAG, "request$msg")
                // Example: a failed request for page 3 lowers page to 2, so the next load-more
                // asks for page 3 again. Page 1 is never lowered.
                if (page > 1) page--
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }

            override fun onResult(result: ResultSupport<CircleListBean>) {
                if (!isAdded) return
                refreshLayout?.finishRefresh()
                var circles = result.data?.items
                // When page 1 comes back empty, the list is cleared. On a later page the loaded
                // items stay and the footer marks the end.
                if (circles.isNullOrEmpty()) {
                    val noDataView =
                        layoutInflater.inflate(R.layout.community_list_no_data_item, null)
                    circleAdapter?.let {
                        if (page == 1) it.setList(null)
                        // Removing footers before adding one keeps a single no-data footer across
                        // repeated empty responses.
                        it.removeAllFooterView()
                        it.addFooterView(noDataView)
                    }
                    refreshLayout?.finishLoadMore()
                    refreshLayout?.setEnableLoadMore(false)
                } else {
                    circles = result.data?.items
                    val isSuccess = !(circles.isNullOrEmpty())
                    val circleBeans: MutableList<BaseCircleBean> = java.util.ArrayList()
                    if (isSuccess) {
                        circleBeans.addAll(result.data?.items ?: arrayListOf())
                        if (page == 1) {
                            // A fresh first page re-enables load-more and removes the footer,
                            // since an earlier empty response may have set both.
                            refreshLayout?.setEnableLoadMore(true)
                            circleAdapter?.removeAllFooterView()
                            circleAdapter?.setList(circleBeans)
                            // The city label is shown only for a non-blank title. Nothing here
                            // hides it again when a later title is blank.
                            if (!result.data?.title.isNullOrBlank()) {
                                cityView.visible()
                                cityView?.text = result.data!!.title
                            }
                        } else {
                            // Later pages append to the items already shown instead of replacing
                            // them.
                            circleAdapter?.addData(result.data?.items ?: arrayListOf())
                            refreshLayout?.finishLoadMore()
                        }
                    } else if (page > 1) {
                        refreshLayout?.finishLoadMore()
                    }
                }
            }
        }
        val params = HashMap<String, Any>()
        params["page"] = page
        params["page_size"] = pageSize
        params["city_code"] = UserSessionStore.getInstance().cityCode
        // Both endpoints share the same params and callback, so paging and footer handling are
        // identical.
        if (circleType == ALL_CIRCLE_TYPE) {
            CircleApi.getAllCircles(params, callback)
        } else {
            CircleApi.getMyCircles(params, callback)
        }
    }

    override fun restoreData(bundle: Bundle) {
        super.restoreData(bundle)
        // Defaults to MY_CIRCLE_TYPE when the bundle has no "type".
        circleType = bundle.getString("type", MY_CIRCLE_TYPE)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.freshLayout)
        cityView = view.findViewById(R.id.tv_city)
        val loadMoreRcv: RecyclerView? = refreshLayout?.findViewById(R.id.loadMoreRcv)
        // The second argument is true for every type except ALL_CIRCLE_TYPE.
        circleAdapter = RecommendCircleAdapter(circleType, circleType != ALL_CIRCLE_TYPE)
        loadMoreRcv?.layoutManager = LinearLayoutManager(activity)
        loadMoreRcv?.adapter = circleAdapter
        val noDataView = View.inflate(context, R.layout.layout_nodata_view, null)
        circleAdapter?.setEmptyView(noDataView)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun onClearViews() {
        super.onClearViews()
        // Detaches the refresh listener when the views are cleared.
        refreshLayout?.setOnRefreshListener(null)
    }

    /**
     * 保存
     *
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        // Uses the same "type" key that getInstance writes and restoreData reads.
        bundle.putString("type", circleType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request and lowered again on failure, so a failed load-more
        // retries that page on the next try.
        page++
        initPageData()
    }

    /**
     * Refresh always restarts from page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        initPageData()
    }

    override fun onResume() {
        // Every resume reloads page 1, which also discards any later pages loaded before the
        // fragment paused.
        super.onResume()
        page = 1
        initPageData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val MY_CIRCLE_TYPE = "my_circle_type"
        const val ALL_CIRCLE_TYPE = "all_circle_type"

        fun getInstance(type: String): RecommentCircleFragment {
            val fragment = RecommentCircleFragment()
            val args = Bundle()
                args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
