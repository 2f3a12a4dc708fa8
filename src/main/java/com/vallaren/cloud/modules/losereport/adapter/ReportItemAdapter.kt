/*
 * Feeds rows to a list view by reusing convertView when one is given and inflating a
 * ReportDetailItemView otherwise. Each call then binds the item at that position. The operation
 * listener is attached only when a row is inflated, so it must be set before rows are created.
 */
package com.vallaren.cloud.modules.losereport.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView

class ReportItemAdapter(var context: Context) : ListDataAdapter<LoseReportBean>() {
    private var reportOperationListener: ReportDetailItemView.ReportOperationListener? = null

    override fun createView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: ReportDetailItemView
        if (convertView == null) {
            // The layout's root must be a ReportDetailItemView, or this cast throws. The listener
            // is attached once here; reused rows keep whichever listener they got when they were
            // inflated.
            view = LayoutInflater.from(context).inflate(R.layout.lose_report_adapter_item, null) as ReportDetailItemView
            view.setReportOperationListener(reportOperationListener)
        } else {
            view = convertView as ReportDetailItemView
        }
        view.bind(getItem(position))
        return view
    }

    fun setReportOperationListener(listener: ReportDetailItemView.ReportOperationListener?) {
        reportOperationListener = listener
    }
}
