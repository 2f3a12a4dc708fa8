/*
 * Shows a single ride blog article and lets the reader like it, comment on it, reply to comments,
 * follow the author, share it, save its image, delete it or report it. refresh() fetches the
 * article by the intent's "id" extra. A good result posts MSG_LOAD_IMAGE to customizeHandler, and
 * handleMessage then loads the one image and builds the comment views. Saving and sharing share
 * savedImagePath: a save fills it and sends MSG_SAVE_SUCCESS, which opens the share dialog when
 * isSharing is set. Each network callback returns early once the activity is finishing, and the
 * count changes are posted as EventBus ArticleStatus messages for other screens.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.config.ThemeManager
import app.event2.ArticleStatus
import app.event2.Envelope
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.share.BaseShareDialog
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.databinding.RideBlogBrowseActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.myself.NiutronZoneMainActivity
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.rideblog.view.RideBlogBrowseRegionImageView
import com.vallaren.cloud.modules.zone.view.CommentItemView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DeviceUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.ActivityStack
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.FileUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils
import com.vallaren.utils.keyboard.KeyboardHelper
import java.text.MessageFormat
import kotlin.math.max
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ChineseLengthFilter

/**
 * 骑行动态详情
 */
private const val LOG_TAG = "RideBlogBrowseActivityTag"

/**
 * Acts as the click listener for every button it wires, including those inside the inflated stubs
 * and the treasure box. It also acts as the CommentOperateListener of every comment item it
 * creates, so all item actions come back to the overrides below.
 */
class RideBlogBrowseActivity : BaseRequestPermissionActivity(), View.OnClickListener,
    CommentItemView.CommentOperateListener {

    /**
     * Set only in createContentView. Being lateinit, any earlier read throws, so every view access
     * has to come after content creation.
     */
    private lateinit var binding: RideBlogBrowseActivityBinding

    /**
     * Created lazily by loadBitmap for images over the whole-decode pixel budget, then added into
     * rideBlogImageLayout. It is hidden again when a whole bitmap is shown, and released in
     * onDestroy.
     */
    private var regionImageView: RideBlogBrowseRegionImageView? = null
    /**
     * Read from the boolean intent extra "from". When it is true and NiutronZoneMainActivity is
     * still on the stack, tapping the author finishes this screen instead of opening a new zone
     * page.
     */
    private var fromNiutronZone = false

    // 评论列表
    private var articleCommentEmptyView: View? = null
    /**
     * Inflated from its ViewStub on the first non-empty comment list; until then it stays null.
     */
    private var articleCommentListView: View? = null
    /**
     * Assigned only when the list stub is inflated. addCommentView dereferences it with !!, so
     * updateCommentList must run with a non-empty list first.
     */
    private var commentListLayout: LinearLayout? = null

    // 文章的主题
    private var darkTheme = false

    // 当前回复对象。用于显示键盘后的提示内容
    private var replyTarget: RideBlogCommentBean? = null

    // 当前回复对象的view
    private var replyCommentItem: CommentItemView? = null

    // 分享
    private var shareDialog: RideBlogShareDialog? = null
    /**
     * Set to true by the top share button and to false by the save-to-album item. A later save
     * result or permission grant reads it to decide between opening the share dialog and showing a
     * plain save toast.
     */
    private var isSharing = false

    // 是否正在评论中
    private var isCommenting = false

    // 宝箱界面
    private var treasureBoxLayout: TreasureBoxLayout? = null
    // 是否存在分享奖励
    private var hasShareReward = false
    // 是否需要使用图片分享
    private var shareWithImage = false

    // 宝箱获得的金币数量
    private var treasureCoins = 0

    // 是否是自己的文章
    private var isOwner = false

    // 操作弹窗用于支持屏蔽操作
    private var operateDialog: RideBlogBrowseOperateDialog? = null

    /**
     * Created on the first image failure and reused afterwards, so repeated failures do not stack
     * extra views.
     */
    private var errorImageView: ImageView? = null

    /**
     * Starts as an empty bean and is replaced as a whole when the fetch returns data. Clicks made
     * before that act on the empty bean's fields.
     */
    private var mRideBlogBean = RideBlogBean()

    /**
     * Reused output buffer for getLocationOnScreen, so isTouchInside does not allocate on every
     * touch event.
     */
    private val imageLocation = IntArray(2)

    // 图片保存的路径
    private var savedImagePath: String = ""

    // 要分享图片的路径
    private var shareImagePath: String = ""

    /**
     * Returns the inflated root as the content view; binding is usable only after this has run.
     */
    override fun createContentView(): View {
        initTitleBar()
        binding = RideBlogBrowseActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Before the base class shows the panel, the reward content is shown or hidden by
     * hasShareReward. Only fetchShareCount sets that flag to true, and it runs only for the
     * owner's article.
     */
    override fun showShareDialog() {
        shareDialog?.apply {
            setContentVisible(hasShareReward)
        }
        super.showShareDialog()
    }

    /** The base panel set-up (share items, the listener that hands a choice on) builds this dialog. */
    override fun createShareDialog(): BaseShareDialog = RideBlogShareDialog(this).also { shareDialog = it }

    /**
     * Makes sure a RideBlogShareDialog exists even if createShareDialog never ran, and refreshes
     * its reward content every time it is fetched. The dialog returned by super is ignored.
     */
    override fun getShareDialog(): BaseShareDialog {
        super.getShareDialog()
        if (shareDialog == null) {
            shareDialog = RideBlogShareDialog(this)
        }
        shareDialog!!.setContentVisible(hasShareReward)
        return shareDialog!!
    }

    /**
     * While the comment input is visible, a touch outside it hides the input, closes the keyboard
     * and copies the draft into the bottom prompt so the text stays visible. The event is still
     * dispatched, so the tap also reaches whatever lies under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        if (binding.inputCommentContainer.visibility == View.VISIBLE) {
            // Raw screen coordinates are used so they match the getLocationOnScreen bounds in
            // isTouchInside.
            if (!isTouchInside(
                    binding.inputCommentLayout,
                    ev.rawX.toInt(),
                    ev.rawY.toInt()
                )
            ) {
                binding.inputCommentContainer.visibility = View.INVISIBLE
                DisplayViewUtils.hideSoftInput(binding.rideBlogCommentEditText)
                binding.rideBlogToInputCommentTv.text = binding.rideBlogCommentEditText.text
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The treasure box share sets shareWithImage so that this share uses the screenshot path once.
     * The flag is cleared here, and the next share from the top bar falls back to the saved
     * article image. Both branches build the extra from the sharePlatform property.
     */
    override fun handleShareItem(platform: SharePlatform, params: Any?) {
        Logger2.debug(LOG_TAG, "handleShareItem, savePath = $savedImagePath")
        if (shareWithImage) {
            shareWithImage = false
            val extra = ShareActionExtra(sharePlatform!!).apply {
                title = mRideBlogBean.title
                imagePath = shareImagePath
            }
            doShare(extra, customizeHandler)
        } else {
            val extra = ShareActionExtra(sharePlatform!!).apply {
                title = mRideBlogBean.title
                imagePath = savedImagePath
            }
            doShare(extra, customizeHandler)
        }
    }

    /**
     * MSG_LOAD_IMAGE arrives 100 ms after a usable fetch. The two save messages come from
     * saveToAlbum's paths, which can run on a worker thread, and are handled here on
     * customizeHandler.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_LOAD_IMAGE -> {
                showImage()
                val comments = mRideBlogBean.comments
                // Must run before the loop: it inflates the list stub and assigns
                // commentListLayout, which addCommentView needs.
                updateCommentList(comments)
                // Each comment is appended with isLatest false, so the views keep the order the
                // server returned.
                if (comments?.isNotEmpty() == true) {
                    for (commentBean in comments) {
                        addCommentView(commentBean, false)
                    }
                }
            }
            // When sharing, the saved image is what gets shared, so a successful save continues
            // straight into the share dialog.
            MSG_SAVE_SUCCESS -> {
                dismissLoading()
                if (isSharing) {
                    showShareDialog()
                } else {
                    ToastUtils.show(R.string.E_362_L)
                }
            } // 保存成功
            MSG_SAVE_FAIL -> {
                dismissLoading()
                if (isSharing) {
                    ToastUtils.show(R.string.B2_8_Text_02)
                } else {
                    ToastUtils.show(R.string.E_163_L)
                }
            }
        }
    }

    /**
     * Adjusts the layout for a translucent status bar, decides the image decode quality once, and
     * applies the dark theme and logged-out restrictions before any data arrives.
     */
    override fun initViews() {
        super.initViews()
        // The title bar grows by the status bar height and pads its content below it. The image
        // layout's top margin is then read from that enlarged height, so this order keeps the
        // image just under the bar.
        if (isStatusTranslucent()) {
            val statusBarHeight = getStatusBarHeight()
            binding.titleBarLayout.apply {
                layoutParams.height = layoutParams.height + statusBarHeight
                setPadding(0, statusBarHeight, 0, 0)
            }
            binding.rideBlogImageLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    binding.titleBarLayout.layoutParams.height
            }
        }
        // Stored in the companion, so it is computed once per process and shared by every
        // instance. It is true above API 28, or from API 26 to 28 on devices DeviceUtils rates as
        // high-performance. For example, an API 27 device not rated high-performance gets false.
        if (canUseHighQuality == null) {
            canUseHighQuality = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                    || (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && DeviceUtils.isHighPerformance(
                        applicationContext
                    ))
        }
        Logger2.info(LOG_TAG, "initViews isHigh=$canUseHighQuality")
        applyStatusBarStyle()
        // The send button starts disabled and dimmed; only the TextWatcher in setEventListener
        // enables it, once text exists.
        binding.rideBlogSendCommentBtn.apply {
            isEnabled = false
            alpha = 0.4f
        }
        fromNiutronZone = intent.getBooleanExtra("from", false)
        // Read once here. The same flag later styles the comment items and the stubs when they
        // inflate, so a theme switch while this screen is open is not picked up.
        darkTheme = ThemeManager.getInstance().isDarkMode()
        if (darkTheme) {
            binding.apply {
                contentRootView.setBackgroundColor(
                    DisplayViewUtils.getColorCompat(
                        applicationContext,
                        R.color.color_292929
                    )
                )
                lineView.setBackgroundColor(
                    DisplayViewUtils.getColorCompat(
                        applicationContext,
                        R.color.color_222222
                    )
                )

                rideBlogToInputCommentTv.setTextColor(Color.WHITE)
                rideBlogCommentEditText.setTextColor(Color.WHITE)
                inputCommentLayout.setBackgroundColor(
                    DisplayViewUtils.getColorCompat(
                        applicationContext,
                        R.color.l_black
                    )
                )
                bottomLayout.setBackgroundColor(
                    DisplayViewUtils.getColorCompat(
                        applicationContext,
                        R.color.l_black
                    )
                )
            }
        }

        // Logged-out users get no follow button, no more menu and no comment input. The bottom bar
        // is made INVISIBLE, and the image's bottom margin is zeroed so it extends to the bottom.
        if (UserSessionStore.getInstance().isNotLoggedIn) {
            DisplayViewUtils.setVisibilityIfChanged(binding.followBtn, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.rideBlogMoreBtn, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.inputCommentContainer, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.bottomLayout, View.INVISIBLE)
            binding.rideBlogImageLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            }
        }
    }

    /**
     * Only successful shares are counted; addShareCount may then show the treasure box.
     */
    override fun onShareResult(platform: SharePlatform?, success: Boolean, isCancel: Boolean) {
        super.onShareResult(platform, success, isCancel)
        if (!success) {
            return
        }
        addShareCount(platform)
    }

    /**
     * Permission was requested either for sharing or for saving, as isSharing tells; when sharing,
     * an existing saved path means the image is already available to share.
     */
    override fun onPermissionGranted(reqCode: Int) {
        if (isSharing && savedImagePath.isNotEmpty()) {
            showShareDialog()
        } else {
            // saveToAlbum covers both cases: when isSharing is set, its MSG_SAVE_SUCCESS opens the
            // share dialog.
            saveToAlbum()
        }
    }

    override fun onDialogCancelled(reqCode: Int) {
        Logger2.warn(LOG_TAG, "---onRequestPermissionCancel----$reqCode")
    }

    /**
     * Runs on the main thread for every ArticleStatus post, including those this activity sends
     * itself. Events for other articles are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticlePropUpdateEvent(event: ArticleStatus) {
        if (isFinishing) {
            return
        }
        if (mRideBlogBean.id != event.articleId) return
        when (event.status) {
            // 评论成功
            4 -> {
                // An Int extra value is taken as the absolute count; anything else adjusts the
                // count by one. With a count of 7, an extra of 9 gives 9, and a non-Int extra
                // gives 8 for status 4 or 6 for status 5. onCommentDeleted posts status 4 with the
                // already-reduced Int count, so receiving it here only sets the same value again.
                if (event.extraValue is Int) {
                    mRideBlogBean.commentcount = event.extraValue
                } else {
                    mRideBlogBean.commentcount += 1
                }
                binding.rideBlogCommentCountTv.text =
                    RideBlogRepository.formatCount(applicationContext, mRideBlogBean.commentcount, false)
            }
            // 删除评论
            5 -> {
                if (event.extraValue is Int) {
                    mRideBlogBean.commentcount = event.extraValue
                } else {
                    mRideBlogBean.commentcount -= 1
                }
                binding.rideBlogCommentCountTv.text =
                    RideBlogRepository.formatCount(applicationContext, mRideBlogBean.commentcount, false)
            }
        }
    }

    /**
     * Back first closes an open treasure box and only leaves the screen when no box is showing.
     */
    override fun onBackPressed() {
        if (treasureBoxLayout?.visibility == View.VISIBLE) {
            DisplayViewUtils.setVisibilityIfChanged(treasureBoxLayout, View.INVISIBLE)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // Every click is ignored when DisplayViewUtils.checkNetworkState() returns true.
        if (v == null || DisplayViewUtils.checkNetworkState()) return
        when (v.id) {
            R.id.rideBlogBrowseCloseBtn -> {
                finish()
            }
            // isSharing is set before either path so that the save result or the permission grant
            // knows to open the share dialog. If the image was already cached or saved, the dialog
            // opens at once.
            R.id.rideBlogShareBtn -> {
                Logger2.debug(LOG_TAG, "toShare  savePath = $savedImagePath")
                isSharing = true
                if (PermissionUtils.hasStoragePermissions(applicationContext)) {
                    if (savedImagePath.isNotEmpty()) {
                        showShareDialog()
                    } else {
                        saveToAlbum()
                    }
                } else {
                    // 尝试请求权限
                    initPermissionHelper()
                    showPermissionDialog(createDefaultStorageParams())
                }
                // Reported on every tap of the share button, whatever happens afterwards.
                StatisticReporter.reportArticleShare(mRideBlogBean.id, "4")
            }
            // The dialog is built once with the owner and blocked menu. Later opens only refresh
            // the block item's text, since isBlack can change in the meantime.
            R.id.rideBlogMoreBtn -> {
                if (operateDialog == null) {
                    operateDialog = RideBlogBrowseOperateDialog(this)
                    operateDialog!!.setActionListener(this)
                    operateDialog!!.updateMenuItems(isOwner, mRideBlogBean.isBlack)
                } else {
                    operateDialog!!.updateBlackItemText(isOwner, mRideBlogBean.isBlack)
                }
                operateDialog!!.show()
            }
            // isSharing is cleared so the save ends with the save toast rather than the share
            // dialog.
            R.id.moreSaveToAlbumBtn -> {
                isSharing = false
                operateDialog?.dismiss()
                if (PermissionUtils.hasStoragePermissions(applicationContext)) {
                    saveToAlbum()
                } else {
                    // 尝试请求权限
                    initPermissionHelper()
                    showPermissionDialog(createDefaultStorageParams())
                }
            }
            // Owners get a delete confirmation whose left button calls deleteBlog. Everyone else
            // gets the tip-off dialog, whose chosen reason string goes to reportBlog.
            R.id.moreDeleteBtn -> {
                operateDialog?.dismiss()
                if (isOwner) {
                    val deleteDialog = TwoButtonMsgDialog(this)
                    deleteDialog.setMessageRes(R.string.E_365_L)
                    deleteDialog.setTitle(R.string.E_364_C)
                    deleteDialog.setLeftButtonText(R.string.N_29_C)
                    deleteDialog.setRightButtonText(R.string.BT_02)
                    deleteDialog.setLeftButtonEmphasis(true)
                    deleteDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                        override fun onLeftBtnClick(view: View?) {
                            deleteBlog()
                        }

                        override fun onRightBtnClick(view: View?) {

                        }
                    })
                    deleteDialog.show()
                } else {
                    val tipOffDialog = RideBlogTipOffDialog(this)
                    tipOffDialog.setListener(object : Consumer<String> {
                        override fun accept(value: String) {
                            reportBlog(value)
                        }
                    })
                    tipOffDialog.show()
                }
            }
            // This menu item only closes the operate dialog here.
            R.id.moreAddBlackBtn -> {
                operateDialog?.dismiss()
            }
            R.id.rideBlogPraiseCountTv -> {
                togglePraise()
            }
            R.id.rideBlogToInputCommentTv -> {
                // The bottom bar writes on the article itself, not a reply to a tapped comment.
                replyTarget = null
                DisplayViewUtils.setVisibilityIfChanged(binding.inputCommentContainer, View.VISIBLE)
                // The keyboard request is posted 50 ms later, after the container has been made
                // visible, rather than focusing the edit text in the same pass.
                customizeHandler.postDelayed({ showCommentKeyboard(this@RideBlogBrowseActivity) }, 50)
            }
            R.id.rideBlogSendCommentBtn -> {
                sendComment()
            }
            R.id.rideBlogCommentCountTv -> {
                // 跳转评论列表
                NavigationUtils.openRideBlogCommentList(applicationContext, mRideBlogBean.id)
            }
            // Same author rule as onCommentUserClick: return to a zone page already on the stack
            // when one came from there, otherwise open the author's zone.
            R.id.userTopHeadImgView, R.id.userTopNameTv -> {
                if (fromNiutronZone && ActivityStack.hasActivity(NiutronZoneMainActivity::class.java)) {
                    finish()
                } else {
                    NavigationUtils.openNiutronZoneMain(this, mRideBlogBean.userid)
                }
            }
            R.id.followBtn -> {
                onFollowClick()
            }
            R.id.articleCommentMoreBtn -> {
                NavigationUtils.openRideBlogCommentList(applicationContext, mRideBlogBean.id)
            }
            else -> {
                onTreasureBoxClick(v)
            }
        }
    }

    /**
     * Opens the input as a reply to the tapped comment, with a hint naming that comment's author.
     */
    override fun onCommentContentClick(comment: RideBlogCommentBean, commentItemView: CommentItemView) {
        Logger2.debug(LOG_TAG, "onCommentContentClick")
        // Switching to a different comment loads that comment's inputComment draft. Tapping the
        // same comment again keeps whatever text is already typed.
        if (replyTarget?.id != comment.id) {
            replyTarget = comment
            binding.rideBlogCommentEditText.setText(replyTarget?.inputComment ?: "")
        }
        replyCommentItem = commentItemView
        DisplayViewUtils.setVisibilityIfChanged(binding.inputCommentContainer, View.VISIBLE)
        customizeHandler.postDelayed({ showReplyKeyboard(this@RideBlogBrowseActivity) }, 50)
        binding.rideBlogCommentEditText.hint =
            MessageFormat.format(getString(R.string.B_165_C_24), comment.name)
    }

    override fun onCommentReport(comment: RideBlogCommentBean, reason: String) {
        reportComment(comment.id, reason)
    }

    override fun onCommentLikeClick(comment: RideBlogCommentBean?, commentItemView: CommentItemView?) {
        likeComment(comment, commentItemView)
    }

    /**
     * Removes the bean and its view, then lowers the count by the comment plus its replies,
     * floored at zero. A count of 10 with a comment holding 3 replies gives max(10 - 1 - 3, 0) =
     * 6. With no replies the count simply drops by 1, with no floor.
     */
    override fun onCommentDeleted(comment: RideBlogCommentBean, commentItemView: CommentItemView) {
        Logger2.debug(LOG_TAG, "onCommentDeleted")
        mRideBlogBean.comments?.remove(comment)
        commentListLayout?.removeView(commentItemView)
        comment.replyCommentList?.let {
            if (!it.isEmpty()) {
                mRideBlogBean.commentcount = max(mRideBlogBean.commentcount - 1 - it.size, 0)
            } else {
                mRideBlogBean.commentcount -= 1
            }
        } ?: kotlin.run {
            mRideBlogBean.commentcount -= 1
        }
        binding.rideBlogCommentCountTv.text =
            RideBlogRepository.formatCount(applicationContext, mRideBlogBean.commentcount, false)
        // 设置外部列表项数据同步
        EventBus.getDefault().post(
            ArticleStatus(
                4, mRideBlogBean.id, mRideBlogBean.type,
                mRideBlogBean.userid, mRideBlogBean.commentcount
            )
        )
        // If this was the last comment, the list is hidden and the empty view appears.
        updateCommentList(mRideBlogBean.comments)
    }

    /**
     * Opens the comment detail screen for this article and comment, passing 30 as the final
     * argument.
     */
    override fun onCommentReplyLayoutClick(comment: RideBlogCommentBean) {
        Logger2.debug(LOG_TAG, "onCommentReplyLayoutClick")
        NavigationUtils.openRideBlogCommentDetail(this, mRideBlogBean.id, comment.id, 30)
    }

    /**
     * Tapping the author follows the same rules as the header. Tapping anyone else always opens
     * that user's zone.
     */
    override fun onCommentUserClick(userId: String) {
        Logger2.debug(LOG_TAG, "onCommentUserClick")
        if (TextUtils.equals(mRideBlogBean.userid, userId)) {
            // 文章作者
            if (fromNiutronZone && ActivityStack.hasActivity(NiutronZoneMainActivity::class.java)) {
                finish()
            } else {
                // An author with an empty user id opens nothing.
                if (StringUtils.isEmptyText(mRideBlogBean.userid)) {
                    return
                }
                NavigationUtils.openNiutronZoneMain(this, mRideBlogBean.userid)
            }
        } else {
            NavigationUtils.openNiutronZoneMain(this, userId)
        }
    }

    /**
     * Pending MSG_LOAD_IMAGE messages and posted decode results are removed, so they cannot touch
     * views after destruction. The region view's resources are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        customizeHandler.removeCallbacksAndMessages(null)
        regionImageView?.release()
    }

    /**
     * Shows the loading dialog, fetches the article by its intent id (an empty string if absent),
     * and fills the header, counts and follow button from the result.
     */
    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        val rideBlogId = intent.getStringExtra("id") ?: ""
        RideBlogRepository.fetchArticle(rideBlogId, object : RequestCallback<RideBlogBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<RideBlogBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                var isBlogOk = true
                // A null data field keeps the previous bean and leaves isBlogOk true. Otherwise
                // the "url" field of the first entry in imgs becomes rideBlogImg, which both
                // showImage and saveToAlbum read.
                result.data?.let {
                    mRideBlogBean = it
                    isBlogOk = checkBlogAvailable()
                    if (isBlogOk && !mRideBlogBean.imgs.isNullOrEmpty()) {
                        mRideBlogBean.rideBlogImg = JsonUtils2.getString(
                            mRideBlogBean.imgs[0],
                            "url"
                        )
                    }
                }
                // 判断是否是自己的文章
                val publisherUserId = mRideBlogBean.userid ?: ""
                // Owner only when the publisher id is non-empty and equals the session uid, so an
                // article with no user id is never the viewer's own.
                isOwner = publisherUserId.isNotEmpty()
                        && (UserSessionStore.getInstance().uid == publisherUserId)
                if (isBlogOk) {
                    if (isOwner) {
                        // 动态是自己的才获取分享
                        fetchShareCount()
                    }
                    binding.rideBlogPraiseCountTv.text =
                        RideBlogRepository.formatCount(applicationContext, mRideBlogBean.praisecount, false)
                    // Only the liked state changes the icon and colour here; otherwise the
                    // layout's default look stays.
                    if (mRideBlogBean.isIspraised) {
                        binding.rideBlogPraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                            DisplayViewUtils.getDrawableCompat(
                                applicationContext,
                                R.mipmap.icon_like
                            ), null, null, null
                        )
                        binding.rideBlogPraiseCountTv.setTextColor(
                            DisplayViewUtils.getColorCompat(
                                applicationContext,
                                R.color.color_ff2f23
                            )
                        )
                    }
                    binding.rideBlogCommentCountTv.text =
                        RideBlogRepository.formatCount(applicationContext, mRideBlogBean.commentcount, false)
                }
                // The author header is filled even when checkBlogAvailable failed; its dialog
                // finishes the screen once dismissed.
                binding.userTopNameTv.text =
                    if (TextUtils.isEmpty(mRideBlogBean.username)) {
                        resources.getString(R.string.B26_Title_02_36)
                    } else {
                        mRideBlogBean.username
                    }
                if (!TextUtils.isEmpty(mRideBlogBean.userimg)) {
                    // The avatar is requested at the view's layout width in pixels for both sides,
                    // with 100 passed as the third argument.
                    val size = binding.userTopHeadImgView.layoutParams.width
                    ImageLoader.getInstance().displayImage(
                        this@RideBlogBrowseActivity, ImageUtils.buildResizedImageUrl(
                            mRideBlogBean.userimg,
                            100,
                            size, size
                        ), binding.userTopHeadImgView, R.mipmap.user_head_portrait_default_image_light
                    )
                }
                if (!TextUtils.isEmpty(mRideBlogBean.userdesc)) {
                    binding.userTopSignatureTv.text = mRideBlogBean.userdesc
                }
                // Each identity with a non-empty icon becomes a 16 dp square image appended to the
                // name row. The first gets a 6 dp left margin and the rest 4 dp; entries with no
                // icon are skipped.
                val identityList = mRideBlogBean.userIdentityList
                if (!identityList.isNullOrEmpty()) {
                    val size = DensityUtils.dp2px(applicationContext, 16f)
                    identityList.forEachIndexed { index, userIdentity ->
                        if (!TextUtils.isEmpty(userIdentity?.icon)) {
                            val imageView = AppCompatImageView(applicationContext)
                            val userIdLp = LinearLayout.LayoutParams(size, size)
                            if (index == 0) {
                                userIdLp.leftMargin = DensityUtils.dp2px(
                                    applicationContext,
                                    6f
                                )
                            } else {
                                userIdLp.leftMargin = DensityUtils.dp2px(
                                    applicationContext,
                                    4f
                                )
                            }
                            imageView.layoutParams = userIdLp
                            binding.userNameAndIdLayout.addView(imageView)
                            ImageLoader.getInstance().loadImage(
                                this@RideBlogBrowseActivity, ImageUtils.buildImageUrlWithSize(
                                    userIdentity!!.icon,
                                    size, size
                                ), imageView
                            )
                        }
                    }
                }
                // Updated on every result, so the follow button also reflects ownership and
                // blacklist state for an unavailable article.
                updateFollowButton()
                if (isBlogOk) {
                    // The image and comment list load 100 ms later through handleMessage, and not
                    // at all when the article failed the status check.
                    customizeHandler.sendEmptyMessageDelayed(MSG_LOAD_IMAGE, 100)
                }
            }
        })
        // The scan is reported as soon as the request starts, before any result.
        StatisticReporter.reportBlogScan(rideBlogId)
    }

    /**
     * Undoes setEventListener: it leaves EventBus, clears the click listeners, drops queued
     * handler work and detaches and closes the operate dialog.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        binding.rideBlogBrowseCloseBtn.setOnClickListener(null)
        binding.rideBlogShareBtn.setOnClickListener(null)
        binding.rideBlogMoreBtn.setOnClickListener(null)
        binding.userTopHeadImgView.setOnClickListener(null)
        binding.userTopNameTv.setOnClickListener(null)
        binding.followBtn.setOnClickListener(null)
        binding.rideBlogCommentCountTv.setOnClickListener(null)
        binding.rideBlogPraiseCountTv.setOnClickListener(null)
        binding.rideBlogToInputCommentTv.setOnClickListener(null)
        binding.rideBlogSendCommentBtn.setOnClickListener(null)
        customizeHandler.removeCallbacksAndMessages(null)
        operateDialog?.apply {
            setActionListener(null)
            dismiss()
        }
        treasureBoxLayout?.setOnClickListener(null)
    }

    /**
     * Registers for ArticleStatus events and wires the buttons, the comment input limit, the send
     * button state and keyboard tracking.
     */
    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        binding.rideBlogBrowseCloseBtn.setOnClickListener(this)
        binding.rideBlogShareBtn.setOnClickListener(this)
        binding.rideBlogMoreBtn.setOnClickListener(this)
        binding.userTopHeadImgView.setOnClickListener(this)
        binding.userTopNameTv.setOnClickListener(this)
        binding.followBtn.setOnClickListener(this)
        binding.rideBlogCommentCountTv.setOnClickListener(this)
        binding.rideBlogPraiseCountTv.setOnClickListener(this)
        binding.rideBlogToInputCommentTv.setOnClickListener(this)
        binding.rideBlogSendCommentBtn.setOnClickListener(this)
        // ChineseLengthFilter with 255 limits the comment text length.
        binding.rideBlogCommentEditText.filters = arrayOf(ChineseLengthFilter(255))
        binding.rideBlogCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The send button is enabled as soon as any character exists; whitespace-only text
            // also counts as text.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    binding.rideBlogSendCommentBtn.isEnabled = false
                    binding.rideBlogSendCommentBtn.alpha = 0.4f
                } else {
                    binding.rideBlogSendCommentBtn.isEnabled = true
                    binding.rideBlogSendCommentBtn.alpha = 1f
                }
            }
        })
        // 键盘观察者
        KeyboardHelper.observe(this, object : KeyboardHelper.KeyboardListener {
            // When the keyboard hides, the lift padding is removed and the input is hidden. The
            // draft text stays in the edit text.
            override fun onKeyboardHidden(height: Int) {
                Logger2.debug(LOG_TAG, "键盘隐藏 $height")
                binding.inputCommentLayout.setPadding(0, 0, 0, 0)
                binding.inputCommentContainer.visibility = View.INVISIBLE
            }

            // The bottom padding equals the keyboard height, so the input row sits just above the
            // keyboard.
            override fun onKeyboardShown(height: Int) {
                Logger2.debug(LOG_TAG, "键盘显示 $height")
                binding.inputCommentLayout.setPadding(0, 0, 0, height)
            }
        })

    }

    /**
     * Asks whether sharing this article earns a reward. The result feeds hasShareReward, which
     * shows the reward content in the share dialog and gates the treasure box.
     */
    private fun fetchShareCount() {
        RideBlogRepository.fetchShareReward(mRideBlogBean.id, object : RequestCallback<Boolean>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(LOG_TAG, "getShareCount onError $msg")
            }

            override fun onResult(result: ResultSupport<Boolean>) {
                if (isFinishing) return
                Logger2.warn(LOG_TAG, "getShareCount onSuccess")
                // A null result counts as no reward. On failure the flag keeps its previous value.
                hasShareReward = result.data ?: false
            }
        })
    }

    /**
     * Reports a completed share. When a reward was pending and the server returns a positive
     * count, that count becomes the coins shown in the treasure box.
     */
    private fun addShareCount(platform: SharePlatform?) {
        RideBlogRepository.addShareCount(mRideBlogBean.id, platform, object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) return
                Logger2.warn(LOG_TAG, "addShareCount onSuccess")
                val count = result.data
                // A count of 20 stores 20 and opens the box; 0 or null opens nothing.
                if (hasShareReward && count != null) {
                    if (count > 0) {
                        treasureCoins = count
                        showTreasureBox()
                    }
                }
                // Cleared after any successful response, so a second share in the same visit does
                // not open the box again.
                hasShareReward = false
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(LOG_TAG, "addShareCount onError $msg")
            }
        })
    }

    /**
     * isLatest inserts the item at index 0, on top; otherwise it is appended.
     */
    private fun addCommentView(comment: RideBlogCommentBean, isLatest: Boolean) {
        // Inflated without a parent, so its layout params come from addView's default for a
        // LinearLayout.
        val itemView = LayoutInflater.from(this).inflate(R.layout.article_browse_hot_comment_list_item, null, false) as CommentItemView
        if (isLatest) {
            commentListLayout!!.addView(itemView, 0)
        } else {
            commentListLayout!!.addView(itemView)
        }
        itemView.setCommentOperateListener(this)
        itemView.bindComment(comment, darkTheme)
    }

    /**
     * Switches between the empty view and the list. Each ViewStub is inflated at most once,
     * because a stub cannot be inflated a second time; the null checks make later calls only
     * toggle visibility.
     */
    private fun updateCommentList(comments: List<RideBlogCommentBean>?) {
        if (comments == null || comments.isEmpty()) {
            DisplayViewUtils.setVisibilityIfChanged(articleCommentListView, View.GONE)
            commentListLayout?.removeAllViews()
            // The empty view's add-comment button also sends its clicks to onClick.
            if (articleCommentEmptyView == null) {
                articleCommentEmptyView = binding.articleCommentEmptyStubView.inflate()
                val addCommentBtn = articleCommentEmptyView!!.findViewById<View>(R.id.articleAddCommentBtn) as TextView
                addCommentBtn.setOnClickListener(this)
                if (darkTheme) {
                    addCommentBtn.setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.i_white))
                    addCommentBtn.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(articleCommentEmptyView, View.VISIBLE)
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(articleCommentEmptyView, View.GONE)
            // The title and more button are styled for the dark theme only at inflation time.
            if (articleCommentListView == null) {
                articleCommentListView = binding.articleCommentListStubView.inflate()
                val titleTv = articleCommentListView!!.findViewById<View>(R.id.articleHotCommentTitleTv) as TextView
                val moreBtn = articleCommentListView!!.findViewById<View>(R.id.articleCommentMoreBtn)
                moreBtn.setOnClickListener(this)
                if (darkTheme) {
                    titleTv.setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.i_white))
                    moreBtn.setBackgroundResource(R.drawable.white_alpha100_stroke_15r_bg)
                }
                commentListLayout = articleCommentListView!!.findViewById<View>(R.id.articleCommentList) as LinearLayout
            } else {
                DisplayViewUtils.setVisibilityIfChanged(articleCommentListView, View.VISIBLE)
            }
        }
    }

    /**
     * Focuses the edit text, then calls setViewFlagsDefault on it; showCommentKeyboard does the
     * same steps.
     */
    private fun showReplyKeyboard(activity: RideBlogBrowseActivity) {
        activity.binding.rideBlogCommentEditText.requestFocus()
        DisplayViewUtils.setViewFlagsDefault(activity.binding.rideBlogCommentEditText)
    }

    /**
     * 根据动态的`status`进行数据校验
     * @return true: 校验通过，false: 校验失败
     */
    private fun checkBlogAvailable(): Boolean {
        // Status -1 marks the article as unavailable. A message dialog appears, dismissing it
        // finishes the activity, and refresh skips the counts and the image.
        if (mRideBlogBean.status == -1) {
            val dialog = OneButtonMsgDialog(this)
            dialog.setTitleVisibility(View.GONE)
            dialog.setMessageText(R.string.Text_1454_L)
            dialog.show()
            dialog.setOnDismissListener { _: DialogInterface -> finish() }
            return false
        }
        return true
    }

    /**
     * The image cache path comes from the URL. If that file already holds an image with a positive
     * size, it is used directly; otherwise the file is downloaded to that path and the same size
     * check runs.
     */
    private fun showImage() {
        if (TextUtils.isEmpty(mRideBlogBean.rideBlogImg)) {
            showImageError()
            return
        }
        val url = mRideBlogBean.rideBlogImg
        val blogImgPath = ImageManager.getMediaImagePath(url)
        Logger2.info(LOG_TAG, "showImage $blogImgPath")
        // BitmapUtils.getImageSize returns width and height; either one being 0 or negative means
        // the file is missing or unreadable.
        var arr = BitmapUtils.getImageSize(blogImgPath)
        if (arr[0] > 0 && arr[1] > 0) {
            // A cached image also becomes savedImagePath, so the share button can share it without
            // saving to the album first.
            savedImagePath = blogImgPath
            loadBitmap(blogImgPath, arr[0], arr[1])
            return
        }
        // 需要下载
        showLoadingDialog()
        // The download saves into the same cache path that was just checked, so the next visit
        // finds it there.
        val options = ImageManager.DownloadBuilder()
            .setUrl(url)
            .setSavePath(blogImgPath)
            .bindTarget(customizeHandler, null)
            .setCallback(object : ImageManager.DownloadCallback {
                override fun onSuccess(filePathCallback: String?, urlCallback: String?) {
                    Logger2.debug(LOG_TAG, "download blogImgUrl success")
                    dismissLoading()
                    arr = BitmapUtils.getImageSize(blogImgPath)
                    if (arr[0] > 0 && arr[1] > 0) {
                        savedImagePath = blogImgPath
                        loadBitmap(blogImgPath, arr[0], arr[1])
                    } else {
                        showImageError()
                    }
                }

                // A failed download shows the error image and closes the loading dialog.
                override fun onError() {
                    Logger2.warn(LOG_TAG, "download blogImgUrl fail")
                    showImageError()
                    dismissLoading()
                }
            })
        ImageManager.downloadWithoutHeaders(applicationContext, options)
    }

    private fun showImageError() {
        DisplayViewUtils.setVisibilityIfChanged(binding.rideBlogImgView, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.rideBlogImgScrollView, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(regionImageView, View.GONE)
        if (errorImageView == null) {
            errorImageView = AppCompatImageView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.gravity = Gravity.CENTER
                }
                setImageResource(R.mipmap.image_error)
                binding.rideBlogImageLayout.addView(this, layoutParams)
            }
        }
        DisplayViewUtils.setVisibilityIfChanged(errorImageView, View.VISIBLE)
        ToastUtils.show(R.string.E1_2_Text_02)
    }

    /**
     * Picks whole-bitmap decoding or the region view by comparing the pixel count w*h with a
     * budget set by API level. canUseHighQuality applies the largest budget whatever the level.
     */
    private fun loadBitmap(path: String, w: Int, h: Int) {
        // 根据系统版本和像素数判断能否整图解码
        val arr = if (canUseHighQuality!!) {
            w * h <= 24883200
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            w * h <= 14515200
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            w * h <= 10368000
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            w * h <= 6220800
        } else {
            w * h <= 4147200
        }
        Logger2.info(LOG_TAG, "loadBitmap canUseHigh = $arr   $w  $h")
        if (arr) {
            // 在子线程中解码图片
            ThreadUtils.execute {
                // ARGB_8888 uses four bytes per pixel and RGB_565 two. Above API 28, on 28 and on
                // 26, the larger format is kept under a per-level pixel limit; every other level
                // uses RGB_565. For example, 4000 x 3000 on API 28 is under 20,736,000 and gets
                // ARGB_8888.
                val config =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        if (w * h <= 24883200) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        if (w * h <= 20736000) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        if (w * h <= 14515200) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                    } else {
                        Bitmap.Config.RGB_565
                    }
                Logger2.info(LOG_TAG, "loadBitmap bmpConfig = $config")
                val bmp = BitmapUtils.decodeFile(path, config)
                if (bmp != null) {
                    // Decoding runs on a worker thread, and the result is posted back to
                    // customizeHandler so the views are touched there. The companion helpers take
                    // the activity explicitly.
                    customizeHandler.post { showBitmap(this@RideBlogBrowseActivity, bmp) }
                } else {
                    customizeHandler.post { showImageError(this@RideBlogBrowseActivity) }
                }
            }
        } else {
            // 大图使用分屏加载
            DisplayViewUtils.setVisibilityIfChanged(binding.rideBlogImgView, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.rideBlogImgScrollView, View.GONE)
            // The region view is created once and fills the image layout; later large images reuse
            // it.
            if (regionImageView == null) {
                regionImageView = RideBlogBrowseRegionImageView(this).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    binding.rideBlogImageLayout.addView(this, layoutParams)
                }
            }
            // Any exception from setImageFile falls back to the error image.
            try {
                regionImageView?.setImageFile(path, w, h)
            } catch (e: Exception) {
                Logger2.error(e)
                showImageError()
            }
        }
    }


    /**
     * The first call inflates the stub, which shows the box at once; later calls show the existing
     * box again and reset it to its closed state.
     */
    private fun showTreasureBox() {
        var box = treasureBoxLayout
        if (box == null) {
            box = binding.treasureBoxViewStub.inflate() as TreasureBoxLayout
            treasureBoxLayout = box
            box.setOnClickListener(this)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(box, View.VISIBLE)
            box.showClosedState()
        }
    }

    /**
     * Handles the treasure box buttons and ignores every click until the box has been inflated.
     */
    private fun onTreasureBoxClick(v: View) {
        if (null == treasureBoxLayout) {
            return
        }
        when (v.id) {
            // The first tap opens the box and shows treasureCoins; a tap after it has opened hides
            // the box.
            R.id.openTreasureBoxBtn -> {
                if (treasureBoxLayout!!.hasOpenedView()) {
                    DisplayViewUtils.setVisibilityIfChanged(treasureBoxLayout, View.INVISIBLE)
                } else {
                    treasureBoxLayout!!.showOpenedState(treasureCoins)
                }
            }
            R.id.treasureBoxCloseBtn -> {
                DisplayViewUtils.setVisibilityIfChanged(treasureBoxLayout, View.INVISIBLE)
            }
            // A screenshot of the box is shared in place of the article image. An empty path means
            // the capture failed.
            R.id.treasureBoxShareBtn -> {
                treasureBoxLayout!!.captureScreenShot(object : Consumer<String> {
                    override fun accept(path: String) {
                        // shareWithImage tells handleShareItem to use this screenshot for the next
                        // share only.
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.show(R.string.B2_8_Text_02)
                        } else {
                            shareImagePath = path
                            shareWithImage = true
                            showShareDialog()
                        }
                    }
                }, customizeHandler)
            }
        }
    }

    /**
     * Reports the article with the reason chosen in the tip-off dialog, showing a cancellable
     * loading dialog until the result arrives.
     */
    private fun reportBlog(value: String) {
        showLoadingDialog(resources.getString(R.string.E_373_L), true)
        RideBlogRepository.reportArticle(mRideBlogBean.id, value, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_375_L)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_374_L)
            }
        })
    }

    private fun reportComment(commentId: String, reason: String) {
        // A comment without an id is not reported.
        if (TextUtils.isEmpty(commentId)) return
        showLoadingDialog(resources.getString(R.string.E_373_L), true)
        // "2" is passed as the report type for comments.
        RideBlogRepository.addReport(commentId, reason, "2", object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_375_L)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_374_L)
            }
        })
    }

    /**
     * 切换点赞状态
     */
    private fun togglePraise() {
        // The server toggles the like. Its response is a JSON object whose "islike" and
        // "likecount" fields become the new state.
        showLoadingDialog()
        RideBlogRepository.addLike(mRideBlogBean.id, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // An empty or unparsable response leaves the bean unchanged, and the UI is redrawn
                // from the old values.
                val dataMap = JsonUtils2.toMap(result.data)
                if (dataMap?.isEmpty() == false) {
                    // Only the string "1" means liked; a missing field reads as not liked.
                    mRideBlogBean.isIspraised = "1" == (dataMap["islike"] ?: "").toString()
                    // likecount is applied only when the parsed value is an Int, so other numeric
                    // types keep the old count.
                    if (dataMap["likecount"] is Int) {
                        mRideBlogBean.praisecount = dataMap["likecount"] as Int
                    }
                }
                binding.rideBlogPraiseCountTv.text =
                    RideBlogRepository.formatCount(applicationContext, mRideBlogBean.praisecount, false)
                if (mRideBlogBean.isIspraised) {
                    binding.rideBlogPraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                        DisplayViewUtils.getDrawableCompat(
                            applicationContext,
                            R.mipmap.icon_like
                        ), null, null, null
                    )
                    binding.rideBlogPraiseCountTv.setTextColor(
                        DisplayViewUtils
                            .getColorCompat(applicationContext, R.color.color_ff2f23)
                    )
                } else {
                    binding.rideBlogPraiseCountTv.setCompoundDrawablesWithIntrinsicBounds(
                        DisplayViewUtils.getDrawableCompat(
                            applicationContext,
                            R.mipmap.icon_unlike
                        ), null, null, null
                    )
                    binding.rideBlogPraiseCountTv.setTextColor(
                        DisplayViewUtils
                            .getColorCompat(applicationContext, R.color.d_gray_100)
                    )
                }
                // 更新其他列表内的状态数据
                if (mRideBlogBean.isIspraised) {
                    // Status 1 is posted for liked and 2 for unliked, each carrying the new like
                    // count for other lists.
                    EventBus.getDefault().post(
                        ArticleStatus(
                            1, mRideBlogBean.id, mRideBlogBean.type,
                            mRideBlogBean.userid, mRideBlogBean.praisecount
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        ArticleStatus(
                            2,
                            mRideBlogBean.id, mRideBlogBean.type,
                            mRideBlogBean.userid, mRideBlogBean.praisecount
                        )
                    )
                }
                StatisticReporter.reportBlogFavor(mRideBlogBean.id, mRideBlogBean.isIspraised)
            }
        })
    }

    /**
     * Sends the follow toggle for the author. The returned Int becomes followState; a null result
     * leaves the state and the button as they were.
     */
    private fun followUser() {
        showLoadingDialog()
        AccountManager.changeFollowStatus(mRideBlogBean.userid, object : RequestCallback<Int>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.show(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                result.data?.let {
                    mRideBlogBean.followState = it
                    updateFollowButton()
                }
            }
        })
    }

    /**
     * Same steps as showReplyKeyboard, used when writing on the article itself.
     */
    private fun showCommentKeyboard(activity: RideBlogBrowseActivity) {
        activity.binding.rideBlogCommentEditText.requestFocus()
        DisplayViewUtils.setViewFlagsDefault(activity.binding.rideBlogCommentEditText)
    }

    /**
     * The button is hidden for logged-out viewers, for the owner and for a blacklisted author.
     * Otherwise followState 1 or 2 shows the followed icon, and any other value shows the follow
     * icon.
     */
    private fun updateFollowButton() {
        val isNotLogin = UserSessionStore.getInstance().isNotLoggedIn
        if (isNotLogin || isOwner) {
            binding.followBtn.visibility = View.GONE
            return
        }
        if (mRideBlogBean.isBlack) { // 已经是黑名单
            binding.followBtn.visibility = View.GONE
            return
        }
        binding.followBtn.visibility = View.VISIBLE
        if (mRideBlogBean.followState == 2 || mRideBlogBean.followState == 1) {
            binding.followBtn.setImageResource(R.mipmap.icon_followed_yellow)
        } else {
            binding.followBtn.setImageResource(R.mipmap.icon_to_follow_white)
        }
    }

    /**
     * 拉黑或取消拉黑文章作者
     */
    private fun toggleBlack() {
        // Removes the author from the blacklist or adds them, depending on isBlack, and posts an
        // Envelope so other screens can react.
        showLoadingDialog()
        // Removing posts Envelope(2) and re-shows the follow button through updateFollowButton.
        if (mRideBlogBean.isBlack) {
            AccountManager.removeFromBlacklist(mRideBlogBean.userid, object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    mRideBlogBean.isBlack = false
                    updateFollowButton()
                    ToastUtils.show(R.string.Text_1205_L)
                    EventBus.getDefault().post(Envelope(2))
                }
            })
            return
        }
        AccountManager.addToBlacklist(mRideBlogBean.userid, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                mRideBlogBean.isBlack = true
                // Blacklisting also resets followState to 0, so unblocking later shows the follow
                // icon rather than the followed one.
                mRideBlogBean.followState = 0
                updateFollowButton()
                ToastUtils.show(R.string.Text_1120_L)
                // Adding to the blacklist posts Envelope(1).
                EventBus.getDefault().post(Envelope(1))
            }
        })
    }

    /**
     * 用户点击关注按钮
     */
    private fun onFollowClick() {
        // Owners cannot follow themselves.
        if (isOwner) return
        if (mRideBlogBean.followState == 1 || mRideBlogBean.followState == 2) {
            // 已关注或互相关注，取关前需要弹出确认弹窗
            val dialog = TwoButtonMsgDialog(this)
            dialog.setTitleVisibility(View.GONE)
            dialog.setMessage(
                MessageFormat.format(
                    getString(R.string.E_317_L),
                    binding.userTopNameTv.text
                )
            )
            dialog.setLeftButtonText(R.string.BT_01)
            dialog.setRightButtonText(R.string.BT_02)
            dialog.setLeftButtonEmphasis(false)
            dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(view: View?) {
                    followUser()
                }

                override fun onRightBtnClick(view: View?) {

                }
            })
            dialog.show()
        } else {
            // The separate isBlacked flag blocks following with a toast instead of sending the
            // request.
            if (mRideBlogBean.isBlacked) {
                ToastUtils.show(R.string.Text_1185_L)
            } else {
                followUser()
            }
        }
    }

    /**
     * 发送评论
     */
    private fun sendComment() {
        // Posts the edit text as a comment; replyTarget's id makes it a reply, and a null target
        // posts on the article itself.
        showLoadingDialog()
        Logger2.debug(LOG_TAG, "postComment inComment = $isCommenting")
        // isCommenting drops repeat taps until the current request returns, so one send cannot
        // post twice.
        if (isCommenting) {
            return
        }
        isCommenting = true
        val rideBlogId = mRideBlogBean.id
        RideBlogRepository.addComment(
            rideBlogId,
            binding.rideBlogCommentEditText.text.toString(), replyTarget?.id, object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    isCommenting = false
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    isCommenting = false
                    // Success clears the reply target and both inputs. The count is raised
                    // locally, but no new item view is added to the list.
                    replyTarget = null
                    dismissLoading()
                    ToastUtils.show(R.string.E_357_C_24)
                    binding.inputCommentContainer.visibility = View.INVISIBLE
                    DisplayViewUtils.hideSoftInput(binding.rideBlogCommentEditText)
                    binding.rideBlogToInputCommentTv.text = ""
                    binding.rideBlogCommentEditText.setText("")
                    // Unlike onCommentDeleted, no ArticleStatus is posted from here.
                    mRideBlogBean.commentcount += 1
                    binding.rideBlogCommentCountTv.text =
                        RideBlogRepository.formatCount(applicationContext, mRideBlogBean.commentcount, false)
                }
            })
    }

    /**
     * Deletes the article. Success toasts, posts status 6 with the article id, and closes the
     * screen.
     */
    private fun deleteBlog() {
        showLoadingDialog()
        RideBlogRepository.removeArticle(mRideBlogBean.id, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_366_L)
                // The article id fills both the id slot and the extra value slot.
                EventBus.getDefault().post(
                    ArticleStatus(
                        6,
                        mRideBlogBean.id, mRideBlogBean.type, mRideBlogBean.userid, mRideBlogBean.id
                    )
                )
                finish()
            }

        })
    }

    /**
     * Uses the view's position on screen and its measured size, with every edge inclusive. A null
     * view counts as outside, so the input is hidden.
     */
    private fun isTouchInside(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }

        // Measured size is used, so a view not yet measured has zero size and only its corner
        // point counts as inside.
        view.getLocationOnScreen(imageLocation)
        val left = imageLocation[0]
        val top = imageLocation[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return y in top..bottom && x in left..right
    }

    /**
     * 保存图片
     */
    private fun saveToAlbum() {
        // Saves the article image into the album under a millisecond timestamp name and reports
        // the result through the handler messages.
        Logger2.debug(LOG_TAG, "saveToAlbum  savePath = $savedImagePath")
        val bitmapUrl = mRideBlogBean.rideBlogImg
        // With no image URL, the save fails at once through MSG_SAVE_FAIL.
        if (TextUtils.isEmpty(bitmapUrl)) {
            customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
            return
        }
        val displayName = System.currentTimeMillis().toString()
        val picPath = ImageUtils.getPicturePath(displayName)
        val blogImgPath = savedImagePath
        // A cached image is copied on a worker thread; otherwise the original is downloaded
        // straight to the album path.
        if (BitmapUtils.isFileExists(blogImgPath)) {
            ThreadUtils.execute { saveImageToAlbum(blogImgPath, picPath, this@RideBlogBrowseActivity, displayName) }
        } else {
            showLoadingDialog()
            val builder = ImageManager.DownloadBuilder()
            // The success callback runs in the background, so the media insert happens off the
            // main thread and the result returns as a handler message.
            builder.setUrl(bitmapUrl).setSavePath(picPath).bindTarget(customizeHandler, null)
                .setSuccessInBackground(true)
                .setCallback(object : ImageManager.DownloadCallback {
                    override fun onSuccess(filePathCallback: String?, urlCallback: String?) {
                        if (isFinishing) return
                        try {
                            // 插入媒体库
                            ImageUtils.insertImageToMediaStore(
                                applicationContext, picPath,
                                displayName, "NIU_${mRideBlogBean.title}"
                            )
                            // On success savedImagePath points to the album copy, so a later share
                            // uses that file without saving again.
                            savedImagePath = picPath
                            customizeHandler.sendEmptyMessage(MSG_SAVE_SUCCESS)
                        } catch (e: Exception) {
                            // 插入媒体文件失败
                            Logger2.error(e)
                            customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
                        }
                    }

                    override fun onError() {
                        // 下载失败
                        customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
                    }
                })
            ImageManager.downloadWithoutHeaders(this, builder)
        }
    }

    /**
     * Toggles a like on one comment and redraws only that item. A null comment or view sends
     * nothing.
     */
    private fun likeComment(commentBean: RideBlogCommentBean?, commentItemView: CommentItemView?) {
        if (commentBean == null) return
        if (commentItemView == null) return
        showLoadingDialog()
        // A null comment id is sent as an empty string.
        RideBlogRepository.likeComment(commentBean.id ?: "", object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                val dataMap = JsonUtils2.toMap(result.data)
                // isLike keeps the raw "islike" string, and likecount is applied only when it is
                // an Int. An empty response leaves the item unchanged.
                if (dataMap?.isEmpty() == false) {
                    commentBean.isLike = (dataMap["islike"] ?: "").toString()
                    if (dataMap["likecount"] is Int) {
                        commentBean.likeCount = dataMap["likecount"] as Int
                    }
                    commentItemView.setLikeUi(commentBean)
                }
            }
        })
    }

    /**
     * Holds the handler message ids and the process-wide decode quality flag, plus helpers that
     * take the activity explicitly so worker code can reach its handler.
     */
    companion object {

        private const val MSG_LOAD_IMAGE = 1 // 执行加载
        private const val MSG_SAVE_SUCCESS = 2 // 保存成功
        private const val MSG_SAVE_FAIL = 3 // 保存失败
        // 是否可以自动切换清晰度
        private var canUseHighQuality: Boolean? = null

        /**
         * 保存图片到媒体库，并插入数据库
         */
        private fun saveImageToAlbum(
            blogImgPath: String,
            picPath: String,
            activity: RideBlogBrowseActivity,
            displayName: String
        ) {
            // Runs on a worker thread: it copies the cached file to the album path, registers it
            // with the media store, and posts success or failure. Any exception from the copy or
            // the insert becomes MSG_SAVE_FAIL.
            try {
                // 复制到媒体库
                FileUtils.copyFile(blogImgPath, picPath)
                ImageUtils.insertImageToMediaStore(
                    activity.applicationContext, picPath,
                    displayName, "NIU_${activity.mRideBlogBean.title}"
                )
                // Updating the path lets the next share reuse the album copy.
                activity.savedImagePath = picPath
                activity.customizeHandler.sendEmptyMessage(MSG_SAVE_SUCCESS)
            } catch (e: Exception) {
                Logger2.error(e)
                activity.customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
            }
        }

        /**
         * 显示图片，显示在[RideBlogBrowseActivity]的主线程
         */
        private fun showBitmap(activity: RideBlogBrowseActivity, bitmap: Bitmap?) {
            // Shows the whole decoded bitmap and hides any region view left from an earlier large
            // image.
            activity.binding.rideBlogImgView.setBitmap(bitmap)
            DisplayViewUtils.setVisibilityIfChanged(activity.regionImageView, View.GONE)
        }

        /**
         * 显示图片加载失败，显示在[RideBlogBrowseActivity]的主线程
         */
        private fun showImageError(activity: RideBlogBrowseActivity) {
            // Forwards to the instance method so the posted lambda in loadBitmap needs only the
            // activity reference.
            activity.showImageError()
        }
    }
}
