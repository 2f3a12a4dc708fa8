/*
 * Stores each upstream value, cast to a list of TopicBean, into the model's topicHotList and then
 * emits Unit, so downstream collectors resume only after the hot list is updated.
 */
package com.vallaren.cloud.modules.community.search

import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.FlowCollector

class SearchTopicHotListCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: SearchViewModel
): FlowCollector<T>{
    override suspend fun emit(value: T) {
        value.let {
            model.topicHotList.value = value as List<TopicBean>
        }
        collector.emit(Unit)
    }
}
