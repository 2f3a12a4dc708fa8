/*
 * Posts each loaded page of comments to the view model and emits Unit downstream.
 */
package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.TotalCommentBean
import kotlinx.coroutines.flow.FlowCollector

class AllCommentLoadMoreMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: AllCommentViewModel
) : FlowCollector<TotalCommentBean?> {
    override suspend fun emit(value: TotalCommentBean?) {
        // A null bean or null items becomes an empty list, which is still posted.
        val commentArrays = value?.items ?: ArrayList()
        viewModel.comments.postValue(commentArrays)
        // An empty page leaves page unchanged, so a page value of 3 stays 3 for the next load.
        if (commentArrays.isNotEmpty()) {
            viewModel.page++
        }
        downstream.emit(Unit)
    }
}
