/*
 * Wraps an OSS client built from STS temporary credentials and sends asynchronous download and
 * upload requests through it. The constructor sets timeouts, concurrency and retries once, then
 * creates the client that every later request from this instance uses. Each public method builds a
 * request and hands it to the client with one of the nested callbacks, so nothing is returned and
 * results arrive later on the SDK's callback path. The upload callbacks report one boolean to the
 * caller's Consumer: true on success, and false after logging any client or service error. The
 * download callback reports nothing back; it logs the outcome and reads the body to its end before
 * closing it.
 */
package com.vallaren.cloud.utils.http

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.vallaren.cloud.common.Consumer
import log.Logger2
import java.io.IOException

class OssHelper(
    context: Context,
    accessKeyId: String,
    secretKeyId: String,
    securityToken: String
) {

    /**
     * Created once in init and shared by all requests made through this helper.
     */
    private val oss: OSS

    init {
        // SDK logging is turned on only when Logger2 reports debug mode; otherwise the SDK logs
        // stay off.
        if(Logger2.isDebug()) {
            OSSLog.enableLog()
        }

        val config = ClientConfiguration()
        // 连接超时 15 秒
        config.setConnectionTimeout(15 * 1000)
        // socket 超时 15 秒
        config.setSocketTimeout(15 * 1000)
        // 最大并发请求数 5 个
        config.setMaxConcurrentRequest(5)
        // 重试次数 3 次
        config.setMaxErrorRetry(3)

        // The three credential values are fixed here and this class has no way to replace them, so
        // a new OssHelper is needed when they change.
        val credentialProvider =
            OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken)
        oss = OSSClient(
            context,
            "https://oss-cn-beijing.aliyuncs.com",
            credentialProvider,
            config
        )
    }

    /**
     * 异步拉取
     *
     */
    fun downloadObject(objectKey: String) {
        val get = GetObjectRequest("examplebucket", objectKey)
        // Returns at once; the result goes only to DownloadCallback, which holds no link to the
        // caller, so the caller never learns whether the download worked.
        oss.asyncGetObject(get, DownloadCallback())
    }

    /**
     * 异步上传文件
     */
    fun uploadFile(
        bucket:String,
        objectKey: String,
        uploadFilePath: String,
        callback: Consumer<Boolean>
    ) {
        // The request holds only a local file path, and the SDK reads the file itself.
        val put = PutObjectRequest(bucket, objectKey, uploadFilePath)

        // Returns at once; the Consumer is called later by FileUploadCallback with true or false.
        oss.asyncPutObject(put, FileUploadCallback(callback))
    }

    /**
     * 异步上传数据
     */
    fun uploadData(
        bucket: String,
        objectKey: String,
        uploadData: ByteArray,
        callback: Consumer<Boolean>
    ) {
        // Same contract as uploadFile, but the payload is the given byte array instead of a file
        // path.
        val put = PutObjectRequest(bucket, objectKey, uploadData)

        oss.asyncPutObject(put, DataUploadCallback(callback))
    }


    /**
     * Handles completion of downloads made with downloadObject; it gives nothing to any caller and
     * only logs and consumes the body.
     */
    class DownloadCallback : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
        override fun onFailure(
            request: GetObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            // Either exception may be null and each is handled on its own: a client-side error is
            // logged as an exception, and a service error is logged field by field.
            clientException?.apply {
                Logger2.logException(this)
            }

            // The outer class name is used as the tag, so logs from all three callbacks share one
            // prefix.
            val simpleName = OssHelper::class.java.simpleName
            serviceException?.apply {
                Logger2.error(simpleName + "-ErrorCode", errorCode)
                Logger2.error(simpleName + "-RequestId", requestId)
                Logger2.error(simpleName + "-HostId", hostId)
                Logger2.error(simpleName + "-RawMessage", rawMessage)
            }
        }

        override fun onSuccess(
            request: GetObjectRequest?,
            getResult: GetObjectResult
        ) {
            // The result is turned into a string only in debug mode.
            if(Logger2.isDebug()) {
                Logger2.debug(OssHelper::class.java.simpleName, "download success: $getResult")
            }

            // 请求成功

            Logger2.debug("Content-Length",  "" + getResult.contentLength)

            val inputStream = getResult.objectContent
            val buffer = ByteArray(2048)
            var len: Int
            try {
                // The also block stores each read count in len, and the loop stops when read
                // returns -1 at end of stream; the bytes in buffer are not used.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    // 读取并丢弃数据
                }
            } catch (e: IOException) {
                Logger2.logException(e)
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    Logger2.logException(e)
                }
            }
        }

    }

    /**
     * Calls the Consumer once for each completed upload: true in onSuccess, or false in onFailure
     * after the errors are logged.
     */
    class FileUploadCallback(val callback: Consumer<Boolean>): OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            if(Logger2.isDebug()) {
                Logger2.debug(OssHelper::class.java.simpleName, "upload success: $result")
            }
            callback.accept(true)
        }

        override fun onFailure(
            request: PutObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            clientException?.apply {
                Logger2.logException(this)
            }

            val simpleName = OssHelper::class.java.simpleName
            serviceException?.apply {
                Logger2.error(simpleName + "-ErrorCode", errorCode)
                Logger2.error(simpleName + "-RequestId", requestId)
                Logger2.error(simpleName + "-HostId", hostId)
                Logger2.error(simpleName + "-RawMessage", rawMessage)
            }
            // false is reported even when both exceptions are null.
            callback.accept(false)
        }
    }

    /**
     * Behaves the same as FileUploadCallback; it is used for byte-array uploads.
     */
    class DataUploadCallback(val callback: Consumer<Boolean>) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            if(Logger2.isDebug()) {
                Logger2.debug(OssHelper::class.java.simpleName, "upload success: $result")
            }
            callback.accept(true)
        }

        override fun onFailure(
            request: PutObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            clientException?.apply {
                Logger2.logException(this)
            }

            val simpleName = OssHelper::class.java.simpleName
            serviceException?.apply {
                Logger2.error(simpleName + "-ErrorCode", errorCode)
                Logger2.error(simpleName + "-RequestId", requestId)
                Logger2.error(simpleName + "-HostId", hostId)
                Logger2.error(simpleName + "-RawMessage", rawMessage)
            }

            callback.accept(false)
        }
    }
}
