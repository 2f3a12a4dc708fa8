/*
 * Shows one child comment: setData fills the BaseCommentView binding with the avatar, nickname,
 * formatted content, and time plus city, while the like button, the more button and bus
 * observation are left to the base class.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CommunityCommentListChildBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.setMultiClick
import eventbus.LiveBus as MessageBus

class ChildCommentView : BaseCommentView<CommunityCommentListChildBinding> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs from the base constructor, before any bean exists, so all content is set in setData
     * instead.
     */
    override fun initViews() {

    }

    override fun setData(data: CommentBean) {
        super.setData(data)
        // Only network URLs are loaded, at a size matched to the avatar view's layout height with
        // the default avatar as placeholder; any other value shows the default avatar.
        if (ImageUtils.isNetworkUrl(data.userAvatar)) {
            binding.ivChildHeader.loadImageInternal(
                ImageUtils.buildImageUrlBySize(data.userAvatar, binding.ivChildHeader.layoutParams.height),
                R.mipmap.ic_default_avatar
            )
        } else {
            binding.ivChildHeader.setImageResource(R.mipmap.ic_default_avatar)
        }

        binding.tvNickName.text = data.getUserNickName(context)
        binding.tvComment.text = TextFormatter.formatContent(data.content)
        // Time and city are joined with one space.
        binding.tvDate.text = DateUtils.formatTime(data.publishTime, context) + " " + data.ipCity;

        // Avatar and nickname both open the commenter's zone page for data.userId. These handlers
        // are set again on each setData, so they capture the latest bean.
        binding.ivChildHeader.setMultiClick {
            NavigationUtils.openNiutronZoneMain(context, data.userId)
        }

        binding.tvNickName.setMultiClick {
            NavigationUtils.openNiutronZoneMain(context, data.userId)
        }

        // Tapping the text posts the bean paired with true on key_comment_click.
        binding.tvComment.setOnClickListener { onCommentClick(data,it) }
    }

    private fun onCommentClick(data: CommentBean,view: View) {
        MessageBus.channel<Pair<CommentBean,Boolean>>("key_comment_click").post(data to true)
    }

    override val likeView: TextView
        get() = binding.tvLike

    override fun inflateBinding(): CommunityCommentListChildBinding {
        // Passing this as parent inflates the layout into this view. The base class runs this on
        // first binding access, which already happens during the base constructor.
        return CommunityCommentListChildBinding.inflate(LayoutInflater.from(context), this)
    }

    override val moreView: View
        get() = binding.ivMore
}
