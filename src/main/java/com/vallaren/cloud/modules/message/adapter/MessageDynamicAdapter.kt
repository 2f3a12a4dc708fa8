/*
 * Backs a swipe-to-delete message list of zone dynamics in a RecyclerView built on
 * LoadMoreAdapter, with `data` as the only row source. `freshData` replaces the rows and
 * `loadData` appends to them. `getItemViewType` maps each bean to a view type, and
 * `mOnCreateViewHolder` then puts the matching ZoneBaseDynamicItem subclass into a shared row
 * layout. `mOnBindViewHolder` fills that item, branching on the `from` value set through
 * `setFrom`. A tap on a row's delete area passes the bean to the registered DeleteClickListener.
 */
package com.vallaren.cloud.modules.message.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneBaseDynamicItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicActivityItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicArticleItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicCommentItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicNoLinkItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicRideBlogItem
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.view.SwipeMenuLayout
import com.view.loadmore.LoadMoreAdapter

class MessageDynamicAdapter(private var isDark: Boolean) : LoadMoreAdapter() {
    /**
     * View type ids run 0 to 5 in declaration order, so typeRideBlog is 0, typeArticle 1,
     * typeMoment 2, typeReplyComment 3, typeActivity 4 and typeNoLink 5.
     */
    private val typeRideBlog = 0
    private val typeArticle = typeRideBlog + 1
    private val typeMoment = typeArticle + 1
    private val typeReplyComment = typeMoment + 1
    private val typeActivity = typeReplyComment + 1
    private val typeNoLink = typeActivity + 1

    val data = ArrayList<ZoneDynamicBean>()
    private var from = ""
    private var deleteClick: DeleteClickListener? = null

    fun freshData(data: List<ZoneDynamicBean>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or past data.size get the base adapter's type rather than one of these ids.
        return if (position in 0 until data.size) {
            val bean = data[position]
            val actionType = bean.actionType
            val articleType = bean.articleType //1文章、2 moment、3活动、4骑行博客
            // 帖子回复
            if (!TextUtils.isEmpty(bean.commentId)) {
                return typeReplyComment
            }

            // articleType 1 maps to 1, 2 to 2, 3 to 4 and 4 to 0, and any other value maps to
            // typeNoLink (5).
            when (articleType) {
                1 -> typeArticle
                2 -> typeMoment
                3 -> typeActivity
                4 -> typeRideBlog
                else -> typeNoLink
            }
        } else super.getItemViewType(position)
    }

    /**
     * Only the appended range is announced, starting at the old size; with 10 rows and 5 new
     * beans, positions 10 to 14 are inserted.
     */
    fun loadData(data: List<ZoneDynamicBean>) {
        val size = this.data.size
        this.data.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    override fun mGetItemCount(): Int {
        return data.size
    }

    override fun mOnBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is PraiseViewHolder) {
            val bean = data[position]
            viewHolder.item?.bind(bean, isDark)
            viewHolder.item?.setCommentContent(bean.dynamicContent)
            viewHolder.item?.setDate(bean.pubDate)
            // For "system", the user info, description and identity setters are skipped, and the
            // item switches to its system-message look instead.
            if (TextUtils.equals(from, "system")) {  //系统消息
                viewHolder.item?.setSystemMessage()
                val viewType = getItemViewType(position)
                // Article and moment rows both use ZoneDynamicArticleItem, so the cast holds for
                // exactly these two types, and setMoment tells them apart.
                if (viewType == typeMoment || viewType == typeArticle) {
                    (viewHolder.item as ZoneDynamicArticleItem).setMoment(viewType == typeMoment)
                }
            } else {
                viewHolder.item?.setCommentContent(bean.dynamicContent)
                viewHolder.item?.setUserInfo(bean.opuserimg, bean.opusername)
                val actionType = bean.actionType
                val articleType = bean.articleType
                viewHolder.item?.setDescription(actionType, articleType, bean.commentId)
                viewHolder.item?.setIdInfo(bean.opuseridentity)
                val viewType = getItemViewType(position)
                if (viewType == typeMoment || viewType == typeArticle) {
                    (viewHolder.item as ZoneDynamicArticleItem).setMoment(viewType == typeMoment)
                }
            }
            // A status of 0 gives the normal state; any other value does not.
            viewHolder.item?.setNormalState(bean.status == 0)
        }
    }

    /**
     * Every view type inflates the same row layout; only the item view placed in its container
     * differs.
     */
    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.message_dynamic_item, parent, false)
        val holder = PraiseViewHolder(view)
        if (isDark) {
            holder.itemView.setBackgroundColor(ClickUtils.getColor(parent.context, R.color.app_bg_dark))
        }
        val item = when (viewType) {
            typeReplyComment -> ZoneDynamicCommentItem(parent.context)
            typeRideBlog -> ZoneDynamicRideBlogItem(parent.context)
            typeArticle -> ZoneDynamicArticleItem(parent.context)
            typeActivity -> ZoneDynamicActivityItem(parent.context)
            typeMoment -> ZoneDynamicArticleItem(parent.context)
            else -> ZoneDynamicNoLinkItem(parent.context)
        }
        item.setDividerVisible(false)
        holder.item = item
        holder.container.addView(item)
        // The bean is looked up by adapterPosition at click time, so it follows the row's current
        // position after earlier rows are inserted or removed.
        holder.delLayout.setOnClickListener {
            if (deleteClick != null) {
                deleteClick!!.onDelete(data[holder.adapterPosition])
            }
        }
        return holder
    }

    /**
     * Holds the per-row item view and the two frames that mOnCreateViewHolder fills and wires.
     */
    private class PraiseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: ZoneBaseDynamicItem? = null
        val container: FrameLayout
        val delLayout: FrameLayout

        init {
            // When the row root is a SwipeMenuLayout, child 0 is marked as its content view.
            if (itemView is SwipeMenuLayout) {
                val layout = itemView as SwipeMenuLayout
                layout.setContentViewIndex(0)
            }
            container = itemView.findViewById(R.id.container)
            delLayout = itemView.findViewById(R.id.delLayout)
        }
    }

    /**
     * Read only during binding, so only rows bound after the call see the new value.
     */
    fun setFrom(from: String) {
        this.from = from
    }

    /**
     * Removes the first element equal to the bean, then redraws the whole list.
     */
    fun removeItem(dynamicBean: ZoneDynamicBean) {
        if (data.indexOf(dynamicBean) != -1) {
            data.remove(dynamicBean)
        }
        notifyDataSetChanged()
    }

    /**
     * 删除点击的接口
     */
    interface DeleteClickListener {
        /**
         * 删除Item的方法
         * @param bean
         */
        fun onDelete(bean: ZoneDynamicBean)
    }

    /**
     * 设置删除按钮的监听事件
     * @param listener
     */
    fun setDeleteClick(listener: DeleteClickListener?) {
        // Passing null clears the listener; the click handler checks for null on each tap.
        deleteClick = listener
    }

}
