/*
 * Shows a paged list of records for the serial number passed in the intent, loaded through
 * ServiceApi.getSmartServiceRecord. Pull-to-refresh clears the paging cursor indexId and reloads,
 * while load-more asks for the page after the last record held. Each response either replaces or
 * extends recordList, depending on the cursor, and pushes it into HistoryAdapter. The pull layout
 * is then told the load finished, and the empty view is chosen from the adapter's row count.
 */
package com.vallaren.cloud.modules.smartservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.BaseNiuAdapter
import com.vallaren.cloud.bean.SmartServiceRecordBean
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.utils.DateUtils
import log.Logger2 as Logger
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView
import app.toast2.ToastUtils

/**
 * 开通记录
 *
 */
class SmartServiceHistoryActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener {

    /**
     * Binds one record per row: its description, its deadline text and its date formatted as date
     * plus 24-hour time. A recycled row view is reused when the list passes one in.
     */
    private class HistoryAdapter : BaseNiuAdapter<SmartServiceRecordBean>() {
        override fun holderView(position: Int, view: View?, parent: ViewGroup): View {
            var convertView = view
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.context).inflate(R.layout.smart_service_history_list_item, null)
            }
            val recordDescTv = convertView!!.findViewById<TextView>(R.id.recordDescTv)
            val dateTv = convertView!!.findViewById<TextView>(R.id.deadlineTv)
            val recordTimeTv: TextView = convertView!!.findViewById(R.id.recordTimeTv)
            val vLine = convertView.findViewById<View>(R.id.lineView)
            // The divider is hidden under the last item
            ClickUtils.setVisibility(vLine, if (position == count - 1) View.INVISIBLE else View.VISIBLE)
            val item = getItem(position)
            recordDescTv.text = item.desc
            dateTv.text = item.deadline
            recordTimeTv.text = DateUtils.formatDate(item.date, "yyyy-MM-dd, HH:mm")
            return convertView
        }
    }

    private val TAG = "SmartServiceHistoryActivityTag"

    private val historyAdapter = HistoryAdapter()
    private val recordList = ArrayList<SmartServiceRecordBean>()

    /**
     * Paging cursor. When empty, the next result replaces the list. Otherwise it holds the indexId
     * of the last record received, and the next result is appended.
     */
    private var indexId = ""
    /**
     * Serial number sent with every request. It becomes empty when the intent has no "sn" extra.
     */
    private var sn = ""

    override fun refresh() {
        findViewById<PullToRefreshLayout>(R.id.pullRefreshLayout).autoRefresh()
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.PN_124)
    }

    override fun getStateViewRoot(): View {
        return findViewById<FrameLayout>(R.id.rootContentView)
    }

    override fun getContentView(): Int {
        translucentStatusBar()
        return R.layout.integral_history_list_activity
    }

    override fun initViews() {
        super.initViews()
        // With a translucent status bar, the title bar is pushed down by the status bar height so
        // it isn't drawn under it.
        if (isStatusTranslucent) {
            val titleBarParams = findViewById<View>(R.id.titleBarLayout).layoutParams
            val layoutParams: ViewGroup.MarginLayoutParams = titleBarParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarHeight
            findViewById<View>(R.id.titleBarLayout).layoutParams = layoutParams
        }

        sn = intent.getStringExtra("sn") ?: ""
        val pullView: PullToRefreshLayout = findViewById(R.id.pullRefreshLayout)
        pullView.setOnRefreshListener(this)
        // Refresh and load-more are switched on for both the list view and its pull layout.
        findViewById<PullableListView>(R.id.integralListView).setLoadmoreControl(true)
        findViewById<PullableListView>(R.id.integralListView).setRefreshControl(true)
        val listView: PullToRefreshLayout = findViewById(R.id.pullRefreshLayout)
        listView.setRefreshControl(true)
        listView.setLoadmoreControl(true)
        findViewById<ListView>(R.id.integralListView).adapter = historyAdapter
    }

    override fun onRefresh(view: PullToRefreshLayout?) {
        // Clearing the cursor makes the result handler drop the current rows before adding the new
        // page.
        indexId = ""
        loadRecords()
    }

    override fun onLoadMore(view: PullToRefreshLayout?) {
        loadRecords()
    }

    private fun loadRecords() {
        ServiceApi.getSmartServiceRecord(sn, indexId, object : RequestCallback<List<SmartServiceRecordBean>>() {
            override fun onResult(response: ResultSupport<List<SmartServiceRecordBean>>) {
                // Once the activity is finishing, the response is dropped so no views are touched.
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(findViewById(R.id.pullRefreshLayout))
                Logger.d(TAG, "getSmartServiceRecord success")
                val list: List<SmartServiceRecordBean>? = response.data
                // Example: a refresh returns 10 records, so the list is cleared and then holds 10,
                // and the cursor becomes record 10's indexId. A later load-more sends that id and
                // appends its page. An empty page leaves the cursor unchanged.
                if (indexId.isEmpty()) {
                    recordList.clear()
                    historyAdapter.setData(recordList)
                }
                if (list.isNullOrEmpty().not()) {
                    indexId = list!![list.size - 1].indexId
                    recordList.addAll(list)
                    historyAdapter.setData(recordList)
                }
                updateEmptyState()
            }

            // On failure the existing rows and the cursor are kept, so a later load-more repeats
            // the same request.
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                toLoadFinish(findViewById(R.id.pullRefreshLayout))
                ToastUtils.show(applicationContext, msg)
                updateEmptyState()
            }
        })
    }

    /**
     * Uses the adapter's count rather than recordList's, so the empty view reflects what the list
     * actually shows.
     */
    private fun updateEmptyState() {
        if (historyAdapter.count > 0) {
            hideEmpty()
        } else {
            showEmptyState(R.mipmap.icon_record, "")
        }
    }
}
