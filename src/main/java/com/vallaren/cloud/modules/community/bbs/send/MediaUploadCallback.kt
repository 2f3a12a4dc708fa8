/*
 * Reports the progress and outcome of a video upload to SendMomentsViewModel. Progress arrives
 * through two callbacks: onProgressRatio scales a ratio against model.uploadTotal, while
 * onProgress maps byte counts onto 50 to 100. On success, the uploaded URL and the cover URL held
 * in image.tempPath are packed into a SendMomentBean and passed to model.sendMoment. On failure,
 * the view model gets a false submit result, its loading is hidden and the message goes to
 * handlePublishError.
 */
package com.vallaren.cloud.modules.community.bbs.send

import upload.postProgress
import com.vallaren.cloud.modules.community.bbs.bean.SendMomentBean
import com.vallaren.cloud.modules.community.bbs.bean.VideoBean
import com.vallaren.cloud.net.VideoProcessListener
import log.Logger2
import me.nereo.multi_image_selector.bean.Image

/**
 *
 * <pre>
 * Desc: video upload callback
 *
 *
 * </pre>
 */
internal class MediaUploadCallback(
    private val image: Image,
    private val type: Int,
    private val sourceType: Int,
    private val content: String?,
    private val topicIds: List<Int>?,
    private val model: SendMomentsViewModel
) : VideoProcessListener {

    override fun onProgressRatio(progress: Float, totalSize: Long) {
        // progress is a fraction, so 0.5 becomes a ratio of 50.
        val ratio = (progress * 100f).toInt()
        if (Logger2.isDebug()) Logger2.i(
            "SendMomentsViewModel",
            "onCompressProgress： ---> $ratio -- , total：$ratio"
        )
        if (ratio < 200) {
            // Example: a ratio of 50 with uploadTotal 200 posts 25.
            val totalRatio: Float = ratio * 1.0f / model.uploadTotal * 100f
            Logger2.i(
                "SendMomentsViewModel",
                "onCompressProgress： ---> $totalRatio -- , total：${model.uploadTotal}"
            )
            model.uploadProgress.postProgress(totalRatio.toInt())
        }
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {
        var progress: Float = currentSize * 1.0f / totalSize
        // Maps the byte fraction onto 50 to 100: 30 of 60 bytes gives 0.5, then 50 + 50 / 2 = 75.
        progress = 50 + (progress * 100) / 2.0f
        if (Logger2.isDebug()) Logger2.i(
            "SendMomentsViewModel",
            "upload progress： ---> ${progress} -- , total：${progress.toInt()}"
        )
        model.uploadProgress.postProgress(progress.toInt())
    }

    override fun onSuccess(url: String) {
        Logger2.i("SendMomentsViewModel", "upload ----> success !!!! --> $url")
        image.url = url
        val bean = VideoBean(url)
            .updateLocalVideoSize(image.path)
            .apply { coverImage = image.tempPath }
        // Width and height are copied back from the bean built by
        // updateLocalVideoSize(image.path).
        image.width = bean.width
        image.height = bean.height
        bean.let {
            val videos: MutableList<VideoBean> = mutableListOf(it)
            // Null content becomes an empty string and null topicIds an empty list; images stays
            // null because this moment carries one video.
            val momentsBean = SendMomentBean(
                type,
                sourceType,
                content ?: "",
                images = null,
                videos = videos,
                topic_ids = topicIds?.toMutableList() ?: mutableListOf()
            )
            model.sendMoment(momentsBean)
        }
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        errorCode?.let {
            if ("99999" == it) {
                Logger2.i("SendMomentsViewModel", "client exception msg is $errorMsg")
            } else {
                // 其他错误码都是服务器返回的异常
                Logger2.i(
                    "SendMomentsViewModel", "server exception msg is:$errorMsg, error is $errorCode"
                )
            }
        }
        Logger2.i("SendMomentsViewModel", "upload failed ---> $errorCode -- $errorMsg")
        // A null errorMsg is posted as an empty string, but handlePublishError runs only for a
        // non-null message.
        model.submitResult.postValue(Pair(false, errorMsg ?: ""))
        model.hideLoading()
        errorMsg?.let { model.handlePublishError(it) }
    }

    override fun onVideoProcessed(resultPath: String, width: Int, height: Int) {
        // Keeps the processed file's path on the Image; the width and height passed in are not
        // used.
        image.compressPath = resultPath
    }
}
