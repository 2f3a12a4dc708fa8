package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.net.http.okhttp.callback.FileCallBack
import java.io.File
import log.Logger2

/**
 * Downloads one OTA package and reports through the activity handler. What 1 means is progress, 2
 * means success, and 3 means error. Item state 3 marks a downloaded package and 4 marks a failed
 * one.
 */
class DownloadCallback(
    fileName: String,
    private val item: DeviceOtaBean.Item,
    private val activity: FotaUpdateActivity,
    private val file: File,
    destFileDir: String
) : FileCallBack(destFileDir, fileName) {
    // 下载进度
    override fun inProgress(progress: Float, total: Long, id: Int) {
        Logger2.debug(
            "FotaUpdateActivityTag",
            "----" + item.devicetype + " downloadFile.inProgress------------------"
        )
        // Progress is scaled to per-mille in arg1, so 0.5 is sent as 500.
        activity.handler.obtainMessage(1, (progress * 1000).toInt(), 0).sendToTarget()
    }

    override fun onError(e: Exception, id: Int) {
        Logger2.error(
            "FotaUpdateActivityTag",
            "----" + item.devicetype + " downloadFile.onError------------------"
        )
        // Deletes the partial file so a failed download does not leave it on disk.
        if (file.exists()) {
            file.delete()
        }
        // 设置文件下载错误状态
        item.state = 4
        activity.handler.obtainMessage(3, item).sendToTarget()
    }

    override fun onResponse(packageFile: File?, id: Int, code: Int) {
        if (packageFile == null || !packageFile.exists()) {
            Logger2.error(
                "FotaUpdateActivityTag",
                "---" + item.devicetype + " -downloadFile, pac file not exists------------------"
            )
            item.state = 4
            // Unlike the other error paths, this message carries no item.
            activity.handler.sendEmptyMessage(3)
        } else if (packageFile.length() != item.size) {
            Logger2.error(
                "FotaUpdateActivityTag",
                "----" + item.devicetype + " downloadFile, pac file length not eq. " + packageFile.length() + " -- " + item.size
            )
            item.state = 4
            activity.handler.obtainMessage(3, item).sendToTarget()
        } else {
            // Records the path of the constructor's file, not packageFile.
            item.localFilePath = file.absolutePath
            Logger2.debug(
                "FotaUpdateActivityTag",
                "-----" + item.devicetype + " downloadFile.onResponse :" + item.localFilePath
            )
            // 设置文件下载成功状态
            item.state = 3
            activity.handler.obtainMessage(2, item).sendToTarget()
        }
    }
}
