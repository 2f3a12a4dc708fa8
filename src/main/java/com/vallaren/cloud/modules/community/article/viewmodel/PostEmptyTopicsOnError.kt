/*
 * Error handler for a topic flow that ignores the throwable and posts a new empty list, so
 * observers receive no topics.
 */
package com.vallaren.cloud.modules.community.article.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallaren.cloud.modules.community.bean.TopicBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据为空
 */
fun FlowCollector<Unit>.postEmptyTopics(
    error: Throwable,
    newTopics: MutableLiveData<MutableList<TopicBean>>
) {
    newTopics.postValue(mutableListOf())
}
