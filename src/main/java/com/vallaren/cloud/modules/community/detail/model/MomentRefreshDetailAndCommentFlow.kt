package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a comment-list flow into a Unit flow: each list is stored on the model before one Unit is
 * sent downstream, so collectors can rely on the live data already being set.
 */
class MomentRefreshDetailAndCommentFlow(
    private val upstream: Flow<List<Any>>,
    private val model: MomentDetailViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(Collector(collector, model))
    }

    class Collector<T>(private val collector: FlowCollector<Unit>, private val model: MomentDetailViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Set synchronously, so this emit must run on the main thread; a null list is passed
            // through as is.
            model.commentItemsLiveData.value = value as List<Any>?
            model.loadingState2.postValue(true)
            collector.emit(Unit)
        }
    }
}
