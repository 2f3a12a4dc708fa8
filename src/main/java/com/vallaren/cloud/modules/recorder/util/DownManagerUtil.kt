/*
 * Queues downloads with Android's DownloadManager and reports their outcome through one broadcast
 * receiver that this object registers on the given context. startDownload queues a single file
 * with a per-call callback; enqueueAll queues a batch whose ids are kept in order in downloadIds.
 * Either path registers the receiver only if none exists. The receiver looks up the finished id's
 * row and passes its status to the callbacks. finishCallback also gets the id's position in the
 * batch. Callers should call unregisterCompletionReceiver when done, and clearDownloadIds before
 * starting another batch.
 */
package com.vallaren.cloud.modules.recorder.util

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.Consumer
import log.Logger2
import java.io.File

/**
 * 使用系统 DownloadManager 下载文件
 */
class DownManagerUtil(var context: Context) {
    /**
     * Looked up once at construction; the cast assumes the service returned for DOWNLOAD_SERVICE
     * is a DownloadManager.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private var lastDownloadId: Long = -1L
    /**
     * Batch ids in the order they were queued; this order gives the index that finishCallback
     * receives. Null until the first enqueueAll.
     */
    private var downloadIds: MutableList<Long>? = null
    /**
     * The single registered receiver, or null when none is registered; both registration paths
     * test this before creating one.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Receives the final status, successful or failed, for any download whose broadcast reaches
     * the receiver, not only batch downloads.
     */
    private var statusCallback: Consumer<Int>? = null
    private var downloadCallback: Consumer<Int>? = null
    /**
     * Receives the status and the batch index of a successful download.
     */
    private var finishCallback: BiConsumer2<Int, Int>? = null

    companion object {
        const val TAG = "DownManagerUtil"
    }

    /**
     * Whichever path creates the receiver first fixes its behaviour: a receiver created here never
     * calls downloadCallback.
     */
    private fun registerCompletionReceiver() {
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    Logger2.info(TAG, "DownloadManager onReceive")
                    //检查下载状态
                    val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    val query = DownloadManager.Query()
                    //设置要查询的下载任务ID
                    query.setFilterById(downloadId ?: -1L)
                    val cursor = downloadManager.query(query)
                    // The cursor is closed once the result has been handled, whatever the status.
                    if (cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        // Paused, pending and running are only logged; callbacks fire only on
                        // success or failure.
                        when (status) {
                            DownloadManager.STATUS_PAUSED -> {
                                Logger2.info(TAG, "download pause")
                            }
                            DownloadManager.STATUS_PENDING -> {
                                Logger2.info(TAG, "download pending")
                            }
                            DownloadManager.STATUS_RUNNING -> {
                                Logger2.info(TAG, "download running")
                            }
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Logger2.info(TAG, "download success")
                                //下载完成
                                statusCallback?.accept(status)
                                finishCallback?.let { callback ->
                                    downloadIds?.let { callback.accept(status, it.indexOf(downloadId)) }
                                }
                            }
                            // finishCallback is not called on failure, so batch callers learn of
                            // failures only through statusCallback.
                            DownloadManager.STATUS_FAILED -> {
                                Logger2.error(TAG, "download fail")
                                //下载失败
                                statusCallback?.accept(status)
                            }
                        }
                    }
                    cursor.close()
                }
            }
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            filter.addAction("extra_click_download_ids")
            // Registered on the constructor's context, so it must be unregistered on that same
            // context, which unregisterCompletionReceiver does.
            context.registerReceiver(receiver, filter)
        }
    }

    /**
     * The field is cleared, so a later register call registers again, and a second unregister
     * call does nothing.
     */
    fun unregisterCompletionReceiver() {
        receiver?.let {
            context.unregisterReceiver(it)
        }
        receiver = null
    }

    /**
     * 开始下载
     * @param url 下载地址
     * @param title 下载标题
     * @param file 下载路径
     * @param callback 下载结果回调
     */
    fun startDownload(url: String, title: String, file: File, callback: Consumer<Int>? = null) {
        val request = DownloadManager.Request(Uri.parse(url))
        //允许漫游时下载
        request.setAllowedOverRoaming(true)
        //通知栏显示下载进度及完成通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(title)
        //设置下载文件的存储路径
        Logger2.info(TAG, "download file path ${file.path}")
        request.setDestinationUri(Uri.fromFile(file))
        // The receiver reports to the callback of the latest startDownload call.
        downloadCallback = callback
        // This receiver calls downloadCallback first, then statusCallback, then finishCallback.
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    Logger2.info(TAG, "DownloadManager onReceive")
                    //检查下载状态
                    val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    val query = DownloadManager.Query()
                    //设置要查询的下载任务ID
                    query.setFilterById(downloadId ?: -1L)
                    val cursor = downloadManager.query(query)
                    if (cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        when (status) {
                            DownloadManager.STATUS_PAUSED -> {
                                Logger2.info(TAG, "download pause")
                            }
                            DownloadManager.STATUS_PENDING -> {
                                Logger2.info(TAG, "download pending")
                            }
                            DownloadManager.STATUS_RUNNING -> {
                                Logger2.info(TAG, "download running")
                            }
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Logger2.info(TAG, "download success")
                                //下载完成
                                downloadCallback?.accept(status)
                                statusCallback?.accept(status)
                                finishCallback?.let { callback ->
                                    downloadIds?.let { callback.accept(status, it.indexOf(downloadId)) }
                                }
                            }
                            DownloadManager.STATUS_FAILED -> {
                                Logger2.error(TAG, "download fail")
                                //下载失败
                                downloadCallback?.accept(status)
                                statusCallback?.accept(status)
                            }
                        }
                    }
                    cursor.close()
                }
            }
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            filter.addAction("extra_click_download_ids")
            context.registerReceiver(receiver, filter)
        }
        // The receiver is already in place when the request is queued. The returned id is kept
        // only here.
        lastDownloadId = downloadManager.enqueue(request)
    }

    /**
     * 批量入队下载
     */
    fun enqueueAll(urls: Array<String>, files: Array<File>, titles: Array<String>) {
        // Only one batch is tracked at a time; clearDownloadIds must run before another batch is
        // accepted. With an empty urls array nothing is queued and downloadIds stays null.
        if (!downloadIds.isNullOrEmpty()) {
            Logger2.warn(TAG, "download list is not empty")
            return
        }

        // files and titles are read at the same indices as urls, so they must be at least as long;
        // otherwise an exception is thrown after the earlier requests are already queued.
        for (i in urls.indices) {
            val request = DownloadManager.Request(Uri.parse(urls[i]))
            //允许漫游时下载
            request.setAllowedOverRoaming(true)
            //通知栏显示下载进度及完成通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setTitle(titles[i])
            //设置下载文件的存储路径
            Logger2.info(TAG, "download file path ${files[i].path}")
            request.setDestinationUri(Uri.fromFile(files[i]))
            val downloadId = downloadManager.enqueue(request)
            if (downloadIds == null) {
                downloadIds = ArrayList()
            }
            downloadIds?.add(downloadId)
            // Runs on every pass, but only the first call registers anything.
            registerCompletionReceiver()
        }
    }

    /**
     * The receiver stays registered, so later broadcasts for the cleared batch report index -1 to
     * finishCallback.
     */
    fun clearDownloadIds() {
        downloadIds?.clear()
    }

    fun setStatusCallback(callback: Consumer<Int>?) {
        statusCallback = callback
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setFinishCallback(callback2: BiConsumer2<Int, Int>) {
        finishCallback = callback2
    }
}
