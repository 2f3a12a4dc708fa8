/*
 * Builds a list adapter whose rows are chosen by item class: recommended articles, string section
 * titles, comments, and a placeholder row for when there are none.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.bean.RecommendArticle

class ArticleDetailAdapter : BaseBinderAdapter() {

    init {
        this.addItemBinder(RecommendArticle::class.java, OfficialRecommendBinder())
        // Any String added to the data becomes a title row.
        this.addItemBinder(String::class.java, CommentTitleBinder())
        this.addItemBinder(CommentBean::class.java, CommentBinder())
        this.addItemBinder(CommentEmptyItem::class.java, CommentItemEmptyBinder())
    }

}
