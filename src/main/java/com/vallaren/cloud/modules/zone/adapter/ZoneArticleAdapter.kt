/*
 * Shows ZoneArticleBean rows as single-, two- or multi-picture views, with load-more support from
 * LoadMoreModule. The delegate set in init gives each position a type from its video, cover and
 * image fields. onCreateDefViewHolder builds the matching view, wraps it in a holder and gives it
 * the current callback. convert passes each bean and the dark and moment flags to that view.
 */
package com.vallaren.cloud.modules.zone.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.modules.zone.bean.ZoneArticleBean
import com.vallaren.cloud.modules.zone.view.article.ZoneArticleBaseItem
import com.vallaren.cloud.modules.zone.view.article.ZoneArticleMorePicItem
import com.vallaren.cloud.modules.zone.view.article.ZoneArticleSinglePicItem
import com.vallaren.cloud.modules.zone.view.article.ZoneArticleTwoPicItem
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

class ZoneArticleAdapter(isDark: Boolean, isMoment: Boolean) : BaseDelegateMultiAdapter<ZoneArticleBean, BaseViewHolder>(),
    LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 (unknownType) and any other type also get the single-picture view, so rows
        // without pictures still have a view.
        val holder: ZoneArticleItemHolder = if (viewType == singlePicType) {
            ZoneArticleItemHolder(ZoneArticleSinglePicItem(parent.context))
        } else if (viewType == twoPicType) {
            ZoneArticleItemHolder(ZoneArticleTwoPicItem(parent.context))
        } else if (viewType == morePicType) {
            ZoneArticleItemHolder(ZoneArticleMorePicItem(parent.context))
        } else {
            ZoneArticleItemHolder(ZoneArticleSinglePicItem(parent.context))
        }
        // The callback is copied into each view when it is created, so holders made before a later
        // setItemCallback call keep the old one.
        holder.getItem().setItemCallBack(itemCallback)
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: ZoneArticleBean) {
        // Holders of any other class are skipped without binding.
        if (holder !is ZoneArticleItemHolder) return
        holder.getItem().bindData(item, dark, moment)
    }

    fun setItems(data: List<ZoneArticleBean>) {
        // setList replaces all rows, while addItems below appends to them through addData.
        setList(data)
    }

    fun addItems(data: List<ZoneArticleBean>) {
        addData(data)
    }

    fun setItemCallback(callBack: ZoneArticleBaseItem.ItemActionListener?) {
        this.itemCallback = callBack

    }

    private var unknownType = 0

    private val singlePicType = 1
    private val twoPicType = 2
    private val morePicType = 3


    private var dark: Boolean = isDark
    private var moment = isMoment

    private var itemCallback: ZoneArticleBaseItem.ItemActionListener? = null

    private class ZoneArticleItemHolder(itemView: ZoneArticleBaseItem) : BaseViewHolder(itemView) {

        private val item = this.itemView as ZoneArticleBaseItem

        fun getItem(): ZoneArticleBaseItem {
            return item
        }
    }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ZoneArticleBean>() {
            override fun getItemType(data: List<ZoneArticleBean>, position: Int): Int {
                // A position outside the data gets unknownType.
                if (position in data.indices) {
                    val bean = data[position]
                    val coverImg = bean.coverImg
                    val imgs = bean.imgs
                    val videoImg = bean.videoImg
                    // 单图
                    if (moment && !TextUtils.isEmpty(videoImg)) {
                        return singlePicType
                    } else if (!TextUtils.isEmpty(coverImg)) {
                        return singlePicType
                        // 多图
                    } else if (imgs.isNullOrEmpty()) {
                        return unknownType
                    } else if (imgs.size == 1) {
                        return singlePicType
                    } else if (imgs.size == 2) {
                        return twoPicType
                    } else
                        return morePicType
                }
                return unknownType
            }
        })

    }
}
