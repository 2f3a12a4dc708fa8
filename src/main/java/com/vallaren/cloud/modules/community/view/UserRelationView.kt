/*
 * Shows one row of a follow or follower list: the user's avatar, nickname, signature and a follow
 * button. setData fills the views from a UserRelationBean.Items and keeps that item as the current
 * one. While the view is attached, it listens for follow events on a LiveEventBus key and updates
 * the button for the matching user. Follow requests go through an ArticleViewModel scoped to the
 * hosting activity, which is looked up lazily on the first setData call.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CommunityUserListViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.dialog.FollowDialog
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.invisible
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.roundToInt

/**
 * 用户关注/粉丝
 */
class UserRelationView : ConstraintLayout {
    private var articleViewModel: ArticleViewModel? = null
    private var currentItem: UserRelationBean.Items? = null
    private lateinit var binding: CommunityUserListViewBinding

    /**
     * Runs for each follow event, whose pair holds a user id and a FollowUser. It changes
     * follow_type on the bound item itself, so the click handler in setData sees the new state
     * later. Events for other users are ignored.
     */
    private val followObserver = Observer<Pair<String, FollowUser>> {
        if (currentItem?.user_id == it.first) {
            currentItem?.apply {
                follow_type = it.second.followType
                setFollowState(this)
            }
        }
    }

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeFollowEvents()
    }

    override fun onDetachedFromWindow() {
        LiveEventBus.get<Pair<String, FollowUser>>("KEY_FOLLOW_USER").removeObserver(followObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Counts characters with codes 1..126 as half width and all others as full width, then rounds.
     * For example, "abcd" plus one CJK character gives 0.5*4+1 = 3, and "abc" gives 1.5, which
     * rounds to 2.
     */
    private fun getDisplayLength(text: String): Int {
        var length = 0.0
        for (i in text.indices) {
            val char = text[i]
            length += if (char.toInt() in 1..126) 0.5 else 1.0
        }
        return length.roundToInt()
    }

    /**
     * Gets the ViewModel from the activity's store, so every view in the same activity shares one
     * instance. The cast assumes the host is a FragmentActivity.
     */
    private fun initViewModel() {
        val fragmentActivity = getActivity()
        if (fragmentActivity != null) {
            val viewModelProvider = ViewModelProvider(fragmentActivity as FragmentActivity)
            articleViewModel = viewModelProvider[ArticleViewModel::class.java]
        } else {
            articleViewModel = null
        }
    }

    private fun observeFollowEvents() {
        val fragmentActivity = getActivity()
        if (fragmentActivity != null) {
            // Observation lasts while this view is attached to a window, so events stop after it
            // is detached; with no activity found, no updates arrive.
            LiveEventBus.get<Pair<String, FollowUser>>("KEY_FOLLOW_USER").observeForever(followObserver)
        }
    }

    private fun setFollowState(info: UserRelationBean.Items) {
        binding.followStatusView.setFollowStatus(info.follow_type)
    }

    /**
     * Can be called again when the view is reused for another item. Each call replaces the current
     * item and both click listeners.
     */
    fun setData(userInfo: UserRelationBean.Items) {
        currentItem = userInfo
        if (articleViewModel == null) {
            initViewModel();
        }
        if (!TextUtils.isEmpty(userInfo.user_profile_photo)) {
            // Requests an image sized to the avatar's layout height, with the default avatar as a
            // placeholder.
            binding.ivUserAvatar.loadImageInternal(ImageUtils.buildImageUrlBySize(userInfo.user_profile_photo, binding.ivUserAvatar.layoutParams.height), R.mipmap.ic_default_avatar)
        } else {
            binding.ivUserAvatar.setImageResource(R.mipmap.ic_default_avatar)
        }
        var nickName = userInfo.user_nick_name
        if (nickName.isEmpty()) {
            nickName = context.getString(R.string.B26_Title_02_36)
        }
        // Long names use a smaller font. For example, 22 ASCII characters measure 11, which is
        // over 10, so the text is set to 12sp.
        if (getDisplayLength(nickName) > 10) {
            binding.nickNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        } else {
            binding.nickNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        }
        binding.nickNameText.text = nickName

        if (TextUtils.isEmpty(userInfo.user_signature)) {
            binding.signatureText.visibility = View.GONE
        } else {
            binding.signatureText.visibility = visibility
            binding.signatureText.text = userInfo.user_signature
        }

        val followView = binding.followStatusView
        if (LoginManager.getInstance().getUid() == userInfo.user_id) {
            // The viewer's own entry gets no follow button, but the button keeps its layout space.
            followView.invisible()
        } else {
            followView.visible()
        }
        setFollowState(userInfo)
        followView.setMultiClick() { view ->
            when (userInfo.follow_type) {
                2, 3 -> {
                    FollowDialog(view.context) {
                        requestFollow(userInfo.user_id)
                    }.show()
                }
                else -> {
                    //首次关注直接执行
                    requestFollow(userInfo.user_id)
                }
            }
        }

        // A click anywhere else on the row opens that user's zone page.
        setMultiClick {
            //跳转到他人个人主页
            NavigationUtils.openNiutronZoneMain(context, userInfo.user_id)
        }
    }

    /**
     * Does nothing when no activity was found, because the ViewModel then stays null.
     */
    private fun requestFollow(userId: String) {
        articleViewModel?.followUser(userId)
    }

    private fun initBinding() {
        binding = CommunityUserListViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
