/*
 * Builds a multi-type list adapter that picks a binder by each item's class: recommended articles,
 * comment titles given as plain strings, comments, and an empty-comments placeholder.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.bean.RecommendArticle

class ActivitiesDetailAdapter : BaseBinderAdapter() {

    init {
        this.addItemBinder(RecommendArticle::class.java, OfficialRecommendBinder())
        // Every String item in the list renders as a comment title.
        this.addItemBinder(String::class.java, CommentTitleBinder())
        this.addItemBinder(CommentBean::class.java, CommentBinder())
        this.addItemBinder(CommentEmptyItem::class.java, CommentItemEmptyBinder())
    }

}
