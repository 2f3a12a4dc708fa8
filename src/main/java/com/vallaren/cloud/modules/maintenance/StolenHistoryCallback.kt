/*
 * Sends the result of a stolen-history request to the shared TaskCoordinator under the key
 * "STOLEN_HISTORY". On success it passes the returned list.
 */
package com.vallaren.cloud.modules.maintenance

import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.utils.TaskCoordinator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class StolenHistoryCallback(private val taskCoordinator: TaskCoordinator) : RequestCallback<List<LoseReportBean>>() {
    override fun onResult(result: ResultSupport<List<LoseReportBean>>) {
        taskCoordinator.completeTask("STOLEN_HISTORY", result.getData())
    }

    override fun onFailure(msg: String, status: Int) {
        // On failure the same key is completed with the message string instead, and the status
        // code is dropped.
        taskCoordinator.completeTask("STOLEN_HISTORY", msg)
    }
}
