/*
 * Displays one activity-type article from the base class's mArticleBean: cover image, a
 * not-started, running or ended state derived from startDate and endDate, dates, place, two web
 * views and the latest comments. It also lets the user post comments and replies. viewBinding is
 * lateinit and only assigned in createContentView, so every other method needs that to have run
 * first. The send button goes to postComment when selectedComment is null and to replyComment
 * otherwise; both guard on isCommenting, update mArticleBean.commentCount and post an ArticleEvent
 * on the default EventBus. While registered from setEventListener, onArticlePropUpdateEvent
 * receives those events, including this screen's own, and redraws the counter.
 */
package com.vallaren.cloud.modules.zone

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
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
import com.vallaren.cloud.databinding.ZoneActivityBrowseActivityBinding
import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent as ArticleEvent
import android.text.InputFilter.LengthFilter as InputLengthFilter
import com.vallaren.cloud.launch.LoginGuard as LoginChecker
import log.Logger2 as Logger
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.zone.view.CommentItemView
import com.vallaren.cloud.store.UserStore
import app.toast2.ToastUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.image.listener.ImageLoadListener
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.keyboard.KeyboardHelper as KeyboardWatcher
import com.vallaren.utils.style.CustomTypefaceSpan
import com.vallaren.view.TopicTextView

import java.text.MessageFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fills the hooks of ArticleBrowseBaseActivity (initViews, refreshContent, refreshLikeUi,
 * refreshFollowUi, setEventListener, clearEventListener, createContentView) and handles every
 * click of its own views in one onClick.
 */
class ActivityBrowseActivity : ArticleBrowseBaseActivity(), View.OnClickListener {
    private lateinit var viewBinding: ZoneActivityBrowseActivityBinding
    /**
     * Inflated from its ViewStub on the first call to updateCommentList with an empty list; later
     * calls only toggle its visibility.
     */
    private var emptyCommentView: View? = null
    /**
     * Inflated from its ViewStub the first time updateCommentList gets a non-empty list; it holds
     * the title, the more button and commentListLayout.
     */
    private var commentListView: View? = null
    /**
     * Stays null until the list stub is inflated; addCommentView dereferences it with !!, so
     * updateCommentList with a non-empty list must run before any row is added.
     */
    private var commentListLayout: LinearLayout? = null
    /**
     * initViews and the views inflated later read this once when they are built, so it has to be
     * settled before they are created.
     */
    private var isDarkTheme = false
    /**
     * The comment being replied to. When it is non-null the send button calls replyComment, and
     * the keyboard-hidden callback saves the unsent draft into its inputComment.
     */
    private var selectedComment: RideBlogCommentBean? = null


    /**
     * The row that gets the new reply after a successful replyComment; it is cleared together with
     * selectedComment.
     */
    private var selectedCommentView: CommentItemView? = null
    /**
     * Set before a send request and reset only in that request's callbacks, so a second tap while
     * one is in flight returns early.
     */
    private var isCommenting: Boolean = false;




    /**
     * Delivered on the main thread. Events for other article ids, or events arriving while the
     * activity is finishing, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticlePropUpdateEvent(event: ArticleEvent) {
        if (isFinishing) {
            return
        }

        if (!mArticleBean.id.equals(event.articleId)) {
            return
        }

        // For status 4 and 5, an Int extraValue replaces the count outright; any other value moves
        // it by one. For example, count 7 with a non-Int value becomes 8 for status 4 and 6 for
        // status 5.
        if (event.status == 4) {
            val value = event.extraValue
            if (value is Int) {
                mArticleBean.commentCount = value
            } else {
                mArticleBean.commentCount = mArticleBean.commentCount+1
            }
            viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)

        } else {
            // 删除评论
            if (event.status == 5) {
                val value = event.extraValue
                if (value is Int) {
                    mArticleBean.commentCount = value
                } else {
                    mArticleBean.commentCount = mArticleBean.commentCount - 1
                }
                viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)
            }
        }
    }

    /**
     * Taps outside the open comment editor close it. The event is still passed to super
     * afterwards, so the tapped view also receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null == ev) {
            return super.dispatchTouchEvent(ev)
        }

        if (viewBinding.inputCommentContainer.visibility == View.VISIBLE) {
            val rawX = ev.rawX
            val rawY = ev.rawY
            // Compares raw screen coordinates with inputCommentLayout's bounds, so taps inside the
            // editor, including on the send button, keep it open.
            if (!isPointInsideView(viewBinding.inputCommentLayout, rawX.toInt(), rawY.toInt())) {
                viewBinding.inputCommentContainer.visibility = View.INVISIBLE
                ViewUtils.hideSoftInput(viewBinding.articleCommentEditText)
                // Copies the draft into the placeholder text view so the unsent text stays visible
                // after the editor closes.
                viewBinding.articleToInputCommentTv.text = viewBinding.articleCommentEditText.text
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun initViews() {
        super.initViews()
        Logger.i(TAG, "initViews")

        // With a translucent status bar the title bar grows by the status bar height and is padded
        // down. For example, a 48 px bar with a 24 px status bar becomes 72 px, and the cover
        // block's top margin is set to those 72 px.
        val statusBarTranslucent = isStatusTranslucent()
        if (statusBarTranslucent) {
            val statusBarHeight = getStatusBarHeight()
            val lp = viewBinding.titleBarLayout.layoutParams
            lp.height = viewBinding.titleBarLayout.layoutParams.height + statusBarHeight
            viewBinding.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)

            //封面图
            val rideBlogImageLayoutParams = viewBinding.rideBlogImageLayout.layoutParams as ViewGroup.MarginLayoutParams
            rideBlogImageLayoutParams.topMargin = viewBinding.titleBarLayout.layoutParams.height
        }

        // 暗黑模式
        if (isDarkTheme) {
            //背景色
            viewBinding.contentRootView.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.color_292929))
            viewBinding.lineView.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.color_222222))
            viewBinding.lineView2.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.color_222222))
            val whiteColor = ViewUtils.getColor(applicationContext, R.color.i_white)
            viewBinding.articleTitleTv.setTextColor(whiteColor)
            viewBinding.activityDateTv.setTextColor(whiteColor)
            viewBinding.activityAddressTv.setTextColor(whiteColor)
            viewBinding.activityIntroduceTv.setTextColor(whiteColor)
            viewBinding.activityNoticeTv.setTextColor(whiteColor)

            viewBinding.articleToInputCommentTv.setTextColor(whiteColor)
            viewBinding.articleCommentEditText.setTextColor(whiteColor)
            viewBinding.inputCommentLayout.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.l_black))
            viewBinding.bottomLayout.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.l_black))

            // In dark mode both web views get the white color as background; otherwise they are
            // transparent.
            viewBinding.activityIntroduceWebView.setBackgroundColor(whiteColor)
            viewBinding.activityNoticeWebView.setBackgroundColor(whiteColor)
        } else {
            viewBinding.activityIntroduceWebView.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.activityNoticeWebView.setBackgroundColor(Color.TRANSPARENT)
        }

        // 横竖屏
        val dm = resources.displayMetrics
        // Only in portrait is the cover sized 16:9 from the screen width. A 1080 px wide screen
        // gives 1080 * 9 / 16 = 607 px after integer division.
        val isPortrait = dm.heightPixels > dm.widthPixels
        // 竖屏
        if (isPortrait) {
            // 宽高比 16:9
            val layoutParams = viewBinding.coverImage.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = (dm.widthPixels * 9 / 16)
        }

        // On API 24 and lower the scroll view and its children are drawn in a software layer
        // instead of with hardware acceleration.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            viewBinding.activityContentScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        viewBinding.articleTitleTv.setLightTextColor(ViewUtils.getColor(applicationContext, R.color.i_blue))
        // Logged-out users get no follow button, no more button and no comment editor. The bottom
        // bar is INVISIBLE, so it still takes up its space, while the cover block's bottom margin
        // is set to zero.
        val isLogin = UserStore.getInstance().isLoggedIn
        if (!isLogin) {
            ViewUtils.setVisibility(viewBinding.followBtn, View.GONE)
            ViewUtils.setVisibility(viewBinding.articleMoreBtn, View.GONE)
            ViewUtils.setVisibility(viewBinding.inputCommentContainer, View.GONE)

            ViewUtils.setVisibility(viewBinding.bottomLayout, View.INVISIBLE)
            //封面图
            val rideBlogImageLayoutParams = viewBinding.rideBlogImageLayout.layoutParams as ViewGroup.MarginLayoutParams
            rideBlogImageLayoutParams.bottomMargin = 0

        }
    }

    /**
     * Posts a top-level comment from the editor text. On success the new comment is inserted first
     * both in mArticleBean.comments and in the row layout, so the two keep the same order.
     */
    private fun postComment() {
        if (TextUtils.isEmpty(mArticleBean.id)) {
            return
        }
        showLoadingDialog()
        Logger.d(TAG, "postComment inComment = ${isCommenting}")
        // The loading dialog is already shown at this point; only the request itself is skipped
        // while another send is running.
        if (isCommenting) {
            return;
        }
        isCommenting = true

        val commentContent = viewBinding.articleCommentEditText.text.toString()
        // A null reply id makes this a top-level comment. The callback body runs only if the
        // activity is not finishing.
        RideBlogApi.sendComment(mArticleBean.id, commentContent, null, object : HttpCallback<String>() {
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
                viewBinding.inputCommentContainer.visibility = View.INVISIBLE
                ViewUtils.hideSoftInput(viewBinding.articleCommentEditText)
                viewBinding.articleToInputCommentTv.text = ""
                viewBinding.articleCommentEditText.setText("")

                mArticleBean.commentCount = mArticleBean.commentCount + 1
                viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)

                val bus = EventBus.getDefault()
                // The count goes out as an Int extraValue, so subscribers, this activity included,
                // store the absolute value instead of adding one again.
                bus.post(ArticleEvent(4, mArticleBean.id?:"", mArticleBean.type.toString(), mArticleBean.userId?:"", mArticleBean.commentCount))

                // When the bean has no list, a fresh list is created and stored on the bean, so a
                // later delete still sees the remaining comments.
                var comments = mArticleBean.comments
                if (null == comments) {
                    comments = ArrayList()
                    mArticleBean.comments = comments
                }

                // Built locally from the user store; only the id comes from the server, through
                // result.data.
                val newComment = RideBlogCommentBean()
                newComment.name = UserStore.getInstance().nickname
                newComment.id = result.data
                newComment.date = System.currentTimeMillis()
                newComment.content = commentContent
                newComment.userimg = UserStore.getInstance().headImg
                newComment.userid = UserStore.getInstance().uid
                comments.add(0, newComment)
                Logger.d(TAG, "postComment success, comments.size = ${comments.size}")
                // Hides the empty view and inflates or shows the list container first, so that
                // commentListLayout exists for the row added next.
                updateCommentList(comments)
                addCommentView(newComment, true)
            }
        })
    }

    /**
     * Switches between the empty view and the list container. Rows are removed here only for an
     * empty or null list; for a non-empty list the caller adds rows through addCommentView.
     */
    private fun updateCommentList(comments: List<RideBlogCommentBean>?) {
        if (null == comments || comments.isEmpty()) {
            ViewUtils.setVisibility(commentListView, View.GONE)

            // 清除布局
            commentListLayout?.removeAllViews()

            // The stub is looked up and inflated only once, because a ViewStub is replaced in the
            // hierarchy when it is inflated; the result is kept in emptyCommentView.
            if (null == emptyCommentView) {
                val viewStub = viewBinding.activityContentScrollView.findViewById<ViewStub>(R.id.articleCommentEmptyStubView)
                emptyCommentView = viewStub.inflate()
                val addCommentBtn = emptyCommentView!!.findViewById<TextView>(R.id.articleAddCommentBtn)
                addCommentBtn.setOnClickListener(this)
                if (isDarkTheme) {
                    addCommentBtn.setTextColor(ViewUtils.getColor(applicationContext, R.color.i_white))
                    addCommentBtn.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }
            } else {
                ViewUtils.setVisibility(emptyCommentView, View.VISIBLE)
            }
        } else {
            ViewUtils.setVisibility(emptyCommentView, View.GONE)

            // The same inflate-once pattern as the empty view. Its more button routes to onClick,
            // which opens the full comment list.
            if (null == commentListView) {
                val viewStub = viewBinding.activityContentScrollView.findViewById<ViewStub>(R.id.articleCommentListStubView)
                commentListView = viewStub.inflate()

                val titleTv = commentListView!!.findViewById<TextView>(R.id.articleHotCommentTitleTv)
                val moreBtn = commentListView!!.findViewById<View>(R.id.articleCommentMoreBtn)
                moreBtn.setOnClickListener(this)

                if (isDarkTheme) {
                    titleTv.setTextColor(ViewUtils.getColor(applicationContext, R.color.i_white))
                    moreBtn.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }

                commentListLayout = commentListView!!.findViewById(R.id.articleCommentList)
            } else {
                ViewUtils.setVisibility(commentListView, View.VISIBLE)
            }
        }
    }

    /**
     * Sends the editor text as a reply to replyCommentId. There is no empty-id check here, unlike
     * postComment.
     */
    private fun replyComment(replyCommentId: String) {
        showLoadingDialog()
        Logger.d(TAG, "replyComment inComment = ${isCommenting}")
        if (isCommenting) {
            return;
        }
        isCommenting = true

        val commentContent = viewBinding.articleCommentEditText.text.toString()
        RideBlogApi.sendComment(mArticleBean.id, commentContent, replyCommentId, object : HttpCallback<String>() {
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

                // The draft stored on the replied comment is cleared before the selection is
                // dropped, so reopening that comment starts with an empty editor.
                selectedComment?.inputComment = ""

                selectedComment = null

                viewBinding.inputCommentContainer.visibility = View.INVISIBLE
                ViewUtils.hideSoftInput(viewBinding.articleCommentEditText)
                viewBinding.articleToInputCommentTv.text = ""
                viewBinding.articleCommentEditText.setText("")

                // The row is taken and cleared first; the reply is only attached if a row was
                // recorded, and is then shown inside that row instead of the top-level list.
                val view = selectedCommentView
                selectedCommentView = null
                view?.let {
                    val newComment = RideBlogCommentBean()
                    newComment.name = UserStore.getInstance().nickname
                    newComment.id = result.data
                    newComment.date = System.currentTimeMillis()
                    newComment.content = commentContent
                    newComment.userimg = UserStore.getInstance().headImg
                    newComment.replyCommentId = replyCommentId
                    newComment.userid = UserStore.getInstance().uid

                    it.addReplyComment(newComment)
                }

                // Only the model count is incremented here. The counter text is refreshed when
                // this activity's own subscriber receives the event posted next.
                mArticleBean.commentCount = mArticleBean.commentCount + 1
                val bus = EventBus.getDefault()
                bus.post(ArticleEvent(4, mArticleBean.id?:"", mArticleBean.type.toString(), mArticleBean.userId?:"", mArticleBean.commentCount))
            }
        })
    }

    /**
     * isFirst puts the row at index 0 to match a comment just inserted at the head of the list;
     * otherwise rows are appended in list order.
     */
    private fun addCommentView(commentBean: RideBlogCommentBean, isFirst: Boolean = false) {
        // Inflated with no parent, so addView then gives the row the default layout params of
        // commentListLayout.
        val commentItemView = LayoutInflater.from(this).inflate(R.layout.article_browse_hot_comment_list_item,
            null, false) as CommentItemView

        if (isFirst) {
            commentListLayout!!.addView(commentItemView, 0)
        } else {
            commentListLayout!!.addView(commentItemView)
        }
        commentItemView.setCommentOperateListener(this);
        commentItemView.bindComment(commentBean, isDarkTheme)
    }

    /**
     * Binds every detail that depends on the article being available; refreshContent calls it only
     * when checkArticleAvailable returns true.
     */
    private fun bindArticleDetails() {
        //框面图
        var coverImgUrl = ""
        if (!TextUtils.isEmpty(mArticleBean.coverImg)) {
            coverImgUrl = ImageUrlUtils.getImageUrl(mArticleBean.coverImg)
        }
        ImageLoader.getInstance().load(
            this,
            coverImgUrl,
            viewBinding.coverImage,
            R.drawable.d_gray100_img,
            R.mipmap.image_error,
            object : ImageLoadListener {
                override fun onLoadSuccess(drawable: Drawable?) {
                }

                // On a failed load the error image is scaled down to fit without being cropped.
                override fun onLoadFailed(e: Exception?) {
                    viewBinding.coverImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            })


        //活动状态
        val currentTime = System.currentTimeMillis()
        // The bounds are inclusive at the end. With start 1000 and end 2000, time 999 is before
        // the start, 1000 through 2000 counts as the second state, and 2001 is after the end.
        if (currentTime < mArticleBean.startDate) {
            //还没开始
            viewBinding.activityProgressStateTv.setText(R.string.Text_1066_L)
        } else if (currentTime <= mArticleBean.endDate) {
            //进行中
            viewBinding.activityProgressStateTv.setText(R.string.Text_1067_L)
        } else if (currentTime > mArticleBean.endDate) {
            //结束了
            viewBinding.activityProgressStateTv.setText(R.string.Text_1068_L)
        }

        // The two dates go on separate lines. A missing date, zero or negative, shows as a dash.
        viewBinding.articleTitleTv.setFormatText(mArticleBean.title)
        //时间
        val pattern = resources.getString(R.string.date_pattern_yyyyMdHHmm)
        val startDateStr: String = if (mArticleBean.startDate > 0) DateUtils.formatDate(mArticleBean.startDate, pattern) else "-"
        val endDateStr = if (mArticleBean.endDate > 0) DateUtils.formatDate(mArticleBean.endDate, pattern) else "-"
        val dateStr = "$startDateStr\n$endDateStr"
        val spanStr = SpannableString(dateStr)
        // Only the last five characters of each formatted date get the default typeface and gray
        // color. For a 16-character start date that is indices 11 to 16, while a single dash gets
        // no span.
        if (startDateStr.length > 5) {
            spanStr.setSpan(CustomTypefaceSpan(Typeface.DEFAULT), startDateStr.length - 5, startDateStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            spanStr.setSpan(ForegroundColorSpan(ViewUtils.getColor(applicationContext, R.color.d_gray_100)), startDateStr.length - 5, startDateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (endDateStr.length > 5) {
            // The end date is the tail of dateStr, so its last five characters are measured from
            // dateStr's length.
            spanStr.setSpan(CustomTypefaceSpan(Typeface.DEFAULT), dateStr.length - 5, dateStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanStr.setSpan(ForegroundColorSpan(ViewUtils.getColor(applicationContext, R.color.d_gray_100)), dateStr.length - 5, dateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewBinding.activityDateTv.setText(spanStr)
        //地址
        var address = mArticleBean.address ?: mArticleBean.city
        if (TextUtils.isEmpty(address)) {
            ViewUtils.setVisibility(viewBinding.activityAddressTv, View.GONE)
        } else {
            viewBinding.activityAddressTv.text = address
        }

        //城市
        if (TextUtils.isEmpty(mArticleBean.city)) {
            ViewUtils.setVisibility(viewBinding.activityCityTv, View.GONE)
        } else {
            viewBinding.activityCityTv.text = mArticleBean.city
        }

        //发文时间
        if (mArticleBean.date > 0) {
            viewBinding.articleDateTv.text = DateUtils.formatDate(mArticleBean.date, DateUtils.getDateFormat("MM-dd HH:mm"))
        } else {
            viewBinding.articleDateTv.text = "-"
        }

        //阅读数
        viewBinding.articleViewsCountTv.text = "${resources.getString(R.string.Text_1063_L)} ${RideBlogApi.formatCount(applicationContext, mArticleBean.views, true)}"

        // HTML
        var htmlStr: String = mArticleBean.content ?: ""
        // The content goes to the introduction web view and desc to the notice web view; null
        // becomes an empty string.
        setupWebView(viewBinding.activityIntroduceWebView, htmlStr)

        // 公告
        htmlStr = mArticleBean.desc ?: ""
        setupWebView(viewBinding.activityNoticeWebView, htmlStr)


        //评论列表
        val comments = mArticleBean.comments
        // Picks the empty view or the list container first, then adds one row per comment in list
        // order.
        updateCommentList(comments)
        comments?.let {
            if (!comments.isEmpty()) {
                comments.forEach { comment ->
                    addCommentView(comment)
                }
            }
        }
    }

    /**
     * The praise count, icon and color are set from likeCount and isIspraised; the red icon marks
     * a praised article.
     */
    override fun refreshLikeUi() {
        //喜欢数
        viewBinding.articlePraiseCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.likeCount, false)
        if (mArticleBean.isIspraised) {
            viewBinding.articlePraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(applicationContext, R.mipmap.icon_like), null, null, null)
            viewBinding.articlePraiseCountTv.setTextColor(ViewUtils.getColor(applicationContext, R.color.color_ff2f23))
        } else {
            viewBinding.articlePraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(applicationContext, R.mipmap.icon_unlike), null, null, null)
            viewBinding.articlePraiseCountTv.setTextColor(ViewUtils.getColor(applicationContext, R.color.d_gray_100))
        }
    }

    override fun refreshContent() {
        // The author header, identity icons, comment count and follow button are filled even when
        // the article is unavailable; only the praise counter and the details depend on the check.
        val articleAvalable = checkArticleAvailable()
        if (articleAvalable) {
            //喜欢数
            viewBinding.articlePraiseCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.likeCount, false)
            if (mArticleBean.isIspraised) {
                viewBinding.articlePraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(applicationContext, R.mipmap.icon_like), null, null, null)
                viewBinding.articlePraiseCountTv.setTextColor(ViewUtils.getColor(applicationContext, R.color.color_ff2f23))
            }
        }

        viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)

        val userTopName = if (TextUtils.isEmpty(mArticleBean.username)) resources.getString(R.string.B26_Title_02_36) else mArticleBean.username
        viewBinding.userTopNameTv.text = userTopName

        //用户头像
        if (!TextUtils.isEmpty(mArticleBean.userImg)) {
            // The thumbnail is requested at the view's layout width for both sides.
            val headSize = viewBinding.userTopHeadImgView.layoutParams.width
            val headImgUrl = ImageUrlUtils.getThumbnailUrl(mArticleBean.userImg, 100, headSize, headSize)
            ImageLoader.getInstance().display(this, headImgUrl, viewBinding.userTopHeadImgView, R.mipmap.user_head_portrait_default_image_light)
        }

        //个性签名
        if (!TextUtils.isEmpty(mArticleBean.userdesc)) {
            viewBinding.userTopSignatureTv.text = mArticleBean.userdesc
        }

        //用户身份标签
        val userIconSize = DensityUtils.dp2px(applicationContext, 16f)
        //身份样式
        val userIdentityList = mArticleBean.userIdentityList
        // Entries with an empty icon are skipped, but the margin uses the position in the full
        // list. For [empty, a, b], icon a is at index 1 and gets 4 dp, not 6 dp.
        if (null != userIdentityList && !userIdentityList.isEmpty()) {
            for ((index, item) in userIdentityList.withIndex()) {
                if (TextUtils.isEmpty(item?.icon)) {
                    continue
                }
                val imageView = AppCompatImageView(applicationContext)
                val lp = LinearLayout.LayoutParams(userIconSize, userIconSize).apply {
                    if (index == 0) {
                        this.leftMargin = DensityUtils.dp2px(applicationContext, 6f)
                    } else {
                        this.leftMargin = DensityUtils.dp2px(applicationContext, 4f)
                    }
                }
                imageView.layoutParams = lp
                viewBinding.userNameAndIdLayout.addView(imageView)

                // The icon URL is sized to the same 16 dp, in pixels, as the view holding it.
                val iconUrl = ImageUrlUtils.getIconUrl(item!!.icon, userIconSize, userIconSize)
                ImageLoader.getInstance().loadInto(this, iconUrl, imageView)
            }

        }

        //关注按钮
        refreshFollowUi()

        // The details are bound last, after the header.
        if (articleAvalable) bindArticleDetails()
    }

    /**
     * The follow button appears only for a logged-in user viewing someone else's article when
     * isBlack is false. An isFollow of 1 or 2 shows the followed icon; any other value shows the
     * follow icon.
     */
    override fun refreshFollowUi() {
        val isLogin = UserStore.getInstance().isLoggedIn
        if (isLogin && !isSelf) {
            if (mArticleBean.isBlack) {
                viewBinding.followBtn.visibility = View.GONE
                return
            }
            viewBinding.followBtn.visibility = View.VISIBLE
            if (mArticleBean.isFollow != 2 && mArticleBean.isFollow != 1) {
                viewBinding.followBtn.setImageResource(R.mipmap.icon_to_follow_white)
            } else {
                viewBinding.followBtn.setImageResource(R.mipmap.icon_followed_yellow)
            }
            return
        }
        viewBinding.followBtn.visibility = View.GONE
    }

    /**
     * Registers this activity on the default EventBus and routes the listed views to onClick.
     * clearEventListener undoes the bus registration and these click listeners.
     */
    override fun setEventListener() {
        super.setEventListener()
        val bus = EventBus.getDefault()
        bus.register(this)
        viewBinding.articleBrowseCloseBtn.setOnClickListener(this)
        viewBinding.articleMoreBtn.setOnClickListener(this)
        viewBinding.userTopHeadImgView.setOnClickListener(this)
        viewBinding.userTopNameTv.setOnClickListener(this)
        viewBinding.followBtn.setOnClickListener(this)
        viewBinding.coverImage.setOnClickListener(this)


        //话题监听
        viewBinding.articleTitleTv.setOnTopicClickListener(object:TopicTextView.OnTopicClickListener{
            override fun onTopicClick(topic: String) {
                Logger.d(TAG,"Topic: $topic")
                //跳转搜索页
                val topicStr = topic.substring(1, topic.length - 1)
                // The topic is passed on without its first and last characters; a six-character
                // topic keeps its middle four.
                IntentUtils.openTopicDetails( applicationContext, topicStr)
            }
        })
        viewBinding.rideBlogCommentCountTv.setOnClickListener(this)
        viewBinding.articlePraiseCountTv.setOnClickListener(this)
        viewBinding.articleToInputCommentTv.setOnClickListener(this)
        viewBinding.articleSendCommentBtn.setOnClickListener(this)



        // Limits the editor to 255 characters. The watcher below enables the send button at full
        // opacity only while the text is non-empty, and dims it to 40 % otherwise.
        viewBinding.articleCommentEditText.filters = arrayOf(InputLengthFilter(255))
        viewBinding.articleCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val isEmpty = s.isEmpty()
                if (isEmpty) {
                    viewBinding.articleSendCommentBtn.isEnabled = false
                    viewBinding.articleSendCommentBtn.alpha = 0.4f
                } else {
                    viewBinding.articleSendCommentBtn.isEnabled = true
                    viewBinding.articleSendCommentBtn.alpha = 1f
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // Keyboard callbacks pad the editor above the keyboard and close the editor when the
        // keyboard hides.
        KeyboardWatcher.registerKeyboardListener(this, object : KeyboardWatcher.KeyboardListener {
            override fun onKeyboardHidden(height: Int) {
                Logger.d(TAG, "键盘隐藏 $height")
                viewBinding.inputCommentLayout.setPadding(0, 0, 0, 0)
                viewBinding.inputCommentContainer.visibility = View.INVISIBLE
                val commentContent = viewBinding.articleCommentEditText.text.toString()
                // Stores the unsent text on the comment being replied to, so onCommentContentClick
                // can restore it if that comment is reopened later.
                if (selectedComment != null) {
                    selectedComment?.inputComment = commentContent
                }
            }

            override fun onKeyboardShown(height: Int) {
                Logger.d(TAG, "键盘显示 $height")
                // Bottom padding equal to the keyboard height lifts the input row above the
                // keyboard.
                viewBinding.inputCommentLayout.setPadding(0, 0, 0, height)
            }

        })
    }

    /**
     * Mirrors setEventListener. The text watcher and the keyboard listener are not removed here.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        val bus = EventBus.getDefault()
        bus.unregister(this)
        viewBinding.articleBrowseCloseBtn.setOnClickListener(null)
        viewBinding.articleMoreBtn.setOnClickListener(null)
        viewBinding.userTopHeadImgView.setOnClickListener(null)
        viewBinding.userTopNameTv.setOnClickListener(null)
        viewBinding.followBtn.setOnClickListener(null)
        viewBinding.coverImage.setOnClickListener(null)
        viewBinding.rideBlogCommentCountTv.setOnClickListener(null)
        viewBinding.articlePraiseCountTv.setOnClickListener(null)
        viewBinding.articleToInputCommentTv.setOnClickListener(null)
        viewBinding.articleSendCommentBtn.setOnClickListener(null)
    }

    /**
     * Applies the status bar style before inflating, and assigns the viewBinding that every other
     * member reads.
     */
    override fun createContentView(): View? {
        applyStatusBarStyle()
        viewBinding = ZoneActivityBrowseActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onClick(v: View?) {
        if (null != v) {
            // Rapid repeated taps are dropped before any action is routed.
            if (ViewUtils.isFastClick()) {
                return
            }
            when (v.id) {
                R.id.articleAddCommentBtn,
                R.id.articleToInputCommentTv -> {
                    if (LoginChecker.needLogin(applicationContext)) {
                        return
                    }

                    // Opening the editor from the placeholder or the empty-state button clears any
                    // reply target, so the next send goes to postComment.
                    selectedComment = null
                    selectedCommentView = null

                    ViewUtils.setVisibility(viewBinding.inputCommentContainer, View.VISIBLE)
                    // Focus and the soft keyboard are requested 50 ms after the container becomes
                    // visible, through the base class's handler.
                    handler.postDelayed({ requestInputFocus(this) }, 50)
                }

                R.id.articleCommentMoreBtn, R.id.rideBlogCommentCountTv -> {
                    if (LoginChecker.needLogin(applicationContext)) {
                        return
                    }
                    if (TextUtils.isEmpty(mArticleBean.id)) {
                        return
                    }
                    IntentUtils.openRideBlogCommentList(applicationContext, mArticleBean.id)
                }

                R.id.articleBrowseCloseBtn -> finish()


                R.id.articleMoreBtn -> showMoreDialog()
                R.id.followBtn -> followWithConfirm(viewBinding.userTopNameTv.text)
                R.id.userTopHeadImgView, R.id.userTopNameTv -> openAuthorProfile()
                R.id.articlePraiseCountTv -> likeArticle()
                R.id.articleSendCommentBtn -> {
                    // The presence of a reply target alone picks between a reply and a new
                    // top-level comment.
                    if (null != selectedComment) {
                        replyComment(selectedComment!!.id)
                    } else {
                        postComment()
                    }
                }

                R.id.coverImage -> saveImage(mArticleBean.coverImg)
            }
        }
    }

    /**
     * Sets the tapped comment as the reply target and opens the editor with a hint built from the
     * author's name.
     */
    override fun onCommentContentClick(comment: RideBlogCommentBean, commentItemView: CommentItemView) {
        Logger.d(TAG, "onCommentContentClick")
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }

        //记录评论
        val oldCommentId = selectedComment?.id
        // The stored draft is loaded only when the target changes; tapping the same comment again
        // keeps the current editor text.
        if (oldCommentId != comment.id) {
            selectedComment = comment
            viewBinding.articleCommentEditText.setText(selectedComment?.inputComment ?: "")
        }
        selectedCommentView = commentItemView


        ViewUtils.setVisibility(viewBinding.inputCommentContainer, View.VISIBLE)
        handler.postDelayed({ requestInputFocusForReply(this) }, 50)

        viewBinding.articleCommentEditText.hint = MessageFormat.format(getString(R.string.B_165_C_24), comment.name)
    }

    /**
     * Removes the comment from the model and its row from the layout, then lowers the count by the
     * comment and its replies.
     */
    override fun onCommentDeleted(comment: RideBlogCommentBean, commentItemView: CommentItemView) {
        Logger.d(TAG, "onCommentDeleted")
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }

        mArticleBean.comments?.remove(comment)
        commentListLayout?.removeView(commentItemView)

        if (null == comment.replyCommentList) {
            mArticleBean.commentCount = mArticleBean.commentCount - 1
        } else {
            if (!comment.replyCommentList!!.isEmpty()) {
                // With replies the count drops by one plus the number of replies and is floored at
                // zero; for example 10 with three replies becomes 6. With no reply list, 10
                // becomes 9.
                mArticleBean.commentCount = Math.max(mArticleBean.commentCount - 1 - comment.replyCommentList!!.size, 0)
            } else {
                mArticleBean.commentCount = mArticleBean.commentCount - 1
            }
        }
        viewBinding.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)
        val bus = EventBus.getDefault()
        // Posted with status 4 and the new Int count, so subscribers set the absolute value.
        bus.post(ArticleEvent(4, mArticleBean.id, mArticleBean.type.toString(), mArticleBean.userId, mArticleBean.commentCount))

        // Called after the removal so that deleting the last comment switches to the empty view.
        updateCommentList(mArticleBean.comments)
    }

    /**
     * The helpers take the activity as an argument and run from the delayed handler posts in
     * onClick and onCommentContentClick.
     */
    companion object {
        private const val TAG = "ActivityBrowseActivityTag"
        private fun requestInputFocus(activity: ActivityBrowseActivity) {
            activity.viewBinding.articleCommentEditText.requestFocus()
            ViewUtils.showSoftInput(activity.viewBinding.articleCommentEditText)
        }
        private fun requestInputFocusForReply(activity: ActivityBrowseActivity) {
            activity.viewBinding.articleCommentEditText.requestFocus()
            ViewUtils.showSoftInput(activity.viewBinding.articleCommentEditText)
        }
    }

    /**
     * Only forwards to the base class; no request codes are handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
