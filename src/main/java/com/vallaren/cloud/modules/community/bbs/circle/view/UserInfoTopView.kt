/*
 * Renders a circle's header: its avatar, city, article, activity and member counts, its name and
 * its badge, and makes the top bar open the circle's detail screen. The layout is inflated in
 * either constructor, and setData then fills it from a BaseCircleBean. The enableUserInfoClick
 * flag switches between a compact layout, which hides the status button and the counts row and
 * centres the title, and a full layout that binds the status button to the group. The top bar's
 * tap handler is set in both modes.
 */
package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.UserInfoTopViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.detail.CircleDetailActivity
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.isVisible

class UserInfoTopView : ConstraintLayout {

    private val tag: String = UserInfoTopView::class.java.simpleName
    /**
     * Set by initBinding from both constructors, and read only after that point.
     */
    private lateinit var userInfoTopViewBinding: UserInfoTopViewBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    private fun initBinding() {
        userInfoTopViewBinding = UserInfoTopViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setData(groupInfo: BaseCircleBean, enableUserInfoClick: Boolean = false) {

        // TextUtils.isEmpty is true for null as well as "", so both cases fall through to the
        // default avatar. A non-empty avatar URL is sized to the image view's layout height.
        if (!TextUtils.isEmpty(groupInfo.avatar)) {
            userInfoTopViewBinding.userImage.loadImageInternal(
                ImageUtils.buildImageUrlBySize(
                    groupInfo.avatar, userInfoTopViewBinding.userImage.layoutParams.height
                ), R.mipmap.ic_default_avatar
            )
        } else {
            userInfoTopViewBinding.userImage.setImageResource(R.mipmap.ic_default_avatar)
        }
        userInfoTopViewBinding.tvCityName.text = groupInfo.city_name
        userInfoTopViewBinding.contentCount.text = groupInfo.articles_num.toString()
        userInfoTopViewBinding.activiCount.text = groupInfo.activitys_num.toString()
        userInfoTopViewBinding.friendsCount.text = groupInfo.users_num.toString()
        userInfoTopViewBinding.niuTitle.text = groupInfo.name
        // An is_official value of 1 hides the logo. Any other value shows it.
        if (groupInfo.is_official == 1) {
            userInfoTopViewBinding.niuLogo.visibility = View.GONE
        } else {
            userInfoTopViewBinding.niuLogo.visibility = View.VISIBLE
        }
        // An is_official value of 3 hides the member count. So a value of 1 hides the logo but
        // keeps the count, and a value of 3 shows the logo but hides the count.
        userInfoTopViewBinding.llFriendsCount.isVisible = !(groupInfo.is_official == 3)
        if (enableUserInfoClick) {
            userInfoTopViewBinding.inStatusBt.visibility = View.GONE
            userInfoTopViewBinding.llInfoNum.visibility = View.GONE

            // The cast requires llTitle's parent to be a RelativeLayout; any other parent throws
            // ClassCastException. Reassigning layoutParams makes the new CENTER_VERTICAL rule take
            // effect in the next layout.
            val layoutParams = userInfoTopViewBinding.llTitle.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            userInfoTopViewBinding.llTitle.layoutParams = layoutParams
        } else {
            userInfoTopViewBinding.inStatusBt.visibility = View.VISIBLE
            userInfoTopViewBinding.inStatusBt.setAllBtnText(groupInfo)
        }
        // The listener is attached whatever enableUserInfoClick is, and it opens
        // CircleDetailActivity with groupInfo.id.
        userInfoTopViewBinding.topBarCircle.setMultiClick {
            CircleDetailActivity.start(context, groupInfo.id)
        }
    }
}
