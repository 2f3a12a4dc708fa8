/*
 * Posts each non-null detail bean to the view model's detail LiveData, then emits Unit downstream.
 */
package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesDetailsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 页面刷新数据
 */
class ActivitiesDetailsRefreshMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: ActivitiesDetailsViewModel
) : FlowCollector<ActivitiesDetailsBean?> {
    override suspend fun emit(value: ActivitiesDetailsBean?) {
        value?.let {
            viewModel.detailLiveData.postValue(it)
        }
        // This also runs for null values, so downstream gets one Unit for each upstream emission.
        downstream.emit(Unit)
    }
}
