/*
 * Shows the comment, like and share counts for one article, with its like and share controls.
 * setData stores the article, fetches the activity-scoped ArticleViewModel on first use, fills the
 * counts and binds the clicks. Like and share taps only send requests through the view model. The
 * updated counts come back through LiveEventBus events, subscribed at construction and matched
 * against the stored article's id, so nothing is updated until setData has supplied an article.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewArticleBottomActionViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.StringUtils
import com.vallaren.widget.util.activity
import com.vallaren.widget.util.layoutInflater
import com.vallaren.widget.util.setMultiClick as setEnableDebouncedOnClick
import app.toast2.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Description:  帖子底部操作栏
 *
 */
class ArticleBottomActionView : ConstraintLayout {
    /**
     * Both constructors inflate at once, so observeEvents runs during construction and subscribes
     * only if an activity can be found from the context at that point.
     */
    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateBinding()
    }

    private lateinit var binding: ViewArticleBottomActionViewBinding

    /**
     * 数据接口
     */
    private var article: BaseArticleBean? = null

    /**
     * viewModel用于发送点赞和分享数
     */
    private var viewModel: ArticleViewModel? = null

    /**
     * Time of the last accepted like event; another event within 100 ms of it is dropped.
     */
    private var lastLikeClickTime: Long = 0


    private val shareUtilLazy: Lazy<ShareController> = lazy {
        ShareController()
    }

    /**
     * FLOOR truncates instead of rounding, so 15999 gives 1.5999 and shows as "1.5", never "1.6".
     */
    private val decimalFormat = DecimalFormat("0.0").apply {
        roundingMode = RoundingMode.FLOOR
    }

    /**
     * A count of zero or less shows the placeholder text, and 10000 or more is shown in units of 万
     * with one truncated decimal (23456 gives "2.3万"). Anything else is shown as a plain number.
     */
    private fun formatCount(count: Int, @StringRes defText: Int): String {
        return when {
            count <= 0 -> resources.getString(defText)
            count >= 10000 -> "${decimalFormat.format(count / 10000f)}万"
            else -> count.toString()
        }
    }

    private fun inflateBinding() {
        binding = ViewArticleBottomActionViewBinding.inflate(layoutInflater, this)
        observeEvents()
    }

    private fun initViewModel(){
        // The provider is scoped to the activity, so this view shares one ArticleViewModel with
        // everything else in the same activity. The cast throws if the activity is not a
        // FragmentActivity.
        viewModel = activity?.let { ViewModelProvider(it as FragmentActivity).get(ArticleViewModel::class.java) }
    }

    private fun observeEvents() {
        activity?.let { activity ->
            LiveEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_ARTICLE").observe(activity as FragmentActivity) { data : Pair<Int, PostStatus?> ->
                if (article?.id == data.first && data.second != null) {
                    // 忽略100毫秒内重复的点赞事件
                    val now = System.currentTimeMillis()
                    if (now - lastLikeClickTime < 100) return@observe
                    lastLikeClickTime = now

                    article?.let {
                        // A currentStatus of 2 is reported as a like, and every other status as an
                        // unlike.
                        if (data.second!!.currentStatus == 2) {
                            StatisticReporter.reportSocialEvent("like", it.id, it.type)
                        } else {
                            StatisticReporter.reportSocialEvent("unlike", it.id, it.type)
                        }
                        // The article's state is changed before the UI refresh, so the icon and
                        // the count below show the new values.
                        it.toggleAgreeState(data.second!!.currentStatus)

                        //更新页面UI
                        setLikeState(it)
                        binding.tvLikeCount.text =
                            formatCount(it.agrees, R.string.Text_2513_L)
                    }
                }
            }
            // The event's second value is ignored. The new share total from appendShares is shown
            // as a plain number, without formatCount.
            LiveEventBus.get<Pair<Int, *>>("KEY_COUNT_SHARE").observe(activity) { data: Pair<Int, *> ->
                if (article?.id == data.first) {
                    article?.let {
                        binding.tvShareCount.text = it.appendShares().toString()
                    }
                }
            }
        }
    }

    private fun bindClickListeners(data: BaseArticleBean, fromActivity: Boolean) {
        // The tap only asks the view model to like. The icon and count change when the
        // KEY_LIKE_ARTICLE event comes back, and nothing happens while viewModel is null.
        binding.llLike.loginClick {
            if (data.isArticle()) {
                viewModel?.likeArticle(data.id)
            } else {
                viewModel?.likeMoment(data.id)
            }
        }
        binding.llShare.setEnableDebouncedOnClick {
            val dialogContent = ShareContent(
                data.getShareTitle(context),
                ImageUtils.appendQuality(data.shareImg, 75),
                data.getShareDesc(context),
                data.sharesUrl
            )
            // The callback runs once the user picks a platform. COPY has no real share step, so
            // the link is copied here instead.
            obtainShareUtil().showShareDialog(context, "ArticleBottom", dialogContent) { platform, success, _ ->
                if (platform == SharePlatform.COPY) {
                    StringUtils.copyToClipboard(data.sharesUrl, context)
                    ToastUtils.show(R.string.E2_1_Text_01)
                }
                // COPY counts as a successful share even when success is false, so it still
                // increments the share count.
                val result = success || platform == SharePlatform.COPY
                if (result) {
                    viewModel?.countShare(data.id)
                }
                StatisticReporter.reportArticleShareResult(data.id, data.type, result, UMShareUtil.getPlatformKey(platform))
            }
            // "forward" is reported as soon as the dialog opens, whatever the user then picks.
            StatisticReporter.reportSocialEvent("forward", data.id, data.type)
        }
    }

    private fun setLikeState(data: BaseArticleBean) {
        binding.ivLike.setImageResource(if (data.isAgree())R.mipmap.bbs_reply_liked else R.mipmap.bbs_reply_like)
    }

    /**
     * Each call replaces the tracked article and rebinds the listeners, so the clicks always act
     * on the latest data.
     */
    fun setData(data: BaseArticleBean) {
        article = data
        if(viewModel == null) {
            initViewModel()
        }
        with(binding) {
            //与ui绑定
            tvCommentCount.text = formatCount(data.commentsNum, R.string.Text_2512_L)
            tvLikeCount.text = formatCount(data.agrees, R.string.Text_2513_L)
            tvShareCount.text = formatCount(data.shares, R.string.Text_2514_L)
            setLikeState(data)
            bindClickListeners(data, false)
        }
    }

    private fun obtainShareUtil() = shareUtilLazy.value

    fun setBottomBarVisible(show: Boolean) {
        // Hiding uses GONE, so the divider line also gives up its space.
        DisplayViewUtils.setVisibilityIfChanged(binding.viewLine, if (show) View.VISIBLE else View.GONE)
    }

    fun setCommentClick(click: (View) -> Unit) {
        binding.run {
            // Comment taps are handed to the caller; this view does not handle comments itself.
            llComment.setEnableDebouncedOnClick(block = click)
        }
    }

    fun setInputClick(click: (View) -> Unit) {
        binding.tvInput.setEnableDebouncedOnClick(block = click)
    }
}
