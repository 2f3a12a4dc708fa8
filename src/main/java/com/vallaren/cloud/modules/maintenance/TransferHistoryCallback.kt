/*
 * Sends the result of a transfer-history request to the shared TaskCoordinator under the key
 * "TRANSFER_HISTORY". On success it passes the returned list.
 */
package com.vallaren.cloud.modules.maintenance

import com.vallaren.cloud.modules.transfer.bean.TransferBean
import com.vallaren.cloud.utils.TaskCoordinator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class TransferHistoryCallback(private val taskCoordinator: TaskCoordinator) : RequestCallback<List<TransferBean>>() {
    override fun onResult(result: ResultSupport<List<TransferBean>>) {
        taskCoordinator.completeTask("TRANSFER_HISTORY", result.getData())
    }

    override fun onFailure(msg: String, status: Int) {
        // On failure the same key receives the message string rather than a list, and the status
        // code is not passed on.
        taskCoordinator.completeTask("TRANSFER_HISTORY", msg)
    }
}
