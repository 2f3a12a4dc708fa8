package com.vallaren.cloud.net

/**
 * Sizes are in the same unit as totalSize; onProgressRatio takes a fraction plus that total.
 */
interface VideoProcessListener {
    /**
     * 压缩/上传成功时
     * @param url 文件地址
     */
    fun onSuccess(url: String)

    /**
     * 压缩/上传进度监听
     * @param currentSize 当前大小
     * @param totalSize 总大小
     */
    fun onProgress(currentSize: Long, totalSize: Long)

    /**
     * 压缩/上传失败是
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    fun onError(errorCode: String?, errorMsg: String?)


    /**
     * 视频上传和视频转换时候的回调接口
     *
     * @param resultPath 视频路径
     * @param width 视频宽度
     * @param height 视频高度
     */
    fun onVideoProcessed(resultPath: String, width: Int, height: Int)

    /**
     * 视频上传和转换的进度回调
     *
     * @param progress  当前的上传的进度大小
     * @param totalSize 需要上传的总大小
     */
    fun onProgressRatio(progress: Float, totalSize: Long)
}
