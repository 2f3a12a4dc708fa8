/*
 * Receives the result of one package download and reports it to whichever screen built it. A
 * separate constructor serves each screen; the other screen's reference stays null, and that null
 * picks the branch. A success is only accepted if the file exists and its length equals the
 * expected size. Only then are the local path and state written and a success message sent. Errors
 * delete the file on disk and send a failure message through the screen's handler.
 */
package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.net.http.okhttp.callback.FileCallBack
import java.io.File
import log.Logger2

/**
 * Download callback for one OTA package. Two screens use it:
 * - BleKeyOtaActivity (one key's package): every outcome is reported to the activity's handler
 *   as message 2 (success) or 3 (failure, with the key type as obj).
 * - FotaUpdateActivity (one device's package): 1 means progress, 2 means success, and 3 means
 *   error. Item state 3 marks a downloaded package and 4 marks a failed one.
 */
class DownloadCallback private constructor(
    fileName: String,
    private val file: File, // 创建的下载文件
    destDir: String,
    private val keyActivity: BleKeyOtaActivity?,
    private val bleKeyType: String,
    private val fileLength: Long,
    private val item: DeviceOtaBean.Item?,
    private val fotaActivity: FotaUpdateActivity?
) :
    FileCallBack(destDir, fileName) {

    /**
     * Used by the key screen: `item` and `fotaActivity` are null, so every callback takes the key
     * branch, and `fileLength` is the size checked on success.
     */
    internal constructor(
        fileName: String,
        file: File,
        activity: BleKeyOtaActivity,
        bleKeyType: String,
        fileLength: Long,
        destDir: String
    ) : this(fileName, file, destDir, activity, bleKeyType, fileLength, null, null)

    /**
     * Used by the device screen: `bleKeyType` and `fileLength` get placeholders, because this path
     * reads the expected size from `item.size`.
     */
    constructor(
        fileName: String,
        item: DeviceOtaBean.Item,
        activity: FotaUpdateActivity,
        file: File,
        destFileDir: String
    ) : this(fileName, file, destFileDir, null, "", 0L, item, activity)

    // 下载进度
    override fun inProgress(progress: Float, total: Long, id: Int) {
        // Progress is only reported on the device path; downloads for the key screen send no
        // progress.
        val item = item ?: return
        val activity = fotaActivity ?: return
        Logger2.debug(
            "FotaUpdateActivityTag",
            "----" + item.devicetype + " downloadFile.inProgress------------------"
        )
        // Progress is scaled to 0..1000 in `arg1` and truncated, e.g. 0.4567f → 456.
        activity.handler.obtainMessage(1, (progress * 1000).toInt(), 0).sendToTarget()
    }

    override fun onResponse(packageFile: File?, id: Int, code: Int) {
        // The device branch wins when its fields are set; if neither screen is set, the result is
        // dropped.
        if (item != null && fotaActivity != null) {
            onFotaResponse(packageFile, item, fotaActivity)
        } else if (keyActivity != null) {
            onKeyResponse(packageFile, keyActivity)
        }
    }

    override fun onError(e: Exception, id: Int) {
        if (item != null && fotaActivity != null) {
            Logger2.error(
                "FotaUpdateActivityTag",
                "----" + item.devicetype + " downloadFile.onError------------------"
            )
            // The file is deleted only on this error path; the length and missing-file failures in
            // the response handlers leave any file in place.
            if (file.exists()) {
                file.delete()
            }
            // 设置文件下载错误状态
            item.state = 4
            fotaActivity.handler.obtainMessage(3, item).sendToTarget()
        } else if (keyActivity != null) {
            Logger2.w("BleKeyOtaActivityTag", "------------downloadFile.onError------------------")
            //删除文件
            if (file.exists()) file.delete()
            // `obj` carries the key type so the handler can tell which of the two keys failed.
            keyActivity.handler.sendMessage(keyActivity.handler.obtainMessage(3, bleKeyType))
        }
    }

    private fun onKeyResponse(packageFile: File?, activity: BleKeyOtaActivity) {
        if (packageFile == null || !packageFile.exists()) {
            Logger2.w("BleKeyOtaActivityTag", "------------downloadFile, pac file not exists------------------")
            // 下载失败
            activity.handler.sendMessage(activity.handler.obtainMessage(3, bleKeyType))
        } else if (packageFile.length() != fileLength) {
            Logger2.w("BleKeyOtaActivityTag", "------------downloadFile, pac file length not eq. ${packageFile.length()} -- $fileLength")
            // 下载失败
            activity.handler.sendMessage(activity.handler.obtainMessage(3, bleKeyType))

        } else {
            val filePath = packageFile.absolutePath
            Logger2.d("BleKeyOtaActivityTag", "----- downloadFile.onResponse :$bleKeyType --- >$filePath")
            if (bleKeyType == BleKeyOtaActivity.BLE_KEY_1_TYPE) {
                //  更新本地升级包文件路径
                activity.otaInfo.setState1(2)
                activity.otaInfo.setFilePath1(file.absolutePath)
            } else {
                //  更新本地升级包文件路径
                activity.otaInfo.setState2(2)
                activity.otaInfo.setFilePath2(file.absolutePath)
            }
            // 下载成功
            activity.handler.sendEmptyMessage(2)
        }
    }

    private fun onFotaResponse(packageFile: File?, item: DeviceOtaBean.Item, activity: FotaUpdateActivity) {
        if (packageFile == null || !packageFile.exists()) {
            Logger2.error(
                "FotaUpdateActivityTag",
                "---" + item.devicetype + " -downloadFile, pac file not exists------------------"
            )
            item.state = 4
            // This failure sends message 3 with no `obj`, while the length failure below attaches
            // `item`.
            activity.handler.sendEmptyMessage(3)
        } else if (packageFile.length() != item.size) {
            Logger2.error(
                "FotaUpdateActivityTag",
                "----" + item.devicetype + " downloadFile, pac file length not eq. " + packageFile.length() + " -- " + item.size
            )
            item.state = 4
            activity.handler.obtainMessage(3, item).sendToTarget()
        } else {
            // The path is set before the state becomes 3, so a handler that reads state 3 already
            // finds `localFilePath` filled in.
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
