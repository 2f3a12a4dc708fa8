package com.vallaren.cloud.modules.pocket

import android.view.View
import android.view.ViewStub
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketNiucouponHistoryActivityBinding
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.adapter.PartnerCouponAdapter
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import log.Logger2

/**
 * The partner coupons that were used or have expired, opened from the partner coupon list's
 * title bar; the same list page as the Niu coupon history, without a use button handler.
 */
class PartnerCouponHistoryActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener {

    private val tag = "PartnerCouponHistoryActivityTAG"

    private val binding by lazy {
        PocketNiucouponHistoryActivityBinding.inflate(layoutInflater)
    }

    private val adapter = PartnerCouponAdapter(this)

    override fun getEmptyContainerView(): View? {
        return binding.emptyContentView
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.PN_124)
    }

    override fun createContentView(): View? {
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        binding.run {
            pullableListView.adapter = adapter
            pullableListView.addFooterView(ViewStub(applicationContext))
            pullableListView.setLoadmoreControl(false)
            pullToRefreshLayout.setOnRefreshListener(this@PartnerCouponHistoryActivity)
            pullToRefreshLayout.setRefreshControl(true)
            pullToRefreshLayout.setLoadmoreControl(false)
        }
    }

    private fun loadCoupons() {
        NiuCareApi.listPartnerCoupons(true, object : RequestCallback<List<PartnerCouponBean>>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.e(tag, "getPartnerCouponHistory, onError: $msg")
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                showEmptyIfNone()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<List<PartnerCouponBean>>) {
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                adapter.items = result.data?.toMutableList() ?: ArrayList()
                showEmptyIfNone()
            }
        })
    }

    private fun showEmptyIfNone() {
        if (adapter.count > 0) {
            hideEmptyView()
        } else {
            showEmptyView(R.mipmap.icon_record, resources.getString(R.string.E_32_L))
        }
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        loadCoupons()
    }

    override fun initData() {
        showLoadingDialog()
        loadCoupons()
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.pullToRefreshLayout.setOnRefreshListener(null)
    }
}
