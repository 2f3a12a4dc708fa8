package com.vallaren.cloud.modules.skate.util

import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * Upload callback that keeps the record locally when the request fails, so it can be sent again
 * later.
 */
class SyncRetryCallback internal constructor(
    private val util: SkateSyncDataUtil,
    private val code: Int,
    private val value: String
) : RequestCallback<String>() {
    private val sn = util.currentSn

    override fun onResult(result: ResultSupport<String>) {
    }

    /**
     * Saves under the serial read when this callback was created at request time, so a device
     * switch in between still files the record under the original serial.
     */
    override fun onFailure(msg: String, status: Int) {
        // 存储数据
        SkateRecordCache.saveRecord(sn, code, value)
    }
}
