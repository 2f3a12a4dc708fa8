/*
 * Reports a file download back to SkateOtaActivity through its handler and updates the shared
 * SkateRecord on the way. A download counts only if the file exists and its byte length equals the
 * record's timestamp field. If not, or on a download error, status becomes 1 and message 3 carries
 * the device type. On success, status becomes 3, content gets the absolute path and message 2
 * carries the record. Progress goes out as message 1.
 */
package com.vallaren.cloud.modules.skate

import com.vallaren.cloud.modules.skate.util.SkateRecord
import com.vallaren.net.http.okhttp.callback.FileCallBack
import java.io.File
import log.Logger2

/**
 * 下载回调
 */
class DownloadCallback constructor(fileName:String,
                                   private val activity: SkateOtaActivity,
                                   private val deviceType:String,
                                   private val file:File,
                                   private val record:SkateRecord,
                                   destDir:String) : FileCallBack(destDir, fileName) {

    override fun onResponse(packageFile: File?, id: Int, code: Int) {
        val data: SkateRecord = record
        if (packageFile == null || !packageFile.exists()) {
            Logger2.error(activity.TAG, "-----$deviceType--------downloadFile, $deviceType pac file not exists------------------")
            data.status = 1

            val msg = activity.handler.obtainMessage(3, deviceType)
            activity.handler.sendMessage(msg)
            return
        } else if (packageFile.length() != data.timestamp) {
            Logger2.error(activity.TAG, "------------downloadFile, pac file length not eq. " + packageFile.length() + " -- " + data.timestamp)
            data.status = 1

            val msg = activity.handler.obtainMessage(3, deviceType)
            activity.handler.sendMessage(msg)
            return
        }
        val filePath = packageFile.absolutePath
        Logger2.debug(activity.TAG, "$deviceType ----- downloadFile.onResponse :$filePath")
        data.status = 3
        data.content = filePath

        activity.handler.obtainMessage(2, record).sendToTarget()
    }

    override fun inProgress(progress: Float, total: Long, id: Int) {
        Logger2.debug(activity.TAG, "----$deviceType downloadFile.inProgress------------------")
        // Progress is scaled by 1000 and truncated into arg1, e.g. 0.4567 becomes 456; arg2 is
        // always 0.
        activity.handler.obtainMessage(1, (progress * 1000).toInt(), 0, deviceType).sendToTarget()
    }

    override fun onError(e: Exception, code: Int) {
        Logger2.error(activity.TAG, "--------$deviceType-----downloadFile.onError------------------")
        // Deletes the file given at construction before marking the record failed.
        if (file.exists()) {
            file.delete()
        }
        val data = record
        data.status = 1

        val msg = activity.handler.obtainMessage(3, deviceType)
        activity.handler.sendMessage(msg)
    }
}
