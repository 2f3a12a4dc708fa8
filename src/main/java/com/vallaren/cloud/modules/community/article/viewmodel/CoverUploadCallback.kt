/*
 * Upload listener for an article cover that turns progress, failure and success events into
 * updates of one shared UploadCoverState. Each update is posted to the edit model's upload
 * progress LiveData, and the two video-processing callbacks do nothing.
 */
package com.vallaren.cloud.modules.community.article.viewmodel

import com.vallaren.cloud.net.VideoProcessListener

internal class CoverUploadCallback(
    private val state: UploadCoverState,
    private val model: ArticleEditModel
) : VideoProcessListener {
    override fun onProgressRatio(progress: Float, totalSize: Long) {}

    override fun onVideoProcessed(resultPath: String, width: Int, height: Int) {}

    override fun onProgress(currentSize: Long, totalSize: Long) {
        // Percentage of bytes sent: 512 of 2048 gives 25.0.
        state.progress = currentSize * 1.0F / totalSize * 100
        // The same state instance is posted each time, and postValue may merge rapid posts, so
        // observers can see only the latest progress.
        model.uploadProgress.postValue(state)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        state.msg = "fail"
        model.uploadProgress.postValue(state)
    }

    override fun onSuccess(url: String) {
        state.url = url
        state.msg = "success"
        model.uploadProgress.postValue(state)
    }
}
