/*
 * Writes each upstream value, cast to a list of TopicBean, into the model's communityTopicList and
 * then emits Unit, so downstream code runs after the list has changed.
 */
package com.vallaren.cloud.modules.community.search

import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.FlowCollector

class SearchTopicListCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: SearchViewModel
): FlowCollector<T>{
    override suspend fun emit(value: T) {
        value.let {
            model.communityTopicList.value = value as List<TopicBean>
        }
        collector.emit(Unit)
    }
}
