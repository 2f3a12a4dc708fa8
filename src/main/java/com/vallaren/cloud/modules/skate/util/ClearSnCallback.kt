/*
 * Deletes the cached skate records for one serial number when the server request succeeds, or when
 * it fails with one of three listed status codes.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class ClearSnCallback internal constructor(val sn: String) : RequestCallback<String>() {
    override fun onResult(result: ResultSupport<String>) {
        SkateRecordCache.removeRecords(sn)
    }

    override fun onFailure(msg: String, status: Int) {
        // 以下状态码同样清除本地记录
        if (status == 1301 || status == 1302 || status == 1306) {
            SkateRecordCache.removeRecords(sn)
        }
    }
}
