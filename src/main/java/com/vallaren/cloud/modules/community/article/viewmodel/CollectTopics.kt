/*
 * Extension on a collector of Unit that collects a flow of any element type into a TopicCollector
 * built from the outer collector, the given view model and the topic LiveData.
 */
package com.vallaren.cloud.modules.community.article.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集话题数据
 */
suspend fun <T> FlowCollector<Unit>.collectTopics(
    transform: Flow<T>,
    model: BaseViewModel,
    newTopics: MutableLiveData<MutableList<TopicBean>>
) {
    val collector =
        TopicCollector<T>(
            flowCollector = this@collectTopics,
            model = model,
            newTopics = newTopics
        )
    // Collect suspends until the source flow completes or throws, so this call returns only after
    // the whole flow has gone through the collector.
    transform.collect(collector)
}
