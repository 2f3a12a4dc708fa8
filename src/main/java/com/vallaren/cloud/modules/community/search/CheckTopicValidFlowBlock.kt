package com.vallaren.cloud.modules.community.search

import androidx.lifecycle.MutableLiveData
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the topic lookup and maps each result through [TopicValidCollector].
 */
class CheckTopicValidFlowBlock(private val upstream: Flow<*>, private val model: BaseViewModel, private val topicState: MutableLiveData<Pair<Boolean, TopicBean>>, private val topic: TopicBean) :
    suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(downstream: FlowCollector<Unit>) {
        // Each collection starts a fresh upstream collection, and every upstream value produces
        // exactly one Unit downstream, after the topic state is posted.
        upstream.collect(TopicValidCollector(downstream, model, topicState, topic))
    }
}
