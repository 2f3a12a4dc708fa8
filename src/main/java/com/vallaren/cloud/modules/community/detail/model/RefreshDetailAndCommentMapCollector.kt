/*
 * Adapts a flow of comment lists: each value is stored in model.detailItems, loading3 gets true
 * posted, then Unit goes downstream.
 */
package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新文章详情和评论列表
 */
class RefreshDetailAndCommentMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: ArticleDetailViewModel
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // A non-list value throws here; element types are not checked.
        val commentList = value as List<CommentBean>?
        model.detailItems.value = commentList
        model.loading3.postValue(true)
        collector.emit(Unit)
    }
}
