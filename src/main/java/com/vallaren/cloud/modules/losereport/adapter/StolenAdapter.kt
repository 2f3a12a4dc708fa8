/*
 * Binds a ReportDetailItemView per item in a recycler list. It hands the current operation
 * listener to the row on every bind, so a listener set later reaches each row the next time it is
 * bound.
 */
package com.vallaren.cloud.modules.losereport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView

class StolenAdapter : BaseQuickAdapter<LoseReportBean, BaseViewHolder>(R.layout.lose_report_adapter_item) {
    private var reportOperationListener: ReportDetailItemView.ReportOperationListener? = null

    override fun convert(helper: BaseViewHolder, item: LoseReportBean) {
        // The layout's root view is cast directly, so lose_report_adapter_item must inflate a
        // ReportDetailItemView.
        val view = helper.itemView as ReportDetailItemView
        view.setReportOperationListener(reportOperationListener)
        view.bind(item)
    }

    fun setReportOperationListener(listener: ReportDetailItemView.ReportOperationListener?) {
        reportOperationListener = listener
    }
}
