/*
 * Renders each CircleUserBean through a CircleFriendView and hands every row the same
 * CircleDetailsBean along with the user.
 */
package com.vallaren.cloud.modules.community.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.CircleDetailsBean
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.cloud.modules.community.view.CircleFriendView

class CircleFriendAdapter(private var circleDetail: CircleDetailsBean) : BaseQuickAdapter<CircleUserBean, BaseViewHolder>(R.layout.item_circle_friends) {
    override fun convert(holder: BaseViewHolder, item: CircleUserBean) {
        val view = holder.getView<CircleFriendView>(R.id.circleFriendView)
        view.setData(item, circleDetail)
    }

    /**
     * Only rows bound after this call see the new details; rows already on screen keep the old
     * value until they are bound again.
     */
    fun setCircleDetail(circleDetail: CircleDetailsBean) {
        this.circleDetail = circleDetail
    }
}
