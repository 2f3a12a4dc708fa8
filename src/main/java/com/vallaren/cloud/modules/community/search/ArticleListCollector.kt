package com.vallaren.cloud.modules.community.search

import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the article list in the view model, then signals the downstream collector.
 */
class ArticleListCollector<T>(private val downstream: FlowCollector<Unit>, private val model: SearchViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a wrong element type fails only when the list is read.
        val result = value as List<ArticleBean>
        // Setting value must happen on the main thread, unlike postValue.
        model.articleList.value = result
        downstream.emit(Unit)
    }
}
