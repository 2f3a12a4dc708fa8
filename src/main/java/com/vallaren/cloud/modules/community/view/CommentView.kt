/*
 * Fills one comment row from a CommentBean. It shows the hot-comment badge, the avatar, the
 * nickname, the formatted content, the publish time plus IP city, and up to two reply rows, with
 * an expand link when the reply count is above two. setData runs BaseCommentView's setData first
 * and then binds the fields. Tapping the text posts the bean on the key_comment_click bus channel.
 * Tapping the avatar or nickname opens that user's zone page. likeView and moreView hand the like
 * text and the more icon to the base class.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewCommentViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.detail.CommentDetailActivity
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import eventbus.LiveBus as MessageBus

class CommentView : BaseCommentView<ViewCommentViewBinding> {

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    /**
     * Side padding of the expand link, 12dp converted to pixels. It is lazy because it needs the
     * view's context, and it is computed once per view.
     */
    private val leftPadding by lazy {
        DensityUtil.dp2px(context,12f)
    }

    /**
     * Top padding of the expand link, 13dp converted to pixels. The link has no bottom padding.
     */
    private val topPadding by lazy {
        DensityUtil.dp2px(context,13f)
    }


    private fun createChildView(data: CommentBean): ChildCommentView {
        val childCommentView = ChildCommentView(context)
        childCommentView.setData(data)
        return childCommentView
    }

    private fun createExpandView(data: CommentBean): TextView {
        //目前只有2行 超过2行展示展开布局
        val textView = TextView(context)
        // childCount is formatted into Text_1964_L and ">" is appended, so a childCount of 5 gives
        // that string with 5 in it, followed by ">".
        textView.text = String.format(textView.context.getString(R.string.Text_1964_L), data.childCount.toString()) + ">"
        textView.textSize = 13f
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        textView.setTextColor(textView.context.resources.getColor(R.color.color_2c2d2e))
        textView.setPadding(leftPadding,topPadding,leftPadding,0)
        // Opens the detail screen for the parent comment, not for a single reply.
        textView.setOnClickListener {
            CommentDetailActivity.launch(textView.context, data)
        }
        return textView
    }


    private fun bindChildComments(layout: LinearLayout, comment: CommentBean) {
        // The container is emptied and hidden when childCount is zero or below, or when the child
        // list is null or empty, even if the other value says there are replies.
        if (comment.childCount <= 0 || comment.child.isNullOrEmpty()) {
            layout.removeAllViews()
            layout.gone()
        } else {
            binding.llChildComment.visible()
            if (comment.childCount > 0) {
                // Clears the rows from an earlier bind, so a reused row does not stack replies.
                binding.llChildComment.removeAllViews()
            }
            // Caps the rows at two. For example, a child list of 5 adds 2 rows, and a list of 1
            // adds 1 row.
            val itemCount = comment.child.size.coerceAtMost(2)
            for (index in 0 until itemCount) {
                binding.llChildComment.addView(createChildView(comment.child[index]))
            }
            // The link depends on childCount, not on the list size. With childCount 2 and two rows
            // there is no link; with childCount 3 the link follows the rows.
            if (comment.childCount > 2) {
                binding.llChildComment.addView(createExpandView(comment))
            }
        }
    }

    override fun initViews() {

    }

    override fun inflateBinding(): ViewCommentViewBinding {
        return ViewCommentViewBinding.inflate(LayoutInflater.from(context),this)
    }

    /**
     * The base class gets the bean before any field here is bound.
     */
    override fun setData(data: CommentBean) {
        super.setData(data)
        if (data.isHotComment) {
            binding.hotComment.visible()
        }else{
            binding.hotComment.gone()
        }
        with(binding) {
            if (data.userAvatar?.isNotEmpty() == true) {
                // Requests an avatar URL sized to the header's layout height, with the default
                // avatar as fallback. An empty or null avatar goes straight to the default image.
                header.loadImageInternal(ImageUtils.buildImageUrlBySize(data.userAvatar,header.layoutParams.height), R.mipmap.ic_default_avatar)
            } else {
                header.setImageResource(R.mipmap.ic_default_avatar)
            }
            nickName.setText(data.getUserNickName(context))

            comment.setText(TextFormatter.formatText(data.content))

            date.text = DateUtils.formatPublishTime(data.publishTime, context) + " " + data.ipCity

            bindChildComments(llChildComment, data)
            comment.setOnClickListener {
                // The posted Pair carries the comment and false; listeners on this channel receive
                // it.
                MessageBus
                    .get<Any?>("key_comment_click")
                    .post(Pair(data, false))
            }
            // 用户点击
            val userInfoClick: (View) -> Unit = {
                ActivityNavigator.openNiutronZoneMain(context, data.userId)
            }
            // The avatar and the nickname share one handler, so both open the same user's zone
            // page.
            header.setMultiClick(block = userInfoClick)
            nickName.setMultiClick(block = userInfoClick)
        }
    }

    /**
     * Only hides the divider; nothing else in the row changes.
     */
    fun showLikeView() {
        binding.divider.gone();
    }

    override val likeView: TextView
        get() = binding.tvLike

    override val moreView: View
        get() = binding.ivMore
}
