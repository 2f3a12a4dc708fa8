/*
 * Shows comments with avatar, name, formatted date, text and a like control, and supports loading
 * more. Click handlers are attached once per created view holder and look up the row's position
 * only when tapped. They report the position and its data item to a single action listener, which
 * may be null. The like icon and colour come from two drawables that are loaded once and shared by
 * every row. The load-more footer gets a fake-bold title on each bind.
 */
package com.vallaren.cloud.modules.rideblog.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader

class RideBlogCommentDetailListAdapter :
    BaseQuickAdapter<RideBlogCommentBean, BaseViewHolder>(R.layout.ride_blog_comment_detail_list_item, null),
    LoadMoreModule {
    /**
     * Both like drawables are created on first use in updateLikeState and then reused for all
     * rows.
     */
    private var unlikeDrawable: Drawable? = null

    private var likeDrawable: Drawable? = null
    private var actionListener: OnCommentActionListener? = null

    interface OnCommentActionListener {
        fun onCommentLongClick(position: Int, comment: RideBlogCommentBean)
        fun onAvatarClick(position: Int, commentBean: RideBlogCommentBean)
        fun onLikeClick(position: Int, commentBean: RideBlogCommentBean)
        fun onCommentClick(position: Int, comment: RideBlogCommentBean)
    }

    /**
     * Every row runs the normal binding first; footer rows then also get their title styled.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // 加载更多视图类型
        if (holder.itemViewType == 268436002) {
            val loadMoreTitleTv = holder.getView<TextView>(R.id.loadmoreTitle)
            loadMoreTitleTv.paint.isFakeBoldText = true
        }
    }

    /**
     * Listeners are attached here rather than in convert, so each recycled view gets them only
     * once.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)

        val ivAvatar = viewHolder.getView<ImageView>(R.id.ivAvatar)
        val contentTv = viewHolder.getView<TextView>(R.id.contentTv)
        val likeTv = viewHolder.getView<TextView>(R.id.likeTv)
        // Returning true consumes the long press, so a plain click is not also delivered after it.
        contentTv.setOnLongClickListener(View.OnLongClickListener { v: View? ->
            val position: Int = viewHolder.adapterPosition
            // adapterPosition is negative when the holder is not bound to a row, and such taps are
            // dropped.
            if (null != actionListener && position >= 0) {
                actionListener!!.onCommentLongClick(position, this.data[position])
            }
            true
        })

        contentTv.setOnClickListener { v: View? ->
            val position: Int = viewHolder.adapterPosition
            if (null != actionListener && position >= 0) {
                actionListener!!.onCommentClick(position, this.data[position])
            }
        }
        viewHolder.getView<TextView>(R.id.nameTv)
            .setOnClickListener({ v: View? -> ivAvatar.performClick() })
        ivAvatar.setOnClickListener { v: View? ->
            val position: Int = viewHolder.adapterPosition
            if (null != actionListener && position >= 0) {
                actionListener!!.onAvatarClick(position, this.data[position])
            }
        }
        likeTv.setOnClickListener { v: View? ->
            val position: Int = viewHolder.adapterPosition
            if (null != actionListener && position >= 0) {
                actionListener!!.onLikeClick(position, this.data[position])
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: RideBlogCommentBean) {
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val contentTv = helper.getView<TextView>(R.id.contentTv)
        val dateTv = helper.getView<TextView>(R.id.dateTv)
        val nameTv = helper.getView<TextView>(R.id.nameTv)
        ImageLoader.getInstance().loadImage(
            ivAvatar.context, item.userimg, ivAvatar, R.mipmap.user_head_portrait_default_image_light
        )

        nameTv.text = item.name
        dateTv.text = DateUtils.formatDate(item.date, "MM-dd, HH:mm")
        contentTv.text = item.content

        // The like control is also used on its own by other code paths only through this method,
        // which keeps the icon, colour and count in step.
        updateLikeState(helper, item)
    }

    private fun updateLikeState(helper: BaseViewHolder, item: RideBlogCommentBean) {
        val likeTv = helper.getView<TextView>(R.id.likeTv)
        val likeCount: Int = item.likeCount
        // 状态切换
        if (item.isLiked) {
            if (null == likeDrawable) {
                likeDrawable = DisplayViewUtils.getDrawableCompat(likeTv.context, R.mipmap.icon_like)
            }
            likeTv.setCompoundDrawablesWithIntrinsicBounds(
                likeDrawable, null, null, null
            )
            likeTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    likeTv.context,
                    R.color.color_ff2f23
                )
            )
        } else {
            if (null == unlikeDrawable) {
                unlikeDrawable = DisplayViewUtils.getDrawableCompat(likeTv.context, R.mipmap.icon_unlike)
            }
            likeTv.setCompoundDrawablesWithIntrinsicBounds(
                unlikeDrawable, null, null, null
            )
            likeTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    likeTv.context,
                    R.color.d_gray_100
                )
            )
        }
        // A count of 0 leaves only the icon; 12 shows "12" beside it.
        if (likeCount == 0) {
            likeTv.text = ""
        } else {
            likeTv.text = likeCount.toString()
        }
    }

    /**
     * Replaces the whole list.
     */
    fun replaceComments(commentBeans: MutableList<out RideBlogCommentBean>?) {
        this.setList(commentBeans)
    }

    /**
     * Adds comments after the existing ones.
     */
    fun appendComments(commentBeans: MutableList<out RideBlogCommentBean>) {
        this.addData(commentBeans)
    }

    fun setAdapterClickListener(adapterClickListener: OnCommentActionListener?) {
        this.actionListener = adapterClickListener
    }
}
