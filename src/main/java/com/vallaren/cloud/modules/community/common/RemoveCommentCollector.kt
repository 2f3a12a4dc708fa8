package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.statistic.StatisticReporter
import kotlinx.coroutines.flow.FlowCollector
import com.jeremyliao.liveeventbus.LiveEventBus

class RemoveCommentCollector(private val collector: FlowCollector<Unit>,private val bean: CommentBean) :
    FlowCollector<String> {
    /**
     * Reports and broadcasts only after the upstream delivers a value, so a failed delete sends
     * neither.
     */
    override suspend fun emit(value: String) {
        StatisticReporter.instance.reportSocialEventSimple("deleteComment", bean.id)

        LiveEventBus.get<Any?>("REMOVE_COMMENT").post(bean)
        // Emitting last means downstream sees completion only after the removal broadcast has gone
        // out.
        collector.emit(Unit)
    }
}
