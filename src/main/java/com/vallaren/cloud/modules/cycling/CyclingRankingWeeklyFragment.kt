/*
 * Shows one page-by-page ranking list for a car in a pull-to-refresh recycler view, plus an
 * own-rank row that is shown only when the car's isMaster flag is set. The pager's lazyLoad starts
 * the first request. Swipe-to-refresh and the adapter's load-more hook both go through
 * requestRankList, and the shared loadType and page fields tell the single callback whether to
 * replace or append items and which spinner to stop. The car and rank type are written by
 * newInstance and read back in initViews, so both must use the same keys. The hosting screen
 * pushes the user's own rank in through updateMyRanking and refreshMyRankingItem.
 */
package com.vallaren.cloud.modules.cycling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast2.ToastUtils
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseViewPagerFragment
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.CyclingRankingWeeklyFragmentBinding
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.adapter.MyRankingItemView
import com.vallaren.cloud.modules.cycling.adapter.RankingAdapter
import com.vallaren.cloud.modules.cycling.bean.RankingItemBean
import com.vallaren.cloud.modules.cycling.bean.UserRankNew
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.refresh.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * 骑行排行榜 Fragment
 */
class CyclingRankingWeeklyFragment : BaseViewPagerFragment(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private lateinit var viewBinding: CyclingRankingWeeklyFragmentBinding

    private var carBean: CarManageBean? = null

    private var rankType: Int = RANK_TYPE_FIRST

    /**
     * Marks which request is in flight: 0 for a refresh that replaces the list, 1 for a load-more
     * that appends. The callback reads it to choose which spinner to stop.
     */
    private var loadType: Int = 0

    private val adapter = RankingAdapter(carBean?.sn ?: "")

    /**
     * Holds the last page number asked for. It starts at 1, load-more increments it before the
     * request, and a failed load-more decrements it, so a retry asks again for the same page.
     */
    private var page = 1

    /**
     * Detaches the three listeners set in initListeners so that no callback reaches this fragment
     * after its views are cleared.
     */
    override fun onClearViews() {
        super.onClearViews()
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        viewBinding.freshLayout.setOnRefreshListener(null)
        adapter.setOnItemClickListener(null)
    }

    override fun createCustomView(inflater: LayoutInflater, parent: ViewGroup?): View {
        viewBinding = CyclingRankingWeeklyFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun showContentState() {
        viewBinding.emptyContentView.visibility = View.GONE
        super.showContentState()
    }

    override fun getLayoutRes(): Int {
        // The content view comes from view binding in createCustomView, so no layout resource
        // id is supplied.
        return 0
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        arguments?.getSerializable("carBean")?.let {
            carBean = it as CarManageBean
        }
        // With no arguments at all, the type falls back to 1, the same value as RANK_TYPE_FIRST.
        rankType = arguments?.getInt("rankType", RANK_TYPE_FIRST) ?: 1
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter

        // The own-rank row is visible only for a car whose isMaster is true; with no car or a
        // non-master car it stays hidden.
        if (carBean == null) {
            viewBinding.myRankLayout.root.visibility = View.GONE
        } else {
            carBean?.let {
                if (it.isMaster) {
                    viewBinding.myRankLayout.root.visibility = View.VISIBLE
                } else {
                    viewBinding.myRankLayout.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The base class's state views go into emptyContentView, which showContentState hides and
     * showEmptyIconWithMsg shows before calling the base class.
     */
    override fun getStateTargetView(view: View): View {
        return viewBinding.emptyContentView
    }

    override fun initListeners() {
        super.initListeners()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        viewBinding.freshLayout.setCanRefresh(true)
        viewBinding.freshLayout.setOnRefreshListener(this)
        adapter.setOnItemClickListener { _, _, position ->
            if (!isAdded) {
                return@setOnItemClickListener
            }
            if (LoginGuard.needLogin(getSafeContext())) { //登录拦截判断
                return@setOnItemClickListener
            }
            val item = adapter.data[position] as RankingItemBean
            ActivityNavigator.openNiutronZoneMain(activity, item.userId)
        }
    }

    override fun showEmptyIconWithMsg(emptyIcon: Int, emptyMsg: String?) {
        viewBinding.emptyContentView.visibility = View.VISIBLE
        super.showEmptyIconWithMsg(emptyIcon, emptyMsg)
    }

    /**
     * For example, after a refresh of page 1, the first load-more asks for page 2.
     */
    override fun onLoadMore() {
        loadType = 1
        requestRankList(++page)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("carBean", carBean)
        outState.putInt("rankType", rankType)
    }

    /**
     * A refresh always restarts at page 1, and loadType 0 makes the result replace the current
     * items.
     */
    override fun onSwipeRefresh() {
        loadType = 0
        page = 1
        requestRankList(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs when the pager first shows this page. It raises the loading dialog that the refresh
     * branch of the callback dismisses, then loads page 1.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        showLoadingDialog()
        onSwipeRefresh()
    }

    /*
    * 请求排行榜列表
    * */
    private fun requestRankList(pageNo: Int) {
        // Asks for 20 items per page, and a page shorter than 20 counts as the last one. With no
        // car, the serial number sent is null.
        CarManager.getWeekRankList(carBean?.sn, rankType, pageNo, 20, object : RequestCallback<List<RankingItemBean>>() {
            override fun onFailure(msg: String, status: Int) {
                // The answer may come after the fragment has left its activity, so nothing touches
                // views then.
                if (!isAdded) {
                    return
                }
                ToastUtils.showToast(msg)
                if (loadType == 0) {
                    dismissLoading()
                    viewBinding.freshLayout.finishRefresh()
                } else {
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onResult(result: ResultSupport<List<RankingItemBean>>) {
                if (!isAdded) {
                    return
                }
                if (loadType == 0) {
                    dismissLoading()
                    viewBinding.freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                val list = result.data
                // A null or empty list ends load-more and leaves the current items as they are.
                // Example: a refresh returns 20, giving loadMoreComplete and replaceItems; page 2
                // returns 7, giving loadMoreEnd and appendItems, so no further load-more fires.
                if (list == null || list.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    if (list.size < 20) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    if (loadType == 0) {
                        adapter.replaceItems(list)
                    } else {
                        adapter.appendItems(list)
                    }
                }
                // The empty placeholder is chosen from all items the adapter holds, not just from
                // this page.
                if (adapter.data.size > 0) {
                    showContentState()
                } else {
                    showEmptyIconWithMsg(R.mipmap.ranking_no_message_icon, "")
                }
            }

        })
    }

    /**
     * Fills the own-rank row with the given data, the car and the rank type. It does nothing when
     * there is no car or the car is not a master car, which matches the row's visibility set in
     * initViews.
     */
    fun updateMyRanking(rankData: UserRankNew) {
        val car = carBean
        if (car != null && car.isMaster) {
            (viewBinding.myRankLayout.root as? MyRankingItemView)?.run {
                bindData(rankData, car, rankType)
            }
        }

    }

    fun refreshMyRankingItem() {
        // The activity's rank answer may come before the pager has made this page's view: then there is no row to reset.
        if (view == null) return
        (viewBinding.myRankLayout.root as? MyRankingItemView)?.run {
            reset()
        }
    }

    companion object {
        const val RANK_TYPE_FIRST = 1
        const val RANK_TYPE_SECOND = 2

        /**
         * Stores the car and type under the keys initViews reads. A null car is allowed and leaves
         * the own-rank row hidden.
         */
        fun newInstance(carBean: CarManageBean?, rankType: Int): CyclingRankingWeeklyFragment {
            return CyclingRankingWeeklyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("carBean", carBean)
                    putInt("rankType", rankType)
                }
            }
        }
    }
}
