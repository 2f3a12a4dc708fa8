/*
 * Handles the server reply to uploading a buffered ride track record held in po. On failure it
 * raises the record's retry count and writes the record back through
 * LocalRideTrackUtil.insertOrUpdateLocalRideTrack. On success it deletes the local record through
 * LocalRideTrackUtil.delLocalRideTrack. Progress events are only logged.
 */
package com.vallaren.cloud.modules.ride.util

import android.content.Context

import log.Logger2

import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 上传轨迹缓存数据
 */
class UploadRideTrackBufferCallback internal constructor(
    private val context: Context,
    private val po: LocalRideTrackPo
) : RequestCallback<String>() {

    override fun onFailure(msg: String, status: Int) {
        Logger2.warn("LocalRideTrackUtil", "uploadLocalRideTrackBufferData, onError msg: $msg")
        // The count is raised before the write, so the stored record keeps the new value.
        po.uploadRetryCount++
        LocalRideTrackUtil.insertOrUpdateLocalRideTrack(context, po)
    }

    override fun onResult(result: ResultSupport<String>) {
        Logger2.info(
            "LocalRideTrackUtil",
            "uploadLocalRideTrackBufferData, onSuccess, result: ${result.data}"
        )
        //上传本地未上传的缓存点成功
        LocalRideTrackUtil.delLocalRideTrack(context, po)
    }

    override fun onProgress(progress: Float, total: Long) {
        Logger2.debug(
            "LocalRideTrackUtil",
            "uploadLocalRideTrackBufferData,  onProgress progress=$progress" + " ,total=$total"
        )
    }
}
