/*
 * Lists the user's partner coupons with pull-to-refresh and lets a coupon be used from the list.
 * loadCouponList is the single loader: refresh, pull-to-refresh, each CouponChange event and a
 * successful use all call it, and its callbacks decide between the list and the empty state.
 * Tapping an item opens PartnerCouponDetailsActivity with only the coupon id. The activity
 * registers with EventBus in setEventListener and unregisters in clearEventListener. Those two
 * calls must stay paired, because EventBus rejects a second registration of the same subscriber.
 */
package com.vallaren.cloud.modules.pocket

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.TextView
import app.event.CouponChange
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketPartnercouponListActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.adapter.PartnerCouponAdapter
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean
import com.vallaren.cloud.modules.pocket.view.NiuCouponCallback
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 伙伴的优惠券列表
 */
class PartnerCouponListActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, View.OnClickListener, NiuCouponCallback {

    val logTag = "PartnerCouponListActivityTAG"

    /**
     * The activity is passed to the adapter twice, the second time as its NiuCouponCallback, whose
     * useNiuCoupon is implemented below.
     */
    private val adapter = PartnerCouponAdapter(this, this)

    private val useCouponTipDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this)
    }

    private val binding by lazy { PocketPartnercouponListActivityBinding.inflate(layoutInflater) }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.PN_124)
    }

    override fun getStateViewRoot(): View? {
        return binding.emptyContentView
    }

    override fun getEmptyText(): String {
        return resources.getString(R.string.E_22_C_24)
    }

    /**
     * Load-more is switched off in initViews, so this only logs.
     */
    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.debug(logTag, "onLoadMore")
    }

    fun loadCouponList() {
        Logger2.debug(logTag, "getPartnerCouponList")
        // Every call replaces the whole list; no paging state is kept.
        NiuCareApi.listPartnerCoupons(false, object: RequestCallback<List<PartnerCouponBean>>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "getPartnerCouponList, onError: $msg")
                if (this@PartnerCouponListActivity.isFinishing) {
                    return
                }
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                // On failure, already-loaded items are kept; the empty state appears only when the
                // adapter has nothing to show.
                if (adapter.count > 0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record, resources.getString(
                        R.string.E_33_L))
                }
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<List<PartnerCouponBean>>) {
                Logger2.debug(logTag, "getPartnerCouponList, onSuccess")
                if (this@PartnerCouponListActivity.isFinishing) {
                    return
                }
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                val list = result.data
                // A null payload is treated as an empty list, which then shows the empty state
                // below.
                adapter.setItems(list ?: ArrayList())
                if (adapter.count > 0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record, resources.getString(R.string.E_33_L))
                }
            }

        })
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Unregistering here matches the register in setEventListener.
        EventBus.getDefault().unregister(this)
        binding.toClaimMoreBtn.setOnClickListener(null)
        binding.pullableListView.setOnItemClickListener(null)
        binding.pullToRefreshLayout.setOnRefreshListener(null)
    }

    override fun createContentView(): View? {
        // The status bar style is applied before the root view is handed to the base.
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // Both the empty view and the list are pushed below the status bar and title bar; for
        // example, a 63 px status bar and a 144 px title height give a 207 px top margin.
        val topPadding = getStatusBarHeight() + DisplayViewUtils.getDimensionPixels(applicationContext, R.dimen.title_height)
        val emptyMlp: ViewGroup.MarginLayoutParams = binding.emptyContentView.layoutParams as ViewGroup.MarginLayoutParams
        emptyMlp.topMargin = topPadding
        val plrMlp: ViewGroup.MarginLayoutParams = binding.pullToRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        plrMlp.topMargin = topPadding
        binding.pullableListView.adapter = adapter
        binding.pullableListView.addFooterView(ViewStub(applicationContext))
        // Load-more is disabled on both the list and the refresh layout, which matches onLoadMore
        // doing nothing.
        binding.pullableListView.setLoadmoreControl(false)
        binding.pullToRefreshLayout.setOnRefreshListener(this)
        binding.pullToRefreshLayout.setRefreshControl(true)
        binding.pullToRefreshLayout.setLoadmoreControl(false)
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // Views are compared by reference against the binding, so only toClaimMoreBtn reacts.
        when (v) {
            binding.toClaimMoreBtn -> {
                // The vehicle serial number from CarShareStore is passed to
                // NavigationUtils.openCarLocation as its search text.
                var searchText = CarShareStore.getInstance().getSn()
                NavigationUtils.openCarLocation(applicationContext, searchText)
            }
        }

    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item: PartnerCouponBean = adapter.getItem(position)
        val detailsIntent = Intent(applicationContext, PartnerCouponDetailsActivity::class.java)
        // Only the coupon id is passed, so the details page starts with an empty couponSkuId and
        // loads by id alone.
        detailsIntent.putExtra("id", item.couponId)
        startActivity(detailsIntent)
    }

    /**
     * Runs on the main thread, so loadCouponList can touch the views directly. It reloads on any
     * CouponChange, including the one the details page posts after a coupon is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPartnerCouponUpdatedEvent(event: CouponChange) {
        Logger2.debug(logTag, "onPartnerCouponUpdatedEvent, updateItem = ${event.updateItem}")
        loadCouponList()
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.debug(logTag, "onRefresh")
        // Pull-to-refresh reloads without the loading dialog; toLoadFinish in the callbacks ends
        // the pull animation.
        loadCouponList()
    }

    override fun refresh() {
        // Unlike onRefresh, this path shows the loading dialog, and both loadCouponList callbacks
        // dismiss it.
        showLoadingDialog()
        loadCouponList()
    }

    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        binding.toClaimMoreBtn.setOnClickListener(this)
        binding.pullableListView.onItemClickListener = this
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        startActivity(Intent(applicationContext, PartnerCouponHistoryActivity::class.java))
    }

    /**
     * The coupon arrives untyped; anything other than a PartnerCouponBean is ignored without
     * showing the dialog.
     */
    override fun useNiuCoupon(couponBean: Any) {
        if(couponBean is PartnerCouponBean) {
            useCouponTipDialog.setTitle(R.string.E_90_C)
            useCouponTipDialog.setMessage(R.string.E_91_L)
            useCouponTipDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    showLoadingDialog()
                    // The bean's couponId is passed as stored; unlike the details page, there is
                    // no fetch-by-SKU path here.
                    NiuCareApi.useNiuCoupon(couponBean.couponId, object : RequestCallback<String>() {
                        override fun onFailure(msg: String, status: Int) {
                            Logger2.error(logTag, "usePartnerCoupon, onError: $msg")
                            if (this@PartnerCouponListActivity.isFinishing) {
                                return
                            }
                            dismissLoading()
                            ToastUtils.showToast(msg)
                        }

                        override fun onResult(result: ResultSupport<String>) {
                            Logger2.debug(logTag, "usePartnerCoupon, onSuccess")
                            if (this@PartnerCouponListActivity.isFinishing) {
                                return
                            }
                            dismissLoading()
                            ToastUtils.show(R.string.E_92_L)
                            // Because this activity is itself subscribed, this post also calls
                            // loadCouponList at once through onPartnerCouponUpdatedEvent, in
                            // addition to the delayed reload below.
                            EventBus.getDefault().post(CouponChange(2, couponBean.couponId))
                            // 延迟后刷新列表
                            binding.toClaimMoreBtn.postDelayed({
                                // The delayed reload is skipped if the page has started finishing
                                // within the 1000 ms.
                                if (!this@PartnerCouponListActivity.isFinishing) {
                                    loadCouponList()
                                }
                            }, 1000)
                        }

                    })
                }

                // Nothing is done on the right button here.
                override fun onRightBtnClick(rightBtn: View?) {

                }
            })
            useCouponTipDialog.show()
        }

    }

}
