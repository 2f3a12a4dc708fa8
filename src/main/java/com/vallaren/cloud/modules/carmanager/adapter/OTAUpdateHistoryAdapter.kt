/*
 * Binds OTA update history entries to rows showing the version, the description and the timestamp
 * formatted as year-month-day, with load-more support from the library's LoadMoreModule. isDark,
 * fixed at construction, gives every row a dark rounded background and dark-mode version text.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.OTAUpdateHistoryBean
import com.vallaren.cloud.utils.DateUtils

class OTAUpdateHistoryAdapter(val isDark: Boolean) : BaseQuickAdapter<OTAUpdateHistoryBean, BaseViewHolder>(R.layout.fota_update_history_item_view), LoadMoreModule {

    private fun convertDarkMode(holder: BaseViewHolder) = holder.itemView.run {
        if (isDark) {
            setBackgroundResource(R.drawable.rect_303133_r10)
            holder.setTextColorRes(R.id.versionTv, R.color.dark_text_color)
        }
    }

    override fun convert(holder: BaseViewHolder, item: OTAUpdateHistoryBean) {
        convertDarkMode(holder)
        // A null version or description is shown as empty text.
        holder.setText(R.id.versionTv, item.updateSoftVersion ?: "")
        holder.setText(R.id.versionDescTv, item.desc ?: "")
        holder.setText(R.id.timeTv, DateUtils.formatDate(item.timestamp, "yyyy-MM-dd"))
    }
}
