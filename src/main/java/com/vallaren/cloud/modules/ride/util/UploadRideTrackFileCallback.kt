/*
 * Handles the server reply to uploading a local ride track file described by po, with the same
 * pattern as the buffered-track callback. A failure logs the message, the record and its current
 * retry count, then raises the count and saves the record through
 * LocalRideTrackUtil.insertOrUpdateLocalRideTrack. A success logs the result and deletes the local
 * record, and progress events are only logged.
 */
package com.vallaren.cloud.modules.ride.util

import android.content.Context

import log.Logger2

import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 上传轨迹文件
 */
class UploadRideTrackFileCallback internal constructor(
    private val po: LocalRideTrackPo,
    private val context: Context
) : RequestCallback<String>() {

    override fun onFailure(msg: String, status: Int) {
        Logger2.warn("LocalRideTrackUtil", "uploadLocalRideTrack file, onError msg: $msg")
        Logger2.warn("LocalRideTrackUtil", "uploadLocalRideTrack file, onError, rideTrackFilePo: $po")
        Logger2.warn(
            "LocalRideTrackUtil",
            "uploadLocalRideTrack file, onError, retryCount = ${po.uploadRetryCount}"
        )
        // The count logged just above is the value before this increment, so a record that had
        // failed twice logs 2 and is saved with 3.
        po.uploadRetryCount++
        LocalRideTrackUtil.insertOrUpdateLocalRideTrack(context, po)
    }

    override fun onResult(result: ResultSupport<String>) {
        Logger2.debug(
            "LocalRideTrackUtil",
            "uploadLocalRideTrack file, success, result: ${result.data}"
        )
        // The local record is deleted only after the server reports success.
        Logger2.debug(
            "LocalRideTrackUtil",
            "uploadLocalRideTrack file, success, rideTrackFilePo: $po"
        )
        //上传本地骑行记录文件成功
        LocalRideTrackUtil.delLocalRideTrack(context, po)
    }

    override fun onProgress(progress: Float, total: Long) {
        Logger2.debug(
            "LocalRideTrackUtil",
            "uploadSwRideTrack file, onProgress progress=$progress" + " ,total=$total"
        )
    }
}
