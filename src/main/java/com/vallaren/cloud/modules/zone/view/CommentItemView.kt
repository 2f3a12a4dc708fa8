/*
 * Renders one ride-blog comment inside a ConstraintLayout inflated from XML: onFinishInflate must
 * run first to bind the lateinit child views, and then bindComment stores the comment and fills in
 * the avatar, name, date, text and like state. Taps and long presses on child views become
 * CommentOperateListener callbacks. A long press goes through an operate dialog that offers
 * report, delete or copy. Replies are drawn by setReplyUI, which this class reaches only through
 * addReplyComment; it shows at most three reply lines, plus a count line when there are more.
 */
package com.vallaren.cloud.modules.zone.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.rideblog.RideBlogCommentOperateDialog
import com.vallaren.cloud.modules.rideblog.RideBlogRepository
import com.vallaren.cloud.modules.rideblog.RideBlogTipOffDialog
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.StringUtils
import java.text.MessageFormat

/**
 * 评论项View
 */
class CommentItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs), View.OnClickListener, View.OnLongClickListener {
    private lateinit var ivAvatar: ImageView
    private lateinit var nameTv: TextView
    private lateinit var dateTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var replyCommentTv1: TextView
    private lateinit var replyCommentTv2: TextView
    private lateinit var replyCommentTv3: TextView
    private lateinit var seeAllReplyTv: TextView
    private lateinit var replyCommentLayout: LinearLayout
    private lateinit var lineView: View
    private lateinit var likeTv: TextView

    /**
     * Receives the user actions this view reports; every call uses a safe call, so while this is
     * null the actions are dropped.
     */
    internal var commentOperateListener: CommentOperateListener? = null
    /**
     * Comment last given to bindComment; onClick, onLongClick and addReplyComment return without
     * acting while it is null.
     */
    internal var commentBean: RideBlogCommentBean? = null

    /**
     * Builds one reply line as name, a full-width colon, then the content, with the name and colon
     * tinted blue; an empty name is replaced by a string resource before the span is measured.
     */
    private fun buildReplyText(context: Context, name: String, content: String): SpannableString {
        var replyName = if (TextUtils.isEmpty(name)) {
            resources.getString(R.string.B26_Title_02_36)
        } else {
            name
        }
        val replyString = "：$content"

        var replyContent = SpannableString(replyName + replyString)
        val namePartColor: Int = DisplayViewUtils.getColorCompat(context, R.color.i_blue)
        // The end index is the name length plus one so the colon is tinted too: name "Ann" with
        // content "hi" gives "Ann：hi", and indices 0 to 4 cover "Ann：".
        replyContent.setSpan(ForegroundColorSpan(namePartColor), 0, replyName.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return replyContent
    }

    /**
     * Chooses visibility by reply count: 0 hides the whole block, 1 to 3 show that many lines, and
     * anything larger shows the first three plus the see-all line; each visible line is filled
     * from the list in order.
     */
    private fun setReplyUI(comment: RideBlogCommentBean) {
        val replyCommentList = comment.replyCommentList
        when(replyCommentList.size) {
            0 -> {
                replyCommentLayout.visibility = GONE
            }
            1 -> {
                replyCommentLayout.visibility = VISIBLE
                replyCommentTv1.visibility = VISIBLE
                replyCommentTv2.visibility = GONE
                replyCommentTv3.visibility = GONE
                seeAllReplyTv.visibility = GONE
                val replyBean1 = replyCommentList[0]
                replyCommentTv1.text = buildReplyText(replyCommentTv1.context, replyBean1.name, replyBean1.content)
            }
            2 -> {
                replyCommentLayout.visibility = VISIBLE
                replyCommentTv1.visibility = VISIBLE
                replyCommentTv2.visibility = VISIBLE
                replyCommentTv3.visibility = GONE
                seeAllReplyTv.visibility = GONE
                val replyBean1 = replyCommentList[0]

                replyCommentTv1.text = buildReplyText(replyCommentTv1.context, replyBean1.name, replyBean1.content)

                val replyBean2 = replyCommentList[1]
                replyCommentTv2.text = buildReplyText(replyCommentTv2.context, replyBean2.name, replyBean2.content)
            }
            3 -> {
                replyCommentLayout.visibility = VISIBLE
                replyCommentTv1.visibility = VISIBLE
                replyCommentTv2.visibility = VISIBLE
                replyCommentTv3.visibility = VISIBLE
                seeAllReplyTv.visibility = GONE

                val replyBean1 = replyCommentList[0]
                replyCommentTv1.text = buildReplyText(replyCommentTv1.context, replyBean1.name, replyBean1.content)

                val replyBean2 = replyCommentList[1]
                replyCommentTv2.text = buildReplyText(replyCommentTv2.context, replyBean2.name, replyBean2.content)

                val replyBean3 = replyCommentList[2]
                replyCommentTv3.text = buildReplyText(replyCommentTv3.context, replyBean3.name, replyBean3.content)
            }
            else -> {
                replyCommentLayout.visibility = VISIBLE
                replyCommentTv1.visibility = VISIBLE
                replyCommentTv2.visibility = VISIBLE
                replyCommentTv3.visibility = VISIBLE
                seeAllReplyTv.visibility = VISIBLE

                val replyBean1 = replyCommentList[0]
                replyCommentTv1.text = buildReplyText(replyCommentTv1.context, replyBean1.name, replyBean1.content)

                val replyBean2 = replyCommentList[1]
                replyCommentTv2.text = buildReplyText(replyCommentTv2.context, replyBean2.name, replyBean2.content)

                val replyBean3 = replyCommentList[2]
                replyCommentTv3.text = buildReplyText(replyCommentTv3.context, replyBean3.name, replyBean3.content)

                // The see-all label is a MessageFormat pattern filled with the total reply count,
                // passed through RideBlogRepository.formatCount, not with the number of hidden
                // replies.
                var seeAllFormat = seeAllReplyTv.context.getString(R.string.B_171_C_32)
                seeAllReplyTv.text = MessageFormat.format(seeAllFormat, RideBlogRepository.formatCount(
                        seeAllReplyTv.context, replyCommentList.size))
            }
        }
    }

    /**
     * Inserts the new reply at index 0 so it takes the first reply line, then redraws the reply
     * block from the bound comment.
     */
    fun addReplyComment(replyCommentBean: RideBlogCommentBean) {
        commentBean ?: return
        val replyCommentList = commentBean!!.replyCommentList ?: ArrayList()
        replyCommentList.add(0, replyCommentBean)
        setReplyUI(commentBean!!)
    }

    /**
     * Must be called after inflation, since it writes to the lateinit views; text colors and the
     * divider color are changed only when isDark is true.
     */
    fun bindComment(comment: RideBlogCommentBean, isDark: Boolean) {
        commentBean = comment
        if (isDark) {
            val textDarkColor = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            nameTv.setTextColor(textDarkColor)
            contentTv.setTextColor(textDarkColor)
            lineView.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.line_dark))
            replyCommentTv1.setTextColor(textDarkColor)
            replyCommentTv2.setTextColor(textDarkColor)
            replyCommentTv3.setTextColor(textDarkColor)
        }
        // Converts 40 dp to pixels for the resized avatar URL; at a display density of 3.0 this
        // asks for a 120 by 120 image.
        val avatarSize = (40f * AppConfig.displayDensity).toInt()
        ImageLoader.getInstance().displayImage(context, ImageUtils.buildResizedImageUrl(comment.userimg, 100, avatarSize, avatarSize),
                ivAvatar, R.mipmap.user_head_portrait_default_image_light)
        nameTv.text = if (TextUtils.isEmpty(comment.name)) resources.getString(R.string.B26_Title_02_36) else comment.name
        // Formats the comment date as month-day followed by hour and minute, for example "03-07,
        // 14:05".
        dateTv.text = DateUtils.formatDate(comment.date, "MM-dd, HH:mm")
        contentTv.text = comment.content
        setLikeUi(comment)
    }

    /**
     * Routes a tap to the listener by the id of the tapped view: avatar and name give the user id,
     * and content, like and reply-block taps pass the comment.
     */
    override fun onClick(v: View?) {
        // When checkNetworkState() returns true, the tap is ignored before any listener call.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v == null || commentBean == null) {
            return
        }
        when (v.id) {
            R.id.ivAvatar, R.id.nameTv -> {
                commentOperateListener?.onCommentUserClick(commentBean!!.userid)
            }
            R.id.contentTv -> {
                commentOperateListener?.onCommentContentClick(commentBean!!, this)
            }
            R.id.likeTv -> {
                // Only this callback receives the comment and view as nullable types, matching its
                // interface signature.
                commentOperateListener?.onCommentLikeClick(commentBean, this)
            }
            R.id.replyCommentLayout -> {
                commentOperateListener?.onCommentReplyLayoutClick(commentBean!!)
            }
        }
    }

    /**
     * Binds each child view by id and registers this view as the click handler, so the view only
     * works when inflated from a layout that contains all of these ids.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        likeTv = findViewById(R.id.likeTv)
        ivAvatar = findViewById(R.id.ivAvatar)
        nameTv = findViewById(R.id.nameTv)
        dateTv = findViewById(R.id.dateTv)
        contentTv = findViewById(R.id.contentTv)

        replyCommentLayout = findViewById(R.id.replyCommentLayout)
        // The reply lines and the see-all label are looked up inside replyCommentLayout rather
        // than the whole item.
        seeAllReplyTv = replyCommentLayout.findViewById(R.id.seeAllReplyTv)
        replyCommentTv1 = replyCommentLayout.findViewById(R.id.replyCommentTv1)
        replyCommentTv2 = replyCommentLayout.findViewById(R.id.replyCommentTv2)
        replyCommentTv3 = replyCommentLayout.findViewById(R.id.replyCommentTv3)

        lineView = findViewById(R.id.lineView)

        replyCommentLayout.setOnClickListener(this)
        nameTv.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)
        likeTv.setOnClickListener(this)
        // contentTv is given a click listener and a long-click listener, which opens the operate dialog.
        contentTv.setOnClickListener(this)
        contentTv.setOnLongClickListener(this)
    }

    /**
     * Registered only on contentTv; opens the operate dialog for the bound comment and returns
     * false when there is none.
     */
    override fun onLongClick(v: View?): Boolean {
        if (this.commentBean == null) {
            return false
        }
        val dialog = RideBlogCommentOperateDialog(context)
        // Master mode is set when the comment's author id equals the signed-in user's uid.
        dialog.setMasterMode(commentBean!!.userid == UserSessionStore.getInstance().uid)
        dialog.setOperateListener(object : RideBlogCommentOperateDialog.OperateListener {

            override fun onReport() {
                val tipOffDialog = RideBlogTipOffDialog(context)
                // The report reason is collected by a tip-off dialog whose listener holds this
                // item view.
                tipOffDialog.setListener(ReportReasonListener(this@CommentItemView))
                tipOffDialog.show()
            }

            override fun onDelete() {
                commentOperateListener?.onCommentDeleted(commentBean!!, this@CommentItemView)
            }

            override fun onCopy() {
                val string = commentBean!!.content
                StringUtils.copyToClipboard(string,context)
            }
        })
        dialog.show()
        // Returning true tells Android the long press was consumed.
        return true
    }

    // 设置点赞UI显示
    fun setLikeUi(comment: RideBlogCommentBean) {
        // Picks the filled icon with a red text color for a liked comment, or the outline icon
        // with a gray text color otherwise; callers can call this again after a like changes to
        // refresh only the like state.
        var likedCount = comment.getLikeCount()
        var isLiked = comment.isLiked
        if (isLiked) {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(DisplayViewUtils.getDrawableCompat(context, R.mipmap.icon_like), null, null, null)
            likeTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_ff2f23))
        } else {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(DisplayViewUtils.getDrawableCompat(context, R.mipmap.icon_unlike), null, null, null)
            likeTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.d_gray_100))
        }
        // A zero count shows no number, leaving only the icon.
        likeTv.text = if (likedCount == 0) "" else likedCount.toString()
    }

    /**
     * Same effect as assigning commentOperateListener directly.
     */
    fun setCommentOperateListener(listener: CommentOperateListener?) {
        this.commentOperateListener = listener
    }

    /**
     * Callbacks the host implements to act on a comment; methods that carry an itemView let the
     * host update that row afterwards.
     */
    interface CommentOperateListener {
        fun onCommentUserClick(userId: String)

        fun onCommentReplyLayoutClick(comment: RideBlogCommentBean)

        fun onCommentContentClick(comment: RideBlogCommentBean, itemView: CommentItemView)

        fun onCommentDeleted(comment: RideBlogCommentBean, itemView: CommentItemView)

        fun onCommentLikeClick(commentBean: RideBlogCommentBean?, itemView: CommentItemView?)

        fun onCommentReport(comment: RideBlogCommentBean, reason: String)
    }


}
