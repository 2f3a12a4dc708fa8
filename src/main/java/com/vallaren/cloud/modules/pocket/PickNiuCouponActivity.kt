package com.vallaren.cloud.modules.pocket

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import app.event.CouponUpdate
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketNiucouponListActivityBinding
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.adapter.CouponListAdapter
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Picks the coupon that a maintenance or car-wash booking uses: the vehicle's ("sn") usable
 * coupons, the one already chosen ("id") checked. A tap on a usable coupon returns its id in the
 * "data" extra; a tap on the checked one returns none, which clears the booking's coupon.
 * "from" tells who asked (0 maintenance, 1 car wash).
 */
class PickNiuCouponActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener, View.OnClickListener {

    private val tag = "PickNiuCouponActivityTAG"

    private val binding by lazy {
        PocketNiucouponListActivityBinding.inflate(layoutInflater)
    }

    private lateinit var couponListAdapter: CouponListAdapter

    private var sn: String = ""
    private var pickedCouponId: String = ""

    override fun getEmptyContainerView(): View? {
        return binding.emptyContentView
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_21_C_24)
    }

    override fun createContentView(): View? {
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        sn = intent.getStringExtra("sn") ?: ""
        pickedCouponId = intent.getStringExtra("id") ?: ""
        Logger2.d(tag, "pick a coupon for $sn, from ${intent.getIntExtra("from", 0)}")
        EventBus.getDefault().register(this)
        binding.run {
            couponListAdapter = CouponListAdapter(this@PickNiuCouponActivity, CouponListAdapter.pickType)
            pullableListView.adapter = couponListAdapter
            pullableListView.addFooterView(ViewStub(applicationContext))
            pullableListView.setLoadmoreControl(false)
            pullToRefreshLayout.setOnRefreshListener(this@PickNiuCouponActivity)
            pullToRefreshLayout.setRefreshControl(true)
            pullToRefreshLayout.setLoadmoreControl(false)
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.toExchangeBtn.setOnClickListener(this)
        binding.toBuyBtn.setOnClickListener(this)
        binding.pullableListView.onItemClickListener = this
    }

    override fun initData() {
        showLoadingDialog()
        loadCoupons()
    }

    private fun loadCoupons() {
        NiuCareApi.listNiuCareCoupons(sn, object : RequestCallback<List<NiuCouponBean>>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.e(tag, "listNiuCareCoupons, onError: $msg")
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                showEmptyIfNone()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<List<NiuCouponBean>>) {
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(binding.pullToRefreshLayout)
                val coupons = result.data?.toMutableList() ?: ArrayList()
                for (coupon in coupons) {
                    coupon.isChecked = pickedCouponId.isNotEmpty() && pickedCouponId == coupon.couponId
                }
                couponListAdapter.items = coupons
                showEmptyIfNone()
            }
        })
    }

    private fun showEmptyIfNone() {
        if (couponListAdapter.count > 0) {
            hideEmptyView()
        } else {
            showEmptyView(R.mipmap.icon_record, resources.getString(R.string.E_24_L))
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val coupon = couponListAdapter.getItem(position) ?: return
        // A coupon that this vehicle can't use shows its reason and can't be picked.
        if (!coupon.isCanUse) return
        val data = Intent()
        if (!coupon.isChecked) {
            data.putExtra("data", coupon.couponId)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.toExchangeBtn -> startActivity(Intent(applicationContext, ExchangeCouponActivity::class.java))
            R.id.toBuyBtn -> startActivity(Intent(applicationContext, NiuCareCouponShopActivity::class.java))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuCouponUpdatedEvent(event: CouponUpdate) {
        Logger2.d(tag, "onNiuCouponUpdatedEvent, updateItem = ${event.updateItem}")
        loadCoupons()
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        loadCoupons()
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.pullToRefreshLayout.setOnRefreshListener(null)
        binding.toExchangeBtn.setOnClickListener(null)
        binding.toBuyBtn.setOnClickListener(null)
        binding.pullableListView.onItemClickListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
