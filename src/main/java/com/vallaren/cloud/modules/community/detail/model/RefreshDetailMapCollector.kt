/*
 * Posts each non-null ArticleDetailBean to model.articleLiveData, then emits Unit downstream.
 */
package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新详情
 */
class RefreshDetailMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: ArticleDetailViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as ArticleDetailBean?)?.run { model.articleLiveData.postValue(this) }
        // Emitted even for null, so downstream still runs when no detail arrived.
        collector.emit(Unit)
    }
}
