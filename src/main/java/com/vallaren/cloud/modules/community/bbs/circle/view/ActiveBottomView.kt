/*
 * Bottom action bar for an article item that shows its topic tags, comment, share and like counts,
 * and handles taps on each. bind stores the article, fills the counts and sets the click handlers.
 * Like and share taps go to the ArticleViewModel shared with the host FragmentActivity. Like
 * results come back through the KEY_LIKE_ARTICLE bus event, which updates the stored article and
 * redraws the like state. The bus observers are active only while the view is attached, and they
 * ignore events whose id differs from the bound article.
 */
package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.ActiveBottomViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.cloud.modules.community.topic.TopicFloatAdapter
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.StringUtils
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import app.toast2.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 活动底部视图
 */
class ActiveBottomView : ConstraintLayout {

    private lateinit var binding: ActiveBottomViewBinding
    /**
     * Stays null if no activity is found at construction; bind looks it up again.
     */
    private var viewModel: ArticleViewModel? = null
    /**
     * The most recently bound article; both observers compare event ids against it.
     */
    private var article: BaseArticleBean? = null
    private lateinit var likedDrawable: Drawable
    private lateinit var defLikeDrawable: Drawable
    /**
     * Time of the last handled like event, used to drop repeats within 100 ms.
     */
    private var lastLikeTime = 0L
    private val shareUtil by lazy { ShareController() }
    /**
     * FLOOR truncates instead of rounding, so 15999 gives 1.5999 and shows as "1.5", not "1.6".
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("0.0").apply {
        roundingMode = RoundingMode.FLOOR
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Zero or negative counts show as blank text; for example 9999 shows "9999" and 12345 shows
     * "1.2万".
     */
    private fun formatCount(count: Int): String = when {
        count <= 0 -> ""
        count >= 10000 -> "${decimalFormat.format(count / 10000f)}万"
        else -> count.toString()
    }

    private fun initDrawables() {
        defLikeDrawable = context.resources.getDrawable(
            com.vallaren.cloud.R.mipmap.bbs_reply_like,
            null
        ).apply {
            // setCompoundDrawables uses the drawable's own bounds, so without these bounds the
            // icon would draw at zero size.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        likedDrawable = context.resources.getDrawable(
            com.vallaren.cloud.R.mipmap.bbs_reply_liked,
            null
        ).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    private fun initView() {
        binding = ActiveBottomViewBinding.inflate(LayoutInflater.from(context), this)
        // Must run before any bind, because setLikeState reads these lateinit drawables.
        initDrawables()
        initViewModel()
    }

    private fun initViewModel() {
        // The provider is scoped to the activity, so this view shares one ArticleViewModel with
        // the rest of the screen.
        viewModel = this@ActiveBottomView.getActivity()?.let {
            ViewModelProvider(it as FragmentActivity)[ArticleViewModel::class.java]
        }
    }

    /**
     * The event carries the article id first and a PostStatus second.
     */
    private val likeObserver = Observer<Pair<Any?, Any?>> { event ->
        if (article != null && article!!.id == (event.first as Int) && event.second != null) {
            // A second delivery within 100 ms is ignored, so one like is not toggled twice.
            if (System.currentTimeMillis() - lastLikeTime < 100) return@Observer
            lastLikeTime = System.currentTimeMillis()
            article?.run {
                // Status 2 is reported as a like; any other status is reported as an unlike.
                if ((event.second as PostStatus).currentStatus == 2) {
                    StatisticReporter.reportSocialEvent(
                        "like",
                        id,
                        3
                    )
                } else {
                    StatisticReporter.reportSocialEvent(
                        "unlike",
                        id,
                        3
                    )
                }
                // Updates the article first, so setLikeState redraws from the new isAgree and
                // agrees values.
                toggleAgreeState((event.second as PostStatus).currentStatus)
                setLikeState(this)
            }
        }
    }

    private val shareObserver = Observer<Pair<Any?, Any?>> { event ->
        if (article != null && article!!.id == (event.first as Int)) {
            // 更新分享次数显示
            article?.run { updateShareCount(this) }
        }
    }

    // Registered while the view is attached and removed again when it is detached.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveEventBus.get<Pair<Any?, Any?>>("KEY_LIKE_ARTICLE").observeForever(likeObserver)
        LiveEventBus.get<Pair<Any?, Any?>>("KEY_COUNT_SHARE").observeForever(shareObserver)
    }

    override fun onDetachedFromWindow() {
        LiveEventBus.get<Pair<Any?, Any?>>("KEY_LIKE_ARTICLE").removeObserver(likeObserver)
        LiveEventBus.get<Pair<Any?, Any?>>("KEY_COUNT_SHARE").removeObserver(shareObserver)
        super.onDetachedFromWindow()
    }

    fun bind(data: BaseArticleBean, goneGroupInfo: Boolean = false) {
        binding.recycle.run {
            if (data.topic.isNullOrEmpty()) {
                gone()
            } else {
                visible()
                this.adapter = TopicFloatAdapter(data.topic)
            }
        }
        article = data
        binding.run {
            replyComment.text = formatCount(data.commentsNum)
            replyShare.text = formatCount(data.shares)
            // With no shares the text is blank, so the padding is removed and only the icon shows.
            replyShare.compoundDrawablePadding = if (data.shares> 0) DensityUtils.dp2px(context, 6f) else 0
        }
        if(viewModel ==null){
            initViewModel()
        }
        // Sets the icon and count from the new data, since the view may be reused for another
        // article.
        setLikeState(data)
        // Handlers are set again on each bind, so they capture the current data.
        setListener(data, goneGroupInfo)
    }

    private fun setListener(data: BaseArticleBean, goneGroupInfo: Boolean = false) {
        binding.replyComment.loginClick {
            ActivititesDetailsActivity.launch(context, data.id, scrollToComment = true, goneGroupInfo = goneGroupInfo)
            // 上报评论
            StatisticReporter.reportSocialEvent(
                "comment", data.id, 3
            )
        }
        binding.replyLike.loginClick {
            // The UI is not changed here; it updates when likeObserver receives the result.
            viewModel?.likeActivitie(data.id)
        }
        binding.replyShare.setMultiClick {
            shareUtil.showShareDialog(
                context,
                "ArticleBottom",
                ShareContent(
                    data.getShareTitle(context),
                    ImageUtils.appendQuality(data.shareImg, 75),
                    data.getShareDesc(context),
                    data.sharesUrl
                )
            ) { platform, success, _ ->
                if (platform == SharePlatform.COPY) {
                    StringUtils.copyToClipboard(data.sharesUrl, context)
                    ToastUtils.showToast(com.vallaren.cloud.R.string.E2_1_Text_01)
                }
                // Copying the link counts as a share even though the dialog may not report
                // success.
                if (success || platform == SharePlatform.COPY)
                    viewModel?.countShare(data.id)
                StatisticReporter.reportArticleShareResult(
                    objId = data.id,
                    objType = 3,
                    result = success || platform == SharePlatform.COPY,
                    sharePlatform = UMShareUtil.getPlatformKey(platform)
                )
            }
            // Reported as soon as the dialog opens, whatever the share result turns out to be.
            StatisticReporter.reportSocialEvent(
                "forward", data.id, 3
            )
        }
    }

    private fun updateShareCount(data: BaseArticleBean) {
        // Sets the text from appendShares() directly, without using formatCount.
        binding.replyShare.text = "${data.appendShares()}"
    }

    private fun setLikeState(data: BaseArticleBean) {
        with(binding.replyLike) {
            val liked = data.isAgree
            val likeDrawable = if (liked) likedDrawable else defLikeDrawable
            // Swapping the drawable keeps the bounds set in initDrawables.
            setCompoundDrawables(likeDrawable, null, null, null)
            text = formatCount(data.agrees)
        }
    }

    fun setCommentClick(click: (view: View) -> Unit) {
        // bind attaches its own handler to the same view with loginClick.
        binding.replyComment.setMultiClick(block = click)
    }
}
