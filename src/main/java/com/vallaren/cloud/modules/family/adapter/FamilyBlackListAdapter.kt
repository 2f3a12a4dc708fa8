/*
 * Shows each BlackListInfo as a MemberInfoWidget with its avatar and nickname, styled by the
 * current theme.
 */
package com.vallaren.cloud.modules.family.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.family.bean.BlackListInfo
import com.vallaren.cloud.modules.family.widget.MemberInfoWidget
import app.config.ThemeManager

/**
 * Created with a null list, so it holds no rows until data is given to the base adapter.
 */
class FamilyBlackListAdapter: BaseQuickAdapter<BlackListInfo, BaseViewHolder>(R.layout.item_family_black_list,null) {

    override fun convert(holder: BaseViewHolder, item: BlackListInfo) {
        holder.getView<MemberInfoWidget>(R.id.miv_info).apply {
            setAvatarAndText(item.avatar, item.nickname)
            // The theme is read again on every bind; the rect_303133_r10 background is applied
            // only when dark mode is on.
            val dm = ThemeManager.getInstance().isDarkMode()
            this.setDarkMode(dm)
            if (dm) {
                this.setBackgroundResource(R.drawable.rect_303133_r10)
            }
        }
    }
}
