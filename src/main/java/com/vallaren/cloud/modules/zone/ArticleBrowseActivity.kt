/*
 * Shows one ride-blog article held in the base class's mArticleBean: an author header with
 * identity icons and a follow button, a cover image, a title with tappable topics, place, date,
 * view count, web content, and a hot-comment section. The comment section is inflated lazily from
 * one of two ViewStubs, depending on whether the comment list is empty. A bottom input panel,
 * lifted above the soft keyboard, sends either a top-level comment or a reply to selectedComment,
 * guarded by isCommenting. After a successful send or delete, the in-memory bean and count labels
 * are updated and an ArticleEvent is posted on EventBus; this activity also subscribes to that
 * event while registered between setEventListener and clearEventListener.
 */
package com.vallaren.cloud.modules.zone

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ZoneArticleBrowseActivityBinding
import com.vallaren.cloud.launch.LoginGuard as LoginChecker
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.zone.view.CommentItemView
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.image.listener.ImageLoadListener
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.keyboard.KeyboardHelper as KeyboardWatcher
import com.vallaren.view.TopicTextView
import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent as ArticleEvent
import android.text.InputFilter.LengthFilter as InputLengthFilter
import java.text.MessageFormat
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils

/**
 * [RideBlog 文章浏览页]
 *
 */
class ArticleBrowseActivity : ArticleBrowseBaseActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "ArticleBrowseActivityTag"
    }

    /**
     * Assigned only in createContentView; every other override reads it, so accessing it before
     * createContentView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ZoneArticleBrowseActivityBinding

    /**
     * Inflated from its ViewStub the first time updateCommentViews sees an empty list, then only
     * shown or hidden; null until then.
     */
    private var articleCommentEmptyView: View? = null // 评论为空的占位view
    /**
     * Inflated from its ViewStub the first time updateCommentViews sees a non-empty list; later
     * calls only toggle its visibility.
     */
    private var articleCommentListView: View? = null

    /**
     * Assigned only when the list stub is inflated, so addCommentView, which dereferences it with
     * !!, must run after updateCommentViews has been given a non-empty list.
     */
    private var commentListLayout: LinearLayout? = null // 添加评论列表的容器

    // 是否是暗黑主题
    private var isDarkTheme = false

    // 当前选择回复的评论
    private var selectedComment: RideBlogCommentBean? = null
    // 当前选择回复的评论view
    private var selectedCommentView: CommentItemView? = null

    // 评论请求ing
    private var isCommenting = false

    /**
     * The status bar style is applied before the binding is inflated, and the binding's root
     * becomes the activity content.
     */
    override fun createContentView(): View? {
        applyStatusBarStyle()
        viewBinding = ZoneArticleBrowseActivityBinding.inflate(layoutInflater)

        return viewBinding.root
    }

    override fun setEventListener() {
        super.setEventListener()

        // Registers onArticlePropUpdateEvent as a subscriber; clearEventListener holds the
        // matching unregister.
        EventBus.getDefault().register(this)

        viewBinding.closeBtn.setOnClickListener(this)
        viewBinding.moreBtn.setOnClickListener(this)
        viewBinding.userTopHeadImgView.setOnClickListener(this)
        viewBinding.userTopNameTv.setOnClickListener(this)
        viewBinding.followBtn.setOnClickListener(this)
        viewBinding.coverImage.setOnClickListener(this)
        viewBinding.poiTv.setOnClickListener(this)
        // Topic taps open the topic page with the first and last characters removed by
        // substring(1, length - 1), so a five-character topic string passes its middle three
        // characters.
        viewBinding.titleTv.setOnTopicClickListener(object : TopicTextView.OnTopicClickListener {
            override fun onTopicClick(topic: String) {
                Logger.debug(
                    TAG,
                    "Topic: $topic"
                )
                IntentUtils.openTopicDetails(applicationContext, topic.substring(1, topic.length - 1))
            }
        })
        viewBinding.rideBlogCommentCountTv.setOnClickListener(this)
        viewBinding.praiseCountTv.setOnClickListener(this)
        viewBinding.toInputCommentTv.setOnClickListener(this)
        viewBinding.sendCommentBtn.setOnClickListener(this)

        // Caps the comment input at 255 characters, whether typed or restored from a saved draft.
        viewBinding.commentEditText.filters = arrayOf<InputFilter>(InputLengthFilter(255))
        viewBinding.commentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Disables the send button and dims it to 0.4 alpha whenever the input is empty, so
            // postComment and replyComment are only reached with some text.
            override fun afterTextChanged(s: Editable) {
                val empty = s.isEmpty()
                if (empty) {
                    viewBinding.sendCommentBtn.isEnabled = false
                    viewBinding.sendCommentBtn.alpha = 0.4f
                } else {
                    viewBinding.sendCommentBtn.isEnabled = true
                    viewBinding.sendCommentBtn.alpha = 1f
                }
            }
        })
        // When the keyboard hides, the panel's padding is cleared, the panel is hidden, and the
        // text typed so far is stored in the selected comment's inputComment so it can be restored
        // by onCommentContentClick.
        KeyboardWatcher.observe(this, object : KeyboardWatcher.KeyboardListener {
            override fun onKeyboardHidden(height: Int) {
                Logger.debug(TAG, "键盘隐藏 $height")
                viewBinding.inputCommentLayout.setPadding(0, 0, 0, 0)
                viewBinding.inputCommentContainer.visibility = View.INVISIBLE

                val comment = viewBinding.commentEditText.text.toString()
                // 保存未输入完成的评论
                selectedComment?.inputComment = comment
            }

            // Pads the bottom of the input layout by the keyboard height, so the panel sits
            // directly above the keyboard.
            override fun onKeyboardShown(height: Int) {
                Logger.debug(TAG, "键盘显示 $height")
                viewBinding.inputCommentLayout.setPadding(0, 0, 0, height)
            }
        })
    }

    /**
     * Unregisters from EventBus and clears the click listeners set in setEventListener.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)

        viewBinding.closeBtn.setOnClickListener(null)
        viewBinding.moreBtn.setOnClickListener(null)
        viewBinding.userTopHeadImgView.setOnClickListener(null)
        viewBinding.userTopNameTv.setOnClickListener(null)
        viewBinding.followBtn.setOnClickListener(null)
        viewBinding.coverImage.setOnClickListener(null)
        viewBinding.poiTv.setOnClickListener(null)
        viewBinding.rideBlogCommentCountTv.setOnClickListener(null)
        viewBinding.praiseCountTv.setOnClickListener(null)
        viewBinding.toInputCommentTv.setOnClickListener(null)
        viewBinding.sendCommentBtn.setOnClickListener(null)
    }

    override fun initViews() {
        super.initViews()
        Logger.info(
            TAG,
            "initViews"
        )
        // With a translucent status bar, the title bar grows by the status bar height and is
        // padded down by the same amount. The image layout's top margin then follows the new
        // height; a 48px title bar with a 24px status bar becomes 72px tall, and the margin is set
        // to 72px.
        val isStatusTranslucent = isStatusTranslucent
        if (isStatusTranslucent) {
            // 空出状态栏的高度位置
            val statusBarHeight = getStatusBarHeight()
            val layoutParams = viewBinding.titleBarLayout.layoutParams
            layoutParams.height += statusBarHeight
            viewBinding.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)

            val layoutParams2 =
                viewBinding.rideBlogImageLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams2.topMargin = viewBinding.titleBarLayout.layoutParams.height
        }

        // Dark theme recolors the page background, divider, title, input texts and input panel,
        // and paints the web view with the text color; otherwise the web view background is set to
        // 0, which is fully transparent.
        if (isDarkTheme) {
            viewBinding.contentRootView.setBackgroundColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.color_292929
                )
            )
            viewBinding.lineView.setBackgroundColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.color_222222
                )
            )
            val textColor = ViewUtils.getColor(applicationContext, R.color.i_white)
            viewBinding.titleTv.setTextColor(textColor)
            viewBinding.toInputCommentTv.setTextColor(textColor)
            viewBinding.commentEditText.setTextColor(textColor)
            viewBinding.inputCommentLayout.setBackgroundColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.l_black
                )
            )

            viewBinding.contentWebView.setBackgroundColor(textColor)
        } else {
            viewBinding.contentWebView.setBackgroundColor(0)
        }

        // In portrait only, the cover is sized to a 16:9 ratio from the screen width: 1080px wide
        // gives 1080 * 9 / 16 = 607px, because integer division drops the .5.
        val dm = resources.displayMetrics
        if (dm.heightPixels > dm.widthPixels) {
            val layoutParams3 =
                viewBinding.coverImage.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams3.height = dm.widthPixels * 9 / 16
        }
        // On API 24 and below, the scroll view is switched to a software layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            viewBinding.contentScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        viewBinding.titleTv.setLightTextColor(ViewUtils.getColor(applicationContext, R.color.i_blue))

        // Logged-out users get no follow, more or comment input. The bottom bar is made INVISIBLE
        // rather than GONE, so it still takes up its space, and the image layout's bottom margin
        // is removed.
        if (UserStore.getInstance().isNotLoggedIn()) {
            // 不显示关注按钮 更多按钮 评论入口
            ViewUtils.setVisibility(viewBinding.followBtn, View.GONE)
            ViewUtils.setVisibility(viewBinding.moreBtn, View.GONE)

            ViewUtils.setVisibility(viewBinding.inputCommentContainer, View.GONE)
            ViewUtils.setVisibility(viewBinding.bottomLayout, View.INVISIBLE)

            val layoutParams2 =
                viewBinding.rideBlogImageLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams2.bottomMargin = 0
        }
    }

    /**
     * When checkArticleAvailable is false, only the author header and follow button are refreshed;
     * the counts and article details are skipped.
     */
    override fun refreshContent() {
        val isAvailable = checkArticleAvailable()

        if (isAvailable) {
            viewBinding.praiseCountTv.text = RideBlogApi.formatCount(
                applicationContext,
                mArticleBean.likeCount,
                false
            )
            // Only the liked look is applied here; refreshLikeUi is the method that switches
            // between both states.
            if (mArticleBean.isIspraised) {
                viewBinding.praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getDrawable(
                        applicationContext,
                        R.mipmap.icon_like
                    ), null, null, null
                )
                viewBinding.praiseCountTv.setTextColor(
                    ViewUtils.getColor(
                        applicationContext,
                        R.color.color_ff2f23
                    )
                )
            }

            viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(
                applicationContext,
                mArticleBean.commentCount,
                false
            )
        }

        // An empty author name falls back to a fixed string resource.
        if (TextUtils.isEmpty(mArticleBean.username)) {
            viewBinding.userTopNameTv.text = resources.getString(R.string.B26_Title_02_36)
        } else {
            viewBinding.userTopNameTv.text = mArticleBean.username
        }

        if (!TextUtils.isEmpty(mArticleBean.userImg)) {
            // The avatar URL is built with the view's layout width as both dimensions, and a
            // default head image is shown until it loads.
            val size = viewBinding.userTopHeadImgView.layoutParams.width
            ImageLoader.getInstance().loadWithPlaceholder(
                this,
                ImageUrlUtils.buildQualityUrl(mArticleBean.userImg, 100, size, size),
                viewBinding.userTopHeadImgView,
                R.mipmap.user_head_portrait_default_image_light
            )
        }

        if (!TextUtils.isEmpty(mArticleBean.userdesc)) {
            viewBinding.userTopSignatureTv.text = mArticleBean.userdesc
        }

        // Adds one 16dp icon per identity that has an icon, appended to the name row. The margin
        // is chosen by list index, not by how many icons were shown: if entry 0 has no icon, the
        // first visible icon gets the 4dp margin instead of 6dp.
        if (mArticleBean.userIdentityList != null && !mArticleBean.userIdentityList.isEmpty()) {
            val iconSize = DensityUtils.dp2px(applicationContext, 16f)
            for (i in mArticleBean.userIdentityList.indices) {
                val identity = mArticleBean.userIdentityList[i]
                if (TextUtils.isEmpty(identity?.icon)) {
                    continue
                }
                val imageView = AppCompatImageView(applicationContext)
                val lp = LinearLayout.LayoutParams(
                    iconSize,
                    iconSize
                )
                if (i == 0) {
                    lp.leftMargin = DensityUtils.dp2px(applicationContext, 6f)
                } else {
                    lp.leftMargin = DensityUtils.dp2px(applicationContext, 4f)
                }
                imageView.layoutParams = lp
                viewBinding.userNameAndIdLayout.addView(imageView)
                ImageLoader.getInstance().load(
                    this,
                    ImageUrlUtils.buildSizedUrl(identity!!.icon, iconSize, iconSize),
                    imageView
                )
            }
        }

        // Details are bound last and only for an available article; the follow state is refreshed
        // either way.
        refreshFollowUi()

        if (isAvailable) {
            bindArticleDetails()
        }
    }


    /**
     * Hides the follow button when logged out, on the user's own article, or when isBlack is set.
     * Otherwise an isFollow value of 1 or 2 shows the followed icon, and any other value shows the
     * to-follow icon.
     */
    override fun refreshFollowUi() {
        // 自己的不显示
        if (UserStore.getInstance().isNotLoggedIn() || isSelf) {
            viewBinding.followBtn.visibility = View.GONE
        } else {
            if (mArticleBean.isBlack) {
                // 如果被拉黑 不显示关注按钮
                viewBinding.followBtn.visibility = View.GONE
            } else {
                viewBinding.followBtn.visibility = View.VISIBLE
                if (mArticleBean.isFollow == 2 || mArticleBean.isFollow == 1) {
                    viewBinding.followBtn.setImageResource(R.mipmap.icon_followed_yellow)
                } else {
                    viewBinding.followBtn.setImageResource(R.mipmap.icon_to_follow_white)
                }
            }
        }
    }

    /**
     * Sets the like count and both liked and unliked looks, so it can be called after a like is
     * toggled either way.
     */
    override fun refreshLikeUi() {
        viewBinding.praiseCountTv.text = RideBlogApi.formatCount(
            applicationContext,
            mArticleBean.likeCount,
            false
        )
        if (mArticleBean.isIspraised) {
            viewBinding.praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.getDrawable(
                    applicationContext,
                    R.mipmap.icon_like
                ), null, null, null
            )
            viewBinding.praiseCountTv.setTextColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.color_ff2f23
                )
            )
        } else {
            // 恢复未点赞状态
            viewBinding.praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.getDrawable(
                    applicationContext,
                    R.mipmap.icon_unlike
                ), null, null, null
            )
            viewBinding.praiseCountTv.setTextColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.d_gray_100
                )
            )
        }
    }

    // 针对使用软键盘的情况监听触摸事件 达到我们想要的效果
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is passed straight to the default dispatch.
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }

        // While the input panel is open, a touch outside inputCommentLayout, tested in raw screen
        // coordinates, closes the panel and keyboard. The unsent text is copied into the entry
        // label as a preview. The event is still dispatched afterwards, so the touched view also
        // receives it.
        if (viewBinding.inputCommentContainer.visibility == View.VISIBLE) {
            // 键盘弹出场景
            if (!isPointInsideView(
                    viewBinding.inputCommentLayout, ev.rawX.toInt(),
                    ev.rawY.toInt()
                )
            ) {
                // 点击不在输入框区域 收起输入框
                viewBinding.inputCommentContainer.visibility = View.INVISIBLE

                ViewUtils.hideSoftInput(viewBinding.commentEditText)

                // 保存丢弃的评论
                viewBinding.toInputCommentTv.text = viewBinding.commentEditText.text
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        // Null views and clicks rejected by ViewUtils.isFastClick are dropped before any action
        // runs.
        if (v == null || ViewUtils.isFastClick()) {
            return
        }

        val id = v.id
        when (id) {
            R.id.articleBrowseCloseBtn -> {
                finish()
            }

            R.id.followBtn -> {
                // 确认关注
                followWithConfirm(viewBinding.userTopNameTv.text)
            }

            R.id.articlePraiseCountTv -> {
                // 点赞
                likeArticle()
            }

            R.id.articleMoreBtn -> {
                // 更多
                showMoreDialog()
            }

            // Requires login. The selection is cleared so the send button posts to the article
            // itself. Focus and the keyboard are requested 50ms later, after the panel has been
            // made visible.
            R.id.articleToInputCommentTv -> {
                // 去输入评论
                if (LoginChecker.needLogin(applicationContext)) {
                    return
                }
                // 显示评论输入框
                selectedComment = null
                selectedCommentView = null
                ViewUtils.setVisibility(viewBinding.inputCommentContainer, View.VISIBLE)
                handler.postDelayed({ focusCommentInput(this@ArticleBrowseActivity) }, 50)
            }

            // The branch depends on selectedComment: set means a reply to that comment, null means
            // a top-level comment.
            R.id.articleSendCommentBtn -> {
                if (selectedComment != null) {
                    // 回复评论
                    replyComment(selectedComment!!.id)
                } else {
                    // 评论文章
                    postComment()
                }
            }

            // Reached from both the count label and the "more" button in the comment list;
            // requires login and a non-empty article id.
            R.id.rideBlogCommentCountTv, R.id.articleCommentMoreBtn -> {
                // 去评论列表
                if (LoginChecker.needLogin(applicationContext)) {
                    return
                }
                if (TextUtils.isEmpty(mArticleBean.id)) {
                    return
                }
                IntentUtils.openRideBlogCommentList(
                    applicationContext,
                    mArticleBean.id
                )
            }

            R.id.coverImage -> {
                // 保存图片
                saveImage(mArticleBean.coverImg)
            }

            R.id.userTopNameTv, R.id.userTopHeadImgView -> {
                // 查看作者个人主页
                openAuthorProfile()
            }

            // A null poi id or name is passed on as an empty string.
            R.id.articlePoiTv -> {
                // 目的地详情
                IntentUtils.openPoiArticles(applicationContext, mArticleBean.poiId ?: "", mArticleBean.poi ?: "")
            }

            // The empty-state add button does the same as the comment entry: requires login,
            // clears any reply target, and opens the panel with delayed focus.
            R.id.articleAddCommentBtn -> {
                if (LoginChecker.needLogin(applicationContext)) {
                    return
                }
                selectedComment = null
                selectedCommentView = null

                // 显示评论输入框
                ViewUtils.setVisibility(viewBinding.inputCommentContainer, View.VISIBLE)

                handler.postDelayed({ focusCommentInput(this@ArticleBrowseActivity) }, 50)
            }

            else -> {}
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 绑定文章详情元素
     */
    private fun bindArticleDetails() {
        // An empty cover hides the image. If loading fails, the scale type switches to
        // CENTER_INSIDE so the error image is shown whole rather than cropped.
        if (TextUtils.isEmpty(mArticleBean.coverImg)) {
            ViewUtils.setVisibility(viewBinding.coverImage, View.GONE)
        } else {
            ImageLoader.getInstance().loadWithListener(
                this,
                ImageUrlUtils.buildImageUrl(mArticleBean.coverImg),
                viewBinding.coverImage,
                R.drawable.d_gray100_img,
                R.mipmap.image_error,
                object : ImageLoadListener {
                    override fun onLoadSuccess(drawable: Drawable?) {
                    }

                    override fun onLoadFailed(e: Exception?) {
                        viewBinding.coverImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                })
        }

        viewBinding.titleTv.setFormatText(
            mArticleBean.title
        )

        if (TextUtils.isEmpty(mArticleBean.poiId)) {
            ViewUtils.setVisibility(viewBinding.poiTv, View.GONE)
        } else {
            ViewUtils.setVisibility(viewBinding.poiTv, View.VISIBLE)
            viewBinding.poiTv.text = mArticleBean.poi
        }

        // A date of 0 or less shows "-"; otherwise it is formatted as "MM-dd HH:mm".
        if (mArticleBean.date > 0) {
            viewBinding.dateTv.text = DateUtils.formatDate(
                mArticleBean.date, DateUtils.getDateFormat("MM-dd HH:mm")
            )
        } else {
            viewBinding.dateTv.text = "-"
        }

        viewBinding.viewsCountTv.text = (resources.getString(R.string.Text_1063_L)
                + " " +
                RideBlogApi.formatCount(applicationContext, mArticleBean.views, true))

        // Null content is loaded as an empty string.
        setupWebView(viewBinding.contentWebView, mArticleBean.content ?: "")

        val commentBeans = mArticleBean.comments
        // Called before any item is added, so the list stub is inflated and commentListLayout is
        // set; with no comments it shows the empty placeholder and returns.
        updateCommentViews(commentBeans)

        if (commentBeans == null || commentBeans.isEmpty()) {
            return
        }

        for (commentBean in commentBeans) {
            addCommentView(commentBean)
        }
    }

    /**
     * Inflates one comment item and registers this activity as its listener, so onCommentDeleted
     * and onCommentContentClick handle its actions. With first set to true the item goes to index
     * 0, which is how a freshly posted comment appears on top.
     */
    private fun addCommentView(commentBean: RideBlogCommentBean, first: Boolean = false) {
        val commentItemView = LayoutInflater.from(this).inflate(
            R.layout.article_browse_hot_comment_list_item,
            null,
            false
        ) as CommentItemView
        if (first) {
            commentListLayout!!.addView(commentItemView, 0)
        } else {
            commentListLayout!!.addView(commentItemView)
        }
        commentItemView.setCommentOperateListener(this)

        commentItemView.bindComment(commentBean, isDarkTheme)
    }


    /**
     * Requires login, then removes the comment from both the bean's list and the layout before
     * adjusting the count.
     */
    override fun onCommentDeleted(comment: RideBlogCommentBean, commentItemView: CommentItemView) {
        Logger.debug(
            TAG,
            "onCommentDeleted"
        )
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }

        // 从集合中删除
        mArticleBean.comments?.remove(comment)

        // 从布局中删除
        commentListLayout?.removeView(commentItemView)

        // A deleted comment takes its replies with it: a count of 10 for a comment with 3 replies
        // becomes 10 - 1 - 3 = 6, clamped at 0. A comment with a null or empty reply list only
        // subtracts 1.
        if (comment.replyCommentList != null) {
            // 回复也要去除 不能全部减1
            if (!comment.replyCommentList.isEmpty()) {
                mArticleBean.commentCount = (mArticleBean.commentCount - 1) - comment.replyCommentList.size
                mArticleBean.commentCount = mArticleBean.commentCount.coerceAtLeast(0)
            } else {
                mArticleBean.commentCount--
            }
        } else {
            mArticleBean.commentCount--
        }

        viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(
            applicationContext,
            mArticleBean.commentCount,
            false
        )
        // Posts status 4 with the new count; this activity's own onArticlePropUpdateEvent also
        // receives the post when the article id matches.
        EventBus.getDefault().post(
            ArticleEvent(
                4,
                mArticleBean.id,
                mArticleBean.type.toString(),
                mArticleBean.userId,
                mArticleBean.commentCount
            )
        )

        // If the last comment was removed, this switches the section to the empty placeholder and
        // clears the list layout.
        updateCommentViews(mArticleBean.comments)
    }

    /**
     * 更新评论UI
     */
    private fun updateCommentViews(comments: List<RideBlogCommentBean>?) {
        // Switches between the empty placeholder and the comment list. Each ViewStub is inflated
        // at most once, because a stub removes itself from the hierarchy when inflated and cannot
        // be found again. Later calls only toggle visibility.
        if (comments == null || comments.isEmpty()) {
            ViewUtils.setVisibility(articleCommentListView, View.GONE)
            commentListLayout?.removeAllViews()

            if (articleCommentEmptyView == null) {
                // 初始化 显示评论占位view
                val viewStub =
                    viewBinding.contentScrollView.findViewById<ViewStub>(R.id.articleCommentEmptyStubView)
                articleCommentEmptyView = viewStub.inflate()

                // The add button's listener and dark-theme colors are applied once, at inflation
                // time.
                val addCommentBtn = articleCommentEmptyView!!.findViewById<TextView>(R.id.articleAddCommentBtn)
                addCommentBtn.setOnClickListener(this)

                if (isDarkTheme) {
                    addCommentBtn.setTextColor(ViewUtils.getColor(
                        applicationContext,
                        R.color.i_white
                    ))
                    addCommentBtn.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }
            } else {
                ViewUtils.setVisibility(articleCommentEmptyView, View.VISIBLE)
            }
        } else {
            ViewUtils.setVisibility(articleCommentEmptyView, View.GONE)

            if (articleCommentListView == null) {
                // 初始化 加载评论列表占位
                val viewStub =
                    viewBinding.contentScrollView.findViewById<ViewStub>(R.id.articleCommentListStubView)
                articleCommentListView = viewStub.inflate()

                // The title color, the "more" button listener and its dark-theme background are
                // set once, when the list section is first inflated.
                val titleTv = articleCommentListView!!.findViewById<View>(
                    R.id.articleHotCommentTitleTv
                ) as TextView

                val moreView = articleCommentListView!!.findViewById<View>(
                    R.id.articleCommentMoreBtn
                )
                moreView.setOnClickListener(this)

                if (isDarkTheme) {
                    titleTv.setTextColor(ViewUtils.getColor(
                        applicationContext,
                        R.color.i_white
                    ))
                    moreView.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }

                commentListLayout = articleCommentListView!!.findViewById(R.id.articleCommentList)
            } else {
                ViewUtils.setVisibility(articleCommentListView, View.VISIBLE)
            }
        }
    }

    /**
     * 评论文章
     */
    private fun postComment() {
        // Does nothing without an article id.
        if (TextUtils.isEmpty(mArticleBean.id)) {
            return
        }
        showLoadingDialog()

        Logger.debug(
            TAG,
            "postComment inComment = $isCommenting"
        )
        // Returns while a previous send is still in flight; isCommenting is reset in both
        // callbacks.
        if (isCommenting) {
            return
        }

        isCommenting = true

        val content = viewBinding.commentEditText.text.toString()
        // A null parent id makes this a top-level comment. Both callbacks return early if the
        // activity is finishing, which leaves isCommenting set.
        RideBlogApi.addComment(mArticleBean.id, content, null, object : HttpCallback<String>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                isCommenting = false
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                isCommenting = false
                dismissLoading()
                ToastUtils.show(R.string.E_357_C_24)

                // 隐藏键盘
                viewBinding.inputCommentContainer.visibility = View.INVISIBLE
                ViewUtils.hideSoftInput(
                    viewBinding.commentEditText
                )

                viewBinding.toInputCommentTv.text = ""
                viewBinding.commentEditText.setText("")

                mArticleBean.commentCount++

                viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(
                    applicationContext,
                    mArticleBean.commentCount,
                    false
                )

                EventBus.getDefault().post(
                    ArticleEvent(
                        4,
                        mArticleBean.id ?: "",
                        mArticleBean.type.toString(),
                        mArticleBean.userId ?: "",
                        mArticleBean.commentCount
                    )
                )

                // Creates the bean's list if needed, then prepends a locally built comment that
                // uses the id returned by the server and the current user's name, avatar and uid,
                // so it shows without a reload.
                if (mArticleBean.comments == null) {
                    mArticleBean.comments = arrayListOf()
                }
                val comments: MutableList<RideBlogCommentBean> =
                    mArticleBean.comments as MutableList<RideBlogCommentBean>
                val commentBean = RideBlogCommentBean().apply {
                    name = UserStore.getInstance().getNickname()
                    id = result.getData()
                    date = System.currentTimeMillis()
                    this.content = content
                    userimg = UserStore.getInstance().getHeadImg()
                    userid = UserStore.getInstance().getUid()
                }
                comments.add(
                    0,
                    commentBean
                )

                Logger.debug(
                    TAG,
                    "postComment success, comments.size = " + comments.size
                )
                // Runs before addCommentView so that, for a first comment, the list section is
                // inflated and commentListLayout exists.
                updateCommentViews(comments)
                addCommentView(commentBean, true)
            }
        })
    }

    /**
     * 回复评论
     */
    private fun replyComment(commentId: String) {
        // Follows the same flow as postComment, with commentId sent as the parent.
        showLoadingDialog()

        Logger.debug(
            TAG,
            "replyComment inComment = $isCommenting"
        )
        if (isCommenting) {
            return
        }
        isCommenting = true

        val content = viewBinding.commentEditText.text.toString()
        RideBlogApi.addComment(mArticleBean.id, content, commentId, object : HttpCallback<String>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                isCommenting = false
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                isCommenting = false
                dismissLoading()
                ToastUtils.show(R.string.E_357_C_24)

                // Clears the reply target's saved draft so reopening that comment starts empty.
                selectedComment?.inputComment = ""
                selectedComment = null

                viewBinding.inputCommentContainer.visibility = View.INVISIBLE
                ViewUtils.hideSoftInput(
                    viewBinding.commentEditText
                )

                viewBinding.toInputCommentTv.text = ""
                viewBinding.commentEditText.setText("")

                // The reply is shown locally only if the tapped item view is still known; it is
                // built like a new comment, with replyCommentId linking it to its parent.
                val commentView = selectedCommentView
                selectedCommentView = null

                if (commentView != null) {
                    val commentBean = RideBlogCommentBean()
                    commentBean.name = UserStore.getInstance().getNickname()
                    commentBean.id = result.getData()
                    commentBean.date = System.currentTimeMillis()
                    commentBean.content = content
                    commentBean.userimg = UserStore.getInstance().getHeadImg()
                    commentBean.replyCommentId = commentId
                    commentBean.userid = UserStore.getInstance().getUid()
                    commentView.addReplyComment(commentBean)
                }

                // The count label is not set here; it is refreshed when onArticlePropUpdateEvent
                // receives the event posted next.
                mArticleBean.commentCount++

                EventBus.getDefault().post(
                    ArticleEvent(
                        4,
                        mArticleBean.id ?: "",
                        mArticleBean.type.toString(),
                        mArticleBean.userId ?: "",
                        mArticleBean.commentCount
                    )
                )
            }
        })
    }

    /**
     * 评论item点击回调
     */
    override fun onCommentContentClick(
        comment: RideBlogCommentBean,
        commentItemView: CommentItemView
    ) {
        Logger.debug(
            TAG,
            "onCommentContentClick"
        )
        // Requires login. The input text is replaced only when switching to a different comment,
        // so tapping the same comment again keeps what was typed. Switching loads that comment's
        // saved draft, or empty text.
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }

        if (selectedComment?.id != comment.id) {
            selectedComment = comment

            viewBinding.commentEditText.setText(selectedComment?.inputComment ?: "")
        }

        selectedCommentView = commentItemView

        // 显示评论输入框
        ViewUtils.setVisibility(viewBinding.inputCommentContainer, View.VISIBLE)

        // Focus is delayed 50ms so the panel is visible first. The hint is then formatted with the
        // comment author's name.
        handler.postDelayed({ focusReplyInput(this@ArticleBrowseActivity) }, 50)

        viewBinding.commentEditText.hint = MessageFormat
            .format(
                getString(R.string.B_165_C_24),
                comment.name
            )
    }

    /**
     * Runs on the main thread and ignores events for other article ids. Status 4 and 5 update the
     * count: an Int extra value is taken as the new absolute count, otherwise the count is changed
     * by +1 or -1. Status 7 or 8 closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticlePropUpdateEvent(event: ArticleEvent) {
        if (isFinishing) {
            return
        }
        if (!mArticleBean.id.equals(event.getArticleId())) {
            return
        }

        if (event.getStatus() == 4) {
            // 增加评论
            if (event.getExtraValue() is Int) {
                mArticleBean.commentCount = (event.getExtraValue() as Int)
            } else {
                mArticleBean.commentCount++
            }

            viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(
                applicationContext,
                mArticleBean.commentCount,
                false
            )
        } else if (event.getStatus() == 5) {
            if (event.getExtraValue() is Int) {
                mArticleBean.commentCount = (event.getExtraValue() as Int)
            } else {
                mArticleBean.commentCount--
            }

            viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(
                applicationContext,
                mArticleBean.commentCount,
                false
            )
        } else if (event.getStatus() == 7
            || event.getStatus() == 8
        ) {
            finish()
        }
    }

    /**
     * Requests focus on the comment input, then shows the soft keyboard for it.
     */
    private fun focusCommentInput(activity: ArticleBrowseActivity) {
        activity.viewBinding.commentEditText.requestFocus()
        // 显示软键盘
        ViewUtils.showSoftInput(activity.viewBinding.commentEditText)
    }

    /**
     * Does the same as focusCommentInput; it is the one used when opening a reply.
     */
    private fun focusReplyInput(activity: ArticleBrowseActivity) {
        activity.viewBinding.commentEditText.requestFocus()
        // 显示软键盘
        ViewUtils.showSoftInput(activity.viewBinding.commentEditText)
    }
}
