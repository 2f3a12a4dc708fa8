package com.vallaren.cloud.modules.community.search

import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the topic list in the view model, then signals the downstream collector.
 */
class TopicListCollector<T>(private val downstream: FlowCollector<Unit>, private val model: SearchViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a wrong element type surfaces only when an observer reads an
        // element.
        val result = value as List<TopicBean>
        // Setting value must happen on the main thread, unlike postValue.
        model.topicList.value = result
        downstream.emit(Unit)
    }
}
