/*
 * Binds ride-blog comments into a load-more list, showing each row's avatar, name, date, text, up
 * to three reply previews and its like state. Click listeners are attached once per view holder in
 * onItemViewHolderCreated. They look up the row's current position only when the user clicks, then
 * forward to the OnCommentClickListener given to setClickListener. On each bind, convert fills the
 * row and hands replies and likes to helper methods. The public mutators change the adapter's data
 * list and post the matching notify call, so the affected rows rebind through convert.
 */
package com.vallaren.cloud.modules.rideblog.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.rideblog.RideBlogRepository
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import java.text.MessageFormat

class RideBlogCommentListAdapter(context: Context) : BaseQuickAdapter<RideBlogCommentBean, BaseViewHolder>(R.layout.ride_blog_comment_list_item), LoadMoreModule {

    /**
     * Nullable, and every handler calls it with a safe call, so clicks before setClickListener, or
     * after passing null, do nothing.
     */
    private var clickListener: OnCommentClickListener? = null

    /**
     * Loaded once when the adapter is built and shared by every row, instead of being fetched on
     * each bind.
     */
    private val unlikeDrawable = DisplayViewUtils.getDrawableCompat(context, R.mipmap.icon_unlike)
    private val likeDrawable = DisplayViewUtils.getDrawableCompat(context, R.mipmap.icon_like)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The base class has already bound the load-more footer; this only makes its title bold.
        if (holder.itemViewType == LOAD_MORE_VIEW) {
            holder.getView<TextView>(R.id.loadmoreTitle).paint.isFakeBoldText = true
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val ivAvatar = viewHolder.getView<ImageView>(R.id.ivAvatar)
        val nameTv = viewHolder.getView<TextView>(R.id.nameTv)
        val contentTv = viewHolder.getView<TextView>(R.id.contentTv)
        val replyCommentLayout = viewHolder.getView<LinearLayout>(R.id.replyCommentLayout)
        val likeTv = viewHolder.getView<TextView>(R.id.likeTv)
        // Holders are recycled, so adapterPosition is read at click time rather than captured
        // here. It is negative while the row has no settled position, which is what the guard
        // skips. Returning true consumes the long press, so no normal click follows it.
        contentTv.setOnLongClickListener { view: View ->
            val position = viewHolder.adapterPosition
            if (position >= 0) clickListener?.onCommentLongClick(position, data[position])
            true
        }
        contentTv.setOnClickListener { view: View ->
            val position = viewHolder.adapterPosition
            if (position >= 0) clickListener?.onContentClick(position, data[position])
            Unit
        }
        replyCommentLayout.setOnClickListener { view: View ->
            val position = viewHolder.adapterPosition
            if (position >= 0) clickListener?.onReplyLayoutClick(position, data[position])
            Unit
        }
        // Taps on the name reuse the avatar handler, so both are reported as onAvatarClick.
        nameTv.setOnClickListener { view: View ->
            ivAvatar.performClick()
            Unit
        }
        ivAvatar.setOnClickListener { view: View ->
            val position = viewHolder.adapterPosition
            if (position >= 0) clickListener?.onAvatarClick(position, data[position])
            Unit
        }
        likeTv.setOnClickListener { view: View ->
            val position = viewHolder.adapterPosition
            if (position >= 0) clickListener?.onLikeClick(position, data[position])
            Unit
        }
    }

    override fun convert(holder: BaseViewHolder, item: RideBlogCommentBean) {
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        // Both requested image dimensions come from the avatar view's layout width.
        val target = ivAvatar.layoutParams.width
        val avatarUrl = ImageUtils.buildResizedImageUrl(
            item.userimg, 100,
            target, target
        )
        // The default portrait is passed to the loader along with the URL and target view.
        ImageLoader.instance().load(ivAvatar.context, avatarUrl, ivAvatar, R.mipmap.user_head_portrait_default_image_light)
        holder.getView<TextView>(R.id.nameTv).text = item.name
        holder.getView<TextView>(R.id.dateTv).text = DateUtils.formatDate(item.date, "MM-dd, HH:mm")
        holder.getView<TextView>(R.id.contentTv).text = item.content
        bindReplyViews(holder, item)
        bindLikeView(holder, item)
    }

    /**
     * The liked state selects the like drawable and red text, and otherwise the unlike drawable
     * and gray text. A count of 0 leaves the text empty so only the icon shows, while 12 shows
     * "12".
     */
    private fun bindLikeView(holder: BaseViewHolder, comment: RideBlogCommentBean) {
        val likeTv = holder.getView<TextView>(R.id.likeTv)
        val likeCount = comment.likeCount
        if (comment.isLiked) {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null)
            likeTv.setTextColor(DisplayViewUtils.getColorCompat(likeTv.context, R.color.color_ff2f23))
        } else {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(unlikeDrawable, null, null, null)
            likeTv.setTextColor(DisplayViewUtils.getColorCompat(likeTv.context, R.color.d_gray_100))
        }
        if (likeCount == 0) {
            likeTv.text = ""
        } else {
            likeTv.text = likeCount.toString()
        }
    }

    /**
     * Previews at most the first three replies, one per TextView. Every branch except the empty
     * one sets the visibility of every child, because recycled rows may still show an earlier
     * comment's replies. With five replies, three previews appear and the see-all line shows the
     * formatted total for 5.
     */
    private fun bindReplyViews(holder: BaseViewHolder, comment: RideBlogCommentBean) {
        val t1 = holder.getView<TextView>(R.id.replyCommentTv1)
        val t2 = holder.getView<TextView>(R.id.replyCommentTv2)
        val t3 = holder.getView<TextView>(R.id.replyCommentTv3)
        val seeAll = holder.getView<TextView>(R.id.seeAllReplyTv)
        val replyCommentLayout = holder.getView<LinearLayout>(R.id.replyCommentLayout)
        val replyList = comment.replyCommentList
        when (replyList.size) {
            // Only the container is hidden here, and any later bind with replies resets each
            // child's visibility itself.
            0 -> replyCommentLayout.visibility = View.GONE
            1 -> {
                replyCommentLayout.visibility = View.VISIBLE
                t1.visibility = View.VISIBLE
                t2.visibility = View.GONE
                t3.visibility = View.GONE
                seeAll.visibility = View.GONE
                t1.text = createCommentSpan(t1.context, replyList[0].name, replyList[0].content)
            }

            2 -> {
                replyCommentLayout.visibility = View.VISIBLE
                t1.visibility = View.VISIBLE
                t2.visibility = View.VISIBLE
                t3.visibility = View.GONE
                seeAll.visibility = View.GONE
                t1.text = createCommentSpan(t1.context, replyList[0].name, replyList[0].content)
                t2.text = createCommentSpan(t2.context, replyList[1].name, replyList[1].content)
            }

            3 -> {
                replyCommentLayout.visibility = View.VISIBLE
                t1.visibility = View.VISIBLE
                t2.visibility = View.VISIBLE
                t3.visibility = View.VISIBLE
                seeAll.visibility = View.GONE
                t1.text = createCommentSpan(t1.context, replyList[0].name, replyList[0].content)
                t2.text = createCommentSpan(t2.context, replyList[1].name, replyList[1].content)
                t3.text = createCommentSpan(t3.context, replyList[2].name, replyList[2].content)
            }

            else -> {
                replyCommentLayout.visibility = View.VISIBLE
                t1.visibility = View.VISIBLE
                t2.visibility = View.VISIBLE
                t3.visibility = View.VISIBLE
                seeAll.visibility = View.VISIBLE
                t1.text = createCommentSpan(t1.context, replyList[0].name, replyList[0].content)
                t2.text = createCommentSpan(t2.context, replyList[1].name, replyList[1].content)
                t3.text = createCommentSpan(t3.context, replyList[2].name, replyList[2].content)
                // MessageFormat fills the resource's pattern with the count from
                // RideBlogRepository.formatCount.
                val seeAllFormat = seeAll.context.getString(R.string.B_171_C_32)
                seeAll.text = MessageFormat.format(seeAllFormat, RideBlogRepository.formatCount(seeAll.context, replyList.size))
            }
        }
    }

    /**
     * addData appends one row at the end and notifies the list through the base adapter.
     */
    fun addComment(commentBean: RideBlogCommentBean) {
        addData(commentBean)
    }

    fun removeCommentAt(index: Int) {
        removeAt(index)
    }

    /**
     * setList replaces the whole list, while appendComments adds a page after the existing rows
     * for load-more.
     */
    fun replaceComments(commentList: List<RideBlogCommentBean>) {
        setList(commentList)
    }

    fun appendComments(moreData: List<RideBlogCommentBean>) {
        addData(moreData)
    }

    fun setClickListener(adapterClickListener: OnCommentClickListener?) {
        clickListener = adapterClickListener
    }

    /**
     * Scans every comment without breaking early, so if ids repeat the last match is used. A new
     * reply goes to index 0 and appears in the first preview slot. A null list is replaced by a
     * new one holding only the reply. An unknown id changes nothing.
     */
    fun addReplyToComment(commentId: String, commentBean: RideBlogCommentBean) {
        var targetIndex = -1
        var targetComment: RideBlogCommentBean? = null
        for ((index, comment) in data.withIndex()) {
            if (comment.id == commentId) {
                targetIndex = index
                targetComment = comment
            }
        }
        if (targetComment != null) {
            if (targetComment.replyCommentList != null) {
                targetComment.replyCommentList.add(0, commentBean)
            } else {
                targetComment.replyCommentList = ArrayList()
                targetComment.replyCommentList.add(commentBean)
            }
            // Only the parent row rebinds, which refreshes its previews and see-all count.
            notifyItemChanged(targetIndex)
        }
    }

    /**
     * Uses the same last-match scan as addReplyToComment. An unavailable comment is dropped with a
     * removal notice. Otherwise the old bean is swapped for the new one at the same index. For
     * example, a match at 3 is removed and the replacement is inserted back at 3, so row order is
     * kept.
     */
    fun updateComment(commentBean: RideBlogCommentBean) {
        var position = -1
        var targetComment: RideBlogCommentBean? = null
        for ((index, comment) in data.withIndex()) {
            if (comment.id == commentBean.id) {
                position = index
                targetComment = comment
            }
        }
        if (targetComment != null) {
            if (commentBean.isUnavailable) {
                data.remove(targetComment)
                notifyItemRemoved(position)
            } else {
                data.remove(targetComment)
                data.add(position, commentBean)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Each callback receives the clicked row's position and the bean at that index in data.
     */
    interface OnCommentClickListener {
        fun onCommentLongClick(position: Int, comment: RideBlogCommentBean)
        fun onAvatarClick(position: Int, commentBean: RideBlogCommentBean)
        fun onLikeClick(position: Int, commentBean: RideBlogCommentBean)
        fun onContentClick(position: Int, comment: RideBlogCommentBean)
        fun onReplyLayoutClick(position: Int, comment: RideBlogCommentBean)
    }

    companion object {
        // Highlights the author name and the separator in front of the reply text.
        private fun createCommentSpan(context: Context, name: String, content: String): SpannableString {
            val span = SpannableString(name + "：" + content)
            val highLightColor = DisplayViewUtils.getColorCompat(context, R.color.i_blue)
            // The end index name.length + 1 takes in the single colon after the name. For the name
            // "Ann", indices 0 to 3 ("Ann：") are colored and the reply text keeps its default
            // color.
            span.setSpan(ForegroundColorSpan(highLightColor), 0, name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }
    }
}
