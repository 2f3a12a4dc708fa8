/*
 * Lists the users who signed up, each with avatar, nickname, signature and a follow-status button,
 * and lets the hosting screen react to follow taps through a UserSelectListener. The follow button
 * is hidden on the row whose user_id equals the logged-in uid from LoginManager. Status codes 2
 * and 3 put a FollowDialog in front of the callback, while other codes call it at once. Tapping
 * the user area opens that user's zone page.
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
import com.vallaren.cloud.modules.community.dialog.FollowDialog
import com.vallaren.cloud.modules.community.view.UserFollowStatusView
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.view.CircleImageView
import com.vallaren.widget.util.setMultiClick as singleClick
import com.vallaren.widget.util.loadImageInternal

class SignUpAdapter : BaseQuickAdapter<ApplyItem, BaseViewHolder>(
    R.layout.signup_item_layout
) {

    interface UserSelectListener {
        fun onUserSelected(uid: String)
    }

    private var callback: UserSelectListener? = null
    override fun convert(holder: BaseViewHolder, item: ApplyItem) {
        holder.getView<CircleImageView>(R.id.signup_img).apply {
            loadImageInternal(
                ImageUtils.buildImageUrlBySize(
                    item.avatar,
                    this.layoutParams.width
                ),
                R.mipmap.ic_default_avatar
            )
        }
        holder.getView<TextView>(R.id.circle_tv_sign_title).apply {
            text = item.nick_name
        }
        holder.getView<TextView>(R.id.tv_sign_content).apply {
            text = item.sign
        }
        holder.getView<UserFollowStatusView>(R.id.btn_user_follow_type).apply {
            // Both branches set visibility explicitly, so a recycled row that was hidden for the
            // logged-in user becomes visible again when it binds someone else.
            if (item.user_id.equals(LoginManager.getInstance().uid)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            setFollowStatus(item.is_follow)
            singleClick {
                // For is_follow 2 or 3, onUserSelected runs only from the block passed to
                // FollowDialog; for is_follow 1 it is called immediately with user_id converted to
                // a String.
                if (isFollowType(item.is_follow)) {
                    //展示弹框
                    FollowDialog(this@SignUpAdapter.context) {
                        callback?.onUserSelected(item.user_id.toString())
                    }.show()
                } else {
                    callback?.onUserSelected(item.user_id.toString())
                }
            }
        }
        //跳转到用户主页
        holder.getView<RelativeLayout>(R.id.sign_of_page).singleClick {
            NavigationUtils.openNiutronZoneMain(
                context,
                item.user_id
            )
        }
    }

    /**
     * Returns true only for 2 and 3; any other code, such as 0 or 1, skips the dialog.
     */
    private fun isFollowType(flowType: Int): Boolean {
        return flowType == 2 || flowType == 3
    }

    fun getCallback(): UserSelectListener? {
        return callback
    }

    fun setCallback(callback: UserSelectListener?) {
        this.callback = callback
    }
}
