/*
 * Casts the incoming value to a nullable topic, calls showLoading, posts whether it was found
 * paired with the constructor's topic, then emits Unit downstream.
 */
package com.vallaren.cloud.modules.community.search

import androidx.lifecycle.MutableLiveData
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts whether the looked-up topic exists, then signals the downstream collector.
 */
class TopicValidCollector<T>(private val downstream: FlowCollector<Unit>, private val model: BaseViewModel, private val topicState: MutableLiveData<Pair<Boolean, TopicBean>>, private val topic: TopicBean) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null means the lookup found nothing; a non-null value of another type throws
        // ClassCastException.
        val result = value as TopicBean?
        model.showLoading()
        // The pair carries the constructor's topic rather than the result, so it is present even
        // when the flag is false; postValue delivers later on the main thread.
        topicState.postValue(Pair(result != null, topic))
        downstream.emit(Unit)
    }
}
