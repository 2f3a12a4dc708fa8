/*
 * Renders the footer of a community post (publish time, IP city, and comment, like and share
 * counts) and wires its action buttons. A caller invokes bind for each post; bind stores the post
 * in article, fills the texts, and reattaches click listeners that capture that post. Like and
 * share clicks go through the ArticleViewModel held by the host activity. Their results come back
 * as LiveEventBus events keyed by post id, which update the like icon and share count only when
 * the id matches the currently bound post.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.ViewArticleBottomBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.modules.community.detail.MomentDetailActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.StringUtils
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.invisible
import com.vallaren.widget.util.setMultiClick
import java.math.RoundingMode
import java.text.DecimalFormat
import com.jeremyliao.liveeventbus.LiveEventBus

class ArticleBottomView : ConstraintLayout {
    private lateinit var binding: ViewArticleBottomBinding
    /**
     * Null when the view had no host activity at construction; bind retries, and while it stays
     * null, like and share-count requests are skipped.
     */
    private var viewModel: ArticleViewModel? = null
    /**
     * The post most recently passed to bind; the event observers compare event ids against it, so
     * it must be set before they can act.
     */
    private var article: BaseArticleBean? = null

    /**
     * Maps view ids to views already found by getCachedView; entries stay until clearViewCache.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Kept lazy so the ShareController is only created on the first share click, through the
     * delegate below.
     */
    private val shareUtilLazy = lazy { ShareController() }
    private val shareUtil by shareUtilLazy
    private lateinit var defaultLikeDrawable: Drawable
    private lateinit var likedDrawable: Drawable

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * FLOOR truncates instead of rounding, so 19,999 shows as 1.9万 rather than 2.0万.
     */
    private val decimalFormat = DecimalFormat("0.0").apply {
        roundingMode = RoundingMode.FLOOR
    }

    /**
     * Zero or negative counts give an empty label; from 10,000 up the count is divided by 10,000
     * and cut to one decimal, e.g. 12,345 -> 1.2345 -> "1.2万"; smaller counts are printed as they
     * are.
     */
    private fun formatCount(count: Int): String {
        return when {
            count <= 0 -> ""
            count >= 10_000 -> "${decimalFormat.format(count / 10_000.0f)}万"
            else -> count.toString()
        }
    }

    private fun loadDrawables() {
        // Bounds are set here because setCompoundDrawables draws with the drawable's own bounds,
        // which start empty; without them the like icon would not appear.
        defaultLikeDrawable = context.resources.getDrawable(R.mipmap.bbs_reply_like, null).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }

        likedDrawable = context.resources.getDrawable(R.mipmap.bbs_reply_liked, null).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    private fun initBinding() {
        // Inflating with this as parent attaches the layout straight to this ConstraintLayout; the
        // drawables are loaded before any bind can call setLikeState.
        binding = ViewArticleBottomBinding.inflate(LayoutInflater.from(context), this)
        loadDrawables()
        initViewModel()
    }

    private fun initViewModel() {
        // 尝试获取 ViewModelProvider，如果不存在则不获取
        viewModel = getActivity()?.run {
            // The provider is scoped to the activity, so every bottom view in one activity shares
            // the same ArticleViewModel; the cast requires the host to be a FragmentActivity.
            ViewModelProvider(this as FragmentActivity).get<ArticleViewModel>(ArticleViewModel::class.java)
        }
    }

    private fun observeEvents() {
        // Observers are tied to the activity lifecycle, not this view, so they are registered only
        // once per view and always act on the currently bound article.
        val activity = (getActivity() ?: return) as FragmentActivity
        // The flag is set only after an activity is found, so a call made without an activity
        // leaves registration to a later bind.
        if (eventsObserved) return
        eventsObserved = true

        LiveEventBus.get<Pair<Int, PostStatus>>("KEY_LIKE_ARTICLE").observe(activity) { pair: Pair<Int, PostStatus> ->
            // 确保事件是针对当前文章的
            if (article?.id == pair.first) {
                pair.second?.let { postStatus ->
                    if (System.currentTimeMillis() - lastClickTime < 100) return@observe
                    lastClickTime = System.currentTimeMillis()
                    val currentArticle = article ?: return@observe
                    // Status 2 is reported as a like and any other status as an unlike; the bean's
                    // agree state is then updated and the icon and count redrawn.
                    if (postStatus.currentStatus == 2) {
                        // 点赞
                        StatisticReporter.instance.reportSocialEvent("like", currentArticle.id, currentArticle.type)
                    } else {
                        // 取消点赞
                        StatisticReporter.instance.reportSocialEvent("unlike", currentArticle.id, currentArticle.type)
                    }
                    currentArticle.toggleAgreeState(postStatus.currentStatus)
                    setLikeState(currentArticle)
                }
            }
        }

        // Share-count events for the matching post only refresh the share text from the bean.
        LiveEventBus.get<Pair<Int, String?>>("KEY_COUNT_SHARE").observe(activity) { pair: Pair<Int, String?> ->
            // 确保事件是针对当前文章的
            if (article?.id == pair.first) {
                val currentArticle = article ?: return@observe
                updateShareCount(currentArticle)
            }
        }
    }

    private var lastClickTime = 0L
    private var eventsObserved = false

    private fun setListener(data: BaseArticleBean, fromActivity: Boolean = false) {
        // When fromActivity is false the comment button opens the article or moment detail screen;
        // when true it gets no listener here and a host can supply one through setCommentClick.
        if (!fromActivity) {
            binding.tvBbsReplyComment.loginClick {
                val context = context
                if (data.isArticle) {
                    ArticleDetailActivity.start(context, data.id, false, true, false)
                } else {
                    MomentDetailActivity.start(context, data.id, false, true, false)
                }
                StatisticReporter.instance.reportSocialEvent("comment", data.id, data.type)
            }
        }

        // 点赞按钮点击事件
        binding.tvBbsReplyLike.loginClick {
            // The icon is not changed here; it is updated by the KEY_LIKE_ARTICLE observer when an
            // event with this post's id arrives.
            if (data.isArticle) {
                viewModel?.likeArticle(data.id)
            } else {
                viewModel?.likeMoment(data.id)
            }
        }

        // 分享按钮点击事件
        binding.tvBbsReplyShare.setMultiClick {
            val shareContent = ShareContent(
                title = data.getShareTitle(context),
                titleImg = ImageUtils.appendQuality(data.shareImg, 75),
                description = data.getShareDesc(context),
                linkUrl = data.sharesUrl
            )
            // 显示分享弹窗
            shareUtil.showShareDialog(context, "ArticleBottom", shareContent) { platform, isSuccess, isCancel ->
                if (platform == SharePlatform.COPY) {
                    StringUtils.copyToClipboard(data.sharesUrl, context)
                    ToastUtils.showToast(com.vallaren.cloud.R.string.E2_1_Text_01)
                }
                // Copying the link counts as a successful share even when the platform reports no
                // success, so it also triggers countShare and is reported as a success.
                val success = isSuccess || platform == SharePlatform.COPY
                if (success) {
                    viewModel?.countShare(data.id)
                }
                StatisticReporter.instance.reportArticleShareResult(
                    data.id, data.type, success, UMShareUtil.getPlatformKey(platform)
                )
            }

            // This runs right after the dialog is requested and before any platform result, so
            // every tap on share is reported as a forward.
            StatisticReporter.instance.reportSocialEvent("forward", data.id, data.type)
        }
    }

    private fun updateShareCount(data: BaseArticleBean) {
        // Unlike bind, this shows the appendShares result as is, without formatCount.
        binding.tvBbsReplyShare.text = data.appendShares().toString()
    }

    // 刷新点赞图标和点赞数
    private fun setLikeState(data: BaseArticleBean) {
        binding.tvBbsReplyLike.apply {
            // 使用类级别的 Drawable，避免重复加载
            val drawable = if (data.isAgree()) likedDrawable else defaultLikeDrawable
            setCompoundDrawables(drawable, null, null, null)
            text = formatCount(data.agrees)
        }
    }

    /**
     * 统一绑定方法
     */
    fun bind(
        data: BaseArticleBean, fromActivity: Boolean = false, hideActionButtons: Boolean = false, showIpCity: Boolean = true
    ) {
        // Stored first so that observers registered during earlier binds now act on this post.
        article = data

        // 如果viewModel为空，尝试重新初始化
        if (viewModel == null) {
            initViewModel()
        }

        binding.tvBbsReplyDate.text = DateUtils.formatPublishTime(data.publishTime, context)
        binding.tvIpCity.text = when {
            // A blank or missing city clears the label, so a reused view shows no stale city.
            data.ipCity.isNullOrBlank() -> ""
            else -> resources.getString(R.string.Text_2503_L) + " " + data.ipCity
        }
        binding.tvBbsReplyComment.text = formatCount(data.commentsNum)
        binding.tvBbsReplyShare.text = formatCount(data.shares)

        // Hidden buttons also skip observeEvents, so a view only ever bound this way never listens
        // for like or share events.
        if (hideActionButtons) {
            binding.tvBbsReplyComment.invisible()
            binding.tvBbsReplyLike.invisible()
            binding.tvBbsReplyShare.invisible()
        } else {
            binding.tvBbsReplyComment.visibility = View.VISIBLE
            binding.tvBbsReplyLike.visibility = View.VISIBLE
            binding.tvBbsReplyShare.visibility = View.VISIBLE
            // 观察数据变化
            observeEvents()
        }

        setLikeState(data)
        // Listeners are reassigned on every bind so their lambdas capture the current post rather
        // than the one from an earlier bind.
        setListener(data, fromActivity)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            // The return exits getCachedView itself, so an id that is not found yields null and is
            // not stored; found views stay cached until clearViewCache.
            findViewById(resId) ?: return null
        }
    }

    fun setCommentClick(click: (view: View) -> Unit) {
        // Lets a host set the comment action, which bind leaves unset when fromActivity is true.
        binding.tvBbsReplyComment.setMultiClick(block = click)
    }

}
