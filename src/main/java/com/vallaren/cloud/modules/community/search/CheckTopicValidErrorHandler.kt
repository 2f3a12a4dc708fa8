package com.vallaren.cloud.modules.community.search

import androidx.lifecycle.MutableLiveData
import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Marks the topic as invalid when the check fails.
 */
internal class CheckTopicValidErrorHandler(private val topicState: MutableLiveData<Pair<Boolean, TopicBean>>, private val topic: TopicBean) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // Any failure reports the requested topic as invalid, and nothing is emitted to the
        // collector.
        topicState.postValue(Pair(false, topic))
    }
}
