/*
 * Builds the moment detail list adapter: the article header, its images and videos, an optional
 * circle-info row, a bottom bar, comment titles, comments, and the empty-comments placeholder.
 * Each row's binder is chosen by the item's class.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean

/**
 * dataList seeds the adapter's items; goneGroupInfo controls whether circle rows get a binder at
 * all.
 */
class MomentDetailAdapter(dataList: MutableList<Any>? = null, goneGroupInfo: Boolean = false) :
    BaseBinderAdapter(dataList) {
    init {
        this.addItemBinder(ArticleDetailBean::class.java, ArticleDetailUserBinder())
        this.addItemBinder(BaseArticleBean.Images::class.java, ImageItemBinder())
        this.addItemBinder(BaseArticleBean.Videos::class.java, VideoItemBinder())
        // With goneGroupInfo set, no BaseCircleBean binder is registered, so the list must not
        // contain such items.
        if (!goneGroupInfo) {
            this.addItemBinder(BaseCircleBean::class.java, CircleDetailsBinder())
        }
        // The bottom bar uses the wrapper class because ArticleDetailBean is already bound to the
        // user header above.
        this.addItemBinder(ArticleWrapper::class.java, DetailBottomBinder())
        this.addItemBinder(String::class.java, CommentTitleBinder())
        this.addItemBinder(CommentBean::class.java, CommentBinder())
        this.addItemBinder(CommentEmptyItem::class.java, CommentItemEmptyBinder())
    }
}
