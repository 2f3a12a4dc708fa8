/*
 * Shows the applicants of one post as rows with avatar, nickname and signature, plus agree and
 * reject buttons while isApply is true. A tap on either button sends a status code, the
 * applicant's user_id and the postId given at construction to the listener in callback. The screen
 * sets that listener through the property or through setOnApplyListener. Tapping the user area
 * opens that user's zone page.
 */
package com.vallaren.cloud.modules.community.circleactivity.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.ApplyItem
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.view.CircleImageView
import com.vallaren.widget.util.setMultiClick as singleClick
import com.vallaren.widget.util.loadImageInternal

/**
 * Description：活动申请列表
 */
class CircleApplyAdapter(private val isApply: Boolean, private val postId: Int) :
    BaseQuickAdapter<ApplyItem, BaseViewHolder>(R.layout.circle_apply_item_layout) {

    /**
     * 审批状态回调
     */
    interface ApplyActionListener {
        /**
         * @param status 2: 拒绝 3:通过
         */
        fun onStatusChanged(status: Int, userId: String, postId: Int)
    }

    var callback: ApplyActionListener? = null

    override fun convert(holder: BaseViewHolder, item: ApplyItem) {
        holder.getView<CircleImageView>(R.id.circle_img_recommend).apply {
            // The avatar URL is built for the view's layout width, so that width must already be
            // set by the layout when the row binds; ic_default_avatar is passed as the default
            // image.
            loadImageInternal(
                ImageUtils.buildImageUrlBySize(
                    item.avatar,
                    this.layoutParams.width
                ),
                R.mipmap.ic_default_avatar
            )
        }
        holder.getView<TextView>(R.id.circle_tv_recommend_title).apply {
            text = item.nick_name
        }
        holder.getView<TextView>(R.id.tv_recommend_content).apply {
            text = item.sign
        }
        holder.getView<RelativeLayout>(R.id.apply_of_user).singleClick {
            NavigationUtils.openNiutronZoneMain(
                context,
                item.user_id
            )
        }

        val agree = holder.getView<TextView>(R.id.circle_through)
        val disAgree = holder.getView<TextView>(R.id.circle_no_through)
        // Both buttons are shown or hidden together, and isApply is fixed at construction, so
        // every row of one adapter is in the same mode.
        if (isApply) { //待审批
            agree.visibility = View.VISIBLE
            disAgree.visibility = View.VISIBLE
        } else { //已通过或者已拒绝
            agree.visibility = View.GONE
            disAgree.visibility = View.GONE
        }
        // The click listeners are attached even when the buttons are GONE, and a null callback
        // makes a tap do nothing; agree sends 3 and reject sends 2, matching the interface's
        // codes.
        agree.setOnClickListener {
            //传递审批的状态和申请用户的id
            callback?.onStatusChanged(3, item.user_id, postId)
        }
        disAgree.setOnClickListener {
            //传递审批的状态和申请用户的id
            callback?.onStatusChanged(2, item.user_id, postId)
        }
    }

    fun setOnApplyListener(callBackA: ApplyActionListener?) {
        callback = callBackA
    }
}
