/*
 * Acts as the collector of an untyped article-load flow. Each value is cast to ArticleListBean and
 * folded into RecommendViewModel's shared state: version, articles, page and the list items. Only
 * after that does a bare Unit reach the wrapped collector.
 */
package com.vallaren.cloud.modules.community.recommend

import com.vallaren.cloud.modules.community.bbs.bean.ArticleListBean
import kotlinx.coroutines.flow.FlowCollector
import log.Logger2 as log

/**
 * Stores each loaded article page in the view model and emits Unit downstream.
 */
class LoadArticleDataCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: RecommendViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value skips every state update, but a non-null value of another type throws
        // ClassCastException here.
        val data = value as ArticleListBean?
        log.d( "RecommendViewModel", "load article ----> Success")
        viewModel.isLoadingMore = true
        if (data != null) {
            viewModel.version = data.version
            viewModel.articles.addAll(data.items ?: arrayListOf())
            // The page counter advances only when the response has items, so an empty page keeps
            // the next request on the same page. For example, page 2 with 10 items becomes 3,
            // while page 2 with 0 items stays 2.
            if ((data.items?.size ?: 0) > 0) {
                viewModel.page++
            }
            data.items?.let { viewModel.insertMoreItems(it as MutableList<Any>) }
        }
        collector.emit(Unit)
    }
}
