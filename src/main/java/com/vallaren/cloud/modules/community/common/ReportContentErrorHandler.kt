package com.vallaren.cloud.modules.community.common

import kotlinx.coroutines.flow.FlowCollector
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Posts false so observers can tell a failed report from success, which posts true.
 */
internal class ReportContentErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ) {

        LiveEventBus.get<Boolean>("REPORT_CONTENT").post(false)
    }
}
