/*
 * Publishes a community post: text alone, images, or one video, then keeps a local draft in step
 * with the outcome. publish stores the bean as the draft and calls publishMoment, which picks a
 * path. With no media it goes straight to sendMoment. With images, uploadImages uploads them one
 * by one and gathers ImageBeans. With a video first in the list, the cover is handled before
 * sendVideo. sendMoment posts JSON. On success it deletes the draft; on failure handlePublishError
 * reports the error and saves the draft. The publishing flag, upload counters, draft and progress
 * LiveData are shared across these callbacks. A separate topic list backs the topic picker.
 */
package com.vallaren.cloud.modules.community.bbs.send

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.ImageBean
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.modules.community.bbs.bean.SendMomentBean
import com.vallaren.cloud.modules.community.bbs.bean.VideoBean
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.room.NiuRoomDatabase
import com.vallaren.cloud.net.FileType
import com.vallaren.cloud.net.OssUploadManager
import com.vallaren.cloud.net.VideoProcessListener
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant

import com.vallaren.cloud.store.LoginManager

import eventbus.LiveBus as MessageBus

import log.Logger2 as Logger

import upload.UploadStatus
import upload.postFailed
import upload.postFinished
import upload.postProgress
import upload.postStart

import kotlinx.coroutines.launch

import me.nereo.multi_image_selector.bean.Image

class SendMomentsViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        const val TAG = "SendMomentsViewModel"
    }

    /**
     * Room DAO for drafts, used only inside exceptionScope coroutines in deletePublishDraft and
     * insertToDraftBox.
     */
    internal val draftDao = NiuRoomDatabase.getDatabase(app).getPublishDraftDao()

    /**
     * Only posted from sendMoment's failure callback, always as (false, message).
     */
    val submitResult = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Carries upload state through the postStart, postProgress, postFailed and postFinished
     * helpers.
     */
    val uploadProgress = MutableLiveData<UploadStatus?>()

    /**
     * Starts as an empty list so removeTopic and addTopics can change it in place and then
     * reassign it to notify observers.
     */
    val topicEvent = SingleLiveEvent<MutableList<TopicBean>>().apply { value = mutableListOf() }

    /**
     * Set by publish, saved on failure, deleted on success and nulled by clearDraft or a
     * successful delete.
     */
    internal var draft: PublishBean? = null
    var imageCount = 0
    /**
     * Progress denominator read in onProgress; uploadedCount counts finished image uploads against
     * it.
     */
    var uploadTotal = 0
    var uploadedCount = 0


    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {

    }

    internal fun sendMoment(moment: SendMomentBean) {
        val postJson = JsonUtils.toJson(moment) ?: ""
        // An id of 0 means a new post; any other id edits one, e.g. id 15 goes to
        // api/posts/update.
        val method = if (moment.id == 0) "api/posts/create" else "api/posts/update"
        val url = UrlApiConstant.buildCommunityUrl(method)
        val callback = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // Failure path: close the loading dialog, report false to submitResult, then
                // handlePublishError saves the draft.
                dismissLoading()
                Logger.error(TAG, "send failed ---> $status : msg --> $msg")
                submitResult.postValue(false to msg)
                handlePublishError(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                //发布成功发送刷新数据
                MessageBus.get<String>("REFRESH_USER_ZONE").post("")
                // Success removes the stored draft before the publishing flag is cleared.
                deletePublishDraft()
                LoginManager.getInstance().publishing = false
            }

        }

        HttpManager.getInstance().postJson(url, postJson, RawParser.INSTANCE, callback)
    }

    internal fun sendVideo(content: String, video: Image, id: Int, topicIds: MutableList<Int>, groupId: Int) {
        // A video that already has a remote url is sent without uploading, with tempPath passed as
        // its cover.
        if (!video.url.isNullOrEmpty()) {
            val bean = mutableListOf(VideoBean(
                    url = video.url,
                    width = video.width,
                    height = video.height,
                    cover = video.tempPath))
            sendMoment(SendMomentBean(id, groupId, content, images = null, videos = bean, topic_ids = topicIds))
        } else {
            // The compressed file is uploaded when one exists, and the same flag goes to the
            // uploader.
            val uploadFilePath = if (video.isCompressed) video.compressPath else video.path
            val callback = MediaUploadCallback(video, id, groupId, content, topicIds, this)

            OssUploadManager.uploadFile(uploadFilePath, callback, video.isCompressed, FileType.VIDEO)
        }
    }

    private fun publishMoment(content: String, images: List<Image>, id: Int = 0, groupId: Int = 0, topicIds: MutableList<Int>) {
        // Progress start and the global publishing flag are set before any branch, and the failure
        // and success paths of sendMoment clear the flag.
        uploadProgress.postStart()
        LoginManager.getInstance().publishing = true
        if (images.isNotEmpty()) {
            uploadedCount = 0
            // Only images[0] is looked at for a video, so a video post uses just that first entry.
            if (images[0].isVideo) {
                uploadTotal = 200
                uploadVideoCover(content, images[0], id, topicIds, groupId) //上传视频封面
            } else {
                imageCount = images.size
                uploadTotal = images.size
                // A separate queue holding the same Image objects, consumed from the front while
                // postImages stays whole for url write-back.
                val uploadImages = mutableListOf<Image>().also { it.addAll(images) }

                uploadImages(content, images, uploadImages, mutableListOf(), id, topicIds, groupId)
            }
        } else {
            sendMoment(SendMomentBean(id, groupId, content, images = null, videos = null, topic_ids = topicIds))
        }
    }

    internal fun handlePublishError(sourceMsg: String) {
        var errorMsg = sourceMsg
        // Example: "java.net.UnknownHostException" becomes the string resource, "IOException:
        // reset" becomes empty, and "timeout" passes through unchanged.
        errorMsg = if (errorMsg.isNotEmpty() && errorMsg.contains("UnknownHostException")) {
            getStringRes(R.string.A2_1_Title_08_10)
        } else if (errorMsg.isNotEmpty() && errorMsg.contains("Exception")){
            ""//带有Exception关键字不显示
        } else {
            errorMsg
        }

        // Order: failed state, flag cleared, draft saved, bus broadcast, then finished state.
        uploadProgress.postFailed(errorMsg)
        LoginManager.getInstance().publishing = false
        // A draft is saved only if publish set one and clearDraft has not cleared it since.
        draft?.let {
            insertToDraftBox(it)
        }
        MessageBus.get<String>("key_silent_publish_failed").post(errorMsg)
        uploadProgress.postFinished()
    }

    /**
     * @param content 帖子内容
     * @param postImages 图片列表
     * @param upLoadListImages 将要上传图片的列表
     * @param postImageObjList 用于组装上传成功图片的列表
     */
    internal fun uploadImages(content: String?,
                             postImages: List<Image>,
                             upLoadListImages: MutableList<Image>,
                             postImageObjList: MutableList<ImageBean>,
                             id: Int,
                             topicIds: MutableList<Int>,
                             groupId: Int) {

        // Needs a non-empty queue, which publishMoment ensures by calling this only for non-empty
        // images.
        val uploadingImage = upLoadListImages[0]
        // Already hosted images are added with no upload and the method recurses at once. Others
        // continue in onSuccess, so uploads run one at a time and postImageObjList keeps input
        // order.
        if (!uploadingImage.url.isNullOrEmpty()) {
            Logger.debug(TAG, "edit ----> image !!!! --> " + uploadingImage.url + " image: " + uploadingImage.width + " * " + uploadingImage.height)
            postImageObjList.add(ImageBean(uploadingImage.url ?: "", uploadingImage.width, uploadingImage.height))
            upLoadListImages.removeAt(0)
            if (upLoadListImages.isEmpty()) {
                sendMoment(SendMomentBean(id, groupId, content ?: "", images = postImageObjList, videos = null, topic_ids = topicIds))
            } else {
                uploadImages(content, postImages, upLoadListImages, postImageObjList, id, topicIds, groupId)
            }
        } else {
            val listener: VideoProcessListener = object : VideoProcessListener {
                override fun onVideoProcessed(resultPath: String, width: Int, height: Int) {
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    if (errorCode != null) {
                        // Error code "99999" is logged as a client message; any other non-null
                        // code is logged as a server message.
                        if ("99999" == errorCode) {
                            Logger.debug(TAG, "client exception msg is $errorMsg")
                        } else {
                            Logger.debug(TAG, "server exception msg is:" + errorMsg + ", error is " + errorCode)
                        }
                    }
                    // The loading dialog is closed before the shared failure handling runs.
                    dismissLoading()
                    // A missing message reaches handlePublishError as an empty text.
                    handlePublishError(errorMsg ?: "")
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {
                    // With one image, progress comes from bytes, e.g. 300 of 1200 gives 25. With
                    // more, it comes from finished files, e.g. 1 of 4 gives 25 and stays there
                    // while the next file uploads.
                    if (uploadTotal == 1) {
                        val ratio = 1.0f * currentSize / totalSize * 100
                        val round = ratio.toInt()
                        Logger.debug(TAG, "upload progress： ---> " + ratio + " -- , total：" + round)
                        uploadProgress.postProgress(round)
                    } else {
                        // Stops posting once every counted upload is done.
                        if (uploadedCount < uploadTotal) {
                            val ratio = 1.0f * uploadedCount / uploadTotal
                            val round = (100 * ratio).toInt()
                            uploadProgress.postProgress(round)
                        }
                    }
                }

                override fun onSuccess(url: String) {
                    // Counted before the next upload starts, so that upload's progress includes
                    // this file.
                    uploadedCount++
                    uploadingImage.url = url
                    Logger.debug(TAG, "upload ----> success !!!! --> " + url + " image: " + uploadingImage.width + " * " + uploadingImage.height)
                    postImageObjList.add(ImageBean(url, uploadingImage.width, uploadingImage.height))
                    // The head of the queue is the image just uploaded. Its url is also written
                    // into the matching entry of postImages, the draft's media list, so a saved
                    // draft retried later skips it at the url check.
                    val remove = upLoadListImages.removeAt(0)
                    val index = postImages.indexOf(remove)
                    if (index != -1) {
                        postImages[index].url = url
                    }
                    if (upLoadListImages.isEmpty()) {
                        sendMoment(SendMomentBean(id, groupId, content ?: "", images = postImageObjList, videos = null, topic_ids = topicIds))
                    } else {
                        uploadImages(content, postImages, upLoadListImages, postImageObjList, id, topicIds, groupId)
                    }
                }

                override fun onProgressRatio(progress: Float, totalSize: Long) {}
            }
            // Image uploads pass no compression flag, unlike the video upload.
            OssUploadManager.uploadFile(uploadingImage.path, listener, fileType = FileType.IMAGE)
        }
    }

    private fun uploadVideoCover(content: String, video: Image, id: Int, topicIds: MutableList<Int>, groupId: Int) {
        // A non-empty tempPath means the cover needs no upload; otherwise CoverUploadCallback gets
        // this ViewModel to carry on.
        if (!video.tempPath.isNullOrEmpty()) {
            sendVideo(content, video, id, topicIds, groupId)
        } else {
            OssUploadManager.uploadFile(
                    video.coverPath,
                    CoverUploadCallback(video, this, content, id, topicIds, groupId),
                    fileType = FileType.IMAGE)
        }
    }

    /**
     * After this, a later failure no longer saves a draft, and the publishing flag is cleared.
     */
    fun clearDraft() {
        draft = null
        LoginManager.getInstance().publishing = false
    }

    /**
     * 移除草稿
     */
    fun deletePublishDraft() {
        draft?.let {
            // An id of 0 means the draft was never stored, so there is nothing to delete or
            // report.
            if (it.id == 0L) {
                return
            }
            StatisticReporter.reportDraftOperate(it.id, 2, 2)
            exceptionScope.launch {
                runCatching {
                    draftDao.deleteById(it.id)
                    // Cleared only after the row delete returns without throwing.
                    draft = null
                    Logger.info(TAG, "删除草稿成功")
                }.onSuccess {
                    Logger.info(TAG, "删除草稿操作成功")
                }.onFailure { throwable ->
                    Logger.info(TAG, "删除草稿操作失败：${throwable.message}")
                }
            }
        }
    }

    fun publish(publishBean: PublishBean) {
        // The loading dialog shown here is closed on the failure paths in sendMoment and the image
        // listener.
        showDialogSimple(mApplication.getString(R.string.E_336_L),true)
        draft = publishBean
        // artDetId serves as the post id, so 0 creates a post and any other value updates one.
        publishMoment(publishBean.content, publishBean.medias, publishBean.artDetId, publishBean.group_id, publishBean.getTopicIds().toMutableList())
    }

    fun removeTopic(topicBean: TopicBean?) {
        // If the current value is null, nothing changes.
        val topicList = topicEvent.value as MutableList<TopicBean>?
        topicList?.let {
            it.remove(topicBean!!)
            topicEvent.value = topicList
        }

    }

    fun addTopics(topics: List<TopicBean>) {
        val topicList = topicEvent.value as MutableList<TopicBean>?
        topicList?.let {
            // One topic goes to the front with no duplicate check. Several are appended only if
            // absent, e.g. [A,B] plus [B,C] gives [A,B,C].
            if (topics.size == 1) {
                it.addAll(0, topics) //单个话题放至最前显示
            } else {
                topics.forEach { topic ->
                    if (!it.contains(topic)) {
                        it.add(topic)
                    }
                }
            }

            // The same list is reassigned so observers of the event are notified.
            topicEvent.value = topicList
        }
    }

    fun insertToDraftBox(publish: PublishBean) {
        exceptionScope.launch {
            runCatching {
                // The new row id is written into the draft so that a later deletePublishDraft
                // removes this row rather than returning early on id 0.
                val id = draftDao.insert(publish)
                draft?.id = id
                Logger.info(TAG, "插入草稿成功：$id")
            }.onSuccess {
                Logger.info(TAG, "插入草稿操作成功")
            }.onFailure { throwable ->
                Logger.info(TAG, "插入草稿操作失败：${throwable.message}")
            }
        }
    }


}
