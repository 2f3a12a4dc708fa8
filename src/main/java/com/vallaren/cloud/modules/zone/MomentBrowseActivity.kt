/*
 * Shows one moment post: its author header with a follow button, the text with clickable topics,
 * location, date, view count, photos or a single video, like and comment counts, and a list of hot
 * comments with an inline panel for writing a new comment or a reply. The overrides of the
 * base-class hooks set up the layout and theme, attach and detach listeners and the EventBus
 * subscription as a pair, and fill the views from mArticleBean. The comment panel shares state
 * across methods. selectedComment and selectedCommentItem decide whether sending posts a top-level
 * comment or a reply, and isCommenting blocks overlapping requests. Comment-count changes are
 * broadcast over EventBus, and matching events from other pages update the count here.
 */
package com.vallaren.cloud.modules.zone

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ZoneMomentBrowseActivityBinding
import com.vallaren.cloud.launch.LoginGuard as LoginChecker
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.zone.view.CommentItemView
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.AppRouter as ChatUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.FileUtils
import com.vallaren.utils.keyboard.KeyboardHelper as KeyboardWatcher
import com.vallaren.view.TopicTextView
import session.Dimens as ScreenInfo
import app.config.ThemeManager as ThemeConfig
import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent as ArticleEvent
import android.text.InputFilter.LengthFilter as InputLengthFilter
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils
import java.text.MessageFormat

/**
 * 动态浏览
 */
class MomentBrowseActivity : ArticleBrowseBaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Log tag used by every Logger call in this activity.
         */
        private const val TAG = "MomentBrowseActivityTag"
    }

    /**
     * Assigned in createContentView. Every other member reads it, so that method has to run first;
     * otherwise accessing the lateinit property throws.
     */
    private lateinit var bindView: ZoneMomentBrowseActivityBinding

    /**
     * Set by bindArticleData only when the post has at least one media URL. onClick reads it to
     * start the image viewer or the video player, and it stays null for a text-only post.
     */
    var mImgList: ArrayList<String>? = null
    /**
     * Stays null until updateCommentList inflates the matching ViewStub. From then on only the
     * view's visibility is toggled, so each stub is inflated at most once.
     */
    private var emptyCommentView: View? = null
    private var commentListView: View? = null
    /**
     * Parent of the CommentItemView rows. It is assigned only when the list stub is inflated, and
     * addCommentView dereferences it with !!, so updateCommentList must be given a non-empty list
     * before any row is added.
     */
    private var commentListLayout: LinearLayout? = null
    /**
     * Read once in initViews. It is reused later when stubs are inflated lazily and when comment
     * rows are bound, so views created afterwards match the theme.
     */
    private var isDarkTheme = false

    /**
     * 评论编辑框内需要回复的评论
     */
    private var selectedComment: RideBlogCommentBean? = null

    /**
     * 评论编辑框内需要回复的评论项ui
     */
    private var selectedCommentItem: CommentItemView? = null
    /**
     * Set to true when a post or reply request starts and cleared in both callbacks. While it is
     * true, further send taps return before a second request is made.
     */
    private var isCommenting = false // 评论中标志位
    /**
     * The status bar style is applied before the binding is inflated, and the binding's root
     * becomes the activity content.
     */
    override fun createContentView(): View? {
        applyStatusBarStyle()
        bindView = ZoneMomentBrowseActivityBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Touches are intercepted at activity level, so a touch anywhere outside the input panel
     * collapses it while it is shown. The event is still passed on to super, so the touched view
     * also gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        if (bindView.inputCommentContainer.visibility == View.VISIBLE) {
            if (!isPointInsideView(
                    bindView.inputCommentLayout,
                    ev.rawX.toInt(),
                    ev.rawY.toInt()
                )
            ) {
                // Collapsing the panel hides the keyboard and copies the unsent text into the
                // placeholder line. The next time the panel opens, the edit text still holds the
                // same draft.
                bindView.inputCommentContainer.visibility = View.INVISIBLE
                ViewUtils.hideSoftInput(bindView.articleCommentEditText)
                bindView.articleToInputCommentTv.text =
                    bindView.articleCommentEditText.text
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initViews() {
        super.initViews()
        Logger.info(TAG, "initViews")
        // With a translucent status bar, the title bar grows by the status bar height and pads its
        // content below it. For example, a 144 px bar with a 72 px status bar becomes 216 px with
        // 72 px of top padding.
        if (isStatusTranslucent) {
            val statusBarHeight = getStatusBarHeight()
            bindView.titleBarLayout.layoutParams.height = bindView.titleBarLayout.layoutParams.height + statusBarHeight
            bindView.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)
            val mlp =
                bindView.rideBlogImageLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Reads the title bar height after it was enlarged above, so the media area begins
            // right below the taller bar (216 px in the example).
            mlp.topMargin = bindView.titleBarLayout.layoutParams.height
        }
        // Dark mode is only applied here by recolouring the backgrounds and text. Light mode keeps
        // the colours defined in the layout.
        isDarkTheme = ThemeConfig.getInstance().isDarkMode()
        if (isDarkTheme) {
            // 深色主题下，背景设置成特殊样式
            bindView.contentRootView.setBackgroundColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.color_292929
                )
            )
            bindView.lineView.setBackgroundColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.color_222222
                )
            )
            val whiteColor =
                ViewUtils.getColor(applicationContext, R.color.i_white)
            bindView.momentContentTv.setTextColor(whiteColor)
            bindView.articleToInputCommentTv.setTextColor(whiteColor)
            bindView.articleCommentEditText.setTextColor(whiteColor)
            bindView.inputCommentLayout.setBackgroundColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.l_black
                )
            )
        }
        // On API level 24 (N) and below, the content scroll view is switched to a software layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            bindView.momentContentScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        bindView.momentContentTv.setLightTextColor(
            ViewUtils.getColor(
                applicationContext,
                R.color.i_blue
            )
        )
        // Logged-out users get no follow, more or comment input. The bottom bar is made INVISIBLE
        // rather than GONE, so it keeps its space, and the media area's bottom margin is dropped
        // to 0.
        if (UserStore.getInstance().isNotLoggedIn) {
            ViewUtils.setVisibility(
                bindView.followBtn,
                View.GONE
            )
            ViewUtils.setVisibility(
                bindView.articleMoreBtn,
                View.GONE
            )
            ViewUtils.setVisibility(
                bindView.inputCommentContainer,
                View.GONE
            )
            ViewUtils.setVisibility(bindView.bottomLayout, View.INVISIBLE)
            val mlp =
                bindView.rideBlogImageLayout.layoutParams as ViewGroup.MarginLayoutParams
            mlp.bottomMargin = 0
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        // Registers for ArticleEvent delivery. clearEventListener unregisters, and greenrobot
        // EventBus throws when the same subscriber is registered twice, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this)
        bindView.articleBrowseCloseBtn.setOnClickListener(this)
        bindView.articleMoreBtn.setOnClickListener(this)
        bindView.userTopHeadImgView.setOnClickListener(this)
        bindView.userTopNameTv.setOnClickListener(this)
        bindView.followBtn.setOnClickListener(this)
        bindView.articlePoiTv.setOnClickListener(this)
        bindView.momentContentTv.setOnTopicClickListener(object :
            TopicTextView.OnTopicClickListener {
            // The first and last characters of the tapped topic are stripped before it is opened,
            // so "#ride#" opens the topic "ride".
            override fun onTopicClick(topic: String) {
                Logger.debug(TAG, "Topic: $topic")
                IntentUtils.openTopicDetails(
                    applicationContext, topic.substring(1, topic.length - 1)
                )
            }

        })
        bindView.rideBlogCommentCountTv.setOnClickListener(this)
        bindView.articlePraiseCountTv.setOnClickListener(this)
        bindView.articleToInputCommentTv.setOnClickListener(this)
        bindView.articleSendCommentBtn.setOnClickListener(this)
        // Replaces any existing filters with one cap, so a comment holds at most 255 characters,
        // whether typed or pasted.
        bindView.articleCommentEditText.filters =
            arrayOf<InputFilter>(InputLengthFilter(255))
        bindView.articleCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The send button is enabled only while the text is non-empty and is dimmed to 40 %
            // alpha otherwise. Whitespace-only text still counts as non-empty.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    bindView.articleSendCommentBtn.isEnabled = false
                    bindView.articleSendCommentBtn.alpha = .4f
                } else {
                    bindView.articleSendCommentBtn.isEnabled = true
                    bindView.articleSendCommentBtn.alpha = 1f
                }
            }
        })
        KeyboardWatcher.registerKeyboardListener(this, object : KeyboardWatcher.KeyboardListener {
            // When the keyboard closes, the panel's padding is removed, the panel is hidden and
            // the current text is stored on the comment being replied to. Each reply target
            // therefore keeps its own draft. For a top-level comment selectedComment is null, and
            // nothing is stored.
            override fun onKeyboardHidden(height: Int) {
                // 键盘隐藏
                Logger.debug(TAG, "键盘隐藏 $height")
                bindView.inputCommentLayout.setPadding(0, 0, 0, 0)
                bindView.inputCommentContainer.visibility = View.INVISIBLE
                val msg = bindView.articleCommentEditText.text.toString()
                selectedComment?.inputComment = msg
            }

            override fun onKeyboardShown(height: Int) {
                // 键盘显示
                Logger.debug(TAG, "键盘显示 $height")
                // The bottom padding equals the keyboard height, which lifts the input row above
                // the keyboard. For example, an 800 px keyboard gives 800 px of padding.
                bindView.inputCommentLayout.setPadding(
                    0, 0, 0, height
                )
            }
        })
    }

    /**
     * Mirrors setEventListener by unregistering from EventBus and detaching the click listeners it
     * set.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        bindView.articleBrowseCloseBtn.setOnClickListener(null)
        bindView.articleMoreBtn.setOnClickListener(null)
        bindView.userTopHeadImgView.setOnClickListener(null)
        bindView.userTopNameTv.setOnClickListener(null)
        bindView.followBtn.setOnClickListener(null)
        bindView.articlePoiTv.setOnClickListener(null)
        bindView.rideBlogCommentCountTv.setOnClickListener(null)
        bindView.articlePraiseCountTv.setOnClickListener(null)
        bindView.articleToInputCommentTv.setOnClickListener(null)
        bindView.articleSendCommentBtn.setOnClickListener(null)
        // The media tiles created in bindArticleData also carry this activity as a click listener,
        // so each direct child of the media layout has its listener cleared.
        val childCount = bindView.momentImageLayout.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                bindView.momentImageLayout.getChildAt(i)
                    .setOnClickListener(null)
            }
        }
    }

    /**
     * The like and comment counters and the post body are filled only when checkArticleAvailable
     * returns true. The author header and follow state are refreshed in every case.
     */
    override fun refreshContent() {
        val available = checkArticleAvailable()
        if (available) {
            bindView.articlePraiseCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.likeCount, false)
            // Only the liked look is applied here. When the post is not liked, the counter keeps
            // whatever drawable and colour it already has. refreshLikeUi sets both states.
            if (mArticleBean.isIspraised){
                bindView.articlePraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getDrawable(
                        applicationContext,
                        R.mipmap.icon_like
                    ), null, null, null
                )
                bindView.articlePraiseCountTv.setTextColor(
                    ViewUtils.getColor(
                        applicationContext,
                        R.color.color_ff2f23
                    )
                )
            }
            bindView.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)
        }
        // An empty username falls back to a string resource.
        bindView.userTopNameTv.text = if (TextUtils.isEmpty(mArticleBean.username)) resources.getString(R.string.B26_Title_02_36) else mArticleBean.username
        if (!TextUtils.isEmpty(mArticleBean.userImg)) {
            // Uses the avatar view's layout width in pixels for both dimensions of the compressed
            // image URL, so the download matches the square avatar.
            val imgSize = bindView.userTopHeadImgView.layoutParams.width
            ImageLoader.getInstance().displayImage(
                this,
                ImageUrlUtils.getCompressedUrl(
                    mArticleBean.userImg,
                    100,
                    imgSize,
                    imgSize
                ),
                bindView.userTopHeadImgView,
                R.mipmap.user_head_portrait_default_image_light
            )
        }
        if (!TextUtils.isEmpty(mArticleBean.userdesc)) {
            bindView.userTopSignatureTv.text = mArticleBean.userdesc
        }
        // 标识
        val userIdentityList = mArticleBean.userIdentityList
        // Each identity that has a non-empty icon is appended to the name row as a 16 dp square.
        // The left margin is 6 dp for index 0 and 4 dp otherwise; at density 3 that is 48 px icons
        // with 18 or 12 px margins. Entries without an icon are skipped but still count in the
        // index, so if entry 0 has no icon, the first icon shown gets 4 dp.
        if (userIdentityList != null && userIdentityList.isNotEmpty()) {
            val iconSize = DensityUtils.dp2px(applicationContext, 16f)
            for ((i, identity) in userIdentityList.withIndex()) {
                if (!TextUtils.isEmpty(identity?.icon)) {
                    val labelImg =
                        AppCompatImageView(
                            applicationContext
                        )
                    val vlp =
                        LinearLayout.LayoutParams(
                            iconSize,
                            iconSize
                        )
                    if (i == 0) {
                        vlp.leftMargin = DensityUtils.dp2px(applicationContext, 6f)
                    } else {
                        vlp.leftMargin = DensityUtils.dp2px(applicationContext, 4f)
                    }
                    labelImg.layoutParams = vlp
                    bindView.userNameAndIdLayout.addView(labelImg)
                    ImageLoader.getInstance().loadImage(
                        this,
                        ImageUrlUtils.getResizedUrl(identity!!.icon, iconSize, iconSize),
                        labelImg
                    )
                }
            }
        }
        refreshFollowUi()
        if (available) bindArticleData()
    }

    /**
     * 刷新关注UI
     */
    override fun refreshFollowUi() {
        // The button is hidden for logged-out viewers, for the author's own post and when isBlack
        // is set. Otherwise an isFollow of 1 or 2 shows the followed icon, and any other value,
        // such as 0, shows the to-follow icon.
        if (UserStore.getInstance().isNotLoggedIn || isSelf) {
            bindView.followBtn.visibility = View.GONE
        } else {
            if (mArticleBean.isBlack) {
                bindView.followBtn.visibility = View.GONE
            } else {
                bindView.followBtn.visibility = View.VISIBLE
                if (mArticleBean.isFollow == 2 || mArticleBean.isFollow == 1) {
                    // 已关注
                    bindView.followBtn.setImageResource(R.mipmap.icon_followed_yellow)
                } else {
                    // 未关注
                    bindView.followBtn.setImageResource(R.mipmap.icon_to_follow_white)
                }
            }
        }
    }

    /**
     * 刷新点赞UI
     */
    override fun refreshLikeUi() {
        // Sets both the liked and the unliked drawable and colour, so it can be called after each
        // toggle to redraw the counter from mArticleBean.
        bindView.articlePraiseCountTv.text =
            RideBlogApi.formatCount(applicationContext, mArticleBean.likeCount, false)
        if (mArticleBean.isIspraised) {
            bindView.articlePraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.getDrawable(
                    applicationContext,
                    R.mipmap.icon_like
                ), null, null, null
            )
            bindView.articlePraiseCountTv.setTextColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.color_ff2f23
                )
            )
        } else {
            bindView.articlePraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.getDrawable(
                    applicationContext,
                    R.mipmap.icon_unlike
                ), null, null, null
            )
            bindView.articlePraiseCountTv.setTextColor(
                ViewUtils.getColor(
                    applicationContext,
                    R.color.d_gray_100
                )
            )
        }
    }

    /**
     * 同步其他页面对该文章的评论数变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticlePropUpdateEvent(event: ArticleEvent) {
        // Runs on the main thread and ignores events that arrive while the activity is finishing
        // or that carry another article's id.
        if (isFinishing) {
            return
        }
        if (!mArticleBean.id.equals(event.articleId)) {
            return
        }
        // Status 4 adds a comment and 5 removes one, but an Int extraValue is taken as the new
        // absolute count. With a count of 12, a status-4 event without an Int gives 13, while one
        // carrying 20 gives 20. Statuses 7 and 8 close the page.
        if (event.status == 4) {
            // The value is checked as Int and then cast through Number, so only boxed Int values
            // replace the count. A Long or any other type falls back to adding or subtracting one.
            if (event.extraValue is Int) {
                mArticleBean.commentCount = (event.extraValue as Number).toInt()
            } else {
                mArticleBean.commentCount++
            }
            bindView.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)
        } else if (event.status == 5) {
            if (event.extraValue is Int) {
                mArticleBean.commentCount = (event.extraValue as Number).toInt()
            } else {
                mArticleBean.commentCount--
            }
            bindView.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)
        } else if (event.status == 7 || event.status == 8) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        // A null view or a tap that ViewUtils.isFastClick reports as too quick is ignored before
        // any branch runs.
        if (v == null || ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.articleBrowseCloseBtn -> finish()
            // Passes the displayed author name to followWithConfirm, so the confirmation uses the
            // same name shown in the header.
            R.id.followBtn -> followWithConfirm(bindView.userTopNameTv.text)
            R.id.articleAddCommentBtn, R.id.articleToInputCommentTv -> {
                // 添加评论
                if (LoginChecker.needLogin(
                        applicationContext
                    )
                ) {
                    return
                }
                // Clears any reply target, so the send button routes to postComment instead of
                // replyComment.
                selectedComment = null
                selectedCommentItem = null
                ViewUtils.setVisibility(bindView.inputCommentContainer, View.VISIBLE)
                // Focusing the field and raising the keyboard run 50 ms after the panel is made
                // visible, not in the same pass.
                handler.postDelayed({ showInputKeyboard(this@MomentBrowseActivity) }, 50)
            }
            R.id.articleSendCommentBtn -> {
                // A remembered reply target sends a reply to that comment's id. Otherwise a
                // top-level comment is posted.
                if (selectedComment != null) {
                    replyComment(selectedComment!!.id)
                } else {
                    postComment()
                }
            }
            R.id.articleCommentMoreBtn, R.id.rideBlogCommentCountTv -> {
                if (LoginChecker.needLogin(
                        applicationContext
                    )
                ) {
                    return
                }
                // The comment list page needs the article id, so a blank id returns without
                // navigating even after the login check passes.
                if (TextUtils.isEmpty(mArticleBean.id)) {
                    return
                }
                IntentUtils.openRideBlogCommentList(
                    applicationContext,
                    mArticleBean.id
                )
            }
            R.id.userTopHeadImgView, R.id.userTopNameTv -> {
                // 查看用户信息
                openAuthorProfile()
            }
            R.id.articlePoiTv -> IntentUtils.openPoiArticles(
                applicationContext,
                if (mArticleBean.poiId == null) "" else mArticleBean.poiId,
                if (mArticleBean.poi == null) "" else mArticleBean.poi
            )
            R.id.articleMoreBtn -> {
                showMoreDialog()
            }
            R.id.articlePraiseCountTv -> likeArticle()
            else -> if (v is AppCompatImageView) {
                if (v.getTag() is Int
                    && mImgList != null && mImgList!!.isNotEmpty()
                ) {
                    if (FileUtils.isVideo(mImgList!![0])) {
                        // 点击视频播放
                        ChatUtils.getInstance().playVideo(
                            application,
                            mImgList!![0],
                            ""
                        )
                    } else {
                        // 单张浏览
                        IntentUtils.showImageList(
                            applicationContext,
                            mImgList,
                            v.getTag() as Int,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * 显示输入框键盘
     */
    private fun showInputKeyboard(activity: MomentBrowseActivity) {
        // Focus is requested before showSoftInput, because the soft keyboard attaches to the
        // focused view.
        activity.bindView.articleCommentEditText.requestFocus()
        ViewUtils.showSoftInput(activity.bindView.articleCommentEditText)
    }

    /**
     * 显示输入框键盘
     */
    private fun showInputKeyboardForReply(activity: MomentBrowseActivity) {
        // Identical to showInputKeyboard. It is used for the reply path from
        // onCommentContentClick.
        activity.bindView.articleCommentEditText.requestFocus()
        ViewUtils.showSoftInput(activity.bindView.articleCommentEditText)
    }

    /**
     * 发送评论
     */
    private fun postComment() {
        // A blank article id aborts before any dialog is shown. The loading dialog is shown before
        // the isCommenting check.
        if (TextUtils.isEmpty(mArticleBean.id)) {
            return
        }
        showLoadingDialog()
        Logger.debug(TAG, "postComment inComment = $isCommenting")
        if (isCommenting) {
            return
        }
        isCommenting = true
        // The text is captured once before the request, so the comment shown locally after success
        // is exactly what was sent.
        val comment = bindView.articleCommentEditText.text.toString()
        RideBlogApi.postComment(
            mArticleBean.id,
            comment,
            null,
            object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    // On error, the flag is reset and the edit text is left untouched, so the user
                    // can retry the same text.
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
                    // On success, the panel is hidden, the keyboard dismissed and both the
                    // placeholder and the edit text are cleared.
                    bindView.inputCommentContainer.visibility = View.INVISIBLE
                    ViewUtils.hideSoftInput(bindView.articleCommentEditText)
                    bindView.articleToInputCommentTv.text = ""
                    bindView.articleCommentEditText.setText("")
                    // The local count is raised by one and shown. The new count then goes out with
                    // a status-4 event, so other pages can take it as the absolute value.
                    mArticleBean.commentCount++
                    bindView.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)
                    EventBus.getDefault().post(
                        ArticleEvent(
                            4, mArticleBean.id
                                ?: "", mArticleBean.type.toString(), mArticleBean.userId
                                ?: "", mArticleBean.commentCount
                        )
                    )
                    // When the article has no comment list, a new one is created here and
                    // attached to the article bean.
                    val comments =
                        mArticleBean.comments ?: ArrayList<RideBlogCommentBean>().also { mArticleBean.comments = it }
                    // The local copy is built from the server-returned id in result.data, the
                    // current UserStore profile and the device time in milliseconds, so it can be
                    // shown without reloading the list.
                    val rideBlogCommentBean = RideBlogCommentBean()
                    rideBlogCommentBean.name = UserStore.getInstance().nickname
                    rideBlogCommentBean.id = result.data
                    rideBlogCommentBean.date = System.currentTimeMillis()
                    rideBlogCommentBean.content = comment
                    rideBlogCommentBean.userimg = UserStore.getInstance()
                        .headImg
                    rideBlogCommentBean.userid = UserStore.getInstance()
                        .uid
                    // The comment is inserted at index 0 of the bean list. updateCommentList then
                    // makes sure the list container exists before addCommentView(first = true)
                    // puts the row at the top. Reversing the two calls would dereference a null
                    // commentListLayout on the first comment.
                    comments.add(0, rideBlogCommentBean)
                    Logger.debug(TAG, "postComment success, comments.size = " + comments.size)
                    updateCommentList(comments)
                    addCommentView(rideBlogCommentBean, true)
                }
            })
    }

    /**
     * 更新评论列表，不添加评论项
     */
    private fun updateCommentList(comments: List<RideBlogCommentBean>?) {
        // An empty or null list removes every row and shows the empty-state view. A non-empty list
        // only shows the list container; its caller must add the rows.
        if (comments.isNullOrEmpty()) {
            ViewUtils.setVisibility(commentListView, View.GONE)
            if (commentListLayout != null) {
                commentListLayout!!.removeAllViews()
            }
            if (emptyCommentView == null) {
                // ViewStub.inflate replaces the stub in the hierarchy and can run only once. Later
                // lookups of the stub id fail, which is why the inflated view is cached and
                // checked for null.
                emptyCommentView =
                    (bindView.momentContentScrollView.findViewById<View>(R.id.articleCommentEmptyStubView) as ViewStub).inflate()
                val addCommentBtn =
                    emptyCommentView!!.findViewById<View>(R.id.articleAddCommentBtn) as TextView
                // The empty-state button routes through onClick, where articleAddCommentBtn opens
                // the input panel just like the placeholder line.
                addCommentBtn.setOnClickListener(this)
                if (isDarkTheme) {
                    addCommentBtn.setTextColor(
                        ViewUtils.getColor(
                            applicationContext,
                            R.color.i_white
                        )
                    )
                    addCommentBtn.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }
            } else {
                ViewUtils.setVisibility(emptyCommentView, View.VISIBLE)
            }
        } else {
            ViewUtils.setVisibility(emptyCommentView, View.GONE)
            if (commentListView == null) {
                // The list stub is inflated once. Its "more" button opens the full comment page
                // through onClick, and its LinearLayout is cached as commentListLayout for
                // addCommentView.
                commentListView =
                    (bindView.momentContentScrollView.findViewById<View>(R.id.articleCommentListStubView) as ViewStub).inflate()
                val articleHotCommentTitleTv =
                    commentListView!!.findViewById<View>(R.id.articleHotCommentTitleTv) as TextView
                val articleCommentMoreBtn =
                    commentListView!!.findViewById<View>(R.id.articleCommentMoreBtn)
                articleCommentMoreBtn.setOnClickListener(this)
                if (isDarkTheme) {
                    articleHotCommentTitleTv.setTextColor(
                        ViewUtils.getColor(
                            applicationContext,
                            R.color.i_white
                        )
                    )
                    articleCommentMoreBtn.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }
                commentListLayout =
                    commentListView!!.findViewById<View>(R.id.articleCommentList) as LinearLayout
            } else {
                ViewUtils.setVisibility(commentListView, View.VISIBLE)
            }
        }
    }

    /**
     * 回复评论
     */
    private fun replyComment(replyId: String) {
        // Unlike postComment, there is no blank-id check here. The loading dialog is shown before
        // the isCommenting guard.
        showLoadingDialog()
        Logger.debug(TAG, "replyComment inComment = $isCommenting")
        if (isCommenting) {
            return
        }
        isCommenting = true
        // Captured before the request, so the reply row added on success shows exactly the
        // submitted text.
        val replyComment = bindView.articleCommentEditText.text.toString()
        RideBlogApi.postComment(
            mArticleBean.id,
            replyComment,
            replyId,
            object : HttpCallback<String>() {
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
                    // The stored draft on the replied comment is cleared before the target is
                    // dropped, so reopening that comment later starts from an empty field.
                    selectedComment?.inputComment = ""
                    selectedComment = null
                    bindView.inputCommentContainer.visibility = View.INVISIBLE
                    ViewUtils.hideSoftInput(bindView.articleCommentEditText)
                    bindView.articleToInputCommentTv.text = ""
                    bindView.articleCommentEditText.setText("")
                    // The row is taken into a local variable and the field cleared, so the panel's
                    // next use starts with no reply target.
                    val commentItemView = selectedCommentItem
                    selectedCommentItem = null
                    if (commentItemView != null) {
                        // 如果是编辑框回复某个评论，则将回复的评论实时更新到评论列表中
                        val rideBlogCommentBean = RideBlogCommentBean()
                        rideBlogCommentBean.name = UserStore.getInstance().nickname
                        rideBlogCommentBean.id = result.data
                        rideBlogCommentBean.date = System.currentTimeMillis()
                        rideBlogCommentBean.content = replyComment
                        rideBlogCommentBean.userimg = UserStore.getInstance().headImg
                        // The new reply row is linked to its parent through replyCommentId and
                        // shown under the tapped row at once, without reloading.
                        rideBlogCommentBean.replyCommentId = replyId
                        rideBlogCommentBean.userid = UserStore.getInstance().uid
                        commentItemView.addReplyComment(rideBlogCommentBean)
                    }
                    // The count is raised and broadcast with a status-4 event, as in postComment.
                    mArticleBean.commentCount++
                    EventBus.getDefault().post(
                        ArticleEvent(
                            4, mArticleBean.id
                                ?: "", mArticleBean.type.toString(), mArticleBean.userId
                                ?: "", mArticleBean.commentCount
                        )
                    )
                }
            })
    }

    /**
     * Tapping a comment makes it the reply target. Switching to a different comment loads that
     * comment's stored draft, while tapping the same one again keeps the text already in the
     * field. The hint is built with MessageFormat from the commenter's name.
     */
    override fun onCommentContentClick(
        comment: RideBlogCommentBean,
        commentItemView: CommentItemView
    ) {
        Logger.debug(TAG, "onCommentContentClick")
        if (LoginChecker.needLogin(
                applicationContext
            )
        ) {
            return
        }
        if (selectedComment?.id != comment.id) {
            selectedComment = comment
            bindView.articleCommentEditText.setText(selectedComment?.inputComment ?: "")
        }
        selectedCommentItem = commentItemView
        ViewUtils.setVisibility(bindView.inputCommentContainer, View.VISIBLE)
        handler.postDelayed({ showInputKeyboardForReply(this@MomentBrowseActivity) }, 50)
        bindView.articleCommentEditText.hint = MessageFormat.format(
            getString(R.string.B_165_C_24),
            comment.name
        )
    }

    /**
     * Removing a top-level comment also subtracts its replies, never going below 0. With a count
     * of 10 and 3 replies, the result is max(10 - 1 - 3, 0) = 6. A null or empty reply list
     * subtracts 1.
     */
    override fun onCommentDeleted(
        comment: RideBlogCommentBean,
        commentItemView: CommentItemView
    ) {
        Logger.debug(TAG, "onCommentDeleted")
        if (LoginChecker.needLogin(
                applicationContext
            )
        ) {
            return
        }
        //如果一个删除主评论需要-1，
        // 如果删除一个子评论评，需要-1，
        // 如果删除一个一级评论并且存在二级评论，需要把计算这个一级评论下面的二级评论数量”
        mArticleBean.comments?.remove(comment)
        if (commentListLayout != null) {
            commentListLayout!!.removeView(commentItemView)
        }
        val replyCommentList = comment.replyCommentList
        if (replyCommentList != null) {
            if (replyCommentList.isNotEmpty()) {
                mArticleBean.commentCount =
                    (Math.max(mArticleBean.commentCount - 1 - replyCommentList.size, 0))
            } else {
                mArticleBean.commentCount--
            }
        } else {
            mArticleBean.commentCount--
        }
        bindView.rideBlogCommentCountTv.text = RideBlogApi.formatCount(applicationContext, mArticleBean.commentCount, false)
        // The new count goes out with a status-4 event, so listeners that read the Int value set
        // the count rather than add to it.
        EventBus.getDefault().post(
            ArticleEvent(
                4, mArticleBean.id,
                mArticleBean.type.toString(),
                mArticleBean.userId,
                mArticleBean.commentCount
            )
        )
        // Re-run after the removal, so deleting the last comment swaps the list for the
        // empty-state view.
        updateCommentList(mArticleBean.comments)
    }

    override fun forwardArticle() {
        // Sharing requires login. When needLogin returns true, the share dialog is not shown.
        if (LoginChecker.needLogin(
                applicationContext
            )
        ) {
            return
        }
        showShareDialog()
    }

    /**
     * 添加评论浏览item
     */
    private fun addCommentView(commentBean: RideBlogCommentBean, first: Boolean = false) {
        // Each row is inflated without a parent, so addView gives it the LinearLayout's default
        // layout params. With first set to true it goes to index 0, otherwise to the end.
        val itemView = LayoutInflater.from(this)
            .inflate(R.layout.article_browse_hot_comment_list_item, null, false) as CommentItemView
        if (first) {
            commentListLayout!!.addView(itemView, 0)
        } else {
            commentListLayout!!.addView(itemView)
        }
        // The row reports taps and deletions back to onCommentContentClick and onCommentDeleted on
        // this activity.
        itemView.setCommentOperateListener(this)
        itemView.bindComment(
            commentBean,
            isDarkTheme
        )
    }

    /**
     * 当文章可用时，绑定文章数据
     */
    private fun bindArticleData() {
        // The body text goes through TopicTextView.setFormatText. Topic taps are handled by the
        // listener set in setEventListener.
        bindView.momentContentTv.setFormatText(mArticleBean.content)
        if (TextUtils.isEmpty(mArticleBean.poiId)) {
            ViewUtils.setVisibility(bindView.articlePoiTv, View.GONE)
        } else {
            ViewUtils.setVisibility(bindView.articlePoiTv, View.VISIBLE)
            bindView.articlePoiTv.text = mArticleBean.poi
        }
        // 时间
        if (mArticleBean.date > 0) {
            bindView.articleDateTv.text = DateUtils.formatDate(mArticleBean.date, DateUtils.getDateFormat("MM-dd HH:mm"))
        }else{
            bindView.articleDateTv.text = "-"
        }
        // 浏览次数
        bindView.articleViewsCountTv.text =
            (resources.getString(R.string.Text_1063_L) + " " + RideBlogApi.formatCount(applicationContext, mArticleBean.views, true))
        // 照片或视频
        val imgList = mArticleBean.imageUrlList
        // Media sizes are derived from density: the spacing unit is 10 dp, and the width is the
        // screen width minus 36 dp. At density 3 on a 1080 px screen, that gives 30 px of spacing
        // and 972 px of width. Video tiles are 600 px high and image rows 450 px high.
        if (imgList != null && imgList.isNotEmpty()) {
            mImgList = imgList
            ViewUtils.setVisibility(bindView.momentImageLayout, View.VISIBLE)
            val imgMarginSize = (ScreenInfo.density * 10).toInt()
            val maxWidth =
                resources.displayMetrics.widthPixels - (ScreenInfo.density * 36).toInt()
            // Only the first URL is checked. When it is a video, a single tile is built, and any
            // other URLs in the list are not shown.
            if (FileUtils.isVideo(imgList[0])) {
                val imgHeight = imgMarginSize * 20
                // 视频缩略图，单个视频
                val img = AppCompatImageView(this@MomentBrowseActivity)
                img.scaleType = ImageView.ScaleType.CENTER_CROP
                img.layoutParams =
                    FrameLayout.LayoutParams(maxWidth, imgHeight)
                img.setBackgroundColor(
                    ViewUtils.getColor(
                        applicationContext,
                        R.color.l_black
                    )
                )
                val vlp =
                    LinearLayout.LayoutParams(
                        maxWidth, imgHeight
                    )
                val imgLayout =
                    FrameLayout(this@MomentBrowseActivity)
                imgLayout.layoutParams = vlp
                imgLayout.addView(img)
                // 视频播放icon
                val videoStart =
                    AppCompatImageView(this@MomentBrowseActivity)
                videoStart.scaleType = ImageView.ScaleType.CENTER_INSIDE
                videoStart.setImageResource(R.mipmap.video_start_play)
                // Tag 0 lets the play icon pass the Int check in onClick's fallback branch, which
                // then plays mImgList[0].
                videoStart.tag = 0
                videoStart.setOnClickListener(this)
                val flp =
                    FrameLayout.LayoutParams(
                        imgMarginSize * 5, imgMarginSize * 5
                    )
                // The play icon is 5 spacing units square (150 px at density 3) and centred over
                // the thumbnail by FrameLayout gravity.
                flp.gravity = Gravity.CENTER
                videoStart.layoutParams = flp
                imgLayout.addView(videoStart)
                // 添加视频部分
                bindView.momentImageLayout.addView(imgLayout)
                // The thumbnail loads only when videoImg is set. Otherwise the tile keeps its
                // black background.
                if (!TextUtils.isEmpty(mArticleBean.videoImg)) {
                    ImageLoader.getInstance()
                        .displayImage(
                            this,
                            mArticleBean.videoImg,
                            img,
                            R.drawable.black_bg
                        )
                }
            } else {
                // 图片
                val imgHeight = imgMarginSize * 15
                for (i in imgList.indices) {
                    val vlp =
                        LinearLayout.LayoutParams(
                            maxWidth, imgHeight
                        )
                    // Every row except the last gets one spacing unit of bottom margin. Each
                    // view's tag holds its index for the image viewer.
                    if (i < (imgList.size - 1)) {
                        vlp.bottomMargin = imgMarginSize
                    }
                    val img = AppCompatImageView(this@MomentBrowseActivity)
                    img.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    img.layoutParams = vlp
                    img.tag = i
                    img.setOnClickListener(this)
                    bindView.momentImageLayout.addView(img)
                    ImageLoader.getInstance()
                        .displayImageWithCallback(
                            this,
                            ImageUrlUtils.getResizedUrl(imgList[i], maxWidth, imgHeight * 5),
                            img,
                            R.drawable.d_gray100_img,
                            R.mipmap.image_error,
                            ImageLoadCallback(imgHeight, img, maxWidth, vlp)
                        )
                }
            }
        } else {
            // Without media, the media layout is removed from the layout flow and mImgList keeps
            // its previous value.
            ViewUtils.setVisibility(bindView.momentImageLayout, View.GONE)
        }
        // 热门评论列表数据
        val comments = mArticleBean.comments
        // 更新评论列表
        updateCommentList(comments)
        // 评论列表
        if (!comments.isNullOrEmpty()) {
            for (commentBean in comments) {
                addCommentView(commentBean)
            }
        }
    }
}
