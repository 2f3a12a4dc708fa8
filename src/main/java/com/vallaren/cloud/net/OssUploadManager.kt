/*
 * Uploads images and videos to the OSS bucket and reports progress, the download URL or an error
 * to a VideoProcessListener, mostly via the main thread. uploadFile picks the path: non-GIF images
 * are compressed to bytes in a background task, videos are scaled and re-encoded unless already
 * compressed, and every path ends in uploadInternal, which builds a unique object key and starts
 * an async put. One OSSClient is created lazily with STS credentials. Started tasks go into
 * currentTask and pendingTasks so callers can cancel the latest upload or all live ones.
 */
package com.vallaren.cloud.net

import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.iceteck.silicompressorr.SiliCompressor
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.ActivityStack
import com.vallaren.cloud.utils.BitmapUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import log.Logger2
import top.zibin.luban.Luban

/**
 * Oss 文件上传
 */
object OssUploadManager {
    private val TAG: String = OssUploadManager::class.java.simpleName


    /**
     * Target length in pixels of a scaled video's shorter side: height for landscape, width for
     * portrait or square; see compressVideoAndUpload.
     */
    private const val MAX_VIDEO_SIDE = 720

    /**
     * 上传目录路径
     */
    private const val UPLOAD_DIR = "static/upload/"

    /**
     * 获取Oss sts票据 路径
     */
    private const val STS_TICKET_PATH = "api/common/upload/sts_ticket"

    /**
     * 主线程oss任务回调。
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    //oss 采用objectKey，objectkey 决定文件的服务器保存路径。
    // The object store is a server of the app's cloud: its scheme and host come from the cloud setting, as the
    // other hosts' do (the SDK's default scheme is https).
    private var endpoint = UrlApiConstant.fromSetting("https://oss-cn-beijing.aliyuncs.com")

    /**
     * 上传bucketName
     */
    private var bucketName = "sample-bucket"

    /**
     * oss下载域名
     */
    private var downloadBaseUrl = "https://files.example/";

    /**
     * oss sts票据地址
     */
    private var stsUrl: String = UrlApiConstant.buildCommunityUrl(STS_TICKET_PATH)


    /**
     * Overwritten by every uploadInternal call, so it only ever points at the most recently
     * started upload.
     */
    private var currentTask: OSSAsyncTask<PutObjectResult>? = null
    /**
     * Used for errors raised on the device (compression failure or an SDK ClientException), so
     * callers can tell them apart from the error codes the server returns.
     */
    const val CLIENT_ERROR_CODE = "99999"

    //最大可接受比特率
    private const val MAX_BITRATE = 2500000

    /**
     * Prefers the external cache directory and falls back to the internal cache when external
     * storage is unavailable; both compression paths write their output here.
     */
    private fun getTempDirPath(): String {
        val path = ActivityStack.getAppContext().cacheDir.absolutePath
        val pathOuter = ActivityStack.getAppContext().externalCacheDir?.absolutePath ?: path
        return "$pathOuter/tmp/"
    }



    /**
     * Runs once when the object is first touched, so SDK logging is on before any client exists.
     */
    init {
        if (Logger2.isDebug()) {
            //打开sdk支持的中间件的debug日志，或所有基于 {@see XXLog}的日志
            OSSLog.enableLog()
        }
    }

    /**
     * Credentials are fetched by OSSAuthCredentialsProvider from the STS ticket URL, not stored in
     * the app.
     */
    private fun createOssClient(): OSSClient {
        // 初始化sts
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数5个
        conf.maxErrorRetry = 3 // 失败后最大重试次数3次
        val credentialProvider: OSSAuthCredentialsProvider = OSSAuthCredentialsProvider(stsUrl)
        return OSSClient(ActivityStack.getAppContext(), endpoint, credentialProvider, conf)
    }

    /**
     * lazy 初始化
     */
    private val ossClientLazy = lazy {
        // The lazy block runs once, on the first upload, so endpoint and stsUrl are read at that
        // moment and later reassignments would not reach the client.
        createOssClient()
    }

    private fun getOssClient(): OSSClient {
        return ossClientLazy.value
    }

    /**
     *@param localFilePath ;可能是压缩视频，也可能是原始文件
     */
    private fun uploadInternal(
        localFilePath: String,
        uploadData: ByteArray?,
        callback: VideoProcessListener,
        fileType: FileType
    ) {
        // Only the name is made unique; the suffix comes from localFilePath even when compressed
        // image bytes are uploaded instead of that file.
        val timeStamp = System.currentTimeMillis()
        // The suffix keeps the dot, e.g. "/a/b.mp4" gives ".mp4"; a path without '.' gives no
        // suffix.
        val suffix = if (localFilePath.lastIndexOf('.') >= 0) localFilePath.substring(localFilePath.lastIndexOf('.')) else ""
        // A random part after the millisecond timestamp keeps uploads started in the same
        // millisecond from sharing an object key.
        val fileName = timeStamp.toString() + "_" + UUID.randomUUID().toString().replace("-", "") + suffix
        // File.separator is '/' on Android, giving keys like static/upload/video/<name>.mp4; the
        // same key later forms the download URL in UploadCallback.
        val objectKey: String =
            UPLOAD_DIR + (if (fileType == FileType.IMAGE) "image" else "video") + File.separator + fileName
        OSSLog.logDebug(TAG, "upload file objectKey:$objectKey")

        // A null uploadData means the file at localFilePath is sent as is; otherwise the given
        // bytes are sent.
        val put = if (uploadData == null) {
            PutObjectRequest(bucketName, objectKey, localFilePath)
        } else {
            //用于压缩图片数据
            PutObjectRequest(bucketName, objectKey, uploadData)
        }
        // Progress arrives on an SDK thread and is re-posted so the listener runs on the main
        // thread.
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            mainHandler.post {
                callback.onProgress(currentSize, totalSize)
            }
            OSSLog.logDebug(TAG, "upload file progress :currentSize:${currentSize},totalSize:${totalSize}")
        }
        // asyncPutObject returns at once; the result reaches the listener later through
        // UploadCallback.
        val task: OSSAsyncTask<PutObjectResult> = getOssClient().asyncPutObject(put, UploadCallback(objectKey, callback))
        currentTask = task

        // Finished tasks are dropped before a new one is added, so the list holds only live tasks.
        synchronized(pendingTasks) {
            pendingTasks.removeAll { it.isCompleted || it.isCanceled }
            pendingTasks.add(task)
        }
    }


    /**
     * 在工作线程压缩视频后上传
     */
    private fun compressVideoAndUpload(localFilePath: String, callback: VideoProcessListener, fileType: FileType) {
        // Runs on a worker thread; note that onProgressRatio and onVideoProcessed are called
        // directly here, while onError is posted to the main thread.
        val sourceFile = File(localFilePath)

        val startCompItme = System.currentTimeMillis()
        OSSLog.logDebug(TAG, "compress video ----> start !!!! --> start time ： $startCompItme ms")

        val metadata = VideoBean(sourceFile.absolutePath).loadMetadata(sourceFile.absolutePath)
        OSSLog.logDebug(
            TAG, "compress video 原始宽 高 比特率----> width ： ${metadata.width} " +
                    ", height : ${metadata.height} , bitrate : ${metadata.bitrate}"
        )

        // A square video counts as portrait, so only its width is tested against the limit.
        val isLandscape = metadata.width > metadata.height

        // Example: 1920x1080 is landscape with height 1080 > 720, so it is scaled; 640x480 is not.
        val overLong = (isLandscape && metadata.height > MAX_VIDEO_SIDE) || (!isLandscape && metadata.width > MAX_VIDEO_SIDE)

        // Aspect ratio width/height, used to keep the proportions when one side is fixed at
        // MAX_VIDEO_SIDE.
        val wh = metadata.width * 1.0f / metadata.height

        // Landscape 1920x1080: wh about 1.778, outHeight 720 and outWidth (720*1.778).toInt() =
        // 1280. Portrait 1080x1920: wh 0.5625, outWidth 720 and outHeight 720/0.5625 = 1280.
        val outHeight = if (overLong) {
            if (isLandscape) {
                MAX_VIDEO_SIDE
            } else {
                (MAX_VIDEO_SIDE / wh).toInt()
            }
        } else {
            metadata.height
        }

        val outWidth = if (overLong) {
            if (isLandscape) {
                (MAX_VIDEO_SIDE * wh).toInt()
            } else {
                MAX_VIDEO_SIDE
            }
        } else {
            metadata.width
        }

        // Scaled videos always get MAX_BITRATE; unscaled ones get the smaller of the source
        // bitrate and a width*height*3 estimate.
        var outBitRate = 0
        val notCompressToLower = if (overLong) {
            outBitRate = MAX_BITRATE
            false
        } else {
            // Example: 640x480 gives 921600; at a source bitrate of 2000000 the ratio is about
            // 2.17, so it is re-encoded at 921600, but at 1000000 the ratio is about 1.09 and the
            // source file is uploaded untouched.
            val rawBitRate = metadata.width * metadata.height * 3
            // 原始比特率相对估算值不够高时不压缩
            val skipCompress = (metadata.bitrate * 1.0f / rawBitRate < 1.8)

            outBitRate = if (rawBitRate > metadata.bitrate) {
                metadata.bitrate
            } else {
                rawBitRate
            }

            skipCompress
        }

        OSSLog.logDebug(
            TAG, "compress video 压缩宽 高 比特率----> width ： $outWidth , height : $outHeight , bitrate : $outBitRate" +
                    " , 是否压缩： $overLong "
        )

        // Skipping compression still reports full progress so the listener sees the step finish.
        val toFile = if(!overLong && notCompressToLower) {
            callback.onProgressRatio(1.0f,1)
            sourceFile.absolutePath
        } else {
            // Output goes to the temp directory; the returned path is what gets uploaded.
            try {
                SiliCompressor.with(ActivityStack.getAppContext())
                    .compressVideo(sourceFile.absolutePath, getTempDirPath(), outWidth, outHeight, outBitRate) {  percent ->
                        callback.onProgressRatio(percent / 100.0f, 1)
                    }
            } catch (e: Exception) {
                OSSLog.logDebug(TAG, "compress video ----> failed : $e")
                mainHandler.post { callback.onError(CLIENT_ERROR_CODE, e.message) }
                // Stops here so a failed compression never starts an upload.
                return
            }
        }

        val endCompItme = System.currentTimeMillis()
        OSSLog.logDebug(TAG, "compress video ----> success !!!! --> $toFile , use time ： ${endCompItme - startCompItme} ms")
        // Reports the scaled size, or the source size when compression was skipped.
        callback.onVideoProcessed(toFile, outWidth, outHeight)

        uploadInternal(toFile, null, callback, fileType)
    }

    /**
     * Guarded by its own lock; uploadInternal and BatchUploadCallback prune finished tasks from
     * it.
     */
    private val pendingTasks = ArrayList<OSSAsyncTask<PutObjectResult>>()

    /**
     * Cancels only the latest started task; earlier ones keep running.
     */
    fun cancelCurrentUpload() {
        currentTask?.cancel() ?: return
    }

    /**
     * Only tasks that are neither canceled nor completed are canceled.
     */
    fun cancelAllUploads() {
        synchronized(pendingTasks) {
            pendingTasks.forEach { task ->
                if (task?.isCanceled == false && task?.isCompleted == false) {
                    task?.cancel() ?: return
                    OSSLog.logDebug(TAG, "task is canceled ${task.isCanceled}")
                }
            }
        }
    }

    /**
     * Compresses with Luban into targetDir, reads the result fully into memory with a 4 KB buffer,
     * then deletes the compressed file; returns null if compression fails, the output is not a
     * valid image, or reading fails.
     */
    fun compressImageToBytes(targetDir: String, filePath: String): ByteArray? {
        OSSLog.logDebug(TAG, "compressImageToByte， filePath=$filePath")

        var destFile: File? = null
        //采用指定压缩方法
        try {
            destFile = Luban.with(ActivityStack.getAppContext()).setTargetDir(targetDir).get(filePath)
        } catch (e: Exception) {
            OSSLog.logDebug(TAG, "compressImageToByte， 压缩失败$e")
            e.printStackTrace()
        }
        OSSLog.logDebug(TAG, "compressImageToByte， destFile=$destFile")
        if (destFile != null && BitmapUtils.isValidImage(destFile.path)) {
            var bos: ByteArrayOutputStream? = null
            var fis: FileInputStream? = null
            try {
                //从文件中把压缩的图片数据读出来
                fis = FileInputStream(destFile)
                bos = ByteArrayOutputStream()
                val buf = ByteArray(1024 * 4)
                var num: Int
                while (fis.read(buf).also { num = it } != -1) {
                    bos.write(buf, 0, num)
                }
                return bos.toByteArray()
            } catch (error: Throwable) {
                OSSLog.logDebug(TAG, " parse byte array error, $error")
            } finally {
                try {
                    fis?.close()
                } catch (closeError: Exception) {
                    closeError.printStackTrace()
                }
                try {
                    bos?.close()
                } catch (ignored: Exception) {
                }
                // Runs whether or not reading succeeded, so compressed copies do not pile up in
                // the temp directory.
                if (destFile.exists()) {
                    destFile.delete()
                }
            }
            return null
        } else {
            OSSLog.logDebug(TAG, " compressImageToByte destFile为空，或者图片错误")
            return null
        }
    }


    @Deprecated(message = "暂时先不用，文件单独上传，以后有需要再加工")
    fun uploadFiles(files: List<FileBean>, callback: FileBatchListener) {
        val successUploadNum = AtomicInteger(0)
        for (fileBean in files) {
            uploadFile(
                fileBean.localPath, BatchUploadCallback(
                    successUploadNum,
                    files,
                    callback
                ), false, if (fileBean.type == 0) FileType.IMAGE else FileType.VIDEO
            )
        }
    }

    /**
     * Images other than GIFs are compressed off the calling thread; GIFs skip compression, keeping
     * their frames. For videos, isCompress true means the file is already compressed and is
     * uploaded directly.
     */
    fun uploadFile(
        localFilePath: String,
        callback: VideoProcessListener,
        isCompress: Boolean = false,
        fileType: FileType = FileType.IMAGE
    ) {
        if (fileType == FileType.IMAGE) {
            if (!localFilePath.endsWith(".gif", true)) {
                NiuTronExecutor.execute(runnable = CompressUploadTask(localFilePath, callback, fileType))
            } else {
                uploadInternal(localFilePath, null, callback, fileType)
            }
        } else {
            if (!isCompress) {
                // 视频先压缩再上传
                NiuTronExecutor.execute {
                    compressVideoAndUpload(
                        localFilePath,
                        callback,
                        fileType
                    )
                }
            } else {
                uploadInternal(localFilePath, null, callback, fileType)
            }
        }
    }

    /**
     * 上传结果回调，结果转到主线程通知
     */
    class UploadCallback internal constructor(private val objectKey: String, private val callback: VideoProcessListener) :
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            // The public URL is the download base plus the object key built in uploadInternal.
            val serverUrl = downloadBaseUrl + objectKey
            mainHandler.post { callback.onSuccess(serverUrl) }
            OSSLog.logDebug(TAG, "upload file success file server url is :$serverUrl")
        }

        /**
         * If the SDK passes both exceptions, the listener gets two onError calls.
         */
        override fun onFailure(
            request: PutObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            OSSLog.logDebug(TAG, "upload file exception")
            // 请求异常
            clientException?.let {
                mainHandler.post { callback.onError(CLIENT_ERROR_CODE, it.message) }
                OSSLog.logDebug(TAG, "client error info :${it.message}")
            }

            serviceException?.let {
                // The server's own error code is forwarded, unlike the fixed code used for client
                // errors.
                mainHandler.post { callback.onError(it.errorCode, "server is exception") }
                OSSLog.logDebug(TAG, "server error info :${it.message}")
            }
        }
    }

    /**
     * 在工作线程压缩图片后上传
     */
    private class CompressUploadTask(
        private val localFilePath: String,
        private val callback: VideoProcessListener,
        private val fileType: FileType
    ) : NiuTronExecutor.BackgroundTask<ByteArray?>() {
        /**
         * If compression returns null, uploadInternal receives null bytes and uploads the original
         * file instead.
         */
        override fun doInBackground(): ByteArray? {
            OSSLog.logDebug(TAG, "compress is working")
            val uploadData: ByteArray? = compressImageToBytes(getTempDirPath(), localFilePath)
            OSSLog.logDebug(TAG, "compress is working ${uploadData?.size}")
            OSSLog.logDebug(TAG, "compress file path is ${getTempDirPath() + localFilePath}")

            uploadInternal(localFilePath, uploadData, callback, fileType)
            return uploadData
        }

        override fun onPostExecute(result: ByteArray?) {
            OSSLog.logDebug(TAG, "compress is complete")
        }
    }

    /**
     * 批量上传回调。
     *
     */
    class BatchUploadCallback
    internal constructor(
        private val successUploadNum: AtomicInteger,
        private val files: List<FileBean>,
        private val callback: FileBatchListener
    ) :
        VideoProcessListener {
        // The progress count is read before incrementing, so it reports earlier successes (0 for
        // the first file).
        override fun onSuccess(url: String) {
            mainHandler.post { callback.onProgress(successUploadNum.get()) }
            // Completion fires only when every file has succeeded; onError never increments the
            // counter, so one failure means onFilesDownloaded is never posted.
            if (successUploadNum.incrementAndGet() == files.size) {
                mainHandler.post { callback.onFilesDownloaded(files) }
                // Drops finished tasks only, so uploads still running stay cancellable.
                synchronized(pendingTasks) { pendingTasks.removeAll { it.isCompleted || it.isCanceled } }
            }
        }

        override fun onProgressRatio(progress: Float, totalSize: Long) {
        }

        // Each failing file forwards its own error; there is no aggregate failure signal.
        override fun onError(errorCode: String?, errorMsg: String?) {
            mainHandler.post { callback.onError(errorCode, errorMsg) }
        }

        override fun onVideoProcessed(resultPath: String, width: Int, height: Int) {
        }

        override fun onProgress(currentSize: Long, totalSize: Long) {
        }
    }
}
