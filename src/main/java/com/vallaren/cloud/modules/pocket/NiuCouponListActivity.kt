/*
 * Lists the user's usable coupons and routes each action out of that list. The title-bar right
 * text opens the history screen, two buttons open the exchange and shop screens, and tapping a row
 * opens that coupon's details. A use action set on the adapter arrives at useNiuCoupon, which
 * first checks the coupon with NiuCareApi and only then opens a reservation. The activity
 * registers with EventBus in initViews and unregisters in onDestroy. A CouponUpdate event in
 * between sends the screen back through the pull-to-refresh path to reload the list.
 */
package com.vallaren.cloud.modules.pocket

import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.TextView
import app.event.CouponUpdate
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketNiucouponListActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.niucare.NiuCareReservationActivity
import com.vallaren.cloud.modules.pocket.adapter.CouponListAdapter
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.modules.pocket.view.NiuCouponCallback
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 优惠券列表界面
 */
class NiuCouponListActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener, View.OnClickListener, NiuCouponCallback {

    private val tag = "NiuCouponListActivityTAG"

    /**
     * Inflated once, on first use, and shared by createContentView, initViews, setEventListener
     * and clearEventListener.
     */
    private val binding by lazy {
        PocketNiucouponListActivityBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initViews. The load callbacks, onItemClick and clearEventListener all read it,
     * so they need initViews to have run first.
     */
    private lateinit var couponListAdapter: CouponListAdapter


    override fun getStateViewRoot(): View? {
        return binding.emptyContentView
    }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.PN_124);
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_21_C_24);
    }

    /**
     * Opens the history screen, whose title uses the same PN_124 string shown as this right-side
     * text.
     */
    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        startActivity(Intent(applicationContext, NiuCouponHistoryActivity::class.java))
    }

    override fun createContentView(): View? {
        initTitleBar()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        initTitleBarHeight()
        // Pairs with the unregister in onDestroy. greenrobot EventBus throws when a registered
        // class has no @Subscribe method, so onNiuCouponUpdatedEvent must remain.
        EventBus.getDefault().register(this)

        // --- init listview ---
        binding.run {
            couponListAdapter = CouponListAdapter(
                this@NiuCouponListActivity,
                CouponListAdapter.itemType
            )
            pullableListView.adapter = couponListAdapter
            // Sets this activity as the adapter's NiuCouponCallback, so useNiuCoupon is the
            // handler the adapter holds.
            couponListAdapter.setCouponOperationListener(this@NiuCouponListActivity)
            pullableListView.addFooterView(ViewStub(applicationContext))
            // Load-more is off on both the list and the layout. Each load fetches the full list,
            // and onLoadMore only logs.
            pullableListView.setLoadmoreControl(false)

            pullToRefreshLayout.setOnRefreshListener(this@NiuCouponListActivity)
            pullToRefreshLayout.setRefreshControl(true)
            pullToRefreshLayout.setLoadmoreControl(false)
        }
    }

    /**
     * 加载优惠券
     */
    private fun loadCoupons() {
        Logger2.d(tag, "getNiuCouponList")
        // Passing false requests the usable coupons, and the adapter is built with itemType to
        // match.
        NiuCareApi.listNiuCoupons(false, object : ResultCallback<List<NiuCouponBean>>() {
            override fun onFailure(errMsg: String, code: Int) {
                Logger2.e(tag, "getUserNiuCouponList, onError: $errMsg")
                // Skips all view and dialog work if the response lands while the activity is
                // finishing.
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                // A failed reload keeps any earlier items on screen and only shows the toast. With
                // no items, the E_24_L empty state appears instead.
                if (couponListAdapter.count > 0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record,
                        resources.getString(R.string.E_24_L))
                }
                ToastUtils.showToast(errMsg);
            }

            override fun onResult(result: ResultSupport<List<NiuCouponBean>>) {
                Logger2.d(tag, "getUserNiuCouponList, onSuccess")
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                // Replaces the items wholesale. Null data becomes an empty list, which leads to
                // the empty state.
                couponListAdapter.items = result.data?.toMutableList() ?: ArrayList()
                if (couponListAdapter.count > 0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record,
                        resources.getString(R.string.E_24_L))
                }
            }
        })
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.run {
            toExchangeBtn.setOnClickListener(this@NiuCouponListActivity)
            toBuyBtn.setOnClickListener(this@NiuCouponListActivity)
            pullableListView.setOnItemClickListener(this@NiuCouponListActivity)
        }
    }

    override fun onClick(v: View?) {
        // A rapid second tap returns here, so one burst of taps can't start the same screen twice.
        if (DisplayViewUtils.isFastClick()) return
        // A null view or any other id falls through the when and does nothing.
        when (v?.id) {
            R.id.toExchangeBtn -> {
                startActivity(Intent(applicationContext, ExchangeCouponActivity::class.java))
            }
            R.id.toBuyBtn -> {
                startActivity(Intent(applicationContext, NiuCareCouponShopActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The cast expects every row to be a NiuCouponBean. The coupon id goes to the details
        // screen under the "id" extra key.
        val item = couponListAdapter.getItem(position) as NiuCouponBean
        val intent = Intent(applicationContext, NiuCouponDetailsActivity::class.java)
        intent.putExtra("id", item.couponId)
        startActivity(intent)
    }

    /**
     * MAIN delivery runs this handler on the UI thread, so it can touch the refresh layout
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuCouponUpdatedEvent(event: CouponUpdate) {
        Logger2.d(tag, "onNiuCouponUpdatedEvent, updateItem = ${event.updateItem}")
        // 更新了NiuCoupon
        binding.pullToRefreshLayout.autoRefresh()
    }


    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.d(tag, "onLoadMore")
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.d(tag, "onRefresh")
        loadCoupons()
    }

    override fun initData() {
        // Only this first load shows the modal dialog. Refreshes call loadCoupons without it.
        showLoadingDialog()
        loadCoupons()
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Drops every listener set in initViews and setEventListener, so the views no longer call
        // back into this activity.
        couponListAdapter.setCouponOperationListener(null)
        binding.pullToRefreshLayout.setOnRefreshListener(null)
        binding.toExchangeBtn.setOnClickListener(null)
        binding.toBuyBtn.setOnClickListener(null)
        binding.pullableListView.onItemClickListener = null
    }

    /**
     * 使用优惠券
     * 先验证车辆是否能使用，然后跳转预约界面
     */
    override fun useNiuCoupon(couponBean: Any) {
        Logger2.i(tag, "toUseNiuCoupon");
        // Any argument that is not a NiuCouponBean is ignored, and no loading dialog is shown.
        if (couponBean is NiuCouponBean) {
            // 验证车辆是否适用优惠券
            showLoadingDialog()
            // The loading dialog is shown above and stays up until one of the two callbacks
            // dismisses it.
            NiuCareApi.checkSkuSupportSn(couponBean.couponId, object : ResultCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    Logger2.d(tag, "getCarSuitableForNiuCoupon, onSuccess");
                    if (isFinishing) return
                    dismissLoading()
                    // Null or empty data means no vehicle fits, and a one-button E_25_L dialog
                    // says so. Otherwise the returned string is passed on as the serial for the
                    // reservation screen.
                    if (result.data.isNullOrEmpty()) {
                        OneButtonMsgDialog(this@NiuCouponListActivity).run {
                            setMessageText(R.string.E_25_L)
                            show()
                        };
                    } else {
                        // Only the "niu_care" feature leads anywhere. For any other value the
                        // dialog is dismissed and nothing else happens.
                        when (couponBean.feature) {
                            "niu_care" -> {
                                NiuCareReservationActivity.startWithSn(
                                    this@NiuCouponListActivity,
                                    result.data,
                                    couponBean.couponId
                                )
                            }
                        }
                    }
                }

                override fun onFailure(errMsg: String, code: Int) {
                    Logger2.e(tag, "getCarSuitableForNiuCoupon, onError: $errMsg");
                    if (isFinishing) return
                    // A failed check only closes the dialog and shows the message. The coupon list
                    // is left unchanged.
                    dismissLoading()
                    ToastUtils.showToast(errMsg)
                }

            })
        }
    }


}
