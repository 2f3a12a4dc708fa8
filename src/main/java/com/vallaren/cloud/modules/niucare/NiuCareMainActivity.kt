/*
 * This screen lists the user's active care service records, shows how many maintenance coupons
 * they hold, and links to booking, the coupon shop, coupon exchange, a web page and store picking.
 * Records come from NiuCareApi.listNiuCareRecords and are filtered before they go into
 * MaintainRecordAdapter. Every load, whether it succeeds or fails, switches between the list and
 * the empty view and posts message 100 to end the pull indicator. A reload starts from the pull
 * layout, from a downward drag released at the top of the scroll view, or from EventBus events;
 * the bus is registered in initViews and unregistered in onDestroy. Each network callback returns
 * early once the activity is finishing, so it never touches a closing screen.
 */
package com.vallaren.cloud.modules.niucare

import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.event.CouponUpdate
import app.event.NiuCareOrderStatusEvent
import app.event.ServiceOrderChangedEvent
import log.Logger2
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiucareMainActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.niucare.adapter.MaintainRecordAdapter
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainRecordBean
import com.vallaren.cloud.modules.pocket.ExchangeCouponActivity
import com.vallaren.cloud.modules.pocket.NiuCareCouponShopActivity
import com.vallaren.cloud.modules.pocket.bean.NiuCareMaintainCouponBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.cloud.webapi.UrlApiConstant
import java.text.MessageFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NiuCareMainActivity : BaseActivityNew(), View.OnClickListener, PullToRefreshLayout.OnRefreshListener,
    MaintainRecordAdapter.OnRecordActionListener {

    private val logTag = "NiuCareMainActivityTAG"

    private lateinit var adapter: MaintainRecordAdapter
    /**
     * Stays true until the first ACTION_MOVE of a gesture and is set back to true on ACTION_UP, so
     * a tap with no movement never counts as a pull.
     */
    private var awaitingTouchDown = true
    /**
     * Inflated lazily on first use, which is createContentView, so every later view access shares
     * this one binding.
     */
    private val mViewBinding by lazy {
        NiucareMainActivityBinding.inflate(layoutInflater)
    }
    /**
     * One dialog is reused for every record; showUpdateConfirmDialog replaces its listener each
     * time, so the left button acts on the record it was last opened for.
     */
    private val updateTipDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this)
    }

    /**
     * INVISIBLE rather than GONE keeps both views' layout space, so toggling does not shift the
     * layout.
     */
    private fun setListViewShow(showList: Boolean) {
        if (showList) {
            mViewBinding.rlNiucareMainNotickets.visibility = View.INVISIBLE
            mViewBinding.myscrollviewNiucareMain.visibility = View.VISIBLE
        } else {
            mViewBinding.rlNiucareMainNotickets.visibility = View.VISIBLE
            mViewBinding.myscrollviewNiucareMain.visibility = View.INVISIBLE
        }
    }

    override fun createContentView(): View? {
        setTitleBarVisible(false)
        return mViewBinding.root
    }

    override fun handleMessage(msg: Message) {
        // Message 100 is sent after every record load, whether it succeeds or fails, to stop the
        // refresh indicator.
        if (msg.what == 100) { //刷新完成
            if (mViewBinding.pullNiucareMain == null) {
                return
            }
            mViewBinding.pullNiucareMain.refreshFinish(PullToRefreshLayout.SUCCEED)
        }
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        // The status bar height is added as top padding on the title bar and to the spacer view's
        // height. The empty-state view is then pushed down by the grown spacer height: with top 60
        // and a spacer of 100, the spacer becomes 160 and the empty view's top margin grows by
        // 160.
        val top = getStatusBarHeight()
        mViewBinding.rlMaintainRecordsTitle.setPadding(0, top, 0, 0)
        val viewEmptyParams = mViewBinding.viewEmpty.layoutParams
        viewEmptyParams.height += top
        val noRecordParams = mViewBinding.rlNiucareMainNotickets.layoutParams as ViewGroup.MarginLayoutParams
        noRecordParams.topMargin += viewEmptyParams.height
        mViewBinding.rlNiucareMainNotickets.layoutParams = noRecordParams
        // Only pull-down refresh is enabled; this activity is the listener, so onRefresh reloads
        // the records.
        mViewBinding.pullNiucareMain.setRefreshControl(true)
        mViewBinding.pullNiucareMain.setLoadmoreControl(false)
        mViewBinding.pullNiucareMain.setOnRefreshListener(this)
        // The system touch slop is the least downward travel that counts as a pull gesture.
        scrollThreshold = ViewConfiguration.get(this).scaledTouchSlop
        adapter = MaintainRecordAdapter(this)
        mViewBinding.listNiucareMain.setAdapter(adapter)
        // 在顶部下拉超过阈值时触发刷新
        mViewBinding.myscrollviewNiucareMain.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // ACTION_DOWN is not handled, so the start position is taken from the first move
                // event of the gesture.
                MotionEvent.ACTION_MOVE -> {
                    if (awaitingTouchDown) {
                        awaitingTouchDown = false
                        lastTouchY = event.y
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val moved = !awaitingTouchDown
                    awaitingTouchDown = true
                    Logger2.debug(
                        logTag,
                        "y: " + event.y + ",preY:" + lastTouchY + ",getScrollY: " + mViewBinding.myscrollviewNiucareMain.scrollY
                    )
                    // Example: with a slop of 24, a first move at y=300 and a release at y=340
                    // gives 40 > 24, so a refresh starts, but only if the scroll view is scrolled
                    // fully to the top.
                    if (moved && event.y - lastTouchY > scrollThreshold) {
                        if (mViewBinding.myscrollviewNiucareMain.scrollY == 0) {
                            mViewBinding.pullNiucareMain.autoRefresh()
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls
            // normally.
            false
        }
        // The adapter is still empty here, so the empty state shows until the first load fills it.
        setListViewShow(!adapter.isEmpty)
        mViewBinding.myscrollviewNiucareMain.postDelayed({ scrollToTop() }, 200)
    }

    override fun onClick(view: View?) {
        // When checkNetworkState() returns true, the click is dropped for every button.
        if (DisplayViewUtils.checkNetworkState()) return
        when (view?.id) {
            R.id.txt_maintain_records_info -> {
                val talk_intent =
                    Intent(applicationContext, NiuCareMaintainListActivity::class.java)
                startActivity(talk_intent)
            }
            R.id.img_maintain_records_back -> finish()
            R.id.txt_records_buy -> {
                val intent = Intent(applicationContext, NiuCareCouponShopActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            R.id.txt_records_exchange -> {
                val exchangeintent = Intent(applicationContext, ExchangeCouponActivity::class.java)
                exchangeintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(exchangeintent)
            }
            R.id.btn_maintain_records_order -> {
                NiuCareReservationActivity.start(this)
            }
            // Both "more" views and both service-store views share one action each.
            R.id.text_niucare_main_more, R.id.text_niucare_main_more2 -> ActivityNavigator.openWebPageUrl(
                applicationContext,
                UrlApiConstant.getNiuCareUrl()
            )
            R.id.text_niucare_main_service_store, R.id.text_niucare_main_service_store2 -> {
                ActivityNavigator.openServiceStoreMainForPick(applicationContext, false, 0, "niu_care")
            }
            else -> {}
        }
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.C_92_C_12)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The detail screen receives the record id and service station id as the "id" and
     * "serviceStationId" extras.
     */
    override fun onItemClick(t: NiuCareMaintainRecordBean) {
        val intent = Intent(applicationContext, NiuCareServiceOrderDetailActivity::class.java)
        intent.putExtra("id", t.id)
        intent.putExtra("serviceStationId", t.serviceStationId)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuCareServiceOrderStatusUpdateEvent(event: NiuCareOrderStatusEvent) {
        Logger2.debug(logTag, "--onNiuCareServiceOrderStatusUpdateEvent--")
        // Any order status event reloads coupons and records through refresh(), which also shows
        // the notice dialog again.
        if (isFinishing) return
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuCouponUpdatedEvent(event: CouponUpdate) {
        Logger2.debug(logTag, "onNiuCouponUpdatedEvent, updateItem = " + event.updateItem)
        if (isFinishing) return
        refreshCouponCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceOrderChangedEvent(event: ServiceOrderChangedEvent) {
        Logger2.info(logTag, "工单状态变化")
        if (isFinishing) return

        // Updates the matching record in place without a network call. Events with an empty id, or
        // for orders not in the current list, are ignored. A record whose process changes stays in
        // the list until the next reload filters it again.
        if (TextUtils.isEmpty(event.serviceOrderId)) {
            return
        }

        val list = adapter.items
        if (list == null) {
            return
        }
        val item = list.firstOrNull { it.serviceOrderId == event.serviceOrderId }
        if (item == null) {
            return
        }
        if (item.process != event.process) {
            item.process = event.process
            adapter.notifyDataSetChanged()
        }
    }

    override fun onUpdateNiuCareOrder(t: NiuCareMaintainRecordBean) {
        showLoadingDialog("", false)
        // The server decides whether the appointment can change. On success, the reservation
        // screen opens straight away in update mode.
        NiuCareApi.canUpdateAppointment(t.id, object : RequestCallback<String?>() {
            override fun onFailure(msg: String, errorCode: Int) {
                if (isFinishing) return
                dismissLoading()
                // Error code 1348 does not show a toast; it shows a confirm dialog, and the
                // reservation opens only if the user presses the left button. Any other error
                // shows its message as a toast.
                if (errorCode == 1348) {
                    showUpdateConfirmDialog(t)
                } else {
                    ToastUtils.show(msg)
                }
            }

            override fun onResult(result: ResultSupport<String?>) {
                if (isFinishing) return
                dismissLoading()
                openReservation(t)
            }
        })
    }

    private fun showUpdateConfirmDialog(t: NiuCareMaintainRecordBean) {
        updateTipDialog.setTitle(getString(R.string.C_191_C))
        updateTipDialog.setMessage(getString(R.string.C_192_L))
        updateTipDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                openReservation(t)
            }

            // The right button does nothing beyond the dialog's own handling.
            override fun onRightBtnClick(rightBtn: View?) {
            }
        })
        updateTipDialog.show()
    }

    private fun openReservation(t: NiuCareMaintainRecordBean) {
        NiuCareReservationActivity.startUpdate(
            this,
            t.id,
            t.sn,
            t.serviceStationId,
            t.serviceStation
        )
    }

    /**
     * lastTouchY holds the y of the first move in the current gesture; scrollThreshold is set once
     * in initViews.
     */
    private var lastTouchY = 0f
    private var scrollThreshold = 0
    /**
     * Reloads the coupon count and the records at the same time. It also builds and shows a new
     * fixed notice dialog on each call, so every status event shows one more dialog. A
     * pull-to-refresh calls only getMaintainRecord and shows no dialog.
     */
    override fun refresh() {
        refreshCouponCount()
        getMaintainRecord()
        val oneButtonMsgDialog = OneButtonMsgDialog(this)
        oneButtonMsgDialog.setTitleVisibility(View.GONE)
        oneButtonMsgDialog.setConfirmText(R.string.Text_1133_L)
        oneButtonMsgDialog.setMessage("尊敬的示例出行用户您好！由于公司业务调整，ACME PLUS保养服务将于2022年12月31日24:00正式下架，下架前购买未使用卡券，下架后仍可继续使用。")
        oneButtonMsgDialog.show()
    }

    override fun setEventListener() {
        mViewBinding.imgMaintainRecordsBack.setOnClickListener(this)
        mViewBinding.txtRecordsBuy.setOnClickListener(this)
        mViewBinding.txtRecordsExchange.setOnClickListener(this)
        mViewBinding.btnMaintainRecordsOrder.setOnClickListener(this)
        mViewBinding.textNiucareMainMore.setOnClickListener(this)
        mViewBinding.textNiucareMainMore2.setOnClickListener(this)
        mViewBinding.txtMaintainRecordsInfo.setOnClickListener(this)
        mViewBinding.textNiucareMainServiceStore.setOnClickListener(this)
        mViewBinding.textNiucareMainServiceStore2.setOnClickListener(this)
        // The home-screen statistic is reported once, when the listeners are set.
        StatisticReporter.reportNiuCareHome(applicationContext)
    }

    private fun refreshCouponCount() {
        // A failure shows the same fallback text as a count of zero.
        NiuCareApi.getNiuCareMaintainCoupon("", object : RequestCallback<NiuCareMaintainCouponBean?>() {
            override fun onFailure(msg: String, errorCode: Int) {
                if (isFinishing) return
                mViewBinding.txtRecordsMaintainTickets.setText(R.string.C_94_C_30)
            }

            override fun onResult(result: ResultSupport<NiuCareMaintainCouponBean?>) {
                if (isFinishing) return
                val data = result.data
                // If the result has no data, the label keeps its previous text.
                if (data != null) {
                    // A positive count is put into the formatted string resource; for example, 3
                    // coupons fill that pattern with 3.
                    if (data.couponCount > 0) {
                        mViewBinding.txtRecordsMaintainTickets.setText(
                            MessageFormat.format(
                                getString(R.string.C_100_C_30),
                                data.couponCount
                            )
                        )
                    } else { //如果一张也没有显示这个文案
                        mViewBinding.txtRecordsMaintainTickets.setText(R.string.C_94_C_30)
                    }
                }
            }
        })
    }

    private fun scrollToTop() {
        mViewBinding.myscrollviewNiucareMain.smoothScrollTo(0, 0)
    }

    /**
     * 获取保养记录信息
     */
    private fun getMaintainRecord() {
        NiuCareApi.listNiuCareRecords(object : RequestCallback<List<NiuCareMaintainRecordBean>>() {
            override fun onFailure(msg: String, errorCode: Int) {
                if (isFinishing) return
                ToastUtils.show(msg)
                // On failure the adapter keeps its old items, so a list that was shown before
                // stays visible.
                setListViewShow(!adapter.isEmpty)
                handler.sendEmptyMessage(100)
            }

            override fun onResult(result: ResultSupport<List<NiuCareMaintainRecordBean>>) {
                if (isFinishing) return
                val list = result.data
                // A null result leaves the adapter unchanged; only a non-null list replaces its
                // items.
                if (list != null) {
                    // An empty response clears the adapter, so the empty state can show.
                    if (list.isNotEmpty()) {
                        val showList = ArrayList<NiuCareMaintainRecordBean>()
                        for (item in list) {
                            //1、预约待支付   2、订单进行中  5、工单待支付
                            if (item.process == 1 || item.process == 2 || item.process == 5) {
                                showList.add(item)
                            }
                        }
                        // Records in any other process are dropped, so a response with only such
                        // records still leaves the empty view showing.
                        adapter.items = showList
                    } else {
                        adapter.items = ArrayList<NiuCareMaintainRecordBean>()
                    }
                }
                setListViewShow(!adapter.isEmpty)
                handler.sendEmptyMessage(100)
            }
        })
    }

    override fun onEvaluate(t: NiuCareMaintainRecordBean) {
    }

    override fun onCheckReport(t: NiuCareMaintainRecordBean) {
        val intent = Intent(applicationContext, NiuCareMaintainReportActivity::class.java)
        intent.putExtra("id", t.id)
        startActivity(intent)
    }


    /*---------------下拉刷新-------------*/
    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
        // A pull reloads only the records; the coupon label is not refreshed here.
        getMaintainRecord()
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {
    }
}
