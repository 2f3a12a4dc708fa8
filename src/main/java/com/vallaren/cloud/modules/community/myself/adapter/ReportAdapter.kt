package com.vallaren.cloud.modules.community.myself.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.ReportReasonBean
import eventbus.LiveBus as MessageBus

/**
 * The reasons one can report a user for, one to pick: a tap marks the row and posts its reason on
 * "report_id", which the report screen takes as the chosen reason.
 */
class ReportAdapter(private val activityContext: Context, reasons: MutableList<ReportReasonBean>) :
    BaseQuickAdapter<ReportReasonBean, BaseViewHolder>(R.layout.bbs_report_user_problem_item, reasons) {

    private var selectedId = -1

    init {
        setOnItemClickListener { _, _, position ->
            val reason = getItem(position)
            selectedId = reason.id
            notifyDataSetChanged()
            MessageBus.get<ReportReasonBean>("report_id").post(reason)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ReportReasonBean) {
        holder.setText(R.id.report_text, item.name)
        holder.setImageResource(
            R.id.report_img,
            if (item.id == selectedId) R.mipmap.ic_checked_red else R.mipmap.rect_unchecked
        )
    }
}
