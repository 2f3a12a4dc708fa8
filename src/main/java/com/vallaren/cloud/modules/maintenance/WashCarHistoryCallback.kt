/*
 * Sends the result of a wash-car-history request to the shared TaskCoordinator under the key
 * "WASH_CAR_HISTORY". On success it passes the returned list.
 */
package com.vallaren.cloud.modules.maintenance

import com.vallaren.cloud.modules.washcar.bean.WashCarServiceBean
import com.vallaren.cloud.utils.TaskCoordinator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class WashCarHistoryCallback(private val taskCoordinator: TaskCoordinator) : RequestCallback<List<WashCarServiceBean>>() {
    override fun onResult(result: ResultSupport<List<WashCarServiceBean>>) {
        taskCoordinator.completeTask("WASH_CAR_HISTORY", result.getData())
    }

    override fun onFailure(msg: String, status: Int) {
        // On failure the same key gets the message string instead of the list, and the status code
        // is dropped.
        taskCoordinator.completeTask("WASH_CAR_HISTORY", msg)
    }
}
