/*
 * Adapts a theft-report list callback into a Boolean callback for one vehicle sn. The caller gets
 * the original status with true or false, and failures are passed through unchanged.
 */
package com.vallaren.cloud.manager

import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 判断指定车辆是否存在未结束的盗车报告
 */
class TheftStatusCallback(private val callback: RequestCallback<Boolean>, private val sn: String) :
    RequestCallback<List<LoseReportBean>>() {
    override fun onResult(result: ResultSupport<List<LoseReportBean>>) {
        val support: ResultSupport<Boolean> = ResultSupport<Boolean>()
        support.setStatus(result.getStatus())
        support.setData(false)
        if (result.getData() != null && !result.getData()!!.isEmpty()) {
            for (bean in result.getData()!!) {
                // A report matches only if its sn_id equals sn, process is non-zero and isFindCar
                // is false. The first match stops the scan, and a null or empty list leaves the
                // result false.
                if (sn == bean.sn_id && bean.process != 0 && !bean.isFindCar) {
                    support.setData(true)
                    break
                }
            }
        }
        callback.onResult(support)
    }

    override fun onFailure(msg: String, status: Int) {
        callback.onFailure(msg, status)
    }

}
