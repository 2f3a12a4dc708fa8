/*
 * Binds each circle item into the CircleItemView of item_recomment_circle and passes along the
 * circle type given at construction.
 */
package com.vallaren.cloud.modules.community.myself.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.view.CircleItemView

class ZoneCircleAdapter(type: String, dataList: MutableList<BaseCircleBean>):
    BaseQuickAdapter<BaseCircleBean, BaseViewHolder>(R.layout.item_recomment_circle, dataList) {
    var circleType: String? = type
    override fun convert(holder: BaseViewHolder, item: BaseCircleBean) {
        val circleItemView: CircleItemView = holder.getView(R.id.CircleItemView)

        // circleType starts as the constructor's non-null type, so the !! throws only if a caller
        // later sets the property to null.
        circleItemView.setData(item, circleType!!)
    }
}
