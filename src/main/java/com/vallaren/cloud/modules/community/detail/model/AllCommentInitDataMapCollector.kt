/*
 * Posts each non-null comment total to the view model, then emits Unit downstream.
 */
package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.TotalCommentBean
import kotlinx.coroutines.flow.FlowCollector

class AllCommentInitDataMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: AllCommentViewModel
) : FlowCollector<TotalCommentBean?> {
    override suspend fun emit(value: TotalCommentBean?) {
        value?.let {
            viewModel.totalComments.postValue(it)
            // Only a non-null result advances page, so after a null the next request reuses the
            // same page number.
            viewModel.page++
        }
        downstream.emit(Unit)
    }
}
