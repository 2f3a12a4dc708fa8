package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.base.mvvm.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import com.jeremyliao.liveeventbus.LiveEventBus

class ReportContentCollector(
    private val collector: FlowCollector<Unit>,
    private val model: BaseViewModel,
    private val title: Int
) :
    FlowCollector<String> {
    /**
     * Loading is shown only after upstream succeeds; title is a string resource id resolved
     * through the model.
     */
    override suspend fun emit(value: String) {
        model.showLoadingWithTitle(model.getStringRes(title))

        LiveEventBus.get<Boolean>("REPORT_CONTENT").post(true)
        collector.emit(Unit)
    }
}
