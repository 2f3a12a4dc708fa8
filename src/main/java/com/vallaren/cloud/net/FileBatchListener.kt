/*
 * Callback for a batch download, which reports the resulting files, an Int progress value or an
 * error.
 */
package com.vallaren.cloud.net

interface FileBatchListener {
    fun onFilesDownloaded(files: List<FileBean>)
    fun onProgress(currentSize:Int)
    fun onError(errorCode: String?, errorMsg: String?)
}
