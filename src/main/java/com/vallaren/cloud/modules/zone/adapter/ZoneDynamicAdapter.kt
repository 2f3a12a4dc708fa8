/*
 * Shows ZoneDynamicBean rows, with load-more support, choosing among article, comment, ride-blog,
 * activity and no-link views. The delegate in init maps each bean to a type. onCreateDefViewHolder
 * builds the matching ZoneBaseDynamicItem and gives it the current operate callback. convert fills
 * the view with content, date and user info, turns unread off, and finishes with bindDescription.
 * The dark and master flags are fixed when the adapter is built.
 */
package com.vallaren.cloud.modules.zone.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneBaseDynamicItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicActivityItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicArticleItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicCommentItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicNoLinkItem
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneDynamicRideBlogItem
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

class ZoneDynamicAdapter(isDark: Boolean, isMaster: Boolean) :
    BaseDelegateMultiAdapter<ZoneDynamicBean, BaseViewHolder>(), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 1 and 2 share the article view. Every type not listed, including noLinkType (5),
        // gets the no-link view.
        val dynamicItem: ZoneBaseDynamicItem = if (viewType == firstArticleType) {
            ZoneDynamicArticleItem(parent.context)
        } else if (viewType == secondArticleType) {
            ZoneDynamicArticleItem(parent.context)
        } else if (viewType == commentType) {
            ZoneDynamicCommentItem(parent.context)
        } else if (viewType == rideBlogType) {
            ZoneDynamicRideBlogItem(parent.context)
        } else if (viewType == activityType) {
            ZoneDynamicActivityItem(parent.context)
        } else {
            ZoneDynamicNoLinkItem(parent.context)
        }
        // The callback is copied into each view when it is created, so a later setOperateCallback
        // does not reach existing holders.
        dynamicItem.setOperateCallBack(operateCallback)
        return ZoneDynamicItemHolder(dynamicItem)
    }

    override fun convert(holder: BaseViewHolder, item: ZoneDynamicBean) {
        // Holders of any other class are skipped without binding.
        if (holder !is ZoneDynamicItemHolder) return
        // The view type is read here because types 1 and 2 use the same view class and differ only
        // through setMoment(viewType == secondArticleType) below.
        val viewType = holder.itemViewType
        holder.getItem().run {
            bind(item, dark)
            setCommentContent(item.dynamicContent)
            setDate(item.pubDate)
            setUserInfo(item.userImg, item.userName)
            // The user-info long click is wired only in master mode.
            if (master) {
                setUserInfoLongClick()
            }
            // 不显示未读
            setUnreadVisible(false)
            // 文章项通过 viewType 区分样式
            if (viewType == firstArticleType || viewType == secondArticleType) {
                (holder.getItem() as ZoneDynamicArticleItem).setMoment(viewType == secondArticleType)
            }
            // The description gets the raw action type, article type, author name and comment id
            // from the bean.
            bindDescription(item.actionType, item.articleType, item.articleUserName, item.commentId)
        }
    }


    fun setItems(data: List<ZoneDynamicBean>) {
        // setList replaces all rows, while addItems below appends to them through addData.
        setList(data)
    }

    fun addItems(data: List<ZoneDynamicBean>) {
        addData(data)
    }

    fun setOperateCallback(operateDialogCallback: ZoneBaseDynamicItem.OperateCallback?) {
        this.operateCallback = operateDialogCallback
    }

    private var operateCallback: ZoneBaseDynamicItem.OperateCallback? = null

    private class ZoneDynamicItemHolder(itemView: ZoneBaseDynamicItem) : BaseViewHolder(itemView) {

        private val item = this.itemView as ZoneBaseDynamicItem

        fun getItem(): ZoneBaseDynamicItem {
            return item
        }
    }

    /**
     * The type numbers only need to be distinct, since the delegate returns them and
     * onCreateDefViewHolder compares against them.
     */
    private var rideBlogType = 0 // 骑行日志
    private val secondArticleType = 1
    private val firstArticleType = 2
    private val commentType = 3 // 评论
    private val activityType = 4 // 活动
    private val noLinkType = 5 // 无链接

    private var dark = isDark

    private var master = isMaster

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ZoneDynamicBean>() {
            override fun getItemType(data: List<ZoneDynamicBean>, position: Int): Int {
                // A position outside the data gets noLinkType.
                if (position in data.indices) {
                    val bean = data[position]
                    val actionType = bean.actionType
                    val articleType = bean.articleType
                    // 有评论id
                    if (!TextUtils.isEmpty(bean.commentId)) {
                        return commentType
                    } else if (actionType == 3) {
                        // 评论操作
                        return commentType
                    } else if (articleType == 1) {
                        return firstArticleType
                    } else if (articleType == 2) {
                        return secondArticleType
                    } else if (articleType == 3) {
                        // 活动
                        return activityType
                    } else if (articleType == 4) {
                        // 骑行日志
                        return rideBlogType
                    } else {
                        // 无链接
                        return noLinkType
                    }
                }
                return noLinkType
            }

        })

    }


}
