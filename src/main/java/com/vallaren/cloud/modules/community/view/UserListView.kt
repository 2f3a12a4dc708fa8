/*
 * Shows one user row in a community list. setData fills in the avatar, nickname, signature and
 * follow badge. It also sets two click handlers: one follows or unfollows through the
 * activity-scoped ArticleViewModel, and the other opens a navigator screen for the user. While the
 * view is attached to a window, it listens on the KEY_FOLLOW_USER bus channel. An event for the
 * shown userId updates that UserInfo's followType and redraws the badge. The click lambdas capture
 * the same UserInfo object, so later clicks see the updated followType.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CommunityUserListViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.bean.UserInfo
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.dialog.FollowDialog
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.widget.util.activity
import com.vallaren.widget.util.layoutInflater
import com.vallaren.widget.util.invisible
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @desc： 用户列表视图
 */
class UserListView : ConstraintLayout {

    private var userInfo: UserInfo? = null

    /**
     * A single instance is kept so the same observer can be removed in onDetachedFromWindow.
     * observeForever is not tied to any lifecycle.
     */
    private val followUserObserver = Observer<Pair<*, *>> { pair -> onFollowUserChanged(pair) }

    /**
     * Activity范围内公用的ViewModel
     */
    private var viewModel: ArticleViewModel? = null

    private lateinit var binding: CommunityUserListViewBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeFollowUser()
    }

    /**
     * This removal pairs with the observeForever call in onAttachedToWindow. Without it, the bus
     * would keep holding this view and updating it after detach.
     */
    override fun onDetachedFromWindow() {
        LiveEventBus.get<Pair<*, *>>("KEY_FOLLOW_USER").removeObserver(followUserObserver)
        super.onDetachedFromWindow()
    }

    private fun initViewModel() {
        // If no activity is found, viewModel stays null and submitUserId does nothing. An activity
        // that is not a FragmentActivity makes the cast throw.
        viewModel = activity?.let { ViewModelProvider(it as FragmentActivity).get(ArticleViewModel::class.java) }
    }

    private fun observeFollowUser() {
        // Registered while the view is attached to a window; rows that show
        // a different user ignore the event.
        LiveEventBus.get<Pair<*, *>>("KEY_FOLLOW_USER").observeForever(followUserObserver)
    }

    private fun onFollowUserChanged(pair: Pair<*, *>) {
        userInfo?.let {
            // Compares the event's first element with userId. For example, an event for user A
            // that reaches a row showing user B changes nothing.
            if (it.userId == pair.first) {
                // The second element must be a FollowUser; any other type makes this cast throw.
                val followUser = pair.second as FollowUser
                it.followType = followUser.followType

                setFollowState(it)
            }
        }
    }

    private fun setFollowState(userInfo: UserInfo) {
        binding.followStatusView.setFollowStatus(userInfo.followType)
    }

    /**
     * 设置数据
     */
    fun setData(userInfo: UserInfo) {
        this.userInfo = userInfo

        // The ViewModel is looked up on the first setData only, and later calls reuse it. A null
        // result is retried on the next call.
        if (viewModel == null) {
            initViewModel()
        }
        //设置头像
        if (!TextUtils.isEmpty(userInfo.profilePhoto)) {
            // The requested image size comes from the avatar's layout height. An empty photo falls
            // back to the default avatar.
            binding.ivUserAvatar.loadImageInternal(
                ImageUtils.buildImageUrlBySize(
                    userInfo.profilePhoto,
                    binding.ivUserAvatar.layoutParams.height
                ), R.mipmap.ic_default_avatar
            )
        } else {
            binding.ivUserAvatar.setImageResource(R.mipmap.ic_default_avatar)
        }
        binding.nickNameText.text = userInfo.nickName
        if (TextUtils.isEmpty(userInfo.signature)) {
            binding.signatureText.visibility = View.GONE
        } else {
            binding.signatureText.visibility = visibility
            binding.signatureText.text = userInfo.signature
        }

        //设置关注按钮是否可见和关注状态
        val followStatusView = binding.followStatusView
        //如果是自己则不可见
        if (UserSessionStore.instance.uid == userInfo.userId) {
            // Hides the badge on the signed-in user's own row. Its click handler is still set
            // below.
            followStatusView.invisible()
        } else {
            followStatusView.visible()
        }

        setFollowState(userInfo)
        followStatusView.setMultiClick {
            // Codes 2 and 3 go through a confirmation dialog whose callback calls submitUserId.
            // Any other code submits at once. Either path makes the same followUser call with this
            // userId.
            when (userInfo.followType) {
                2, 3 -> {
                    FollowDialog(followStatusView.context) {
                        submitUserId(userInfo.userId)
                    }.show()
                }
                else -> {
                    submitUserId(userInfo.userId)
                }
            }
        }

        // A click on the row outside the badge opens the navigator screen for this userId.
        setMultiClick {
            ActivityNavigator.openNiutronZoneMain(context, userInfo.userId)
        }
    }

    /**
     * 取关或者关注提交用户ID
     */
    private fun submitUserId(userId: String) {
        // Does nothing when no ViewModel was found.
        viewModel?.followUser(userId)
    }

    private fun initBinding() {
        binding = CommunityUserListViewBinding.inflate(layoutInflater, this)
    }
}
