package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect starts the upstream again, so every collection repeats the delete
 * side effects.
 */
class RemoveCommentFlow(private val upstream: Flow<String>,private val bean: CommentBean) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(RemoveCommentCollector(collector,bean))
    }
}
