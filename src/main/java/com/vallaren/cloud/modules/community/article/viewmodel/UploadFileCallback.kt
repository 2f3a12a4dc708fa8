/*
 * Upload listener for one file that writes outcome and progress into the given UploadFileBean.
 * Only success and failure post the bean to the LiveData, and the two video-processing callbacks
 * do nothing.
 */
package com.vallaren.cloud.modules.community.article.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallaren.cloud.modules.community.article.bean.UploadFileBean
import com.vallaren.cloud.net.VideoProcessListener

internal class UploadFileCallback(
    private val bean: UploadFileBean,
    private val liveData: MutableLiveData<UploadFileBean>
) : VideoProcessListener {
    override fun onProgressRatio(progress: Float, totalSize: Long) {}

    override fun onVideoProcessed(resultPath: String, width: Int, height: Int) {}

    override fun onSuccess(url: String) {
        bean.url = url
        bean.state = true
        // The state flag is true on success and false on error, so observers can tell the outcome
        // from the posted bean.
        liveData.postValue(bean)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        // The error message may be null; an empty message is stored then.
        bean.msg = errorMsg ?: ""
        bean.state = false
        liveData.postValue(bean)
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {
        // Progress is stored but not posted, so observers see it only with the next success or
        // error post; 300 of 1200 gives 25.0.
        bean.progress = currentSize * 1.0F / totalSize * 100
    }
}
