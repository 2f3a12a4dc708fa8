/*
 * Binds the circle card at the bottom of a post detail list by handing the bean to the item's root
 * view, with the flag set to true.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.view.CircleDetailsBottomView

/**
 * <p>描述： 动态详情底部圈子</p>
 */
class CircleDetailsBinder : QuickItemBinder<BaseCircleBean>() {
    /**
     * The cast needs item_detail_circle's root to be a CircleDetailsBottomView; any other root
     * throws ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder, data: BaseCircleBean) {
        (holder.itemView as CircleDetailsBottomView).setData(data, true)
    }

    override fun getLayoutId(): Int = R.layout.item_detail_circle
}
