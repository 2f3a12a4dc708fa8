/*
 * Receives the result of a video cover upload and, whether it succeeds or fails, hands the video
 * on to SendMomentsViewModel.sendVideo with the arguments captured at construction. The cover URL
 * travels in image.tempPath, the same field MediaUploadCallback reads as the video's cover image.
 * Progress and processing callbacks are ignored.
 */
package com.vallaren.cloud.modules.community.bbs.send

import com.vallaren.cloud.net.VideoProcessListener
import log.Logger2
import me.nereo.multi_image_selector.bean.Image

/**
 *
 * <pre>
 * Desc: cover upload callback
 *
 *
 * </pre>
 */
internal class CoverUploadCallback(
    private val image: Image,
    private val model: SendMomentsViewModel,
    private val videoPath: String,
    private val type: Int,
    private val topicIds: MutableList<Int>,
    private val sourceType: Int
) : VideoProcessListener {

    override fun onProgressRatio(progress: Float, totalSize: Long) {
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {
    }

    override fun onSuccess(url: String) {
        Logger2.i("SendMomentsViewModel", "upload video cover ----> success !!!! --> $url")
        // Stores the cover URL on the shared Image, so sendVideo receives it inside the same
        // object.
        image.tempPath = url
        model.sendVideo(videoPath, image, type, topicIds, sourceType)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        errorCode?.let {
            if ("99999" == it) {
                Logger2.i("SendMomentsViewModel", "client exception msg is $errorMsg")
            } else {
                // 其他错误码都是服务器返回的异常
                Logger2.i(
                    "SendMomentsViewModel",
                    "server exception msg is:$errorMsg, error is $errorCode"
                )
            }
        }
        Logger2.i("SendMomentsViewModel", "upload failed ---> $errorCode -- $errorMsg")
        // Failure does not stop the send: tempPath is cleared and sendVideo is called exactly as
        // on success.
        image.tempPath = ""
        model.sendVideo(videoPath, image, type, topicIds, sourceType)
    }

    override fun onVideoProcessed(resultPath: String, width: Int, height: Int) {
    }
}
