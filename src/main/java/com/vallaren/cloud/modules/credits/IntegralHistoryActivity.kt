/*
 * Shows a paged, pull-to-refresh history of credit records, each with its change and the resulting
 * total. Pull-to-refresh and load-more both call getMyIntegralRecord, which asks IntegralApi for
 * records after the lastIndexId cursor. On success, the records go into integralRecordList, which
 * is then handed to HistoryAdapter. Refresh resets the cursor, so that page replaces the list,
 * while load-more appends to it. After every reply, success or error, the loading indicators stop
 * and the empty state is updated from the adapter's count.
 */
package com.vallaren.cloud.modules.credits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.api.IntegralApi
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.BaseNiuAdapter
import com.vallaren.cloud.bean.MyIntegralRecordBean
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.utils.DateUtils
import log.Logger2 as Logger
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.bean.ApiResponse
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView
import app.toast2.ToastUtils

class IntegralHistoryActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener {

    private val logTag = "IntegralHistoryActivityTag"
    /**
     * The adapter is given integralRecordList through setData after every change to the list.
     */
    private val historyAdapter: HistoryAdapter = HistoryAdapter()
    private val integralRecordList: ArrayList<MyIntegralRecordBean> = ArrayList()
    // Index of the last loaded record, sent as paging cursor; empty requests the first page
    private var lastIndexId = ""

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_224_C_24)
    }

    override fun getStateViewRoot(): View {
        return findViewById<FrameLayout>(R.id.rootContentView)
    }

    override fun getContentView(): Int {
        // The translucent status bar is requested here, before the layout is returned; initViews
        // later checks isStatusTranslucent to decide whether the title bar needs moving down.
        translucentStatusBar()
        return R.layout.integral_history_list_activity
    }

    override fun initViews() {
        super.initViews()
        if (isStatusTranslucent) {
            // The title bar's top margin is set to the status bar height so it sits below the
            // status bar rather than under it.
            val params = findViewById<View>(R.id.titleBarLayout).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBarHeight
            findViewById<View>(R.id.titleBarLayout).layoutParams = params
        }
        findViewById<PullToRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(this)
        // Refresh and load-more are enabled on both the list and its enclosing layout.
        findViewById<PullableListView>(R.id.integralListView).setLoadmoreControl(true)
        findViewById<PullableListView>(R.id.integralListView).setRefreshControl(true)
        findViewById<PullToRefreshLayout>(R.id.pullRefreshLayout).setRefreshControl(true)
        findViewById<PullToRefreshLayout>(R.id.pullRefreshLayout).setLoadmoreControl(true)
        val listView: ListView = findViewById<PullableListView>(R.id.integralListView)
        listView.adapter = historyAdapter
    }


    /**
     * Binds each MyIntegralRecordBean to a row showing its description, time, resulting amount and
     * signed change.
     */
    private class HistoryAdapter : BaseNiuAdapter<MyIntegralRecordBean>() {
        override fun holderView(
            position: Int,
            convertView: View?,
            viewGroup: ViewGroup,
        ): View {
            var convertView = convertView
            // A recycled row is reused as is; a new row is inflated with no parent only when none
            // is passed in.
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.integral_history_list_item, null)
            }
            val descTv = convertView!!.findViewById<TextView>(R.id.getScoreDescTv)
            val changedValueTv = convertView.findViewById<TextView>(R.id.changedScoreValueTv)
            val timeTv = convertView.findViewById<TextView>(R.id.changedScoreTimeTv)
            val curValueTv = convertView.findViewById<TextView>(R.id.curScoreValueTv)
            val lineView = convertView.findViewById<View>(R.id.lineView)
            // The divider is hidden on the last row only, e.g. with 5 items, only position 4 hides
            // it.
            ClickUtils.setVisibility(lineView, if (position == getCount() - 1) View.INVISIBLE else View.VISIBLE)
            val bean = getItem(position)
            descTv.text = bean.desc
            timeTv.text = DateUtils.formatDate(bean.date, "yyyy-MM-dd, HH:mm:ss")
            curValueTv.text = bean.amount.toString()
            // Only positive changes get a "+" prefix and the first color, e.g. 15 shows "+15".
            // Zero shows "0" and -20 shows "-20" in the other color, since toString keeps the
            // sign.
            if (bean.changed_amount > 0) {
                changedValueTv.setTextColor(ClickUtils.getColor(viewGroup.context, R.color.color_1fd3ee))
                changedValueTv.text = "+" + bean.changed_amount
            } else {
                changedValueTv.setTextColor(ClickUtils.getColor(viewGroup.context, R.color.color_ff2f23))
                changedValueTv.text = bean.changed_amount.toString()
            }
            return convertView
        }
    }

    private fun getMyIntegralRecord() {
        IntegralApi.requestIntegralRecord(lastIndexId, object : HttpCallback<List<MyIntegralRecordBean>>() {
            override fun onSuccess(result: ApiResponse<List<MyIntegralRecordBean>>) {
                // A reply that arrives after the activity has begun finishing changes nothing on
                // screen.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                toLoadFinish(findViewById<PullToRefreshLayout>(R.id.pullRefreshLayout))
                Logger.log(logTag, "getMyIntegralRecord success")
                // An empty cursor marks a pull-to-refresh, so the old records are dropped only
                // then, even when the page is empty; a load-more appends instead.
                if (lastIndexId.isEmpty()) {
                    integralRecordList.clear()
                    historyAdapter.setData(integralRecordList)
                }
                // A null or empty page adds nothing, so the list and the cursor stay as they were.
                if (result.result != null && result.result!!.isNotEmpty()) {
                    integralRecordList.addAll(result.result!!)
                    // The cursor advances to the last record received, so the next load-more
                    // continues after it; an empty or null page leaves the cursor unchanged.
                    lastIndexId = integralRecordList[integralRecordList.size - 1].indexId
                    historyAdapter.setData(integralRecordList)
                }
                // The empty state is checked after the list is updated, so a refresh that returns
                // no records shows it.
                refreshEmptyState()
            }

            // On failure, the list and the cursor are left unchanged, so the next load-more
            // retries the same page.
            override fun onError(msg: String, code: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                toLoadFinish(findViewById<PullToRefreshLayout>(R.id.pullRefreshLayout))
                ToastUtils.showToast(applicationContext, msg)
                refreshEmptyState()
            }
        })
    }

    override fun refresh() {
        // Refresh goes through the layout's autoRefresh rather than calling the request directly.
        findViewById<PullToRefreshLayout>(R.id.pullRefreshLayout).autoRefresh()
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {
        // The cursor is kept, so the request continues after the last record already shown.
        getMyIntegralRecord()
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
        // Clearing the cursor first makes the success path drop the old records and fetch the
        // first page.
        lastIndexId = ""
        getMyIntegralRecord()
    }

    private fun refreshEmptyState() {
        // The empty state follows the adapter's count: an icon and message appear only when no
        // rows are bound.
        if (historyAdapter.count > 0){
            hideEmpty()
        }else{
            showEmptyState(R.mipmap.icon_record, resources.getString(R.string.E_226_L))
        }
    }

}
