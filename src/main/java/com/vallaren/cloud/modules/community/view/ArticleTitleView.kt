/*
 * Renders the author row of an article: avatar, nickname, identity badges and a follow button
 * whose look follows the article's follow type. bind fills everything from a BaseArticleBean and
 * installs click listeners that send follow actions through the activity-shared ArticleViewModel.
 * While attached, the view listens on the KEY_FOLLOW_USER event bus channel. When an event names
 * the bound author, it updates the article's follow type and repaints only the button. refresh
 * rebinds the held article with its last click setting, and release clears the article so that
 * later events are ignored.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewArticleTitleBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.dialog.FollowDialog
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.loginClick
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.isVisible
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick
import kotlin.Pair
import log.Logger2
import com.jeremyliao.liveeventbus.LiveEventBus

class ArticleTitleView : ConstraintLayout {
    private lateinit var binding: ViewArticleTitleBinding
    private var viewModel: ArticleViewModel? = null
    private var article: BaseArticleBean? = null
    /**
     * Remembered by bind so that refresh can rebind with the same user-info click setting.
     */
    private var userInfoClickEnabled = true
    /**
     * One observer instance is kept as a field so that detach removes exactly what attach
     * registered. Each event value is cast to a Pair of user id and FollowUser.
     */
    private val followObserver = Observer<Any?> { pair ->
        onFollowUserChanged(pair as Pair<*, *>)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        initView()
    }

    private fun initView() {
        binding = ViewArticleTitleBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Gets the ArticleViewModel scoped to the host activity, shared with other views there. It
     * stays null when getActivity finds no activity, and bind tries again on its next call.
     */
    private fun initViewModel() {
        val activity = getActivity()
        viewModel = if (activity != null) {
            ViewModelProvider(activity as FragmentActivity).get(ArticleViewModel::class.java)
        } else {
            null
        }
    }

    // Keeps the follow button in sync when a user's follow state changes elsewhere
    private fun observeFollowChanges() {
        val activity = getActivity()
        if (activity != null) {
            // Registered while the view is attached and removed again when it is detached.
            LiveEventBus.get<Any?>("KEY_FOLLOW_USER").removeObserver(followObserver)
            LiveEventBus.get<Any?>("KEY_FOLLOW_USER").observeForever(followObserver)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeFollowChanges()
    }

    override fun onDetachedFromWindow() {
        // observeForever is not tied to a lifecycle, so this removal is what stops delivery to a
        // detached view.
        LiveEventBus.get<Any?>("KEY_FOLLOW_USER").removeObserver(followObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Applies the article's stored follow type to the button's look and returns the button. It is
     * used by bind and by the event handler, which skips the full rebind.
     */
    private fun refreshFollowButton(article: BaseArticleBean): LinearLayout {
        return binding.btnUserFollow.apply {
            setFollowStatus(article.getIsFollow())
        }
    }

    private fun setListeners(data: BaseArticleBean, enableUserInfoClick: Boolean) {

        // enableUserInfoClick is checked when the click happens, so with false the listener is
        // still set but opening the profile does nothing.
        binding.btnUserInfo.setMultiClick {
            if (enableUserInfoClick) {
                NavigationUtils.openNiutronZoneMain(context, data.userId)
            }
        }
        binding.btnUserFollow.loginClick {
            // An already-followed author gets a FollowDialog first, and the view model call runs
            // only from its callback; otherwise followUser runs at once. With no view model the
            // call is skipped, but the statistics event is still reported.
            if (data.isFollow()) {
                FollowDialog(context) {
                    viewModel?.followUser(data.userId)
                    StatisticReporter.reportUserEvent("unfollow", data.userId)
                }.show()
            } else {
                viewModel?.followUser(data.userId)
                StatisticReporter.reportUserEvent("follow", data.userId)
            }
        }
    }

    private fun setFollowStatus(followType: Int) {

        // Types 2 and 3 both mark the button and label selected, and 3 also shows ivEachFollow.
        // Every other value, including 0 or a negative one, falls to the unselected look.
        when (followType) {
            2 -> {
                binding.btnUserFollow.isSelected = true
                binding.ivEachFollow.visibility = View.GONE
                binding.tvFollowStatus.text = resources.getString(R.string.E_310_C_12)
                binding.tvFollowStatus.isSelected = true

            }

            3 -> {
                binding.btnUserFollow.isSelected = true
                binding.ivEachFollow.visibility = View.VISIBLE
                binding.tvFollowStatus.text = resources.getString(R.string.Text_1956_L)
                binding.tvFollowStatus.isSelected = true
            }

            else -> {
                binding.btnUserFollow.isSelected = false
                binding.ivEachFollow.visibility = View.GONE
                binding.tvFollowStatus.text = resources.getString(R.string.E_297_C_8)
                binding.tvFollowStatus.isSelected = false
            }
        }
    }

    /**
     * Once set, followLocked stays true for this view: later bind calls keep the button invisible,
     * and release does not clear it.
     */
    private var followLocked = false
    fun hideFollowButton() {
        followLocked = true
        if (binding.btnUserFollow.isVisible) {
            // isInvisible keeps the button's space in the layout, unlike GONE.
            binding.btnUserFollow.isInvisible = true
        }
    }

    fun bind(data: BaseArticleBean, enableUserInfoClick: Boolean = true) {
        article = data
        userInfoClickEnabled = enableUserInfoClick
        if (viewModel == null) {
            initViewModel()
        }

        // TextUtils.isEmpty treats null and empty alike, so both fall back to the default avatar.
        if (!TextUtils.isEmpty(data.userAvatar)) {
            binding.ivUserAvatar.loadImage(
                ImageUtils.buildImageUrlBySize(
                    data.userAvatar,
                    binding.ivUserAvatar.layoutParams.height
                )
            )
        } else {
            binding.ivUserAvatar.setImageResource(R.mipmap.ic_default_avatar)
        }
        Logger2.info("ArticeTitleView：", "UserNickName：${data.getUserNickName(context)}")
        binding.tvUserName.visibility = View.VISIBLE
        binding.tvUserName.text = data.getUserNickName(context)


        // A null or empty identity hides the badge view; otherwise setBadges receives the value
        // unchanged.
        val identity = data.identity
        if (identity.isNullOrEmpty()) {
            binding.ivUserIdentity.visibility = View.GONE
        } else {
            binding.ivUserIdentity.visibility = View.VISIBLE
            binding.ivUserIdentity.setBadges(identity)
        }

        // The button is hidden for the article's own author or after hideFollowButton. Otherwise
        // it is made visible again, which undoes hiding left by an earlier bind.
        if (data.isAuthor() || followLocked) {
            binding.btnUserFollow.isInvisible = true
        } else {
            binding.btnUserFollow.visibility = View.VISIBLE
        }
        refreshFollowButton(data)
        // The listeners capture this call's data and click setting.
        setListeners(data, enableUserInfoClick)
    }

    /**
     * Binds the held article again, e.g. after its follow state changed on another screen.
     */
    fun refresh() {
        // Nothing happens when no article is held, such as before the first bind or after release.
        article?.let { bind(it, userInfoClickEnabled) }
    }

    /**
     * Drops the bound article and view model, for a row that is no longer shown.
     */
    fun release() {
        // The observer stays registered until detach, but with article null onFollowUserChanged
        // ignores every event. The next bind fetches the view model again.
        article = null
        viewModel = null
    }

    fun isFollowSelected(): Boolean {
        // True after the last repaint when the follow type was 2 or 3.
        return binding.btnUserFollow.isSelected
    }

    companion object {
        /**
         * Example: with article.userId "u1", the event Pair("u1", FollowUser with followType 3)
         * stores 3 on the article and repaints the button as selected with ivEachFollow shown. A
         * different first value or a null second value changes nothing.
         */
        private fun ArticleTitleView.onFollowUserChanged(data: Pair<*, *>) {
            val article = this.article
            if (article != null && article.userId == data.first) {
                val current = this.article
                if (current != null && data.second != null) {
                    current.setIsFollow((data.second as FollowUser).followType)
                    refreshFollowButton(current)
                }
            }
        }
    }
}
