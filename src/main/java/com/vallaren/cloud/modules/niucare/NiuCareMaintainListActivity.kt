/*
 * Shows the user's maintenance records in a pull-to-refresh list and sends each row action from
 * MaintainRecordAdapter to a report, order-detail or reservation screen. A refresh runs onRefresh,
 * then getMaintainRecord, then the list callback, which fills the adapter or shows the empty state
 * and posts message 100. handleMessage then closes the loading indicator and finishes the pull
 * header. EventBus registration in initViews is paired with unregistration in onDestroy. An order
 * status event starts a new automatic refresh, while an order change event patches one row's
 * process in place. Changing an appointment first asks NiuCareApi.canUpdateAppointment before the
 * reservation screen opens.
 */
package com.vallaren.cloud.modules.niucare

import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiucareMaintainListActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.niucare.adapter.MaintainRecordAdapter
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainRecordBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import app.event.NiuCareOrderStatusEvent
import app.event.ServiceOrderChangedEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils

class NiuCareMaintainListActivity : BaseActivityNew(
), PullToRefreshLayout.OnRefreshListener, MaintainRecordAdapter.OnRecordActionListener {
    private val logTag = "NiuCareMaintainListActi"
    /**
     * Built lazily on first access, which createContentView triggers; every later view lookup
     * reuses this same binding.
     */
    private val viewBinding by lazy { NiucareMaintainListActivityBinding.inflate(layoutInflater) }

    /**
     * Assigned in initViews, after the EventBus registration.
     */
    lateinit var adapter: MaintainRecordAdapter

    override fun createContentView(): View? {
        return viewBinding.root
    }

    override fun getStateViewRoot(): View? {
        return viewBinding.rootView
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C_131_C_24)
    }

    /**
     * Only message 100 is handled; both callbacks of getMaintainRecord post it, so loading and the
     * pull header end whether the request succeeds or fails.
     */
    override fun handleMessage(msg: Message) {
        if (100 == msg.what) {
            dismissLoading()
            if (null == viewBinding.pullNiucareRecord) {
                return
            }
            toLoadFinish(viewBinding.pullNiucareRecord)
        }
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        // Refresh is enabled and load-more disabled, which is why onLoadMore can stay empty.
        viewBinding.pullNiucareRecord.setRefreshControl(true)
        viewBinding.pullNiucareRecord.setLoadmoreControl(false)
        viewBinding.pullNiucareRecord.setOnRefreshListener(this)
        viewBinding.listNiucareRecord.setRefreshControl(true)
        viewBinding.listNiucareRecord.setLoadmoreControl(false)
        // The empty state stays hidden until the first list result decides whether to show it.
        hideEmpty()
        adapter = MaintainRecordAdapter(this)
        viewBinding.listNiucareRecord.setAdapter(adapter)
    }

    /**
     * One dialog instance is reused; each showUpdateTipDialog call replaces its listener, so the
     * left button always acts on the latest record.
     */
    private val updateTipDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(
            this
        )
    }

    private fun showUpdateTipDialog(record: NiuCareMaintainRecordBean) {
        updateTipDialog.setTitle(getString(R.string.C_191_C))
        updateTipDialog.setMessage(getString(R.string.C_192_L))
        // The left button goes on to the reservation screen; the right button's listener does
        // nothing here.
        updateTipDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                goToReservation(record)
            }

            override fun onRightBtnClick(rightBtn: View?) {
            }

        })
        updateTipDialog.show()
    }

    override fun onCheckReport(record: NiuCareMaintainRecordBean) {
        val intent = Intent(applicationContext, NiuCareMaintainReportActivity::class.java)
        // Only the record id is passed to the report screen, under the key "id".
        intent.putExtra("id", record.id)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Opens the same detail screen with the same extras as onItemClick.
     */
    override fun onEvaluate(record: NiuCareMaintainRecordBean) {
        val intent = Intent(
            applicationContext,
            NiuCareServiceOrderDetailActivity::class.java
        )
        intent.putExtra("id", record.id)
        intent.putExtra("serviceStationId", record.serviceStationId)
        startActivity(intent)
    }

    override fun onItemClick(record: NiuCareMaintainRecordBean) {
        val intent = Intent(
            applicationContext,
            NiuCareServiceOrderDetailActivity::class.java
        )
        intent.putExtra("id", record.id)
        intent.putExtra("serviceStationId", record.serviceStationId)
        startActivity(intent)
    }

    /**
     * The event's content is ignored; any status update starts the list layout's automatic refresh
     * unless the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuCareServiceOrderStatusUpdateEvent(event: NiuCareOrderStatusEvent) {
        Logger2.debug(
            "NiuCareMaintainListActivity",
            "--onNiuCareServiceOrderStatusUpdateEvent--"
        )
        if (isFinishing) {
            return
        }
        stopRefreshing()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceOrderChangedEvent(event: ServiceOrderChangedEvent) {
        Logger2.info(logTag, "工单状态变化")
        if (isFinishing) {
            return
        }
        // Events without an order id cannot be matched to a row and are dropped.
        if (TextUtils.isEmpty(event.serviceOrderId)) {
            return
        }
        val items = adapter.items
        if (items == null || items.isEmpty()) {
            return
        }
        var item: NiuCareMaintainRecordBean
        // Linear search by serviceOrderId that stops at the first match; the whole list is redrawn
        // only when that row's process actually changed.
        for (record in items) {
            item = record
            if (event.serviceOrderId != item.serviceOrderId) {
                continue
            }
            if (item.process != event.process) {
                item.process = event.process
                adapter.notifyDataSetChanged()
            }
            break
        }
    }

    override fun onUpdateNiuCareOrder(record: NiuCareMaintainRecordBean) {
        // Shows a loading dialog that both callbacks dismiss unless the activity is finishing.
        showLoadingDialog("", false)
        NiuCareApi.canUpdateAppointment(record.id, object : RequestCallback<String>() {

            // The result payload is not read; any success goes straight to the reservation screen
            // in update mode.
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                goToReservation(record)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // Status 1348 shows a confirm dialog whose left button still opens the reservation
                // screen; any other failure only shows the server message.
                if (status == 1348) {
                    showUpdateTipDialog(record)
                } else {
                    ToastUtils.show(msg)
                }
            }
        })
    }

    private fun goToReservation(record: NiuCareMaintainRecordBean) {
        // Opens the reservation screen in update mode with the record's id, sn, station id and
        // station.
        NiuCareReservationActivity.startUpdate(
            this,
            record.id, record.sn, record.serviceStationId, record.serviceStation
        )
    }

    fun getMaintainRecord() {
        NiuCareApi.listNiuCareRecords(object : RequestCallback<List<NiuCareMaintainRecordBean>>() {
            override fun onResult(result: ResultSupport<List<NiuCareMaintainRecordBean>>) {
                if (isFinishing) {
                    return
                }
                val data = result.data
                // On null or empty data the empty state is shown, but the adapter's current items
                // are not replaced.
                if (data == null || data.isEmpty()) {
                    showEmptyState(
                        R.mipmap.icon_record,
                        resources.getString(R.string.C_133_L)
                    )
                } else {
                    hideEmpty()
                    adapter.items = data
                }
                handler.sendEmptyMessage(100)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                // A failure keeps the rows already shown and still posts 100 so the pull header
                // stops.
                ToastUtils.show(msg)
                handler.sendEmptyMessage(100)
            }

        })
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
        getMaintainRecord()
    }

    private fun stopRefreshing() {
        // Starts the pull layout's automatic refresh.
        viewBinding.pullNiucareRecord.autoRefresh()
    }
}
