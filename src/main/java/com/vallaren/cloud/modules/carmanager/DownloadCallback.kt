package com.vallaren.cloud.modules.carmanager

import com.vallaren.net.http.okhttp.callback.FileCallBack
import java.io.File
import log.Logger2

/**
 * Download callback for one key's OTA package; every outcome is reported to the activity's handler
 * as message 2 (success) or 3 (failure, with the key type as obj).
 */
class DownloadCallback internal constructor(
    fileName: String,
    private val file: File, // 创建的下载文件
    private val activity: BleKeyOtaActivity,
    private val bleKeyType: String,
    private val fileLength: Long,
    destDir: String
) :
    FileCallBack(destDir, fileName) {

    /**
     * A file that is missing, or whose size differs from the expected fileLength, counts as a
     * failed download, so a truncated package is never recorded as ready.
     */
    override fun onResponse(packageFile: File?, id: Int, code: Int) {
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
            // Any type other than BLE_KEY_1_TYPE is treated as key 2.
            if (bleKeyType == BleKeyOtaActivity.BLE_KEY_1_TYPE) {
                //  更新本地升级包文件路径
                activity.otaInfo.setState1(2)
                // State 2 marks the package as downloaded; ScanCallback only matches a device
                // whose state is 2. The stored path comes from the constructor's file, not from
                // packageFile.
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

    /**
     * The partial file is deleted before failure is reported, so a later retry does not find a
     * stale package.
     */
    override fun onError(e: Exception, code: Int) {
        Logger2.w("BleKeyOtaActivityTag", "------------downloadFile.onError------------------")
        //删除文件
        if (file.exists()) file.delete()
        activity.handler.sendMessage(activity.handler.obtainMessage(3, bleKeyType))
    }
}
