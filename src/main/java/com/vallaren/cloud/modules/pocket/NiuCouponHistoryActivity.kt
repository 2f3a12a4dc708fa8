/*
 * Shows the user's coupon history in a pull-to-refresh list that is always reloaded as a whole.
 * initViews pushes the list and the empty-state view below the title bar and builds the adapter in
 * history mode. initData and onRefresh both end in loadCoupons, which asks NiuCareApi for the
 * history list. Both of its callbacks close the loading UI and then choose the list or the empty
 * state from the adapter's item count. couponListAdapter is lateinit, so initViews must run before
 * any load callback or clearEventListener reads it.
 */
package com.vallaren.cloud.modules.pocket

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketNiucouponHistoryActivityBinding
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.adapter.CouponListAdapter
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import log.Logger2

class NiuCouponHistoryActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener {

    private val tag = "NiuCouponHistoryListActivityTAG"

    /**
     * Inflated once, on first use. createContentView hands its root to the base class, and every
     * later view access reads this same instance.
     */
    private val binding by lazy {
        PocketNiucouponHistoryActivityBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in initViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var couponListAdapter: CouponListAdapter

    override fun getStateViewRoot(): View? {
        return binding.emptyContentView
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.PN_124);
    }

    override fun createContentView(): View? {
        initTitleBar()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        initTitleBarHeight()
        // --- init listview ---
        binding.run {
            // Sums the status-bar height and the title_height dimension. For example, 24px plus
            // 132px gives a 156px top margin, so both views start just below the title bar.
            val margin = getStatusBarHeight() + DisplayViewUtils.getDimensionPixelSize(
                applicationContext,
                R.dimen.title_height
            )
            // 设置异常页的内容间距与列表一致
            (emptyContentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
            (pullToRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
            couponListAdapter = CouponListAdapter(
                this@NiuCouponHistoryActivity,
                CouponListAdapter.historyType
            )
            pullableListView.adapter = couponListAdapter
            // A ViewStub takes no space until it is inflated, so this footer adds an empty row to
            // the list.
            pullableListView.addFooterView(ViewStub(applicationContext))
            // Load-more is turned off here and on the layout below, so the whole history arrives
            // in one request and onLoadMore only logs.
            pullableListView.setLoadmoreControl(false)

            pullToRefreshLayout.setOnRefreshListener(this@NiuCouponHistoryActivity)
            pullToRefreshLayout.setRefreshControl(true)
            pullToRefreshLayout.setLoadmoreControl(false)
        }

    }

    /**
     * 加载优惠券
     */
    private fun loadCoupons() {
        Logger2.d(tag, "getNiuCouponList")
        // Passing true requests the history list, and the adapter is built with historyType to
        // match.
        NiuCareApi.listNiuCoupons(true, object : ResultCallback<List<NiuCouponBean>>() {
            override fun onFailure(errMsg: String, code: Int) {
                Logger2.e(tag, "getUserNiuCouponList, onError: $errMsg")
                // The response can arrive after the activity has begun finishing. Returning early
                // skips all dialog and view work on a closing screen.
                if (isFinishing) return
                dismissLoading()
                // The same method serves both the first load and a pull refresh, so both the
                // loading dialog and the refresh state are closed in either outcome.
                toLoadFinish(binding.pullToRefreshLayout)
                // On failure the adapter keeps its earlier items. If it has any, the list stays
                // visible and only the toast reports the error; otherwise the E_32_L empty state
                // is shown.
                if (couponListAdapter.count > 0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record,
                        resources.getString(R.string.E_32_L))
                }
                ToastUtils.showToast(errMsg);
            }

            override fun onResult(result: ResultSupport<List<NiuCouponBean>>) {
                Logger2.d(tag, "getUserNiuCouponList, onSuccess")
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                // The items are replaced, not appended. Null data becomes an empty list, so a null
                // response gives a count of 0 and shows the empty state.
                couponListAdapter.items = result.data?.toMutableList() ?: ArrayList()
                if (couponListAdapter.count > 0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record,
                        resources.getString(R.string.E_32_L))
                }
            }
        })
    }


    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.d(tag, "onLoadMore")
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.d(tag, "onRefresh")
        loadCoupons()
    }

    override fun initData() {
        // Only this first load shows the modal dialog. Later refreshes call loadCoupons without
        // it.
        showLoadingDialog()
        loadCoupons()
    }

    override fun clearEventListener() {
        super.clearEventListener()
        couponListAdapter.setCouponOperationListener(null)
        // Detaches this activity from the refresh layout, so later pulls no longer call onRefresh.
        binding.pullToRefreshLayout.setOnRefreshListener(null)
    }

}
